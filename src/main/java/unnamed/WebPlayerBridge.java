/*
 * Exposes a video player to JavaScript in a WebView. Each @JavascriptInterface getter reads the
 * current Player, the volume control or stored config, and returns a primitive or a JSON string
 * built by BridgeJson; when no player is present it falls back to a fixed default. Setters either
 * write config keys or forward the request to the Player. Play, fullscreen and viewport changes
 * run as coroutines under runBlocking, so the JavaScript call waits for them to finish. onStart
 * launches a media-status collector into playJob and onDestroy cancels it, so the collector lives
 * only between those two lifecycle calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import java.util.Optional;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class WebPlayerBridge extends WebBridgeBase {
    public static final int DEFAULT_VIDEO_WINDOW_MODE = 0;
    /**
     * Job of the media-status collector started in onStart; it stays null until then and is
     * cancelled in onDestroy.
     */
    public Job playJob;
    /**
     * Capability flags fixed in the constructor and returned unchanged by
     * GETTER_JSON_capabilities.
     */
    public final PlayerSettings settings;
    public final PlayerStatistics statistics;

    public WebPlayerBridge(ChromaKeyPlayerHolder webView) {
        super(webView);
        // Only playback, pause and seek are advertised. This matches the constant getters: speed
        // is 1, loop is false, and the 3D, Dolby Digital and video window modes are 0.
        PlayerSettings capabilities = new PlayerSettings();
        capabilities.supportsPlayback = true;
        capabilities.supportsPause = true;
        capabilities.supportsSeek = true;
        capabilities.supportsSpeed = false;
        capabilities.supportsLoop = false;
        capabilities.supports3D = false;
        capabilities.supportsDolbyDigital = false;
        capabilities.supportsVideoWindowMode = false;
        this.settings = capabilities;
        this.statistics = new PlayerStatistics();
    }

    public final void dispatchScript(String script) {
        // The script is evaluated only while the WebView is present; with an empty optional the
        // call does nothing.
        Optional webView = getWebViewOptional();
        EvaluateScriptAction action = new EvaluateScriptAction(this, script);
        webView.ifPresent(new ConsumerAdapter(27, action));
    }

    @JavascriptInterface
    public final String GETTER_JSON_HLSInfo() {
        return BridgeJson.toJson(new HlsInfo());
    }

    @JavascriptInterface
    public final String GETTER_JSON_audioLanguages() {
        // Always a two-element list, primary first, read from the same keys that the
        // single-language getters and setters use.
        String[] languages = new String[2];
        languages[0] = getConfigAccessor().getString("pri_audio_lang", "");
        languages[1] = getConfigAccessor().getString("sec_audio_lang", "");
        return BridgeJson.toJson(Arrays.asList(languages));
    }

    @JavascriptInterface
    public final String GETTER_JSON_audioTracks() {
        Player player = getVideoView();
        List audioPIDs;
        List tracks;
        // A missing player and a null PID list both give an empty JSON array rather than null.
        if (player != null && (audioPIDs = player.getAudioPIDs()) != null) {
            Iterable iterable = (Iterable) audioPIDs;
            // Pre-sizes the result to the source collection's size, or to 10 when that size is not
            // known.
            ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            tracks = result;
            for (TrackInfo track : (Iterable<TrackInfo>) iterable) {
                result.add(new AudioTrackJson(track.trackId, track.name, track.languages));
            }
        } else {
            tracks = null;
        }
        return BridgeJson.toJson(tracks == null ? Collections.emptyList() : tracks);
    }

    @JavascriptInterface
    public final String GETTER_JSON_capabilities() {
        return BridgeJson.toJson(this.settings);
    }

    @JavascriptInterface
    public final String GETTER_JSON_metadataInfo() {
        return "{}";
    }

    @JavascriptInterface
    public final String GETTER_JSON_speeds() {
        return BridgeJson.toJson(Collections.singletonList(1.0F));
    }

    @JavascriptInterface
    public final String GETTER_JSON_statistics() {
        return BridgeJson.toJson(this.statistics);
    }

    @JavascriptInterface
    public final String GETTER_JSON_subtitleLanguages() {
        String[] languages = new String[2];
        languages[0] = getConfigAccessor().getString("pri_subtitle_lang", "");
        languages[1] = getConfigAccessor().getString("sec_subtitle_lang", "");
        return BridgeJson.toJson(Arrays.asList(languages));
    }

    @JavascriptInterface
    public final String GETTER_JSON_subtitlesTracks() {
        Player player = getVideoView();
        List subtitlePIDs;
        if (player != null) {
            subtitlePIDs = player.getSubtitlePIDs();
        } else {
            subtitlePIDs = null;
        }
        // A null track list is treated as empty, so the result is always a JSON array.
        Iterable iterable = (Iterable) (subtitlePIDs == null ? Collections.emptyList() : subtitlePIDs);
        ArrayList tracks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SubtitleTrack track : (Iterable<SubtitleTrack>) iterable) {
            SubtitleTrackJson json = new SubtitleTrackJson();
            json.id = track.trackId;
            json.languages = track.languages;
            json.title = track.name;
            // Every subtitle track is reported with type text.
            json.type = "text";
            tracks.add(json);
        }
        return BridgeJson.toJson(tracks);
    }

    @JavascriptInterface
    public final String GETTER_JSON_videoInfo() {
        Player videoView = getVideoView();
        VideoInfo info;
        if (videoView != null) {
            AspectMath math = VideoInfo.ASPECT_MATH;
            int videoWidth = videoView.videoWidth();
            int videoHeight = videoView.videoHeight();
            // Reduces the frame size by its greatest common divisor; for example, 1920x1080 has
            // divisor 120, which gives an aspect of 16:9.
            int divisor = math.gcd(videoWidth, videoHeight);
            // Without a usable size the aspect falls back to 16:9
            info = divisor == 0 ? new VideoInfo(videoWidth, videoHeight, 16, 9, 1)
                    : new VideoInfo(videoWidth, videoHeight, videoWidth / divisor, videoHeight / divisor, 1);
        } else {
            // With no player, the width, height and aspect values are all zero.
            info = new VideoInfo(0, 0, 0, 0, 31);
        }
        return BridgeJson.toJson(info);
    }

    @JavascriptInterface
    public final int GETTER_aspectConversion() {
        Player videoView = getVideoView();
        AspectRatio aspectRatio;
        // A missing player or a missing ratio is treated as SURFACE_AUTO, which reports 5.
        if (videoView == null || (aspectRatio = videoView.getAspectRatio()) == null) {
            aspectRatio = AspectRatio.SURFACE_AUTO;
        }
        // Codes are fill 0, fit horizontal 1 (the initial value, left as is by the empty case),
        // fit vertical 2, and 5 for anything else.
        int mode = 1;
        switch (aspectRatio) {
            case SURFACE_FILL:
                mode = 0;
                break;
            case SURFACE_FIT_HORIZONTAL:
                break;
            case SURFACE_FIT_VERTICAL:
                mode = 2;
                break;
            default:
                mode = 5;
                break;
        }
        return mode;
    }

    @JavascriptInterface
    public final int GETTER_audioPID() {
        Optional playerOptional = getPlayerOptional();
        AudioTrackSelector selector = AudioTrackSelector.INSTANCE;
        // Picks the audio track from the player and maps it to its id; with no player or no
        // selected track the result is 0.
        Optional audioTrack = playerOptional.flatMap(new FunctionAdapter(23, selector));
        TrackIdMapper idMapper = TrackIdMapper.INSTANCE;
        Object id = audioTrack.map(new FunctionAdapter(24, idMapper)).orElse(0);
        BridgeJson.traceReturn(id);
        return ((Number) id).intValue();
    }

    @JavascriptInterface
    public final String GETTER_audioPrimaryLanguage() {
        return getConfigAccessor().getString("pri_audio_lang", "");
    }

    @JavascriptInterface
    public final String GETTER_audioSecondaryLanguage() {
        return getConfigAccessor().getString("sec_audio_lang", "");
    }

    @JavascriptInterface
    public final int GETTER_bufferLoad() {
        Player videoView = getVideoView();
        // Reports 100 when no player exists.
        return videoView != null ? videoView.getBufferPercentage() : 100;
    }

    @JavascriptInterface
    public final int GETTER_conversionMode3D() {
        return 0;
    }

    @JavascriptInterface
    public final int GETTER_dolbyDigitalAudioMode() {
        return 0;
    }

    @JavascriptInterface
    public final long GETTER_duration() {
        Player videoView = getVideoView();
        // Milliseconds divided by 1000 and truncated to a long give whole seconds, so 90500 ms
        // reads as 90; with no player it reads 0.
        Number duration = videoView != null ? videoView.getDuration() / 1000 : 0L;
        BridgeJson.traceReturn(duration);
        return duration.longValue();
    }

    @JavascriptInterface
    public final long GETTER_durationMs() {
        Player videoView = getVideoView();
        Number duration = videoView != null ? videoView.getDuration() : 0L;
        BridgeJson.traceReturn(duration);
        return duration.longValue();
    }

    @JavascriptInterface
    public final boolean GETTER_enableSubtitles() {
        return getConfigAccessor().getBoolean("subtitles_on");
    }

    @JavascriptInterface
    public final boolean GETTER_fullscreen() {
        Player videoView = getVideoView();
        // Reports fullscreen as true when no player exists.
        Boolean fullScreen = videoView != null ? videoView.isFullScreen() : true;
        BridgeJson.traceReturn(fullScreen);
        return fullScreen;
    }

    @JavascriptInterface
    public final int GETTER_id() {
        return 0;
    }

    @JavascriptInterface
    public final boolean GETTER_loop() {
        return false;
    }

    @JavascriptInterface
    public final String GETTER_multicastProxy() {
        return getConfigAccessor().getString("mc_proxy_url", "");
    }

    @JavascriptInterface
    public final boolean GETTER_mute() {
        // The volume control is cast to VolumeController, which throws ClassCastException if it is
        // some other VolumeControlSource.
        Boolean muted = ((VolumeController) getVolumeControl()).isMuted();
        BridgeJson.traceReturn(muted);
        return muted;
    }

    @JavascriptInterface
    public final int GETTER_number() {
        return 0;
    }

    @JavascriptInterface
    public final long GETTER_position() {
        Player videoView = getVideoView();
        // Truncated to whole seconds in the same way as GETTER_duration, so 4999 ms reads as 4.
        Number position = videoView != null ? videoView.getCurrentPosition() / 1000 : 0L;
        BridgeJson.traceReturn(position);
        return position.longValue();
    }

    @JavascriptInterface
    public final long GETTER_positionMs() {
        Player videoView = getVideoView();
        Number position = videoView != null ? videoView.getCurrentPosition() : 0L;
        BridgeJson.traceReturn(position);
        return position.longValue();
    }

    @JavascriptInterface
    public final float GETTER_positionPercent() {
        Optional playerOptional = getPlayerOptional();
        PositionPercentMapper mapper = PositionPercentMapper.INSTANCE;
        // Reads 0.0 when there is no player.
        Number percent = (Float) playerOptional.map(new FunctionAdapter(22, mapper)).orElse(0.0F);
        return percent.floatValue();
    }

    @JavascriptInterface
    public final float GETTER_speed() {
        return 1;
    }

    @JavascriptInterface
    @SuppressLint("SwitchIntDef")
    public final int GETTER_state() {
        Player videoView = getVideoView();
        int result = 0;
        if (videoView == null) {
            return 0;
        }
        // Player state 2 maps to 3; 3, 4 and 6 map to 2; 8 maps to 1; anything else is 0
        int state = videoView.getState();
        if (state != 2) {
            if (state != 3 && state != 4 && state != 6) {
                if (state == 8) {
                    result = 1;
                }
            } else {
                result = 2;
            }
        } else {
            result = 3;
        }
        return result;
    }

    @JavascriptInterface
    public final int GETTER_subtitlesColor() {
        // Returns the value that SETTER_subtitlesColor stored under the same key.
        Number color = getConfigAccessor().getInt("subtitle_color");
        BridgeJson.traceReturn(color);
        return color.intValue();
    }

    @JavascriptInterface
    public final String GETTER_subtitlesEncoding() {
        Player videoView = getVideoView();
        if (videoView != null) {
            String subtitlesEncoding = videoView.getSubtitlesEncoding();
            if (subtitlesEncoding != null) {
                return subtitlesEncoding;
            }
        }
        // Falls back to utf-8 when there is no player or when the player reports no encoding.
        return "utf-8";
    }

    @JavascriptInterface
    public final String GETTER_subtitlesFont() {
        return "/home/default/arial.ttf";
    }

    @JavascriptInterface
    public final int GETTER_subtitlesOffset() {
        return 0;
    }

    @JavascriptInterface
    public final int GETTER_subtitlesPID() {
        Player player = getVideoView();
        Optional subtitlePID;
        SubtitleTrack track;
        int id;
        // The subtitle PID is an Optional that can itself be null; a null Optional, an empty one
        // or a missing player all report track 0.
        if (player != null && (subtitlePID = player.getSubtitlePID()) != null
                && (track = (SubtitleTrack) subtitlePID.orElse(null)) != null) {
            id = track.trackId;
        } else {
            id = 0;
        }
        Number number = id;
        BridgeJson.traceReturn(number);
        return number.intValue();
    }

    @JavascriptInterface
    public final String GETTER_subtitlesPrimaryLanguage() {
        return getConfigAccessor().getString("pri_subtitle_lang", "");
    }

    @JavascriptInterface
    public final String GETTER_subtitlesSecondaryLanguage() {
        return getConfigAccessor().getString("sec_subtitle_lang", "");
    }

    @JavascriptInterface
    public final int GETTER_subtitlesSize() {
        Number size = getConfigAccessor().getInt("subtitle_size");
        BridgeJson.traceReturn(size);
        return size.intValue();
    }

    @JavascriptInterface
    public final int GETTER_videoWindowMode() {
        return 0;
    }

    @JavascriptInterface
    public final int GETTER_volume() {
        Number volume = ((VolumeController) getVolumeControl()).getVolume();
        BridgeJson.traceReturn(volume);
        return volume.intValue();
    }

    @JavascriptInterface
    public final void SETTER_aspectConversion(int value) {
        Player videoView = getVideoView();
        if (videoView != null) {
            // Maps 0 to fill, 1 to fit horizontal, 2 to fit vertical and every other value to
            // auto. Setting 0, 1 or 2 reads back unchanged through GETTER_aspectConversion, while
            // setting 3 reads back as 5.
            videoView.setAspectRatio(value != 0
                    ? value != 1
                    ? value != 2 ? value != 3 && value != 4 && value != 5 ? AspectRatio.SURFACE_AUTO : AspectRatio.SURFACE_AUTO : AspectRatio.SURFACE_FIT_VERTICAL
                    : AspectRatio.SURFACE_FIT_HORIZONTAL : AspectRatio.SURFACE_FILL);
        }
    }

    @JavascriptInterface
    public final void SETTER_audioLanguages(String values) {
        List list = (List) BridgeJson.parseJson(this, values, new JsonListType(), AudioLanguagesParser.INSTANCE);
    }

    @JavascriptInterface
    public final void SETTER_audioPID(int value) {
        Player videoView = getVideoView();
        if (videoView != null) {
            // The selection is tagged with SelectReason.API; without a player the request is
            // dropped.
            videoView.selectTrackForType(TrackType.AUDIO, value, SelectReason.API);
        }
    }

    @JavascriptInterface
    public final void SETTER_audioPrimaryLanguage(String value) {
        // Null is stored as an empty string, so the key is always written with a string value.
        getConfigAccessor().save(value == null ? "" : value, "pri_audio_lang");
    }

    @JavascriptInterface
    public final void SETTER_audioSecondaryLanguage(String value) {
        getConfigAccessor().save(value == null ? "" : value, "sec_audio_lang");
    }

    @JavascriptInterface
    public final void SETTER_duration(int value) {
    }

    @JavascriptInterface
    public final void SETTER_enableSubtitles(boolean value) {
        getConfigAccessor().save(value, "subtitles_on");
        // The preference is saved first. The toggle coroutine then runs on the main dispatcher
        // inside coroutineScope, and this method returns without waiting for it.
        MainCoroutineDispatcher uiDispatcher = Dispatchers.getMain();
        SubtitlesToggleCoroutine toggle = new SubtitlesToggleCoroutine(this, value);
        BuildersKt.launch(this.coroutineScope, uiDispatcher, CoroutineStart.DEFAULT, (scope, cont) -> toggle.run(cont));
    }

    @JavascriptInterface
    public final Unit SETTER_fullscreen(boolean value) throws InterruptedException {
        FullscreenCoroutine fullscreen = new FullscreenCoroutine(this, value, null);
        // runBlocking holds the calling thread until the fullscreen coroutine completes, then
        // returns its Unit result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, fullscreen);
    }

    @JavascriptInterface
    public final void SETTER_loop(boolean value) {
    }

    @JavascriptInterface
    public final void SETTER_multicastProxy(String value) {
        getConfigAccessor().save(value == null ? "" : value, "mc_proxy_url");
    }

    @JavascriptInterface
    public final void SETTER_mute(int value) {
        VolumeControlSource volumeControl = getVolumeControl();
        // Any non-zero value mutes; only 0 unmutes.
        boolean muted = value != 0;
        ((VolumeController) volumeControl).setMuted(muted);
    }

    @JavascriptInterface
    public final void SETTER_position(int value) {
        Player videoView = getVideoView();
        if (videoView != null) {
            // Seconds from the page become milliseconds. Multiplying by the long 1000L avoids int
            // overflow: 3000000 s becomes 3000000000 ms.
            videoView.seekTo(value * 1000L);
        }
    }

    @JavascriptInterface
    public final void SETTER_subtitleLanguages(String values) {
        List list = (List) BridgeJson.parseJson(this, values, new JsonListType(), SubtitleLanguagesParser.INSTANCE);
    }

    @JavascriptInterface
    public final void SETTER_subtitlesColor(int value) {
        getConfigAccessor().save(value, "subtitle_color");
    }

    @JavascriptInterface
    public final void SETTER_subtitlesEncoding(String encoding) {
        Player videoView = getVideoView();
        if (videoView != null) {
            videoView.setSubtitlesEncoding(encoding);
        }
    }

    @JavascriptInterface
    public final void SETTER_subtitlesPID(int pid) {
        Player videoView = getVideoView();
        if (videoView != null) {
            videoView.selectTrackForType(TrackType.SUBTITLES, pid, SelectReason.API);
        }
    }

    @JavascriptInterface
    public final void SETTER_subtitlesPrimaryLanguage(String value) {
        getConfigAccessor().save(value == null ? "" : value, "pri_subtitle_lang");
    }

    @JavascriptInterface
    public final void SETTER_subtitlesSecondaryLanguage(String value) {
        getConfigAccessor().save(value == null ? "" : value, "sec_subtitle_lang");
    }

    @JavascriptInterface
    public final void SETTER_videoWindowMode(int value) {
    }

    @JavascriptInterface
    public final void SETTER_volume(int volume) {
        ((VolumeController) getVolumeControl()).setVolume(volume);
    }

    @Override
    public final void onDestroy() {
        // Base teardown runs first. The collector job is then cancelled, but only if onStart has
        // set one.
        super.onDestroy();
        Job job = this.playJob;
        if (job != null) {
            job.cancel(new CancellationException("API object uninitialized"));
        }
    }

    @JavascriptInterface
    public final void pause() {
        Player videoView = getVideoView();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @JavascriptInterface
    public final Unit play(String configStr) throws InterruptedException {
        Function2<CoroutineScope, Continuation<? super Unit>, Object> action = (scope, cont) -> ParseConfigArgsActionKt.parseConfigArgsAction(this, configStr, cont);
        // Runs parseConfigArgsAction on the config string under runBlocking, so play returns only
        // after that coroutine completes.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, action);
    }

    @JavascriptInterface
    public final void resume() {
        Player videoView = getVideoView();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @JavascriptInterface
    public final void setViewport(String viewportStr) throws InterruptedException {
        // The one-argument form passes an empty JSON object as the clip.
        setViewport(viewportStr, "{}");
    }

    @JavascriptInterface
    public final void stop() {
        Player videoView = getVideoView();
        if (videoView != null) {
            videoView.stop();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The media-status collector is launched in coroutineScope and keeps running until playJob
        // is cancelled.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> collector = (scope, cont) -> MediaStatusCollectorKt.collectMediaStatus(this, cont);
        this.playJob = BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collector);
    }

    @JavascriptInterface
    public final Unit setViewport(String viewportStr, String clipStr) throws InterruptedException {
        Function2<CoroutineScope, Continuation<? super Unit>, Object> viewport = (scope, cont) -> SetViewportCoroutineKt.setViewport(this, viewportStr, clipStr, cont);
        // Blocks the caller until the setViewport coroutine has processed both the viewport and
        // clip strings.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, viewport);
    }
}
