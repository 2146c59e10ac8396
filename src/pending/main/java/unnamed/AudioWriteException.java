package unnamed;

public final class AudioWriteException extends Exception {
    public final boolean isRecoverable;
    public final int errorCode;
    public final androidx.media3.common.b format;

    /**
     * The message carries only errorCode, while format and isRecoverable are kept as fields for
     * the caller.
     */
    public AudioWriteException(int errorCode, androidx.media3.common.b format, boolean isRecoverable) {
        super(StringFormats.format("AudioTrack write failed: ", errorCode));
        this.isRecoverable = isRecoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
