// Stand-in for libVLC's IMedia (libVLC's native code does not load on the JVM): a media and the
// elementary-stream tracks that parsing would find in it.
package org.videolan.libvlc.interfaces;

/**
 * Holds a part of libVLC's IMedia, with libVLC's constant values for media events, states, slave
 * and track types, orientations and projections.
 */
public interface IMedia {
    int getTrackCount();

    Track getTrack(int index);

    void addOption(String option);

    void setHWDecoderEnabled(boolean enabled, boolean force);

    void setEventListener(EventListener listener);

    void release();

    boolean isReleased();

    interface EventListener {
        void onEvent(Event event);
    }

    /** libVLC's media states (libvlc_state_t), as MediaPlayer.getPlayerState() gives them. */
    class State {
        public static final int Paused = 4;
    }

    class Slave {
        public static class Type {
            public static final int Subtitle = 0;
        }
    }

    class Event extends AbstractVLCEvent {
        public static final int DurationChanged = 2;
        public static final int ParsedChanged = 3;

        public Event(int type) {
            super(type);
        }
    }

    abstract class Track {
        public static class Type {
            public static final int Audio = 0;
            public static final int Video = 1;
            public static final int Text = 2;
        }

        public final int type;
        public final String codec;
        public final String originalCodec;
        public final int id;
        public final int profile;
        public final int level;
        public final int bitrate;
        public final String language;
        public final String description;

        protected Track(int type, String codec, String originalCodec, int id, int profile, int level, int bitrate,
                String language, String description) {
            this.type = type;
            this.codec = codec;
            this.originalCodec = originalCodec;
            this.id = id;
            this.profile = profile;
            this.level = level;
            this.bitrate = bitrate;
            this.language = language;
            this.description = description;
        }
    }

    class AudioTrack extends Track {
        public final int channels;
        public final int rate;

        public AudioTrack(String codec, String originalCodec, int id, int profile, int level, int bitrate,
                String language, String description, int channels, int rate) {
            super(Type.Audio, codec, originalCodec, id, profile, level, bitrate, language, description);
            this.channels = channels;
            this.rate = rate;
        }
    }

    class VideoTrack extends Track {
        public static final class Orientation {
            public static final int TopLeft = 0;
            public static final int TopRight = 1;
            public static final int BottomLeft = 2;
            public static final int BottomRight = 3;
            public static final int LeftTop = 4;
            public static final int LeftBottom = 5;
            public static final int RightTop = 6;
            public static final int RightBottom = 7;
        }

        public static final class Projection {
            public static final int Rectangular = 0;
            public static final int EquiRectangular = 1;
            public static final int CubemapLayoutStandard = 256;
        }

        public final int height;
        public final int width;
        public final int sarNum;
        public final int sarDen;
        public final int frameRateNum;
        public final int frameRateDen;
        public final int orientation;
        public final int projection;

        public VideoTrack(String codec, String originalCodec, int id, int profile, int level, int bitrate,
                String language, String description, int height, int width, int sarNum, int sarDen,
                int frameRateNum, int frameRateDen, int orientation, int projection) {
            super(Type.Video, codec, originalCodec, id, profile, level, bitrate, language, description);
            this.height = height;
            this.width = width;
            this.sarNum = sarNum;
            this.sarDen = sarDen;
            this.frameRateNum = frameRateNum;
            this.frameRateDen = frameRateDen;
            this.orientation = orientation;
            this.projection = projection;
        }
    }

    class SubtitleTrack extends Track {
        public final String encoding;

        public SubtitleTrack(String codec, String originalCodec, int id, int profile, int level, int bitrate,
                String language, String description, String encoding) {
            super(Type.Text, codec, originalCodec, id, profile, level, bitrate, language, description);
            this.encoding = encoding;
        }
    }
}
