package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * The Observable that ends at once without a value; i is its one instance.
 */
public final class G_2 extends Observable<Object> {

    public static final G_2 i = new G_2();

    private G_2() {
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.empty().subscribe(observer);
    }
}
