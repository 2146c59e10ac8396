/*
 * Packs many small callbacks into one class: the kind chosen at construction and the two stored
 * operands decide what each callback does. Each interface method reads first and second, casts
 * them to the types it expects, and either handles one fixed case or switches on kind to pick a
 * branch. The branches forward media events to analytics listeners and build per-track entries for
 * track selection. Others delete or record stored event rows, guard settings changes, turn libVLC
 * events into player state, stream an HTTP body into a file with progress, unzip an archive and
 * handle config fetch and stream results. A caller must pair each kind with the operand types its
 * method casts to, because nothing checks this until the method runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import android.widget.Toast;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.core.player.ijk.impl.IjkPlayer;
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer;
import com.telvovia.stbemu.prefs.fragments.MagPreferencesFragment;
import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

import tv.danmaku.ijk.media.player.IjkLibLoader;

/**
 * One object can stand in for any of these listener types. Methods that switch on kind send every
 * unlisted value to their default branch, so a wrong kind runs the default code and fails there,
 * not at construction.
 */
public final class TaggedAction implements GuardedSection, ListenerEvent, IterationFinishedEvent, TrackInfoFactory,
        TaskContinuation, ActionCallback, PreferenceAction, CancelListener, IjkLibLoader, MediaPlayer.EventListener,
        DownloadSource, ValueChangeHandler, ExtractSource, RunnableAction {
    /**
     * Read only by the methods that switch; the other methods ignore it and use first and second
     * directly.
     */
    public final int kind;
    /**
     * First captured operand; its type depends on the kind and method, and a mismatch shows up
     * only as a ClassCastException inside the callback.
     */
    public final Object first;
    /**
     * Second captured operand; like first, it is cast at each use with no earlier check.
     */
    public final Object second;

    /**
     * Stores the three values as given; no kind or operand is checked here.
     */
    public TaggedAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Records a finished fetch in the fetcher's metadata store. On success it stores status -1
     * with the time from the Date in second. On failure it marks the store throttled or failed by
     * exception type. A failed task whose exception is null leaves the store unchanged.
     */
    private final void recordFetchResult(Invocation task) {
        ConfigFetcher fetcher = (ConfigFetcher) this.first;
        Date date = (Date) this.second;
        int[] codes = ConfigFetcher.FETCH_CODES;
        fetcher.getClass();
        if (task.isSuccessful()) {
            ConfigStore store = fetcher.metadataStore;
            // Status and timestamp go into one editor and one apply, made while holding the
            // store's lock so other lock holders see both together.
            synchronized (store.lock) {
                store.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                // Throttling gets its own mark, so the store keeps it apart from every other kind
                // of failure.
                if (exception instanceof FetchThrottledException) {
                    fetcher.metadataStore.markFetchThrottled();
                } else {
                    fetcher.metadataStore.markFetchFailed();
                }
            }
        }
    }

    @Override
    public final void forwardToBoth(ActionPayload payload) {
        // Both operands must be ActionCallback; the payload goes to first and then to second, and
        // an exception from first stops second from being called.
        ActionCallback firstCallback = (ActionCallback) this.first;
        ActionCallback secondCallback = (ActionCallback) this.second;
        firstCallback.forwardToBoth(payload);
        secondCallback.forwardToBoth(payload);
    }

    /**
     * Replays one stored event on an AnalyticsListener. In every branch first is the EventTime,
     * and second is the event value whose type the kind selects.
     */
    @Override
    public final void notifyListener(Object listener) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 1:
            {
                EventTime eventTime = (EventTime) first;
                PlaybackParameters params = (PlaybackParameters) second;
                ((AnalyticsListener) listener).onPlaybackParametersChanged(eventTime, params);
                return;
            }
            case 2:
            {
                EventTime eventTime = (EventTime) first;
                Player.Commands commands = (Player.Commands) second;
                ((AnalyticsListener) listener).onAvailableCommandsChanged(eventTime, commands);
                return;
            }
            case 3:
            {
                EventTime eventTime = (EventTime) first;
                DeviceInfo info = (DeviceInfo) second;
                ((AnalyticsListener) listener).onDeviceInfoChanged(eventTime, info);
                return;
            }
            case 4:
            {
                EventTime eventTime = (EventTime) first;
                Tracks tracks = (Tracks) second;
                ((AnalyticsListener) listener).onTracksChanged(eventTime, tracks);
                return;
            }
            // Kind 6 passes a raw List to the list form of onCues, while kind 8 passes a CueGroup
            // to the other form, so the kind must match the type held in second.
            case 6:
            {
                EventTime eventTime = (EventTime) first;
                List list = (List) second;
                ((AnalyticsListener) listener).onCues(eventTime, list);
                return;
            }
            case 7:
            {
                EventTime eventTime = (EventTime) first;
                Metadata metadata = (Metadata) second;
                ((AnalyticsListener) listener).onMetadata(eventTime, metadata);
                return;
            }
            case 8:
            {
                EventTime eventTime = (EventTime) first;
                CueGroup cues = (CueGroup) second;
                ((AnalyticsListener) listener).onCues(eventTime, cues);
                return;
            }
            case 9:
            {
                EventTime eventTime = (EventTime) first;
                MediaMetadata mediaMetadata = (MediaMetadata) second;
                ((AnalyticsListener) listener).onMediaMetadataChanged(eventTime, mediaMetadata);
                return;
            }
            // Every kind not listed above, 5 and 10 included, is treated as a video size change,
            // so second must then be a VideoSize.
            default:
            {
                EventTime eventTime = (EventTime) first;
                VideoSize size = (VideoSize) second;
                AnalyticsListener playerListener = (AnalyticsListener) listener;
                // Both the VideoSize form and the older width, height, rotation and ratio form are
                // called, so a listener that overrides only one of them still gets the change.
                playerListener.onVideoSizeChanged(eventTime, size);
                playerListener.onVideoSizeChanged(eventTime, size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
                return;
            }
        }
    }

    /**
     * Builds one entry per track of the group, in track order. Kind 11 makes TrackEntry objects
     * with a within-viewport flag. Any other kind makes TrackNameEntry objects carrying the string
     * in second. formatSupport is indexed by track, so it must be at least as long as the group.
     */
    @Override
    public final ImmutableList selectTracks(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 11:
            {
                DefaultTrackSelector.Parameters helper = (DefaultTrackSelector.Parameters) first;
                // Second holds one mixed-support value per renderer, indexed by rendererIndex, and
                // the same value goes into every entry.
                int[] mixedSupports = (int[]) second;
                int mixedSupport = mixedSupports[rendererIndex];
                int viewportWidth = helper.viewportWidth;
                int viewportHeight;
                int maxPixels;
                // A viewport limit applies only when both viewport sizes are set.
                // Integer.MAX_VALUE in either one means no limit, and the later loop then marks
                // every track as within the viewport.
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = helper.viewportHeight) != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    // Finds the smallest pixel count among tracks that nearly fill the size the
                    // video would take inside the viewport. That count becomes the cap used for
                    // the within-viewport flag. Tracks with a zero or unknown width or height are
                    // skipped.
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        androidx.media3.common.Format format = trackGroup.getFormat(trackIndex);
                        int videoWidth = format.width;
                        if (videoWidth > 0) {
                            int videoHeight = format.height;
                            if (videoHeight > 0) {
                                int fitHeight;
                                int fitWidth;
                                // When the orientation may change and the video is landscape while
                                // the viewport is portrait, or the reverse, the viewport sizes are
                                // swapped so the fit is worked out against the rotated viewport.
                                if (helper.viewportOrientationMayChange && (videoWidth > videoHeight ? 1 : 0) != (viewportWidth > viewportHeight ? 1 : 0)) {
                                    fitHeight = viewportWidth;
                                    fitWidth = viewportHeight;
                                } else {
                                    fitWidth = viewportWidth;
                                    fitHeight = viewportHeight;
                                }
                                // Cross-multiplying compares aspect ratios without division. If
                                // the video is relatively wider, its width fills the viewport and
                                // the height is derived; otherwise its height fills it. Example:
                                // 640x480 in 1280x720 gives 460800 < 614400, so point =
                                // (ceilDivide(460800, 480), 720) = (960, 720).
                                int scaledWidth = videoWidth * fitHeight;
                                int scaledHeight = videoHeight * fitWidth;
                                Point point;
                                if (scaledWidth >= scaledHeight) {
                                    point = new Point(fitWidth, Util.ceilDivide(scaledHeight, videoWidth));
                                } else {
                                    point = new Point(Util.ceilDivide(scaledWidth, videoHeight), fitHeight);
                                }
                                int width = format.width;
                                int pixelCount = width * videoHeight;
                                // A track qualifies when each side reaches 98 percent of the
                                // fitted size, rounded down. For a 1280x720 fit that means at
                                // least 1254x705. Of all qualifying tracks, the smallest pixel
                                // count becomes the cap; for example, 1920x1080 gives 2073600.
                                if (width >= (int) (point.x * 0.98F) && videoHeight >= (int) (point.y * 0.98F) && pixelCount < maxPixels) {
                                    maxPixels = pixelCount;
                                }
                            }
                        }
                    }
                } else {
                    // With no viewport the cap stays at MAX_VALUE, which the next loop reads as no
                    // limit.
                    maxPixels = Integer.MAX_VALUE;
                }
                // Hand-built growable array starting at capacity 4. When full it grows to the old
                // length plus half plus one, for example 4, then 7, then 11, and it never grows by
                // less than one slot.
                CollectionChecks.checkNonNegative(4, "initialCapacity");
                Object[] elements = new Object[4];
                int index = 0;
                int size = 0;
                while (index < trackGroup.length) {
                    int trackPixels = trackGroup.getFormat(index).getPixelCount();
                    // With no cap every track is inside. With a cap, a track counts only when its
                    // pixel count is known (not -1) and no larger than the cap, so unknown sizes
                    // are marked outside.
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || trackPixels != -1 && trackPixels <= maxPixels;
                    TrackEntry entry = new TrackEntry(rendererIndex, trackGroup, index, helper, formatSupport[index], mixedSupport, withinViewport);
                    int minCapacity = size + 1;
                    if (elements.length < minCapacity) {
                        elements = Arrays.copyOf(elements, Math.max(minCapacity, elements.length + (elements.length >> 1) + 1));
                    } else if (0 != 0) {
                        elements = elements.clone();
                    }
                    int newSize = size + 1;
                    elements[size] = entry;
                    index++;
                    size = newSize;
                }
                // Trims the array to the filled size before copying into the immutable list; an
                // empty track group yields an empty list.
                return ImmutableList.copyOf(Arrays.copyOf(elements, size));
            }
            default:
            {
                // Same growable-array build as kind 11 but without viewport work, and each entry
                // also carries the name string from second.
                DefaultTrackSelector.Parameters helper = (DefaultTrackSelector.Parameters) first;
                String name = (String) second;
                CollectionChecks.checkNonNegative(4, "initialCapacity");
                Object[] elements = new Object[4];
                int index = 0;
                int size = 0;
                while (index < trackGroup.length) {
                    TrackNameEntry entry = new TrackNameEntry(rendererIndex, trackGroup, index, helper, formatSupport[index], name);
                    int minCapacity = size + 1;
                    if (elements.length < minCapacity) {
                        elements = Arrays.copyOf(elements, Math.max(minCapacity, elements.length + (elements.length >> 1) + 1));
                    } else if (0 != 0) {
                        elements = elements.clone();
                    }
                    int newSize = size + 1;
                    elements[size] = entry;
                    index++;
                    size = newSize;
                }
                return ImmutableList.copyOf(Arrays.copyOf(elements, size));
            }
        }
    }

    @Override
    public final Object persistEvents() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 14:
            {
                DatabaseWriter writer = (DatabaseWriter) first;
                Iterable iterable = (Iterable) second;
                EventStore store = (EventStore) writer.eventStore;
                store.getClass();
                // When the iterable is empty no statement is built or run. The iterable is walked
                // twice, once here and once in toIdList, so it must yield the same ids on a second
                // pass.
                if (iterable.iterator().hasNext()) {
                    // The id list is built into the SQL text, so each call compiles a new
                    // statement for its own set of ids.
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable);
                    store.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default:
            {
                DatabaseWriter writer = (DatabaseWriter) first;
                Map map = (Map) second;
                writer.getClass();
                // Each entry maps a String key to an Integer count, widened to long. Every entry
                // gets the INVALID_PAYLOD reason and its own inTransaction call, in the map's
                // iteration order.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    PayloadType reason = PayloadType.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    EventStore healthStore = (EventStore) writer.healthMetricsStore;
                    healthStore.getClass();
                    healthStore.inTransaction(new EventRecord(count, key, reason));
                }
                return null;
            }
        }
    }

    @Override
    public final void onPreferenceUpdate(Preference preference) {
        Preference pref = (Preference) this.first;
        UpdateSettingsFragment fragment = (UpdateSettingsFragment) this.second;
        Intrinsics.checkNotNullParameter(pref, "$pref");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "preference");
        pref.setSummary("...");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdatePreferenceSuspend(fragment, preference, null));
    }

    @Override
    public final void endAnimation() {
        Animator animator = (Animator) this.first;
        FragmentOperation operation = (FragmentOperation) this.second;
        Intrinsics.checkNotNullParameter(operation, "$operation");
        animator.end();
        if (Log.isLoggable("FragmentManager", 2)) {
            operation.toString();
        }
    }

    @Override
    public final boolean checkRoot(Serializable serializable) {
        int kind = this.kind;
        boolean result = true;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 23:
            {
                MagPreferencesFragment fragment = (MagPreferencesFragment) first;
                DeviceModel model = (DeviceModel) second;
                fragment.getClass();
                fragment.updateUserAgentList(model.getModelId(), (String) serializable);
                fragment.updateDisplayResolutionList();
                return true;
            }
            default:
            {
                TwoStatePreference preference = (CheckBoxPreference) first;
                Fragment fragment = (UpdateSettingsFragment) second;
                Intrinsics.checkNotNullParameter(preference, "$useRoot");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The root probe runs only when the checkbox reads as checked at this call;
                // otherwise the change is accepted with no toast.
                if (preference.isChecked()) {
                    String tags = Build.TAGS;
                    check: {
                        // Root is reported available when the build tags contain test-keys, when
                        // the Superuser package file exists, or when any of the three which
                        // commands finds su. Only when all three which checks fail does the
                        // "no root" toast show and the change get refused.
                        if (tags == null || !tags.contains("test-keys")) {
                            try {
                                // Finding the file jumps straight to the success toast. An
                                // exception from the file check is only logged, and the probe goes
                                // on to the which commands.
                                if (new File("/system/app/Superuser.apk").exists()) {
                                    break check;
                                }
                            } catch (Exception e1) {
                                AppLogger.forest.e(e1);
                            }
                            try {
                                // A which command that fails to start or exits non-zero throws,
                                // and control passes to the next location in the chain.
                                runWhichSu("/system/xbin/which su");
                            } catch (Exception e1) {
                                AppLogger.forest.e(e1);
                                // Each location is tried only when the previous check failed.
                                try {
                                    runWhichSu("/system/bin/which su");
                                } catch (Exception e2) {
                                    AppLogger.forest.e(e2);
                                    try {
                                        runWhichSu("which su");
                                    } catch (Exception e3) {
                                        AppLogger.forest.e(e3);
                                        // The message is shown through the fragment's context, so
                                        // the fragment must still be attached at this point.
                                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.root_no_available_message), Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    // Reached through test-keys, the Superuser file or any which command that
                    // succeeds; result is still true here.
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.root_available_message), Toast.LENGTH_SHORT).show();
                }
                return result;
            }
        }
    }

    @Override
    public final void onIterationFinished(Object listener, FlagSet flags) {
        AnalyticsCollector collector = (AnalyticsCollector) this.first;
        Player holder = (Player) this.second;
        ((AnalyticsListener) listener).onEvents(holder, new AnalyticsListener.Events(flags, collector.eventTimes));
    }

    /**
     * The default branch streams the response from the URL in first into the file at the path in
     * second. It reports progress while reading and checks for cancellation before each read.
     * Every exit either calls one listener callback or rethrows.
     */
    public final void downloadUpdate(DownloadListener listener) {
        try {
            int kind = this.kind;
            Closeable closeable = null;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 28:
                {
                    SettingsRepositoryImpl store = (SettingsRepositoryImpl) first;
                    Object config = second;
                    store.getClass();
                    if (!listener.isCancelled() && config != null) {
                        System.currentTimeMillis();
                        store.settings.getClass();
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    return;
                }
                default:
                {
                    String url = (String) first;
                    String path = (String) second;
                    // Labelled blocks route each outcome. An unsuccessful status breaks to
                    // download, and an InterruptedIOException breaks to interrupted. Any other
                    // IOException breaks to io. Any other Throwable closes what is open and is
                    // rethrown.
                    download: {
                        Closeable secondCloseable;
                        attempt: {
                            Throwable e1;
                            InterruptedIOException e2;
                            interrupted: {
                                IOException e3;
                                io: {
                                    Response response;
                                    boolean ok;
                                    try {
                                        Request.Builder builder = new Request.Builder();
                                        builder.url(url);
                                        Request httpRequest = builder.build();
                                        OkHttpClient client = new OkHttpClient();
                                        // execute blocks the calling thread until the response
                                        // headers arrive or the request fails.
                                        response = client.newCall(httpRequest).execute();
                                        ok = response.isSuccessful();
                                    } catch (InterruptedIOException e4) {
                                        e2 = e4;
                                        secondCloseable = null;
                                        break interrupted;
                                    } catch (IOException e4) {
                                        e3 = e4;
                                        secondCloseable = null;
                                        break io;
                                    } catch (Throwable e4) {
                                        e1 = e4;
                                        secondCloseable = null;
                                        AppHelper.closeQuietly(closeable);
                                        AppHelper.closeQuietly(secondCloseable);
                                        throw e1;
                                    }
                                    ResponseBody body = response.body();
                                    BufferedSource stream;
                                    try {
                                        if (false) {
                                            throw (InterruptedIOException) null;
                                        }
                                        // A status outside 2xx closes the response and, once
                                        // outside these blocks, is reported as a RuntimeException
                                        // instead of an IOException.
                                        if (!ok) {
                                            Object[] args = new Object[0];
                                            AppLogger.forest.w("Cannot get response from server", args);
                                            response.close();
                                            break download;
                                        }
                                        stream = body.source();
                                    } catch (InterruptedIOException e4) {
                                        e2 = e4;
                                        secondCloseable = null;
                                        break interrupted;
                                    } catch (IOException e4) {
                                        e3 = e4;
                                        secondCloseable = null;
                                        break io;
                                    } catch (Throwable e4) {
                                        e1 = e4;
                                        secondCloseable = null;
                                        AppHelper.closeQuietly(closeable);
                                        AppHelper.closeQuietly(secondCloseable);
                                        throw e1;
                                    }
                                    try {
                                        // contentLength is -1 when the length is unknown, and that
                                        // value is passed to progress unchanged.
                                        long contentLength = body.contentLength();
                                        File file = new File(path);
                                        // Opening the sink creates the file or overwrites what is
                                        // already at the path. It is stored in closeable so the
                                        // error paths can close it.
                                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                                        closeable = sink;
                                        long total = 0L;
                                        long chunk = 0L;
                                        while (!listener.isCancelled()) {
                                            // Reads up to 4096 bytes at a time into the sink's
                                            // buffer; -1 marks the end of the body.
                                            long read = stream.read(sink.getBuffer(), 4096L);
                                            if (read == -1L) {
                                                break;
                                            }
                                            total += read;
                                            chunk += read;
                                            // Progress fires once the bytes since the last report
                                            // pass 102400, then the counter resets. With full
                                            // 4096-byte reads that is after the 26th read (106496
                                            // bytes), because 25 reads make exactly 102400, which
                                            // is not greater.
                                            if (chunk > 102400L) {
                                                DownloadProgress progress = new DownloadProgress();
                                                progress.bytesRead = total;
                                                progress.contentLength = contentLength;
                                                listener.onProgress(progress);
                                                chunk = 0L;
                                            }
                                        }
                                        // Stopping because of cancellation also leaves the loop,
                                        // so the same close, flush and onComplete steps run then
                                        // too.
                                        stream.close();
                                        sink.flush();
                                        sink.close();
                                        listener.onComplete();
                                    } catch (InterruptedIOException e4) {
                                        e2 = e4;
                                        // From here on closeable holds the source and
                                        // secondCloseable the sink, so the shared cleanup closes
                                        // both.
                                        secondCloseable = closeable;
                                        closeable = stream;
                                        break interrupted;
                                    } catch (IOException e4) {
                                        e3 = e4;
                                        secondCloseable = closeable;
                                        closeable = stream;
                                        break io;
                                    } catch (Throwable e4) {
                                        e1 = e4;
                                        secondCloseable = closeable;
                                        closeable = stream;
                                        AppHelper.closeQuietly(closeable);
                                        AppHelper.closeQuietly(secondCloseable);
                                        throw e1;
                                    }
                                    AppHelper.closeQuietly(stream);
                                    AppHelper.closeQuietly(closeable);
                                    return;
                                }
                                try {
                                    // A plain I/O failure always reaches onError, then falls
                                    // through to the shared cleanup.
                                    listener.onError(e3);
                                    break attempt;
                                } catch (Throwable e4) {
                                    e1 = e4;
                                    AppHelper.closeQuietly(closeable);
                                    AppHelper.closeQuietly(secondCloseable);
                                    throw e1;
                                }
                            }
                            try {
                                // An interruption after cancellation is treated as expected and
                                // not reported; otherwise it reaches onError like any other I/O
                                // failure.
                                if (listener.isCancelled()) {
                                    break attempt;
                                }
                                listener.onError(e2);
                            } catch (Throwable e3) {
                                e1 = e3;
                                AppHelper.closeQuietly(closeable);
                                AppHelper.closeQuietly(secondCloseable);
                                throw e1;
                            }
                            AppHelper.closeQuietly(closeable);
                            AppHelper.closeQuietly(secondCloseable);
                            return;
                        }
                        AppHelper.closeQuietly(closeable);
                        AppHelper.closeQuietly(secondCloseable);
                        return;
                    }
                    // Reached only from the unsuccessful-status path, after the response was
                    // closed.
                    listener.onError(new RuntimeException("Cannot download update file"));
                    return;
                }
            }
        } catch (Throwable e) {
            // Passes checked exceptions up unchanged, without wrapping them.
            throw rethrow(e);
        }
    }

    /**
     * Kind 20 unzips the source in second into the destination directory in first. Each file name
     * is reported before its bytes are written, and onComplete is called once at the end. An
     * IOException closes the open streams and reports onError instead.
     */
    public final void extractArchive(ExtractCallback callback) {
        int kind = this.kind;
        Object first = this.first;
        switch (kind) {
            case 20:
            {
                File destination = (File) first;
                File source = (File) this.second;
                ZipInputStream reader = null;
                BufferedOutputStream stream = null;
                try {
                    // A destination that does not exist and cannot be created is logged and still
                    // ends with onComplete, not onError.
                    if (!destination.exists() && !destination.mkdirs()) {
                        Object[] args = {destination};
                        AppLogger.forest.w("Cannot create destination directory %s", args);
                        callback.onComplete();
                    } else {
                        reader = new ZipInputStream(new BufferedInputStream(new FileInputStream(source)));
                        ZipEntry entry = reader.getNextEntry();
                        while (entry != null) {
                            // The separator is added before the prefix test, so a sibling such as
                            // /data/outX does not pass for /data/out. An entry that resolves to
                            // the destination itself is skipped as well.
                            File target = new File(destination, entry.getName());
                            // Skip entries whose path resolves outside the destination directory
                            if (!target.getCanonicalPath().startsWith(destination.getCanonicalPath() + File.separator)) {
                                entry = reader.getNextEntry();
                                continue;
                            }
                            if (!entry.isDirectory()) {
                                // Parent folders are created first, because an entry can come
                                // before the directory entry that holds it, or without one.
                                target.getParentFile().mkdirs();
                                // createNewFile returns false when the file already exists, so an
                                // existing file is left alone and its entry is skipped.
                                if (!target.createNewFile()) {
                                    Object[] args = {target.getName()};
                                    AppLogger.forest.w("Cannot create file %s", args);
                                    entry = reader.getNextEntry();
                                    continue;
                                }
                                callback.onFileExtracted(target.getName());
                                byte[] buffer = new byte[1024];
                                stream = new BufferedOutputStream(new FileOutputStream(target));
                                // ZipInputStream.read returns -1 at the end of the current entry,
                                // not of the whole archive.
                                while (true) {
                                    int read = reader.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    stream.write(buffer, 0, read);
                                }
                                // Each output file is closed before the next entry; stream still
                                // points at the last one, so the error path can close it.
                                stream.close();
                            } else {
                                target.mkdirs();
                            }
                            entry = reader.getNextEntry();
                        }
                        reader.close();
                        callback.onComplete();
                    }
                } catch (IOException e1) {
                    AppHelper.closeQuietly(stream);
                    AppHelper.closeQuietly(reader);
                    callback.onError(e1);
                }
                return;
            }
            default:
            {
                SettingsRepositoryImpl holder = (SettingsRepositoryImpl) first;
                System.currentTimeMillis();
                holder.getClass();
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
        }
    }

    @Override
    public final void loadLibrary(String s) {
        IjkPlayer player = (IjkPlayer) this.first;
        Context context = (Context) this.second;
        Intrinsics.checkNotNullParameter(player, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNull(s);
        BasePlayer.loadLibrary(context, s);
    }

    @Override
    public final Object fetchConfig(Invocation task) {
        try {
            switch (this.kind) {
                case 17:
                {
                    recordFetchResult(task);
                    return task;
                }
                case 18:
                {
                    ConfigFetcher fetcher = (ConfigFetcher) this.first;
                    Map map = (Map) this.second;
                    int[] codes = ConfigFetcher.FETCH_CODES;
                    return fetcher.fetchIfCacheExpired(0L, task, map);
                }
                default:
                {
                    ConfigClient client = (ConfigClient) this.first;
                    Invocation result = (Invocation) this.second;
                    int[] codes = ConfigClient.RETRY_BACKOFF;
                    client.getClass();
                    HttpURLConnection connection = null;
                    Integer integer = null;
                    outer: {
                        Throwable e;
                        failed: {
                            try {
                                // A failed task is turned into an IOException so it takes the same
                                // path as a connection failure, going to outer while integer is
                                // still null.
                                if (!result.isSuccessful()) {
                                    Exception e1 = result.getException();
                                    throw new IOException(e1);
                                }
                                // The running flag is set before the connection is used, and every
                                // path out of this branch clears it again.
                                client.setConnectionRunning(true);
                                connection = (HttpURLConnection) result.getResult();
                            } catch (IOException e1) {
                                break outer;
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            try {
                                integer = connection.getResponseCode();
                            } catch (IOException e1) {
                                break outer;
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                // Only status 200 resets the retries to 8, clears the realtime
                                // backoff and starts listening on this connection.
                                if (integer.intValue() == 200) {
                                    synchronized (client) {
                                        client.retriesRemaining = 8;
                                    }
                                    client.metadataStore.setRealtimeBackoff(0, ConfigStore.NO_BACKOFF_TIME);
                                    client.startAutoFetch(connection).listenForNotifications();
                                }
                            } catch (IOException e1) {
                                break outer;
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            ConfigClient.closeConnection(connection);
                            client.setConnectionRunning(false);
                            // A retryable status records the failure time and schedules a retry
                            // after backoff. A 200 also ends in that retry. Any other status
                            // reports a stream error. A 403 uses the text read from the error
                            // stream; other codes use the formatted default, for example '... HTTP
                            // status code: 404' when 404 is not retryable.
                            boolean retryable = ConfigClient.isRetryable(integer);
                            if (retryable) {
                                client.clock.getClass();
                                long currentTimeMillis = System.currentTimeMillis();
                                client.recordFailedConnection(new Date(currentTimeMillis));
                            }
                            if (!retryable && integer.intValue() != 200) {
                                String defaultMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", integer);
                                String errorMessage = integer.intValue() == 403 ? ConfigClient.readErrorMessage(connection.getErrorStream()) : defaultMessage;
                                int intValue = integer;
                                ConfigErrorType errorType = ConfigErrorType.CONFIG_UPDATE_STREAM_ERROR;
                                new ConfigError(intValue, errorMessage, errorType);
                                client.propagateErrors();
                                return TaskResults.forResult(null);
                            }
                            client.retryWhenBackoffEnds();
                            return TaskResults.forResult(null);
                        }
                        // Any other Throwable gets the same cleanup and error handling, then is
                        // rethrown. A null integer, meaning the failure came before the status was
                        // read, counts as retryable, so the failure time is recorded and a retry
                        // is scheduled first.
                        ConfigClient.closeConnection(connection);
                        client.setConnectionRunning(false);
                        int retryableFlag;
                        if (integer != null && !ConfigClient.isRetryable(integer)) {
                            retryableFlag = 0;
                        } else {
                            retryableFlag = 1;
                        }
                        if (retryableFlag != 0) {
                            client.clock.getClass();
                            long currentTimeMillis = System.currentTimeMillis();
                            client.recordFailedConnection(new Date(currentTimeMillis));
                        }
                        if (retryableFlag == 0 && integer.intValue() != 200) {
                            String defaultMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", integer);
                            String errorMessage = integer.intValue() == 403 ? ConfigClient.readErrorMessage(connection.getErrorStream()) : defaultMessage;
                            int intValue = integer;
                            ConfigErrorType errorType = ConfigErrorType.CONFIG_UPDATE_STREAM_ERROR;
                            new ConfigError(intValue, errorMessage, errorType);
                            client.propagateErrors();
                        } else {
                            client.retryWhenBackoffEnds();
                        }
                        throw e;
                    }
                    // IOException path: same cleanup as above, but the exception is swallowed and
                    // a task with a null result is returned. With integer null this always records
                    // a failure and schedules a retry.
                    ConfigClient.closeConnection(connection);
                    client.setConnectionRunning(false);
                    int retryableFlag;
                    if (integer != null && !ConfigClient.isRetryable(integer)) {
                        retryableFlag = 0;
                    } else {
                        retryableFlag = 1;
                    }
                    if (retryableFlag != 0) {
                        client.clock.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        client.recordFailedConnection(new Date(currentTimeMillis));
                    }
                    if (retryableFlag != 0 || integer.intValue() == 200) {
                        client.retryWhenBackoffEnds();
                    } else {
                        String defaultMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", integer);
                        String errorMessage = integer.intValue() == 403 ? ConfigClient.readErrorMessage(connection.getErrorStream()) : defaultMessage;
                        int intValue = integer;
                        ConfigErrorType errorType = ConfigErrorType.CONFIG_UPDATE_STREAM_ERROR;
                        new ConfigError(intValue, errorMessage, errorType);
                        client.propagateErrors();
                    }
                    return TaskResults.forResult(null);
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void onEvent(AbstractVLCEvent event) {
        VlcPlayer player = (VlcPlayer) this.first;
        MediaPlayer mediaPlayer = (MediaPlayer) this.second;
        MediaPlayer.Event vlcEvent = (MediaPlayer.Event) event;
        Intrinsics.checkNotNullParameter(player, "this$0");
        Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
        int type = vlcEvent.type;
        if (type != MediaPlayer.Event.EndReached) {
            if (type != MediaPlayer.Event.EncounteredError) {
                if (type != MediaPlayer.Event.LengthChanged) {
                    switch (type) {
                        case MediaPlayer.Event.Opening: {
                            VlcPlayer.logEvent(vlcEvent);
                            player.updateState(PlayerEvent.EVENT_PREPARING);
                            break;
                        }
                        case MediaPlayer.Event.Buffering: {
                            VlcPlayer.logEvent(vlcEvent);
                            // The buffering value is truncated to a whole percent, for example
                            // 99.9 becomes 99, and is only logged. The state becomes BUFFERING
                            // whatever the percent.
                            int bufferingPercent = (int) vlcEvent.getBuffering();
                            VlcCallback callback = player.bufferingCallback;
                            callback.getClass();
                            AppLogger.forest.d("onBufferingUpdate(%d)", bufferingPercent);
                            callback.player.updateState(PlayerEvent.EVENT_BUFFERING);
                            break;
                        }
                        case MediaPlayer.Event.Playing: {
                            VlcPlayer.logEvent(vlcEvent);
                            player.updateState(PlayerEvent.EVENT_PLAYING);
                            break;
                        }
                        case MediaPlayer.Event.Paused: {
                            VlcPlayer.logEvent(vlcEvent);
                            player.updateState(PlayerEvent.EVENT_PAUSED);
                            break;
                        }
                        case MediaPlayer.Event.Stopped: {
                            VlcPlayer.logEvent(vlcEvent);
                            player.updateState(PlayerEvent.EVENT_STOPPED);
                            break;
                        }
                        default:
                            switch (type) {
                                case MediaPlayer.Event.ESAdded:
                                case MediaPlayer.Event.ESDeleted: {
                                    VlcPlayer.logEvent(vlcEvent);
                                    player.refreshTracks();
                                    break;
                                }
                                case MediaPlayer.Event.ESSelected: {
                                    VlcPlayer.logEvent(vlcEvent);
                                    player.refreshTracks();
                                    // Only a selected video track resizes the output window and
                                    // announces video info; other track types only refresh the
                                    // track list.
                                    if (vlcEvent.getEsChangedType() == IMedia.Track.Type.Video) {
                                        AppLogger.forest.d("forceResizeVideoWindow()");
                                        SurfaceSize size = player.changeSurfaceSize();
                                        MediaPlayer currentPlayer = player.mediaPlayer;
                                        // The window size is applied only while the player still
                                        // holds a media player and video output.
                                        // EVENT_GOT_VIDEO_INFO is sent either way.
                                        if (currentPlayer != null) {
                                            IVLCVout vlcVout = currentPlayer.getVLCVout();
                                            if (vlcVout != null) {
                                                vlcVout.setWindowSize(size.width, size.height);
                                            }
                                        }
                                        player.updateState(PlayerEvent.EVENT_GOT_VIDEO_INFO);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                    }
                } else {
                    VlcPlayer.logEvent(vlcEvent);
                }
            } else {
                VlcPlayer.logEvent(vlcEvent);
                VlcCallback errorCallback = player.errorCallback;
                errorCallback.getClass();
                // Logs fixed zero codes; none of the event's details reach the error state.
                AppLogger.forest.d("onError(%d, %d)", 0, 0);
                errorCallback.player.updateState(PlayerEvent.EVENT_ERROR);
            }
        } else {
            VlcPlayer.logEvent(vlcEvent);
            VlcCallback callback = player.completionCallback;
            callback.getClass();
            AppLogger.forest.d("onCompletion()");
            // End of media first sets the stopped state, then runs the completion handling, in
            // that order.
            PlayerEvent stoppedEvent = PlayerEvent.EVENT_STOPPED;
            VlcPlayer owner = callback.player;
            owner.updateState(stoppedEvent);
            owner.handleCompletion();
        }
    }

    @Override
    public final void run() {
        MagPreferencesFragment fragment = (MagPreferencesFragment) this.first;
        Dialog dialog = (ProgressDialog) this.second;
        fragment.getClass();
        dialog.dismiss();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext());
        builder.setTitle(R.string.msg_success);
        builder.setMessage(R.string.msg_internal_portal_installed);
        builder.setPositiveButton(R.string.btn_yes, new FragmentDialogAction(fragment, 1)).setNegativeButton(R.string.btn_no, new SimpleDialogAction(17)).create().show();
    }

    /**
     * Runs the command and throws when it exits non-zero; exec itself throws if the command cannot
     * start. The finally block closes all three process streams and destroys the process whether
     * waitFor returned or threw.
     */
    private static void runWhichSu(String command) throws Exception {
        Process process = Runtime.getRuntime().exec(command);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("su not found by " + command);
            }
        } finally {
            AppHelper.closeQuietly(process.getOutputStream());
            AppHelper.closeQuietly(process.getInputStream());
            AppHelper.closeQuietly(process.getErrorStream());
            process.destroy();
        }
    }

    /**
     * The cast to T is erased, so the original throwable propagates unchanged, without being
     * wrapped or declared. The RuntimeException return type only lets callers write throw
     * rethrow(e), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
