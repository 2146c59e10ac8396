package unnamed

import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.file.Files

/**
 * Debian's samba (smbd, which .ci/run installs) on 127.0.0.1:445, as root, with two guest shares of a
 * temporary folder: movies (a.mkv and the folder "Season 1" with e1.mp4) and music (song.mp3).
 * close() stops it and removes the folder.
 */
class SambaServer : AutoCloseable {
    /**
     * One temporary folder holds the shares, smb.conf, the log and all of samba's state folders,
     * so deleting it removes everything.
     */
    private val root: File = Files.createTempDirectory("samba").toFile()
    private val log = File(root, "smbd.log")
    private val conf = File(root, "smb.conf")
    private val process: Process

    init {
        // Fails before starting if something already listens on port 445, since that listener
        // would answer in smbd's place.
        check(!listening()) { "port 445 of 127.0.0.1 is taken" }
        // The state, private, lock, cache, pid and ncalrpc folders must exist for the paths that
        // the config points at.
        for (dir in listOf("movies/Season 1", "music", "state", "private", "lock", "cache", "pid", "ncalrpc")) {
            File(root, dir).mkdirs()
        }
        File(root, "movies/a.mkv").writeText("movie")
        File(root, "movies/Season 1/e1.mp4").writeText("episode")
        File(root, "music/song.mp3").writeText("song")
        conf.writeText(
            """
            [global]
            interfaces = 127.0.0.1
            bind interfaces only = yes
            smb ports = 445
            disable netbios = yes
            server role = standalone server
            map to guest = Bad User
            guest account = root
            load printers = no
            state directory = $root/state
            private dir = $root/private
            lock directory = $root/lock
            cache directory = $root/cache
            pid directory = $root/pid
            ncalrpc dir = $root/ncalrpc
            [movies]
            path = $root/movies
            guest ok = yes
            [music]
            path = $root/music
            guest ok = yes
            """.trimIndent()
        )
        // smbd runs in the foreground with its debug output and stderr written to the log file,
        // which the startup check reads.
        process = ProcessBuilder("smbd", "--foreground", "--debug-stdout", "-s", conf.path)
            .redirectErrorStream(true).redirectOutput(log).start()
        // Polls every 100 ms; the check fails with the log if the process has died or 20 seconds
        // have passed.
        val end = System.currentTimeMillis() + 20_000
        while (!listening()) {
            check(process.isAlive && System.currentTimeMillis() < end) { "smbd did not start: " + log.readText() }
            Thread.sleep(100)
        }
    }

    /**
     * Any IOException, such as a refused connection or the 500 ms connect timeout, counts as not
     * listening.
     */
    private fun listening(): Boolean = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", 445), 500) }
        true
    } catch (e: java.io.IOException) {
        false
    }

    /** Stops smbd and the RPC helpers (samba-dcerpcd, rpcd_*) that it started for this configuration. */
    override fun close() {
        process.destroy()
        process.waitFor()
        // Helpers are matched by the config path in their command line; a process whose command
        // line cannot be read gives "" and is skipped.
        ProcessHandle.allProcesses().filter { it.info().commandLine().orElse("").contains(conf.path) }.forEach { it.destroy() }
        root.deleteRecursively()
    }
}
