package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A base implementation for {@link AudioStreamProcessor}s that handles input and output buffers
 * and queuing end-of-stream.
 *
 * <p>Sub-classes implement {@link #onConfigure(StreamAudioFormat)} to validate the input format and
 * configure themselves, and may override {@link #onFlush()}, {@link #onReset()} (to clear any
 * state) and {@link #onQueueEndOfStream()} (to release pending output data before end-of-stream).
 */
public abstract class BaseAudioProcessor implements AudioStreamProcessor {

  /** The current input audio format. */
  public StreamAudioFormat inputFormat;
  /** The current output audio format. */
  public StreamAudioFormat outputFormat;

  public StreamAudioFormat pendingInputFormat;
  public StreamAudioFormat pendingOutputFormat;
  public ByteBuffer buffer;
  public ByteBuffer outputBuffer;
  public boolean ended;

  public BaseAudioProcessor() {
    buffer = AudioStreamProcessor.EMPTY_BUFFER;
    outputBuffer = AudioStreamProcessor.EMPTY_BUFFER;
    inputFormat = StreamAudioFormat.NOT_SET;
    outputFormat = StreamAudioFormat.NOT_SET;
    pendingInputFormat = StreamAudioFormat.NOT_SET;
    pendingOutputFormat = StreamAudioFormat.NOT_SET;
  }

  @Override
  public final StreamAudioFormat configure(StreamAudioFormat inputFormat) throws UnsupportedAudioFormatException {
    pendingInputFormat = inputFormat;
    pendingOutputFormat = onConfigure(inputFormat);
    // Callers get NOT_SET when onConfigure returned NOT_SET, meaning this processor is inactive
    // for that input format.
    return isActive() ? pendingOutputFormat : StreamAudioFormat.NOT_SET;
  }

  @Override
  public boolean isActive() {
    // This is an identity check against the NOT_SET constant, so only that exact instance counts
    // as inactive.
    return pendingOutputFormat != StreamAudioFormat.NOT_SET;
  }

  @Override
  public final void queueEndOfStream() {
    ended = true;
    onQueueEndOfStream();
  }

  @Override
  public ByteBuffer getOutput() {
    // The buffer is handed out once. Later calls return EMPTY_BUFFER until new output is written.
    ByteBuffer outputBuffer = this.outputBuffer;
    this.outputBuffer = AudioStreamProcessor.EMPTY_BUFFER;
    return outputBuffer;
  }

  @Override
  public boolean isEnded() {
    // The processor is ended only after end-of-stream is queued and getOutput has taken all
    // pending output.
    return ended && outputBuffer == AudioStreamProcessor.EMPTY_BUFFER;
  }

  @Override
  public final void flush() {
    outputBuffer = AudioStreamProcessor.EMPTY_BUFFER;
    ended = false;
    // Flushing makes the current formats equal to the pending ones last set by configure.
    inputFormat = pendingInputFormat;
    outputFormat = pendingOutputFormat;
    onFlush();
  }

  @Override
  public final void reset() {
    // Flush runs first, so onFlush sees the old formats before they are cleared and before onReset
    // runs.
    flush();
    buffer = AudioStreamProcessor.EMPTY_BUFFER;
    inputFormat = StreamAudioFormat.NOT_SET;
    outputFormat = StreamAudioFormat.NOT_SET;
    pendingInputFormat = StreamAudioFormat.NOT_SET;
    pendingOutputFormat = StreamAudioFormat.NOT_SET;
    onReset();
  }

  /**
   * Configures the processor to process input audio with the specified format. After calling this
   * method, call {@link #flush} to start using the new format.
   *
   * <p>The return value from this method is the output audio format of the processor.
   *
   * @param inputFormat The format of audio that will be queued after the next call to {@link
   *     #flush}.
   * @return The output format for this processor.
   * @throws UnsupportedAudioFormatException Thrown if the input format is not supported.
   */
  public abstract StreamAudioFormat onConfigure(StreamAudioFormat inputFormat)
      throws UnsupportedAudioFormatException;

  /** Called when the processor is flushed. Subclasses should override this method to clear state. */
  public void onFlush() {}

  /** Called when the processor is reset. Subclasses should override this method to clear state. */
  public void onReset() {}

  /**
   * Called when {@link #queueEndOfStream()} is invoked. Subclasses should override this method to
   * output remaining data, if required.
   */
  public void onQueueEndOfStream() {
    // Do nothing by default.
  }

  /**
   * Replaces the current output {@link ByteBuffer} with one of at least {@code size} bytes and
   * returns it.
   */
  public final ByteBuffer replaceOutputBuffer(int size) {
    // The buffer only grows. A smaller request reuses it, and clear() resets position and limit
    // without zeroing the old bytes.
    if (buffer.capacity() < size) {
      buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    } else {
      ((Buffer) buffer).clear();
    }
    // The output buffer and the internal buffer are the same object, so output must be consumed
    // before the next call overwrites it.
    return outputBuffer = buffer;
  }
}
