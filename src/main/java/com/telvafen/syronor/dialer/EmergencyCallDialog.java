/*
 * Dialog that shows a message built from the phone number in its arguments and offers two buttons.
 * The emergency-call button runs EmergencyCallAction variant 0 on each click, while the
 * regular-call button feeds only its first click to variant 1. onCreateView creates the binding
 * and onDestroyView clears it. onStart reads the binding three times, so it must run while the
 * view exists, and adds both subscriptions to the inherited disposables. Failures on either path
 * are logged at error level with the fragment's log tag.
 */
package com.telvafen.syronor.dialer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.desktop.AppLog;
import app.desktop.LogLevel;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

import cb.TaggedFragment;

import com.google.android.material.button.MaterialButton;
import com.telvafen.syronor14.R;

import db.Logger;

import io.reactivex.rxjava3.internal.functions.Functions;

import kb.EmergencyCallBinding;

import kotlin.jvm.functions.Function1;

import mc.CombinedSource;

import kotlin.jvm.internal.Lambda;

import n9.ClickObservable;

import na.BaseDialogFragment;
import na.EmergencyCallAction;
import na.EmergencyCallDialogArgs;
import na.ErrorHandler;


import androidx.viewbinding.ViewBindings;

import sc.Subscriptions;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Maybe;

import ac.ResourceDisposer;

public final class EmergencyCallDialog extends BaseDialogFragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public EmergencyCallBinding binding;

    public ErrorHandler errorHandler;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The three views are checked in order: emergency button, message label, regular button;
        // the first one missing throws with its resource name.
        final View view = inflater.inflate(R.layout.dialog_emergency_call, container, false);
        final int id = R.id.emergency_call_btn;
        final MaterialButton emergencyCallButton = (MaterialButton) ViewBindings.findChildViewById(view, id);

        if (emergencyCallButton == null) {
            final String resourceName = view.getResources().getResourceName(id);
            final String m = "Missing required view with ID: ".concat(resourceName);
            throw new NullPointerException(m);
        }

        final int id2 = R.id.message_lbl;
        final TextView messageLabel = (TextView) ViewBindings.findChildViewById(view, id2);
        if (messageLabel == null) {
            final String resourceName = view.getResources().getResourceName(id2);
            final String m = "Missing required view with ID: ".concat(resourceName);
            throw new NullPointerException(m);
        }

        final int id3 = R.id.regular_call_btn;
        final MaterialButton regularCallButton = (MaterialButton) ViewBindings.findChildViewById(view, id3);
        if (regularCallButton == null) {
            final String string = view.getResources().getResourceName(id3);
            final String message = "Missing required view with ID: ".concat(string);
            throw new NullPointerException(message);
        } else {
            // The layout root must be a LinearLayout.
            final LinearLayout linearLayout = (LinearLayout) view;
            this.binding = new EmergencyCallBinding(linearLayout, emergencyCallButton, messageLabel,
                regularCallButton);
            final EmergencyCallBinding emergencyBinding = this.binding;
            Intrinsics.checkNotNull(emergencyBinding);
            final LinearLayout linearLayout2 = emergencyBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.root");

            return (linearLayout2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireArguments throws if the dialog was shown without an arguments bundle.
        final EmergencyCallDialogArgs args = EmergencyCallDialogArgs
            .fromBundle(this.requireArguments());
        Intrinsics.checkNotNullExpressionValue(args, "fromBundle(requireArguments())");

        // The explanation text takes the phone number from the arguments as its format argument
        // and is set again on every onStart.
        final EmergencyCallBinding emergencyCallBinding = this.binding;
        Intrinsics.checkNotNull(emergencyCallBinding);
        ((TextView) emergencyCallBinding.messageLbl).setText((CharSequence) this.requireContext()
            .getString(R.string.emergency_call_explanation, args.getPhoneNumber()));

        // emergency number dialed using the system dialer
        final ResourceDisposer disposer = this.disposables;
        final EmergencyCallBinding binding1 = this.binding;
        Intrinsics.checkNotNull(binding1);

        final MaterialButton emergencyCallBtn = (MaterialButton) binding1.emergencyCallBtn;
        Intrinsics.checkNotNullExpressionValue(emergencyCallBtn, "binding.emergencyCallBtn");
        // Every tap on the emergency button emits, and nothing limits this stream to a single
        // click.
        final ClickObservable clicks = new ClickObservable(emergencyCallBtn);

        // doOnEach below calls this action for each click as a side effect; an exception it throws
        // reaches the error handler and ends the subscription, so later taps do nothing.
        final EmergencyCallAction onNext = new EmergencyCallAction(this, args, 0);
        final Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        final Action emptyAction = Functions.EMPTY_ACTION;

        // Logs only the error's message, and only when error logging is enabled; the arity of 1
        // and the Unit result satisfy the Function1 contract.
        final class SystemDialerErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(final Object o) {
                final Throwable e = (Throwable) o;
                Intrinsics.checkNotNullParameter(e, "it");
                final TaggedFragment fragment = EmergencyCallDialog.this;
                final String logTag = fragment.logTag;
                if (AppLog.isLoggable(LogLevel.Error)) {
                    AppLog.log(LogLevel.Error, logTag, "call via system dialer failed - " + e.getMessage());
                }
                return Unit.INSTANCE;
            }

            SystemDialerErrorHandler() {
                super(1);
            }
        }

        // The handle goes into the inherited disposables, so it is released together with the
        // other subscriptions held there.
        Logger.addDisposable(disposer, Subscriptions.subscribeBy(
            clicks.doOnEach(onNext, emptyConsumer, emptyAction, emptyAction),
            new SystemDialerErrorHandler(), null, null, 6));

        final ResourceDisposer disposer2 = this.disposables;
        final EmergencyCallBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);

        final MaterialButton regularCallButton = (MaterialButton) binding2.regularCallBtn;
        Intrinsics.checkNotNullExpressionValue(regularCallButton, "binding.regularCallBtn");
        // firstElement keeps only the first click, so this subscription reacts to one tap at most.
        final Maybe regularCall = (new ClickObservable(regularCallButton)).firstElement();

        // Variant 1 of the action is combined with that single click and subscribed through
        // subscribeCompletableBy.
        final EmergencyCallAction action2 = new EmergencyCallAction(this, args, 1);

        // Same shape as the emergency-button handler, but with its own log message.
        final class RegularCallErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(final Object o) {
                final Throwable e = (Throwable) o;
                Intrinsics.checkNotNullParameter(e, "it");
                final TaggedFragment fragment = EmergencyCallDialog.this;
                final String logTag = fragment.logTag;
                if (AppLog.isLoggable(LogLevel.Error)) {
                    AppLog.log(LogLevel.Error, logTag, "failed to make a call - " + e.getMessage());
                }
                return Unit.INSTANCE;
            }

            RegularCallErrorHandler() {
                super(1);
            }
        }

        // disposer2 refers to the same inherited disposables field as disposer, so both
        // subscriptions share one container.
        Logger.addDisposable(disposer2, Subscriptions.subscribeCompletableBy(
            new CombinedSource<>(regularCall, action2), new RegularCallErrorHandler(), null, 2));
    }
}
