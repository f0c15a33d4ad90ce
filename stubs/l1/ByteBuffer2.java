// Stand-in for androidx.media3.common.util.ParsableByteArray (Media3, served only from Google's
// repository) under the short name the code gives it: bytes with a read position and a limit.
package l1;

public class ByteBuffer2 {
    public byte[] data;
    public int position;
    public int limit;

    public ByteBuffer2(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
