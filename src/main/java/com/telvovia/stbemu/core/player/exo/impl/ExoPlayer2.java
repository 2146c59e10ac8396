/*
 * Plays a URL through a media3 ExoPlayer for BasePlayer and turns player callbacks into
 * PlayerEvent updates. The constructor builds the pipeline once: bandwidth meter, data source
 * factory, track selector, renderers and player. It then registers this object as player and
 * analytics listener and wraps the player in a CommandQueue. Most playback commands go to that
 * queue as task objects, and most getters read through executeAndGet with a fallback value. start
 * resolves the URL, checks storage permission for local files and calls loadMediaSource. That
 * method picks a source by URI type and may merge in an external subtitle source.
 */
package com.telvovia.stbemu.core.player.exo.impl;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogTree;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline.Window;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.metadata.id3.UrlLinkFrame;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.SubtitleView;

import com.telvovia.stb.emu.pro.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.SerialDisposable;

import java.time.Duration;
import java.util.Optional;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AppLogger;
import unnamed.BasePlayer;
import unnamed.CommandQueue;
import unnamed.ConsumerAdapter;
import unnamed.ExoPlayer2Companion;
import unnamed.ExoPlayer2TrackAction;
import unnamed.ExoPlayerAttachSurface;
import unnamed.ExoPlayerLoadSource;
import unnamed.ExoPlayerPause;
import unnamed.ExoPlayerPosition;
import unnamed.ExoPlayerSeek;
import unnamed.ExoPlayerSetMuted;
import unnamed.ExoPlayerSetNull;
import unnamed.ExoPlayerSetSurface;
import unnamed.ExoPlayerSetVolume;
import unnamed.ExoPlayerSubtitleClear;
import unnamed.ExoPlayerSubtitleDisable;
import unnamed.ExoPlayerSubtitleLoad;
import unnamed.FileMetadata;
import unnamed.FunctionAdapter;
import unnamed.LanguageMaps;
import unnamed.MediaPlayerHelperImpl;
import unnamed.MergingSourceFunction;
import unnamed.NumberFormats;
import unnamed.PlayerConfiguration;
import unnamed.PlayerEvent;
import unnamed.ResumePlaybackAction;
import unnamed.SelectReason;
import unnamed.StreamSettings;
import unnamed.SubtitleCuesUpdater;
import unnamed.TaskRunnable3;
import unnamed.TrackCompatibility;
import unnamed.TrackOverrideSupplier;
import unnamed.TrackType;

/**
 * Adapter from the app's BasePlayer to a media3 ExoPlayer. It creates the player and routes its
 * callbacks into updateState events. Most analytics and renderer callbacks are left empty.
 */
public final class ExoPlayer2 extends BasePlayer implements Player.Listener, VideoRendererEventListener, MetadataOutput,
        MediaSourceEventListener, AudioRendererEventListener, AudioCapabilitiesReceiver.Listener, AnalyticsListener {
    public static final ExoPlayer2Companion Companion = new ExoPlayer2Companion();
    /**
     * Process-wide cookie store shared by every instance. The constructor makes it the JVM default
     * CookieHandler, which HttpURLConnection, and so DefaultHttpDataSource, consults to store and
     * resend cookies across manifest and segment requests.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Reset to false at the top of start(), before the new source is loaded.
     */
    public boolean isStarted;
    /**
     * Set by start() from the metadata URL. When the metadata or its URL is null, this is the
     * parse of an empty string, which has no scheme and so takes the permission-check branch.
     */
    public Uri currentUri;
    /**
     * One meter serves the player, the adaptive track selector and every data source created with
     * a listener. Segment transfers therefore feed the same bitrate estimate that drives variant
     * switching.
     */
    public final DefaultBandwidthMeter bandwidthMeter;
    /**
     * Scratch holders that onTimelineChanged fills through getPeriod and getWindow. Reusing them
     * avoids an allocation per timeline change, but their contents are overwritten on every call,
     * so they are only meaningful inside that method.
     */
    public final Window window;
    public final Period period;
    /**
     * Builds readable track names from the parent view's resources.
     */
    public final DefaultTrackNameProvider subtitleStyle;
    /**
     * Holds at most one pending main-thread tracks update. set() disposes the previous Disposable,
     * so a burst of onTracksChanged calls leaves only the latest one scheduled, and release's
     * set(null) cancels whichever is still pending.
     */
    public final SerialDisposable callbackQueue;
    /**
     * Built once with the bandwidth listener attached and reused for progressive, HLS, DASH and
     * SmoothStreaming chunk loads, and for external subtitle loads. Manifest loads get separate
     * unmetered factories instead.
     */
    public final DefaultDataSource.Factory dataSourceFactory;
    /**
     * Registered in the constructor and unregistered in release. Because this object is its
     * listener, capability changes arrive in onAudioCapabilitiesChanged.
     */
    public final AudioCapabilitiesReceiver audioListener;
    /**
     * A soft reference lets the view be collected under memory pressure. clearSubtitles finds the
     * view again through parentView rather than reading this field.
     */
    public final SoftReference subtitleViewRef;
    /**
     * Read outside the command queue by selectTrack and selectTrackByLanguages to get the current
     * mapped track info. That info stays null until the player has made its first selection.
     */
    public final DefaultTrackSelector trackSelector;
    /**
     * Built once per instance. media3 does not allow a released player to be used again, so this
     * adapter cannot play again after release().
     */
    public final ExoPlayer player;
    /**
     * Wraps the player. Commands go in as task objects through execute or executeDelayed, and
     * reads go through executeAndGet with a label and a fallback value.
     */
    public final CommandQueue commandQueue;

    static {
        // Cookies are accepted only when their domain matches the server that sent them, so
        // cross-domain cookies set by a stream server are dropped.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Requires getContext() to be an Activity whose layout holds a subtitle_view; the casts and
     * the style calls below fail otherwise. The steps are ordered: the bandwidth meter must exist
     * before createDataSourceFactory(true) attaches it as listener. The track selector and meter
     * must also be built before the ExoPlayer builder receives them.
     */
    public ExoPlayer2(View parentView, MediaPlayerHelperImpl helper, PlayerConfiguration playerConfiguration) {
        super(parentView, helper, playerConfiguration);
        Context helperContext = helper.context;
        DefaultBandwidthMeter.Builder meterBuilder = new DefaultBandwidthMeter.Builder(helperContext);
        bandwidthMeter = meterBuilder.build();
        window = new Window();
        period = new Period();
        Resources resources = parentView.getResources();
        subtitleStyle = new DefaultTrackNameProvider(resources);
        callbackQueue = new SerialDisposable();
        dataSourceFactory = createDataSourceFactory(true);
        // The default handler is swapped only when it is not already this shared manager. Creating
        // several players therefore installs it once and keeps a single cookie store.
        CookieHandler handler = CookieHandler.getDefault();
        if (handler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        Activity activity = (Activity) getContext();
        // The receiver starts reporting capability changes at register(). release() must
        // unregister it to drop the system broadcast registration.
        audioListener = new AudioCapabilitiesReceiver(activity, this);
        audioListener.register();
        // findViewById returns null if the layout lacks the view, and the next call would then
        // throw. The two style calls apply the caption style and text size chosen in the system
        // accessibility settings.
        SubtitleView view = ((Activity) getContext()).findViewById(R.id.subtitle_view);
        view.setUserDefaultStyle();
        view.setUserDefaultTextSize();
        subtitleViewRef = new SoftReference<>(view);
        Context context = getContext();
        // Adaptive selection picks video variants from the bandwidth estimate the player gives the
        // selector, which here comes from the shared meter.
        AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(context, selectionFactory);
        // The initial parameters are applied once directly. They are then merged into the
        // selector's current parameters and set again.
        DefaultTrackSelector.Parameters.Builder initialBuilder = new DefaultTrackSelector.Parameters.Builder(context);
        // When no track fits the renderer's reported capabilities, the selector still picks one
        // instead of leaving that renderer without a track.
        initialBuilder.setExceedRendererCapabilitiesIfNecessary(true);
        DefaultTrackSelector.Parameters initialParameters = initialBuilder.build();
        trackSelector.setParameters(initialParameters);
        DefaultTrackSelector.Parameters currentParameters = trackSelector.getParameters();
        DefaultTrackSelector.Parameters.Builder mergedBuilder = currentParameters.buildUpon();
        mergedBuilder.setExceedRendererCapabilitiesIfNecessary(initialParameters.exceedRendererCapabilitiesIfNecessary);
        trackSelector.setParameters(mergedBuilder.build());
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context) {
            // External subtitles (createSubtitlesMediaSource) reach the text renderer as raw SubRip,
            // WebVTT, SSA or TTML samples, which media3 decodes only with its legacy decoding on.
            @Override
            protected void buildTextRenderers(Context context, TextOutput output, Looper looper, int mode, ArrayList<Renderer> out) {
                // super appends its text renderer last, and the cast on the next line relies on
                // that. A different renderer in that position would raise ClassCastException.
                super.buildTextRenderers(context, output, looper, mode, out);
                ((TextRenderer) out.get(out.size() - 1)).experimentalSetLegacyDecodingEnabled(true);
            }
        };
        // PREFER places extension renderers ahead of the platform MediaCodec renderers of the same
        // type, so an available extension decoder is tried first.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context, renderersFactory);
        // An ExoPlayer.Builder can be used only once: each setter checks that build has not
        // happened.
        builder.setTrackSelector(trackSelector);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        builder.setLoadControl(loadControl);
        builder.setBandwidthMeter(bandwidthMeter);
        player = builder.build();
        // This object is both Player.Listener and AnalyticsListener, so several events arrive
        // twice in different forms. For example, onTracksChanged acts in its analytics form, while
        // onPlaybackStateChanged and onCues act in their player forms.
        player.addListener(this);
        player.addAnalyticsListener(this);
        // Created only after the player is built and the listeners are attached. Every queued task
        // and executeAndGet read in this class goes through this one queue.
        commandQueue = new CommandQueue(player);
    }

    @Override
    public void attachSurface(Surface surface) {
        ExoPlayerAttachSurface task = new ExoPlayerAttachSurface(this, surface);
        commandQueue.execute(task);
    }

    @Override
    public final List getLibraryNames() {
        // One-element immutable list naming the native library reported to BasePlayer.
        return CollectionsKt.listOf("ffmpegJNI");
    }

    /**
     * Empties the on-screen subtitles directly, not through the command queue. The view is looked
     * up again on each call, and a missing view is skipped.
     */
    public final void clearSubtitles() {
        LogTree log = AppLogger.forest;
        log.tag("[player:exo]");
        log.d("clearSubtitles()");
        SubtitleView view = parentView.findViewById(R.id.subtitle_view);
        if (view != null) {
            // A null cue list clears whatever the view was showing.
            view.setCues(null);
        }
    }

    @Override
    public void detachSurface() {
        ExoPlayerSetNull task = new ExoPlayerSetNull(this);
        commandQueue.execute(task);
    }

    @Override
    public void enableSubtitles(boolean enabled) {
        // Only disabling does anything here: enableSubtitles(true) queues no task and changes no
        // state in this class.
        if (!enabled) {
            ExoPlayerSubtitleDisable task = new ExoPlayerSubtitleDisable(this);
            commandQueue.execute(task);
        }
    }

    @Override
    public int getBufferPercentage() {
        // The buffered position is in window time, the same scale as getDuration().
        long bufferedPosition = ((Number) commandQueue.executeAndGet("getBufferedPosition", new ExoPlayerPosition(this, 4), 0L)).longValue();
        // Example: 30000 ms buffered of 120000 ms gives 30000 * 100 / 120000 = 25; multiplying
        // before dividing keeps the integer result exact to the percent. A duration of 0, which is
        // also getDuration's fallback, yields 100. The result is clamped to 0..100 in case the
        // buffered position passes the end.
        long duration = getDuration();
        // buffered position as a percentage of the duration, 0 when either is unknown
        return bufferedPosition != C.TIME_UNSET && duration != C.TIME_UNSET
                ? duration == 0L ? 100 : Util.constrainValue((int) (bufferedPosition * 100L / duration), 0, 100) : 0;
    }

    @Override
    public long getCurrentPosition() {
        ExoPlayerPosition command = new ExoPlayerPosition(this, 0);
        Long defaultValue = 0L;
        return ((Number) commandQueue.executeAndGet("getCurrentPosition", command, defaultValue)).longValue();
    }

    @Override
    public long getDuration() {
        ExoPlayerPosition command = new ExoPlayerPosition(this, 1);
        Long defaultValue = 0L;
        return ((Number) commandQueue.executeAndGet("getDuration", command, defaultValue)).longValue();
    }

    @Override
    public boolean getMuted() {
        // The mode-3 read is taken as a float level, and anything below 0.5 counts as muted. The
        // fallback of 1.0, like a level of exactly 0.5, reports unmuted.
        ExoPlayerPosition command = new ExoPlayerPosition(this, 3);
        Float defaultValue = 1.0F;
        return ((Number) commandQueue.executeAndGet("isMuted()", command, defaultValue)).floatValue() < 0.5F;
    }

    @Override
    public int getSpeed() {
        // Speed is fixed at 1. setSpeed ignores its argument, so callers always see normal speed.
        return 1;
    }

    @Override
    public boolean getSupportsMute() {
        return true;
    }

    @Override
    public float getVolume() {
        // This reads the player directly, so unlike the queued getters it must
        // run on the player's thread.
        return player.getVolume();
    }

    @Override
    public boolean isPlaying() {
        ExoPlayerPosition command = new ExoPlayerPosition(this, 2);
        Boolean defaultValue = Boolean.FALSE;
        return (Boolean) commandQueue.executeAndGet("isPlaying", command, defaultValue);
    }

    @Override
    public void loadExternalSubtitles(String url) {
        // The base class handles the URL before the task is queued, so ExoPlayerSubtitleLoad runs
        // with whatever state super stored.
        super.loadExternalSubtitles(url);
        ExoPlayerSubtitleLoad task = new ExoPlayerSubtitleLoad(this);
        commandQueue.execute(task);
    }

    /**
     * Builds an HTTP-backed DefaultDataSource factory. With withListener true, both the HTTP layer
     * and the wrapper report transfers to the shared bandwidth meter; with false, neither does.
     * createMediaSource uses the unmetered form for DASH and SmoothStreaming manifests, so
     * manifest downloads stay out of the estimate.
     */
    public final DefaultDataSource.Factory createDataSourceFactory(boolean withListener) {
        Context context = getContext();
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        // The inherited ffmpegVersion string is sent as the User-Agent header on every HTTP
        // request from this factory.
        httpFactory.setUserAgent(ffmpegVersion);
        httpFactory.setTransferListener(withListener ? bandwidthMeter : null);
        // Connect and read timeouts are both 8000 ms. A stalled server fails the load after that,
        // and the load error policy then decides whether to retry.
        httpFactory.setConnectTimeoutMs(8000);
        httpFactory.setReadTimeoutMs(8000);
        // Allows redirects that switch between http and https, which HttpURLConnection refuses by
        // default.
        httpFactory.setAllowCrossProtocolRedirects(true);
        // DefaultDataSource serves file, asset and content URIs itself and hands http and https
        // URIs to the factory built above.
        DefaultDataSource.Factory factory = new DefaultDataSource.Factory(context, httpFactory);
        factory.setTransferListener(withListener ? bandwidthMeter : null);
        return factory;
    }

    public final MediaSource createMediaSource(Uri uri) {
        // inferContentType judges by the URI. An .mpd path gives DASH, an .ism path gives
        // SmoothStreaming and .m3u8 gives HLS. An rtsp scheme gives RTSP, and anything else, such
        // as .ts or .mp4, falls to the progressive branch.
        int type = Util.inferContentType(uri);
        MediaSource mediaSource;
        if (type != C.CONTENT_TYPE_DASH) {
            if (type != C.CONTENT_TYPE_SS) {
                if (type != C.CONTENT_TYPE_HLS) {
                    if (type != C.CONTENT_TYPE_RTSP) {
                        if (type != C.CONTENT_TYPE_OTHER) {
                            // loadMediaSource catches this IllegalStateException and reports
                            // EVENT_ERROR instead of loading.
                            throw new IllegalStateException("Unsupported type: " + type);
                        }
                        // Constant-bitrate seeking lets files without a seek index, such as some
                        // MP3 or ADTS streams, be seeked by assuming a fixed bitrate. The two TS
                        // flags split H.264 into access units when the stream lacks delimiters and
                        // let non-IDR keyframes count as sync points. MPEG-TS playback can then
                        // start without waiting for an IDR frame.
                        DefaultExtractorsFactory rawFramesSource = new DefaultExtractorsFactory();
                        rawFramesSource.setConstantBitrateSeekingEnabled(true);
                        rawFramesSource.setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS
                                | DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES);
                        // Default retry counts and back-off for failed progressive loads.
                        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                        // With no DRM, no clipping, no subtitles and unset live values, the item
                        // leaves these choices to the player's defaults.
                        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setMediaId("").build();
                        // The source uses the shared factory, whose bandwidth meter is notified of
                        // transfers. The last setting is 1048576 bytes (1 MiB).
                        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, rawFramesSource)
                                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                                .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
                    } else {
                        // RTSP playback needs media3's RTSP module, which this build has only as a
                        // stand-in that reports the stream as unsupported.
                        RtspMediaSource.Factory factory = new RtspMediaSource.Factory();
                        // Uses the same inherited user agent string as the HTTP factory.
                        factory.setUserAgent(ffmpegVersion);
                        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setMediaId("").build();
                        mediaSource = factory.createMediaSource(mediaItem);
                    }
                } else {
                    // HLS playback needs media3's HLS module, which this build has only as a
                    // stand-in that reports the stream as unsupported.
                    HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                    // The item carries the HLS MIME type explicitly alongside the URI.
                    MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setMediaId("")
                            .setMimeType("application/x-mpegURL").build();
                    mediaSource = factory.createMediaSource(mediaItem);
                }
            } else {
                DefaultSsChunkSource.Factory chunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                // Media chunks load through the metered shared factory, while the manifest uses an
                // unmetered one, so manifest refreshes do not skew the bandwidth estimate.
                DefaultDataSource.Factory manifestDataSource = createDataSourceFactory(false);
                SsMediaSource.Factory factory = new SsMediaSource.Factory(chunkSourceFactory, manifestDataSource);
                MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setMediaId("").build();
                mediaSource = factory.createMediaSource(mediaItem);
            }
        } else {
            DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
            // Same split as the SmoothStreaming branch: metered chunks and an unmetered manifest.
            // The item also carries the DASH MIME type.
            DefaultDataSource.Factory manifestDataSource = createDataSourceFactory(false);
            DashMediaSource.Factory factory = new DashMediaSource.Factory(chunkSourceFactory, manifestDataSource);
            MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setMediaId("")
                    .setMimeType("application/dash+xml").build();
            mediaSource = factory.createMediaSource(mediaItem);
        }
        return mediaSource;
    }

    public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {}

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {}

    @Override
    public void onAudioCodecError(EventTime eventTime, Exception audioCodecError) {}

    @Override
    @Deprecated
    public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {}

    @Override
    public void onAudioDecoderReleased(EventTime eventTime, String decoderName) {}

    @Override
    public void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {}

    @Override
    public void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {}

    @Deprecated
    public void onAudioInputFormatChanged(EventTime eventTime, Format format) {}

    @Override
    public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {}

    public void onAudioSessionIdChanged(int audioSessionId) {}

    @Override
    public void onAudioSinkError(EventTime eventTime, Exception audioSinkError) {}

    @Override
    public void onAudioTrackInitialized(EventTime eventTime, AudioTrackConfig audioTrackConfig) {}

    @Override
    public void onAudioTrackReleased(EventTime eventTime, AudioTrackConfig audioTrackConfig) {}

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}

    @Override
    public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {}

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded,
            long bitrateEstimate) {}

    @Override
    public void onCues(EventTime eventTime, CueGroup cueGroup) {}

    @Override
    public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {}

    public void onDeviceVolumeChanged(int volume, boolean muted) {}

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {}

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {}

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {}

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {}

    @Override
    @Deprecated
    public void onDrmSessionAcquired(EventTime eventTime) {}

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception error) {}

    @Override
    public void onDrmSessionReleased(EventTime eventTime) {}

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrameCount, long elapsedMs) {}

    @Override
    public void onEvents(Player player, AnalyticsListener.Events events) {}

    @Override
    public void onIsLoadingChanged(EventTime eventTime, boolean isLoading) {}

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {}

    @Override
    public void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {}

    @Override
    public void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {}

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            IOException error, boolean wasCanceled) {
        // Any load IOException maps to EVENT_HTTP_ERROR, including one that the load error policy
        // will retry. This event can therefore arrive while playback continues.
        updateState(PlayerEvent.EVENT_HTTP_ERROR);
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {}

    @Override
    @Deprecated
    public void onLoadingChanged(EventTime eventTime, boolean isLoading) {}

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {}

    @Override
    public void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {}

    @Override
    public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {}

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {}

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {}

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {}

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {}

    @Override
    public void onPlayerErrorChanged(EventTime eventTime, PlaybackException error) {}

    @Override
    public void onPlayerReleased(EventTime eventTime) {}

    @Override
    @Deprecated
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {}

    public void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {}

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onRenderedFirstFrame() {}

    public void onRepeatModeChanged(int repeatMode) {}

    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {}

    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}

    @Override
    @Deprecated
    public void onSeekStarted(EventTime eventTime) {}

    public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {}

    @Override
    public void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled) {}

    @Override
    public void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {}

    public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters parameters) {}

    @Override
    public void onTracksChanged(Tracks tracks) {}

    @Override
    public void onUpstreamDiscarded(int trackType, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {}

    @Override
    public void onVideoCodecError(EventTime eventTime, Exception videoCodecError) {}

    @Override
    @Deprecated
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {}

    @Override
    public void onVideoDecoderReleased(EventTime eventTime, String decoderName) {}

    @Override
    public void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {}

    @Override
    public void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {}

    @Override
    public void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {}

    @Deprecated
    public void onVideoInputFormatChanged(EventTime eventTime, Format format) {}

    @Override
    @Deprecated
    public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {}

    @Override
    public void onVolumeChanged(float volume) {}

    /**
     * Builds a side-loaded subtitle source from settings.subtitlesUrl, or returns empty when that
     * URL is empty. The MIME type comes from the extension of the URL's last path segment and
     * decides which subtitle format the text renderer decodes.
     */
    public final Optional createSubtitlesMediaSource(StreamSettings settings) {
        AppLogger.forest.d("getSubtitlesMediaSource(%s)", settings);
        String url = settings.subtitlesUrl;
        if (url.length() == 0) {
            return Optional.empty();
        }
        Uri uri = Uri.parse(url);
        List<String> pathSegments = uri.getPathSegments();
        // drop keeps only the last path segment, or none when the path is empty. With none, no
        // extension is found and the SubRip default stays.
        Iterable lastSegments = CollectionsKt.drop(pathSegments, Math.max(0, pathSegments.size() - 1));
        ArrayList extensions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lastSegments, 10));
        for (String segment : (Iterable<String>) lastSegments) {
            int length = segment.length();
            // The extension is everything after the first dot. subs.vtt gives vtt, while
            // movie.en.vtt gives en.vtt, which matches nothing below. A segment with no dot yields
            // the whole segment, because indexOf returns -1 and substring then starts at 0.
            int dot = segment.indexOf('.');
            int afterDot = dot + 1;
            String extension;
            // A trailing dot, as in name., fails this test and keeps the dot itself as the
            // extension.
            if (afterDot < length) {
                extension = segment.substring(afterDot);
            } else {
                extension = segment.substring(dot);
            }
            extensions.add(extension);
        }
        // first non-empty extension
        Iterator iterator = extensions.iterator();
        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (((String) candidate).length() <= 0);
        String ext = (String) candidate;
        // SubRip is the fallback for srt, for unmatched extensions and for URLs without any
        // extension.
        String mimeType = "application/x-subrip";
        if (ext != null) {
            AppLogger.forest.d("ext: %s", ext);
            // Matching is case-sensitive: ass gives SSA, vtt gives WebVTT and ttml gives TTML. SRT
            // or VTT in upper case keep the SubRip default.
            switch (ext.hashCode()) {
                case 96897:
                    if (!ext.equals("ass")) {
                        break;
                    }
                    mimeType = "text/x-ssa";
                    break;
                case 114165:
                    {
                        ext.equals("srt");
                        break;
                    }
                case 117110:
                    if (!ext.equals("vtt")) {
                        break;
                    }
                    mimeType = "text/vtt";
                    break;
                case 3570719:
                    if (!ext.equals("ttml")) {
                        break;
                    }
                    mimeType = "application/ttml+xml";
                    break;
                default:
                    break;
            }
        }
        // The Format only carries the MIME type into the configuration. mimeType is always
        // non-null here, so the exception below cannot fire. Language and label are never set, so
        // both stay null.
        Format.Builder formatBuilder = new Format.Builder();
        formatBuilder.setSampleMimeType(mimeType);
        Format format = formatBuilder.build();
        MediaItem.SubtitleConfiguration.Builder subtitleBuilder = new MediaItem.SubtitleConfiguration.Builder(uri);
        String sampleMimeType = format.sampleMimeType;
        if (sampleMimeType == null) {
            throw new IllegalArgumentException("MIME type not set");
        }
        subtitleBuilder.setMimeType(sampleMimeType);
        subtitleBuilder.setLanguage(format.language);
        subtitleBuilder.setLabel(format.label);
        MediaItem.SubtitleConfiguration subtitleConfiguration = subtitleBuilder.build();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        // Treating load errors as end of stream means a failed subtitle download ends the subtitle
        // track instead of failing the merged playback. TIME_UNSET leaves the subtitle duration
        // unknown.
        SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                .setLoadErrorHandlingPolicy(loadErrorPolicy).setTreatLoadErrorsAsEndOfStream(true)
                .createMediaSource(subtitleConfiguration, C.TIME_UNSET);
        AppLogger.forest.i("Subtitle media source created: %s -> %s", uri.toString(), subtitleSource);
        return Optional.of(subtitleSource);
    }

    @Override
    public void pause() {
        ExoPlayerPause task = new ExoPlayerPause(this);
        commandQueue.execute(task);
    }

    /**
     * Maps the app's TrackType to a media3 track type and queues a TrackOverrideSupplier to run
     * 100 ms later on the command queue. An unmatched TrackType becomes -1 and is still passed on
     * to the supplier.
     */
    public final void selectTrack(TrackType type, int index) {
        int rendererType = C.TRACK_TYPE_VIDEO;
        switch (type) {
            case VIDEO:
                break;
            case AUDIO:
                rendererType = C.TRACK_TYPE_AUDIO;
                break;
            case SUBTITLES:
                rendererType = C.TRACK_TYPE_TEXT;
                break;
            default:
                rendererType = -1;
                break;
        }
        // Returns without queueing anything until the selector has mapped tracks, which happens
        // only after a source has been prepared.
        if (trackSelector.getCurrentMappedTrackInfo() == null) {
            return;
        }
        Duration duration = Duration.ofMillis(100L);
        TrackOverrideSupplier supplier = new TrackOverrideSupplier(this, rendererType, index, type);
        // The label is change track, and Unit is the result value given to executeDelayed for this
        // call.
        commandQueue.executeDelayed("change track", duration, supplier, Unit.INSTANCE);
    }

    /**
     * Selects one track of the given media3 track type, preferring primaryLang and then
     * secondaryLang, by writing a selection override into the track selector. It runs on the
     * caller's thread and reads the player directly.
     */
    public final void selectTrackByLanguages(int type, String primaryLang, String secondaryLang) {
        HashMap locales = LanguageMaps.LOCALES;
        // Language codes are looked up in LanguageMaps.LOCALES. An unknown code falls back to the
        // device default locale, so an unmapped secondary language means the system language.
        Locale primaryLocale = Optional.ofNullable((Locale) locales.get(primaryLang))
                .orElse(Locale.getDefault());
        Locale secondaryLocale = Optional.ofNullable((Locale) locales.get(secondaryLang))
                .orElse(Locale.getDefault());
        AppLogger.forest.d("locales: { primary: '%s', secondary: '%s' }", primaryLocale, secondaryLocale);
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        int rendererCount = mappedTrackInfo.getRendererCount();
        for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
            // getRendererType is a player call made outside the command queue, so this method must
            // run on the player's application thread.
            if (player.getRendererType(rendererIndex) == type) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                int primaryTrackIndex = -1;
                int secondaryTrackIndex = -1;
                int primaryGroupIndex = -1;
                int secondaryGroupIndex = -1;
                // look for supported tracks in the primary and secondary languages
                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    TrackGroup group = trackGroups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                        Format format = group.getFormat(trackIndex);
                        String language = format.language;
                        if (language != null && language.length() != 0) {
                            // The mask 7 keeps the format-support bits of the capability flags.
                            // Only HANDLED becomes SUPPORTED, so tracks that exceed capabilities
                            // or are unsupported are not chosen here.
                            int support = mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) & 7;
                            if ((support != C.FORMAT_UNSUPPORTED_TYPE && support != C.FORMAT_UNSUPPORTED_SUBTYPE
                                    && support != C.FORMAT_UNSUPPORTED_DRM
                                    ? support != C.FORMAT_EXCEEDS_CAPABILITIES ? support != C.FORMAT_HANDLED
                                    ? TrackCompatibility.NOT_SUPPORTED
                                    : TrackCompatibility.SUPPORTED
                                    : TrackCompatibility.FORMAT_EXCEEDS_CAPABILITIES
                                    : TrackCompatibility.NOT_SUPPORTED) == TrackCompatibility.SUPPORTED) {
                                // Locale.equals compares language, country and variant. A track
                                // tagged en therefore matches only a map locale that has no
                                // country.
                                Locale locale = new Locale(language);
                                AppLogger.forest.d("try locale: %s", locale);
                                if (Intrinsics.areEqual(locale, primaryLocale)) {
                                    primaryTrackIndex = trackIndex;
                                    // Group indexes are stored plus one so that 0 can mean not
                                    // found. A later matching track overwrites an earlier one, so
                                    // the last match wins.
                                    primaryGroupIndex = groupIndex + 1;
                                }
                                if (Intrinsics.areEqual(locale, secondaryLocale)) {
                                    secondaryTrackIndex = trackIndex;
                                    secondaryGroupIndex = groupIndex + 1;
                                }
                            }
                        }
                    }
                }
                // Fallbacks are chosen separately for the track and the group. Example: with no
                // primary match and a secondary match at group 2, track 0, primaryTrackIndex
                // becomes 0 and primaryGroupIndex 3. The override below then targets group 2,
                // track 0.
                if (primaryTrackIndex <= -1) {
                    primaryTrackIndex = secondaryTrackIndex;
                }
                if (primaryGroupIndex <= 0) {
                    if (secondaryGroupIndex < 1) {
                        // When neither language is found, the group defaults to 1, but the track
                        // index stays -1 and no override is made.
                        primaryGroupIndex = 1;
                    } else {
                        primaryGroupIndex = secondaryGroupIndex;
                    }
                }
                SelectionOverride override;
                if (primaryTrackIndex > -1) {
                    AppLogger.forest.d("Found track index: %d, group index: %d", primaryTrackIndex,
                            primaryGroupIndex);
                    // Subtracting one turns the stored group index back into the real group
                    // position.
                    override = new SelectionOverride(primaryGroupIndex - 1, new int[]{primaryTrackIndex}, 0);
                } else {
                    AppLogger.forest.d("track for languages (%s, %s) not selected. trackIndex == -1", primaryLang,
                            secondaryLang);
                    override = null;
                }
                // When no track matched, the current selection is left as it is.
                if (override == null) {
                    AppLogger.forest.d("track not found. Do nothing");
                    // This return leaves the whole method, so later renderers of the same type are
                    // not examined.
                    return;
                }
                DefaultTrackSelector.Parameters parameters;
                // The override is applied to a copy built from the current parameters, so other
                // settings are kept.
                parameters = trackSelector.getParameters();
                DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                // The override is keyed to this renderer and these exact track groups. media3
                // stops applying it once a new source brings different groups.
                builder.setSelectionOverride(rendererIndex, trackGroups, override);
                trackSelector.setParameters(builder.build());
            }
        }
    }

    /**
     * Tears down in order: cancel the pending tracks callback, remove the surface callback, stop
     * the media session and unregister the audio receiver. It then releases the player and clears
     * the surface. player.release() runs before clearSurface(), so the player has stopped
     * rendering when the surface is cleared.
     */
    @Override
    public void release() {
        // Disposing here keeps a late TaskRunnable3 from running against a released player.
        callbackQueue.set(null);
        removeSurfaceCallback();
        stopMediaSession();
        try {
            AppLogger.forest.d("Disable audio listener");
            if (audioListener != null) {
                audioListener.unregister();
            }
        } catch (IllegalArgumentException e) {
            AppLogger.forest.e(e);
        }
        // The player releases its renderers, its audio focus and the surface it created itself.
        // Surfaces supplied from outside are only cleared.
        player.release();
        clearSurface();
    }

    @Override
    public void resume() {
        ResumePlaybackAction task = new ResumePlaybackAction(this);
        commandQueue.execute(task);
    }

    /**
     * Builds the source for getVideoUrl(), merges in an external subtitle source when the stream
     * settings name one, and hands the result to an ExoPlayerLoadSource task. If no source can be
     * built, it reports EVENT_ERROR and loads nothing.
     */
    public final void loadMediaSource(ExoPlayer exoPlayer, boolean isVideo, boolean exactSeeking) {
        StreamSettings streamSettings = getStreamSettings();
        Optional optional;
        try {
            Uri uri = Uri.parse(getVideoUrl());
            MediaSource video = createMediaSource(uri);
            Optional subtitles = createSubtitlesMediaSource(streamSettings);
            MergingSourceFunction merger = new MergingSourceFunction(video);
            // When subtitles are present, map combines them with the video source through
            // MergingSourceFunction. An empty Optional leaves the video source alone.
            MediaSource mediaSource = (MediaSource) subtitles.map(new FunctionAdapter(3, merger)).orElse(video);
            optional = Optional.of(mediaSource);
        } catch (IllegalStateException e) {
            AppLogger.forest.e(e);
            optional = Optional.empty();
        }
        if (optional.isPresent()) {
            // The loader takes exactSeeking before isVideo, the reverse of this method's parameter
            // order.
            ExoPlayerLoadSource loader = new ExoPlayerLoadSource(exoPlayer, exactSeeking, isVideo);
            optional.ifPresent(new ConsumerAdapter(4, loader));
        } else {
            AppLogger.forest.e("media source not found");
            updateState(PlayerEvent.EVENT_ERROR);
        }
    }

    @Override
    public void seekTo(long position) {
        ExoPlayerSeek task = new ExoPlayerSeek(this, position);
        commandQueue.execute(task);
    }

    @Override
    public void selectAudioLanguage(String primary, String secondary) {
        // Audio and subtitle language choice both use selectTrackByLanguages, keyed by the media3
        // audio or text track type.
        selectTrackByLanguages(C.TRACK_TYPE_AUDIO, primary, secondary);
    }

    @Override
    public void selectSubtitlesLanguage(String primary, String secondary) {
        selectTrackByLanguages(C.TRACK_TYPE_TEXT, primary, secondary);
    }

    /**
     * Records in the registry why the track is being changed, then queues the switch. The result
     * is always an empty Optional, and types other than VIDEO, AUDIO and SUBTITLES do nothing.
     */
    @Override
    public Optional selectTrackForType(TrackType trackType, int index, SelectReason reason) {
        switch (trackType) {
            case VIDEO:
                // The reason is written under the registry's lock, so other code that synchronizes
                // on trackRegistry sees a consistent value.
                synchronized (trackRegistry) {
                    trackRegistry.videoTracks.setReason(reason);
                }
                commandQueue.execute(new ExoPlayer2TrackAction(this, trackType, index));
                break;
            case AUDIO:
                synchronized (trackRegistry) {
                    trackRegistry.audioTracks.setReason(reason);
                }
                commandQueue.execute(new ExoPlayer2TrackAction(this, trackType, index));
                break;
            case SUBTITLES:
                synchronized (trackRegistry) {
                    trackRegistry.subtitleTracks.setReason(reason);
                }
                commandQueue.execute(new ExoPlayer2TrackAction(this, trackType, index));
                break;
            default:
                break;
        }
        return Optional.empty();
    }

    @Override
    public void setMuted(boolean muted) {
        LogTree log = AppLogger.forest;
        log.tag("[player:exo]");
        log.v("setMuted(%s)", muted);
        ExoPlayerSetMuted task = new ExoPlayerSetMuted(this, muted);
        commandQueue.execute(task);
    }

    @Override
    public void setVolume(float volume) {
        ExoPlayerSetVolume task = new ExoPlayerSetVolume(this, volume);
        commandQueue.execute(task);
    }

    @Override
    public void start() {
        // Emits EVENT_PREPARING first, then resolves the URL from metadata(), starts the media
        // session and either loads the source or requests storage permission.
        updateState(PlayerEvent.EVENT_PREPARING);
        isStarted = false;
        FileMetadata metadata = metadata();
        String url;
        if (metadata == null || (url = metadata.url) == null) {
            url = "";
        }
        this.currentUri = Uri.parse(url);
        startMediaSession();
        String scheme = currentUri.getScheme();
        // Network and other non-file schemes load at once, while a file URI or a URL with no
        // scheme loads only if READ_EXTERNAL_STORAGE is granted. Example: an http URL loads
        // directly, but a bare path such as /sdcard/a.ts has no scheme and needs the permission.
        // Without it, permission is requested with code 0 and nothing loads, so playback needs
        // another start() call.
        if (!TextUtils.isEmpty(scheme) && !"file".equals(scheme)
                || ((Activity) getContext()).checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            LogTree log = AppLogger.forest;
            log.tag("[player:exo]");
            log.d("preparePlayer(%s)", Boolean.TRUE);
            Optional surface = getSurface();
            ExoPlayerSetSurface surfaceSetter = new ExoPlayerSetSurface(this);
            // Applied only when getSurface() returns one. Without a surface, the source still
            // loads.
            surface.ifPresent(new ConsumerAdapter(5, surfaceSetter));
            // The arguments are isVideo = true and exactSeeking = true.
            loadMediaSource(player, true, true);
        } else {
            ((Activity) getContext()).requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
        }
    }

    @Override
    public void stop() {
        // The base stop runs first, and a queued task then clears the subtitles.
        super.stop();
        ExoPlayerSubtitleClear task = new ExoPlayerSubtitleClear(this);
        commandQueue.execute(task);
    }

    @Override
    public int videoHeight() {
        // Both dimension getters read the video format through the queue. With no format, for
        // example on an audio-only stream, they return 0.
        Format format = (Format) commandQueue.executeAndGet("getVideoFormat", new ExoPlayerPosition(this, 5), null);
        return format != null ? format.height : 0;
    }

    @Override
    public int videoWidth() {
        Format format = (Format) commandQueue.executeAndGet("getVideoFormat", new ExoPlayerPosition(this, 5), null);
        return format != null ? format.width : 0;
    }

    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

    @Override
    public void onAudioCodecError(Exception audioCodecError) {}

    @Override
    public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {}

    @Override
    public void onAudioDecoderReleased(String decoderName) {}

    @Override
    public void onAudioDisabled(DecoderCounters counters) {}

    @Override
    public void onAudioEnabled(DecoderCounters counters) {}

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format,
            DecoderReuseEvaluation decoderReuseEvaluation) {}

    @Override
    public void onAudioPositionAdvancing(EventTime eventTime, long playoutStartSystemTimeMs) {}

    public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {}

    @Override
    public void onAudioSinkError(Exception audioSinkError) {}

    @Override
    public void onAudioTrackInitialized(AudioTrackConfig audioTrackConfig) {}

    @Override
    public void onAudioTrackReleased(AudioTrackConfig audioTrackConfig) {}

    @Override
    public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs,
            long elapsedSinceLastFeedMs) {}

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {}

    @Override
    @Deprecated
    public void onCues(EventTime eventTime, List cues) {}

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    @Override
    public void onDeviceVolumeChanged(EventTime eventTime, int volume, boolean muted) {}

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {}

    @Override
    public void onDrmSessionAcquired(EventTime eventTime, int state) {}

    @Override
    public void onEvents(Player player, Player.Events events) {}

    @Override
    public void onIsLoadingChanged(boolean isLoading) {}

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}

    @Override
    public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}

    @Override
    public void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        updateState(PlayerEvent.EVENT_HTTP_ERROR);
    }

    @Override
    public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {}

    public void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long maxSeekToPreviousPositionMs) {}

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    public void onMetadata(Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame frame = (TextInformationFrame) entry;
            } else if (entry instanceof UrlLinkFrame) {
                UrlLinkFrame frame = (UrlLinkFrame) entry;
            } else if (entry instanceof PrivFrame) {
                PrivFrame frame = (PrivFrame) entry;
            } else if (entry instanceof GeobFrame) {
                GeobFrame frame = (GeobFrame) entry;
            } else if (entry instanceof ApicFrame) {
                ApicFrame frame = (ApicFrame) entry;
            } else if (entry instanceof CommentFrame) {
                CommentFrame frame = (CommentFrame) entry;
            } else if (entry instanceof Id3Frame) {
                Id3Frame frame = (Id3Frame) entry;
            } else if (entry instanceof EventMessage) {
                EventMessage message = (EventMessage) entry;
            }
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    /**
     * Maps media3 states to PlayerEvents: IDLE gives EVENT_NONE, BUFFERING gives EVENT_BUFFERING
     * and ENDED gives EVENT_EOF. READY gives EVENT_PLAY_START or EVENT_PAUSED, and any other value
     * emits nothing.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState != Player.STATE_IDLE) {
            if (playbackState != Player.STATE_BUFFERING) {
                if (playbackState != Player.STATE_READY) {
                    if (playbackState == Player.STATE_ENDED) {
                        updateState(PlayerEvent.EVENT_EOF);
                    }
                } else {
                    // READY alone does not mean playing: playWhenReady must also be set, and there
                    // must be no suppression reason. Example: READY with playWhenReady false, or
                    // suppressed by a transient loss of audio focus, reports EVENT_PAUSED.
                    if (player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady()) {
                        if (player.getPlaybackSuppressionReason() == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
                            AppLogger.forest.d("player is playing");
                            updateState(PlayerEvent.EVENT_PLAY_START);
                            return;
                        }
                    }
                    AppLogger.forest.d("paused");
                    updateState(PlayerEvent.EVENT_PAUSED);
                }
            } else {
                updateState(PlayerEvent.EVENT_BUFFERING);
            }
        } else {
            updateState(PlayerEvent.EVENT_NONE);
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) {}

    /**
     * Logs the error with a readable code name, then maps it. Falling behind a live window is
     * recovered in place, I/O errors become EVENT_HTTP_ERROR, and every other code becomes
     * EVENT_ERROR.
     */
    @Override
    public void onPlayerError(PlaybackException exception) {
        LogTree log = AppLogger.forest;
        Object[] args = new Object[3];
        args[0] = exception.getMessage();
        int errorCode = exception.errorCode;
        String codeName;
        // This switch only names the code for the log line; the switch after it decides the
        // outcome.
        switch (errorCode) {
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED:
                codeName = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                break;
            case PlaybackException.ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED:
                codeName = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                break;
            case PlaybackException.ERROR_CODE_UNSPECIFIED:
                codeName = "ERROR_CODE_UNSPECIFIED";
                break;
            case PlaybackException.ERROR_CODE_REMOTE_ERROR:
                codeName = "ERROR_CODE_REMOTE_ERROR";
                break;
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                codeName = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                break;
            case PlaybackException.ERROR_CODE_TIMEOUT:
                codeName = "ERROR_CODE_TIMEOUT";
                break;
            case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                codeName = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                break;
            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                codeName = "ERROR_CODE_IO_UNSPECIFIED";
                break;
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                codeName = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                break;
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                codeName = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                break;
            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                codeName = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                break;
            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                codeName = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                break;
            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                codeName = "ERROR_CODE_IO_FILE_NOT_FOUND";
                break;
            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
                codeName = "ERROR_CODE_IO_NO_PERMISSION";
                break;
            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                codeName = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                break;
            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                codeName = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                break;
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                codeName = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                break;
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                codeName = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                break;
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                codeName = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                break;
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                codeName = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                break;
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                codeName = "ERROR_CODE_DECODER_INIT_FAILED";
                break;
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                codeName = "ERROR_CODE_DECODER_QUERY_FAILED";
                break;
            case PlaybackException.ERROR_CODE_DECODING_FAILED:
                codeName = "ERROR_CODE_DECODING_FAILED";
                break;
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                codeName = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                break;
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                codeName = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                break;
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
                codeName = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                break;
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                codeName = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                break;
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED:
                codeName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                break;
            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
                codeName = "ERROR_CODE_DRM_UNSPECIFIED";
                break;
            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                codeName = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                break;
            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
                codeName = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                break;
            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
                codeName = "ERROR_CODE_DRM_CONTENT_ERROR";
                break;
            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
                codeName = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                break;
            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
                codeName = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                break;
            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
                codeName = "ERROR_CODE_DRM_SYSTEM_ERROR";
                break;
            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
                codeName = "ERROR_CODE_DRM_DEVICE_REVOKED";
                break;
            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                codeName = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                break;
            default:
                // Codes from 1000000 up are the range media3 reserves for app-defined errors. Any
                // other unlisted code is labelled invalid.
                codeName = errorCode >= 1000000 ? "custom error code" : "invalid error code";
                break;
        }
        args[1] = codeName;
        args[2] = errorCode;
        log.e("Stream error: %s, error code name: %s, code: %s", args);
        // The first group of cases breaks to the EVENT_ERROR call at the end. Codes not listed
        // reach the same event through default, including the video frame processor errors, the
        // offload write error and custom codes.
        switch (exception.errorCode) {
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
            case PlaybackException.ERROR_CODE_UNSPECIFIED:
            case PlaybackException.ERROR_CODE_REMOTE_ERROR:
            case PlaybackException.ERROR_CODE_TIMEOUT:
            case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
            case PlaybackException.ERROR_CODE_DECODING_FAILED:
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                break;
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                {
                    // behind the live window: jump back to the live edge and prepare again
                    log.w("Resume playback");
                    // TIME_UNSET selects the current item's default position. No error event is
                    // sent for this case.
                    player.seekTo(player.getCurrentMediaItemIndex(), C.TIME_UNSET);
                    player.prepare();
                    return;
                }
            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                // Network, HTTP status, permission and file errors share EVENT_HTTP_ERROR, which
                // onLoadError also sends.
                updateState(PlayerEvent.EVENT_HTTP_ERROR);
                return;
            default:
                updateState(PlayerEvent.EVENT_ERROR);
                return;
        }
        updateState(PlayerEvent.EVENT_ERROR);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {}

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}

    @Override
    @Deprecated
    public void onPositionDiscontinuity(EventTime eventTime, int reason) {}

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {}

    public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {}

    public void onSeekBackIncrementChanged(EventTime eventTime, long seekBackIncrementMs) {}

    public void onSeekForwardIncrementChanged(EventTime eventTime, long seekForwardIncrementMs) {}

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

    @Override
    public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {}

    /**
     * Logs a summary of the new timeline: the counts, then at most three periods and three
     * windows, with an ellipsis line after each list when more exist. Durations print in seconds
     * through NumberFormats.DECIMAL, or as ? when unknown.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        int periodCount = timeline.getPeriodCount();
        int windowCount = timeline.getWindowCount();
        AppLogger.forest.d("sourceInfo [periodCount=%d, windowCount=%d", periodCount, windowCount);
        int periodsToLog = periodCount > 3 ? 3 : periodCount;
        int i = 0;
        while (true) {
            String durationText = "?";
            if (i >= periodsToLog) {
                break;
            }
            timeline.getPeriod(i, period, false);
            LogTree log = AppLogger.forest;
            Object[] args = new Object[1];
            // usToMs keeps TIME_UNSET unchanged, so an unknown duration prints ?. Example:
            // 90500000 µs becomes 90500 ms, and 90.5 seconds is passed to the formatter.
            long durationMs = Util.usToMs(period.durationUs);
            if (durationMs != C.TIME_UNSET) {
                durationText = NumberFormats.DECIMAL.format(durationMs / 1000.0F);
            }
            args[0] = durationText;
            log.d("  period [%s]", args);
            i++;
        }
        if (periodCount > 3) {
            AppLogger.forest.d("  ...");
        }
        int windowsToLog = windowCount > 3 ? 3 : windowCount;
        for (int j = 0; j < windowsToLog; j++) {
            timeline.getWindow(j, window);
            LogTree log = AppLogger.forest;
            Object[] args = new Object[3];
            long durationMs = Util.usToMs(window.durationUs);
            String durationText;
            if (durationMs == C.TIME_UNSET) {
                durationText = "?";
            } else {
                durationText = NumberFormats.DECIMAL.format(durationMs / 1000.0F);
            }
            args[0] = durationText;
            args[1] = window.isSeekable;
            // Each window line lists its duration, isSeekable and isDynamic.
            args[2] = window.isDynamic;
            log.d("  window [%s, %s, %s]", args);
        }
        if (windowCount > 3) {
            AppLogger.forest.d("  ...");
        }
        AppLogger.forest.d("]");
    }

    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}

    @Override
    public void onTracksChanged(EventTime eventTime, Tracks tracksInfo) {
        // TaskRunnable3 processes the tracks on the Android main thread. Storing its Disposable in
        // callbackQueue cancels any earlier run that has not started yet, and release cancels the
        // last one.
        Disposable task = AndroidSchedulers.mainThread().scheduleDirect(new TaskRunnable3(2, this, tracksInfo));
        callbackQueue.set(task);
    }

    @Override
    public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {}

    @Override
    public void onVideoCodecError(Exception videoCodecError) {}

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {}

    @Override
    public void onVideoDecoderReleased(String decoderName) {}

    @Override
    public void onVideoDisabled(DecoderCounters counters) {}

    @Override
    public void onVideoEnabled(DecoderCounters counters) {}

    @Override
    public void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {}

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format,
            DecoderReuseEvaluation decoderReuseEvaluation) {}

    @Override
    public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {}

    @Override
    public void onVolumeChanged(EventTime eventTime, float volume) {}

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {}

    @Deprecated
    public void onAudioInputFormatChanged(Format format) {}

    @Override
    @Deprecated
    public void onCues(List cues) {}

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, PositionInfo oldPosition, PositionInfo newPosition,
            int reason) {}

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {
        // The first rendered frame also reports EVENT_PLAY_START, which can repeat the event
        // already sent on reaching READY.
        updateState(PlayerEvent.EVENT_PLAY_START);
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {}

    @Deprecated
    public void onVideoInputFormatChanged(Format format) {}

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // A new video size makes the base class recompute the surface layout.
        changeSurfaceSize();
    }

    @Override
    public void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {}

    @Override
    public void onCues(CueGroup cueGroup) {
        // Cues from the text renderer reach the subtitle view through the command queue rather
        // than being set here.
        SubtitleCuesUpdater task = new SubtitleCuesUpdater(this, cueGroup);
        commandQueue.execute(task);
    }

    @Override
    public void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}

    @Override
    public void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {}

    @Override
    public int getDisabledTrackId() {
        // Fixed at -1; nothing in this class keeps a disabled track id.
        return -1;
    }

    @Override
    public String getSubtitlesEncoding() {
        // Fixed at utf-8. setSubtitlesEncoding does not store its argument, so this value never
        // changes.
        return "utf-8";
    }

    public void onCreate() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {}

    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    public void onStart() {}

    @Override
    public void setSpeed(int speed) {}

    @Override
    public void setSubtitlesEncoding(String encoding) {}

    @Override
    public boolean supportsNativeVolume() {
        // Matches setVolume and getVolume, which act on the player's own volume.
        return true;
    }

    public void updateVideoSettings() {}
}
