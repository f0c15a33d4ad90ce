// Stand-in for io.reactivex.rxjava3.android.schedulers.AndroidSchedulers (RxAndroid, served only
// as an AAR): a scheduler that runs work on the main looper.
package io.reactivex.rxjava3.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
