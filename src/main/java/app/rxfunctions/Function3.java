package app.rxfunctions;

/**
 * An RxJava Function3 over plain objects, for code that applies it to the items of an array.
 */
public interface Function3 extends io.reactivex.rxjava3.functions.Function3<Object, Object, Object, Object> {
    @Override
    Object apply(@androidx.annotation.Nullable Object t1, @androidx.annotation.Nullable Object t2, @androidx.annotation.Nullable Object t3) throws Throwable;
}
