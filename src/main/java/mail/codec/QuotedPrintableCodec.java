/*
 * Converts text to and from quoted-printable form using a charset fixed at construction. encode
 * turns the string into bytes of that charset, writes bytes in SAFE_CHARS as they are, and writes
 * every other byte as '=' plus two uppercase hex digits. decode reads the string as US-ASCII,
 * turns each '=XY' back into one byte, and decodes the collected bytes with the same charset.
 * Charset failures and malformed escapes surface as DecoderException or EncoderException.
 */
package mail.codec;

import app.callflow.FragmentHelpers;

import com.github.mangstadt.vinnie.codec.DecoderException;
import com.github.mangstadt.vinnie.codec.EncoderException;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

public final class QuotedPrintableCodec {

    /**
     * Bytes written unescaped: ASCII 33 to 126 except '=' (61), which the gap between the two
     * loops leaves out, plus tab and space. CR, LF and all bytes above 126 are escaped.
     */
    public static final BitSet SAFE_CHARS;

    static {
        SAFE_CHARS = new BitSet(256);

        for (int c = 33; c <= 60; c++) {
            SAFE_CHARS.set(c);
        }

        for (int c = 62; c <= 126; c++) {
            SAFE_CHARS.set(c);
        }

        SAFE_CHARS.set('\t');
        SAFE_CHARS.set(' ');
    }

    public final String charset;

    public QuotedPrintableCodec(String charset) {
        this.charset = charset;
    }

    public static int hexDigitValue(byte b) throws com.github.mangstadt.vinnie.codec.DecoderException {
        // Character.digit takes 0-9 and a-f in either case, so an escape like =3d decodes as well
        // as =3D; any other byte gives -1 and throws.
        int i = Character.digit((char) b, 16);
        if (i == -1)
            throw new DecoderException(FragmentHelpers.appendInt(b, "Invalid URL encoding: not a valid digit (radix 16): "));
        return i;
    }


    public final String decode(String string) throws DecoderException {

        byte[] bytes;
        try {
            // Characters outside ASCII become '?' bytes here, so escaped input is expected to be
            // plain ASCII.
            bytes = string.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new DecoderException(e);
        }

        final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i++) {

            byte b = bytes[i];


            if (b == '=') {

                int value;
                try {

                    // Worked example: "=41" gives 4, shifted to 64, plus 1 is 65. Then i += 2 and
                    // the loop's increment skip both digits. An '=' in one of the last two
                    // positions reads past the array, which is reported as a DecoderException.
                    value = hexDigitValue(bytes[i + 1]);

                    value <<= 4;
                    value += hexDigitValue(bytes[i + 2]);
                    buf.write((char) value);
                    i += 2;
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw new DecoderException("Invalid quoted-printable encoding", e);
                }
            } else {
                buf.write(b);
            }


        }
        try {
            // The bytes are read with the construction charset, so text encoded and decoded by the
            // same instance comes back unchanged.
            return new String(buf.toByteArray(), charset);
        } catch (UnsupportedEncodingException e) {
            throw new DecoderException(e);
        }
    }

    public final String encode(String string) throws EncoderException {

        byte[] bytes;
        try {
            bytes = string.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new EncoderException(e);
        }

        ByteArrayOutputStream buf = new ByteArrayOutputStream();

        for (byte b2 : bytes) {
            int b = b2;
            // Java bytes are signed, so 0x80-0xFF arrive negative; adding 256 maps them to 128-255
            // for the SAFE_CHARS lookup and the hex digits. Example: byte -61 becomes 195 and is
            // written as =C3.
            if (b < 0) {
                b = 256 + b;
            }

            if (SAFE_CHARS.get(b)) {
                buf.write(b);
                continue;
            }
            buf.write('=');
            // Character.forDigit gives lowercase letters for 10-15, hence toUpperCase, so 12
            // becomes 'c' and then 'C'.
            char hex1 = Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16));
            char hex2 = Character.toUpperCase(Character.forDigit(b & 0xF, 16));
            buf.write(hex1);
            buf.write(hex2);
        }

        //Always use US-ASCII, since all characters have been encoded.
        try {
            return new String(buf.toByteArray(), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new EncoderException(e);
        }

    }
}
