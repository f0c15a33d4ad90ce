package app.res.attrs;

import com.telvafen.syronor14.R;

/**
 * Attribute id arrays for the widgets that read their styled attributes by index (an R.styleable
 * of their own). The order of each array is the index the widget reads.
 */
public final class Styleable {
    /** OnOffButton: 0 icon, 1 inverted, 2 the off indicator, 3 the on indicator. */
    public static final int[] OnOffButton = {
            R.attr.icon,
            R.attr.inverted,
            R.attr.offDrawable,
            R.attr.onDrawable,
    };

    private Styleable() {
    }
}
