/*
 * Ties a view and a handler to a lifecycle. When the lifecycle stops, any handler work posted with
 * this object as its token is dropped, and the view is enabled again.
 */
package com.telvafen.syronor.dialer;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import core.phone.app.Logger;
import core.phone.app.logging.LogTags;

public final class ViewDisabler implements LifecycleObserver
{

    public final Lifecycle lifecycle;
    public final View      view;
    public final Handler   handler;
    public       boolean   disabled;

    public ViewDisabler(Lifecycle lifecycle, View view, Handler handler)
    {
        this.lifecycle = lifecycle;
        this.view      = view;
        this.handler   = handler;
        // The observer is registered in the constructor, so it is active as soon as it is built.
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void clearOnStop() {
        Logger.log(LogTags.DIALER, "cancelTempDisableAuxMiddleBtn");
        // Removes only the callbacks and messages posted with this instance as token, so other
        // work on the shared handler stays queued.
        handler.removeCallbacksAndMessages(this);
        view.setEnabled(true);
        // Resets the flag so that it matches the view, which was just re-enabled.
        disabled = false;
    }

}
