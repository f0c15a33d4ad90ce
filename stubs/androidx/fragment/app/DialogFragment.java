// Stand-in for androidx.fragment.app.DialogFragment (AndroidX, served only from Google's repository):
// a fragment that shows its view in a Dialog from onCreateDialog while it is started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    private Dialog dialog;
    private boolean cancelable = true;
    private boolean showsDialog = true;
    private boolean dismissed;
    private boolean creatingDialog;
    private int style = STYLE_NORMAL;
    private int theme = 0;

    public DialogFragment() {
        super();
    }

    public DialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public int show(FragmentTransaction transaction, String tag) {
        dismissed = false;
        return transaction.add(this, tag).commit();
    }

    public void showNow(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commitNow();
    }

    public void dismiss() {
        dismissInternal(false);
    }

    public void dismissAllowingStateLoss() {
        dismissInternal(true);
    }

    public void dismissNow() {
        if (dismissed) return;
        dismissed = true;
        if (dialog != null) dialog.dismiss();
        if (fragmentManager != null) getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    private void dismissInternal(boolean allowStateLoss) {
        if (dismissed) return;
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (fragmentManager != null && added) {
            FragmentTransaction t = getParentFragmentManager().beginTransaction().remove(this);
            if (allowStateLoss) t.commitAllowingStateLoss();
            else t.commit();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public final Dialog requireDialog() {
        if (dialog == null) throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        return dialog;
    }

    public int getTheme() {
        return theme;
    }

    /**
     * Only stores the theme; for STYLE_NO_FRAME or STYLE_NO_INPUT AndroidX also switches to the
     * framework Theme_Panel before a given theme overrides it.
     */
    public void setStyle(int style, int theme) {
        this.style = style;
        if (theme != 0) this.theme = theme;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setShowsDialog(boolean showsDialog) {
        this.showsDialog = showsDialog;
    }

    public boolean getShowsDialog() {
        return showsDialog;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // While the dialog is being made, its maker may ask for the inflater: it gets the plain one.
        if (!showsDialog || creatingDialog) return inflater;
        if (dialog == null) {
            creatingDialog = true;
            try {
                dialog = onCreateDialog(savedInstanceState);
            } finally {
                creatingDialog = false;
            }
            // STYLE_NO_FRAME keeps its title and STYLE_NO_INPUT sets no window flags here;
            // AndroidX drops the title for both and makes a no-input dialog's window unfocusable
            // and untouchable.
            if (style == STYLE_NO_TITLE || style == STYLE_NO_INPUT) {
                dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            }
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(this);
            dialog.setOnDismissListener(this);
        }
        return inflater.cloneInContext(dialog.getContext());
    }

    @Override
    void performCreate(Bundle savedInstanceState) {
        // As in AndroidX: one added into a container shows its view there, not in a dialog.
        showsDialog = containerId == 0;
        super.performCreate(savedInstanceState);
    }

    @Override
    void performCreateView(android.view.ViewGroup container) {
        super.performCreateView(container);
        View view = getView();
        if (showsDialog && dialog != null && view != null && view.getParent() == null) {
            dialog.setContentView(view);
        }
    }

    @Override
    void performStart() {
        super.performStart();
        if (dialog != null && !dismissed) dialog.show();
    }

    @Override
    void performStop() {
        super.performStop();
        if (dialog != null) dialog.hide();
    }

    @Override
    void performDestroyView() {
        super.performDestroyView();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.setOnCancelListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissInternal(true);
    }
}
