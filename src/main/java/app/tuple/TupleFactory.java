package app.tuple;

import kotlin.Pair;
import kotlin.Triple;
import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Shared combiners that pack two values into a Pair or three into a Triple; the kind only
 * separates instances.
 */
public final class TupleFactory implements BiFunction, io.reactivex.rxjava3.functions.Function3 {
    public final int kind;

    public static final TupleFactory PAIR_FACTORY_0 = new TupleFactory(0);
    public static final TupleFactory PAIR_FACTORY_1 = new TupleFactory(1);
    public static final TupleFactory TRIPLE_FACTORY_2 = new TupleFactory(2);
    public static final TupleFactory PAIR_FACTORY_3 = new TupleFactory(3);
    public static final TupleFactory PAIR_FACTORY_4 = new TupleFactory(4);
    public static final TupleFactory TRIPLE_FACTORY_5 = new TupleFactory(5);
    public static final TupleFactory TRIPLE_FACTORY_6 = new TupleFactory(6);
    public static final TupleFactory TRIPLE_FACTORY_7 = new TupleFactory(7);
    /** The Pair and Triple factories under the short names the dialogs use. */
    public static final TupleFactory PAIR = PAIR_FACTORY_0;
    public static final TupleFactory TRIPLE = TRIPLE_FACTORY_2;
    /** Kind 2 under the name the agent list combines its three inputs with. */
    public static final TupleFactory TRIPLE_FACTORY = TRIPLE_FACTORY_2;
    /** Pair factories under the names the forwarding destination mapper combines and zips with. */
    public static final TupleFactory COMBINE = PAIR_FACTORY_3;
    public static final TupleFactory ZIP = PAIR_FACTORY_4;
    /** Kind 2 as a pair factory (every kind pairs two values). */
    public static final TupleFactory PAIR_FACTORY_2 = TRIPLE_FACTORY_2;
    /** Kind 2 under the name the telecom provider combines its three settings with. */
    public static final TupleFactory TUPLE_FACTORY_2 = TRIPLE_FACTORY_2;

    public TupleFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind yields a Pair, so the constant picked never changes the result.
     */
    @Override
    public Object apply(Object a, Object b) {
        switch (kind) {
            case 0:
                return new Pair(a, b);
            case 1:
                return new Pair(a, b);
            case 3:
                return new Pair(a, b);
            case 4:
                return new Pair(a, b);
            default:
                return new Pair(a, b);
        }
    }

    @Override
    public Object apply(Object a, Object b, Object c) {
        switch (kind) {
            case 2:
                return new Triple(a, b, c);
            case 5:
                return new Triple(a, b, c);
            default:
                return new Triple(a, b, c);
        }
    }
}
