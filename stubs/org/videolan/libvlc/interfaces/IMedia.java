// Stand-in for libVLC's IMedia (libVLC's native code does not load on the JVM): a media and the
// elementary-stream tracks that parsing would find in it.
package org.videolan.libvlc.interfaces;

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

    class Event extends AbstractVLCEvent {
        public static final int DurationChanged = 2;
        public static final int ParsedChanged = 3;

        public Event(int type) {
            super(type);
        }
    }

    abstract class Track {
        public static final int TYPE_AUDIO = 0;
        public static final int TYPE_VIDEO = 1;
        public static final int TYPE_TEXT = 2;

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
            super(TYPE_AUDIO, codec, originalCodec, id, profile, level, bitrate, language, description);
            this.channels = channels;
            this.rate = rate;
        }
    }

    class VideoTrack extends Track {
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
            super(TYPE_VIDEO, codec, originalCodec, id, profile, level, bitrate, language, description);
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
            super(TYPE_TEXT, codec, originalCodec, id, profile, level, bitrate, language, description);
            this.encoding = encoding;
        }
    }
}
