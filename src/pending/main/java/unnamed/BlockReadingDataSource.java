/*
 * Reads a stream in which fixed blocks of blockSize payload bytes alternate with metadata
 * sections. read() hands out at most the bytes left in the current block. When the block is used
 * up, it reads a length byte, reads that many 16-byte units of metadata and trims the trailing
 * zero padding. Any non-empty metadata is written as a single sample to the SampleWriter's
 * metadata output. Then a new block starts. URI and response headers come from the upstream
 * source, while open and close throw UnsupportedOperationException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class BlockReadingDataSource implements DataSource {
    public final DataSource upstream;
    public final int blockSize;
    public final SampleWriter output;
    public final byte[] oneByteBuffer;
    /**
     * Bytes left before the next metadata section. It starts at blockSize, so the stream opens
     * with payload, not a length byte.
     */
    public int remainingInBlock;

    public BlockReadingDataSource(TrackedDataSource upstream, int blockSize, SampleWriter output) {
        Assertions.checkArgument(blockSize > 0);
        this.upstream = upstream;
        this.blockSize = blockSize;
        this.output = output;
        this.oneByteBuffer = new byte[1];
        this.remainingInBlock = blockSize;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // getClass() serves as a null check, so a null listener throws before it reaches upstream.
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int remaining = this.remainingInBlock;
        DataSource upstream = this.upstream;
        if (remaining == 0) {
            byte[] lengthByte = this.oneByteBuffer;
            if (upstream.read(lengthByte, 0, 1) == -1) {
                return -1;
            }
            // The length byte counts the metadata block in units of 16 bytes.
            int metadataLength = (lengthByte[0] & 0xff) << 4;
            if (metadataLength != 0) {
                byte[] metadata = new byte[metadataLength];
                int position = 0;
                int bytesRead;
                // Upstream may return fewer bytes than asked, so this loops until the whole
                // section is in. End of stream here returns -1 with remainingInBlock still 0.
                for (int toRead = metadataLength; toRead > 0; toRead -= bytesRead) {
                    bytesRead = upstream.read(metadata, position, toRead);
                    if (bytesRead == -1) {
                        return -1;
                    }
                    position += bytesRead;
                }
                // Drop trailing zero padding.
                for (; metadataLength > 0 && metadata[metadataLength - 1] == 0; metadataLength--) {}
                if (metadataLength > 0) {
                    MetadataBuffer metadataBuffer = new MetadataBuffer(metadataLength, metadata);
                    SampleWriter output = this.output;
                    // The first metadata sample is stamped with seekTimeUs. Later ones take the
                    // larger of the owner's largest queued time and seekTimeUs, so they never go
                    // before the seek point.
                    long timeUs = !output.hasWrittenMetadata ? output.seekTimeUs : Math.max(output.owner.largestQueuedTimeUs(true), output.seekTimeUs);
                    int size = metadataBuffer.bytesLeft();
                    SampleOutput metadataOutput = output.metadataOutput;
                    metadataOutput.writeData(size, 0, metadataBuffer);
                    metadataOutput.commitSample(timeUs, 1, size, 0, null);
                    output.hasWrittenMetadata = true;
                }
            }
            // Reached only after the length byte, and after any metadata, were fully read.
            this.remainingInBlock = blockSize;
        }
        // Reads never cross the block end, so with blockSize 16000, 100 bytes left and length
        // 4096, at most 100 bytes come back.
        int read = upstream.read(buffer, offset, Math.min(this.remainingInBlock, length));
        if (read != -1) {
            // End of stream (-1) leaves the counter unchanged.
            this.remainingInBlock -= read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public long open(DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }
}
