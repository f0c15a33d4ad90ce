package app.desktop;

/**
 * Supplies a title and a subtitle string for display.
 */
public interface TextProvider {
    String getTitle();
    String getSubtitle();
}
