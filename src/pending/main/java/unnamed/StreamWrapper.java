/*
 * Input stream over an SMB file whose available() asks the server for the byte count. It takes the
 * open handle from provider, acquires the handle's connection, and sends either an SMB2 control
 * request or a transaction request. The connection and the handle are released on every path,
 * cleanup failures are attached as suppressed exceptions, and authentication failures surface as
 * IOException.
 */
package unnamed;

import java.io.IOException;

public final class StreamWrapper extends BaseStream {

    public HandleProvider provider;

    /**
     * Synchronized on this stream, so concurrent callers reach ensureOpen one at a time.
     */
    @Override
    public final synchronized FileHandle openHandle() throws SmbProtocolException {
        return provider.ensureOpen();
    }

    @Override
    public final int available() throws IOException {
        HandleProvider provider = this.provider;
        try {
            FileHandle handle = provider.ensureOpen();
            int available;
            try {
                SessionConnection connection = handle.connection;
                // Paired with close() on both the normal and the failing path below, so each
                // acquire is balanced.
                connection.acquire();
                try {
                    if (connection.isSmb2()) {
                        // control request answered with the number of available bytes
                        ControlRequest request = new ControlRequest(1130508, connection.getContext(), handle.getFileId());
                        // The response is capped at 16 bytes.
                        request.maxOutputSize = 16;
                        request.flags = 1;
                        available = ((ReadResponse) ((ResponseWrapper) connection.send(request, null, RetryPolicy.NO_RETRY)).response).available;
                    } else {
                        ClientContext context = connection.getContext();
                        String path = provider.path;
                        int handleId = handle.getHandleId();
                        TransactionRequest request = new TransactionRequest(context, (byte) 37, (byte) 35);
                        request.path = path;
                        request.fileId = handleId;
                        request.timeout = -1;
                        request.maxParameterCount = 6;
                        request.maxDataCount = 1;
                        request.setupCount = 2;
                        TransactionResponse response = new TransactionResponse(connection.getContext());
                        connection.send(request, response, RetryPolicy.NO_RETRY);
                        // Only statuses 1 and 4 are handled specially; any other status reports
                        // the server's count.
                        int status = response.status;
                        if (status == 1 || status == 4) {
                            // the handle is marked closed and nothing is reported as available
                            handle.open = false;
                            available = 0;
                        } else {
                            available = response.available;
                        }
                    }
                } catch (Throwable e) {
                    // Closing before rethrowing keeps the acquired connection from leaking, and a
                    // failed close is attached to the original error.
                    try {
                        connection.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                connection.close();
            } catch (Throwable e) {
                // Releases the handle after any failure, including one from closing the
                // connection, so the handle is freed last on every path.
                try {
                    handle.release();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            handle.release();
            return available;
        } catch (SmbAuthException e) {
            throw BaseStream.toIOException(e);
        }
    }

    @Override
    public final void close() {
    }

    public StreamWrapper(SessionConfig config, SessionConnection delegate) throws SmbAuthException {
        super(config,delegate);
    }
}
