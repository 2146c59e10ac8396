/*
 * Exception for a failed AudioTrack write that keeps the error code, the media Format being
 * written and whether the failure is recoverable.
 */
package unnamed;

import androidx.media3.common.Format;

public final class AudioWriteException extends Exception {
    public final boolean isRecoverable;
    public final int errorCode;
    public final Format format;

    public AudioWriteException(int errorCode, Format format, boolean isRecoverable) {
        // The message is the fixed prefix joined with the numeric error code.
        super(StringFormats.concat("AudioTrack write failed: ", errorCode));
        this.isRecoverable = isRecoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
