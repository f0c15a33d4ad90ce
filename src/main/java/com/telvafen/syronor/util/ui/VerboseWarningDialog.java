/*
 * Shows a warning dialog with a fixed title, a fixed message, an optional content view and two
 * buttons. On first attach it injects its logger and settings store from the application
 * component. Both onAttach overloads create the context wrapper before injecting. getContext hands
 * out that wrapper, or null when no context exists and hasBaseContext is false. createDialog
 * builds the dialog on the attached activity and throws when there is none.
 */
package com.telvafen.syronor.util.ui;


import app.dialog.BaseLoggingFragment;
import app.dialog.DialogClickListener;

import app.desktop.AppComponent;
import app.desktop.FragmentComponent;
import app.desktop.LogLevel;

import app.settings.SharedPrefsStore;

import app.util.ContextUtil;
import app.util.FragmentPreconditions;

import injection.VerboseWarningDialogInjector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.telvafen.syronor.Logger;

import app.managers.ComponentManager;
import app.managers.FragmentContextWrapper;

public final class VerboseWarningDialog extends BaseLoggingFragment {

    /**
     * Created lazily by initContextWrapper, then reused and returned by getContext.
     */
    public FragmentContextWrapper contextWrapper;

    public boolean hasBaseContext;

    public SharedPrefsStore prefs;

    /** An optional view shown under the warning's message; none unless one is set before the dialog is made. */
    public View contentView;

    /**
     * Makes injectLogger fetch the providers only once, even though both onAttach overloads call
     * it.
     */
    public boolean injected = false;

    /** The settings store under the name the dialog's button handler reads it by. */
    public final SharedPrefsStore getSettingsService() {
        return this.prefs;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectLogger();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        // A wrapper from an earlier attach must wrap this same activity, so reattaching to a
        // different activity fails this assertion.
        FragmentPreconditions.assertTrue(wrapper == null || ComponentManager.unwrap(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectLogger();
    }

    @Override
    public final void injectLogger() {
        if (!this.injected) {
            this.injected = true;
            // The generated component must be a FragmentComponent; its appComponent supplies both
            // the logger and the settings store.
            AppComponent appComponent = ((FragmentComponent) (VerboseWarningDialogInjector) generatedComponent()).appComponent;
            this.logger = (Logger) appComponent.loggerProvider.get();
            this.prefs = (SharedPrefsStore) appComponent.prefsStoreProvider.get();
        }
    }

    /**
     * The wrapper is created once and then reused. hasBaseContext records whether the original
     * context passed the get-context fix check (the fix is disabled for it).
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new FragmentContextWrapper(context, this);
            this.hasBaseContext = ContextUtil.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and hasBaseContext is false. Otherwise
        // the wrapper is created if needed and returned, even while super's context is null.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that views inflated for this fragment get a
        // FragmentContextWrapper built from the parent inflater and this fragment.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Dialog createDialog() {
        FragmentActivity activity = getActivity();
        AlertDialog alertDialog = null;
        if (activity != null) {
            Logger logger = getLogger();
            LogLevel logLevel = LogLevel.Verbose;
            // Logs only when the logger's level is at or below Verbose in LogLevel order.
            if (logger.level.compareTo(logLevel) <= 0) {
                logger.output.log(logLevel, this.logTag, "creating dialog");
            }
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity);
            alertDialogBuilder.setTitle(2132018612);
            alertDialogBuilder.setMessage(2132018591);
            alertDialogBuilder.setView(this.contentView);
            // The negative button only dismisses the dialog. The positive click goes to a
            // DialogClickListener built with 4 and this fragment.
            alertDialog = alertDialogBuilder.setNegativeButton(2132017851, (dialog, which) -> dialog.dismiss()).setPositiveButton(2132017650, new DialogClickListener(4, this)).create();
        }
        if (alertDialog != null) {
            return alertDialog;
        }
        // Reached only when getActivity() returned null, since a dialog is built whenever an
        // activity exists.
        throw new IllegalStateException("Activity cannot be null");
    }
}
