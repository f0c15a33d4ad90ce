package app.conversation;

/**
 * A cursor over a text for BidiFormatter's entry and exit direction scans: the text, its length,
 * the position and the character last read, with a table of the directionality of characters
 * below U+0700.
 */
public final class TextScanner {
    public static final byte[] LOW_DIRECTIONALITY = new byte[0x700];

    static {
        for (int i = 0; i < LOW_DIRECTIONALITY.length; i++) {
            LOW_DIRECTIONALITY[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int index;
    public char currentChar;

    public TextScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /** Steps back over one code point (both halves of a surrogate pair) and gives its directionality. */
    public byte previousDirectionality() {
        currentChar = text.charAt(index - 1);
        if (Character.isLowSurrogate(currentChar)) {
            int codePoint = Character.codePointBefore(text, index);
            index -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        index--;
        return currentChar < 0x700 ? LOW_DIRECTIONALITY[currentChar] : Character.getDirectionality(currentChar);
    }
}
