/*
 * Declares index-based access to MediaCodecInfo entries with a count, plus checks for codec
 * support, format support and hardware acceleration.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecListWrapper {
    MediaCodecInfo getCodecInfoAt(int index);

    boolean isCodecSupported(String name, MediaCodecInfo.CodecCapabilities capabilities);

    int getCodecCount();

    boolean isFormatSupported(String name, String type, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isHardwareAccelerated();
}
