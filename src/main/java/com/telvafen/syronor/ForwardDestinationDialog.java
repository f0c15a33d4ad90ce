/*
 * Builds a themed alert dialog in which the user picks a forward destination for one forwarding
 * profile, then hands the choice to a callback. The ForwardDestinationControl inflated from the
 * layout is set up with the profile id and destination type, and the title is chosen from that
 * type. Once the dialog is shown, the OK button's click handler is replaced so that an unusable
 * choice keeps the dialog open. The dialog is registered with DialogHelper on creation and
 * unregistered, with the control released, when it is dismissed or when the activity is already
 * finishing.
 */
package com.telvafen.syronor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.proto.ForwardDestination;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;

/**
 * Holds only static members; dialogs are obtained through create.
 */
public abstract class ForwardDestinationDialog {

	/**
	 * Receives the destination read back from the control after OK passes its checks; the dialog
	 * is dismissed right after the call returns.
	 */
	public interface ApplyListener
	{
		void onForwardDestinationApplied(ForwardDestination fd);
	}
	
	/**
	 * The context must be an Activity, since it is cast to one before showing; the returned dialog
	 * is registered and is shown unless that activity is finishing.
	 */
	public static AlertDialog create(Context context, final int fpId, final MessageHelpers.ForwardDestinationType fdType, final ApplyListener applyListener)
	{
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dv = layoutInflater.inflate(R.layout.dialog_forward_destination, null, false);
		final ForwardDestinationControl fwdControl = (ForwardDestinationControl) dv.findViewById(R.id.fwd_destination);
		fwdControl.setup(fpId, fdType);

		final int titleId;
		// Internal types are tested first, so a type that counted as both internal and away would
		// get the internal title; any other type gets the generic title.
		if (MessageHelpers.isForwardDestinationTypeInternal(fdType)) {
			titleId = R.string.fwd_forward_internal_calls_to;
		} else if (MessageHelpers.isForwardDestinationTypeAway(fdType)) {
			titleId = R.string.fwd_forward_external_calls_to;
		} else {
			titleId = R.string.fwd_forward_to;
		}
		final String title = context.getString(titleId);
					
		// The wrapper style and the AlertDialog theme are both picked from the same white-theme
		// setting, so the view and the frame match.
		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, 
				Global.isWhiteTheme() ? R.style.MyThemeWhite : R.style.MyTheme),
				Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK);
		alertBuilder.setView(dv)
			.setTitle(title)
			.setPositiveButton(R.string.ok, null)
			.setNegativeButton(R.string.cancel, null);
	
		final AlertDialog d = alertBuilder.create();
		// Runs on every dismissal, whether through OK (d.dismiss) or Cancel, so the control is
		// released exactly once per shown dialog.
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface arg) {
				fwdControl.release();
				DialogHelper.unregisterDialog(context, arg);
			}
		});
		
		// A positive button with a null listener would dismiss the dialog on any click; installing
		// the listener after show lets the handler return and keep the dialog open when validation
		// fails.
		d.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface arg) {
				Button buttonOk = d.getButton(DialogInterface.BUTTON_POSITIVE);
				buttonOk.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ForwardDestination fd = fwdControl.getForwardDestination();
						// Only external, rebound and deflect destinations need a number; other
						// types, and a null destination, go straight to the listener.
						if (fd != null && !StringUtils.isValid(fd.getNumber())) {
							switch (fd.getFwdType()) {
							case FD_External:
							case FD_Rebound:
							case FD_Deflect:
								Biz.Instance.getRinger().shortVibrate();
								// The message differs when the user's own mobile is the chosen
								// target, since then the missing number is the mobile number.
								int msgId = fwdControl.isMyMobileSelected() ? R.string.fwd_external_no_mobile_number_msg :
									R.string.fwd_external_no_number_msg;
								Toast.makeText(d.getContext(), msgId, Toast.LENGTH_LONG).show();
								return;
								
							default:
								break;
							}
						}
						applyListener.onForwardDestinationApplied(fwdControl.getForwardDestination());
						d.dismiss();
					}
				});
			}
		});

		DialogHelper.registerDialog(context, d);
		// When the activity is finishing the dialog is not shown and its dismiss listener never
		// runs, so the control is released and the dialog unregistered here instead.
		if (!((Activity) context).isFinishing()) {
			d.show();
		} else {
			fwdControl.release();
			DialogHelper.unregisterDialog(context, d);
		}
		// Returned even when it was not shown, already unregistered in that case.
		return d;
	}

}
