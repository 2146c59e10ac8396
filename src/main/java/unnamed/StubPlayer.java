package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import java.util.Optional;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public final class StubPlayer extends BasePlayer {
    public StubPlayer(View videoView, MediaPlayerHelperImpl activityHost, PlayerConfiguration configuration) {
        super(videoView, activityHost, configuration);
    }

    @Override
    public final void attachSurface(Surface surface) {
    }

    @Override
    public final void detachSurface() {
    }

    @Override
    public final int getBufferPercentage() {
        return 0;
    }

    @Override
    public final long getCurrentPosition() {
        return 0;
    }

    @Override
    public final long getDuration() {
        return 0;
    }

    @Override
    public final List getLibraryNames() {
        return Collections.emptyList();
    }

    @Override
    public final int getSpeed() {
        return 0;
    }

    @Override
    public final String getSubtitlesEncoding() {
        // Always reports UTF-8, because setSubtitlesEncoding ignores what it is given.
        return StandardCharsets.UTF_8.name();
    }

    @Override
    public final float getVolume() {
        return 0.0f;
    }

    @Override
    public final boolean isPlaying() {
        // Depends only on mState, which changes here through resume, pause, start and stop.
        return this.mState == PlayerEvent.EVENT_PLAYING;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void pause() {
        updateState(PlayerEvent.EVENT_PAUSED);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void resume() {
        updateState(PlayerEvent.EVENT_PLAYING);
    }

    @Override
    public final void seekTo(long position) {
    }

    @Override
    public final Optional selectTrackForType(TrackType type, int trackId, SelectReason reason) {
        // No track can be chosen, so callers such as AudioTrackCycler get an empty result and
        // nothing changes.
        return Optional.empty();
    }

    @Override
    public final void setSpeed(int speed) {
    }

    @Override
    public final void setSubtitlesEncoding(String encoding) {
    }

    @Override
    public final void setVolume(float volume) {
    }

    @Override
    public final boolean supportsNativeVolume() {
        return false;
    }

    @Override
    public final void start() {
        Intent intent = new Intent("android.intent.action.VIEW");
        // A URL holding only whitespace counts as empty, and the return comes before
        // EVENT_PLAY_START, so the state stays as it was.
        if (getVideoUrl().trim().isEmpty()) {
            AppLogger.forest.w("URL is NULL", new Object[0]);
            return;
        }
        // The state is set before the launch, so a failed launch below moves it on to
        // EVENT_STOPPED through stop().
        updateState(PlayerEvent.EVENT_PLAY_START);
        intent.setDataAndType(Uri.parse(getVideoUrl()), "video/*");
        intent.putExtra("position", 0);
        intent.putExtra("title", "");
        intent.putExtra("return_result", true);
        intent.putExtra("secure_uri", true);
        try {
            Context context = getContext();
            // Only an Activity can start another activity for a result. With any other context
            // this only logs and the state stays EVENT_PLAY_START.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1002);
            } else {
                AppLogger.forest.i("Cannot start external app: activity is not set.", new Object[0]);
            }
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException is itself a RuntimeException, so both catch blocks end the
            // same way, in stop().
            stop();
        } catch (RuntimeException e) {
            stop();
        }
    }

    @Override
    public final void stop() {
        // The base class stop runs first, and then the state is reported as stopped.
        super.stop();
        updateState(PlayerEvent.EVENT_STOPPED);
    }
}
