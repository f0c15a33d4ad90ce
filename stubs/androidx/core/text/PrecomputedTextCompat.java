// Stand-in for androidx.core.text.PrecomputedTextCompat (AndroidX core, served only from Google's
// repository): text whose layout was measured ahead, over the framework PrecomputedText.
package androidx.core.text;

import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.TextPaint;

public class PrecomputedTextCompat implements Spannable {
    private final PrecomputedText text;

    PrecomputedTextCompat(PrecomputedText text) {
        this.text = text;
    }

    /**
     * This version takes the paint directly and builds the framework's default Params from it. The
     * AndroidX create takes a PrecomputedTextCompat.Params.
     */
    public static PrecomputedTextCompat create(CharSequence text, TextPaint paint) {
        return new PrecomputedTextCompat(PrecomputedText.create(text, new PrecomputedText.Params.Builder(paint).build()));
    }

    public PrecomputedText getPrecomputedText() {
        return text;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        text.setSpan(what, start, end, flags);
    }

    @Override
    public void removeSpan(Object what) {
        text.removeSpan(what);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return text.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return text.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return text.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return text.getSpanFlags(tag);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return text.nextSpanTransition(start, limit, type);
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
