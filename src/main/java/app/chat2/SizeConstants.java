package app.chat2;

import android.util.Size;

/**
 * Shares one zero-by-zero Size, created once when the class loads.
 */
public abstract class SizeConstants {
    public static final Size EMPTY_SIZE = new Size(0, 0);
}
