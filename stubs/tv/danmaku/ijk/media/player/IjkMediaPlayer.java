// Stand-in for ijkplayer's IjkMediaPlayer (the IJK player library and its native decoder are not served).
// It decodes nothing: it keeps the player's state (data source, options, playing, position). Preparing opens
// the source (standin.players.MediaSource) and reports it prepared, or MEDIA_ERROR_IO to the error listener
// when it can't be opened; it reports seeks too, on the main looper. It never reaches an end, so it reports
// no completion, and no buffering, video size or info.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import standin.players.MediaSource;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_ERROR = 6;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int MEDIA_ERROR_IO = -1004;

    private static IjkLibLoader sLocalLibLoader;
    private static int logLevel;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private String dataSource;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long positionMs;
    private long startedAt;
    private final MediaInfo mediaInfo = new MediaInfo();

    public static void native_setLogLevel(int level) {
        // Only stores the level, where ijkplayer's version sets the log level of its native
        // library.
        logLevel = level;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public Object getOption(int category, String name) {
        return options.get(category + ":" + name);
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.surface = holder != null ? holder.getSurface() : null;
    }

    /**
     * The headers argument is ignored here, whereas ijkplayer passes it on to its native player.
     */
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        checkNotReleased();
        if (dataSource != null) {
            throw new IllegalStateException("Data source already set");
        }
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    /** Prepares in the background; the listener hears of it on the main looper. */
    public void prepareAsync() {
        checkNotReleased();
        if (dataSource == null) {
            throw new IllegalStateException("Data source not set");
        }
        String path = dataSource;
        MediaSource.open(path, handler, opened -> {
            if (released || !path.equals(dataSource)) {
                return;
            }
            if (!opened) {
                if (onError != null) {
                    onError.onError(this, MEDIA_ERROR_IO, 0);
                }
                return;
            }
            prepared = true;
            if (onPrepared != null) {
                onPrepared.onPrepared(this);
            }
        });
    }

    @Override
    public void start() {
        checkNotReleased();
        if (!prepared) {
            throw new IllegalStateException("start() before prepared");
        }
        if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void reset() {
        playing = false;
        prepared = false;
        dataSource = null;
        positionMs = 0;
    }

    public void release() {
        reset();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        // The position is counted on SystemClock.uptimeMillis from start() or seekTo(), not taken
        // from a decoder as in ijkplayer. E.g. seekTo(5000) while playing, then 2000 ms later,
        // gives 7000.
        return playing ? positionMs + SystemClock.uptimeMillis() - startedAt : positionMs;
    }

    /** Streams fed to this stand-in have no known length. */
    @Override
    public long getDuration() {
        // Always 0 here, where ijkplayer reports the stream's duration from its native player.
        return 0L;
    }

    public MediaInfo getMediaInfo() {
        // A fixed MediaInfo whose meta keeps mDurationUS at 0; ijkplayer builds one from the
        // native metadata.
        return mediaInfo;
    }

    public void seekTo(long msec) {
        checkNotReleased();
        positionMs = msec;
        startedAt = SystemClock.uptimeMillis();
        // Seek completion is posted at once here; ijkplayer reports it after its native seek
        // finishes.
        handler.post(() -> {
            if (!released && onSeekComplete != null) {
                onSeekComplete.onSeekComplete(this);
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChanged = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Player released");
        }
    }
}
