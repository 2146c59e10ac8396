// Stand-in for libVLC's MediaPlayer (libVLC's native code does not load on the JVM). It decodes nothing:
// it keeps the media, the video output's views, the playback state and position, and reports Opening (258),
// Playing (260), Paused (261) and Stopped (262) to the event listener on the main looper. Play opens the media
// (standin.players.MediaSource) and reports EncounteredError (266) instead of Playing when it can't be opened.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.ILibVLC;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

import standin.players.MediaSource;

/**
 * Reaches only some of libVLC's states: playback never ends, so Ended (6) and EndReached never
 * come. No Buffering, LengthChanged, time or ES event is posted, and Event's value getters give
 * fixed values where libVLC's carry the media's.
 */
public final class MediaPlayer {
    public static final int STATE_NOTHING_SPECIAL = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ILibVLC libVLC;
    private final VLCVout vout = new VLCVout();
    private final List<Uri> slaves = new ArrayList<>();
    private EventListener listener;
    private Media media;
    private int state = STATE_NOTHING_SPECIAL;
    private boolean released;
    private long timeMs;
    private long startedAt;
    private int opens;
    private int spuTrack = -1;
    private int audioTrack = -1;
    private int videoTrack = -1;

    public MediaPlayer(ILibVLC libVLC) {
        if (libVLC.isReleased()) {
            throw new IllegalStateException("LibVLC released");
        }
        this.libVLC = libVLC;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    /**
     * Does nothing here, while libVLC's call refreshes the video surfaces.
     */
    public void updateVideoSurfaces() {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(IMedia media) {
        checkNotReleased();
        if (this.media != null) {
            this.media.release();
        }
        this.media = (Media) media;
        if (this.media != null) {
            this.media.retain();
        }
    }

    /** The current media, retained for the caller, who releases it. */
    public IMedia getMedia() {
        if (media != null) {
            media.retain();
        }
        return media;
    }

    /**
     * Ignores type and select and only records the uri. libVLC adds the slave to the media, so a
     * subtitle added here never becomes a track.
     */
    public void addSlave(int type, Uri uri, boolean select) {
        slaves.add(uri);
    }

    public List<Uri> getSlaves() {
        return slaves;
    }

    public void play() {
        checkNotReleased();
        if (media == null || state == STATE_PLAYING) {
            return;
        }
        if (state == STATE_PAUSED) {
            playing();
        } else if (state != STATE_OPENING) {
            timeMs = 0;
            state = STATE_OPENING;
            post(Event.Opening);
            int open = ++opens;
            MediaSource.open(media.uri.toString(), handler, opened -> {
                if (open == opens && state == STATE_OPENING && !released) {
                    if (opened) {
                        playing();
                    } else {
                        state = STATE_ERROR;
                        post(Event.EncounteredError);
                    }
                }
            });
        }
    }

    private void playing() {
        state = STATE_PLAYING;
        startedAt = SystemClock.uptimeMillis();
        post(Event.Playing);
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            timeMs = getTime();
            state = STATE_PAUSED;
            post(Event.Paused);
        }
    }

    public void stop() {
        if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_OPENING) {
            state = STATE_STOPPED;
            timeMs = 0;
            post(Event.Stopped);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getPlayerState() {
        return state;
    }

    public long getTime() {
        return state == STATE_PLAYING ? timeMs + SystemClock.uptimeMillis() - startedAt : timeMs;
    }

    public void setTime(long time) {
        timeMs = time;
        startedAt = SystemClock.uptimeMillis();
    }

    /** Nothing is parsed, so the length is unknown. */
    public long getLength() {
        return -1L;
    }

    public TrackDescription[] getVideoTracks() {
        return null;
    }

    public TrackDescription[] getAudioTracks() {
        return null;
    }

    public TrackDescription[] getSpuTracks() {
        return null;
    }

    public int getVideoTrack() {
        return videoTrack;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    /** Only -1 (off) exists among the tracks of an unparsed media. */
    public boolean setVideoTrack(int index) {
        videoTrack = index == -1 ? -1 : videoTrack;
        return index == -1;
    }

    public boolean setAudioTrack(int index) {
        audioTrack = index == -1 ? -1 : audioTrack;
        return index == -1;
    }

    public boolean setSpuTrack(int index) {
        spuTrack = index == -1 ? -1 : spuTrack;
        return index == -1;
    }

    public void release() {
        if (!released) {
            released = true;
            handler.removeCallbacksAndMessages(null);
            if (media != null) {
                media.release();
                media = null;
            }
        }
    }

    public boolean isReleased() {
        return released;
    }

    private void post(int type) {
        EventListener target = listener;
        if (target != null) {
            handler.post(() -> {
                if (!released) {
                    target.onEvent(new Event(type));
                }
            });
        }
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("MediaPlayer released");
        }
    }

    public interface EventListener {
        void onEvent(AbstractVLCEvent event);
    }

    public static final class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static final class Event extends AbstractVLCEvent {
        public static final int Opening = 258;
        public static final int Buffering = 259;
        public static final int Playing = 260;
        public static final int Paused = 261;
        public static final int Stopped = 262;
        public static final int EndReached = 265;
        public static final int EncounteredError = 266;
        public static final int LengthChanged = 273;
        public static final int ESAdded = 276;
        public static final int ESDeleted = 277;
        public static final int ESSelected = 278;

        private final float buffering;
        private final int esChangedType;
        private final int esChangedId;

        public Event(int type) {
            this(type, 0f, -1, -1);
        }

        public Event(int type, float buffering, int esChangedType, int esChangedId) {
            super(type);
            this.buffering = buffering;
            this.esChangedType = esChangedType;
            this.esChangedId = esChangedId;
        }

        public boolean getSeekable() {
            return false;
        }

        public boolean getPausable() {
            return type == Playing || type == Paused;
        }

        public float getBuffering() {
            return buffering;
        }

        public long getLengthChanged() {
            return 0L;
        }

        public float getPositionChanged() {
            return 0f;
        }

        public long getTimeChanged() {
            return 0L;
        }

        public int getVoutCount() {
            return 0;
        }

        public int getEsChangedID() {
            return esChangedId;
        }

        public int getEsChangedType() {
            return esChangedType;
        }
    }

    private static final class VLCVout implements IVLCVout {
        private final List<Callback> callbacks = new ArrayList<>();
        private SurfaceView videoView;
        private Surface videoSurface;
        private boolean attached;
        private int windowWidth;
        private int windowHeight;

        @Override
        public void setVideoView(SurfaceView view) {
            videoView = view;
        }

        @Override
        public void setVideoSurface(Surface surface, SurfaceHolder holder) {
            videoSurface = surface;
        }

        @Override
        public void attachViews() {
            if (videoView == null && videoSurface == null) {
                throw new IllegalStateException("Video surface not set");
            }
            if (!attached) {
                attached = true;
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onSurfacesCreated(this);
                }
            }
        }

        @Override
        public void detachViews() {
            if (attached) {
                attached = false;
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onSurfacesDestroyed(this);
                }
            }
        }

        @Override
        public boolean areViewsAttached() {
            return attached;
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void setWindowSize(int width, int height) {
            windowWidth = width;
            windowHeight = height;
        }
    }
}
