package app.rxfunctions;

/**
 * An RxJava Function5 over plain objects, for code that applies it to the items of an array.
 */
public interface Function5 extends io.reactivex.rxjava3.functions.Function5<Object, Object, Object, Object, Object, Object> {
    @Override
    Object apply(@androidx.annotation.Nullable Object t1, @androidx.annotation.Nullable Object t2, @androidx.annotation.Nullable Object t3, @androidx.annotation.Nullable Object t4, @androidx.annotation.Nullable Object t5) throws Throwable;
}
