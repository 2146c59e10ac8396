/*
 * Mutable holder for media format properties, which build passes, as the builder itself, to the
 * androidx.media3.common.b constructor. Callers set fields directly or through the few setters and
 * then call build. The no-argument constructor gives most numeric fields starting values that
 * differ from the zeros the int constructor leaves.
 */
package unnamed;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;

import java.util.List;

public final class FormatBuilder {
    public int accessibilityChannel;
    public int bitrate;
    public int channelCount;
    public int channelMask;
    public ColorInfo colorInfo;
    public String containerMimeType;
    public int cryptoType;
    public DrmInitData drmInitData;
    public int encoderDelay;
    public int encoderPadding;
    public float frameRate;
    public int height;
    public String id;
    public List initializationData;
    public String label;
    public String language;
    public int maxInputSize;
    public int selectionFlags;
    public int roleFlags;
    public Metadata metadata;
    public String sampleMimeType;
    public String codecs;
    public int pcmEncoding;
    public long subsampleOffsetUs;
    public int width;
    public int rotationDegrees;
    public float pixelWidthHeightRatio;
    public byte[] projectionData;
    public int maxSubLayers;
    public int sampleRate;
    public int stereoMode;
    public int tileCountHorizontal;
    public int tileCountVertical;

    /**
     * Passes this builder itself, so the constructor reads the field values as they stand at this
     * call.
     */
    public final androidx.media3.common.b build() {
        return new androidx.media3.common.b(this);
    }

    public final void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setColorInfo(ColorInfo colorInfo) {
        this.colorInfo = colorInfo;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setInitializationData(ReadOnlyList list) {
        this.initializationData = list;
    }

    public final void setPixelWidthHeightRatio(float pixelWidthHeightRatio) {
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    public final void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public FormatBuilder() {
        // Most sizes, rates and counts start at -1, so a field left untouched can be told apart
        // from one deliberately set to 0.
        this.maxInputSize = -1;
        this.bitrate = -1;
        this.pcmEncoding = -1;
        // This offset starts at Long.MAX_VALUE rather than -1.
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.width = -1;
        this.height = -1;
        this.frameRate = -1.0f;
        // The pixel ratio starts at 1.0, pixel width equal to height, and channelMask and
        // cryptoType start at 1 and 0.
        this.pixelWidthHeightRatio = 1.0f;
        this.maxSubLayers = -1;
        this.channelCount = -1;
        this.sampleRate = -1;
        this.stereoMode = -1;
        this.accessibilityChannel = -1;
        this.channelMask = 1;
        this.encoderDelay = -1;
        this.encoderPadding = -1;
        this.cryptoType = 0;
    }

    // Leaves every field at its zero value instead of the defaults above.
    public FormatBuilder(int ignored) {}
}
