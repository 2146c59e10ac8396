/*
 * Moves an Http2Stream's current transaction forward once its request is committed, and also
 * serves as a StreamListener whose reactions depend on kind. commit returns early unless a
 * transaction is current and the stream has the required flags. It then logs, walks the client's
 * request listeners, and either queues the transaction, sends it, or flushes the sink's buffer and
 * advances the stream status. With kind 0, completion marks the sink succeeded and calls commit,
 * while other kinds send the transaction directly. Both kinds report an error to the sink and then
 * fail the stream.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class CommitTask implements StreamListener {
    public final Http2Stream stream;
    /**
     * Selects listener behavior: 0 takes the commit path in onComplete, and any other value sends
     * directly.
     */
    public int kind;

    public CommitTask(final Http2Stream stream, int kind) {
        super();
        this.kind = kind;
        this.stream = stream;
    }

    /**
     * The third argument is ignored; kind 1 stays 1 and every other value becomes 0, so 2 becomes
     * 0.
     */
    public CommitTask(final Http2Stream stream, int kind, int ignored) {
        this(stream, kind == 1 ? 1 : 0);
    }

    public final void commit() {
        final Http2Stream stream = this.stream;
        // Nothing happens without a current transaction, and the flag check below must also pass
        // before any listener or send work.
        final Transaction transaction = stream.transactions.current();
        if (transaction == null) {
            return;
        } else if (stream.hasFlags(StreamFlag.HEADERS, StreamFlag.TRANSIENT)) {
            final Request request = transaction.request;
            if (Http2Stream.LOG.i()) {
                Http2Stream.LOG.c("Request committed {}", request);
            }
            final RequestNotifier notifier = ((StreamChannel) ((StreamHolder) stream).channel).client.requestNotifier;
            final List requestListeners = request.listeners();
            for (int i = 0; i < requestListeners.size(); i++) {
                // Only type-checks the request's own listeners
                final RequestListener listener = (RequestListener) requestListeners.get(i);
            }
            final ArrayList clientListeners = notifier.client.requestListeners;
            for (int i = 0; i < clientListeners.size(); i++) {
                RuntimeChecks.verify(clientListeners.get(i));
                try {
                    // Notifying a listener always fails with a NullPointerException
                    throw null;
                } catch (Throwable e) {
                    RequestNotifier.LOG.g("Exception while notifying listener null", e);
                }
            }
            // When hasFlags reports false for these flags, the transaction is queued rather than
            // sent here.
            if (!stream.hasFlags(StreamFlag.TRANSIENT, StreamFlag.COMMIT)) {
                stream.queueTransaction(transaction);
                return;
            } else {
                final ResponseSink sink = stream.sink;
                // With no sink there is nothing to send; a sink without content sends the
                // transaction at once.
                if (sink == null) {
                    return;
                } else if (sink.content == null) {
                    stream.sendTransaction(transaction);
                    return;
                } else {
                    final ByteBuffer buffer = sink.buffer;
                    // The status loop runs only when there is no buffer or flushBuffer returns
                    // true; a false result ends commit without touching the status.
                    if (buffer == null || stream.flushBuffer(transaction, buffer)) {
                        // Advance the sender state until it settles
                        while (true) {
                            // Each pass rereads the status; when a changeStatus call returns
                            // false, the loop continues and decides again from the newly read
                            // value.
                            final StreamStatus status = (StreamStatus) stream.status.get();
                            switch (status.ordinal()) {
                                case 9:
                                    return;
                                // Ordinals 9 and 1 end the loop, ordinal 1 after asking the sender
                                // to proceed.
                                case 1:
                                    stream.sender.proceed();
                                    return;
                                case 3:
                                    if (stream.changeStatus(status, StreamStatus.WAITING)) {
                                        return;
                                    }
                                    continue;
                                case 6:
                                    if (stream.changeStatus(status, StreamStatus.IDLE)) {
                                        return;
                                    }
                                    continue;
                                // Ordinals 2 and 7 move to SENDING and always loop again, whatever
                                // changeStatus returns, so the next pass handles the resulting
                                // status.
                                case 2:
                                    stream.changeStatus(status, StreamStatus.SENDING);
                                    continue;
                                case 4:
                                    if (stream.changeStatus(status, StreamStatus.WAITING)) {
                                        return;
                                    }
                                    continue;
                                case 7:
                                    stream.changeStatus(status, StreamStatus.SENDING);
                                    continue;
                                // Any ordinal not listed is passed to stream.unexpected and ends
                                // commit.
                                default:
                                    stream.unexpected(status);
                                    return;
                            }
                        }
                    }
                    return;
                }
            }
        } else {
            return;
        }
    }

    /**
     * Both kinds read stream.sink, so a null sink throws NullPointerException; otherwise the task
     * never reports cancellation.
     */
    @Override
    public final boolean isCanceled() {
        switch (this.kind) {
            case 0: {
                this.stream.sink.getClass();
                return false;
            }
            default: {
                this.stream.sink.getClass();
                return false;
            }
        }
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            // Completing the sink and committing share one try, so a failure in either fails the
            // whole stream; a null sink skips both.
            case 0: {
                try {
                    final ResponseSink sink = this.stream.sink;
                    if (sink != null) {
                        sink.succeeded();
                        this.commit();
                    }
                }
                catch (final Throwable t) {
                    this.stream.fail(t);
                }
                break;
            }
            // Other kinds need both a current transaction and a sink, then send the transaction
            // directly, without commit's flag checks or status loop; exceptions here are not
            // caught.
            default: {
                final Transaction transaction = this.stream.transactions.current();
                if (transaction != null) {
                    final ResponseSink sink2 = this.stream.sink;
                    if (sink2 != null) {
                        sink2.succeeded();
                        final Http2Stream stream = this.stream;
                        stream.sendTransaction(transaction);
                    }
                }
                break;
            }
        }
    }

    /**
     * Both kinds behave alike: the sink is told of the failure before the stream fails, and with a
     * null sink the error is dropped.
     */
    @Override
    public final void onError(final Throwable t) {
        switch (this.kind) {
            case 0: {
                final ResponseSink sink = this.stream.sink;
                if (sink != null) {
                    sink.failed(t);
                    this.stream.fail(t);
                }
                break;
            }
            default: {
                final ResponseSink sink2 = this.stream.sink;
                if (sink2 != null) {
                    sink2.failed(t);
                    this.stream.fail(t);
                }
                break;
            }
        }
    }
}
