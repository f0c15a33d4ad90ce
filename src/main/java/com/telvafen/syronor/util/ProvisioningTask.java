/*
 * Loads provisioning content from one URL, or from two URLs at once, and applies it to a profile.
 * The public constructor cancels the tasks left in the two static slots and stores the new primary
 * task in the first slot. If a second URL is given, it also builds a secondary task and stores it
 * in the second slot. The primary's doInBackground starts the secondary on the thread pool, so
 * both download in parallel. In onPostExecute, a failed task stays silent while its sibling is
 * unfinished, and the first task to apply content successfully cancels the other. The caller's
 * Callback hears once, with null for success or a message for the failure.
 */
package com.telvafen.syronor.util;

import android.os.AsyncTask;

import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor.Profile;
import com.telvafen.syronor.Provisioning2;
import com.telvafen.syronor14.R;

import java.io.IOException;

public class ProvisioningTask extends AsyncTask<Void, Void, String> {
    private static final String TAG = Global.tag("ProvisioningTask");

    // Last created 2 tasks
    private static ProvisioningTask m_firstProvisioningTask;
    /**
     * Shared by every instance. They are written only by the public constructor and read to decide
     * whether a result must wait for, or cancel, the sibling task.
     */
    private static ProvisioningTask m_secondProvisioningTask;

    private final Callback m_callback;
    private final String m_contentUrl;
    private final boolean m_activateProfile;
    /**
     * Set by a download failure in doInBackground or by a failure to apply the content in
     * onPostExecute; a non-null value marks the task as failed.
     */
    private Exception m_exception;
    private Profile m_profile;
    /**
     * Only the primary task sets this, so a secondary task never starts another task.
     */
    private ProvisioningTask m_parallelTask;

    public ProvisioningTask(String contentUrl, String contentUrl2, boolean activateProfile, Callback callback) {
        Log.i(TAG, "New provisioning task: " + contentUrl);

        m_callback = callback;
        m_contentUrl = contentUrl;
        m_activateProfile = activateProfile;

        // cancel(true) interrupts the older requests; a cancelled AsyncTask does not reach
        // onPostExecute, so only the newest request's results are applied.
        if (m_firstProvisioningTask != null)
            m_firstProvisioningTask.cancel(true);
        if (m_secondProvisioningTask != null)
            m_secondProvisioningTask.cancel(true);

        m_firstProvisioningTask = this;
        m_secondProvisioningTask = StringUtils.isValid(contentUrl2)
                ? new ProvisioningTask(contentUrl2, m_activateProfile, m_callback)
                : null;
        m_parallelTask = m_secondProvisioningTask;
    }

    /**
     * Builds the secondary task without touching the static slots, so creating it does not cancel
     * the primary.
     */
    private ProvisioningTask(String contentUrl, boolean activateProfile, Callback callback) {
        Log.i(TAG, "Created parallel provisioning task: " + contentUrl);

        m_callback = callback;
        m_contentUrl = contentUrl;
        m_activateProfile = activateProfile;
    }

    /**
     * A PENDING sibling also counts, because its status is not FINISHED, so a secondary that has
     * not started yet still makes a failure wait.
     */
    private boolean _hasAnotherRunningTask() {
        if (m_firstProvisioningTask != null && m_firstProvisioningTask != this
                && m_firstProvisioningTask.getStatus() != Status.FINISHED) {
            return true;
        }
        if (m_secondProvisioningTask != null && m_secondProvisioningTask != this
                && m_secondProvisioningTask.getStatus() != Status.FINISHED) {
            return true;
        }
        return false;
    }

    /**
     * Cancels at most one task, the first unfinished sibling found, checking the first slot before
     * the second.
     */
    private void _killAnotherRunningTask() {
        ProvisioningTask anotherTask = null;

        if (m_firstProvisioningTask != null && m_firstProvisioningTask != this
                && m_firstProvisioningTask.getStatus() != Status.FINISHED) {
            if (G.D) {
                Log.d(TAG, "Killing first provisioning task");
            }
            anotherTask = m_firstProvisioningTask;
        } else if (m_secondProvisioningTask != null && m_secondProvisioningTask != this
                && m_secondProvisioningTask.getStatus() != Status.FINISHED) {
            if (G.D) {
                Log.d(TAG, "Killing second provisioning task");
            }
            anotherTask = m_secondProvisioningTask;
        }

        if (anotherTask != null) {
            anotherTask.cancel(true);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // Run second provisioning task in a pool
        if (m_parallelTask != null) {
            // The secondary task starts here on the background thread rather than from the caller,
            // so it runs alongside this download.
            m_parallelTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        String content = null;
        try {
            if (G.D) {
                Log.d(TAG, "provisioning from url: " + m_contentUrl);
            }
            content = StringUtils.getContentFromUri(m_contentUrl);
        } catch (Exception e) {
            Log.e(TAG, "Error opening provisioning link/email: " + e.getClass().getName() + " " + e.getMessage());
            m_exception = e;
        }
        return content;
    }

    @Override
    protected void onPostExecute(String content) {
        // A download failure is left unreported while the sibling may still succeed; the sibling's
        // onPostExecute then reports the outcome.
        if (m_exception != null && _hasAnotherRunningTask()) {
            Log.i(TAG, "Failed to load provisioning from " + m_contentUrl + ", waiting another provision task to finish");
            return;
        }

        Log.i(TAG, "Got provisioning content from " + m_contentUrl + ", length: "
                + (content != null ? content.length() : 0));

        boolean updated = false;
        try {
            // The GUID read from the content selects an existing profile to update, and a new
            // Profile is created when none matches. Any exception in these steps is stored like a
            // download error.
            String profileKey = Provisioning2.getGUID(content);
            m_profile = Profile.findProfileByGUID(profileKey);

            if (m_profile == null) {
                m_profile = new Profile(null);
            }

            updated = m_profile.updateProfile(content);
        } catch (Exception e) {
            m_exception = e;
        }

        // On success, the sibling is cancelled so its result cannot override this one. On failure,
        // an error goes to the callback only when no sibling is still unfinished; otherwise the
        // failure is only logged.
        if (m_exception == null) {
            _killAnotherRunningTask();

            if (updated) {
                Profile.addProfile(m_profile);
            } else if (G.D) {
                String profileName = m_profile != null ? m_profile.getKey() : m_contentUrl;
                Log.d(TAG, "reprovisioning of profile " + profileName + " completed, profile not changed");
            }

            // Activation happens if the caller asked for it, or if an already active profile's
            // content changed. m_profile is non-null here because both failure paths set
            // m_exception.
            if (m_activateProfile || (m_profile.isActive() && updated)) {
                Profile.activateProfile(m_profile);
            }

            if (m_callback != null) {
                m_callback.OnFinished(null);
            }

        } else if (!_hasAnotherRunningTask()) {
            if (m_callback != null) {
                int messageId;
                String prefix = ResourceUtils.getString(R.string.provisioning_error_title) + ": ";
                if ((m_exception instanceof Profile.ClientTooOldException)) {
                    messageId = R.string.msg_update_client_via_url;
                } else if (m_exception instanceof IOException || m_exception instanceof SecurityException) {
                    if (m_contentUrl.startsWith("http://") || m_contentUrl.startsWith("https://")) {
                        messageId = R.string.provisioning_http_hint;
                    } else if (m_contentUrl.toLowerCase().indexOf("gmail") >= 0) {
                        messageId = R.string.provisioning_gmail_hint;
                    } else {
                        messageId = R.string.provisioning_io_error;
                    }
                } else {
                    messageId = R.string.provisioning_invalid_content;
                }
                String message = prefix + ResourceUtils.getString(messageId);
                m_callback.OnFinished(message);
            }
        } else {
            Log.i(TAG, "Failed to apply provisioning from " + m_contentUrl + ", waiting another provision task to finish");
        }
    }

    /**
     * OnFinished receives null on success and a message starting with the provisioning error title
     * on failure.
     */
    public interface Callback {
        public void OnFinished(String error);
    }
}
