/*
 * Runs one of several small jobs, chosen by taskId, on the two objects passed in; each case casts
 * them to the types it expects, so a wrong pair fails with ClassCastException. Job 2 turns an
 * ExoPlayer Tracks update into registered track objects and applies saved stream settings on the
 * first run with mapped tracks. Job 3 refreshes a player's parent view and posts work to a web
 * view, and job 4 resizes the VLC output window. Job 5 opens a URL through injected JavaScript, 7
 * shows a long toast, 8 sends a remote key to the page as JSON, and any other id evaluates a
 * JavaScript string in a web view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.util.Size;
import android.widget.Toast;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.collect.ImmutableList;
import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.core.player.exo.impl.ExoPlayer2;
import com.telvovia.stbemu.core.player.vlc.impl.VlcPlayer;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import java.util.EnumSet;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

public final class TaskRunnable3 implements Runnable {
    /**
     * Picks the branch of run; ids with no case of their own, such as 0, 1 or 6, fall to the
     * default JavaScript branch.
     */
    public final int taskId;
    /**
     * Both payload fields are untyped and cast inside run, so each id must be paired with the
     * types its case expects.
     */
    public final Object first;
    public final Object second;

    public TaskRunnable3(int taskId, Object first, Object second) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
    }

    /**
     * Keeps ASCII letters, digits and a fixed set of URL punctuation, and writes every other char
     * as backslash, u and four hex digits. A quote or space in a URL then cannot end the
     * single-quoted JavaScript literal it is placed in. It works per UTF-16 char, so a surrogate
     * pair yields two escapes.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ':' || c == '/' || c == '.' || c == '-' || c == '_' || c == '?'
                    || c == '=' || c == '&' || c == '#' || c == '+' || c == ',' || c == ';'
                    || c == '~' || c == '@' || c == '!' || c == '$' || c == '*') {
                sb.append(c);
            } else {
                // Locale.ROOT keeps the hex digits ASCII; a space (32) becomes backslash-u0020 and
                // a single quote (39) backslash-u0027.
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 2:
                // first is the ExoPlayer2 and second the new Tracks; the null checks below throw
                // before any player state changes.
                ExoPlayer2 player = (ExoPlayer2) first;
                Tracks tracks = (Tracks) second;
                ExoPlayer2Companion playerCompanion = ExoPlayer2.Companion;
                Intrinsics.checkNotNullParameter(player, "this$0");
                Intrinsics.checkNotNullParameter(tracks, "$tracksInfo");
                // refreshTracks runs before parsing, so the ids handed out below count from
                // whatever the registry holds after it.
                player.refreshTracks();
                boolean updated = false;
                MappedTrackInfo currentTrack = player.trackSelector.getCurrentMappedTrackInfo();
                // With no current track nothing is registered and updated stays false. Stream
                // settings below wait for a track event that has the stream's tracks mapped.
                if (currentTrack != null) {
                    ImmutableList trackGroups = tracks.getGroups();
                    Intrinsics.checkNotNullExpressionValue(trackGroups, "getGroups(...)");
                    // Each group is mapped to a TrackType, then each track in it becomes a Track
                    // object added to the registry.
                    Iterator iterator = trackGroups.listIterator(0);
                    TrackRegistry trackRegistry;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // the registry reference is taken on every pass and used after the loop
                        trackRegistry = player.trackRegistry;
                        if (!hasNext) {
                            break;
                        }
                        Tracks.Group trackGroupInfo = (Tracks.Group) iterator.next();
                        TrackGroup trackGroup = trackGroupInfo.getMediaTrackGroup();
                        Intrinsics.checkNotNullExpressionValue(trackGroup, "getMediaTrackGroup(...)");
                        int groupType = trackGroupInfo.getType();
                        TrackType trackType;
                        // Only audio, video, text and metadata groups get a real type. The rest
                        // become UNKNOWN with a warning, and their tracks are skipped further
                        // down.
                        switch (groupType) {
                            case C.TRACK_TYPE_NONE:
                            case C.TRACK_TYPE_UNKNOWN:
                            case C.TRACK_TYPE_DEFAULT:
                            case C.TRACK_TYPE_IMAGE:
                            case C.TRACK_TYPE_CAMERA_MOTION:
                                AppLogger.forest.w("unsupported track type: %d", groupType);
                                trackType = TrackType.UNKNOWN;
                                break;
                            case C.TRACK_TYPE_AUDIO:
                                trackType = TrackType.AUDIO;
                                break;
                            case C.TRACK_TYPE_VIDEO:
                                trackType = TrackType.VIDEO;
                                break;
                            case C.TRACK_TYPE_TEXT:
                                trackType = TrackType.SUBTITLES;
                                break;
                            case C.TRACK_TYPE_METADATA:
                                trackType = TrackType.METADATA;
                                break;
                            default:
                                AppLogger.forest.w("unsupported track type: %d", groupType);
                                trackType = TrackType.UNKNOWN;
                                break;
                        }
                        String groupId = trackGroup.id;
                        AppLogger.forest.i("parsing track group: %s, type: %s, group id: '%s', length: %d", trackGroup, trackType, groupId, Integer.valueOf(trackGroup.length));
                        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                            trackRegistry.getClass();
                            int count;
                            // The id is one more than the number of tracks of this type the
                            // registry holds right now. For example, with two audio tracks
                            // registered, the next audio track gets 3; UNKNOWN always counts 0 and
                            // so always gets 1.
                            switch (trackType) {
                                case VIDEO:
                                    count = trackRegistry.videoTracks.innerSize();
                                    break;
                                case AUDIO:
                                    count = trackRegistry.audioTracks.innerSize();
                                    break;
                                case SUBTITLES:
                                    count = trackRegistry.subtitleTracks.innerSize();
                                    break;
                                case METADATA:
                                    count = trackRegistry.metadataTracks.innerSize();
                                    break;
                                default:
                                    count = 0;
                                    break;
                            }
                            int id = count + 1;
                            Format trackFormat = trackGroup.getFormat(trackIndex);
                            Intrinsics.checkNotNullExpressionValue(trackFormat, "getFormat(...)");
                            playerCompanion.getClass();
                            String str = trackFormat.language;
                            String language;
                            if (str != null) {
                                try {
                                    // Locale normalizes the code from the format; a
                                    // NullPointerException leaves the language null, as does a
                                    // missing code.
                                    language = new Locale(str).getLanguage();
                                } catch (NullPointerException e5) {
                                    language = null;
                                }
                            } else {
                                language = null;
                            }
                            // The name comes from the player's subtitle style and must not be
                            // null, or the check below throws.
                            String trackName = player.subtitleStyle.getTrackName(trackFormat);
                            Intrinsics.checkNotNullExpressionValue(trackName, "getTrackName(...)");
                            String str2 = trackFormat.id;
                            // A non-empty format id prefixes the name, e.g. id "2" and name
                            // "English" give "2 - English".
                            if (((str2 == null || str2.length() == 0) ? 1 : 0) == 0) {
                                trackName = str2 + " - " + trackName;
                            }
                            playerCompanion.getClass();
                            int trackSupport = trackGroupInfo.getTrackSupport(trackIndex);
                            // Unsupported type, subtype or DRM give NOT_SUPPORTED, and exceeding
                            // capabilities gives FORMAT_EXCEEDS_CAPABILITIES. Any other support
                            // level, handled included, gives SUPPORTED.
                            TrackCompatibility trackCompatibility = trackSupport != C.FORMAT_UNSUPPORTED_TYPE && trackSupport != C.FORMAT_UNSUPPORTED_SUBTYPE && trackSupport != C.FORMAT_UNSUPPORTED_DRM ? trackSupport != C.FORMAT_EXCEEDS_CAPABILITIES ? TrackCompatibility.SUPPORTED : TrackCompatibility.FORMAT_EXCEEDS_CAPABILITIES : TrackCompatibility.NOT_SUPPORTED;
                            boolean isSelected = trackGroupInfo.isTrackSelected(trackIndex);
                            Intrinsics.checkNotNullExpressionValue(groupId, "id");
                            int flags = trackFormat.selectionFlags;
                            // Each known selection bit adds one enum entry, e.g. flags 3 (default
                            // plus forced) give DEFAULT_TRACK and FORCED; other bits are ignored.
                            EnumSet trackFlags = EnumSet.noneOf(SelectionFlag.class);
                            if ((flags & C.SELECTION_FLAG_DEFAULT) != 0) {
                                trackFlags.add(SelectionFlag.DEFAULT_TRACK);
                            }
                            if ((flags & C.SELECTION_FLAG_FORCED) != 0) {
                                trackFlags.add(SelectionFlag.FORCED);
                            }
                            if ((flags & C.SELECTION_FLAG_AUTOSELECT) != 0) {
                                trackFlags.add(SelectionFlag.AUTO_SELECT);
                            }
                            Intrinsics.checkNotNull(trackFlags);
                            AppLogger.forest.i("make track: %s, id: %d, index: %d", trackName, Integer.valueOf(id), Integer.valueOf(trackIndex));
                            Track track;
                            switch (trackType) {
                                case VIDEO:
                                    {
                                        // Each language list holds the normalized code followed by
                                        // the raw one, and either may be null.
                                        ArrayList languages = CollectionsKt.arrayListOf(language, str);
                                        Size size = new Size(trackFormat.width, trackFormat.height);
                                        FrameRate frameRate = new FrameRate(trackFormat.frameRate);
                                        PixelAspectRatio colorInfo = new PixelAspectRatio(0, 0, trackFormat.pixelWidthHeightRatio, false, true, 3);
                                        track = new VideoTrack(id, groupId, trackFlags, false, trackName, null, languages, trackFormat.sampleMimeType, trackCompatibility, isSelected, true, trackFormat.codecs, null,
                                                0, 0, trackFormat.bitrate, trackFormat.peakBitrate, size, colorInfo, frameRate, null, null, 7368744);
                                        break;
                                    }
                                case AUDIO:
                                    {
                                        ArrayList languages = CollectionsKt.arrayListOf(language, str);
                                        track = new TrackInfo(id, groupId, trackFlags, false, trackName, null, languages, trackFormat.sampleMimeType, trackCompatibility, isSelected, true, trackFormat.codecs, null,
                                                0, 0, trackFormat.averageBitrate, trackFormat.peakBitrate, trackFormat.channelCount, trackFormat.sampleRate, 28712);
                                        break;
                                    }
                                case SUBTITLES:
                                    {
                                        ArrayList languages = CollectionsKt.arrayListOf(language, str);
                                        track = new SubtitleTrack(id, groupId, trackFlags, false, trackName, null, languages, trackFormat.sampleMimeType, trackCompatibility, isSelected, null, null, 0,
                                                0, 0, null, true, 64552);
                                        break;
                                    }
                                case METADATA:
                                    {
                                        ArrayList languages = CollectionsKt.arrayListOf(language, str);
                                        track = new MetadataTrack(id, groupId, trackFlags, false, trackName, null, languages, trackFormat.sampleMimeType, trackCompatibility, isSelected, true, 40);
                                        break;
                                    }
                                default:
                                    track = null;
                                    break;
                            }
                            // UNKNOWN tracks arrive here as null and are only logged, never
                            // registered.
                            if (track != null) {
                                trackRegistry.add(track);
                            } else {
                                AppLogger.forest.i("skipped track %s of type %s", currentTrack, trackType);
                            }
                        }
                    }
                    LogTree logger = AppLogger.forest;
                    logger.i("track list: %s", trackRegistry);
                    // Once every group is registered, a default audio and subtitle track is
                    // ensured, and the registry is logged before and after.
                    player.ensureDefaultTrack(TrackType.AUDIO);
                    player.ensureDefaultTrack(TrackType.SUBTITLES);
                    logger.i("resulting tracks: \n%s", trackRegistry);
                    // The registry's video list is a CopyOnWriteArrayList, so reading it needs no
                    // lock while other threads may add to it.
                    CopyOnWriteArrayList videoTracks = trackRegistry.videoTracks.items;
                    // Only the first video track is checked. When it is NOT_SUPPORTED, an error
                    // message with the video-not-supported string is posted to the media helper's
                    // handler instead of being shown here.
                    if (!videoTracks.isEmpty() && ((VideoTrack) videoTracks.get(0)).compatibility == TrackCompatibility.NOT_SUPPORTED) {
                        logger.i("Video track is not supported");
                        MediaPlayerHelperImpl helper = player.getMediaPlayerHelper();
                        int messageId = R.string.player_error_video_not_supported;
                        helper.handler.post(new ErrorMessageTask(helper, messageId));
                    }
                    // updated turns true only when mapped track info existed; it gates the stream
                    // settings below.
                    updated = true;
                } else {
                    AppLogger.forest.tag("[player:exo]");
                    AppLogger.forest.i("Current track is not available");
                }
                AppLogger.forest.i("tracks updated: %s", updated);
                StreamSettings streamSettings = player.getStreamSettings();
                // isStarted is set at the end of this block, so the settings are applied on the
                // first run with mapped tracks only and later track updates skip it.
                if (updated && !player.isStarted && streamSettings != null) {
                    AppLogger.forest.i("Apply stream settings: %s", streamSettings);
                    // A negative index means no saved track; video then keeps the player's choice,
                    // while audio and subtitles fall back to language preferences.
                    int i6 = streamSettings.videoTrack;
                    if (i6 >= 0) {
                        player.selectTrack(TrackType.VIDEO, i6);
                    }
                    int i7 = streamSettings.audioTrack;
                    if (i7 >= 0) {
                        int i8 = streamSettings.audioTrack;
                        if (i8 >= 0) {
                            player.selectTrack(TrackType.AUDIO, i8);
                        }
                    } else {
                        // Entries 0 and 1 of audioLanguages are passed as the first and second
                        // language choices.
                        String audioLanguage = StreamSettings.languageAt(0, streamSettings.audioLanguages);
                        Intrinsics.checkNotNullExpressionValue(audioLanguage, "getAudioLanguage(...)");
                        String audioLanguage2 = StreamSettings.languageAt(1, streamSettings.audioLanguages);
                        Intrinsics.checkNotNullExpressionValue(audioLanguage2, "getAudioLanguage(...)");
                        player.selectAudioLanguage(audioLanguage, audioLanguage2);
                    }
                    // With subtitles disabled in the settings, no subtitle track or language is
                    // selected here.
                    if (streamSettings.subtitlesEnabled) {
                        int i12 = streamSettings.subtitleTrack;
                        if (i12 >= 0) {
                            player.selectTrack(TrackType.SUBTITLES, i12);
                        } else {
                            String subtitleLanguage = StreamSettings.languageAt(0, streamSettings.subtitleLanguages);
                            Intrinsics.checkNotNullExpressionValue(subtitleLanguage, "getSubtitleLanguage(...)");
                            String subtitleLanguage2 = StreamSettings.languageAt(1, streamSettings.subtitleLanguages);
                            Intrinsics.checkNotNullExpressionValue(subtitleLanguage2, "getSubtitleLanguage(...)");
                            player.selectSubtitlesLanguage(subtitleLanguage, subtitleLanguage2);
                        }
                    }
                    player.isStarted = true;
                }
                return;
            case 3:
                // first is the player and second the web view holder, which must be a
                // PortalWebView or the cast below throws.
                BasePlayer basePlayer = (BasePlayer) first;
                ChromaKeyPlayerHolder webView = (ChromaKeyPlayerHolder) second;
                Intrinsics.checkNotNullParameter(basePlayer, "this$0");
                Intrinsics.checkNotNullParameter(webView, "$webView");
                basePlayer.updateParentView();
                PortalWebView portalView = (PortalWebView) webView;
                // View.getHandler is null while the view is not attached to a window, and then the
                // WebViewTask is not posted at all.
                Handler handler = portalView.getHandler();
                if (handler != null) {
                    handler.post(new WebViewTask(portalView, 0));
                }
                return;
            case 4:
                // Resizes the VLC video output to the surface size; with no media player or no
                // vout the size is dropped.
                VlcPlayer vlcPlayer = (VlcPlayer) first;
                SurfaceSize surfaceSize = (SurfaceSize) second;
                Intrinsics.checkNotNullParameter(vlcPlayer, "this$0");
                Intrinsics.checkNotNullParameter(surfaceSize, "$info");
                MediaPlayer mediaPlayer = vlcPlayer.mediaPlayer;
                IVLCVout vLCVout;
                if (mediaPlayer != null && (vLCVout = mediaPlayer.getVLCVout()) != null) {
                    vLCVout.setWindowSize(surfaceSize.width, surfaceSize.height);
                    return;
                }
                return;
            case 5:
                // Opens the URL in a new window by running window.open inside the web view, after
                // escaping it so it stays inside the quoted argument.
                BrowserBridge browserBridge = (BrowserBridge) first;
                String str6 = (String) second;
                Intrinsics.checkNotNullParameter(browserBridge, "this$0");
                Intrinsics.checkNotNullParameter(str6, "$url");
                try {
                    ChromaKeyPlayerHolder webViewHolder = browserBridge.getWebView();
                    if (webViewHolder != null) {
                        ((PortalWebView) webViewHolder).loadUrl(kotlin.text.StringsKt.trimMargin("javascript: window.open('" + escapeJsString(str6) + "', '_blank',\n                    | 'resizable=yes,scrollbars=yes,status=no,width=100,height=100')\n                ", "|"));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.forest.e(e);
                    return;
                }
            case 7:
                Context context = (Context) first;
                String str7 = (String) second;
                // Shows second as a long toast in the given context.
                Toast.makeText(context, str7, Toast.LENGTH_LONG).show();
                return;
            case 8:
                PortalWebView portalWebView = (PortalWebView) first;
                RemoteCode datagramPacket2 = (RemoteCode) second;
                Intrinsics.checkNotNullParameter(portalWebView, "this$0");
                Intrinsics.checkNotNullParameter(datagramPacket2, "$code");
                AppLogger.forest.i("convert key code to json: %s", datagramPacket2);
                // JSON is cached per key code. On a miss the Jackson mapper serializes the code
                // and the result is cached. A serialization failure sends "{}" and caches nothing,
                // so the next press of that key tries again.
                String json = KeyCodeJsonCache.cache.get(datagramPacket2);
                if (json == null) {
                    try {
                        json = KeyCodeJsonCache.mapper.writeValueAsString(datagramPacket2);
                        Intrinsics.checkNotNull(json);
                        KeyCodeJsonCache.cache.put(datagramPacket2, json);
                        AppLogger.forest.i("Key json: %s", json);
                    } catch (JsonProcessingException e2) {
                        AppLogger.forest.e(e2);
                        json = "{}";
                    }
                }
                // The JSON is placed inside a single-quoted JavaScript string argument of
                // fireEvent.
                String jsCode = "window.stb_injector.fireEvent('" + json + "');";
                portalWebView.runJavaScript(jsCode);
                return;
            default:
                // Evaluates the script in the web view with no result callback.
                PortalWebView portalWebView2 = (PortalWebView) first;
                String str9 = (String) second;
                Intrinsics.checkNotNullParameter(portalWebView2, "this$0");
                Intrinsics.checkNotNullParameter(str9, "$jsCode");
                try {
                    AppLogger.forest.i("evaluate JS: ".concat(str9));
                    portalWebView2.evaluateJavascript(str9, null);
                    return;
                } catch (IllegalStateException unused) {
                    // fall back to a javascript: URL when evaluation is not possible
                    try {
                        portalWebView2.loadUrl("javascript: ".concat(str9));
                    } catch (NullPointerException e3) {
                        AppLogger.forest.e(e3);
                    }
                    return;
                } catch (Exception e4) {
                    // Any other exception is logged and the script is dropped.
                    AppLogger.forest.e(e4);
                    return;
                }
        }
    }
}
