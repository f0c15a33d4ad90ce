package app.rxfunctions;

/**
 * An RxJava BiFunction over plain objects, for code that applies it to the items of an array.
 */
public interface BiFunction2 extends io.reactivex.rxjava3.functions.BiFunction<Object, Object, Object> {
    @Override
    Object apply(@androidx.annotation.Nullable Object t1, @androidx.annotation.Nullable Object t2) throws Throwable;
}
