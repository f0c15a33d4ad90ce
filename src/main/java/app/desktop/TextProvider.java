package app.desktop;

/**
 * Supplies a title and a subtitle string for display.
 */
public interface TextProvider {
    String getTitle();
    String getSubtitle();

    /** The title, under the name the conference stream operators give it. */
    default String primaryText() {
        return getTitle();
    }

    /** The subtitle, under the name the conference stream operators give it. */
    default String secondaryText() {
        return getSubtitle();
    }

    /** The account's own number as the queue screens compare agents with it: the title (the user). */
    default String getSystemParams() {
        return getTitle();
    }
}
