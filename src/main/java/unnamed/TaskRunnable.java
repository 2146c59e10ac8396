/*
 * Runs one of four captured actions, picked by `kind`, on whatever thread executes this Runnable.
 * Each branch casts the four object slots to the types it expects. Kind 0 forwards an
 * upstream-discarded event to a media listener. Kind 1 looks up a transport backend, prepares an
 * event, schedules it through a guarded runner and reports the outcome to a callback. Kind 2
 * builds playback settings from parameters and stored config, normalizes file metadata and posts
 * playback to the main handler. Any other kind fails a DNS promise on timeout, at most once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Optional;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import org.eclipse.jetty.util.Promise;
import org.eclipse.jetty.util.SocketAddressResolver;
import org.eclipse.jetty.util.log.Log;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

// Runs one of several captured tasks, chosen by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); values other than 0, 1 and 2 all take the DNS-timeout branch.
     */
    public final int kind;
    /**
     * The four slots have no fixed type: their meaning and cast depend on kind, so a wrong slot
     * order fails with ClassCastException only when run() executes.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * The kind comes last, after the four slots, which are stored in the same order they are
     * passed.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaSourceEventListener.EventDispatcher this$0 = (MediaSourceEventListener.EventDispatcher) this.primary;
                MediaSourceEventListener otherListener = (MediaSourceEventListener) this.secondary;
                MediaSource.MediaPeriodId ctx = (MediaSource.MediaPeriodId) this.tertiary;
                MediaLoadData info = (MediaLoadData) this.quaternary;
                // The window index comes from the dispatcher, while the period id and load data
                // come from the captured slots.
                otherListener.onUpstreamDiscarded(this$0.windowIndex, ctx, info);
                return;
            case 1:
                WorkerConfig worker = (WorkerConfig) this.primary;
                TransportRequest request = (TransportRequest) this.secondary;
                Callback callback = (Callback) this.tertiary;
                Event resolvedEvent = (Event) this.quaternary;
                Logger logger3 = WorkerConfig.LOGGER;
                try {
                    // A null factory means no backend is registered under that name; this becomes
                    // an IllegalArgumentException passed to the callback, not a thrown one.
                    TransportFactory factory = worker.listener.lookup(request.backendName);
                    if (factory != null) {
                        Event execute = ((TransportBackend) factory).prepare(resolvedEvent);
                        SectionGuard guard = worker.eventLog;
                        // A kind-0 ScheduledTask carrying the worker, request and prepared event
                        // is run through runGuarded on the worker's event log.
                        ScheduledTask runnable = new ScheduledTask(0, worker, request, execute);
                        ((SqliteClient) guard).runGuarded(runnable);
                        // A null argument signals success; every failure path passes the exception
                        // instead.
                        callback.complete(null);
                    } else {
                        String formatted = String.format("Transport backend '%s' is not registered", request.backendName);
                        logger3.warning(formatted);
                        callback.complete(new IllegalArgumentException(formatted));
                    }
                    return;
                } catch (Exception exc) {
                    logger3.warning("Error scheduling event " + exc.getMessage());
                    callback.complete(exc);
                    return;
                }
            case 2:
                StbBridge this$02 = (StbBridge) this.primary;
                FileMetadata fileMetadata = (FileMetadata) this.secondary;
                String accessMode = (String) this.tertiary;
                String[] params = (String[]) this.quaternary;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(fileMetadata, "$fileMetadata");
                Intrinsics.checkNotNullParameter(params, "$params");
                // These checks run before the try, so a null argument throws out of run() instead
                // of being logged.
                Intrinsics.checkNotNull(accessMode);
                try {
                    LogTree appLog = AppLogger.forest;
                    appLog.i("Replaced file %s", Optional.ofNullable(fileMetadata.url));
                    // Settings start from the parsed params, then audio, subtitle and display
                    // values from config override them.
                    StreamSettingsBuilder parsePlaybackParams = StbBridge.parsePlaybackParams(params);
                    String[] strArr = new String[2];
                    ConfigAccessor configAccessor = this$02.getConfigAccessor();
                    configAccessor.getClass();
                    strArr[0] = configAccessor.getString("pri_audio_lang", "");
                    ConfigAccessor configAccessor2 = this$02.getConfigAccessor();
                    configAccessor2.getClass();
                    strArr[1] = configAccessor2.getString("sec_audio_lang", "");
                    parsePlaybackParams.audioLanguages = strArr;
                    parsePlaybackParams.audioEnabled = true;
                    String[] strArr2 = new String[2];
                    ConfigAccessor configAccessor3 = this$02.getConfigAccessor();
                    configAccessor3.getClass();
                    strArr2[0] = configAccessor3.getString("pri_subtitle_lang", "");
                    ConfigAccessor configAccessor4 = this$02.getConfigAccessor();
                    configAccessor4.getClass();
                    strArr2[1] = configAccessor4.getString("sec_subtitle_lang", "");
                    parsePlaybackParams.subtitleLanguages = strArr2;
                    parsePlaybackParams.subtitlesEnabled = true;
                    parsePlaybackParams.subtitlesOn = this$02.getConfigAccessor().getBoolean("subtitles_on");
                    ConfigAccessor configAccessor5 = this$02.getConfigAccessor();
                    configAccessor5.getClass();
                    parsePlaybackParams.subtitleColor = configAccessor5.getInt("subtitle_color");
                    ConfigAccessor configAccessor6 = this$02.getConfigAccessor();
                    configAccessor6.getClass();
                    parsePlaybackParams.subtitleSize = configAccessor6.getInt("subtitle_size");
                    StreamSettings build = parsePlaybackParams.build();
                    // A null url becomes empty before the marker sequence is replaced with a
                    // space, so later reads of url see a non-null value.
                    Object orElse = Optional.ofNullable(fileMetadata.url).orElse("");
                    Intrinsics.checkNotNullExpressionValue(orElse, "orElse(...)");
                    fileMetadata.url = ((String) orElse).replace("\u2063\u2063\u2063", " ");
                    // In "blocked" mode only the url rewrite takes effect; the built settings are
                    // discarded and nothing is posted.
                    if (!Intrinsics.areEqual("blocked", accessMode)) {
                        FileMetadata metadata = fileMetadata;
                        // The key is recomputed after the url rewrite, so it is derived from the
                        // cleaned url.
                        metadata.key = metadata.computeKey();
                        appLog.i(fileMetadata.toString());
                        fileMetadata.duration = parsePlaybackParams.duration;
                        String orElse2 = Optional.ofNullable(fileMetadata.url).orElse("");
                        if (!Optional.ofNullable(fileMetadata.fileName).isPresent()) {
                            Intrinsics.checkNotNull(orElse2);
                            if (orElse2.contains("/")) {
                                int indexOf = orElse2.lastIndexOf('/');
                                if (indexOf > 0 && indexOf < orElse2.length() - 1) {
                                    String substring = orElse2.substring(indexOf + 1);
                                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                    fileMetadata.fileName = substring;
                                }
                            }
                        }
                        Player chromaKeyVideoView = this$02.getPlayerOptional().orElse(null);
                        if (chromaKeyVideoView == null) {
                            appLog.w("Player not set");
                            return;
                        } else if (Intrinsics.areEqual(chromaKeyVideoView.getVideoUrl(), Optional.ofNullable(fileMetadata.url).get()) && chromaKeyVideoView.isPlaying()) {
                            appLog.d("We are already playing " + String.valueOf(Optional.ofNullable(fileMetadata.url)) + ", skipping...");
                            return;
                        } else {
                            // The player, metadata and built settings are handed to the main
                            // thread as a kind-19 TaskRunnable2.
                            this$02.mainHandler.post(new TaskRunnable2(19, chromaKeyVideoView, fileMetadata, build));
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.forest.e(e);
                    return;
                }
            default:
                SocketAddressResolver.Async executorDispatcher = (SocketAddressResolver.Async) this.primary;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.secondary;
                Promise errorCallback = (Promise) this.tertiary;
                Thread thread = (Thread) this.quaternary;
                org.eclipse.jetty.util.log.Logger logger4 = Log.getLogger(SocketAddressResolver.class);
                // compareAndSet lets only the first caller that flips the flag fail the promise;
                // if the flag is already set, nothing happens.
                if (atomicBoolean.compareAndSet(false, true)) {
                    StringBuilder sb = new StringBuilder("DNS timeout ");
                    // The message reads "DNS timeout <timeout> ms" using the resolver's configured
                    // timeout.
                    errorCallback.failed(new TimeoutException(StringFormats.append(sb, executorDispatcher.getTimeout(), " ms")));
                    // The thread is interrupted only after the promise is failed.
                    thread.interrupt();
                    return;
                }
                return;
        }
    }
}
