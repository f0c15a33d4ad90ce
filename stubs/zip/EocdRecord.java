// Stand-in for okio's end-of-central-directory record (okio.internal.EocdRecord, internal to Okio,
// which is served): a is the entry count, b the central directory's offset, c the length of the
// archive's trailing comment.
package F1;

public final class w {
    public final long a;
    public final long b;
    public final int c;

    public w(int commentByteCount, long entryCount, long centralDirectoryOffset) {
        this.c = commentByteCount;
        this.a = entryCount;
        this.b = centralDirectoryOffset;
    }
}
