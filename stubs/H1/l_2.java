// Stand-in for androidx.media3.extractor.ExtractorInput (Media3, served only from Google's
// repository) under the short name the code gives it: the bytes an extractor reads, with a peek
// position ahead of the read position. Only the calls the code makes are here.
package H1;

import java.io.IOException;

public interface l_2 {
    /** Reads length bytes into target at offset; false at the end of input when allowed. */
    boolean a(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    /** Skips length bytes; false at the end of input when allowed. */
    boolean r(int length, boolean allowEndOfInput) throws IOException;

    /** Peeks length bytes into target at offset without reading them. */
    boolean f(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    /** Moves the peek position back to the read position. */
    void k();
}
