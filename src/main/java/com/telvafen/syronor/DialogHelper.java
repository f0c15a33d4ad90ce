/*
 * Builds the app's common dialogs and tracks open ones per Activity. A dialog is registered with
 * its context when that context implements DialogRegisterer, and a dismiss listener unregisters
 * it. DialogRegistererImpl keeps the registered dialogs in a set, and closeAllDialogs cancels them
 * all except the single sticky dialog. The show helpers apply the white or dark theme from Global
 * and skip show() when the Activity is finishing. Callers must therefore pass an Activity as the
 * context.
 */
package com.telvafen.syronor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;

import java.util.HashSet;
import java.util.Set;

public abstract class DialogHelper {

    public interface DialogRegisterer {
        void registerDialog(DialogInterface dialog);
        void unregisterDialog(DialogInterface dialog);
    }

    private static final String TAG = Global.tag("DialogHelper");
    /**
     * Only one sticky dialog exists across the whole process. A later stick=true call replaces it,
     * and unregistering that dialog clears it.
     */
    private static Dialog m_stickDialog = null;

    public interface EnterTextListener {
        // if the return value is null, then the dialog is considered closed
        // if the return value is a non empty string, dialog is.. kept open, and that string is displayed as a Toast
        String onOk(String text);
    }

    /**
     * Registers in onStart and unregisters in onStop, so it is tracked only while started; showing
     * it again registers it again.
     */
    public static class RegisteringDialog extends Dialog {

        public RegisteringDialog(Context context) {
            super(context, Global.isWhiteTheme() ? R.style.MyDialogWhite : R.style.MyDialog);
            m_context = context;
        }

        @Override
        protected void onStart() {
            super.onStart();
            DialogHelper.registerDialog(m_context, this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            DialogHelper.unregisterDialog(m_context, this);
        }

        private Context m_context;
    }

    public static void makeDialogRegistering(final Context context, final Dialog dialog) {
        makeDialogRegistering(context, dialog, false);
    }

    /**
     * Should be called when a Dialog is about to be shown, to make it registered
     * in the calling activity, ensuring it is dismissed when the activity is closed.
     *
     * @param stick If true, the dialog is remembered as the single sticky dialog, which
     *              is not cancelled when all running dialogs are closed.
     */
    public static void makeDialogRegistering(final Context context, final Dialog dialog, boolean stick) {
        // This replaces any dismiss listener set earlier on the dialog. Cancelling also ends in
        // dismiss, so both paths unregister.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                unregisterDialog(context, dialogInterface);
            }
        });

        if (stick)
            m_stickDialog = dialog;

        registerDialog(context, dialog);
    }

    public static void registerDialog(final Context context, DialogInterface dialog) {
        Log.i(TAG, "register dialog " + dialog + " in " + context);
        // A context that does not implement DialogRegisterer is only logged, so nothing tracks the
        // dialog.
        if (context instanceof DialogRegisterer) {
            DialogRegisterer dr = (DialogRegisterer) context;
            dr.registerDialog(dialog);
        }
    }

    public static void showEnterTextDialog(final Context context, int titleId, int descId, int inputType, final EnterTextListener listener) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_enter_text, null, false);
        ((TextView) v.findViewById(R.id.lbl_title)).setText(titleId);
        ((TextView) v.findViewById(R.id.lbl_message)).setText(descId);
        final TextView txtValue = (TextView) v.findViewById(R.id.txt_value);
        txtValue.setInputType(inputType);

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context,
                Global.isWhiteTheme() ? R.style.MyThemeWhite : R.style.MyTheme), Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK)
                .setView(v).setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null).create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SoftKeyboardHelper.hideKeyboard(txtValue);

                unregisterDialog(context, dialog);
            }
        });

        // The positive button was built with a null listener and gets its real one only after
        // show(). A click can then run onOk without closing the dialog by itself, and this
        // listener decides whether to dismiss.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog2) {
                Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String rv = listener.onOk(txtValue.getText().toString().trim());
                        // If StringUtils.isValid rejects the returned text the dialog closes.
                        // Otherwise it stays open, the phone vibrates briefly and the text is
                        // shown as a toast.
                        if (!StringUtils.isValid(rv))
                            dialog.dismiss();
                        else {
                            Biz.Instance.getRinger().shortVibrate();
                            Toast.makeText(context, rv, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Registered directly instead of through makeDialogRegistering, because the dismiss
        // listener above already unregisters and also hides the keyboard.
        DialogHelper.registerDialog(context, dialog);

        if (!((Activity) context).isFinishing())
            dialog.show();
        txtValue.requestFocus();
    }

    public static void showMessageDialog(Context context, String message) {
        if (G.D) Log.d(TAG, "Before QR scanning: no network");

        AlertDialog dlg = new AlertDialog.Builder(context,
                Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK)
                .setMessage(message)
                .setPositiveButton(ResourceUtils.getString(R.string.ok), null).create();

        DialogHelper.makeDialogRegistering(context, dlg);

        if (!((Activity) context).isFinishing())
            dlg.show();
    }

    public static AlertDialog showProgressDialog(final Context context, int messageId) {
        // An indeterminate, non-cancelable progress dialog with an empty title is shown at once
        // and registered only afterwards. ProgressDialog extends AlertDialog, so it can be
        // returned as one.
        ProgressDialog dlg = ProgressDialog.show(context, "", context.getString(messageId), true, false);
        DialogHelper.makeDialogRegistering(context, dlg);

        return dlg;
    }

    public static AlertDialog showTitledDialog(final Context context, String title, String message) {
        String text = title + "\n\n" + message;

        // Title and message share one text view, separated by a blank line, with web URLs made
        // clickable. The dialog is registered but not shown; the caller must call show().
        TextView tv = Global.createStandardDialogView(context);
        tv.setAutoLinkMask(Linkify.WEB_URLS);
        tv.setText(text);
        AlertDialog dlg = new AlertDialog.Builder(context,
                Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK)
                .setView(tv)
                .setPositiveButton(context.getString(R.string.ok), null).create();
        DialogHelper.makeDialogRegistering(context, dlg);

        return dlg;
    }

    public abstract static class OnYesNo {
        // all methods called in UI thread
        public abstract void onYes();
        public void onNo() {}
    }

    public static AlertDialog showYesNoDialog(final Context context, String question, final OnYesNo listener) {
        return showYesNoDialog(context, true, R.string.yes, R.string.no, question, listener);
    }

    /**
     * listener is called directly from both buttons, so it must be non-null. With cancelable false
     * the back key does not close the dialog.
     */
    public static AlertDialog showYesNoDialog(final Context context, boolean cancelable, int resIdYes, int resIdNo, CharSequence spannable, final OnYesNo listener) {
        TextView textView = Global.createStandardDialogView(context);
        textView.setText(spannable);
        AlertDialog dlg = new AlertDialog.Builder(context,
                Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK)
                .setView(textView)
                .setCancelable(cancelable)
                .setPositiveButton(resIdYes, new Dialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onYes();
                    }
                })
                .setNegativeButton(resIdNo, new Dialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNo();
                    }
                }).create();

        if (!((Activity) context).isFinishing())
            dlg.show();
        return dlg;
    }


    public static void unregisterDialog(Context context, DialogInterface dialog) {
        Log.i(TAG, "unregister dialog " + dialog + " from " + context);
        if (context instanceof DialogRegisterer) {
            ((DialogRegisterer) context).unregisterDialog(dialog);

            // The sticky dialog is cleared only for contexts that implement DialogRegisterer.
            if (dialog == m_stickDialog)
                m_stickDialog = null;
        }
    }

    public static class DialogRegistererImpl implements DialogRegisterer {
        private Set<DialogInterface> m_runningDialogs = new HashSet<>();

        /**
         * Each cancel() ends in dismiss, which calls unregisterDialog and removes the dialog from
         * m_runningDialogs. Iterating a copy keeps those removals from hitting the set being
         * looped over.
         */
        public void closeAllDialogs() {
            if (m_runningDialogs.size() == 0)
                return;

            Set<DialogInterface> runningDialogs = new HashSet<>();

            // avoid getting ConcurrentModificationException
            runningDialogs.addAll(m_runningDialogs);
            // The set is cleared before the loop, so the sticky dialog leaves tracking too. A
            // later call will not see it unless it is registered again.
            m_runningDialogs.clear();

            for (DialogInterface dialog : runningDialogs) {
                if (dialog == m_stickDialog)
                    continue;
                dialog.cancel();
            }
        }

        @Override
        public void registerDialog(DialogInterface dialog) {
            m_runningDialogs.add(dialog);
        }

        @Override
        public void unregisterDialog(DialogInterface dialog) {
            m_runningDialogs.remove(dialog);
        }
    }
}
