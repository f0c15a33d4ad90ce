/*
 * Runs the app's settings screens on top of a working copy of the shared preferences. onCreate
 * seeds that copy from the global preferences, and savePrefs or restartApp copy it back. Clicks on
 * action entries start re-registration, reprovisioning, a welcome email, a log upload, the about
 * dialog or the ringtone picker, and briefly make the top-level entries unselectable so repeated
 * taps are ignored. While started, the fragment listens to Biz and MyPhoneController, so network
 * and connection changes show or hide the entries that depend on them. Changes to engine-level
 * keys set a flag that savePrefs turns into an engine reinit, and CallKit or theme changes can
 * restart the whole process.
 */
package com.telvafen.syronor;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvafen.audio.Route;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RequestWelcomeEmail;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.myphone.RequestHelpers;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.util.FeatureProfiles;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Also acts as a dialog registerer, so dialogs opened from here are tracked in one place and
 * closed together in onDestroy.
 */
public class SettingsAndroidFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener, IMyPhoneUiNotification, DialogHelper.DialogRegisterer, IUiNotification
{
    private static final String TAG = Global.tag("Settings");
    /**
     * Membership is checked in onSharedPreferenceChanged; a hit sets settings.changed, which
     * savePrefs later turns into an engine reinit.
     */
    private static final Set<String> IMPORTANT_KEYS = _getImportantKeys();
    /**
     * Top-level preferences by key, captured once in onCreate. It keeps entries even after they
     * are removed from the screen, which is how _updatePrefVisibility can re-add them and how
     * _disableAll and _enableAll reach them.
     */
    private TreeMap<String, Preference> m_prefs = new TreeMap<String, Preference>();
    /**
     * When false, the following onPause keeps the change listener registered and the following
     * onResume does not register it again; onResume then sets it back to true.
     */
    private boolean m_shouldUnregisterPrefChangeListenerOnPause = true;
    /**
     * Its launch check gates setup in onCreate and saving in onDestroy.
     */
    private DesktopLaunchedChecker m_dlChecker = new DesktopLaunchedChecker(DesktopFragmented.Instance, TAG);
    /**
     * Holds the dialogs passed to registerDialog so onDestroy can close them all at once.
     */
    private DialogHelper.DialogRegistererImpl m_dialogReg = new DialogHelper.DialogRegistererImpl();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflates the hierarchy rooted at rootKey; a null rootKey gives the top-level screen.
        setPreferencesFromResource(R.xml.settings, rootKey);

        // The CallKit and ringtone entries are set up only when the advanced sub-screen is being
        // shown.
        if ("advanced_prefs_screen".equals(rootKey)) {
            setupCallkitPreference();
            SharedPreferences prefs = Global.getSharedPrefs(DesktopFragmented.Instance);
            Preference ringtonePref = getPreferenceScreen().findPreference("settings.ringtone");
            String ringtoneType = prefs.getString("settings.ringtone_type", "0");
            // The ringtone entry is enabled and visible only for ringtone type "2"; with the
            // default "0" it is hidden. onSharedPreferenceChanged repeats the same rule when the
            // type changes.
            ringtonePref.setEnabled("2".equals(ringtoneType));
            ringtonePref.setVisible(ringtonePref.isEnabled());
        }
    }

    /**
     * Makes every top-level entry unselectable, then schedules _enableAll one second later on the
     * main looper. A second tap while a screen, dialog or activity is opening is therefore
     * ignored.
     */
    private void _disableAll()
    {
        for (Map.Entry<String, Preference> entry : m_prefs.entrySet()) {
            entry.getValue().setSelectable(false);
        }

        //re-enable options after a second, to avoid multiple clicks
        new Handler(DesktopFragmented.Instance.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    _enableAll();
                }
            }, 1000);
    }

    /**
     * Undoes _disableAll; onResume also calls it, so entries come back right away when returning
     * from an opened screen.
     */
    private void _enableAll()
    {
        for (Map.Entry<String, Preference> entry : m_prefs.entrySet()) {
            entry.getValue().setSelectable(true);
        }
    }

    /**
     * Runs once at class load to fill IMPORTANT_KEYS; lookups are by exact key string.
     */
    private static Set<String> _getImportantKeys()
    {
        // changing any of these requires an engine reinit
        Set<String> importantKeys = new HashSet<>();
        importantKeys.addAll(Arrays.asList(new String[]{
            "settings.stun_server",
            "settings.audio.echoEnabled",
            "settings.audio.vadEnabled",
            "settings.audio.micGain",
            "settings.local_sip_port"
        }));

        return importantKeys;
    }

    /**
     * Returns the stored ringtone URI string, or an empty string when the key has never been set.
     */
    private String _getRingtonePreferenceValue()
    {
        return Global.getSharedPrefs(DesktopFragmented.Instance).getString("settings.ringtone", "");
    }

    /**
     * Engine and call callbacks like this one are left empty: the screen reacts only to network,
     * connection-state and configuration events.
     */
    @Override
    public void contactResolved(int slot, ContactListHelper.ContactInfo ci) {}

    @Override
    public void engineInited(boolean afterReinit) {}

    @Override
    public void engineReset() {}

    /**
     * PreferenceFragmentCompat.onCreate calls onCreatePreferences, so the preference screen
     * already exists when it is read below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If launchDesktopIfNeeded returns false, the prefs copy and the m_prefs setup below are
        // skipped and m_prefs stays empty.
        if (!m_dlChecker.launchDesktopIfNeeded())
            return;

        Log.i(TAG, "Create settings activity " + (savedInstanceState != null) + ", thread id: " + android.os.Process.myTid() + ", prefs hash: " + Global.getGlobalPrefs(DesktopFragmented.Instance));

        SharedPreferences prefs = Global.getSharedPrefs(DesktopFragmented.Instance);
        // Seeds the working preferences from the global ones so the editor starts from the
        // committed values; savePrefs copies them back.
        Global.copyPrefs(Global.getGlobalPrefs(DesktopFragmented.Instance), prefs);

        // Only direct children of the current screen are recorded, not entries nested inside
        // sub-screens.
        for (int i = 0, count = getPreferenceScreen().getPreferenceCount(); i < count; i++) {
            Preference p = getPreferenceScreen().getPreference(i);
            m_prefs.put(p.getKey(), p);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "Settings onDestroy");
        // When the main activity is not launched, registered dialogs are left open and nothing is
        // saved.
        if (!m_dlChecker.isDesktopLaunched())
            return;

        m_dialogReg.closeAllDialogs();
        // Saving here pushes all edits to the global preferences and may reinitialise the engine.
        savePrefs();
    }

    @Override
    public void messageWaiting(int numMessages) {}

    @Override
    public void RequestFailed(int id, int code, int subCode, String msg) {}

    @Override
    public void curSlotChanged(int slot) {}

    /**
     * Branches that return true consume the click; the others fall through to the superclass
     * handling at the end.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference)
    {
        String key = preference.getKey();

        if ("profiles_pref".equals(key)) {
            Intent i = new Intent(DesktopFragmented.Instance, ProfilesActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 14145 tags the profiles result, which is delivered to
            // DesktopFragmented's result callback rather than to this fragment.
            DesktopFragmented.Instance.startActivityForResult(i, 14145);
            _disableAll();
            return true;
        } else if ("audio_prefs_screen".equals(key) || "advanced_prefs_screen".equals(key)) {
            // Sub-screen navigation is left to the superclass; the entries are only locked for a
            // second to absorb double taps.
            _disableAll();
        } else if ("about_pref".equals(key)) {
            Dialog d = new Dialog(DesktopFragmented.Instance, Global.isWhiteTheme() ? R.style.MyDialogWhite : R.style.MyDialog);
            d.setContentView(R.layout.dialog_about);
            ((TextView) d.findViewById(R.id.about_version)).setText(getString(R.string.about_version) + " " + getString(R.string.app_version_verbose));
            ((ImageView) d.findViewById(R.id.icon)).setBackgroundResource(Global.isWhiteTheme() ? R.drawable.logo_w : R.drawable.logo);
            TextView help = (TextView) d.findViewById(R.id.about_help);
            // The underline makes the help text look like a link; tapping it opens the help URL
            // with an ACTION_VIEW intent.
            help.setPaintFlags(help.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            help.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                                      Uri.parse(getString(R.string.help_url_main))));
                    }
                });
            DialogHelper.makeDialogRegistering(DesktopFragmented.Instance, d);
            _disableAll();
            d.show();
            return true;
        } else if ("re_register_pref".equals(key)) {
            // Re-registration needs a running engine; otherwise a short vibration is the only
            // feedback.
            if (Biz.Instance.isEngineInited()) {
                Biz.Instance.reinitEngine();
                DesktopFragmented.Instance.switchToDialer();
            } else {
                Biz.Instance.getRinger().shortVibrate();
            }
            return true;
        } else if ("re_prov_pref".equals(key)) {
            Profile prof = Profile.findActiveProfile();
            // Reprovisioning needs both a running engine and an active profile, whose internal and
            // external provisioning links are passed on.
            if (Biz.Instance.isEngineInited() && prof != null) {
                Biz.Instance.reprovision(prof.getProvLinkInternal(), prof.getProvLinkExternal(), false);
                DesktopFragmented.Instance.switchToDialer();
            } else {
                Biz.Instance.getRinger().shortVibrate();
            }
            return true;
        } else if ("req_email_pref".equals(key)) {
            // The welcome-email request runs behind a progress dialog, and the UI switches to the
            // dialer only on success.
            RequestHelpers.runRequestWithProgressDialog(DesktopFragmented.Instance,
                    RequestWelcomeEmail.getDefaultInstance(),
                    -1,
                    new RequestHelpers.RequestListener() {
                        public void onRequestSuccess(GenericMessage response)
                        {
                            DesktopFragmented.Instance.switchToDialer();
                        }
                    });
            return true;
        } else if ("about_pref".equals(key)) {
            m_shouldUnregisterPrefChangeListenerOnPause = false;
        } else if ("send_logs_pref".equals(key)) {
            // The upload runs in doInBackground, off the UI thread. onPostExecute runs on the UI
            // thread and dismisses the dialog. This branch does not return, so the click also
            // reaches the superclass.
            final Dialog d = DialogHelper.showProgressDialog(DesktopFragmented.Instance, R.string.msg_please_wait);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    App.Instance.sendLogReport();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    d.cancel();
                }
            }.execute();
        } else if ("settings.verbose_logging".equals(key)) {
            // Confirmation is asked only when the box has just been checked; unchecking goes
            // through without a dialog.
            if (((CheckBoxPreference) preference).isChecked()) {
                // ask for confirmation; cancelling unchecks the option again
                DialogHelper.showYesNoDialog(DesktopFragmented.Instance, true,
                        R.string.cancel, R.string.apply,
                        Html.fromHtml(
                            "<b><font color=\"#258DCC\">" + ResourceUtils.getString(R.string.warning) + "</font></b><br><br>" +
                            ResourceUtils.getString(R.string.verbose_logging_confirmation)),
                            new DialogHelper.OnYesNo() {
                                @Override
                                public void onYes() {
                                    ((CheckBoxPreference) preference).setChecked(false);
                                }
                            });
            }
        }
        else if ("settings.user_theme".equals(key)) {
            // The change listener is attached at click time, before a value is picked from the
            // list, so it sees the theme the user chooses.
            preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences sharedPrefs = Global.getGlobalPrefs(DesktopFragmented.Instance);
                    // The current theme is read from the global preferences, which hold the values
                    // last copied by savePrefs or restartApp.
                    String curTheme = sharedPrefs.getString("settings.theme", "0");
                    Object candidateTheme = newValue;

                    if (!curTheme.equals(candidateTheme)) {
                        DialogHelper.showYesNoDialog(DesktopFragmented.Instance, true,
                                R.string.yes_continue, R.string.later, ResourceUtils.getString(R.string.restart_confirmation),
                                new ThemeRestartListener(SettingsAndroidFragment.this));
                    }

                    // Returning true stores the new value even when the user postpones the
                    // restart.
                    return true;
                }
            });
        } else if ("settings.ringtone".equals(key)) {
            // The picker is set up for notification sounds and offers both a default entry and a
            // silent entry.
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                    RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                    Settings.System.DEFAULT_NOTIFICATION_URI);

            // Preselection: a non-empty stored string is parsed as a URI, and an empty one passes
            // a null existing URI, which the picker treats as silent.
            String tp = _getRingtonePreferenceValue();
            if (null == tp)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        Settings.System.DEFAULT_NOTIFICATION_URI);
            else if (0 != tp.length())
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        Uri.parse(tp));
            else
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        (Uri)null);

            // The picked tone is delivered to DesktopFragmented under request code 12633, not to
            // this fragment.
            DesktopFragmented.Instance.startActivityForResult(intent, 12633);
            return true;
        }

        // Unmatched keys, and the branches above that do not return, reach the superclass here.
        return super.onPreferenceTreeClick(preference);
    }

    /**
     * Syncs the screen in two passes: first it removes hidden entries, then it re-adds from
     * m_prefs every entry that is not hidden. Example: with no network, re_register_pref,
     * re_prov_pref and sqan_qr_pref are removed. With a network but no active profile, only
     * re_register_pref and re_prov_pref are removed. req_email_pref is removed whenever the
     * current line is not CONNECTED.
     */
    private void _updatePrefVisibility()
    {
        for (int i = getPreferenceScreen().getPreferenceCount() - 1; i >= 0; i--) {
            Preference p = getPreferenceScreen().getPreference(i);
            String key = p.getKey();

            // This test must stay identical to the one in the second loop; otherwise an entry
            // could be removed and then re-added at once, or never come back.
            if (
                (MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConnectionState() != MyPhoneConnection.ConnectionState.CONNECTED && "req_email_pref".equals(key))
                || (Profile.findActiveProfile() == null && ("re_register_pref".equals(key) || "re_prov_pref".equals(key)))
                || (!Biz.Instance.hasNetworkConnection() && ("re_register_pref".equals(key) || "re_prov_pref".equals(key) || "sqan_qr_pref".equals(key)))
            ) {
                // Iterating from the end means a removal never shifts an item not yet checked.
                getPreferenceScreen().removePreference(p);
            }
        }

        for (Map.Entry<String, Preference> entry : m_prefs.entrySet()) {
            String key = entry.getKey();
            Preference p = entry.getValue();

            // Entries that meet the hiding test are skipped here so they stay off the screen.
            if (
                   (MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConnectionState() != MyPhoneConnection.ConnectionState.CONNECTED && "req_email_pref".equals(key))
                || (Profile.findActiveProfile() == null && ("re_register_pref".equals(key) || "re_prov_pref".equals(key)))
                || (!Biz.Instance.hasNetworkConnection() && ("re_register_pref".equals(key) || "re_prov_pref".equals(key) || "sqan_qr_pref".equals(key)))
            )
                continue;

            // re-add every preference that should currently be visible
            getPreferenceScreen().addPreference(p);
        }
    }

    /**
     * After 100 ms on the main looper, it copies the working prefs to the global ones and
     * schedules DesktopFragmented to start about 100 ms later. It then finishes the activity and
     * ends the process.
     */
    final void restartApp(final String reason)
    {
        new Handler(DesktopFragmented.Instance.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // copy prefs to global ones before restarting
                SharedPreferences sharedPrefs = Global.getSharedPrefs(DesktopFragmented.Instance);
                SharedPreferences globalPrefs = Global.getGlobalPrefs(DesktopFragmented.Instance);
                Global.copyPrefs(sharedPrefs, globalPrefs);

                // restart application
                Intent mStartActivity = new Intent(Intent.ACTION_MAIN, null, App.Instance, DesktopFragmented.class);
                // The reason ("theme" or "call_kit" from the two restart listeners) travels as an
                // intent extra to the restarted activity.
                mStartActivity.putExtra("reason", reason);
                // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 123456,
                // so only this restart's extras are used.
                PendingIntent pendingIntent = PendingIntent.getActivity(DesktopFragmented.Instance, 123456,
                        mStartActivity,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager mgr = (AlarmManager) DesktopFragmented.Instance.getSystemService(Context.ALARM_SERVICE);
                if (mgr != null) {
                    // RTC uses wall-clock time and does not wake the device; the alarm fires about
                    // 100 ms after this call.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
                    DesktopFragmented.Instance.finish();
                    // The process ends right after scheduling, so the alarm is what starts the app
                    // again.
                    System.exit(0);
                } else {
                    // Without an alarm manager the app keeps running, though the prefs were
                    // already copied to the global ones above.
                    Log.e(TAG, "Cannot restart the app. Alarm manager is null");
                }
            }
        }, 100);
    }

    private void setupCallkitPreference() {
        // CallKit is offered only when the feature is available and the device is not blacklisted
        // for it.
        boolean featureCallKit = Biz.Instance.isFeatureAvailable(FeatureProfiles.Feature.CallKit) && !Biz.Instance.IsDeviceBlacklisted(FeatureProfiles.Feature.CallKit);

        final Preference pref = getPreferenceScreen().findPreference("settings.callkit");
        final Preference hiddenPref = getPreferenceScreen().findPreference("settings.callkit");
        // When CallKit is unavailable, the entry is both disabled and hidden.
        pref.setEnabled(featureCallKit);
        pref.setVisible(featureCallKit);
        hiddenPref.setVisible(featureCallKit);
        final SettingsAndroidFragment fragment = this;
        // Any change, on or off, asks for a restart; returning true keeps the new value even if
        // the user picks later.
        pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                DialogHelper.showYesNoDialog(DesktopFragmented.Instance, true, R.string.yes_continue, R.string.later,
                        ResourceUtils.getString(R.string.restart_confirmation),
                        new CallKitRestartListener(fragment));

                return true;
            }
        });
    }

    /**
     * A configuration change re-runs the visibility check.
     */
    public void configurationChanged() {
        _updatePrefVisibility();
    }

    public void onResume() {
        // Entries become selectable right away instead of waiting for the delayed _enableAll.
        _enableAll();

        SharedPreferences prefs = Global.getSharedPrefs(DesktopFragmented.Instance);
        // Read before a default may be written below, so on a first run with no ringtone stored,
        // the summary is not updated on this resume.
        String ringtone = prefs.getString("settings.ringtone", null);

        // Registration is skipped when the listener stayed registered across the pause.
        if (m_shouldUnregisterPrefChangeListenerOnPause) {
            Log.i(TAG, "onResume: registering prefs listener");
            prefs.registerOnSharedPreferenceChangeListener(this);
            if (!StringUtils.isValid(ringtone)) {
                SharedPreferences.Editor editor = prefs.edit();
                // With no valid ringtone stored, the system default ringtone URI is saved. commit
                // writes synchronously, and because the listener was just registered it also
                // triggers onSharedPreferenceChanged.
                editor.putString("settings.ringtone", android.provider.Settings.System.DEFAULT_RINGTONE_URI.toString());
                editor.commit();
            }
        }
        m_shouldUnregisterPrefChangeListenerOnPause = true;

        // The summary shows a readable name: the file name when the URI path is an existing file,
        // otherwise a display name queried from the content resolver.
        if (StringUtils.isValid(ringtone)) {
            Preference ringtonePref = getPreferenceScreen().findPreference("settings.ringtone");
            if (ringtonePref != null) {
                String value = "";
                Uri uri = Uri.parse(ringtone);
                File file = new File(uri.getPath());
                if (file.exists()) {
                    value = file.getName();
                } else {
                    // The cursor is closed once the name has been read.
                    Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                    // A null or empty cursor leaves the summary unchanged.
                    if (cursor != null && cursor.getCount() > 0) {
                        // The lookup falls back from the MediaStore display-name column to
                        // "display_name" and then "name"; getColumnIndex returns -1 when a column
                        // is absent.
                        int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                        if (nameIndex < 0)
                            nameIndex = cursor.getColumnIndex("display_name");
                        if (nameIndex < 0)
                            nameIndex = cursor.getColumnIndex("name");

                        if (nameIndex >= 0) {
                            // Only the first row is read.
                            cursor.moveToFirst();
                            value = cursor.getString(nameIndex);
                        }
                    }
                    if (cursor != null)
                        cursor.close();
                }
                // An empty name leaves any existing summary in place.
                if (StringUtils.isValid(value))
                    ringtonePref.setSummary(value);
            }
        }

        super.onResume();
    }

    public void onPause() {
        SharedPreferences prefs = Global.getSharedPrefs(DesktopFragmented.Instance);
        // When the flag is false the listener stays registered, so changes made during the pause
        // are still seen.
        if (m_shouldUnregisterPrefChangeListenerOnPause) {
            Log.i(TAG, "onPause: unregistering prefs listener");
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        super.onPause();
    }

    /**
     * Removal here pairs with the adds in onStart, so no engine or MyPhone callbacks reach the
     * fragment while it is stopped.
     */
    public void onStop()
    {
        super.onStop();

        MyPhoneController.Instance.removeUiNotification(this);
        Biz.Instance.removeUiNotification(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration comes before the visibility refresh, so later network and connection
        // changes also refresh the screen.
        Biz.Instance.addUiNotification(this);
        MyPhoneController.Instance.addUiNotification(this);

        _updatePrefVisibility();
    }

    /**
     * Network changes can show or hide the re-register, re-provision and QR entries.
     */
    @Override
    public void onNetworkStateChange(NetworkStateNotifier.NetworkState networkState, int networkType) {
        _updatePrefVisibility();
    }

    /**
     * Connection changes can show or hide the welcome-email entry.
     */
    @Override
    public void onConnectionState(Line line, MyPhoneConnection.ConnectionState connectionState) {
        _updatePrefVisibility();
    }

    /**
     * Account, chat, queue and conference updates like this one do not affect the settings screen,
     * so these handlers stay empty.
     */
    @Override
    public void onMyInfo(Line line, MyExtensionInfo myInfo) {

    }

    @Override
    public void onContactsDbUpdated(Line line, ResponseContactChanged response) {

    }

    @Override
    public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount response) {

    }

    @Override
    public void onMyChatMessages(Line line, ResponseMyMessages response, boolean deliveredMessages) {

    }

    @Override
    public void onChatTyping(Line line, ChatTyping response) {

    }

    @Override
    public void onFileProgress(Line line, NotificationChatFileProgress response) {

    }

    @Override
    public void onMyChatPartiesUpdated(Line line) {

    }

    @Override
    public void onQueuesInfo(Line line, Queues queues) {

    }

    @Override
    public void onSystemParameters(Line line, ResponseSystemParameters response) {

    }

    @Override
    public void onAndroidContactsUpdated(List<AndroidContactInfo> androidContacts) {

    }

    @Override
    public void onExtensionsUpdated(Line line) {

    }

    @Override
    public void onActiveConferences(Line line, Conferences activeConferences) {

    }

    @Override
    public void onGroupsInfo(Line line, Groups groups) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Screens keyed other than "GLOBAL" get a 1-pixel opaque divider whose colour follows the
        // current theme.
        if (!"GLOBAL".equals(getPreferenceScreen().getKey())) {
            // change color of divider in submenus
            setDivider(new ColorDrawable(Global.isWhiteTheme() ? 0xFFdcdcdc : 0xFF1A1A1A));
            setDividerHeight(1);
        }
    }

    public void onPreferenceChange(String key)
    {

    }

    @Override
    public void preMakeCall(int slot, String number)
    {
    }

    @Override
    public void makeCall(int slot, String number)
    {
    }

    @Override
    public void ended(int slot, int code)
    {
    }

    @Override
    public void allEnded()
    {
    }

    @Override
    public void replaced(int slot)
    {
    }

    @Override
    public void newCall(int slot, ICall c)
    {
    }

    @Override
    public void dialing(int slot, ICall c)
    {
    }

    @Override
    public void established(int slot, ICall c)
    {
    }

    @Override
    public void hold(int slot, ICall c)
    {
    }

    @Override
    public void held(int slot, ICall c)
    {
    }

    @Override
    public void callAnswered(int slot, ICall c)
    {
    }

    @Override
    public void incallKeypadEnabled(int slot, boolean enabled)
    {
    }

    @Override
    public void RemoteAttachedDataChanged(int slot, ICall c)
    {
    }

    @Override
    public void registering(int slot)
    {
    }

    @Override
    public void registered(int slot, String server)
    {
    }

    @Override
    public void unregistered(int slot, int code)
    {
    }

    @Override
    public void networkError(int errorCode) {

    }

    /**
     * Compares the changed key with its committed global value; only a real difference sets the
     * reinit flag or changes logging. Example: a new settings.local_sip_port value sets
     * settings.changed, while setting it back to the global value does not.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        Map<String, ?> prefs = sharedPrefs.getAll();
        Map<String, ?> globalPrefs = Global.getGlobalPrefs(DesktopFragmented.Instance).getAll();

        Log.i(TAG, "pref changed: " + key);

        // A key missing from the global prefs counts as changed.
        if (!globalPrefs.containsKey(key) || !globalPrefs.get(key).equals(prefs.get(key))) {
            if (IMPORTANT_KEYS.contains(key)) {
                Log.i(TAG, "IMPORTANT pref changed: " + key);
                // Writing settings.changed re-enters this listener with that key; since it is not
                // in IMPORTANT_KEYS, the recursion stops after one extra call.
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean("settings.changed", true);
                editor.commit();
            }

            // allow immediate change of debug logging level
            if (key.equals("settings.verbose_logging")) {
                // Applies the new verbose setting at once instead of waiting for savePrefs or a
                // restart.
                G.D = sharedPrefs.getBoolean(key, false);
                Log.initLogLevel();
                Log.i(TAG, "debug logging changed to " + G.D);
            }
        }

        // Runs on every change of the type, even one matching the global value, to keep the
        // ringtone entry in sync.
        if ("settings.ringtone_type".equals(key)) {
            Preference ringtonePref = getPreferenceScreen().findPreference("settings.ringtone");
            String ringtoneType = sharedPrefs.getString(key, "0");
            ringtonePref.setEnabled("2".equals(ringtoneType));
            ringtonePref.setVisible(ringtonePref.isEnabled());
        }

        // Every change, important or not, is forwarded to the notificator.
        Biz.Instance.getNotificator().onPreferenceChange(key);
    }

    /**
     * Reads the reinit flag, clears it, then copies all working prefs to the global ones. Clearing
     * first means the copied settings.changed is false. The engine is reinitialised only if the
     * flag was set and the activity is not finishing.
     */
    public void savePrefs() {
        SharedPreferences prefs = Global.getSharedPrefs(DesktopFragmented.Instance);
        boolean settingsChanged = prefs.getBoolean("settings.changed", false);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("settings.changed", false);
        editor.commit();

        Global.copyPrefs(prefs, Global.getGlobalPrefs(DesktopFragmented.Instance));

        if (settingsChanged) {
            Log.i(TAG, "Biz reinit from settings change");
            // A finishing activity skips the reinit; the flag is already cleared, so a later
            // savePrefs will not reinit for this change.
            if (!DesktopFragmented.Instance.isFinishing())
                Biz.Instance.reinitEngine();
        }
    }

    @Override
    public void registerDialog(DialogInterface dialog)
    {
        // Delegates to m_dialogReg, whose dialogs onDestroy closes together.
        m_dialogReg.registerDialog(dialog);
    }

    @Override
    public void unregisterDialog(DialogInterface dialog)
    {
        m_dialogReg.unregisterDialog(dialog);
    }

    @Override
    public void tunnelStatusChanged(int status)
    {
    }

    @Override
    public void rerouted(Route desiredRoute)
    {
    }
}
