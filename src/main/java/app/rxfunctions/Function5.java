package app.rxfunctions;

/**
 * An RxJava Function5 over plain objects, for code that applies it to the items of an array.
 */
public interface Function5 extends io.reactivex.rxjava3.functions.Function5<Object, Object, Object, Object, Object, Object> {
    @Override
    Object apply(Object t1, Object t2, Object t3, Object t4, Object t5) throws Throwable;
}
