package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

/**
 * A Single that gathers every value of the source into one list (16 places to begin with) and
 * gives it when the source ends. Hands the work to RxJava's own toList.
 */
public final class f_2 extends Single<Object> {

    private final ObservableSource<?> source;

    public f_2(ObservableSource<?> source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) source).toList(16).subscribe(observer);
    }
}
