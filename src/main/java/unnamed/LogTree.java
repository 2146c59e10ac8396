package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A destination for the app's log lines. Each level takes a format and its arguments, a throwable
 * with a format, or a throwable alone; all end in log(priority, tag, message, throwable).
 */
public abstract class LogTree {
    final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    public void v(String message, Object... args) { prepareLog(Log.VERBOSE, null, message, args); }
    public void v(Throwable t, String message, Object... args) { prepareLog(Log.VERBOSE, t, message, args); }
    public void d(String message, Object... args) { prepareLog(Log.DEBUG, null, message, args); }
    public void d(Throwable t, String message, Object... args) { prepareLog(Log.DEBUG, t, message, args); }
    public void d(Throwable t) { prepareLog(Log.DEBUG, t, null); }
    public void i(String message, Object... args) { prepareLog(Log.INFO, null, message, args); }
    public void i(Throwable t, String message, Object... args) { prepareLog(Log.INFO, t, message, args); }
    public void w(String message, Object... args) { prepareLog(Log.WARN, null, message, args); }
    public void w(Throwable t, String message, Object... args) { prepareLog(Log.WARN, t, message, args); }
    public void w(Throwable t) { prepareLog(Log.WARN, t, null); }
    public void e(String message, Object... args) { prepareLog(Log.ERROR, null, message, args); }
    public void e(Throwable t, String message, Object... args) { prepareLog(Log.ERROR, t, message, args); }
    public void e(Throwable t) { prepareLog(Log.ERROR, t, null); }

    /** Sets a one-time tag for the next line logged on this thread. */
    public LogTree tag(String tag) {
        explicitTag.set(tag);
        return this;
    }

    /** The tag for the next line on this thread, once; null when none was set. */
    protected String getTag() {
        String tag = explicitTag.get();
        if (tag != null) {
            explicitTag.remove();
        }
        return tag;
    }

    protected boolean isLoggable(String tag, int priority) {
        return true;
    }

    private void prepareLog(int priority, Throwable t, String message, Object... args) {
        String tag = getTag();
        if (!isLoggable(tag, priority)) {
            return;
        }
        if (message != null && message.isEmpty()) {
            message = null;
        }
        if (message == null) {
            if (t == null) {
                return;
            }
            message = stackTraceOf(t);
        } else {
            if (args != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                message += "\n" + stackTraceOf(t);
            }
        }
        log(priority, tag, message, t);
    }

    private static String stackTraceOf(Throwable t) {
        StringWriter out = new StringWriter(256);
        PrintWriter writer = new PrintWriter(out, false);
        t.printStackTrace(writer);
        writer.flush();
        return out.toString();
    }

    protected abstract void log(int priority, String tag, String message, Throwable t);
}
