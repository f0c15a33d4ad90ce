// Stand-in for androidx.car.app.model.CarText (AndroidX car app library, served only from Google's
// repository): text shown by the host.
package androidx.car.app.model;

public final class CarText {
    private final String text;

    private CarText(CharSequence text) {
        this.text = text == null ? "" : text.toString();
    }

    public static CarText create(CharSequence text) {
        return new CarText(text);
    }

    public boolean isEmpty() {
        return text.isEmpty();
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CarText && ((CarText) o).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
