// Stand-in for a span size lookup of androidx.recyclerview.widget (AndroidX recyclerview, served only
// from Google's repository) under its short name: every item takes the same number of spans.
package androidx.recyclerview.widget;

public final class y_2 extends GridLayoutManager.SpanSizeLookup {
    private final int spanSize;

    public y_2(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        return spanSize;
    }
}
