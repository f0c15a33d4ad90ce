package app.reactive.maybe;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import org.reactivestreams.Publisher;

/**
 * Keeps the value of a Maybe (or of a Single) only when the predicate accepts it, and completes
 * empty otherwise; the kind names which of the two sources was given. RxJava's own filter does
 * the work. Kind 2 instead resumes a failed Maybe with the step the function builds from the
 * error (FileUploadWorker's retry step).
 */
public final class FilteredMaybe extends Maybe<Object> {

    private final Object source;
    private final Object predicate;
    private final int kind;

    public FilteredMaybe(Object source, Object predicate, int kind) {
        this.source = source;
        this.predicate = predicate;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        if (kind == 2) {
            final Function<Object, Object> resume = (Function<Object, Object>) predicate;
            Maybe.wrap((MaybeSource<Object>) source)
                    .onErrorResumeNext(error -> toMaybe(resume.apply(error)))
                    .subscribe(observer);
            return;
        }
        Predicate<Object> test = (Predicate<Object>) predicate;
        if (source instanceof SingleSource) {
            Single.wrap((SingleSource<Object>) source).filter(test).subscribe(observer);
        } else {
            Maybe.wrap((MaybeSource<Object>) source).filter(test).subscribe(observer);
        }
    }

    /** The step built from the error, as a Maybe whatever reactive type it is (MappedMaybe's flat-map step too). */
    @SuppressWarnings("unchecked")
    static Maybe<Object> toMaybe(Object step) {
        if (step instanceof MaybeSource) {
            return Maybe.wrap((MaybeSource<Object>) step);
        }
        if (step instanceof SingleSource) {
            return Single.wrap((SingleSource<Object>) step).toMaybe();
        }
        if (step instanceof CompletableSource) {
            return Completable.wrap((CompletableSource) step).toMaybe();
        }
        if (step instanceof ObservableSource) {
            return Observable.wrap((ObservableSource<Object>) step).singleElement();
        }
        return Flowable.fromPublisher((Publisher<Object>) step).singleElement();
    }
}
