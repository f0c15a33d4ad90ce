// Stand-in for androidx.media3.extractor.ogg.OggPageHeader (Media3, served only from Google's
// repository): the header of one Ogg page and its segment table. Only the calls the code makes are
// here.
package androidx.media3.extractor.ogg;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class OggPageHeader {
    private static final int HEADER_SIZE = 27;
    private static final int CAPTURE_PATTERN = 0x4f676753; // "OggS"

    /** The header type flags (bit 0: the page continues a packet). */
    public int type;
    /** How many segments the page has. */
    public int pageSegmentCount;
    /** The header's size, segment table included. */
    public int headerSize;
    /** The lacing values of the segments. */
    public final int[] laceValues = new int[255];

    private final byte[] scratch = new byte[255];

    /**
     * Moves to the next page's capture pattern, at most limit bytes on (-1: no limit); false when
     * the input ends first.
     */
    public boolean skipToNextPage(ExtractorInput input, long limit) throws IOException {
        input.resetPeekPosition();
        long skipped = 0;
        while (limit == -1 || skipped + 4 <= limit) {
            if (!input.peekFully(scratch, 0, 4, true)) {
                return false;
            }
            input.resetPeekPosition();
            if (readInt(scratch, 0) == CAPTURE_PATTERN) {
                return true;
            }
            if (!input.skipFully(1, true)) {
                return false;
            }
            skipped++;
        }
        return false;
    }

    /**
     * Peeks the page header at the read position and fills the fields; false when it is missing or
     * not a version 0 page (quiet), otherwise such a header fails.
     */
    public boolean populate(ExtractorInput input, boolean quiet) throws IOException {
        input.resetPeekPosition();
        if (!input.peekFully(scratch, 0, HEADER_SIZE, quiet)) {
            return false;
        }
        if (readInt(scratch, 0) != CAPTURE_PATTERN || scratch[4] != 0) {
            if (quiet) {
                return false;
            }
            throw new IOException("unsupported bit stream revision");
        }
        type = scratch[5] & 0xFF;
        pageSegmentCount = scratch[26] & 0xFF;
        headerSize = HEADER_SIZE + pageSegmentCount;
        if (!input.peekFully(scratch, 0, pageSegmentCount, quiet)) {
            return false;
        }
        for (int i = 0; i < pageSegmentCount; i++) {
            laceValues[i] = scratch[i] & 0xFF;
        }
        return true;
    }

    private static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
                | ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
    }
}
