// Stand-in for androidx.media3.extractor.ExtractorInput (Media3, served only from Google's
// repository): the bytes an extractor reads, with a peek position ahead of the read position.
// Only the calls the code makes are here.
package androidx.media3.extractor;

import java.io.IOException;

public interface ExtractorInput {
    /** Reads length bytes into target at offset; false at the end of input when allowed. */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    /** Skips length bytes; false at the end of input when allowed. */
    boolean skipFully(int length, boolean allowEndOfInput) throws IOException;

    /** Peeks length bytes into target at offset without reading them. */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    /** Moves the peek position back to the read position. */
    void resetPeekPosition();
}
