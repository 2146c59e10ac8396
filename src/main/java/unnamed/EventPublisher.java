package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * An observable of what is published: each value goes to everyone subscribed at that moment.
 */
public final class EventPublisher extends Observable<Object> {
    private final PublishSubject<Object> subject = PublishSubject.create();

    public void publish(Object value) {
        subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        subject.subscribe(observer);
    }
}
