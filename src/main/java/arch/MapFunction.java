package arch;

/**
 * A plain one-value function (the role of androidx.arch.core.util.Function in this code): the
 * listener classes that map a value implement it.
 */
public interface MapFunction {
    Object apply(Object value);
}
