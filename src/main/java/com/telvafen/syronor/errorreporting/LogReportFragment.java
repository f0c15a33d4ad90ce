/*
 * Inflates the log report form, builds its binding from five required views and attaches a click
 * listener to the report button. Each time the fragment starts, it focuses the description field
 * and raises the soft keyboard with the cursor after any existing text. The binding is created in
 * onCreateView and cleared in onDestroyView, and onStart and onViewCreated both read it in
 * between.
 */
package com.telvafen.syronor.errorreporting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.telvafen.syronor14.R;

import app.FragmentClickListener;

import databinding.FragmentLogReportBinding;

import errors.LogReportFragmentBase;

import reports.ReportSender;

import app.shared.ViewFinder;

public final class LogReportFragment extends LogReportFragmentBase {

    public FragmentLogReportBinding binding;
    public ReportSender reporter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_log_report, container, false);
        // missingId tracks the view about to be looked up, so the thrown message names the first
        // missing one, such as lbl_title when the button and lbl_desc were found.
        int missingId = R.id.btn_report;
        FloatingActionButton btnReport = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.btn_report);
        if (btnReport != null) {
            missingId = R.id.lbl_desc;
            TextView lblDesc = (TextView) ViewFinder.findChildViewById(view, R.id.lbl_desc);
            if (lblDesc != null) {
                missingId = R.id.lbl_title;
                TextView lblTitle = (TextView) ViewFinder.findChildViewById(view, R.id.lbl_title);
                if (lblTitle != null) {
                    missingId = R.id.txt_report_desc;
                    EditText txtReportDesc = (EditText) ViewFinder.findChildViewById(view, R.id.txt_report_desc);
                    if (txtReportDesc != null) {
                        missingId = R.id.txt_reporter_name;
                        EditText txtReporterName = (EditText) ViewFinder.findChildViewById(view, R.id.txt_reporter_name);
                        if (txtReporterName != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new FragmentLogReportBinding(root, btnReport, lblDesc, lblTitle,
                                    txtReportDesc, txtReporterName);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        // This runs on every start, not only the first, so coming back to the screen refocuses the
        // field and reopens the keyboard.
        super.onStart();

        EditText editText = (EditText) binding.descriptionInput;
        editText.requestFocus();
        // performClick, setPressed and invalidate make the field respond and redraw as if touched
        // before the keyboard is requested.
        editText.performClick();
        editText.setPressed(true);
        editText.invalidate();

        Context context = requireContext();
        // getSystemService can return null, hence the check; without a manager the keyboard step
        // is skipped, but the cursor is still moved.
        InputMethodManager inputMethodManager = context.getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
        // Puts the cursor after the last character; with the text "abc", the selection is set to
        // 3.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((FloatingActionButton) binding.reportButton).setOnClickListener(new FragmentClickListener(this));
    }
}
