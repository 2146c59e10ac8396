package unnamed;

import android.util.Log;

/**
 * The tree that App plants: writes each line to Android's log, tagged with the calling class when
 * no tag was set.
 */
public class LoggingTree extends LogTree {
    private static final int MAX_LOG_LENGTH = 4000;

    @Override
    protected String getTag() {
        String tag = super.getTag();
        if (tag != null) {
            return tag;
        }
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(LogTree.class.getName()) && !name.equals(LoggingTree.class.getName())
                    && !name.equals(AppLogger.Forest.class.getName())) {
                return name.substring(name.lastIndexOf('.') + 1);
            }
        }
        return "App";
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        for (int i = 0; i < message.length(); i += MAX_LOG_LENGTH) {
            Log.println(priority, tag, message.substring(i, Math.min(message.length(), i + MAX_LOG_LENGTH)));
        }
    }
}
