/*
 * An abstract drawable that also acts as a drawable callback; subclasses receive a drawable to
 * work with through bindDrawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public abstract class ObservableDrawable extends Drawable implements Drawable.Callback, Desire {

    public abstract void bindDrawable(Drawable drawable);
}
