// Stand-in for ijkplayer's IjkMediaMeta (the IJK player library is not served): the duration the container declares.
package tv.danmaku.ijk.media.player;

public final class IjkMediaMeta {
    public long mDurationUS;
}
