package app.rxfunctions;

/**
 * An RxJava Function6 over plain objects, for code that applies it to the items of an array.
 */
public interface Function6 extends io.reactivex.rxjava3.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    @Override
    Object apply(Object t1, Object t2, Object t3, Object t4, Object t5, Object t6) throws Throwable;
}
