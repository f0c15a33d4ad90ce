/*
 * Helpers that try to settle a subscription at once when the given source object is a Supplier:
 * they read its value, map it to a Completable, Single or Maybe and subscribe the downstream to
 * that, or complete the downstream straight away when the value is null. Each returns true when it
 * has taken charge of the downstream, and false, without touching it, when the object is not a
 * Supplier, leaving the caller to subscribe the usual way.
 */
package app.shared;

import java.util.Objects;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeToObservable;
import io.reactivex.rxjava3.internal.operators.single.SingleToObservable;

abstract public class SourceSubscriber {

    public static boolean subscribeCompletable(
            Object function,
            Function toCompletable,
            CompletableObserver emitter
    ) {
        if (function instanceof Supplier) {
            Completable source = null;
            try {
                Object v = ((Supplier) function).get();
                // A null supplied value skips the mapper, and the emitter only receives
                // onSubscribe followed by onComplete.
                if (v != null) {
                    // The mapper must not return null; requireNonNull turns that into a
                    // NullPointerException, which the catch below routes to the emitter.
                    source = (Completable) Objects.requireNonNull(
                            toCompletable.apply(v),
                            "The mapper returned a null CompletableSource"
                    );
                }
            } catch (Throwable e) {
                // Failures from the supplier or mapper reach the emitter instead of propagating.
                // Exceptions.throwIfFatal is called first.
                Exceptions.throwIfFatal(e);
                // EmptyDisposable.error calls onSubscribe before onError, since the observer
                // protocol needs a subscription before any terminal event.
                EmptyDisposable.error(e, emitter);
                return true;
            }
            if (source != null) {
                // Subscribing sits outside the try, so an exception thrown here propagates to the
                // caller instead of reaching the emitter.
                source.subscribe(emitter);
            } else {
                emitter.onSubscribe(EmptyDisposable.INSTANCE);
                emitter.onComplete();
            }
            return true;
        }

        return false;
    }

    public static boolean subscribeSingle(
            Object function,
            Function toSingle,
            Observer observer
    ) {
        if (function instanceof Supplier) {
            Single single = null;
            try {
                Object v = ((Supplier) function).get();
                // Example: a supplier returning null ends in EmptyDisposable.complete, so the
                // observer sees onSubscribe and then onComplete with no items.
                if (v != null) {
                    single = (Single) Objects.requireNonNull(
                            toSingle.apply(v),
                            "The mapper returned a null SingleSource"
                    );
                }
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // After the error is routed the method still returns true, so the caller does not
                // subscribe the observer a second time.
                EmptyDisposable.error(e, observer);
                return true;
            }
            if (single != null) {
                // The Single's value reaches the observer as one item followed by completion.
                single.subscribe(SingleToObservable.create(observer));
            } else {
                EmptyDisposable.complete(observer);
            }

            return true;
        }
        return false;
    }

    /**
     * Same protocol as subscribeSingle, for a Maybe.
     */
    public static boolean subscribeMaybe(
            Object function,
            Function toMaybe,
            Observer observer
    ) {
        if (function instanceof Supplier) {
            MaybeSource produced = null;
            try {
                Object v = ((Supplier) function).get();
                if (v != null) {
                    produced = (MaybeSource) Objects.requireNonNull(
                            toMaybe.apply(v),
                            "The mapper returned a null MaybeSource"
                    );
                }
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                EmptyDisposable.error(e, observer);
                return true;
            }
            if (produced != null) {
                // MaybeToObservable delivers a success as one item plus completion, and an empty
                // Maybe as completion alone.
                produced.subscribe(MaybeToObservable.create(observer));
            } else {
                EmptyDisposable.complete(observer);
            }
            return true;
        }

        return false;
    }
}
