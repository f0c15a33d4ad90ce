package futures;

/**
 * A step that maps a value, possibly to a pending result (the role of the futures library's
 * AsyncFunction in this code).
 */
public interface AsyncTransform {
    Object apply(Object value) throws Exception;
}
