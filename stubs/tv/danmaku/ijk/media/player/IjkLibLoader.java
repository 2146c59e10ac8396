// Stand-in for ijkplayer's IjkLibLoader (the IJK player library is not served).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
