/*
 * Abstract dialer widget base that exposes a generated component through a ComponentManager
 * created on first request.
 */
package com.telvafen.syronor.dialer;

import android.content.Context;
import android.util.AttributeSet;

import p7.ComponentManager;
import r7.FwFragmentContract;

public abstract class BaseDialerWidget extends androidx.appcompat.widget.M_2 implements FwFragmentContract {
    public ComponentManager componentDelegate;
    public boolean attached;

    public BaseDialerWidget(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built on the first call and reused on later ones, so each widget
        // delegates to one ComponentManager bound to itself.
        if (this.componentDelegate == null) {
            this.componentDelegate = new ComponentManager(this);
        }
        return this.componentDelegate.generatedComponent();
    }

}
