// Stand-in for com.getbase.floatingactionbutton.FloatingActionButton (the floating action button
// library, an AAR not served here): the framework ImageButton under that name, with setIcon.
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the drawable resource as the button's icon. */
    public void setIcon(int iconResId) {
        setImageResource(iconResId);
    }
}
