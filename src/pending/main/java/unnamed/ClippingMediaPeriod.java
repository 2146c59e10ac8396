/*
 * Wraps an inner MediaPeriod and keeps reported positions inside the window from startUs to endUs,
 * where an endUs of Long.MIN_VALUE leaves the end open. prepare must be called first: it stores
 * the outer callback and registers this object with the inner period, so prepared and
 * continue-loading events reach the outer callback with this wrapper as source. selectTracks swaps
 * the caller's ClippingSampleStream wrappers for their inner streams and back, and decides whether
 * an initial discontinuity stays pending; readDiscontinuity reports it once and seekToUs drops it.
 */
package unnamed;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    /**
     * Stored by prepare; null before that, so callbacks arriving earlier would throw
     * NullPointerException.
     */
    public MediaPeriodCallback callback;
    public final MediaPeriod mediaPeriod;
    /**
     * Wrapper for each stream slot of the last selectTracks call, indexed like the caller's array;
     * slots may be null.
     */
    public ClippingSampleStream[] sampleStreams;
    /**
     * Position readDiscontinuity reports once; -9223372036854775807, one above Long.MIN_VALUE,
     * means nothing pending, and the constructor's 0 counts as pending.
     */
    public long pendingInitialDiscontinuityPositionUs;
    public long startUs;
    public long endUs;

    public ClippingMediaPeriod(InnerMediaPeriod mediaPeriod, long endUs) {
        this.mediaPeriod = mediaPeriod;
        sampleStreams = new ClippingSampleStream[0];
        pendingInitialDiscontinuityPositionUs = 0L;
        startUs = 0L;
        this.endUs = endUs;
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        mediaPeriod.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public final long seekToUs(long positionUs) {
        // A seek cancels any pending initial discontinuity, and every wrapper's sentEos flag is
        // cleared before the inner seek.
        pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
        ClippingSampleStream[] sampleStreams = this.sampleStreams;
        boolean inRange = false;
        for (ClippingSampleStream stream : sampleStreams) {
            if (stream != null) {
                stream.sentEos = false;
            }
        }
        long seekUs = mediaPeriod.seekToUs(positionUs);
        // The inner result passes if it equals the request, or else if it lies in the window; with
        // startUs 0 and endUs 5000000, a request for 4000000 answered with 5500000 fails the
        // check.
        if (seekUs != positionUs) {
            if (seekUs >= startUs) {
                long end = endUs;
                if (end == Long.MIN_VALUE || seekUs <= end) {
                    inRange = true;
                }
            }
        } else {
            inRange = true;
        }
        Assertions.checkState(inRange);
        return seekUs;
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        mediaPeriod.reevaluateBuffer(positionUs);
    }

    public final boolean isPendingInitialDiscontinuity() {
        return pendingInitialDiscontinuityPositionUs != -9223372036854775807L;
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader source) {
        MediaPeriod period = (MediaPeriod) source;
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        long start = startUs;
        // A position equal to startUs is returned without asking the inner period.
        if (positionUs == start) {
            return start;
        }
        // Tolerances are constrained so the adjusted position cannot leave the window: with
        // startUs 0, endUs 3000000, positionUs 2000000 and both tolerances 5000000, before becomes
        // 2000000 and after 1000000; new parameters are built only when a value changed.
        long toleranceBefore = MathUtils.constrain(seekParameters.toleranceBefore, 0L, positionUs - start);
        long requestedAfter = seekParameters.toleranceAfter;
        long end = endUs;
        long toleranceAfter = MathUtils.constrain(requestedAfter, 0L, end == Long.MIN_VALUE ? Long.MAX_VALUE : end - positionUs);
        SeekParameters clipped = toleranceBefore != seekParameters.toleranceBefore || toleranceAfter != seekParameters.toleranceAfter
                ? new SeekParameters(toleranceBefore, toleranceAfter) : seekParameters;
        return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs, clipped);
    }

    @Override
    public final void onPrepared(MediaPeriod period) {
        callback.onPrepared(this);
    }

    @Override
    public final boolean isLoading() {
        return mediaPeriod.isLoading();
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        this.sampleStreams = new ClippingSampleStream[streams.length];
        SampleStream[] childStreams = new SampleStream[streams.length];
        int i = 0;
        int j = 0;
        while (true) {
            int length = streams.length;
            SampleStream childStream = null;
            if (j >= length) {
                break;
            }
            ClippingSampleStream[] sampleStreams = this.sampleStreams;
            // Each non-null incoming stream must be a ClippingSampleStream; its child stream is
            // what the inner period sees in the same slot.
            ClippingSampleStream stream = (ClippingSampleStream) streams[j];
            sampleStreams[j] = stream;
            if (stream != null) {
                childStream = stream.childStream;
            }
            childStreams[j] = childStream;
            j++;
        }
        long selectedUs = mediaPeriod.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
        long discontinuityUs;
        pending: {
            // The initial discontinuity is kept at selectedUs only if one was pending, positionUs
            // equals a non-zero startUs and some selected format's samples are not all sync
            // samples; otherwise it is cleared, so with startUs 0 it always is.
            if (isPendingInitialDiscontinuity()) {
                long start = startUs;
                if (positionUs == start && start != 0L) {
                    // keep the initial discontinuity when a selected format has non-sync samples
                    for (TrackSelection selection : selections) {
                        if (selection != null) {
                            androidx.media3.common.b format = selection.getSelectedFormat();
                            if (!MimeTypeUtils.allSamplesAreSyncSamples(format.Q, format.N)) {
                                discontinuityUs = selectedUs;
                                break pending;
                            }
                        }
                    }
                }
            }
            discontinuityUs = -9223372036854775807L;
        }
        pendingInitialDiscontinuityPositionUs = discontinuityUs;
        boolean inRange;
        if (selectedUs != positionUs) {
            if (selectedUs >= startUs) {
                long end = endUs;
                if (end == Long.MIN_VALUE || selectedUs <= end) {
                    inRange = true;
                } else {
                    inRange = false;
                }
            } else {
                inRange = false;
            }
        } else {
            inRange = true;
        }
        Assertions.checkState(inRange);
        // Rewraps the inner period's streams: an emptied slot becomes null, a wrapper whose child
        // is unchanged is reused, any other child gets a new wrapper, and the result is written
        // back into the caller's array.
        for (; i < streams.length; i++) {
            SampleStream childStream = childStreams[i];
            if (childStream == null) {
                this.sampleStreams[i] = null;
            } else {
                ClippingSampleStream[] sampleStreams = this.sampleStreams;
                ClippingSampleStream stream = sampleStreams[i];
                if (stream == null || stream.childStream != childStream) {
                    sampleStreams[i] = new ClippingSampleStream(this, childStream);
                }
            }
            streams[i] = this.sampleStreams[i];
        }
        return selectedUs;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextUs = mediaPeriod.getNextLoadPositionUs();
        // A next load position at or beyond endUs is reported as Long.MIN_VALUE, like the inner
        // end of loading; with endUs 10000000, 9999999 passes and 10000000 does not.
        if (nextUs != Long.MIN_VALUE) {
            long end = endUs;
            if (end == Long.MIN_VALUE || nextUs < end) {
                return nextUs;
            }
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final long readDiscontinuity() {
        // The field is cleared before the recursive call, so that call goes straight to the inner
        // period; an inner discontinuity takes precedence over the stored initial position.
        if (isPendingInitialDiscontinuity()) {
            long initialDiscontinuityUs = pendingInitialDiscontinuityPositionUs;
            pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
            long discontinuityUs = readDiscontinuity();
            return discontinuityUs != -9223372036854775807L ? discontinuityUs : initialDiscontinuityUs;
        }
        long discontinuityUs = mediaPeriod.readDiscontinuity();
        if (discontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long start = startUs;
        // Inner discontinuities must fall inside the window or checkState fails.
        Assertions.checkState(discontinuityUs >= start);
        long end = endUs;
        Assertions.checkState(end == Long.MIN_VALUE || discontinuityUs <= end);
        return discontinuityUs;
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        mediaPeriod.prepare(this, positionUs);
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        return mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public final long getBufferedPositionUs() {
        // Buffered positions are cut off at endUs the same way as next load positions.
        long bufferedUs = mediaPeriod.getBufferedPositionUs();
        if (bufferedUs != Long.MIN_VALUE) {
            long end = endUs;
            if (end == Long.MIN_VALUE || bufferedUs < end) {
                return bufferedUs;
            }
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final void maybeThrowPrepareError() {
        mediaPeriod.maybeThrowPrepareError();
    }
}
