package y7;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

/**
 * The reactive code's name for RxJava's Function (one value in, one out). Implementations write
 * either apply or apply_2; each one answers through the other.
 */
public interface j_2<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {

    @Override
    default R apply(T value) throws Throwable {
        return apply_2(value);
    }

    default R apply_2(T value) {
        try {
            return apply(value);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
