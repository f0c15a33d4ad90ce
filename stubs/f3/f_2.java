// Stand-in for a minified mapping function of an outside library (not served here) under the short
// name the code gives it: apply_2 maps one value to another.
package f3;

public interface f_2 {
    Object apply_2(Object value);
}
