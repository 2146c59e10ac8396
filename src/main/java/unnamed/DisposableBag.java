package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/** Holds disposables to dispose of together. */
public final class DisposableBag {
    private final List<Disposable> disposables = new ArrayList<>();

    public synchronized void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Disposes of every held disposable and forgets them; the bag stays usable. */
    public void clear() {
        List<Disposable> held;
        synchronized (this) {
            held = new ArrayList<>(disposables);
            disposables.clear();
        }
        for (Disposable disposable : held) {
            disposable.dispose();
        }
    }
}
