// Stand-in for a Firebase component that publishes updates (Firebase, served only from Google's
// repository) under the short name the code gives it: l sends one update to the subscribers of
// updates.
package g5;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class UpdatePublisher {
    public final Updates updates = new Updates();

    public static final class Updates {
        private final PublishSubject<Object> subject = PublishSubject.create();

        public void l(Object value) {
            if (value != null) {
                subject.onNext(value);
            }
        }

        public Observable<Object> observe() {
            return subject;
        }
    }
}
