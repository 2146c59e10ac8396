/*
 * Two untyped slots, first and second, plus a kind tag, whose meaning depends on which constructor
 * built the instance: a cross-process file lock, an in-process non-reentrant lock, a call-response
 * adapter, a builder, hex lookup tables or a pair of AtomicIntegers. Each method casts the slots
 * to the types its own use expects, so it only works on an instance built for that use; calling
 * lock() on a file-lock instance, for example, fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import j$.util.DesugarCollections;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class ProcessLockHolder implements Lockable, CallableTask, ValueContinuation, Listener {

  public Object first;

  public Object second;

  public int kind;

  public ProcessLockHolder() {
    this(6);
  }

  /**
   * Blocks until it holds an exclusive lock on generatefid.lock in the app's files directory; on
   * any failure it logs, cleans up and returns null, so callers must handle null.
   */
  public static ProcessLockHolder createCrossProcessLock(Context context) {
    FileChannel channel = null;
    FileLock lock = null;

    try {

      final File file = new File(context.getFilesDir(), "generatefid.lock");

      channel = new RandomAccessFile(file, "rw").getChannel();

      lock = channel.lock();

      return new ProcessLockHolder(channel, lock, 4);

    } catch (IOException | Error | OverlappingFileLockException e) {

      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);

    }

    // Only reached on failure; frees whatever was acquired.
    if (null != lock) try {
      lock.release();
    } catch (IOException ignored) {
    }
    if (null != channel) try {
      channel.close();
    } catch (IOException ignored) {
    }

    return null;
  }

  /**
   * A throwable from the callback goes to Errors.throwIfFatal and is otherwise only printed.
   */
  public final void notifyError(Throwable throwable) {
    try {
      ((ResponseCallback)first).onFailure(((ServiceCall)second), throwable);
    } catch (final Throwable error) {
      Errors.throwIfFatal(error); error.printStackTrace();
    }
  }

  @Override
  public final void handleResponse(RawCall call, RawResponse response) {
    // Parse failures go to onFailure; failures in onResponse are only printed, so one call never
    // reports both.
    final ParsedResponse result; try {
      result = ((ServiceCall)second).parseResponse(response);
    } catch (final Throwable e) {
      Errors.throwIfFatal(e); notifyError(e);
      return;
    }
    try {
      ((ResponseCallback)first).onResponse(((ServiceCall)second), result);
    } catch (final Throwable e) {
      Errors.throwIfFatal(e); e.printStackTrace();
    }
  }

  @Override
  public final void onFailure(RawCall call, IOException e) {
    notifyError(e);
  }

  /**
   * Collects the names of null slots; with both null it throws "Missing required properties:
   * rolloutId variantId", with only second null the message ends " variantId".
   */
  public final RolloutVariant build() {
    String missing;
    if ((String) first == null) {
      missing = " rolloutId";
    } else {
      missing = "";
    }
    if ((String) second == null) {
      missing = missing.concat(" variantId");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    return new RolloutVariant((String) first, (String) second);
  }

  /**
   * Not reentrant: a thread already holding the lock gets IllegalStateException. Returns the
   * handle built by the kind-9 constructor.
   */
  public final LockHandle lock() {
    if (((ReentrantLock)first).isHeldByCurrentThread())
      throw new IllegalStateException("Locker is not reentrant");
    else ((ReentrantLock)first).lock();
    return ((LockHandle)second);
  }

  /**
   * The FileLock is released before its channel closes, since release on a closed channel throws;
   * errors are only logged.
   */
  public final void unlock() {
    try {
      ((FileLock)second).release();
      ((FileChannel)first).close();
    } catch (IOException x) { Log.e("CrossProcessLock",
        "encountered error while releasing, ignoring", x);
    }
  }

  @Override
  public final PendingResult mapBoolean(Object value) {
    Boolean syncTag = (Boolean) value;
    // Enqueues a kind-4 DispatchTask with this holder and the flag on the task queue of the Holder
    // in second.
    return ((Holder)second).tasks.enqueue(new DispatchTask(4, this, syncTag));
  }

  @Override
  public final Object call(Invocation args) {
    // Any throwable escapes unchanged; the throw lets the compiler see this path never returns.
    try {
      return ((Callable)first).call();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final String toString() {
    switch (this.kind) {
      case 10: return String.format("VersionTagsTuple<%s, %s>", (VersionTag) this.first, (Map) this.second);
      default:       return                        super.toString();
    }
  }

  /**
   * Argument order differs from the next constructor: kind, then second before first.
   */
  public ProcessLockHolder(int kind, Object second, Object first) {
    this.kind = kind;
    this.second = second;
    this.first = first;
  }

  public ProcessLockHolder(Object first, Object second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Kinds 3 and 6 leave both slots null, 9 builds the lock and its handle, 7 the lookup tables,
   * and every other kind two fresh AtomicIntegers.
   */
  public ProcessLockHolder(int kind) {
    this.kind = kind;
    if (kind == 3 || kind == 6) {
      return;
    }
    if (kind == 9) {
      this.first = new ReentrantLock();
      this.second = new LockHandle(this);
      return;
    }
    if (kind == 7) {
      // hex digit alphabet and a reverse lookup table that accepts both letter cases
      byte[] digits = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
      byte[] lookup = new byte[128];
      this.first = digits;
      this.second = lookup;
      for (int i = 0; i < lookup.length; i++) {
        // -1 marks bytes outside the alphabet; indices stop at 127.
        lookup[i] = -1;
      }
      for (int i = 0; i < digits.length; i++) {
        lookup[digits[i]] = (byte) i;
      }
      lookup[65] = lookup[97];
      lookup[66] = lookup[98];
      lookup[67] = lookup[99];
      lookup[68] = lookup[100];
      lookup[69] = lookup[101];
      lookup[70] = lookup[102];
      return;
    }
    this.first = new AtomicInteger();
    this.second = new AtomicInteger();
  }

  public ProcessLockHolder(final StateHandler handler) {
    this.kind = 8;
    this.second = handler;
    this.first = handler;
  }

  public ProcessLockHolder(final ValueProvider provider) {
    // Kind 5 pairs the provider with a synchronized map shared across threads.
    this.kind = 5; this.second = DesugarCollections.synchronizedMap(new HashMap<>());
    this.first = provider;
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
