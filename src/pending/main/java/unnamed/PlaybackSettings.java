/*
 * Immutable five-integer playback setting that converts to an Android Bundle and compares by
 * value. Each field is stored under a short string key, and a shared DEFAULT instance covers the
 * common values. A TaggedHolder wrapping this instance is created on first request and reused
 * after that.
 */
package unnamed;

import android.os.Bundle;

public final class PlaybackSettings implements Bundleable {
    public static final PlaybackSettings DEFAULT;
    public static final String KEY_GROUP;
    public static final String KEY_TRACK;
    public static final String KEY_TYPE;
    public static final String KEY_RATE;
    public static final String KEY_CHANNELS;
    public final int group;
    public final int track;
    public final int type;
    public final int rate;
    public final int channels;
    public TaggedHolder lazyHolder;

    static {
        // Defaults are group 0, track 0, type 1, rate 1 and channels 0.
        DEFAULT = new PlaybackSettings(
            0,
            0,
            1,
            1,
            0
        );
        int version = Util.SDK_INT;

        // Keys are the indices 0 to 4 written in base 36, which gives "0" to "4"; any code reading
        // these bundles needs the same keys.
        int base = 36;
        KEY_GROUP = Integer.toString(
            0,
            base
        );

        KEY_TRACK = Integer.toString(
            1,
            base
        );

        KEY_TYPE = Integer.toString(
            2,
            base
        );

        KEY_RATE = Integer.toString(
            3,
            base
        );

        KEY_CHANNELS = Integer.toString(
            4,
            base
        );
    }

    public PlaybackSettings(
        int group,
        int track,
        int type,
        int rate,
        int channels
    ) {
        this.group = group;
        this.track = track;
        this.type = type;
        this.rate = rate;
        this.channels = channels;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(
            KEY_GROUP,
            group
        );
        bundle.putInt(
            KEY_TRACK,
            track
        );
        bundle.putInt(
            KEY_TYPE,
            type
        );
        bundle.putInt(
            KEY_RATE,
            rate
        );
        bundle.putInt(
            KEY_CHANNELS,
            channels
        );
        return bundle;
    }

    /**
     * Builds the holder from this instance and 0 on the first call and returns that same holder on
     * every later call.
     */
    public final TaggedHolder getLazyHolder() {
        if (lazyHolder == null) {
            TaggedHolder holder = new TaggedHolder(
                this,
                0
            );
            lazyHolder = holder;
        }
        return lazyHolder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            // Requires the exact class, not a subclass, before comparing all five fields.
            Class cls1 = obj.getClass();
            Class cls2 = PlaybackSettings.class;
            if (cls2 == cls1) {
                PlaybackSettings other = (PlaybackSettings) obj;
                return group == other.group &&
                    track ==
                    other.track &&
                    type == other.type &&
                    rate == other.rate &&
                    channels == other.channels;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 from a seed of 17 times 31; for DEFAULT the steps
        // give 527, 16337, 506448, 15699889 and 486696559.
        return ((((527 + group) * 31 + track) * 31 + type) * 31 + rate) * 31 +
            channels;
    }
}
