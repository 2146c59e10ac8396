/*
 * Turns RTP packet payloads into timed samples on one TrackOutput. createTracks must run first to
 * set trackOutput, and seek or setStartTimeUs supply the first packet's RTP time and an offset,
 * which consume uses with the clock rate to convert each packet's RTP timestamp into a sample
 * time. Each payload starts with two header bytes, a frame type and a frame count. Whole frames
 * become samples at once. Fragmented frames are written as data and accumulated across packets,
 * and fragmentedSampleSizeBytes and previousFragmentedSampleTimeUs carry the pending frame between
 * calls until its metadata is emitted.
 */
package unnamed;

public final class RtpPacketReader implements PacketSink {
    /**
     * Reused across packets to walk frame headers in a multi-frame payload, separate from the
     * packet's own read position.
     */
    public final BitBuffer auScratchBuffer;
    public final TrackConfig config;
    /**
     * Bytes of the current fragmented frame already written as sample data but not yet committed
     * with metadata; 0 when no fragment is pending.
     */
    public int fragmentedSampleSizeBytes;
    public long previousFragmentedSampleTimeUs;
    public long sampleFirstPacketRtpTimeUs;
    public long sampleTimeOffsetUs;
    public TrackOutput trackOutput;

    public RtpPacketReader(TrackConfig packetConfig) {
        this.config = packetConfig;
        this.auScratchBuffer = new BitBuffer();
        // Starts at Long.MIN_VALUE + 1, the value setStartTimeUs checks for, so a start time can
        // be set only before any seek or earlier start time.
        this.sampleFirstPacketRtpTimeUs = -9223372036854775807L;
    }

    @Override
    public final void seek(long firstPacketRtpTimeUs, long timeOffsetUs) {
        this.sampleFirstPacketRtpTimeUs = firstPacketRtpTimeUs;
        this.sampleTimeOffsetUs = timeOffsetUs;
    }

    @Override
    public final void consume(int sequenceNumber, long rtpTimestamp, Packet packet, boolean rtpMarker) {
        // Reading these two bytes moves the packet past the header, so the data written below is
        // payload only.
        int frameType = packet.readUnsignedByte() & 3;
        int numFrames = packet.readUnsignedByte() & 0xff;
        long sampleTimeUs = MediaUtil.toSampleTimeUs(
                sampleTimeOffsetUs, rtpTimestamp, sampleFirstPacketRtpTimeUs, this.config.clockRate);
        int frame = 0;
        // Type 0 carries whole frames; types 1 and 2 start a fragmented frame, type 3 continues one.
        if (frameType != 0) {
            if (frameType != 1 && frameType != 2) {
                if (frameType != 3) {
                    throw new IllegalArgumentException(String.valueOf(frameType));
                }
            } else {
                // A new fragmented frame is starting, so any earlier fragment still pending is
                // first committed at its own time.
                int pendingBytes = this.fragmentedSampleSizeBytes;
                if (pendingBytes > 0) {
                    trackOutput.sampleMetadata(previousFragmentedSampleTimeUs, 1, pendingBytes, 0, null);
                    this.fragmentedSampleSizeBytes = 0;
                }
            }
            int bytesLeft = packet.bytesLeft();
            trackOutput.sampleData(bytesLeft, packet);
            // Running total for the current fragmented frame; e.g. a 600-byte start fragment and a
            // 400-byte continuation with the marker give one 1000-byte sample.
            int sampleSize = this.fragmentedSampleSizeBytes += bytesLeft;
            previousFragmentedSampleTimeUs = sampleTimeUs;
            // The marker bit on a continuing fragment completes the frame.
            if (rtpMarker && frameType == 3) {
                trackOutput.sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null);
                this.fragmentedSampleSizeBytes = 0;
            }
        } else {
            // Whole frames end any pending fragment, which is committed before the new samples.
            int pendingBytes = this.fragmentedSampleSizeBytes;
            if (pendingBytes > 0) {
                trackOutput.sampleMetadata(previousFragmentedSampleTimeUs, 1, pendingBytes, 0, null);
                this.fragmentedSampleSizeBytes = 0;
            }
            // With one frame the whole remaining payload is one sample; otherwise each frame's
            // size comes from parsing its header.
            if (numFrames == 1) {
                int bytesLeft = packet.bytesLeft();
                trackOutput.sampleData(bytesLeft, packet);
                trackOutput.sampleMetadata(sampleTimeUs, 1, bytesLeft, 0, null);
            } else {
                byte[] data = packet.data;
                BitBuffer scratch = auScratchBuffer;
                scratch.reset(data.length, data);
                // The scratch buffer reads the raw array from its start, so it skips the two
                // header bytes the packet has already consumed.
                scratch.skipBytes(2);
                for (; frame < numFrames; frame++) {
                    SyncFrameInfo frameInfo = SyncFrameParser.parse(scratch);
                    trackOutput.sampleData(frameInfo.frameSize, packet);
                    trackOutput.sampleMetadata(sampleTimeUs, 1, frameInfo.frameSize, 0, null);
                    // Each later frame is timed after the previous one by that frame's duration,
                    // computed in long arithmetic; e.g. 1536 samples at 48000 Hz adds 32000
                    // microseconds.
                    sampleTimeUs += frameInfo.sampleCount * 1000000L / frameInfo.sampleRate;
                    // Moves the scratch buffer to the next frame header, past the frame just
                    // written.
                    scratch.skipBytes(frameInfo.frameSize);
                }
            }
        }
    }

    @Override
    public final void createTracks(CallbackSink extractorOutput, int trackId) {
        // Requests track type 1 for trackId and sets the format at once, so it precedes any sample
        // data from consume.
        TrackOutput output = extractorOutput.getPositionFor(trackId, 1);
        this.trackOutput = output;
        output.format(this.config.format);
    }

    @Override
    public final void setStartTimeUs(long startTimeUs) {
        // Allowed only while the first-packet time still holds its initial value.
        MediaUtil.checkState(this.sampleFirstPacketRtpTimeUs == -9223372036854775807L);
        this.sampleFirstPacketRtpTimeUs = startTimeUs;
    }
}
