package completable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Waits for the single source's value, maps it to a Completable with the mapper and completes or
 * fails with that one; an error of the source fails it without calling the mapper. The kind only
 * tags the caller that built it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class FlatMapCompletable extends Completable {
    private final SingleSource source;
    private final int kind;
    private final Function mapper;

    public FlatMapCompletable(SingleSource source, int kind, Function mapper) {
        this.source = source;
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Single.wrap(source).flatMapCompletable(mapper).subscribe(observer);
    }
}
