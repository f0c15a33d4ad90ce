/*
 * Installs the app-wide handler for uncaught exceptions and turns crashes, or log reports the user
 * asks for, into a report dialog. The constructor records the start time and device configuration
 * in a CrashReportDataFactory and replaces the default handler, keeping the previous one for
 * fallback. On a crash the factory builds a field map, and notifyDialog copies it into the extras
 * of an intent that starts CrashReportActivity; the process is then killed. Any failure on that
 * path passes the exception to the previous handler.
 */
package com.telvafen.syronor.errorreporting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Time;

import com.telvafen.syronor.App;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import org.acra.ReportField;

import java.util.Map;

public class ErrorReporter implements Thread.UncaughtExceptionHandler
{
    private static final String                                 TAG                                  = Global.tag("ErrorReporter");

    private final App                                           m_app;
    private final SharedPreferences                             m_prefs;
    /**
     * Created once in the constructor, so the start time and configuration it holds are those from
     * construction.
     */
    private CrashReportDataFactory                              m_crashReportDataFactory;
    /**
     * The handler that was installed before this one; it may be null.
     */
    private final Thread.UncaughtExceptionHandler               m_defaultExceptionHandler;
    /**
     * Joined with each ReportField name to form the extra keys that CrashReportActivity reads
     * back.
     */
    public static final String                                  DIALOG_INTENT_EXTRA_PREFIX           = "report_";
    public static final String                                  PREF_USER_EMAIL_ADDRESS              = "errorreporting.user_email";

    /**
     * Set only in the constructor; when false, crashes go straight to the previous handler.
     */
    private boolean                                             m_enabled = false;

    public ErrorReporter(App app, SharedPreferences prefs, boolean enabled)
    {
        m_app = app;
        m_prefs = prefs;
        m_enabled = enabled;

        Time time = new Time();
        time.setToNow();
        m_crashReportDataFactory = new CrashReportDataFactory(app, prefs, time,
                ConfigurationCollector.collectConfiguration(m_app));

        // The previous handler is captured before this object replaces it, so it can be restored
        // or called later.
        m_defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        checkReportsOnApplicationStart();
    }

    private void endApplication()
    {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    public void checkReportsOnApplicationStart() { }

    /**
     * Switches between this handler and the previous default handler.
     * 
     * @param enable
     */
    public void enableCustomErrorReporting(boolean enable)
    {
        // Unlike m_enabled, this changes which handler the runtime calls; disabling restores the
        // handler captured at construction.
        if (enable)
            Thread.setDefaultUncaughtExceptionHandler(this);
        else
            Thread.setDefaultUncaughtExceptionHandler(m_defaultExceptionHandler);
    }

    void notifyDialog(final CrashReportData crashData, boolean isCrash)
    {
        final Intent illIntent = new Intent(m_app, CrashReportActivity.class);
        // The new-task flag is needed because the activity is started from the application
        // context, not from an activity.
        illIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        for (Map.Entry<ReportField, String> entry : crashData.entrySet())
        {
            // For example, a STACK_TRACE entry becomes the extra "report_STACK_TRACE".
            illIntent.putExtra(DIALOG_INTENT_EXTRA_PREFIX + entry.getKey(), entry.getValue());
        }

        illIntent.putExtra("isCrash", isCrash);

        m_app.startActivity(illIntent);
    }

    public void sendLogReport()
    {
        try
        {
            Log.wSafe(TAG, "Sending log report");
            // A log report has no throwable and uses the calling thread; errors here are logged
            // rather than thrown.
            CrashReportData crashData = m_crashReportDataFactory.createCrashData(null, false, Thread.currentThread());

            notifyDialog(crashData, false);
        }
        catch (final Throwable t)
        {
            Log.eSafe(TAG, "Couldn't send log report:", t);
        }
    }


    public void uncaughtException(final Thread t, final Throwable e)
    {
        try
        {
            if (!m_enabled)
            {
                if (m_defaultExceptionHandler != null)
                {
                    Log.eSafe(TAG, "ErrorReporter is disabled for " + m_app.getPackageName() +
                            " - forwarding uncaught Exception on to default ExceptionHandler");

                    m_defaultExceptionHandler.uncaughtException(t, e);
                }
                else
                {
                    Log.eSafe(TAG, "ErrorReporter is disabled for " + m_app.getPackageName() +
                            " - no default ExceptionHandler");
                }

                return;
            }

            Log.eSafe(TAG, "Caught a " + e.getClass().getSimpleName() +
                    " exception for " + m_app.getPackageName() + ". Building report.");
            Log.eSafe(TAG, "UNHANDLED EXCEPTION: ", e);

            // Report data is gathered on the crashing thread before anything else happens.
            final CrashReportData crashData = m_crashReportDataFactory.createCrashData(e, false, t);

            // The dialog is started and the process ended from a new thread; if either step
            // throws, the previous handler gets the original exception.
            new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        notifyDialog(crashData, true);
                        endApplication();
                    }
                    catch (Throwable th)
                    {
                        if (m_defaultExceptionHandler != null)
                            m_defaultExceptionHandler.uncaughtException(t, e);
                    }                    
                }
            }.start();
        }
        catch (Throwable th)
        {
            // Any failure while building the report falls back to the previous handler with the
            // original thread and exception.
            if (m_defaultExceptionHandler != null)
                m_defaultExceptionHandler.uncaughtException(t, e);
        }
    }
}
