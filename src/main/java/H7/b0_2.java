package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * The Observable that never gives a value and never ends; i is its one instance.
 */
public final class b0_2 extends Observable<Object> {

    public static final b0_2 i = new b0_2();

    private b0_2() {
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.never().subscribe(observer);
    }
}
