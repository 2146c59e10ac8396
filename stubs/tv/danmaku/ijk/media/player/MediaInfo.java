// Stand-in for ijkplayer's MediaInfo (the IJK player library is not served).
package tv.danmaku.ijk.media.player;

public final class MediaInfo {
    public IjkMediaMeta mMeta = new IjkMediaMeta();
}
