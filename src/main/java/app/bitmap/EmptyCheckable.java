package app.bitmap;

/**
 * Something that may hold nothing to show: a drawable entity or a loaded bitmap.
 */
public interface EmptyCheckable {
    boolean isEmpty();
}
