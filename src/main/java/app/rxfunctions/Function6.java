package app.rxfunctions;

/**
 * An RxJava Function6 over plain objects, for code that applies it to the items of an array.
 */
public interface Function6 extends io.reactivex.rxjava3.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    @Override
    Object apply(@androidx.annotation.Nullable Object t1, @androidx.annotation.Nullable Object t2, @androidx.annotation.Nullable Object t3, @androidx.annotation.Nullable Object t4, @androidx.annotation.Nullable Object t5, @androidx.annotation.Nullable Object t6) throws Throwable;
}
