// Stand-in for media3's RTSP module (androidx.media3:media3-exoplayer-rtsp is not served in any version).
// It plays nothing: preparing it fails with a parser error for an unsupported manifest, which the
// player reports as ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED.
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.upstream.Allocator;

public final class RtspMediaSource extends BaseMediaSource {
    private final MediaItem mediaItem;
    /**
     * Stored from the Factory and used for nothing else; androidx's RtspMediaSource sends it with
     * its RTSP requests.
     */
    public final String userAgent;

    private RtspMediaSource(MediaItem mediaItem, String userAgent) {
        this.mediaItem = mediaItem;
        this.userAgent = userAgent;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws ParserException {
        throw ParserException.createForManifestWithUnsupportedFeature(
                "RTSP is not available in this build: " + mediaItem.localConfiguration.uri, null);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // androidx's RtspMediaSource creates an RtspMediaPeriod here; the stub throws instead.
        throw new IllegalStateException("RTSP is not available in this build");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
    }

    public static final class Factory {
        private String userAgent;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public RtspMediaSource createMediaSource(MediaItem mediaItem) {
            return new RtspMediaSource(mediaItem, userAgent);
        }
    }
}
