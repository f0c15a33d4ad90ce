package app.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The schedulers and the do-nothing functions that the reactive code hands to its streams, each
 * under the names the callers use.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /** Runs work on the main thread, posted through its looper. */
    public static final Scheduler main = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    public static final Scheduler ui = main;
    public static final Scheduler mainScheduler = main;
    public static final Scheduler scheduler = main;
    public static final Scheduler defaultScheduler = main;

    /** How long search text must rest before it is used, in milliseconds. */
    public static final long debounceMillis = 500L;

    /** Blocking work: files, database, network. */
    public static final Scheduler io = Schedulers.io();
    public static final Scheduler IO = io;
    public static final Scheduler ioScheduler = io;

    /** Gives back its argument; used as the key selector of distinct streams. */
    public static final Function<Object, Object> IDENTITY = value -> value;
    public static final Function<Object, Object> DEFAULT = IDENTITY;
    public static final Function<Object, Object> passThrough = IDENTITY;
    public static final Function<Object, Object> defaultKeySelector = IDENTITY;

    /** Does nothing on completion. */
    public static final Action EMPTY_ACTION = () -> { };
    public static final Action emptyAction = EMPTY_ACTION;
    public static final Action completeAction = EMPTY_ACTION;
    public static final Action defaultCompleteAction = EMPTY_ACTION;

    /** Ignores each value. */
    public static final Consumer<Object> EMPTY_CONSUMER = value -> { };
    public static final Consumer<Object> consumer = EMPTY_CONSUMER;

    /** An error nobody handles goes to the global error handler, as RxJava does. */
    public static final Consumer<Throwable> ON_ERROR_MISSING =
        error -> RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
    public static final Consumer<Throwable> onErrorMissing = ON_ERROR_MISSING;
    public static final Consumer<Throwable> errorConsumer = ON_ERROR_MISSING;
    public static final Consumer<Throwable> ERROR_CONSUMER = ON_ERROR_MISSING;
    public static final Consumer<Throwable> errorHandler = ON_ERROR_MISSING;
    public static final Consumer<Throwable> defaultErrorConsumer = ON_ERROR_MISSING;
}
