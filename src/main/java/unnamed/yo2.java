package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * The side of a queued intent service that WorkerTask (mode 0) works for: its work queue (e, or the
 * compat list J), the handler of one intent (c) and the end of processing (d).
 */
public abstract class yo2 {
    public uo2 e;
    public final ArrayList<so2> J = new ArrayList<>();

    public abstract void c(Intent intent);

    public abstract void d();
}
