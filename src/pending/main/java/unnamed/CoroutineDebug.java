/*
 * Static setup that fixes DEBUG_MODE at 0 and prepares coroutine stack-trace names. It builds a
 * marker frame named "_COROUTINE." plus the marker class's simple name, at the file and line of a
 * fresh exception. It also looks up the canonical names of two classes, each replaced by a fixed
 * Kotlin class name when the lookup fails.
 */
package unnamed;

public abstract class CoroutineDebug {
    public static final int DEBUG_MODE;

    static {
        Object obj;
        Object obj2;
        DEBUG_MODE = 0;
        Throwable th = new Exception();
        String simpleName = CoroutineStackMarker.class.getSimpleName();
        // Index 0 is the frame where the exception was created, inside this initializer.
        StackTraceElement stackTraceElement2 = th.getStackTrace()[0];
        int i = stackTraceElement2.getLineNumber();
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement2.getFileName(), i);
        try {
            obj = ContinuationRef.class.getCanonicalName();
        } catch (Throwable th2) {
            obj = KotlinChecks.createFailure(th2);
        }
        // When asThrowable reports the lookup result as a failure, the fixed name is used instead
        // of the looked-up one.
        String str = (String) (NullableHelper.asThrowable(obj) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : obj);
        try {
            obj2 = CoroutineDebug.class.getCanonicalName();
        } catch (Throwable th3) {
            obj2 = KotlinChecks.createFailure(th3);
        }
        String str2 = (String) (NullableHelper.asThrowable(obj2) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : obj2);
    }
}
