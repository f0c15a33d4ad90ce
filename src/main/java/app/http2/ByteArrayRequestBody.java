/*
 * Wraps an in-memory byte array as an HTTP request body that reports its media type and length and
 * writes its bytes into a BufferedOutput.
 */
package app.http2;

import app.io.BufferedOutput;
import app.shared.HttpBody;

public final class ByteArrayRequestBody extends HttpBody {
    public final MediaType contentType;
    public final int contentLength;
    public final byte[] content;

    public ByteArrayRequestBody(MediaType contentType, int contentLength, byte[] content) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.content = content;
    }

    @Override
    public final void writeTo(BufferedOutput outputStream) {
        byte[] content = this.content;
        // Checked before touching the buffer, so no bytes are added to an output that is already
        // closed.
        if (outputStream.closed) {
            throw new IllegalStateException("closed");
        }
        // Copies only the first contentLength bytes from offset 0, not the whole array, and then
        // pushes out every complete segment the buffer now holds.
        outputStream.buffer.write(content, 0, this.contentLength);
        outputStream.flushCompleteSegments();
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }
}
