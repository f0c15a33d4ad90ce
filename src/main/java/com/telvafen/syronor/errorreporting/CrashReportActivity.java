/*
 * Shows a modal dialog that lets the user send a crash or log report by email, with an optional
 * comment. It is started with the report fields as string extras, each keyed by a prefix plus the
 * field name, and with a flag that tells a crash from a log report. onCreate builds the dialog.
 * The report button builds an ACTION_SEND intent from those extras and the comment, and any
 * dismissal finishes the activity. The comment field survives recreation through the saved
 * instance state. While the email chooser is being launched, the app's own crash handler is
 * switched off, and it is restored afterwards.
 */
package com.telvafen.syronor.errorreporting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvafen.syronor.App;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CrashReportActivity extends Activity implements android.content.DialogInterface.OnClickListener,
        android.content.DialogInterface.OnDismissListener
{
    private static final String       TAG                               = Global.tag("CrashReportActivity");

    private static final String       STATE_COMMENT                     = "comment";

    private static final String       LINE_SEPARATOR                    = "\n";

    /**
     * Kept so onDestroy can close it if it is still showing.
     */
    private AlertDialog               m_dialog;
    private TextView                  m_txtUserComment;
    /**
     * True for crash reports and false for user-requested log reports; it picks the dialog text
     * and the email subject.
     */
    private boolean                   m_isCrash;
    
    
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing intent or a missing extra counts as a crash report.
        m_isCrash = (intent != null) ? intent.getBooleanExtra("isCrash", true) : true;

        // The Holo light or dark dialog theme follows the app theme, and the label colour below is
        // set to match.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this,
                Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_error_report, null, false);

        TextView lblText = (TextView) view.findViewById(R.id.lbl_text);
        lblText.setTextColor(Global.isWhiteTheme() ? Color.BLACK : Color.WHITE);

        // Crashes keep the layout's default text; log reports get their own text.
        if (!m_isCrash)
            lblText.setText(R.string.log_report_text);
        
        m_txtUserComment = (TextView) view.findViewById(R.id.txt_user_comment);
        // Restores a comment typed before the activity was recreated.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_COMMENT) != null)
            m_txtUserComment.setText(savedInstanceState.getString(STATE_COMMENT));
        
        builder.setView(view);

        // Set up the dialog buttons.
        builder.setPositiveButton(R.string.error_report_report, this);
        builder.setNegativeButton(R.string.cancel, this);

        m_dialog = builder.create();
        // Touching outside and back cannot close the dialog, so it ends only through one of its
        // buttons.
        m_dialog.setCanceledOnTouchOutside(false);
        m_dialog.setCancelable(false);
        // Whatever closes the dialog also finishes the activity.
        m_dialog.setOnDismissListener(this);
        // Skips showing when the activity is already finishing, so no window is opened for an
        // activity that is going away.
        if (!isFinishing())
            m_dialog.show();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Closes a dialog that is still on screen so its window does not outlive the activity.
        if (m_dialog != null && m_dialog.isShowing())
            m_dialog.dismiss();
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        finish();
    }
    
    /**
     * The comment is saved here and onCreate reads STATE_COMMENT back.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // save any user changes

        if (m_txtUserComment != null && m_txtUserComment.getText() != null)
            savedInstanceState.putString(STATE_COMMENT, m_txtUserComment.getText().toString());
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        // Any button other than report is treated as cancel; both paths then finish the activity.
        if (which == AlertDialog.BUTTON_POSITIVE)
            sendCrash();
        else 
            cancelReports();
        
        finish();
    }

    private void cancelReports()
    {
        
    }

    /**
     * Offers the report to email apps where possible. Every activity that handles the intent is
     * checked. Those whose lowercase package name equals one fixed name or contains "mail" each
     * get a copy of the intent bound to their package. With matches A, B and C, the chooser opens
     * for A and adds B and C as initial targets. With no match, the unbound intent is started
     * directly, and if nothing can handle it the failure is only logged.
     */
    private void sendCrash()
    {
        // The app's own uncaught-exception handler is swapped out while the chooser starts and put
        // back at the end.
        App.Instance.enableCustomErrorReporting(false);

        final Intent intent = getLogReportIntent();
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        final List<Intent> appList = new ArrayList<Intent>();
        for (final ResolveInfo info : infos)
        {
            final String packageName = info.activityInfo.packageName;
            Log.v(TAG, "intent in chooser: " + packageName);
            if (packageName == null)
                continue;
            final String packageNameLowerCase = packageName.toLowerCase();
            if (!packageNameLowerCase.equals("com.google.android.gm") && packageNameLowerCase.indexOf("mail") < 0)
                continue;
            
            // Each copy is pinned to one package, so the chooser offers exactly the filtered apps.
            final Intent appIntent = (Intent) intent.clone();
            appIntent.setPackage(packageName);
            appList.add(appIntent);
        }

        Intent embeddedIntent = intent;
        if (appList.size() > 0)
        {
            // The first match becomes the chooser's main target; the remaining matches are passed
            // as extra initial intents.
            final Intent first = appList.remove(0);
            embeddedIntent = Intent.createChooser(first, getString(R.string.error_report_activity_chooser_title));
            embeddedIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, appList.toArray(new Parcelable[0]));
        }
        
        try
        {
            startActivity(embeddedIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Log.v(TAG, "no activity to send report: " + e);
        }

        App.Instance.enableCustomErrorReporting(true);
    }

    /**
     * create the error report intent populated with all the relevant fields supplied
     */
    public Intent getLogReportIntent()
    {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(
                android.content.Intent.EXTRA_SUBJECT, m_isCrash ?
                "3CXPhone for Android crash report" :
                "3CXPhone for Android log report");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "reports@mailbox.example" });
        
        // body
        final StringBuilder body = new StringBuilder();

        // The trimmed comment goes first, cut to the error_report_max_user_comment_length resource
        // and followed by a blank line; with a limit of 500, a 700-character comment keeps its
        // first 500 characters.
        String comment = m_txtUserComment.getText().toString().trim();
        if (StringUtils.isValid(comment))
        {
			body.append(comment.substring(0, Math.min(this.getResources().getInteger(R.integer.error_report_max_user_comment_length), comment.length())));

            body.append(LINE_SEPARATOR).append(LINE_SEPARATOR);
        }
        
        Intent intent = this.getIntent();
        Log.v(TAG, "getLogReportIntent: intent = " + intent);
        
        if (intent != null)
        {
            // Fields are visited in ReportField order. Each non-empty extra is either attached as
            // a file or written into the body as "NAME:", the value, then a blank line.
            for (ReportField field : ReportField.values())
            {
                final String val = intent.getStringExtra(ErrorReporter.DIALOG_INTENT_EXTRA_PREFIX + field);
                if (StringUtils.isValid(val))
                {
                    // The logcat file name is not put into the body; the file itself is attached.
                    if (field == ReportField.LOGCAT_FILENAME)
                    {
                        Uri uri;
                        
                        // From Android N, plain file URIs cannot be shared with other apps, so a
                        // FileProvider content URI is used, with the package name as the provider
                        // authority, and the intent carries a read grant.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), new File(val));
                            App.Instance.grantUriPermission(getApplicationContext().getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        else
                            uri = Uri.fromFile(new File(val));
                        
                        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                    }
                    else
                    {
                        body.append(field);
                        body.append(":").append(LINE_SEPARATOR);
                        body.append(val).append(LINE_SEPARATOR);
                        body.append(LINE_SEPARATOR);
                    }
                }
            }
        }
        // Sets the email MIME type that intent resolution matches against.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body.toString());
        return emailIntent;
    }
}
