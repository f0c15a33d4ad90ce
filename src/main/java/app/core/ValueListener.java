package app.core;

/**
 * Told each time an observed value changes (the audio route dialog refreshes its routes on it).
 */
public interface ValueListener {
    void onValueChanged(Object value);
}
