package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.Format;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.telvovia.stb.emu.pro.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * A single Runnable that serves many unrelated tasks. The id picks the task, and first, second and
 * third hold that task's arguments, whose types depend on the id. An id paired with the wrong
 * argument types fails with ClassCastException only when run is called.
 */
public final class TaskRunnable2 implements Runnable {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable2(int id, Object first, Object second, Object third) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Starts the font load on the given executor and reports any failure, including a missing
     * provider, to fileDefaults.
     */
    private final void initEmojiCompat() {
        Throwable th;
        EmojiConfig emojiConfig = (EmojiConfig) this.first;
        FileDefaults fileDefaults = (FileDefaults) this.second;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
        emojiConfig.getClass();
        try {
            ConnectorDialog emojiCompatConfig = FontRequestHelper.getEmojiCompatConfig(emojiConfig.context);
            if (emojiCompatConfig != null) {
                MemoryDefaults memoryDefaults = (MemoryDefaults) emojiCompatConfig.provider;
                // The runner is assigned under the provider's own lock, so code reading it under
                // that lock sees the executor before load is called below.
                synchronized (memoryDefaults.lock) {
                    memoryDefaults.runner = threadPoolExecutor;
                }
                emojiCompatConfig.provider.load(new LoadCallback(fileDefaults, threadPoolExecutor));
                return;
            }
            // Thrown inside the try so a missing provider takes the same path as a load failure:
            // the error callback first, then the executor is shut down.
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
        } catch (Throwable th2) {
            th = th2;
            fileDefaults.onError(th);
            // Only the failure path shuts the executor down; on success it stays alive because
            // LoadCallback receives it.
            threadPoolExecutor.shutdown();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                initEmojiCompat();
                return;
            case 1:
                List list = (List) this.first;
                EffectOperation operation = (EffectOperation) this.second;
                EffectsController effectsController = (EffectsController) this.third;
                NullChecks.checkParameter(list, "$awaitingContainerChanges");
                NullChecks.checkParameter(operation, "$operation");
                NullChecks.checkParameter(effectsController, "this$0");
                // Only an operation still waiting in the list gets its state applied. Removing it
                // first means the state is applied at most once per list entry.
                if (list.contains(operation)) {
                    list.remove(operation);
                    View view = operation.fragmentStateManager.mView;
                    OperationState state = operation.currentState;
                    NullChecks.checkValue(view, "view");
                    state.applyState(view);
                    return;
                }
                return;
            case 2:
                TransitionImpl transitionImpl = (TransitionImpl) this.first;
                View view2 = (View) this.second;
                Rect rect = (Rect) this.third;
                NullChecks.checkParameter(transitionImpl, "$impl");
                NullChecks.checkParameter(rect, "$lastInEpicenterRect");
                TransitionImpl.setEpicenter(view2, rect);
                return;
            case 3:
                EffectsController effectsController2 = (EffectsController) this.first;
                View view3 = (View) this.second;
                EffectInfo animationInfo = (AnimationEffect) this.third;
                NullChecks.checkParameter(effectsController2, "this$0");
                NullChecks.checkParameter(animationInfo, "$animationInfo");
                effectsController2.container.endViewTransition(view3);
                animationInfo.cancel();
                return;
            case 4:
                TrackPresenter trackPresenter = (TrackPresenter) this.first;
                TrackGroup trackGroup = (TrackGroup) this.second;
                Track track = (Track) this.third;
                trackPresenter.getClass();
                List<Track> tracks = trackGroup.getTracks();
                PlaybackController playbackController = (PlaybackController) trackPresenter.view;
                PlayerSession playerSession = playbackController.session;
                TrackState trackState = playbackController.trackState;
                trackState.getClass();
                trackState.tracks = TrackLists.copyOf(tracks);
                // An empty list leaves primary and fallback as they were and only replaces the
                // stored list.
                if (!tracks.isEmpty()) {
                    trackState.primary = (Track) tracks.get(0);
                    track.getClass();
                    trackState.fallback = track;
                }
                // The tag is built once; later runs keep the first tag even when the tracks
                // change.
                if (trackState.tag == null) {
                    trackState.tag = TrackState.create(playerSession, trackState.tracks, trackState.primary, trackState.formatResolver);
                }
                trackState.update(((SessionImpl) playerSession).getPlayer());
                return;
            case 5:
                DismissRunnable dismissRunnable = (DismissRunnable) this.first;
                Pair pair = (Pair) this.second;
                Exception exc = (Exception) this.third;
                ListenerOwner listenerOwner = (ListenerOwner) dismissRunnable.owner;
                ((PlaybackController) listenerOwner.listener).onError(((Integer) pair.first).intValue(), (Track) pair.second, exc);
                return;
            case 6:
                Provider2 provider2 = (Provider2) this.first;
                Format format = (Format) this.second;
                DecoderReuseInfo decoderReuseInfo = (DecoderReuseInfo) this.third;
                AudioListener audioListener = (AudioListener) provider2.target;
                int i2 = Defaults2.SDK_INT;
                // Both overloads are called, the one-argument form first, each with the same
                // format.
                audioListener.onAudioInputFormatChanged(format);
                ((AudioListener) provider2.target).onAudioInputFormatChanged(format, decoderReuseInfo);
                return;
            case 7:
                LoadTask loadTask = (LoadTask) this.first;
                ResultCallback resultCallback = (ResultCallback) this.second;
                Exception exc2 = (Exception) this.third;
                resultCallback.onError(loadTask.url, loadTask.renderer, exc2);
                return;
            case 8:
                UpdateTask updateTask = (UpdateTask) this.first;
                String str = (String) this.second;
                Source source = (Source) this.third;
                State state2 = (State) updateTask.owner.state;
                state2.name = str;
                Snapshot snapshot = source.getSnapshot();
                PlayerCore playerCore = state2.player;
                // Only a non-null snapshot is stored and marks the player ready, but refresh runs
                // in both cases.
                if (snapshot != null) {
                    SessionManager2 sessionManager2 = playerCore.trackSelectionRequest;
                    int index = source.getIndex();
                    sessionManager2.pending.snapshots.put(index, snapshot);
                    playerCore.ready = true;
                }
                playerCore.refresh();
                return;
            case 9:
                StreamWriter streamWriter = (StreamWriter) this.first;
                byte[] bArr = (byte[]) this.second;
                streamWriter.getClass();
                try {
                    streamWriter.stream.write(bArr);
                    return;
                } catch (Exception e) {
                    if (!streamWriter.owner.closed) {
                        streamWriter.owner.listener.getClass();
                        return;
                    }
                    return;
                }
            case 10:
                Pair2 pair2 = (Pair2) this.first;
                ForwardListener forwardListener = (ForwardListener) this.second;
                LoadData loadData = (LoadData) this.third;
                forwardListener.onDownstreamFormatChanged(pair2.first, pair2.second, loadData);
                return;
            case 11:
                VideoRenderer videoRenderer = (VideoRenderer) this.first;
                Format format2 = (Format) this.second;
                DecoderReuseInfo decoderReuseInfo2 = (DecoderReuseInfo) this.third;
                videoRenderer.getClass();
                int i3 = Defaults2.SDK_INT;
                VideoEventListener videoEventListener = videoRenderer.listener;
                videoEventListener.onVideoInputFormatChanged(format2);
                videoEventListener.onVideoInputFormatChanged(format2, decoderReuseInfo2);
                return;
            case 12:
                QueryExecutor queryExecutor = (QueryExecutor) this.first;
                String str2 = (String) this.second;
                List list2 = (List) this.third;
                NullChecks.checkParameter(queryExecutor, "this$0");
                NullChecks.checkParameter(str2, "$sql");
                NullChecks.checkParameter(list2, "$inputArguments");
                throw null;
            case 13:
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                ResultFuture resultFuture = (ResultFuture) this.third;
                ExecutorService executorService = Threads.executorService;
                try {
                    ((Invocation) callable.call()).addListener(executor, new ResultListener(resultFuture, 1));
                    return;
                } catch (Exception e2) {
                    resultFuture.completer.setException(e2);
                    return;
                }
            case 14:
                SessionManager.b((SessionManager) this.first, (Context) this.second, (PerfSession) this.third);
                return;
            case 15:
                Reporter reporter = (Reporter) this.first;
                Meta meta = (Meta) this.second;
                SendCallback sendCallback = (SendCallback) this.third;
                Log2 reporterLog = Reporter.log;
                reporter.getClass();
                Builder newBuilder = Event.newBuilder();
                newBuilder.clear();
                // The builder is cleared before the meta is set, so the sent event carries only
                // this one field. Cases 16 and 17 follow the same pattern for info and session.
                Event.setMeta((Event) newBuilder.message, meta);
                reporter.send(newBuilder, sendCallback);
                return;
            case 16:
                Reporter reporter2 = (Reporter) this.first;
                Info info = (Info) this.second;
                SendCallback sendCallback2 = (SendCallback) this.third;
                Log2 reporterLog2 = Reporter.log;
                reporter2.getClass();
                Builder newBuilder2 = Event.newBuilder();
                newBuilder2.clear();
                Event.setInfo((Event) newBuilder2.message, info);
                reporter2.send(newBuilder2, sendCallback2);
                return;
            case 17:
                Reporter reporter3 = (Reporter) this.first;
                Session session = (Session) this.second;
                SendCallback sendCallback3 = (SendCallback) this.third;
                Log2 reporterLog3 = Reporter.log;
                reporter3.getClass();
                Builder newBuilder3 = Event.newBuilder();
                newBuilder3.clear();
                Event.setSession((Event) newBuilder3.message, session);
                reporter3.send(newBuilder3, sendCallback3);
                return;
            case 18:
                Fetcher fetcher = (Fetcher) this.first;
                String str3 = (String) this.second;
                Personalization personalization = (Personalization) this.third;
                Pattern pattern = Connector.QUALIFIED_EVENT_NAME_PATTERN;
                PersonalizationState assignmentState = fetcher.assignmentState;
                AnalyticsClient analyticsClient = (AnalyticsClient) ((LazyProvider) assignmentState.analyticsProvider).get();
                // Nothing is logged unless an analytics client is available and both choices and
                // values hold at least one entry.
                if (analyticsClient != null && personalization.choices.length() >= 1 && personalization.values.length() >= 1) {
                    JSONObject optJSONObject = personalization.choices.optJSONObject(str3);
                    if (optJSONObject == null) {
                        return;
                    }
                    String optString = optJSONObject.optString("choiceId");
                    // optString gives an empty string for a missing key, so a missing or empty
                    // choiceId ends the task without logging.
                    if (optString.isEmpty()) {
                        return;
                    }
                    // The check and the put share one lock on the cache, so concurrent runs for
                    // the same key log at most one assignment for a given choice. The cache is
                    // updated before logging, so a later failure to log does not cause a retry.
                    synchronized (((Map) assignmentState.assignmentCache)) {
                        if (optString.equals(((Map) assignmentState.assignmentCache).get(str3))) {
                            return;
                        }
                        ((Map) assignmentState.assignmentCache).put(str3, optString);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("arm_key", str3);
                    bundle.putString("arm_value", personalization.values.optString(str3));
                    bundle.putString("personalization_id", optJSONObject.optString("personalizationId"));
                    // armIndex is -1 when the choice has no such field.
                    bundle.putInt("arm_index", optJSONObject.optInt("armIndex", -1));
                    bundle.putString("group", optJSONObject.optString("group"));
                    ((AnalyticsLogger) analyticsClient).logEvent("fp", "personalization_assignment", bundle);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("_fpid", optString);
                    ((AnalyticsLogger) analyticsClient).logEvent("fp", "_fpc", bundle2);
                    return;
                }
                return;
            case 19:
                FilePlayer player = (FilePlayer) this.first;
                FileMetadata fileMetadata = (FileMetadata) this.second;
                StreamSettings streamSettings = (StreamSettings) this.third;
                PathResolver2 pathResolver2 = StbBridge.pathResolver;
                NullChecks.checkParameter(fileMetadata, "$fileMetadata");
                // streamSettings must be non-null before play is called; fileMetadata is checked
                // above.
                NullChecks.checkNotNull(streamSettings);
                player.play(fileMetadata, streamSettings);
                return;
            case 20:
                Context context = (Context) this.first;
                PasswordPrompt passwordPrompt = (PasswordPrompt) this.second;
                Action action = (Action) this.third;
                NullChecks.checkParameter(context, "$context");
                NullChecks.checkParameter(passwordPrompt, "this$0");
                NullChecks.checkParameter(action, "$action");
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                alertDialogBuilder.setTitle(context.getString(R.string.password_required_title));
                alertDialogBuilder.setMessage(R.string.password_required_msg);
                EditText editText = new EditText(context);
                alertDialogBuilder.setView(editText);
                // The Ok listener receives the EditText, the prompt, the action and the context to
                // handle the entered password. Cancel is wired through the builder params
                // directly.
                alertDialogBuilder.setPositiveButton("Ok", new PasswordClickListener(editText, passwordPrompt, action, context));
                DialogClickListener dialogClickListener = new DialogClickListener(15);
                DialogParams dialogParams = alertDialogBuilder.params;
                dialogParams.negativeButtonText = "Cancel";
                dialogParams.negativeButtonListener = dialogClickListener;
                alertDialogBuilder.create().show();
                return;
            case 21:
                CallWrapper callWrapper = (CallWrapper) this.first;
                CallListener callListener = (CallListener) this.second;
                Result2 result2 = (Result2) this.third;
                HttpCall httpCall = (HttpCall) callWrapper.call;
                // Cancellation is checked when this task runs, so a call canceled after its result
                // arrived is still reported as a failure with an IOException "Canceled", never as
                // a response.
                if (httpCall.delegate.isCanceled()) {
                    callListener.onFailure(httpCall, new IOException("Canceled"));
                    return;
                } else {
                    callListener.onResponse(httpCall, result2);
                    return;
                }
            // Handles every id not listed above, including negative ones, by reporting the
            // throwable as a failure of the wrapped call.
            default:
                CallWrapper callWrapper2 = (CallWrapper) this.first;
                CallListener callListener2 = (CallListener) this.second;
                Throwable th = (Throwable) this.third;
                callListener2.onFailure((HttpCall) callWrapper2.call, th);
                return;
        }
    }
}
