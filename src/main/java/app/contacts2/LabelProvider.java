/*
 * Supplies a label string; ProgressLabel implements it.
 */
package app.contacts2;

public interface LabelProvider {
    String getLabel();
}
