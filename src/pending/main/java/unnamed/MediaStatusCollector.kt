package unnamed

/**
 * Suspends for as long as the status flow keeps emitting; cancel the coroutine to stop.
 */
internal suspend fun MediaPlaybackView.collectMediaStatus() {
    StatusFlow(PublisherFlow((mediaPlayerHelper as PlayerHelperImpl).statusPublisher(), null))
        .collect(StatusCollector(this, 2))
}
