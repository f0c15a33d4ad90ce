/*
 * Edits one Profile through a preference screen backed by the app's shared preferences. onCreate
 * copies the profile into the shared preferences, builds the screen, migrates an older transport
 * key and fills summaries. While editing, the change listener refreshes summaries, strips ports
 * from server fields and toggles the tunnel entries. Back copies the edited values into the
 * profile, wipes the shared preferences, tells Biz when the profile changed and, unless launched
 * from the desktop, broadcasts an update signal.
 */
package com.telvafen.syronor;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;

import java.util.Arrays;
import java.util.List;

public class ProfileSettingsActivity extends CustomPreferenceActivity
    implements SharedPreferences.OnSharedPreferenceChangeListener, DialogHelper.DialogRegisterer
{
    private static final String TAG = Global.tag("ProfileSettings");

    /**
     * Text keys whose current value is mirrored as the preference summary.
     */
    private static final List<String> STRING_KEYS_TO_SET_SUMMARY = Arrays.asList(
        "profile.name",
        "account.displayName",
        "account.user",
        "account.authId",
        "account.pass",
        "account.server",
        "account.serverExt",
        "account.serverPort",
        "account.tunnelRemPort",
        "account.tunnelPass",
        "account.myphone_server_local_addr",
        "account.myphone_server_public_addr",
        "account.myphone_server_local_ssl_addr",
        "account.myphone_server_public_ssl_addr",
        "profile.provLink"
    );

    /**
     * List keys whose summary shows the display entry for the stored value.
     */
    private static final List<String> LIST_KEYS_TO_SET_SUMMARY = Arrays.asList(
        "account.dtmfMethod",
        "account.srtpMode",
        "account.sipTransport"
	);

    private String m_name;
    private Profile m_profile;
    /**
     * Gates onCreate and onDestroy on the desktop launch check.
     */
    private DesktopLaunchedChecker m_dlChecker = new DesktopLaunchedChecker(this, TAG);
    private boolean m_fromDesktop = false;
    /**
     * Cleared when there is no intent, so Back then skips the export.
     */
    private boolean m_shouldSaveProfile = true;
    /**
     * Holds dialogs registered by this screen so onDestroy can close them.
     */
    private DialogHelper.DialogRegistererImpl m_dialogReg = new DialogHelper.DialogRegistererImpl();

    private void _updateEditTextPreferenceSummary(SharedPreferences sp, String key) {
        EditTextPreference p = (EditTextPreference)findPreference(key);
        if (p == null)
            return;
        String value = sp.getString(key, "");
        // For the two password keys the summary is built from a fixed count, 5 when any value is
        // set and 0 when empty, so it does not follow the real length.
        if ("account.pass".equals(key) || "account.tunnelPass".equals(key))
            value = StringUtils.build('*', value.length() > 0 ? 5 : 0);
        p.setSummary(value);
    }

    private void _updateListPreferenceSummary(SharedPreferences sp, String key) {
        ListPreference p = (ListPreference)findPreference(key);
        if (p == null)
            return;
        CharSequence[] ea = p.getEntries();
        CharSequence[] eva = p.getEntryValues();
        String value = sp.getString(key, "");

        // Bounded by the shorter array; if no stored value matches, the summary is left as it was.
        for (int i = 0; i < eva.length && i < ea.length; i++) {
            if (eva[i].equals(value)) {
                p.setSummary(ea[i]);
                break;
            }
        }
    }

    private void exportProfile() {
        SharedPreferences sp = getShared();

        SharedPreferences.Editor editor = sp.edit();
        // The derived useStun flag is committed first so FromEdited reads it with the other edits.
        boolean useStun = sp.getString("account.stunServer", "").length() > 0;
        editor.putBoolean("account.useStun", useStun);
        editor.commit();

        String n = m_profile.getPrefs().getString("profile.name", "");
        Log.i(TAG, "in exportProfile, name = " + n + ", len " + n.length());

        boolean changed = m_profile.FromEdited(sp);
        // Clearing must come after FromEdited, or the edits would be lost before reaching the
        // profile.
        clear();
        Log.i(TAG, "exportProfile, changed = " + changed);

        // Biz is told only when FromEdited reports a difference.
        if (changed) {
            Biz.Instance.onProfileChanged(m_profile);
        }
    }

    private SharedPreferences getShared()
    {
        return Global.getSharedPrefs(this);
    }

    private void importProfile() {
        String n = m_profile.getPrefs().getString("profile.name", "");
        Log.i(TAG, "in importProfile, name = " + n + ", len " + n.length());

        m_profile.ToEdited(getShared());
    }

    private void syncPrefsEnableState()
    {
        boolean chk = false;

        CheckBoxPreference tunEnabled = (CheckBoxPreference)findPreference("account.useTunnel");
        // The tunnel port and password are enabled only while the tunnel checkbox is ticked;
        // without the checkbox nothing changes.
        if (tunEnabled != null) {
            chk = tunEnabled.isChecked();
            Preference pPort = findPreference("account.tunnelRemPort");
            Preference pPass = findPreference("account.tunnelPass");
            pPass.setEnabled(chk);
            pPort.setEnabled(chk);
        }
    }

    public void clear()
    {
        // Removes every key from the shared store used for editing, so the next profile opened
        // starts empty.
        SharedPreferences prefs = getShared();
        SharedPreferences.Editor e = prefs.edit();
        e.clear();
        e.commit();
    }

    @Override
    public void onBackPressed() {
        if (m_shouldSaveProfile) { exportProfile(); }
        // Screens opened from the desktop get no update broadcast; the action is the package name
        // plus ".SigProfileUpdated".
        if (!m_fromDesktop) {
            this.sendBroadcast(new Intent(getPackageName() + ".SigProfileUpdated"));
        }
        finish();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTheme(Global.isWhiteTheme() ? R.style.MyThemeWhite : R.style.MyTheme);
        if (G.D) Log.d(TAG, "ProfileSettings onCreate");
        // When the desktop check returns false, setup stops here and the listener is never
        // registered.
        if (!m_dlChecker.launchDesktopIfNeeded()) {
            return;
        }

        m_fromDesktop = false;
        m_shouldSaveProfile = true;

        Intent intent = getIntent();
        if (intent==null)
        {
            m_shouldSaveProfile = false;
            finish();
            return;
        }

        getWindow().getDecorView().setKeepScreenOn(true);


        String profKey = intent.getStringExtra("profileKey");
        m_profile = Profile.getProfile(profKey);
        if (m_profile==null)
        {
            Log.e(TAG, "profile not found: " + profKey);
            finish();
            return;
        }

        // The profile is copied into the shared preferences before the screen is built from the
        // resource.
        importProfile();

        m_name = m_profile.getName();
        if (G.D) Log.d(TAG, "onCreate, name = " + m_name);

        addPreferencesFromResource(R.xml.profile);
        getShared().registerOnSharedPreferenceChangeListener(this);

        m_fromDesktop = intent.getBooleanExtra("fromDesktop", false);

        syncPrefsEnableState();

        SharedPreferences shared = getShared();
        // upgrade from version where trpt was selected via a checkbox
        if (shared.contains("account.useTcp"))
        {
            SharedPreferences.Editor e = shared.edit();
            boolean tcp = shared.getBoolean("account.useTcp", false);
            e.putString("account.sipTransport", tcp ? "1" : "0");
            e.remove("account.useTcp");
            e.commit();
        }

        // init summaries - START
        for (String KEY : STRING_KEYS_TO_SET_SUMMARY) {
            _updateEditTextPreferenceSummary(shared, KEY);
        }
        for (String KEY : LIST_KEYS_TO_SET_SUMMARY) {
            _updateListPreferenceSummary(shared, KEY);
        }
        // init summaries - END

        getPreferenceScreen().findPreference("prefTunnel").setEnabled(
            !"2".equals(shared.getString("account.sipTransport", "0")));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (G.D) Log.d(TAG, "ProfileSettings onDestroy");
        // Cleanup runs only when isDesktopLaunched reports true.
        if (!m_dlChecker.isDesktopLaunched()) {
            return;
        }
        m_dialogReg.closeAllDialogs();
        getShared().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
    {
        String title = preference.getTitle().toString();
        Log.v(TAG, "onPreferenceTreeClick: title = " + title);

        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        if ("account.sipTransport".equals(key)) {
            getPreferenceScreen().findPreference("prefTunnel").setEnabled(
                !"2".equals(sharedPreferences.getString(key, "0")));
        }

        // A server value that contains a port is written back without it; the write happens only
        // when stripping changed the value, so the callback it triggers does not write again.
        if ("account.server".equals(key)) {
            String server = sharedPreferences.getString("account.server", "");
            String noport = StringUtils.removePort(server);
            if (!noport.equals(server)) {
                SharedPreferences.Editor ed = sharedPreferences.edit();
                ed.putString("account.server", noport);
                ed.commit();
            }
        } else if ("account.serverExt".equals(key)) {
            String server = sharedPreferences.getString("account.serverExt", "");
            String noport = StringUtils.removePort(server);
            if (!noport.equals(server)) {
                SharedPreferences.Editor ed = sharedPreferences.edit();
                ed.putString("account.serverExt", noport);
                ed.commit();
            }
        }

        if (STRING_KEYS_TO_SET_SUMMARY.contains(key)) {
            _updateEditTextPreferenceSummary(sharedPreferences, key);
        }
        if (LIST_KEYS_TO_SET_SUMMARY.contains(key)) {
            _updateListPreferenceSummary(sharedPreferences, key);
        }
        // Run on every change so the tunnel fields follow the checkbox.
        syncPrefsEnableState();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The screen manager is attached for the visible lifetime and detached in onStop.
        Biz.Instance.getScreenManager().attachActivity(this);
    }

    @Override
    protected void onStop()
    {
        if (G.D) Log.d(TAG, "ProfileSettings onStop");
        super.onStop();
        Biz.Instance.getScreenManager().detachActivity(this);
    }

    @Override
    public void registerDialog(DialogInterface dlg)
    {
        m_dialogReg.registerDialog(dlg);
    }

    @Override
    public void unregisterDialog(DialogInterface dlg)
    {
        m_dialogReg.unregisterDialog(dlg);
    }
}
