/*
 * Adds Unicode direction marks and embedding characters around a piece of text so it keeps its
 * order inside a paragraph of a given base direction. unicodeWrap is the entry point: it detects
 * the text's direction with TextDirectionHeuristics.firstStrongHeuristic and compares the result
 * with the formatter's isRtl. It then uses getEntryDirection and getExitDirection to choose a mark
 * for each end. Both scanners report -1 for left-to-right, 1 for right-to-left and 0 when nothing
 * decides.
 */
package app.conversation;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.Locale;

public final class BidiFormatter {
    /**
     * These are U+200E and U+200F, the left-to-right and right-to-left marks placed before or
     * after wrapped text.
     */
    public static final String LEFT_TO_RIGHT_MARK;
    public static final String RIGHT_TO_LEFT_MARK;
    /**
     * getLocaleInstance hands out one of these shared instances for the two base directions
     * instead of allocating a new one.
     */
    public static final BidiFormatter ltrContext;
    public static final BidiFormatter rtlContext;
    /**
     * This is the base direction of the surrounding context, where true means right-to-left.
     */
    public final boolean isRtl;

    static {
        final ActionRouter firstStrongHeuristic = TextDirectionHeuristics.firstStrongHeuristic;
        LEFT_TO_RIGHT_MARK = Character.toString('\u200e');
        RIGHT_TO_LEFT_MARK = Character.toString('\u200f');
        ltrContext = new BidiFormatter(false);
        rtlContext = new BidiFormatter(true);
    }

    public BidiFormatter(final boolean isRtl) {
        final ActionRouter ltrHeuristic = TextDirectionHeuristics.ltrHeuristic;
        this.isRtl = isRtl;
    }

    // Direction of the first strong character, taking explicit embeddings into account
    public static int getEntryDirection(final CharSequence charSequence) {
        final TextScanner textScanner = new TextScanner(charSequence);
        textScanner.index = 0;
        // firstNonEmptyEmbeddingLevel records the embedding depth of the first ordinary character
        // met inside an embedding, and the loop stops once it is nonzero. lastEmbeddingDirection
        // holds the direction of the embedding opened most recently, or 0 after a pop.
        int firstNonEmptyEmbeddingLevel = 0;
        int lastEmbeddingDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            final int index = textScanner.index;
            if (index >= textScanner.length || firstNonEmptyEmbeddingLevel != 0) {
                break;
            }
            final CharSequence text = textScanner.text;
            byte directionality;
            // A surrogate pair is read as one code point and the index advances past both chars;
            // chars below U+0700 use the scanner's lookup table instead of
            // Character.getDirectionality.
            if (Character.isHighSurrogate(textScanner.currentChar = text.charAt(index))) {
                final int codePoint = Character.codePointAt(text, textScanner.index);
                final int currentIndex = textScanner.index;
                textScanner.index = Character.charCount(codePoint) + currentIndex;
                directionality = Character.getDirectionality(codePoint);
            }
            else {
                ++textScanner.index;
                final char currentChar = textScanner.currentChar;
                if (currentChar < '\u0700') {
                    directionality = TextScanner.LOW_DIRECTIONALITY[currentChar];
                }
                else {
                    directionality = Character.getDirectionality(currentChar);
                }
            }
            // In Character's numbering, 0 is left-to-right and 1 or 2 right-to-left; at depth 0
            // the first such character decides the result at once.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    // Value 9 is a boundary neutral and is skipped without recording anything.
                    if (directionality == 9) {
                        continue;
                    }
                    // Values 14 and 15 open a left-to-right embedding or override, 16 and 17 open
                    // a right-to-left one, and 18 pops one level.
                    switch (directionality) {
                        case 14:
                        case 15: {
                            ++embeddingLevel;
                            lastEmbeddingDirection = -1;
                            continue;
                        }
                        case 16:
                        case 17: {
                            ++embeddingLevel;
                            lastEmbeddingDirection = 1;
                            continue;
                        }
                        case 18: {
                            --embeddingLevel;
                            lastEmbeddingDirection = 0;
                            continue;
                        }
                        default: {
                            break;
                        }
                    }
                }
                else if (embeddingLevel == 0) {
                    return 1;
                }
            }
            else if (embeddingLevel == 0) {
                return -1;
            }
            // Strong characters inside an embedding and all other characters reach this step; at
            // depth 0 it stores 0, so scanning goes on.
            firstNonEmptyEmbeddingLevel = embeddingLevel;
        }
        if (firstNonEmptyEmbeddingLevel != 0) {
            // Example: an RLE followed by a left-to-right letter raises the depth to 1 and sets
            // lastEmbeddingDirection to 1. The letter then records depth 1, which ends the loop,
            // and 1 is returned.
            if (lastEmbeddingDirection != 0) {
                return lastEmbeddingDirection;
            }
            // Walk back to find the embedding that opened the first strong character
            while (textScanner.index > 0) {
                switch (textScanner.previousDirectionality()) {
                    case 14:
                    case 15: {
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    }
                    case 16:
                    case 17: {
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    }
                    case 18: {
                        ++embeddingLevel;
                        continue;
                    }
                    default: {
                        continue;
                    }
                }
                --embeddingLevel;
            }
        }
        // This is reached when there is no strong character at depth 0 and nothing inside an
        // embedding, which includes empty text.
        return 0;
    }

    // Direction of the last strong character, scanning backwards from the end
    public static int getExitDirection(final CharSequence charSequence) {
        final TextScanner textScanner = new TextScanner(charSequence);
        textScanner.index = textScanner.length;
        int embeddingLevel = 0;
        outer:
        while (true) {
            // Restarting the outer loop is how the scan records the depth of the last ordinary
            // character met inside an embedding; while this value is 0 no such character has been
            // seen.
            final int lastNonEmptyEmbeddingLevel = embeddingLevel;
            while (textScanner.index > 0) {
                final byte previousDirectionality = textScanner.previousDirectionality();
                if (previousDirectionality != 0) {
                    if (previousDirectionality != 1 && previousDirectionality != 2) {
                        if (previousDirectionality != 9) {
                            // Going backwards, a pop (18) means an embedding closes further left,
                            // so the depth rises. An opening embedding at the recorded depth gives
                            // the answer; any other opening makes the depth fall.
                            switch (previousDirectionality) {
                                case 14:
                                case 15: {
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return -1;
                                    }
                                    break;
                                }
                                case 16:
                                case 17: {
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                }
                                case 18: {
                                    ++embeddingLevel;
                                    continue;
                                }
                                default: {
                                    if (lastNonEmptyEmbeddingLevel == 0) {
                                        continue outer;
                                    }
                                    continue;
                                }
                            }
                            --embeddingLevel;
                        }
                        continue;
                    }
                    // A strong character inside an embedding does not decide the result; it only
                    // fixes the depth whose opening embedding will.
                    if (embeddingLevel != 0) {
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    return 1;
                }
                // Example: for text ending in RLE, a strong character and PDF, the scan reads PDF
                // (depth 1), then the character, which restarts with recorded depth 1, then the
                // RLE at that depth, and returns 1.
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyEmbeddingLevel == 0) {
                    continue outer;
                }
            }
            return 0;
        }
    }

    public static BidiFormatter getLocaleInstance() {
        int n;
        // TextUtils reports 1 for a right-to-left default locale, which selects the right-to-left
        // shared instance.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            n = 1;
        }
        else {
            n = 0;
        }
        if (n != 0) {
            return BidiFormatter.rtlContext;
        }
        return BidiFormatter.ltrContext;
    }

    public final SpannableStringBuilder unicodeWrap(final CharSequence text) {
        final ActionRouter firstStrongHeuristic = TextDirectionHeuristics.firstStrongHeuristic;
        // A null input gives a null result rather than an empty builder.
        if (text == null) {
            return null;
        }
        final boolean rtl = firstStrongHeuristic.isRtl(text, text.length());
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ActionRouter actionRouter;
        if (rtl) {
            actionRouter = TextDirectionHeuristics.rtlHeuristic;
        }
        else {
            actionRouter = TextDirectionHeuristics.ltrHeuristic;
        }
        final boolean rtl2 = actionRouter.isRtl(text, text.length());
        final String rtl_MARK = BidiFormatter.RIGHT_TO_LEFT_MARK;
        final String left_TO_RIGHT_MARK = BidiFormatter.LEFT_TO_RIGHT_MARK;
        final boolean isRtl = this.isRtl;
        String s;
        // An LTR context gets U+200E in front when the second heuristic check is true or the entry
        // direction is right-to-left (1). An RTL context gets U+200F when that check is false or
        // the entry direction is left-to-right (-1). Otherwise nothing is prepended.
        if (!isRtl && (rtl2 || getEntryDirection(text) == 1)) {
            s = left_TO_RIGHT_MARK;
        }
        else if (isRtl && (!rtl2 || getEntryDirection(text) == -1)) {
            s = rtl_MARK;
        }
        else {
            s = "";
        }
        spannableStringBuilder.append(s);
        // When the detected direction differs from the context, the text is wrapped in U+202B
        // (RLE) or U+202A (LRE) and closed with U+202C (PDF).
        if (rtl != isRtl) {
            char c;
            if (rtl) {
                c = '\u202b';
            }
            else {
                c = '\u202a';
            }
            spannableStringBuilder.append(c);
            spannableStringBuilder.append(text);
            spannableStringBuilder.append('\u202c');
        }
        else {
            spannableStringBuilder.append(text);
        }
        if (rtl) {
            actionRouter = TextDirectionHeuristics.rtlHeuristic;
        }
        else {
            actionRouter = TextDirectionHeuristics.ltrHeuristic;
        }
        final boolean rtl3 = actionRouter.isRtl(text, text.length());
        String s2 = "";
        // The trailing mark follows the same rule as the leading one but uses getExitDirection, so
        // the end of the text is judged by its last strong character.
        if (!isRtl && (rtl3 || getExitDirection(text) == 1)) {
            s2 = left_TO_RIGHT_MARK;
        }
        else if (isRtl && (!rtl3 || getExitDirection(text) == -1)) {
            s2 = rtl_MARK;
        }
        spannableStringBuilder.append(s2);
        return spannableStringBuilder;
    }
}
