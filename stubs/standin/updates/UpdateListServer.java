// Stand-in for the update list server (not reachable from runs and tests): serves the files of one folder over HTTP on
// 127.0.0.1 - updates.json (the list that AppUpdateManager reads) and <hash>.apk files. Point the app at it through the
// "update_list_url" entry of the "update_settings" preferences, e.g. server.url("updates.json").
package standin.updates;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class UpdateListServer implements AutoCloseable {
    private final File root;
    private final ServerSocket socket;
    private final Thread thread;

    /** Starts serving [root] on a free port of 127.0.0.1 (or on [port] when it is not 0). */
    public UpdateListServer(File root, int port) throws IOException {
        this.root = root;
        this.socket = new ServerSocket(port, 16, InetAddress.getLoopbackAddress());
        this.thread = new Thread(this::serve, "update-list-server");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public String url(String name) {
        return "http://127.0.0.1:" + getPort() + "/" + name;
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                String request = in.readLine();
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    // headers are not used
                }
                String[] parts = request == null ? new String[0] : request.split(" ");
                String path = parts.length > 1 ? parts[1] : "";
                File file = new File(root, path.replaceFirst("^/+", "").split("\\?")[0]);
                OutputStream out = client.getOutputStream();
                boolean found = file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath());
                byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
                String type = file.getName().endsWith(".json") ? "application/json" : "application/octet-stream";
                out.write(((found ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Type: " + type
                        + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
