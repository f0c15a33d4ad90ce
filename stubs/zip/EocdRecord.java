// Stand-in for okio's end-of-central-directory record (okio.internal.EocdRecord, internal to Okio,
// which is served; kept out of its package so it never hides the served class): entryCount is the
// entry count, centralDirectoryOffset the central directory's offset, commentByteCount the length
// of the archive's trailing comment.
package zip;

public final class EocdRecord {
    public final long entryCount;
    public final long centralDirectoryOffset;
    public final int commentByteCount;

    public EocdRecord(int commentByteCount, long entryCount, long centralDirectoryOffset) {
        this.commentByteCount = commentByteCount;
        this.entryCount = entryCount;
        this.centralDirectoryOffset = centralDirectoryOffset;
    }
}
