/*
 * Wraps a BehaviorSubject, so publish pushes values and observe hands out a stream that replays
 * the latest value to each new subscriber.
 */
package unnamed;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

public class ObservableValue {

    private final BehaviorSubject<Object> subject = BehaviorSubject.create();

    public void publish(Object value) {
        subject.onNext(value);
    }

    public Observable<Object> observe() {
        return subject;
    }

    public boolean hasValue() {
        return subject.hasValue();
    }

}
