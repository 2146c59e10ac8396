package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Observable sources; kind 27 emits the updates that the manager finds for the given ABI.
 */
public final class UpdateObservableSource implements ObservableOnSubscribe<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public UpdateObservableSource(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // kind 27 is the only source: the update check of the manager (first) for the ABI (second).
        try {
            emitter.onNext(((AppUpdateManager) first).checkForUpdates((String) second));
            emitter.onComplete();
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }
}
