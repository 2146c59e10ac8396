/*
 * Builds one log message and routes it by the mode of the LoggerImpl subclass, which this class is
 * cast to. A tag set for the current thread is used for one call only. In mode 0 the message goes
 * to android.util.Log. At error priority and above, the throwable is also handed to a crash
 * reporter as a timestamped task on its worker. The abstract methods are the level-specific entry
 * points left to subclasses.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public abstract class Logger5 {

    /**
     * Per-thread tag. It is consumed and removed by the next logWithLevel call on that thread, and
     * is null when none was set.
     */
    public final ThreadLocal threadTag = new ThreadLocal<>();

    /**
     * i is an android.util.Log priority. A null or empty message with no throwable logs nothing.
     */
    public final void logWithLevel(int i, Throwable th, String str, Object... objArr) {
        ThreadLocal tags = this.threadTag;
        String forcedTag = (String) tags.get();
        if (forcedTag != null) {
            tags.remove();
        }
        int noArgs;
        if (str != null && str.length() != 0) {
            // Formatting happens only when arguments are given. A message with no arguments is
            // used as is, so literal % signs stay safe.
            if (objArr.length != 0) {
                noArgs = 0;
            } else {
                noArgs = 1;
            }
            if ((noArgs ^ 1) != 0) {
                Object[] objArr1 = Arrays.copyOf(objArr, objArr.length);
                str = String.format(str, Arrays.copyOf(objArr1, objArr1.length));
                CommonUtils.checkNotNullValue(str, "java.lang.String.format(this, *args)");
            }
            // With a throwable, the text becomes the message, a newline, and the full stack trace.
            if (th != null) {
                StringBuilder builder = new StringBuilder(String.valueOf(str));
                StringWriter stringWriter = new StringWriter(256);
                PrintWriter ptw = new PrintWriter(stringWriter, false);
                th.printStackTrace(ptw);
                ptw.flush();
                String sw = stringWriter.toString();
                CommonUtils.checkNotNullValue(sw, "sw.toString()");
                builder.append("\n" + sw);
                str = builder.toString();
            }
        } else if (th == null) {
            return;
        } else {
            // With no message, the stack trace alone becomes the text.
            StringWriter stringWriter2 = new StringWriter(256);
            PrintWriter ptw2 = new PrintWriter(stringWriter2, false);
            th.printStackTrace(ptw2);
            ptw2.flush();
            str = stringWriter2.toString();
            CommonUtils.checkNotNullValue(str, "sw.toString()");
        }
        switch (((LoggerImpl) this).mode) {
            case 0:
                // Verbose and debug messages are not printed.
                if (i != 2 && i != 3) {
                    // The tag may be null when no thread tag was set.
                    Log.println(i, forcedTag, str);
                    // Priorities 6 and 7 (ERROR and ASSERT) are also recorded as non-fatal
                    // exceptions.
                    if (i >= 6) {
                        CrashReporter crashReporter = (CrashReporter) Registry.getInstance().get(CrashReporter.class);
                        if (crashReporter == null) {
                            // Throws if the crash reporter is not registered. A null throwable
                            // only logs a warning.
                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                        } else if (th == null) {
                            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
                        } else {
                            Holder holder = crashReporter.core.controller;
                            Thread thread = Thread.currentThread();
                            holder.getClass();
                            // The task captures the time and the calling thread now, so the
                            // worker's later run reports when and where the error happened.
                            long currentTimeMillis = System.currentTimeMillis();
                            RecordExceptionTask task = new RecordExceptionTask(holder, currentTimeMillis, th, thread);
                            TaskWorker worker = holder.worker;
                            worker.getClass();
                            worker.submit(new Arguments(3, worker, task));
                        }
                    }
                }
                break;
            // Every mode other than 0 ends in an AssertionError once the message has been checked
            // for null.
            default:
                CommonUtils.checkNotNullParameter(str, "message");
                throw new AssertionError();
        }
    }

    public abstract void logException(Exception exc);

    public abstract void logExceptionQuietly(Exception exc);

    public abstract void logExceptionSilently(Exception exc);

    public abstract void logExceptionWithFormat(Exception exc, String str, Object... objArr);

    public abstract void logExceptionWithMessage(Exception exc, String str, Object... objArr);

    public abstract void logThrowable(Throwable th);

    public abstract void logThrowableWithMessage(Throwable th, String str, Object... objArr);

    public abstract void logWarning(String str, Object... objArr);

    public abstract void logVerbose(String str, Object... objArr);

    public abstract void logDebug(String str, Object... objArr);

    public abstract void logInfo(String str, Object... objArr);

    public abstract void logError(String str, Object... objArr);

    public abstract void logFatal(Object... objArr);
}
