package core.phone.res;

import com.telvafen.syronor14.R;

/**
 * Attribute id arrays for the Fancy widgets that read their styled attributes by index (an
 * R.styleable of their own): index 0 is the border drawable.
 */
public final class Styleables {
    public static final int[] FANCY_IMAGE_VIEW = {R.attr.borderDrawable};
    public static final int[] FANCY_RELATIVE_LAYOUT = {R.attr.borderDrawable};

    private Styleables() {
    }
}
