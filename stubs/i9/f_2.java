// Stand-in for okio.Buffer under the short name the code gives it (Okio is served, but its Buffer
// is final): O writes a string as UTF-8 into the buffer.
package i9;

public final class f_2 {
    public final okio.Buffer buffer = new okio.Buffer();

    public f_2 O(String text) {
        buffer.writeUtf8(text);
        return this;
    }
}
