/*
 * Runnable that sets up a sync session with a peer: it attaches the peer, starts the session at
 * the given time, configures the peer with the deadline and then, when a feature flag allows,
 * follows up with a second peer.
 */
package unnamed;

public final class SessionSetupTask implements Runnable {
    public final SyncSession owner;
    public final SyncPeer peer;
    public final long startTimeMs;
    public final long deadlineMs;
    public final boolean notifyOnly;
    public final SyncPeer followUpPeer;

    public SessionSetupTask(
        SyncSession owner,
        SyncPeer peer,
        long startTimeMs,
        long deadlineMs,
        boolean notifyOnly,
        SyncPeer followUpPeer) {
        this.owner = owner;
        this.peer = peer;
        this.startTimeMs = startTimeMs;
        this.deadlineMs = deadlineMs;
        this.notifyOnly = notifyOnly;
        this.followUpPeer = followUpPeer;
    }

    @Override
    public final void run() {
        SyncSession session = owner;
        session.attachPeer(peer);
        session.startAt(startTimeMs, false);
        SyncSession.setupPeer(owner, peer, deadlineMs, true, notifyOnly);
        ThreadUtils.checkThread();
        // Without FOLLOW_UP_ENABLED in the session config, followUpPeer is never used.
        if (session.getConfig().isEnabled(null, FeatureFlags.FOLLOW_UP_ENABLED)) {
            SyncSession.followUp(session, peer, followUpPeer);
        }
    }
}
