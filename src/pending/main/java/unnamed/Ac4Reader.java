/*
 * Turns a byte stream of AC-4 frames into samples. consume runs a three-state machine: it scans
 * for a two-byte sync, gathers a 16-byte header, then copies the rest of the frame to output.
 * parseHeader derives the frame size and per-frame duration from that header. It republishes the
 * format only when channel count, sample rate or MIME type change. createTracks must run before
 * consume, packetStarted supplies the timestamp, and seek drops partial progress.
 */
package unnamed;

import androidx.media3.common.Format;

/**
 * Reads AC-4 frames out of an elementary stream and outputs them as samples.
 */
public final class Ac4Reader implements ElementaryStreamReader {

    private static final int STATE_FINDING_SYNC = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_FRAME = 2;

    /**
     * Sentinel for an unknown timestamp; packetStarted ignores it, and no sample metadata is
     * written while sampleTimeUs holds it.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int BUFFER_FLAG_KEY_FRAME = 1;
    private static final long MICROS_PER_SECOND = 1000000L;
    private static final String AUDIO_AC4 = "audio/ac4";

    public final ByteBuffer2 headerBits;
    public final Packet headerBuffer;
    public final String language;

    public String trackId;
    public TrackOutput output;
    public Format format;
    public int state;
    /**
     * Bytes of the current frame handled so far, counting the two sync bytes; both the header
     * state and the frame state use it.
     */
    public int bytesRead;
    public int frameSize;
    /**
     * Set when the last byte scanned was 0xAC, so a sync split across two packets is still
     * recognised.
     */
    public boolean syncFound;

    // Timestamp of the next sample and duration of one frame.
    public long sampleTimeUs;
    public long frameDurationUs;

    public Ac4Reader(String language) {
        headerBits = new ByteBuffer2(new byte[16], 0);
        headerBuffer = new Packet(headerBits.data);
        state = STATE_FINDING_SYNC;
        bytesRead = 0;
        syncFound = false;
        sampleTimeUs = TIME_UNSET;
        this.language = language;
    }

    @Override
    public void seek() {
        // Drops any partial frame and forgets the timestamp, so no metadata is written until a
        // later packet brings one.
        state = STATE_FINDING_SYNC;
        bytesRead = 0;
        syncFound = false;
        sampleTimeUs = TIME_UNSET;
    }

    @Override
    public void createTracks(CallbackSink CallbackSink, TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        trackId = idGenerator.formatId;
        idGenerator.checkInitialized();
        output = CallbackSink.getPositionFor(idGenerator.trackId, TRACK_TYPE_AUDIO);
    }

    @Override
    public void packetStarted(int initial, long timePointer) {
        if (timePointer != TIME_UNSET) {
            sampleTimeUs = timePointer;
        }
    }

    @Override
    public void consume(Packet packet) {
        // createTracks must have been called first to set output.
        Assertions.checkNotNull(output);
        while (packet.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    if (skipToNextSync(packet)) {
                        state = STATE_READING_HEADER;
                        // The sync bytes are already in the header buffer, so header reading
                        // resumes at offset 2.
                        bytesRead = 2;
                    }
                    break;
                case STATE_READING_HEADER:
                    if (continueRead(packet, headerBuffer.data, 16)) {
                        parseHeader();
                        headerBuffer.setPosition(0);
                        // The header is part of the frame, so it goes to output before the body.
                        output.sampleData(16, headerBuffer);
                        state = STATE_READING_FRAME;
                    }
                    break;
                case STATE_READING_FRAME:
                    // frameSize counts from the sync word, so after the header only frameSize
                    // minus bytesRead remain; for example, frameSize 100 leaves 84 bytes, taken
                    // across packets as they arrive.
                    int bytesToRead = Math.min(packet.bytesLeft(), frameSize - bytesRead);
                    output.sampleData(bytesToRead, packet);
                    bytesRead += bytesToRead;
                    if (bytesRead == frameSize) {
                        // Without a known timestamp the frame bytes are still written, but no
                        // sample metadata is emitted.
                        if (sampleTimeUs != TIME_UNSET) {
                            output.sampleMetadata(sampleTimeUs, BUFFER_FLAG_KEY_FRAME, frameSize, 0, null);
                            // Each frame advances the timestamp by one frame duration until the
                            // next packetStarted replaces it.
                            sampleTimeUs += frameDurationUs;
                        }
                        state = STATE_FINDING_SYNC;
                    }
                    break;
            }
        }
    }

    @Override
    public void onPacketFinished(boolean endOfInput) {
        // Do nothing
    }

    private void parseHeader() {
        ByteBuffer2 headerBits = this.headerBits;
        headerBits.setPosition(0);
        SyncFrameInfo syncFrameInfo = Ac4Util.parseSyncFrameInfo(headerBits);
        if (format == null
                || syncFrameInfo.channelCount != format.channelCount
                || syncFrameInfo.sampleRate != format.sampleRate
                || !AUDIO_AC4.equals(format.sampleMimeType)) {
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.id = trackId;
            formatBuilder.sampleMimeType = AUDIO_AC4;
            formatBuilder.channelCount = syncFrameInfo.channelCount;
            formatBuilder.sampleRate = syncFrameInfo.sampleRate;
            formatBuilder.language = language;
            Format format = new Format(formatBuilder);
            this.format = format;
            output.format(format);
        }
        frameSize = syncFrameInfo.frameSize;
        // Integer microseconds per frame: 2048 samples at 48000 Hz give 2048000000 / 48000 =
        // 42666. this.format is used because, after the check above, its rate equals the header's.
        long frameDurationUs = (syncFrameInfo.sampleCount * MICROS_PER_SECOND) / this.format.sampleRate;
        this.frameDurationUs = frameDurationUs;
    }

    /**
     * Attempts to locate the next syncword and, if found, writes it to the start of the header
     * buffer.
     *
     * @param packet The packet to search.
     * @return True if a valid sync word was found, false otherwise.
     */
    private boolean skipToNextSync(Packet packet) {
        while (packet.bytesLeft() > 0) {
            if (!syncFound) {
                // Bytes are discarded until a 0xAC appears.
                syncFound = packet.readUnsignedByte() == 0xAC;
                continue;
            }
            int secondByte = packet.readUnsignedByte();
            // A second 0xAC can itself start the sync, so the scan stays armed.
            syncFound = secondByte == 0xAC;
            // Only 0xAC followed by 0x40 or 0x41 counts as sync; the pair is copied to the start
            // of the header buffer.
            if (secondByte == 0x40 || secondByte == 0x41) {
                headerBuffer.data[0] = (byte) 0xAC;
                headerBuffer.data[1] = (byte) secondByte;
                return true;
            }
        }
        return false;
    }

    private boolean continueRead(Packet packet, byte[] buffer, int targetLength) {
        // Takes at most what the packet holds and writes at offset bytesRead, so partial reads
        // across packets join up. With 5 bytes left and bytesRead 2, it fills positions 2 to 6 and
        // returns false.
        int bytesToRead = Math.min(packet.bytesLeft(), targetLength - bytesRead);
        packet.readBytes(bytesRead, buffer, bytesToRead);
        bytesRead += bytesToRead;
        return bytesRead == targetLength;
    }
}
