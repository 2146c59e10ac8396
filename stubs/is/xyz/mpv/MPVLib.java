// Stand-in for libmpv's MPVLib (the mpv library and its native player are not served). It decodes nothing:
// it keeps the options and properties that are set, follows loadfile, pause, seek and stop, and reports them
// to the observers with mpv's event ids (start-file 6, end-file 7, file-loaded 8, tracks-changed 9,
// pause 12, unpause 13, seek 20, playback-restart 21), posted on the main looper. loadfile opens the file
// (standin.players.MediaSource); one that can't be opened ends at once: end-file with reason error (4) and
// error loading failed (-13).
package is.xyz.mpv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.players.MediaSource;

/**
 * Follows mpv's calls and events without a player, so some outcomes differ from libmpv:
 * video-reconfig, track-switched and metadata-update are never posted, and no file ends by itself.
 */
public final class MPVLib {
    public static final int MPV_EVENT_START_FILE = 6;
    public static final int MPV_EVENT_END_FILE = 7;
    public static final int MPV_EVENT_FILE_LOADED = 8;
    public static final int MPV_EVENT_TRACKS_CHANGED = 9;
    public static final int MPV_EVENT_TRACK_SWITCHED = 10;
    public static final int MPV_EVENT_PAUSE = 12;
    public static final int MPV_EVENT_UNPAUSE = 13;
    public static final int MPV_EVENT_VIDEO_RECONFIG = 17;
    public static final int MPV_EVENT_METADATA_UPDATE = 19;
    public static final int MPV_EVENT_SEEK = 20;
    public static final int MPV_EVENT_PLAYBACK_RESTART = 21;
    public static final int MPV_END_FILE_REASON_ERROR = 4;
    public static final int MPV_ERROR_LOADING_FAILED = -13;
    // libmpv's property formats (mpv_format), as observeProperty takes them.
    public static final int MPV_FORMAT_NONE = 0;
    public static final int MPV_FORMAT_FLAG = 3;
    public static final int MPV_FORMAT_INT64 = 4;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<EventObserver> observers = new ArrayList<>();
    private static final Map<String, Object> options = new HashMap<>();
    private static final Map<String, Object> properties = new HashMap<>();
    private static final Map<String, Integer> observed = new HashMap<>();
    private static boolean created;
    private static boolean initialized;
    private static Surface surface;
    private static long positionMs;
    private static long startedAt;
    private static int loads;

    private MPVLib() {
    }

    public static synchronized void create(Context context) {
        if (created) {
            throw new IllegalStateException("mpv instance already exists");
        }
        created = true;
        options.clear();
        properties.clear();
        properties.put("idle", "yes");
        properties.put("core-idle", "yes");
        properties.put("pause", "no");
        properties.put("mute", "no");
        properties.put("volume", 100L);
        properties.put("volume-max", 130L);
        properties.put("track-list/count", 0L);
        positionMs = 0;
    }

    public static synchronized void init() {
        checkCreated();
        initialized = true;
    }

    public static synchronized void destroy() {
        checkCreated();
        created = false;
        initialized = false;
        loads++;
        observers.clear();
        observed.clear();
        surface = null;
        handler.removeCallbacksAndMessages(null);
    }

    public static synchronized void setOptionString(String name, String value) {
        checkCreated();
        options.put(name, value);
    }

    public static synchronized String getOptionString(String name) {
        Object value = options.get(name);
        return value != null ? value.toString() : null;
    }

    public static synchronized void attachSurface(Surface s) {
        checkCreated();
        surface = s;
    }

    public static synchronized void detachSurface() {
        checkCreated();
        surface = null;
    }

    public static synchronized void addObserver(EventObserver observer) {
        observers.add(observer);
    }

    public static synchronized void removeObserver(EventObserver observer) {
        observers.remove(observer);
    }

    public static synchronized void clearObservers() {
        observers.clear();
    }

    public static synchronized void observeProperty(String property, int format) {
        checkCreated();
        // The format is only stored. libmpv reports each observed property through eventProperty
        // when it changes, but this stub never calls eventProperty.
        observed.put(property, format);
    }

    public static synchronized void command(String[] cmd) {
        checkInitialized();
        switch (cmd[0]) {
            case "loadfile":
                properties.put("path", cmd[1]);
                properties.put("idle", "no");
                properties.put("pause", "no");
                properties.put("core-idle", "no");
                positionMs = 0;
                startedAt = SystemClock.uptimeMillis();
                // mpv first ends a file it replaces with end-file (reason stop). Here a second
                // loadfile posts no end-file for the earlier file; the load counter only drops
                // that file's pending result.
                post(MPV_EVENT_START_FILE);
                int load = ++loads;
                MediaSource.open(cmd[1], handler, opened -> loaded(load, opened));
                break;
            case "seek":
                // Takes cmd[1] as whole seconds from the start, so "seek 30" sets the position to
                // 30000 ms. mpv treats a bare seek target as relative and accepts fractions, which
                // throw NumberFormatException here.
                positionMs = Long.parseLong(cmd[1]) * 1000;
                startedAt = SystemClock.uptimeMillis();
                post(MPV_EVENT_SEEK);
                post(MPV_EVENT_PLAYBACK_RESTART);
                break;
            case "stop":
                loads++;
                properties.remove("path");
                properties.put("idle", "yes");
                properties.put("core-idle", "yes");
                // Reason 0 is mpv's eof reason. mpv reports a stop command with reason stop (2).
                post(MPV_EVENT_END_FILE);
                break;
            case "sub-add":
                properties.put("sub-file", cmd[1]);
                post(MPV_EVENT_TRACKS_CHANGED);
                break;
            default:
                throw new IllegalArgumentException("Unknown command " + cmd[0]);
        }
    }

    public static synchronized String getPropertyString(String name) {
        if (!initialized) {
            return null;
        }
        // Gives whole seconds, so 12345 ms gives "12". mpv's time-pos is fractional and
        // unavailable with no file loaded, where this stub still gives the held position.
        Object value = name.equals("time-pos") ? (Object) (position() / 1000) : properties.get(name);
        return value != null ? value.toString() : null;
    }

    public static synchronized Integer getPropertyInt(String name) {
        if (!initialized) {
            return null;
        }
        if (name.equals("time-pos")) {
            return properties.containsKey("path") ? (int) (position() / 1000) : null;
        }
        Object value = properties.get(name);
        return value instanceof Long ? ((Long) value).intValue() : null;
    }

    public static synchronized Double getPropertyDouble(String name) {
        Object value = initialized ? properties.get(name) : null;
        return value instanceof Double ? (Double) value : null;
    }

    public static synchronized Boolean getPropertyBoolean(String name) {
        Object value = initialized ? properties.get(name) : null;
        return value != null ? "yes".equals(value) : null;
    }

    public static synchronized void setPropertyInt(String name, Integer value) {
        checkCreated();
        properties.put(name, value.longValue());
    }

    public static synchronized void setPropertyDouble(String name, Double value) {
        checkCreated();
        properties.put(name, value);
    }

    public static synchronized void setPropertyString(String name, String value) {
        checkCreated();
        properties.put(name, value);
    }

    public static synchronized void setPropertyBoolean(String name, Boolean value) {
        checkCreated();
        if (name.equals("pause")) {
            boolean wasPaused = "yes".equals(properties.get("pause"));
            if (value && !wasPaused) {
                positionMs = position();
            } else if (!value && wasPaused) {
                startedAt = SystemClock.uptimeMillis();
            }
            if (value != wasPaused && properties.containsKey("path")) {
                properties.put("core-idle", value ? "yes" : "no");
                post(value ? MPV_EVENT_PAUSE : MPV_EVENT_UNPAUSE);
            }
        }
        properties.put(name, value ? "yes" : "no");
    }

    private static synchronized void loaded(int load, boolean opened) {
        if (load != loads) {
            return;
        }
        if (opened) {
            startedAt = SystemClock.uptimeMillis();
            post(MPV_EVENT_FILE_LOADED);
            post(MPV_EVENT_TRACKS_CHANGED);
            post(MPV_EVENT_PLAYBACK_RESTART);
        } else {
            properties.remove("path");
            properties.put("idle", "yes");
            properties.put("core-idle", "yes");
            post(MPV_EVENT_END_FILE, MPV_END_FILE_REASON_ERROR, MPV_ERROR_LOADING_FAILED);
        }
    }

    private static long position() {
        boolean running = properties.containsKey("path") && !"yes".equals(properties.get("pause"));
        return running ? positionMs + SystemClock.uptimeMillis() - startedAt : positionMs;
    }

    private static void post(int eventId) {
        post(eventId, 0, 0);
    }

    private static void post(int eventId, int reason, int error) {
        List<EventObserver> targets = new ArrayList<>(observers);
        handler.post(() -> {
            for (EventObserver observer : targets) {
                observer.event(eventId, reason, error);
            }
        });
    }

    private static void checkCreated() {
        if (!created) {
            throw new IllegalStateException("mpv instance not created");
        }
    }

    private static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("mpv instance not initialized");
        }
    }
}
