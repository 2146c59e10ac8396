package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Extracts an archive; as an observable source it emits the name of each extracted file, then
 * completes, or fails with the error.
 */
public interface ExtractSource extends ObservableOnSubscribe<String> {
    void extractArchive(ExtractCallback callback);

    @Override
    default void subscribe(ObservableEmitter<String> emitter) {
        extractArchive(new ExtractCallback() {
            @Override
            public void onFileExtracted(String name) {
                emitter.onNext(name);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }

            @Override
            public void onError(Exception error) {
                emitter.tryOnError(error);
            }
        });
    }
}
