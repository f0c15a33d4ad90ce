/*
 * Builds reactive dialogs from string resources or plain text, using only the Context taken from a
 * caller or an attached Fragment. The $default helpers read a bit mask in which each set bit swaps
 * one argument for a default resource or flag. confirmDialog$default and showConfirmation both go
 * through show2ButtonsDialog$default and hand its result to a choice handler or a result mapper.
 * The nested state classes carry dialog settings, and DoOnceOnStartWrapper runs one action at the
 * next ON_START.
 */
package com.telvafen.syronor.util;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import bd.i_2;

import cb.DefaultDialogCancel;
import cb.DefaultNegativeClick;
import cb.MessageDialogOnSubscribe;
import cb.TwoButtonDialogOnSubscribe;

import com.telvafen.syronor14.R;

import io.reactivex.rxjava3.core.Observable;

import jc.b0_2;
import jc.g_2;
import jc.q_2;
import jc.s_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import t.Intrinsics;
import zb.h_2;

public final class RxDialog {
	public final Context context;

	public RxDialog(Context context) {
		Intrinsics.i(context, "context");
		this.context = context;
	}

	public RxDialog(Fragment fragment) {
		Intrinsics.i(fragment, "fragment");
		// requireContext throws IllegalStateException when the fragment is not attached, so build
		// this only from an attached fragment.
		Context requireContext = fragment.requireContext();
		Intrinsics.h(requireContext, "fragment.requireContext()");
		this.context = requireContext;
	}

	/**
	 * Bit 4 swaps in R.string.yes, bit 8 R.string.no, and bit 16 forces cancelable to true; title
	 * and message are always used as passed. For example, mask 12 replaces both button labels but
	 * keeps cancelable as given.
	 */
	public static h_2 show2ButtonsDialog$default(RxDialog rxDialog, int title, int message, int yesRes, int noRes, boolean cancelable, int mask) {
		if ((mask & 4) != 0) {
			yesRes = R.string.yes;
		}
		int positiveRes = yesRes;
		if ((mask & 8) != 0) {
			noRes = R.string.no;
		}
		int negativeRes = noRes;
		if ((mask & 16) != 0) {
			cancelable = true;
		}
		return new jc.c_2(new TwoButtonDialogOnSubscribe(rxDialog, title, message, cancelable, positiveRes, negativeRes));
	}

	/**
	 * Bits 4, 8 and 16 default the title and the two labels, and bits 32 and 64 swap in
	 * DefaultNegativeClick and DefaultDialogCancel; message and onPositiveClick have no default.
	 * The inner call passes cancelable false with mask 16, so that flag is replaced and the dialog
	 * is built cancelable.
	 */
	public static zb.a_2 confirmDialog$default(RxDialog rxDialog, int message, Function0 onPositiveClick, int title, int yesRes, int noRes, Function0 onNegativeClick, Function0 onDialogCancel, int mask) {
		if ((mask & 4) != 0) {
			title = R.string.confirm_action;
		}
		int titleRes = title;
		if ((mask & 8) != 0) {
			yesRes = R.string.yes;
		}
		int positiveRes = yesRes;
		int negativeRes = (mask & 16) != 0 ? R.string.no : noRes;
		DefaultNegativeClick defaultNegativeClick = DefaultNegativeClick.INSTANCE;
		Function0 negativeClick = (mask & 32) != 0 ? defaultNegativeClick : onNegativeClick;
		// The passed cancel callback is used unless the default one is requested
		Function0 dialogCancel = (mask & 64) != 0 ? DefaultDialogCancel.INSTANCE : onDialogCancel;
		Intrinsics.i(negativeClick, "onNegativeClick");
		Intrinsics.i(dialogCancel, "onDialogCancel");
		return new q_2(new g_2(show2ButtonsDialog$default(rxDialog, titleRes, message, positiveRes, negativeRes, false, 16), new h4.ConfirmChoiceHandler(dialogCancel, onPositiveClick, negativeClick)));
	}

	/**
	 * Bit 1 defaults the title to R.string.warning and bit 4 makes the dialog cancelable; the
	 * message resource has no default.
	 */
	public static zb.a_2 warningDialog$default(RxDialog rxDialog, int title, int message, boolean cancelable, int mask) {
		if ((mask & 1) != 0) {
			title = R.string.warning;
		}
		if ((mask & 4) != 0) {
			cancelable = true;
		}
		return rxDialog.buildMessageDialog(title, message, cancelable);
	}

	public final <T> Observable<ConfirmDialogState<T>> showConfirmation(ConfirmDialogState<T> state) {
		Observable observable;
		// state.code is used as the message resource id, and the labels come from the state as
		// given. Mask 16 makes the dialog cancelable, and the whole state goes to
		// ConfirmResultMapper.
		s_2 mapped = new s_2<>(show2ButtonsDialog$default(this, state.titleRes, state.code, state.yesRes, state.noRes, false, 16), new pa.ConfirmResultMapper(state));
		if ((Object) mapped instanceof ec.c_2) {
			observable = ((ec.c_2) (Object) mapped).e();
		} else {
			observable = new b0_2<>(mapped);
		}
		Intrinsics.h(observable, "show2ButtonsDialog(state\u2026         }.toObservable()");
		return observable;
	}

	public final zb.a_2 buildMessageDialog(int title, int message, boolean cancelable) {
		// Context.getString throws Resources.NotFoundException for an id with no string, before
		// any dialog object is made.
		String string = this.context.getString(title);
		Intrinsics.h(string, "context.getString(title)");
		String string2 = this.context.getString(message);
		Intrinsics.h(string2, "context.getString(message)");
		return buildTextDialog(string, string2, cancelable);
	}

	public final zb.a_2 buildTextDialog(String title, String message, boolean cancelable) {
		Intrinsics.i(title, "title");
		Intrinsics.i(message, "message");
		// MessageDialogOnSubscribe takes message before title, the reverse of this method's
		// parameter order.
		return new hc.b_2(new MessageDialogOnSubscribe(this, cancelable, message, title));
	}

	public static final class ConfirmDialogState<T> {
		public final int code;
		public final T payload;
		public final int titleRes;
		public final int yesRes;
		public final int noRes;
		public final int flags;

		public ConfirmDialogState(int code, int titleRes, int yesRes, int noRes, T payload, int flags) {
			this.code = code;
			this.titleRes = titleRes;
			this.yesRes = yesRes;
			this.noRes = noRes;
			this.payload = payload;
			this.flags = flags;
		}

		public ConfirmDialogState(int code, int titleRes, int yesRes, int noRes, Object payload, int flags, int mask) {
			// Bits 2, 4, 8, 16 and 32 replace titleRes, yesRes, noRes, payload and flags with
			// confirm_action, yes, no, null and 0, and code has no default. For example, mask 48
			// keeps the labels but stores a null payload and zero flags.
			titleRes = (mask & 2) != 0 ? R.string.confirm_action : titleRes;
			yesRes = (mask & 4) != 0 ? R.string.yes : yesRes;
			noRes = (mask & 8) != 0 ? R.string.no : noRes;
			payload = (mask & 16) != 0 ? null : payload;
			flags = (mask & 32) != 0 ? 0 : flags;
			this.code = code;
			this.titleRes = titleRes;
			this.yesRes = yesRes;
			this.noRes = noRes;
			this.payload = (T) payload;
			this.flags = flags;
		}
	}

	public static final class InputDialogState {
		public final int hintRes;
		public final int inputTypeRes;
		public final int titleRes;
		public final DialogInputType inputType;
		public final String text;
		public final Function1<CharSequence, Boolean> validator;

		public InputDialogState(int titleRes, int hintRes, int inputTypeRes, String text, DialogInputType inputType, Function1<? super CharSequence, Boolean> validator) {
			Intrinsics.i(text, "text");
			Intrinsics.i(inputType, "inputType");
			Intrinsics.i(validator, "validator");
			this.titleRes = titleRes;
			this.hintRes = hintRes;
			this.inputTypeRes = inputTypeRes;
			this.text = text;
			this.inputType = inputType;
			this.validator = (Function1<CharSequence, Boolean>) validator;
		}
	}

	public static final class MessageDialogState {
		public final String message;
		public final int titleRes;
		public final boolean cancelable;

		public MessageDialogState(String message, int titleRes, boolean cancelable, int mask) {
			// Bit 2 sets the title to R.string.warning and bit 4 forces cancelable to true;
			// message is required in every case.
			titleRes = (mask & 2) != 0 ? R.string.warning : titleRes;
			cancelable = (mask & 4) != 0 ? true : cancelable;
			Intrinsics.i(message, "message");
			this.message = message;
			this.titleRes = titleRes;
			this.cancelable = cancelable;
		}
	}

	public static final class DoOnceOnStartWrapper implements LifecycleObserver {
		public final Function0<i_2> action;
		public final Lifecycle lifecycle;

		public DoOnceOnStartWrapper(Function0<i_2> action, Lifecycle lifecycle) {
			this.action = action;
			this.lifecycle = lifecycle;
			// A LifecycleRegistry replays missed events to a new observer, so on an already
			// started lifecycle the action runs inside this constructor.
			lifecycle.addObserver(this);
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_START)
		public final void onStart() {
			this.action.invoke();
			// The observer is removed only after the action returns; if the action throws, the
			// observer stays registered and fires again at a later ON_START.
			this.lifecycle.removeObserver(this);
		}
	}

	/**
	 * Matches a bare opening or closing tag made only of ASCII letters, such as <b> or </b>, but
	 * not <h1> or a tag with attributes.
	 */
	public final td.e_2 tagPattern = new td.e_2("</?[a-zA-Z]+>");
}
