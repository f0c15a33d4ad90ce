// Stand-in for com.google.android.material.textfield.MaterialAutoCompleteTextView (Material Components, served
// only from Google's repository): the framework AutoCompleteTextView under its Material name. As the library's,
// one given android:inputType="none" (an exposed dropdown menu that takes no typing) has no key listener, so
// neither keys nor a soft keyboard edit it; touches still reach it.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class MaterialAutoCompleteTextView extends AutoCompleteTextView {
    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.inputType});
        if (a.hasValue(0) && a.getInt(0, InputType.TYPE_NULL) == InputType.TYPE_NULL) setKeyListener(null);
        a.recycle();
    }
}
