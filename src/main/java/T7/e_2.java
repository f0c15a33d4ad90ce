package T7;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The code's short name for RxJava's Schedulers: b the computation scheduler (timeouts) and c the
 * io scheduler (file saves).
 */
public final class e_2 {
    public static final Scheduler b = Schedulers.computation();
    public static final Scheduler c = Schedulers.io();

    private e_2() {
    }
}
