/*
 * An EditText whose cursor is visible only while the user is editing. A click shows the cursor,
 * and a Next or Done editor action or a Back key press before the IME hides it; each case then
 * passes on to the normal handling. Setting the "keyboard" XML attribute to false makes the field
 * non-focusable and removes its raw input type.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class UserInput extends EditText {
    
    // constructor used when created from code
    public UserInput(Context ctx) {
        super(ctx);
    }

    // constructor used when created from XML, w/o defining attr
    public UserInput(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        _parseAttrs(ctx, attrs);
    }

    // constructor used when created from XML, w/ defining attr
    public UserInput(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        _parseAttrs(ctx, attrs);
    }
    
    /**
     * Reads "keyboard" with no namespace and defaults to true, so only an explicit false changes
     * anything. The code-only constructor never calls this.
     */
    private void _parseAttrs(Context ctx, AttributeSet attrs)
    {
        boolean keyboard = attrs.getAttributeBooleanValue(null, "keyboard", true);
        if (keyboard == false) {
            setRawInputType(InputType.TYPE_NULL);
            setFocusable(false);
        }
    }
    
    @Override
    public void onEditorAction(int actionCode) 
    {
        switch(actionCode) {
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                setCursorVisible(false);
                break;
        }
        super.onEditorAction(actionCode);
    }
    
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent e) 
    {
        switch(e.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                setCursorVisible(false);
                break;
        }
        return super.onKeyPreIme(keyCode, e);
    }
    
    @Override
    public boolean performClick()
    {
        setCursorVisible(true);
        return super.performClick();
    }
}
