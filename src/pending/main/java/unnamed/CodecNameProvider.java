/*
 * Returns the codec_long_name entry of the wrapped IjkMediaFormat's underlying format, reading the
 * format given at construction rather than the method argument.
 */
package unnamed;

import tv.danmaku.ijk.media.player.misc.IjkMediaFormat;

public final class CodecNameProvider extends MediaFormatter {

    @Override
    public final String getCodecLongName(IjkMediaFormat format) {
        return mediaFormat.mMediaFormat.getString("codec_long_name");
    }

    public CodecNameProvider(IjkMediaFormat mediaFormat) {
        super();
        this.mediaFormat = mediaFormat;
    }

    public final IjkMediaFormat mediaFormat;
}
