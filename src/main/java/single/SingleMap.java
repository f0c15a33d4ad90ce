package single;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Succeeds with the mapper's result for the single source's value; an error of the source, or of
 * the mapper, fails it. The kind only tags the caller that built it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SingleMap extends Single<Object> {
    private final SingleSource source;
    private final Function mapper;
    private final int kind;

    public SingleMap(SingleSource source, Function mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single.wrap(source).map(mapper).subscribe(observer);
    }
}
