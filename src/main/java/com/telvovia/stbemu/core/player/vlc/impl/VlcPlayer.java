/*
 * Plays a stream URL through libVLC on an Android SurfaceView and reports state changes to the
 * shared player base class. start() first tears down any earlier engine with resetAll(), then
 * builds LibVLC with options chosen from the device's CPU specs, creates a MediaPlayer, attaches
 * the surface view and plays a Media that carries per-stream audio, subtitle and start-time
 * options. Once media is loaded, refreshTracks() reads libVLC's elementary streams and hands them
 * to makeTracks(), which pairs them with the player's track descriptions and fills the inherited
 * track registry. selectTrackForType() later searches that registry. The libVlc and mediaPlayer
 * fields are the shared state, and every control method acts on the player that start() last
 * created.
 */
package com.telvovia.stbemu.core.player.vlc.impl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import unnamed.AppLogger;
import unnamed.LogTree;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import java.util.Optional;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.VLCUtil;

import unnamed.AbstractSequenceBase;
import unnamed.MediaPlayerHelperImpl;
import unnamed.PixelAspectRatio;
import unnamed.BasePlayer;
import unnamed.FileMetadata;
import unnamed.FrameRate;
import unnamed.MappingFunction;
import unnamed.PlaybackListener;
import unnamed.PlayerConfiguration;
import unnamed.PlayerEvent;
import unnamed.SelectReason;
import unnamed.StreamSettings;
import unnamed.SubtitleTrack;
import unnamed.SurfaceSize;
import unnamed.TaggedAction;
import unnamed.TaskRunnable3;
import unnamed.TrackCompatibility;
import unnamed.Track;
import unnamed.TrackDescriptor;
import unnamed.TrackInfo;
import unnamed.TrackPredicate;
import unnamed.TrackRegistry;
import unnamed.TrackType;
import unnamed.VideoOrientation;
import unnamed.VideoProjection;
import unnamed.VideoTrack;
import unnamed.VlcCallback;
import unnamed.VlcCompanion;
import unnamed.VoutCallback;

/**
 * libVLC-backed player. Each start() builds a fresh LibVLC and MediaPlayer pair, and resetAll()
 * tears it down again and nulls both fields, so every method must tolerate a null mediaPlayer.
 */
public final class VlcPlayer extends BasePlayer {
    public static final VlcCompanion Companion = new VlcCompanion();
    /**
     * Created in start(). resetAll() releases it only after the MediaPlayer built from it has been
     * released, then nulls it.
     */
    public LibVLC libVlc;
    /**
     * Null before the first start() and after resetAll(). The control methods copy it into a local
     * before use.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Each of the three callbacks is constructed with a reference to this player.
     */
    public final VlcCallback bufferingCallback = new VlcCallback(this);
    public final VlcCallback errorCallback = new VlcCallback(this);
    public final VlcCallback completionCallback = new VlcCallback(this);

    public VlcPlayer(View view, MediaPlayerHelperImpl helper, PlayerConfiguration configuration) {
        super(view, helper, configuration);
        Intrinsics.checkNotNullParameter(view, "parentView");
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        AppLogger.forest.i("Skip loading VLC native libraries");
        try {
            // Reflection sets LibVLC's private static sLoaded flag to true, so LibVLC does not
            // load native libraries itself. Any failure, such as the field being absent, is logged
            // and construction goes on.
            Field field = LibVLC.class.getDeclaredField("sLoaded");
            field.setAccessible(true);
            field.set(null, Boolean.TRUE);
        } catch (Exception e) {
            AppLogger.forest.e(e);
        }
        AppLogger.forest.i(">> done");
    }

    /**
     * Writes every field of a libVLC player event on one debug line. The type is printed in hex,
     * so type 267 appears as 10b.
     */
    public static void logEvent(MediaPlayer.Event event) {
        int type = event.type;
        boolean seekable = event.getSeekable();
        boolean pausable = event.getPausable();
        float buffering = event.getBuffering();
        long lengthChanged = event.getLengthChanged();
        float position = event.getPositionChanged();
        long timeChanged = event.getTimeChanged();
        int vc = event.getVoutCount();
        Integer esChangedID = event.getEsChangedID();
        int ct = event.getEsChangedType();
        AppLogger.forest.d("onEvent(type: %s, seekable: %s, pausable: %s, buffering: %s, length: %d, position: %s, time: %d, vout: %d,es: %d, es type: %d)", Integer.toHexString(type), Boolean.valueOf(seekable), Boolean.valueOf(pausable), Float.valueOf(buffering), Long.valueOf(lengthChanged), Float.valueOf(position), Long.valueOf(timeChanged), Integer.valueOf(vc), esChangedID, Integer.valueOf(ct));
    }

    @Override
    public final void attachSurface(Surface surface) {
        IVLCVout vlcVout;
        Intrinsics.checkNotNullParameter(surface, "surface");
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && (vlcVout = mediaPlayer.getVLCVout()) != null) {
            vlcVout.setVideoSurface(surface, null);
        }
    }

    @Override
    public final List getLibraryNames() {
        // Fixed list of the three native library names this player reports, kept in the order
        // given.
        return AbstractSequenceBase.listOf(new String[]{"c++_shared", "vlc", "vlcjni"});
    }

    @Override
    public final SurfaceSize changeSurfaceSize() {
        SurfaceSize size = super.changeSurfaceSize();
        mainHandler.post(new TaskRunnable3(4, this, size));
        return size;
    }

    @Override
    public final void detachSurface() {
        IVLCVout vlcVout;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && (vlcVout = mediaPlayer.getVLCVout()) != null) {
            if (!vlcVout.areViewsAttached()) {
                vlcVout = null;
            }
            if (vlcVout != null) {
                vlcVout.detachViews();
            }
        }
    }

    @Override
    public final void enableSubtitles(boolean enable) {
        if (!enable) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setSpuTrack(getDisabledTrackId());
            }
        }
    }

    @Override
    public final int getBufferPercentage() {
        return 100;
    }

    @Override
    public final long getCurrentPosition() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getTime() : 0L;
    }

    @Override
    public final long getDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getLength() : 0L;
    }

    @Override
    public final void init() {
        super.init();
        resetAll();
    }

    @Override
    public final boolean isPlaying() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    @Override
    public final void loadExternalSubtitles(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        super.loadExternalSubtitles(url);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.addSlave(IMedia.Slave.Type.Subtitle, Uri.parse(url), true);
        }
    }

    /**
     * Does nothing; this player keeps no state for this lifecycle step.
     */
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    public final void onStart() {
    }

    @Override
    public final void pause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            updateState(PlayerEvent.EVENT_PAUSED);
        }
    }

    @Override
    public final void refreshTracks() {
        super.refreshTracks();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            IMedia media = mediaPlayer.getMedia();
            if (media != null) {
                int trackCount = media.getTrackCount();
                AppLogger.forest.d("track count: %d", Integer.valueOf(trackCount));
                // Tracks are read at indexes 0 to trackCount-1 and null results are skipped. For
                // example, a count of 3 with index 1 returning null gives a two-element list.
                IntRange range = RangesKt.until(0, trackCount);
                ArrayList tracks = new ArrayList();
                IntIterator it = range.iterator();
                while (it.hasNext()) {
                    IMedia.Track track = media.getTrack(it.nextInt());
                    if (track != null) {
                        tracks.add(track);
                    }
                }
                // The media from getMedia() is released as soon as its tracks are in the list. The
                // rest of the method works only on that list and the player.
                media.release();
                Iterator it2 = tracks.iterator();
                while (it2.hasNext()) {
                    IMedia.Track track2 = (IMedia.Track) it2.next();
                    AppLogger.forest.d("media track: {id: %d, %s, %s}", Integer.valueOf(track2.id), track2.description, track2.codec);
                }
                makeTracks(mediaPlayer, TrackType.VIDEO, tracks);
                makeTracks(mediaPlayer, TrackType.AUDIO, tracks);
                makeTracks(mediaPlayer, TrackType.SUBTITLES, tracks);
            }
        }
        ensureDefaultTrack(TrackType.AUDIO);
        ensureDefaultTrack(TrackType.SUBTITLES);
        AppLogger.forest.d("resulting tracks: \n%s", trackRegistry);
    }

    public final void makeTracks(MediaPlayer mediaPlayer, TrackType type, ArrayList tracks) {
        // Turns the libVLC tracks of one kind into registry entries. Each media track of that kind
        // is matched by position against the player's description list for the kind. The
        // description supplies the id and name; the track supplies codec, language and format
        // fields.
        AppLogger.forest.d("makeTracks(_, type: %s, tracks: %s)", type, tracks);
        // VLC's numeric track type for the requested kind
        int vlcType;
        switch (type) {
            case VIDEO:
                vlcType = IMedia.Track.Type.Video;
                break;
            case AUDIO:
                vlcType = IMedia.Track.Type.Audio;
                break;
            case SUBTITLES:
                vlcType = IMedia.Track.Type.Text;
                break;
            default:
                vlcType = -1;
                break;
        }
        // Currently selected id for the kind, or -1 with no player. An entry is flagged selected
        // when its description id equals this value.
        int selectedId = -1;
        MediaPlayer current = this.mediaPlayer;
        if (current != null) {
            switch (type) {
                case VIDEO:
                    selectedId = current.getVideoTrack();
                    break;
                case AUDIO:
                    selectedId = current.getAudioTrack();
                    break;
                case SUBTITLES:
                    selectedId = current.getSpuTrack();
                    break;
                default:
                    break;
            }
        }
        MediaPlayer.TrackDescription[] descriptions;
        switch (type) {
            case VIDEO:
                descriptions = mediaPlayer.getVideoTracks();
                // A null description array becomes empty, so every track of that kind finds no
                // description and gets no entry.
                if (descriptions == null) {
                    descriptions = new MediaPlayer.TrackDescription[0];
                }
                break;
            case AUDIO:
                descriptions = mediaPlayer.getAudioTracks();
                if (descriptions == null) {
                    descriptions = new MediaPlayer.TrackDescription[0];
                }
                break;
            case SUBTITLES:
                descriptions = mediaPlayer.getSpuTracks();
                if (descriptions == null) {
                    descriptions = new MediaPlayer.TrackDescription[0];
                }
                break;
            default:
                descriptions = new MediaPlayer.TrackDescription[0];
                break;
        }
        ArrayList typeTracks = new ArrayList();
        Iterator it = tracks.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only media tracks whose libVLC type equals vlcType are kept.
            if (((IMedia.Track) next).type == vlcType) {
                typeTracks.add(next);
            }
        }
        LogTree logger = AppLogger.forest;
        logger.d("type tracks: %s", typeTracks);
        ArrayList pairs = new ArrayList(descriptions.length);
        for (MediaPlayer.TrackDescription description : descriptions) {
            pairs.add(new TrackDescriptor(Integer.valueOf(description.id), description.name));
        }
        logger.d("descriptions: %s, type: %s, description index: %d", pairs, type, Integer.valueOf(selectedId));
        Iterable factory = CollectionsKt.withIndex(typeTracks);
        ArrayList result = new ArrayList();
        Iterator indexed = factory.iterator();
        while (indexed.hasNext()) {
            IndexedValue value = (IndexedValue) indexed.next();
            // With two audio tracks and descriptions [d0, d1, d2], track 0 gets d1 and track 1
            // gets d2. With only [d0, d1], track 1 finds no description, its info stays null and
            // it is dropped.
            int index = value.getIndex();
            IMedia.Track track = (IMedia.Track) value.getValue();
            // descriptions are offset by one from the media tracks
            MediaPlayer.TrackDescription description = ArraysKt.getOrNull(descriptions, index + 1);
            AppLogger.forest.d("track: %s, description: { %s -> %s }", track, description != null ? Integer.valueOf(description.id) : null, description != null ? description.name : null);
            Object info = null;
            if (description != null) {
                if (track instanceof IMedia.VideoTrack) {
                    IMedia.VideoTrack videoTrack = (IMedia.VideoTrack) track;
                    int id = description.id;
                    String name = description.name;
                    boolean selected = selectedId == id;
                    List languages = AbstractSequenceBase.listOf(new String[]{videoTrack.language, videoTrack.language});
                    Size size = new Size(videoTrack.width, videoTrack.height);
                    int sarNum = videoTrack.sarNum;
                    int sarDen = videoTrack.sarDen;
                    // The ratio is flagged valid only when both numerator and denominator are
                    // non-zero. A 0/0 ratio from a stream without sample aspect data is still
                    // stored, but marked invalid.
                    PixelAspectRatio aspectRatio = new PixelAspectRatio(sarNum, sarDen, 0.0, false, sarNum != 0 && sarDen != 0, 4);
                    double fps;
                    // For example, 30000/1001 gives about 29.97. A zero or negative denominator
                    // gives -1.0 instead of dividing.
                    if (videoTrack.frameRateDen > 0) {
                        fps = (double) videoTrack.frameRateNum / videoTrack.frameRateDen;
                    } else {
                        fps = -1.0;
                    }
                    FrameRate frameRate = new FrameRate(fps);
                    VideoProjection projection;
                    // Projection values other than the three listed map to UNKNOWN; orientation
                    // below follows the same rule with eight known values.
                    switch (videoTrack.projection) {
                        case IMedia.VideoTrack.Projection.Rectangular:
                            projection = VideoProjection.RECTANGULAR;
                            break;
                        case IMedia.VideoTrack.Projection.EquiRectangular:
                            projection = VideoProjection.EQUI_RECTANGULAR;
                            break;
                        case IMedia.VideoTrack.Projection.CubemapLayoutStandard:
                            projection = VideoProjection.CUBE_MAP_LAYOUT_STANDARD;
                            break;
                        default:
                            projection = VideoProjection.UNKNOWN;
                            break;
                    }
                    VideoOrientation orientation;
                    switch (videoTrack.orientation) {
                        case IMedia.VideoTrack.Orientation.TopLeft:
                            orientation = VideoOrientation.TOP_LEFT;
                            break;
                        case IMedia.VideoTrack.Orientation.TopRight:
                            orientation = VideoOrientation.TOP_RIGHT;
                            break;
                        case IMedia.VideoTrack.Orientation.BottomLeft:
                            orientation = VideoOrientation.BOTTOM_LEFT;
                            break;
                        case IMedia.VideoTrack.Orientation.BottomRight:
                            orientation = VideoOrientation.BOTTOM_RIGHT;
                            break;
                        case IMedia.VideoTrack.Orientation.LeftTop:
                            orientation = VideoOrientation.LEFT_TOP;
                            break;
                        case IMedia.VideoTrack.Orientation.LeftBottom:
                            orientation = VideoOrientation.LEFT_BOTTOM;
                            break;
                        case IMedia.VideoTrack.Orientation.RightTop:
                            orientation = VideoOrientation.RIGHT_TOP;
                            break;
                        case IMedia.VideoTrack.Orientation.RightBottom:
                            orientation = VideoOrientation.RIGHT_BOTTOM;
                            break;
                        default:
                            orientation = VideoOrientation.UNKNOWN;
                            break;
                    }
                    // A null description name throws NullPointerException here and ends the whole
                    // refresh; the audio and subtitle branches do the same.
                    Intrinsics.checkNotNull(name);
                    info = new VideoTrack(id, null, null, false, name, videoTrack.description, languages, null, TrackCompatibility.SUPPORTED, selected, true, videoTrack.codec,
                            videoTrack.originalCodec, videoTrack.profile, videoTrack.level, videoTrack.bitrate, 0, size, aspectRatio, frameRate, orientation, projection, 4259982);
                } else if (track instanceof IMedia.AudioTrack) {
                    IMedia.AudioTrack audioTrack = (IMedia.AudioTrack) track;
                    int id = description.id;
                    String name = description.name;
                    boolean selected = selectedId == id;
                    List languages = AbstractSequenceBase.listOf(new String[]{audioTrack.language, audioTrack.language});
                    Intrinsics.checkNotNull(name);
                    info = new TrackInfo(id, null, null, false, name, audioTrack.description, languages, null, TrackCompatibility.SUPPORTED, selected, true, audioTrack.codec, audioTrack.originalCodec,
                            audioTrack.profile, audioTrack.level, audioTrack.bitrate, 0, audioTrack.channels, audioTrack.rate, 65678);
                } else if (track instanceof IMedia.SubtitleTrack) {
                    IMedia.SubtitleTrack subtitleTrack = (IMedia.SubtitleTrack) track;
                    int id = description.id;
                    String name = description.name;
                    boolean selected = selectedId == id;
                    List languages = AbstractSequenceBase.listOf(new String[]{subtitleTrack.language, subtitleTrack.language});
                    Intrinsics.checkNotNull(name);
                    info = new SubtitleTrack(id, null, null, false, name, subtitleTrack.description, languages, null, TrackCompatibility.SUPPORTED, selected, subtitleTrack.codec, subtitleTrack.originalCodec,
                            subtitleTrack.profile, subtitleTrack.level, subtitleTrack.bitrate, subtitleTrack.encoding, true, 142);
                }
            }
            if (info != null) {
                result.add(info);
            }
        }
        AppLogger.forest.d("tracks of type: %s: %s", type, result);
        // Entries with a negative track id are dropped before they reach the registry, so a
        // description id of -1 never becomes a selectable entry.
        ArrayList valid = new ArrayList();
        for (Object o : result) {
            if (((Track) o).getTrackId() >= 0) {
                valid.add(o);
            }
        }
        for (Object trackInfo : valid) {
            // Entries are only added here; nothing in this method removes earlier registry
            // entries.
            trackRegistry.add((Track) trackInfo);
        }
    }

    @Override
    public final void release() {
        // Teardown goes through resetAll(), which nulls both mediaPlayer and libVlc.
        resetAll();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public final void resume() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Only a paused player is resumed. In any other state nothing is played and no
            // EVENT_PLAYING is sent.
            if (!(mediaPlayer.getPlayerState() == IMedia.State.Paused)) {
                mediaPlayer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.play();
                updateState(PlayerEvent.EVENT_PLAYING);
            }
        }
    }

    public final void resetAll() {
        // The order matters. Views are detached while the player still exists, playback is stopped
        // before release, and LibVLC is released only after the player created from it. Both
        // fields end up null, so a second call only clears the surface.
        AppLogger.forest.d("resetAll()");
        if (this.mediaPlayer != null) {
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.getVLCVout().detachViews();
            } catch (NullPointerException e) {
                AppLogger.forest.w(e, "Cannot detach views");
            }
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer2);
            if (mediaPlayer2.isPlaying()) {
                MediaPlayer mediaPlayer3 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer3);
                mediaPlayer3.stop();
            }
            MediaPlayer mediaPlayer4 = this.mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer4);
            // The isReleased checks keep release() from being called twice on the same object.
            if (!mediaPlayer4.isReleased()) {
                MediaPlayer mediaPlayer5 = this.mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer5);
                mediaPlayer5.release();
            }
            this.mediaPlayer = null;
        }
        if (this.libVlc != null) {
            LibVLC libVLC = this.libVlc;
            Intrinsics.checkNotNull(libVLC);
            if (!libVLC.isReleased()) {
                LibVLC libVLC2 = this.libVlc;
                Intrinsics.checkNotNull(libVLC2);
                libVLC2.release();
            }
            this.libVlc = null;
        }
        clearSurface();
    }

    @Override
    public final Optional<TrackInfo> selectTrackForType(TrackType trackType, int i, SelectReason reason) {
        Optional empty;
        Boolean valueOf;
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        Intrinsics.checkNotNullParameter(reason, "reason");
        MediaPlayer mediaPlayer = this.mediaPlayer;
        Optional optional = null;
        if (mediaPlayer != null) {
            switch (trackType) {
                case VIDEO:
                    valueOf = Boolean.valueOf(mediaPlayer.setVideoTrack(i));
                    break;
                case AUDIO:
                    valueOf = Boolean.valueOf(mediaPlayer.setAudioTrack(i));
                    break;
                case SUBTITLES:
                    valueOf = Boolean.valueOf(mediaPlayer.setSpuTrack(i));
                    break;
                default:
                    valueOf = false;
                    break;
            }
            Boolean valueOf2 = Boolean.valueOf(valueOf.booleanValue());
            // Goes on to the registry lookup only when libVLC accepted the switch.
            if ((valueOf2.booleanValue() ? valueOf2 : null) != null) {
                valueOf2.booleanValue();
                TrackRegistry registry = this.trackRegistry;
                registry.getClass();
                switch (trackType) {
                    case VIDEO:
                        empty = registry.videoTracks.items.stream().filter(new TrackPredicate(i, 0)).findFirst().map(new MappingFunction(0));
                        break;
                    case AUDIO:
                        empty = registry.audioTracks.items.stream().filter(new TrackPredicate(i, 1)).findFirst().map(new MappingFunction(1));
                        break;
                    case SUBTITLES:
                        empty = registry.subtitleTracks.items.stream().filter(new TrackPredicate(i, 2)).findFirst().map(new MappingFunction(2));
                        break;
                    case METADATA:
                        empty = registry.metadataTracks.items.stream().filter(new TrackPredicate(i, 3)).findFirst().map(new MappingFunction(3));
                        break;
                    default:
                        empty = Optional.empty();
                        break;
                }
                optional = empty;
            }
        }
        if (optional != null) {
            return optional;
        }
        Optional empty2 = Optional.empty();
        Intrinsics.checkNotNullExpressionValue(empty2, "empty(...)");
        return empty2;
    }

    @Override
    public final void seekTo(long l) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // The position goes straight to libVLC's setTime, in milliseconds. It is ignored
            // without a player.
            mediaPlayer.setTime(l);
        }
    }

    @Override
    public final void setSpeed(int i) {
        // Only logs a warning. Playback speed does not change, and getSpeed() keeps returning 0.
        AppLogger.forest.w("setSpeed(%d) not implemented", Integer.valueOf(i));
    }

    @Override
    public final void setSubtitlesEncoding(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only logs a warning. getSubtitlesEncoding() keeps returning "utf-8".
        AppLogger.forest.w("setSubtitlesEncoding('%s') not implemented", value);
    }

    @Override
    public final void setVolume(float volume) {
        // Only logs a warning. getVolume() stays 0 and supportsNativeVolume() reports false.
        AppLogger.forest.w("setVolume(%s) not implemented", Float.valueOf(volume));
    }

    @Override
    public final void start() {
        Optional ofNullable;
        // A fresh engine is built on every start, so any earlier player and LibVLC are released
        // before EVENT_PREPARING is reported.
        resetAll();
        updateState(PlayerEvent.EVENT_PREPARING);
        clearSurface();
        FileMetadata metadata = metadata();
        String str = null;
        if (metadata != null && (ofNullable = Optional.ofNullable(metadata.url)) != null) {
            str = (String) ofNullable.orElse("");
        }
        // With no metadata or a null url, the media is built from an empty Uri.
        Uri parse = Uri.parse(str != null ? str : "");
        Context applicationContext = getContext().getApplicationContext();
        ArrayList options = new ArrayList(50);
        Companion.getClass();
        VLCUtil.MachineSpecs machineSpecs = VLCUtil.getMachineSpecs();
        // The loop-filter skip level comes from the CPU. No specs gives -1. ARMv6 without ARMv7,
        // or MIPS, gives 4. More than two cores at 1200 MHz or more gives 1, using bogoMIPS when
        // frequency falls short. Anything else gives 3. For example, four cores at 1800 MHz give
        // 1, while two cores at 1800 MHz give 3, because the core count must exceed 2.
        int skipLoopFilter;
        if (machineSpecs == null) {
            skipLoopFilter = -1;
        } else if (machineSpecs.hasArmV6 && !machineSpecs.hasArmV7 || machineSpecs.hasMips) {
            skipLoopFilter = 4;
        } else if (machineSpecs.frequency >= 1200.0f && machineSpecs.processors > 2) {
            skipLoopFilter = 1;
        } else if (machineSpecs.bogoMIPS >= 1200.0f && machineSpecs.processors > 2) {
            LogTree logger = AppLogger.forest;
            logger.tag("[player:vlc]");
            logger.d("Used bogoMIPS due to lack of frequency info");
            skipLoopFilter = 1;
        } else {
            skipLoopFilter = 3;
        }
        options.add("--audio-time-stretch");
        options.add("--avcodec-skiploopfilter=" + skipLoopFilter);
        // Options that take a value here are passed as two list items: the flag, then "0".
        options.add("--avcodec-skip-frame");
        options.add("0");
        options.add("--avcodec-skip-idct");
        options.add("0");
        options.add("--subsdec-encoding=");
        options.add("--stats");
        options.add("--network-caching=5000");
        options.add("--android-display-chroma=RV32");
        VLCUtil.MachineSpecs machineSpecs2 = VLCUtil.getMachineSpecs();
        // The soxr resampler is used when specs are missing or there are at least two cores; ugly
        // is used only on a single core.
        options.add("--audio-resampler=" + ((machineSpecs2 == null || machineSpecs2.processors >= 2) ? "soxr" : "ugly"));
        options.add("--vout=gles2,none");
        options.add("-v");
        options.add("--no-ts-trust-pcr");
        this.libVlc = new LibVLC(applicationContext, options);
        String str2 = this.ffmpegVersion;
        // The ffmpegVersion string is passed as both arguments of setUserAgent.
        this.libVlc.setUserAgent(str2, str2);
        this.mediaPlayer = new MediaPlayer(this.libVlc);
        this.mediaPlayer.updateVideoSurfaces();
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer2);
        // The event listener is set before views are attached and media is set, so events from the
        // first play reach it.
        mediaPlayer2.setEventListener(new TaggedAction(22, this, mediaPlayer2));
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer3);
        IVLCVout vlcVout = mediaPlayer3.getVLCVout();
        Intrinsics.checkNotNullExpressionValue(vlcVout, "getVLCVout(...)");
        SurfaceView surfaceView = getSurfaceView().orElse(null);
        // With no surface view the method returns early. The new LibVLC and player stay allocated
        // but no media is set, until the next resetAll().
        if (surfaceView == null) {
            AppLogger.forest.e("Surface view not set");
            return;
        }
        vlcVout.setVideoView(surfaceView);
        vlcVout.addCallback(new VoutCallback());
        vlcVout.attachViews();
        // The media is built on the same LibVLC instance as the player.
        Media media = new Media(this.libVlc, parse);
        media.setHWDecoderEnabled(true, true);
        media.addOption(":video-paused");
        StreamSettings streamSettings2 = getStreamSettings();
        if (streamSettings2 != null) {
            AppLogger.forest.d("applyStreamSettings: %s", streamSettings2);
            int i = streamSettings2.audioTrack;
            // An audioTrack of 3 gives ":audio-track-id=3". With -1 and languages ["eng","fra"],
            // the option is ":audio-language=eng,fra".
            if (i >= 0) {
                media.addOption(":audio-track-id=" + i);
            } else {
                media.addOption(":audio-language=" + TextUtils.join(",", streamSettings2.audioLanguages));
            }
            long j = streamSettings2.startPosition;
            // The start position is in milliseconds and is converted with integer division, so
            // 90500 gives ":start-time=90". Zero or a negative value adds no option.
            if (j > 0) {
                long j2 = j / 1000;
                AppLogger.forest.d("set start position %s seconds", Long.valueOf(j2));
                media.addOption(":start-time=" + j2);
            }
            if (streamSettings2.subtitlesEnabled) {
                int i2 = streamSettings2.subtitleTrack;
                if (i2 >= 0) {
                    media.addOption(":sub-track-id=" + i2);
                } else {
                    media.addOption(":sub-language=" + TextUtils.join(",", streamSettings2.subtitleLanguages));
                }
                String url = streamSettings2.subtitlesUrl;
                Intrinsics.checkNotNullExpressionValue(url, "getSubtitlesUrl(...)");
                // An empty subtitles URL adds no sub-file option.
                if (url.length() > 0) {
                    AppLogger.forest.d("set subtitles file: %s", url);
                    media.addOption(":sub-file=" + url);
                }
            } else {
                // libVLC selects a spu track only once the media plays, so the disabled track is
                // asked of the media: no language matches "none", and no default track is picked.
                // A track can still be chosen later.
                media.addOption(":sub-language=none");
            }
        }
        // The media listener is set before the media is handed to the player.
        media.setEventListener(new PlaybackListener(this, 4));
        MediaPlayer mediaPlayer4 = this.mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer4);
        mediaPlayer4.setMedia(media);
        // After setMedia the player holds the media, so the local reference is released before
        // play starts.
        media.release();
        MediaPlayer mediaPlayer5 = this.mediaPlayer;
        Intrinsics.checkNotNull(mediaPlayer5);
        mediaPlayer5.play();
    }

    @Override
    public final void stop() {
        // The base stop runs first. EVENT_STOPPED is reported only when a player exists.
        super.stop();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            updateState(PlayerEvent.EVENT_STOPPED);
        }
    }

    /**
     * Does nothing for this player.
     */
    public final void updateVideoSettings() {
    }

    /** The media played to its end: the portal hears of it as the end of the stream. */
    public final void handleCompletion() {
        updateState(PlayerEvent.EVENT_EOF);
    }

    @Override
    public final int getDisabledTrackId() {
        return -1;
    }

    @Override
    public final int getSpeed() {
        // Always 0, since setSpeed() changes nothing.
        return 0;
    }

    @Override
    public final String getSubtitlesEncoding() {
        // A fixed value, independent of the empty --subsdec-encoding option that start() passes to
        // LibVLC.
        return "utf-8";
    }

    @Override
    public final boolean supportsNativeVolume() {
        return false;
    }

    @Override
    public final float getVolume() {
        return 0.0f;
    }
}
