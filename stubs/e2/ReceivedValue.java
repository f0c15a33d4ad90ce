// Stand-in for a value that a Firebase component receives (Firebase, served only from Google's
// repository) under the short name the code gives it.
package e2;

public class ReceivedValue {
    public final Object value;

    public ReceivedValue(Object value) {
        this.value = value;
    }
}
