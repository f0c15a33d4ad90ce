package ya;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/** The main-thread scheduler, on which the network watch hands out its states. */
public final class b_2 {

    private b_2() {
    }

    public static Scheduler a() {
        return RxSchedulers.main;
    }
}
