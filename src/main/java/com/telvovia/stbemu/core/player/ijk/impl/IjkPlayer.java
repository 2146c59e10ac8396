/*
 * Wraps ijkplayer's IjkMediaPlayer behind the BasePlayer contract and builds a new native player
 * on every start. start reads the URL from metadata and calls resetPlayer, which releases any old
 * instance and configures a new one with the shared listener fields. It then sets the data source
 * and prepares asynchronously while reporting PREPARING, and later progress arrives through those
 * listeners. The mediaPlayer field is the shared state that resetPlayer replaces, and most
 * controls check it for null. Speed, volume, subtitle encoding and track selection are only logged
 * or return fixed values.
 */
package com.telvovia.stbemu.core.player.ijk.impl;

import unnamed.AppLogger;
import android.content.Context;
import android.media.AudioManager;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Optional;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.MediaPlayerHelperImpl;
import unnamed.BasePlayer;
import unnamed.FileMetadata;
import unnamed.MainThreadTask;
import unnamed.MulticastLockHolder;
import unnamed.PlayerConfiguration;
import unnamed.PlayerEvent;
import unnamed.ResourceFilter;
import unnamed.SelectReason;
import unnamed.TaggedAction;
import unnamed.Track;
import unnamed.TrackType;
import unnamed.IjkPlayerListener;

@SuppressWarnings("TooGenericExceptionCaught")
public final class IjkPlayer extends BasePlayer {

	/**
	 * Null until the first resetPlayer and replaced by each later one, so callers must not keep a
	 * reference across a start.
	 */
	public IjkMediaPlayer mediaPlayer;
	/**
	 * One listener object per callback, each bound to this player; all of them are attached again
	 * to every new IjkMediaPlayer built in resetPlayer.
	 */
	public final IjkPlayerListener videoSizeListener = new IjkPlayerListener(this);
	public final ResourceFilter bufferingListener = new ResourceFilter(0);
	public final IjkPlayerListener infoListener = new IjkPlayerListener(this);
	public final IjkPlayerListener errorListener = new IjkPlayerListener(this);
	public final IjkPlayerListener seekCompleteListener = new IjkPlayerListener(this);
	public final IjkPlayerListener preparedListener = new IjkPlayerListener(this);
	public final IjkPlayerListener completionListener = new IjkPlayerListener(this);

	public IjkPlayer(View parentView, MediaPlayerHelperImpl helper, PlayerConfiguration playerConfiguration) {
		super(parentView, helper, playerConfiguration);

		Context context = parentView.getContext();

		AppLogger.forest.i("Replace library loader");

		// Swap IjkMediaPlayer's static native library loader for our own
		try {
			// Reflection on a private static field, so the change affects every IjkMediaPlayer in
			// the process; if the field is absent or inaccessible the error is only logged and
			// construction still completes.
			Field sLocalLibLoaderField = IjkMediaPlayer.class.getDeclaredField("sLocalLibLoader");
			sLocalLibLoaderField.setAccessible(true);
			sLocalLibLoaderField.set(null, new TaggedAction(21, this, context));
		} catch (Exception e) {
			AppLogger.forest.e(e);
		}

		AppLogger.forest.i(">> done");
	}

	@Override
	public final List getLibraryNames() {
		return CollectionsKt.emptyList();
	}

	@Override
	public final synchronized void loadLibraries(Context context) {

	}

	public void updateVideoSettings() {
		AppLogger.forest.w("not implemented");
	}

	@Override
	public void attachSurface(@NonNull Surface surface) {
		AppLogger.forest.d("attachSurface(%s)", surface);
		try {
			boolean valid = surface.isValid();
			// Clearing the surface before setting it again makes the player rebind its output even
			// when the same surface is passed twice.
			if (valid && mediaPlayer != null) {
				mediaPlayer.setSurface(null);
				mediaPlayer.setSurface(surface);
				AppLogger.forest.d("Surface attached");
			} else {
				// With no player there is nothing to attach, so the call returns without logging;
				// an invalid surface with a live player is only logged as a warning.
				if (mediaPlayer == null) {
					return;
				}
				AppLogger.forest.w("Surface: %s, player: %s", surface, this);
			}
		} catch (Exception e) {
			AppLogger.forest.e(e);
		}
	}

	@Override
	public void detachSurface() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(null);
			}
		} catch (Exception e) {
			AppLogger.forest.e(e);
		}
	}

	@Override
	public int getBufferPercentage() {
		// Fixed at 100 whatever has been buffered; the buffering listener is not consulted here.
		return 100;
	}

	@Override
	public long getCurrentPosition() {
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
	}

	@Override
	public long getDuration() {
		if (mediaPlayer != null) {
			try {
				// Takes the larger of the player's own duration and the container metadata, which
				// is in microseconds; for example mDurationUS 120000000 gives 120000 ms, which
				// wins when getDuration reports 0.
				long durationUs = mediaPlayer.getMediaInfo().mMeta.mDurationUS;
				long duration = Math.max(mediaPlayer.getDuration(), durationUs / 1000);
				return duration;
			} catch (IllegalStateException e) {
				AppLogger.forest.w(e);
			}
		}

		return 0L;
	}

	@Override
	public int getSpeed() {
		AppLogger.forest.i("getSpeed(): 1");
		return 1;
	}

	@Override
	public String getSubtitlesEncoding() {
		AppLogger.forest.i("getSubtitlesEncoding()");
		return "utf-8";
	}

	@Override
	public float getVolume() {
		return 0F;
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	@SuppressWarnings("checkstyle:MagicNumber")
	public final void resetPlayer() {
		// The surface callback is removed and the surface cleared before reset and release, so the
		// native side stops drawing before the instance is freed.
		if (mediaPlayer != null) {
			removeSurfaceCallback();
			mediaPlayer.setSurface(null);
			mediaPlayer.reset();
			mediaPlayer.release();
			clearSurface();
			mainHandler.post(new MainThreadTask(this, 4));
			mediaPlayer = null;
		}
		mediaPlayer = new IjkMediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
		mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
		mediaPlayer.setOnInfoListener(infoListener);
		mediaPlayer.setOnErrorListener(errorListener);
		mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
		mediaPlayer.setOnPreparedListener(preparedListener);
		mediaPlayer.setOnCompletionListener(completionListener);

		// Native logging is limited to errors; the setting is static and applies to every
		// instance.
		IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);

		// Enables MediaCodec hardware decoding in general and for MPEG-2, MPEG-4, AVC and HEVC,
		// adds a yadif deinterlacing filter, and sends ffmpegVersion as the HTTP user agent; these
		// options must be set before setDataSource and prepareAsync in start.
		mediaPlayer.setOption(
				IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
		mediaPlayer.setOption(
				IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1);
		mediaPlayer.setOption(
				IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-mpeg2", 1);
		mediaPlayer.setOption(
				IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-mpeg4", 1);
		mediaPlayer.setOption(
				IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", 1);
		mediaPlayer.setOption(
				IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
		mediaPlayer.setOption(
				IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vf0", "yadif=1:-1:1");
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
				"user-agent", ffmpegVersion);
	}

	@Override
	public void pause() {
		AppLogger.forest.d("pause()");
		// Only a playing player is paused, so PAUSED is never reported from an idle or preparing
		// state.
		if (isPlaying()) {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
			updateState(PlayerEvent.EVENT_PAUSED);
		}
	}

	@Override
	public void release() {
		AppLogger.forest.d("release()");
		// The field is not cleared, so the next start goes through resetPlayer, which builds a new
		// instance.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public void resume() {
		// An empty URL reports STOPPED instead of starting; a null player shows up as
		// NullPointerException, which is logged and leaves the state unchanged.
		if (getVideoUrl().isEmpty()) {
			updateState(PlayerEvent.EVENT_STOPPED);
			return;
		}
		try {
			mediaPlayer.start();
			updateState(PlayerEvent.EVENT_PLAYING);
		} catch (IllegalStateException e) {
			AppLogger.forest.e(e.toString());
		} catch (NullPointerException e) {
			AppLogger.forest.e(e.toString());
		}
	}

	@Override
	public void seekTo(long msec) {
		if (mediaPlayer != null) {
			// Narrowing to int wraps values above Integer.MAX_VALUE, about 24.8 days in
			// milliseconds.
			mediaPlayer.seekTo((int) msec);
		}
	}

	@Override
	public Optional<Track> selectTrackForType(@NonNull TrackType trackType, int index,
	                                          @NonNull SelectReason reason) {
		return Optional.empty();
	}

	public void onCreate() {
	}

	public void onStart() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void setSpeed(int speed) {
		AppLogger.forest.i("setSpeed(" + speed + ")");
	}

	@Override
	public void setSubtitlesEncoding(String encoding) {
		AppLogger.forest.i("setSubtitlesEncoding(" + encoding + ")");
	}

	@Override
	public boolean supportsNativeVolume() {
		return false;
	}

	@Override
	public void setVolume(float leftVolume) {
		AppLogger.forest.w("IjkPlayer doesn't support volume control");
	}

	@Override
	public void start() {
		FileMetadata metadata = metadata();
		String url;
		// Missing metadata or a null URL is treated like an empty URL and reports STOPPED.
		if (metadata == null || (url = metadata.url) == null) {
			url = "";
		}
		if (url.isEmpty()) {
			updateState(PlayerEvent.EVENT_STOPPED);
			return;
		}
		AppLogger.forest.d("start()");
		if (isPlaying()) {
			stop();
		}
		try {
			AppLogger.forest.d("Cleaning media player info...");
			// Every start discards the previous native player; setDataSource and then prepareAsync
			// must run on the new instance in that order, and preparation completes later through
			// preparedListener.
			resetPlayer();
			HashMap<String, String> headers = new HashMap<>();
			mediaPlayer.setDataSource(url, headers);
			AppLogger.forest.d("Set URL to MP: %s", url);
			mainHandler.post(new MainThreadTask(this, 0));
			updateState(PlayerEvent.EVENT_PREPARING);
			startMediaSession();
			mediaPlayer.prepareAsync();
		} catch (IllegalStateException e) {
			AppLogger.forest.e(e);
			updateState(PlayerEvent.EVENT_ERROR);
		} catch (IOException e) {
			AppLogger.forest.e(e);
			updateState(PlayerEvent.EVENT_ERROR);
		} catch (UnsatisfiedLinkError e) {
			AppLogger.forest.e(e);
			updateState(PlayerEvent.EVENT_ERROR);
		}
	}

	@Override
	public void stop() {
		// The base-class stop runs first; the multicast lock is released only when playback was
		// active and the lock is currently held.
		super.stop();
		try {
			if (isPlaying()) {
				if (MulticastLockHolder.multicastLock != null && MulticastLockHolder.multicastLock.isHeld()) {
					MulticastLockHolder.multicastLock.release();
				}
				mediaPlayer.stop();
				mediaPlayer.reset();
			} else if (mediaPlayer != null) {
				// An idle player is still reset, which returns it to the state where a new data
				// source can be set.
				mediaPlayer.reset();
			}
		} catch (Exception e) {
			AppLogger.forest.e(e);
		}
	}
}
