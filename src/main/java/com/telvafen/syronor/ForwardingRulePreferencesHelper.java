/*
 * Builds an Android preference tree of call-forwarding profiles for one account profile, keeps it
 * in step with the phone system server, and sends the user's edits back to it.
 * addCallForwardingPreferences fills the call-forwarding screen with one sub-screen per known
 * forwarding profile and registers every editable preference in m_cfPrefMap, keyed by the profile
 * name plus a suffix or field type. As an IMyPhoneUiNotification, the helper reacts to server
 * pushes: onMyInfo looks those keys up to refresh values in place or rebuilds the tree, and
 * onConnectionState disables the screen. Change listeners never store values locally; they show a
 * progress dialog, send a partial profile update and wait for the next pushed state to refresh the
 * display.
 */
package com.telvafen.syronor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.Toast;

import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MessageHelpers.ForwardDestinationType;
import com.telvafen.myphone.MessageHelpers.FwdProfileBoolFieldType;
import com.telvafen.myphone.MessageHelpers.FwdProfileStringFieldType;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneConnection.AsyncRequestCallback;
import com.telvafen.myphone.MyPhoneConnection.ConnectionState;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.AvailableFPType;
import com.telvafen.myphone.proto.AwayFPType;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.ForwardDestination;
import com.telvafen.myphone.proto.ForwardingProfile;
import com.telvafen.myphone.proto.ForwardingProfiles;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most notification callbacks are empty; only onMyInfo, onSystemParameters and onConnectionState
 * change the preference tree.
 */
class ForwardingRulePreferencesHelper implements IMyPhoneUiNotification
{
    /**
     * Creates the nested PreferenceScreens, which a plain constructor cannot make.
     */
    private PreferenceManager m_prefManager;

    /**
     * The top call-forwarding screen that holds one sub-screen per forwarding profile and a
     * trailing help entry. It is disabled whenever the profiles cannot be shown, and onMyInfo uses
     * that state to choose between refreshing and rebuilding.
     */
    private PreferenceScreen m_psCallForwarding;
    /**
     * Screen whose title is copied to a ForwardingRuleActivity as the window title. The
     * constructor sets it to the call-forwarding screen, so addFpSettings replaces it only when
     * that was null.
     */
    private PreferenceScreen m_psRoot;
    private Profile m_profile;
    private Context m_context;
    private Resources m_res;
    /**
     * Registry of live preferences, keyed by profile name plus ".main", ".no_answer_timeout",
     * "_override_time" or the string form of a field or destination type. The refresh methods rely
     * on the same keys being rebuilt exactly as they were registered.
     */
    private Map<String, Preference> m_cfPrefMap = new HashMap<String, Preference>();

    private static final String TAG = Global.tag("ForwardingRuleHelpers");

    /**
     * Nothing is built here; the tree stays empty until addCallForwardingPreferences runs.
     */
    public ForwardingRulePreferencesHelper(Context context, Profile profile,
                                   PreferenceManager prefManager,
                                   PreferenceScreen psCallForwarding) {
        m_context = context;
        m_res = m_context.getResources();
        m_profile = profile;
        m_prefManager = prefManager;
        // Both fields start as the same screen, so the window title comes from the call-forwarding
        // screen unless it was null.
        m_psCallForwarding =
                m_psRoot = psCallForwarding;
    }

    public void onActiveConferences(Line line, Conferences conferences) {
    }

    public void onAndroidContactsUpdated(List<AndroidContactInfo> contactsUpdated) {
    }

    public void onChatTyping(Line line, ChatTyping chatTyping) {
    }

    /**
     * Sets the title to the display name that MessageHelpers builds from the phone state with its
     * flag set to true. If the profile's sub-screen is open, its dialog title is changed too, so a
     * rename shows without reopening the screen.
     */
    private void _updateFpPrefScreenTitle(Preference ps, Line line,
                                          ForwardingProfile fp) {
        MyPhoneState myPhoneState = line.getMyPhoneState();
        MessageHelpers.getForwardingProfileDisplayName(
                myPhoneState, fp, false).trim();
        String fdn = MessageHelpers.getForwardingProfileDisplayName(
                myPhoneState, fp, true).trim();
        ps.setTitle(fdn);
        if (G.D) Log.d(TAG, "set fp title to " + fdn);

        // Only a PreferenceScreen owns a dialog, and getDialog returns null while the sub-screen
        // is closed.
        if (ps instanceof PreferenceScreen) {
            PreferenceScreen prefScreen = (PreferenceScreen) ps;
            Dialog d = prefScreen.getDialog();
            if (G.D) Log.d(TAG, "fp dialog = " + d);
            if (d != null) {
                d.setTitle(fdn);
            }
        }
    }

    /**
     * Refreshes the titles of custom profiles only, found through their ".main" keys, and then
     * copies the root screen's title to the hosting activity. Profiles that were never added to
     * the tree have no entry and are skipped.
     */
    private void _updateAllPrefScreenTitles(Line line) {
        if (G.D) Log.d(TAG, "_updateAllPrefScreenTitles");
        List<ForwardingProfile> items =
                MessageHelpers.getMyExtensionInfo(line).
                        getMyProfiles().getItemsList();
        for (ForwardingProfile fp : items) {
            // The check is case-insensitive, so "Custom1" and "CUSTOM2" both pass; other profile
            // names keep the title set when they were built.
            if (!fp.getName().toLowerCase().startsWith("custom"))
                continue;
            Preference ps = m_cfPrefMap.get(fp.getName() + ".main");
            if (ps == null)
                continue;
            if (G.D) Log.d(TAG, "updating profile " + fp.getName());
            _updateFpPrefScreenTitle(ps, line, fp);
        }

        // first-level names
        try {
            // Only the activity title step is wrapped, so an error here is logged and does not
            // stop the profile titles set above.
            if (m_psRoot != null) {
                if (m_context instanceof ForwardingRuleActivity) {
                    ForwardingRuleActivity a = (ForwardingRuleActivity)m_context;
                    CharSequence title = m_psRoot.getTitle();
                    a.setTitle(title);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "_updateAllPrefScreenTitles error:", e);
        }
    }

    public void onExtensionsUpdated(Line line) {
    }

    public void onFileProgress(Line line, NotificationChatFileProgress notificationFileProgress) {
    }

    public void onGroupsInfo(Line line, Groups groupsInfo) {
    }

    public void onMyChatMessages(Line line, ResponseMyMessages myMessages, boolean init) {
    }

    public void onMyChatPartiesUpdated(Line line) {
    }

    /**
     * For example, profile "Custom1" gives the key "Custom1_override_time".
     */
    private String _getOverrideTimePreferenceKey(String profileName) {
        return profileName + "_override_time";
    }

    /**
     * Refreshes the override list of each profile in the given info. Profiles without a registered
     * list are skipped inside the per-profile update.
     */
    private void _handleOverrideProfile(final MyExtensionInfo myInfo) {
        final ForwardingProfiles profiles = myInfo.getMyProfiles();

        for (int i = 0; i < profiles.getItemsCount(); i++) {
            ForwardingProfile fp = profiles.getItems(i);
            final int fpId = fp.getId();

            _updateOverrideTimePreferenceKey(myInfo, fp.getName(), fpId);
        }
    }

    /**
     * Override lists are refreshed from the info already stored on the line, not from the pushed
     * message, because the override state is read from the whole extension info. Profile fields,
     * by contrast, come from the pushed message, which may carry only some of them.
     */
    public void onMyInfo(final Line line, final MyExtensionInfo myInfo) {
        if (G.D) Log.d(TAG, "onMyInfo");
        final MyExtensionInfo currentMyInfo = MessageHelpers.getMyExtensionInfo(line);
        if (currentMyInfo != null)
            _handleOverrideProfile(currentMyInfo);

        // A push with no profile data changes neither the titles nor the values.
        if (!myInfo.hasMyProfiles()) return;

        final ForwardingProfiles profiles = myInfo.getMyProfiles();

        // An enabled (or absent) screen already holds preferences, so they are updated in place. A
        // disabled screen holds none worth updating and is rebuilt only on a full update further
        // down.
        if (m_psCallForwarding == null || m_psCallForwarding.isEnabled()) {
            _updateAllPrefScreenTitles(line);

            // Forward-to summaries need the stored extension info to resolve destination names, so
            // without it only the titles are refreshed.
            if (currentMyInfo == null)
                return;

            // Each field is refreshed only when the message carries it, so a partial update leaves
            // the other preferences as they are. Preferences missing from the map are ignored by
            // the update helpers.
            for (ForwardingProfile fp : profiles.getItemsList()) {
                String name = fp.getName();

                if (fp.hasCustomName()) {
                    _updateStringPreference(name, MessageHelpers.getMyPhoneState(line), FwdProfileStringFieldType.CustomName, fp);
                }
                if (fp.hasCustomMessage()) {
                    _updateStringPreference(name, MessageHelpers.getMyPhoneState(line), FwdProfileStringFieldType.CustomMessage, fp);
                }
                // A profile is treated as either available or away; when both parts are present,
                // only the available fields are refreshed.
                if (fp.hasAvailable()) {
                    AvailableFPType afp = fp.getAvailable();

                    if (afp.hasNoAnswerTimeout()) {
                        _updateNoAnswerTimeoutPreference((EditTextPreference) m_cfPrefMap.get(name + ".no_answer_timeout"),
                                afp.getNoAnswerTimeout());
                    }
                    if (afp.hasNoAnswerExternal()) {
                        _updateForwardToPreference(name, currentMyInfo,
                                ForwardDestinationType.AvailableNoAnswerExternal, fp);
                    }
                    if (afp.hasNoAnswerInternal()) {
                        _updateForwardToPreference(name, currentMyInfo,
                                ForwardDestinationType.AvailableNoAnswerInternal, fp);
                    }
                    if (afp.hasBusyExternal()) {
                        _updateForwardToPreference(name, currentMyInfo,
                                ForwardDestinationType.AvailableBusyExternal, fp);
                    }
                    if (afp.hasBusyInternal()) {
                        _updateForwardToPreference(name, currentMyInfo,
                                ForwardDestinationType.AvailableBusyInternal, fp);
                    }
                    if (afp.hasRingMyMobile()) {
                        _updateCheckBoxPreference(name, FwdProfileBoolFieldType.AvailableRingMyMobile, fp);
                    }
                    if (afp.hasUsePhoneBusyStatus()) {
                        _updateCheckBoxPreference(name, FwdProfileBoolFieldType.AvailableAcceptMultipleCalls, fp);
                    }
                } else if (fp.hasAway()) {
                    AwayFPType afp = fp.getAway();
                    if (afp.hasExternalRule()) {
                        _updateForwardToPreference(name,
                                currentMyInfo,
                                ForwardDestinationType.AwayExternal, fp);
                    }
                    if (afp.hasAllHoursExternal()) {
                        _updateCheckBoxPreference(name, FwdProfileBoolFieldType.AwayVmailOutsideOhExternal, fp);
                    }
                    if (afp.hasInternalRule()) {
                        _updateForwardToPreference(name,
                                currentMyInfo,
                                ForwardDestinationType.AwayInternal, fp);
                    }
                    // Each away checkbox update depends on its own presence flag.
                    if (afp.hasAllHoursInternal()) {
                        _updateCheckBoxPreference(name, FwdProfileBoolFieldType.AwayVmailOutsideOhInternal, fp);
                    }
                }
            }

            return;
        }

        // This rebuild is how the screen becomes enabled again after a disconnect or an earlier
        // "not available" state.
        if (profiles.getAction() == ActionType.FullUpdate) {
            addCallForwardingPreferences();
        }
    }

    public void onQueuesInfo(Line line, Queues queuesInfo) {
    }

    /**
     * Display names are built from the phone state, so a change in system parameters can change
     * the titles.
     */
    public void onSystemParameters(Line line, ResponseSystemParameters systemParameters) {
        _updateAllPrefScreenTitles(line);
    }

    public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount unreadMessages) {
    }

    /**
     * Any state other than CONNECTED disables the screen with a "not available" summary.
     * Reconnecting does not enable it here; that happens when a full profile update reaches
     * onMyInfo.
     */
    public void onConnectionState(Line line, ConnectionState newState) {
        if (newState != ConnectionState.CONNECTED)
            if (m_psCallForwarding != null) {
                m_psCallForwarding.setSummary(R.string.fwd_cf_profiles_not_available);
                m_psCallForwarding.setEnabled(false);
            }
    }

    public void onContactsDbUpdated(Line line, ResponseContactChanged responsePhonebookChanged) {
    }

    /**
     * A missing preference is ignored, so refreshing a field whose preference was never built does
     * nothing.
     */
    private void _updateCheckBoxPreference(CheckBoxPreference p,
                                           FwdProfileBoolFieldType fieldType,
                                           ForwardingProfile fp) {
        if (p == null) return;

        p.setChecked(MessageHelpers.getForwardingProfileBoolField(fp, fieldType));
    }

    /**
     * Looks the check box up under profile name plus field type, the key used when
     * _addFwdProfileCheckBoxPreference registered it.
     */
    private void _updateCheckBoxPreference(String fpName,
                                           FwdProfileBoolFieldType fieldType,
                                           ForwardingProfile fp) {
        CheckBoxPreference p = (CheckBoxPreference) m_cfPrefMap.get(
                fpName + fieldType);
        _updateCheckBoxPreference(p, fieldType, fp);
    }

    /**
     * Shows the value both as the edit text and as the summary. For example, a timeout of 20 gives
     * the text "20" and the summary "20 " followed by the plural string chosen for 20.
     */
    private void _updateNoAnswerTimeoutPreference(EditTextPreference p, int timeout) {
        if (p == null) return;

        p.setText(String.valueOf(timeout));
        p.setSummary(String.valueOf(timeout) + " " + m_res.getQuantityString(R.plurals.time_seconds, timeout));
    }

    /**
     * Text and summary get the same value, which MessageHelpers takes from the profile using the
     * phone state.
     */
    private void _updateStringPreference(EditTextPreference p,
                                         MyPhoneState mps,
                                         FwdProfileStringFieldType fieldType,
                                         ForwardingProfile fp) {
        if (p == null) return;
        String s = MessageHelpers.getForwardingProfileStringField(
                mps, fp, fieldType);
        p.setText(s);
        p.setSummary(s);
    }

    private void _updateStringPreference(String fpName, MyPhoneState mps,
                                         FwdProfileStringFieldType fieldType,
                                         ForwardingProfile fp) {
        EditTextPreference p = (EditTextPreference)
                m_cfPrefMap.get(fpName + fieldType);
        _updateStringPreference(p, mps, fieldType, fp);
    }

    /**
     * Sets only the summary. The destination itself is chosen in ForwardDestinationDialog when the
     * screen is clicked.
     */
    private void _updateForwardToPreference(PreferenceScreen ps,
                                            MyExtensionInfo mei,
                                            ForwardDestinationType fdType,
                                            ForwardingProfile fp) {
        if (ps == null) return;

        // When the internal no-answer or busy rule is set to cover all calls, the summary says
        // "same as all calls" instead of naming the internal destination.
        if ((fdType == ForwardDestinationType.AvailableNoAnswerInternal &&
                fp.getAvailable().getNoAnswerAllCalls())
                || (fdType == ForwardDestinationType.AvailableBusyInternal &&
                fp.getAvailable().getBusyAllCalls())) {
            ps.setSummary(R.string.fwd_same_as_all_calls);
        } else {
            ForwardDestination fd = MessageHelpers.getForwardDestination(fp, fdType);
            ps.setSummary(MessageHelpers.getForwardDestinationDisplayName(m_context, mei, fd));
        }
    }

    /**
     * The key is profile name plus the destination type's string form, as registered in
     * _createForwardToPrefScreen.
     */
    private void _updateForwardToPreference(String fpName,
                                            MyExtensionInfo mei,
                                            ForwardDestinationType fdType,
                                            ForwardingProfile fp) {
        PreferenceScreen ps = (PreferenceScreen) m_cfPrefMap.get(
                fpName + fdType);
        _updateForwardToPreference(ps, mei, fdType, fp);
    }

    /**
     * Rebuilds the whole call-forwarding tree from the current line's extension info, clearing the
     * registry first. If the screen cannot be filled, it is disabled and a reason is shown in its
     * summary.
     */
    public void addCallForwardingPreferences() {
        Line line = Biz.Instance.getCurLine();
        // Forwarding rules can be edited only for the account profile whose line is currently
        // active.
        if (line == null || !line.getProfileKey().equals(m_profile.getKey())) {
            m_psCallForwarding.setSummary(R.string.fwd_cf_available_only_for_active_profile);
            m_psCallForwarding.setEnabled(false);
            return;
        }

        MyExtensionInfo mei =
                MessageHelpers.getMyExtensionInfo(line);

        ForwardingProfiles fps = null;
        if (mei != null) {
            fps = mei.getMyProfiles();
        }

        // A line that has not yet received extension info, or has no forwarding profiles, leaves
        // the screen disabled until a later full update triggers a rebuild.
        if (mei == null || fps == null || fps.getItemsCount() == 0) {
            m_psCallForwarding.setSummary(R.string.fwd_cf_profiles_not_available);
            m_psCallForwarding.setEnabled(false);
            return;
        }

        // Old sub-screens and old map entries are dropped together, so no key points to a
        // preference that is no longer shown.
        m_psCallForwarding.removeAll();
        m_psCallForwarding.setSummary("");

        m_psCallForwarding.setEnabled(true);
        m_cfPrefMap.clear();

        // Maps each lower-cased profile name to its index. If two names differ only in case, the
        // later index wins.
        Map<String, Integer> fp2idx = new HashMap<String, Integer>();
        for (int i = 0; i < fps.getItemsCount(); i++) {
            fp2idx.put(fps.getItems(i).getName().toLowerCase(), i);
        }

        boolean hasProfiles = false;
        // Sub-screens follow the order of MessageHelpers.FWD_PROFILE_NAMES_LOWER, and server
        // profiles whose names are not in that array are not shown.
        for (int i = 0; i < MessageHelpers.FWD_PROFILE_NAMES_LOWER.length; i++) {
            Integer idx = fp2idx.get(MessageHelpers.FWD_PROFILE_NAMES_LOWER[i]);
            if (idx == null) {
                continue;
            }
            ForwardingProfile fp = fps.getItems(idx);
            PreferenceScreen ps = m_prefManager.createPreferenceScreen(m_context);
            boolean isFpOk = addFpSettings(ps, line, mei, fp);
            hasProfiles = hasProfiles || isFpOk;
        }

        // The help entry is added only when at least one profile was added; otherwise the screen
        // is disabled as if no profiles had come.
        if (hasProfiles) {
            PreferenceScreen ps = m_prefManager.createPreferenceScreen(m_context);
            ps.setLayoutResource(R.layout.pref_help);
            ps.setTitle(R.string.help);
            // Clicking opens the forwarding help page from the string resource in a viewer.
            ps.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(m_res.getString(R.string.help_url_forwarding))));
            m_psCallForwarding.addPreference(ps);
        } else {
            m_psCallForwarding.setSummary(R.string.fwd_cf_profiles_not_available);
            m_psCallForwarding.setEnabled(false);
        }
    }

    /**
     * Fills one profile's sub-screen and returns false only when the profile has neither an
     * available nor an away part, in which case nothing is added. First-level entries (name,
     * message, override) come before the rules, which are shown only when the extension may edit
     * forwarding rules.
     */
    public boolean addFpSettings(PreferenceScreen ps, Line line,
                                 MyExtensionInfo mei,
                                 ForwardingProfile fp) {
        // don't add profiles without switch settings
        if (!fp.hasAvailable() && !fp.hasAway())
            return false;

        // Registered before the title is set, so later title refreshes in
        // _updateAllPrefScreenTitles can find this screen.
        m_cfPrefMap.put(fp.getName() + ".main", ps);
        _updateFpPrefScreenTitle(ps, line, fp);
        // m_psRoot is only replaced when it is null, so it takes the first profile screen added.
        if (m_psRoot == null)
            m_psRoot = ps;
        if (m_psCallForwarding != null) {
            m_psCallForwarding.addPreference(ps);
        }

        // first-level settings
        if (fp.getName().toLowerCase().startsWith("custom") &&
                mei.getAllowEditFwRules()) {
            // custom profiles
            EditTextPreference etpName =
                    _addFwdProfileStringPreference(line, ps,
                            fp.getName(), fp, FwdProfileStringFieldType.CustomName);
        }
        // The custom message editor is added for every profile that gets this far, whether or not
        // rules may be edited.
        EditTextPreference etpMsg =
                _addFwdProfileStringPreference(line, ps, fp.getName(), fp, FwdProfileStringFieldType.CustomMessage);

        // Despite the name, this holds for every profile not named exactly "Available"
        // (case-sensitive), so away profiles get the override list too.
        if (_isCustomAvailableProfile(fp))
            _addFpOverrideSettings(ps, line, mei, fp);

        // second-level settings
        if (!mei.getAllowEditFwRules())
            return true;

        // The available settings take precedence; the away settings are added only when there is
        // no available part.
        if (fp.hasAvailable()) {
            _addFpAvailableSettings(ps, line, mei, fp);
        } else {
            _addFpAwaySettings(ps, line, mei, fp);
        }

        return true;
    }

    private Boolean _isCustomAvailableProfile(ForwardingProfile fp) {
        String name = fp.getName();
        return !"Available".equals(name);
    }

    /**
     * A profile counts as overridden only when the info reports an override and that override's id
     * is this profile's id.
     */
    private Boolean _isFpOverridden(MyExtensionInfo myInfo, int fpId) {
        return myInfo.getHasCurrentProfileOverride() && fpId == myInfo.getCurrentProfileOverride();
    }

    /**
     * The key argument is the profile name, and the "_override_time" suffix is added here. If no
     * override list was built for the profile, nothing happens.
     */
    private void _updateOverrideTimePreferenceKey(MyExtensionInfo mInfo, String key, int fpId) {
        final String override_key = _getOverrideTimePreferenceKey(key);
        ListPreference p = (ListPreference) m_cfPrefMap.get(override_key);
        if (p == null)
            return;

        final String value;
        // A profile that is not the current override shows the zero entry; the current one shows
        // the value attached to the override, and the summary is built from that value.
        if (!_isFpOverridden(mInfo, fpId))
            value = ResourceUtils.overrideTimeZeroValue();
        else
            value = mInfo.getOverrideAttachedData();

        p.setValue(value);
        p.setSummary(ResourceUtils.overrideTimeMinutesMapping(value));
    }

    /**
     * Adds a category with a single list for choosing how long this profile overrides the current
     * one. Choosing the zero value "0" removes the override instead.
     */
    private void _addFpOverrideSettings(PreferenceScreen root, final Line curLine, final MyExtensionInfo mInfo, final ForwardingProfile fp) {
        PreferenceCategory categoryOverride = new PreferenceCategory(m_context);
        categoryOverride.setTitle(R.string.enable_override_profiling_caption);

        root.addPreference(categoryOverride);

        final String key = fp.getName();
        final int fpId = fp.getId();

        final ListPreference p = new ListPreference(m_context);
        // The list is registered so _updateOverrideTimePreferenceKey can set its value now and
        // after every MyInfo push.
        final String list_key = _getOverrideTimePreferenceKey(key);

        m_cfPrefMap.put(list_key, p);
        // The list is not persistent, so nothing is stored locally; its value always comes from
        // the server state.
        p.setPersistent(false);
        p.setTitle(R.string.enable_override_profiling);
        p.setDialogTitle(R.string.change_to);
        p.setEntries(R.array.override_profile_time_strings);
        p.setEntryValues(R.array.override_profile_time_values);

        root.addPreference(p);

        root.addPreference(p);

        // Must run after the map entry is added, since the update finds the list through that key.
        _updateOverrideTimePreferenceKey(mInfo, key, fpId);
        p.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference pref, Object newVal) {
                if (G.D) Log.d(TAG, list_key + " changed: newValue = " + newVal);

                try {
                    final AlertDialog dlg = _showApplyingDialog();
                    final AsyncRequestCallback cb = _makeAckHandler(dlg);

                    final String override_value = newVal.toString();
                    // "0" resets the override; any other value sends this profile with the chosen
                    // value as the override.
                    if (override_value.equals("0"))
                        MyPhoneController.Instance.resetOverridedProfile(curLine, cb);
                    else
                        MyPhoneController.Instance.setOverridedProfile(curLine, fp, override_value, cb);
                } catch (Exception e) {
                    Log.e(TAG, "Couldn't update no_answer_timeout: " + e);
                }
                // Returning false keeps the old selection until the server's next MyInfo shows the
                // new override.
                return false;
            }
        });

    }

    /**
     * Builds the no-answer category (timeout and external and internal destinations), the busy
     * category (external and internal destinations) and an untitled category with the
     * ring-my-mobile and accept-multiple-calls check boxes.
     */
    private void _addFpAvailableSettings(PreferenceScreen ps, final Line curLine,
                                         final MyExtensionInfo mei,
                                         final ForwardingProfile fp) {
        final AvailableFPType afp = fp.getAvailable();
        final String key = fp.getName();

        PreferenceCategory categoryNoAnswer = new PreferenceCategory(m_context);
        categoryNoAnswer.setTitle(R.string.fwd_no_answer);
        ps.addPreference(categoryNoAnswer);

        // The numeric edit-text resource supplies the attributes for the timeout editor.
        int xmlId = R.xml.edit_text_preference_numeric;

        XmlResourceParser parser = m_res.getXml(xmlId);
        try {
            // Moves the parser to the first start tag so the attribute set holds that element's
            // attributes. If reading fails, this is only logged, and the editor is still built
            // from whatever the parser holds.
            while (parser.next() != XmlPullParser.START_TAG) {
            }
        } catch (Exception e) {
            if (G.D) Log.d(TAG, "next() failed");
        }

        AttributeSet aset = Xml.asAttributeSet(parser);

        // The parsed attributes configure the editor from the numeric XML resource.
        final EditTextPreference etp = new EditTextPreference(m_context, aset);
        etp.setPersistent(false);
        etp.setTitle(R.string.fwd_no_answer_timeout);
        etp.setDialogTitle(R.string.fwd_no_answer_timeout_dlg_title);
        _updateNoAnswerTimeoutPreference(etp, afp.getNoAnswerTimeout());
        etp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference pref, Object newVal) {
                if (G.D) Log.d(TAG, "no_answer_timeout changed: newValue = " + newVal);
                try {
                    // Input is parsed before the progress dialog opens, so a non-numeric value
                    // throws, is logged, and leaves no dialog open and sends no request.
                    int timeout = Integer.parseInt(newVal.toString());

                    final AlertDialog dlg = _showApplyingDialog();
                    // Sends only the profile id, the update action and an available part holding
                    // the new timeout, so the server changes just that field.
                    MyPhoneController.Instance.updateForwardingProfile(curLine,
                            _makeFpUpdateBuilder(fp).setAvailable(
                                    _makeAvailableBuilder().setNoAnswerTimeout(timeout)),
                            _makeAckHandler(dlg));
                } catch (Exception e) {
                    Log.e(TAG, "Couldn't update no_answer_timeout: " + e);
                }
                // Returning false leaves the shown timeout unchanged until onMyInfo pushes the
                // stored value.
                return false;
            }
        });
        // Registered so onMyInfo can refresh the timeout when the server sends a new value.
        m_cfPrefMap.put(key + ".no_answer_timeout", etp);
        categoryNoAnswer.addPreference(etp);

        PreferenceScreen fwdToNoAnswerExt =
                _createForwardToPrefScreen(curLine, key, mei, fp,
                        ForwardDestinationType.AvailableNoAnswerExternal);
        PreferenceScreen fwdToNoAnswerInt =
                _createForwardToPrefScreen(curLine, key, mei, fp,
                        ForwardDestinationType.AvailableNoAnswerInternal);

        categoryNoAnswer.addPreference(fwdToNoAnswerExt);
        categoryNoAnswer.addPreference(fwdToNoAnswerInt);

        PreferenceCategory categoryBusy = new PreferenceCategory(m_context);
        categoryBusy.setTitle(R.string.fwd_busy);
        ps.addPreference(categoryBusy);

        PreferenceScreen fwdToBusyExt =
                _createForwardToPrefScreen(curLine, key, mei, fp,
                        ForwardDestinationType.AvailableBusyExternal);

        PreferenceScreen fwdToBusyInt =
                _createForwardToPrefScreen(curLine, key, mei, fp,
                        ForwardDestinationType.AvailableBusyInternal);

        categoryBusy.addPreference(fwdToBusyExt);
        categoryBusy.addPreference(fwdToBusyInt);

        PreferenceCategory categoryAvailable = new PreferenceCategory(m_context);
        // The title is a single space.
        categoryAvailable.setTitle(" ");
        ps.addPreference(categoryAvailable);

        CheckBoxPreference mobileRing = _addFwdProfileCheckBoxPreference(
                curLine, mei, categoryAvailable, key, fp,
                FwdProfileBoolFieldType.AvailableRingMyMobile);

        CheckBoxPreference acceptMultiple = _addFwdProfileCheckBoxPreference(
                curLine, mei, categoryAvailable, key, fp,
                FwdProfileBoolFieldType.AvailableAcceptMultipleCalls);
    }

    /**
     * Adds two categories, one for external and one for internal calls. Each holds a forward-to
     * screen and a check box for the matching voicemail-outside-office-hours field.
     */
    private void _addFpAwaySettings(PreferenceScreen ps, Line curLine,
                                    MyExtensionInfo mei,
                                    ForwardingProfile fp) {
        _addAwayForwardToCategory(ps, curLine, mei, fp,
                m_context.getString(R.string.fwd_forward_external_calls),
                ForwardDestinationType.AwayExternal,
                FwdProfileBoolFieldType.AwayVmailOutsideOhExternal);
        _addAwayForwardToCategory(ps, curLine, mei, fp,
                m_context.getString(R.string.fwd_forward_internal_calls),
                ForwardDestinationType.AwayInternal,
                FwdProfileBoolFieldType.AwayVmailOutsideOhInternal);
    }

    /**
     * The forward-to screen gets the fixed "forward to" title because the category title already
     * says whether it covers internal or external calls.
     */
    private void _addAwayForwardToCategory(PreferenceScreen ps,
                                           Line curLine,
                                           MyExtensionInfo mei,
                                           ForwardingProfile fp,
                                           String categoryTitle,
                                           ForwardDestinationType fdType,
                                           FwdProfileBoolFieldType boolFieldType) {
        String key = fp.getName();

        PreferenceCategory category = new PreferenceCategory(m_context);
        category.setTitle(categoryTitle);
        ps.addPreference(category);

        category.addPreference(_createForwardToPrefScreen(curLine, key, mei,
                fp, fdType, m_context.getString(R.string.fwd_forward_to)));
        _addFwdProfileCheckBoxPreference(curLine, mei, category, key, fp,
                boolFieldType);
    }


    /**
     * The key is extended with the field type before it is registered, e.g. "Custom1" plus the
     * string form of AvailableRingMyMobile, which matches the key _updateCheckBoxPreference looks
     * up later.
     */
    private CheckBoxPreference _addFwdProfileCheckBoxPreference(final Line curLine,
                                                                MyExtensionInfo mei, PreferenceGroup pg, String key,
                                                                final ForwardingProfile fp,
                                                                final FwdProfileBoolFieldType fieldType) {
        key += fieldType;
        CheckBoxPreference p = _addCheckBoxPreference(pg, key,
                MessageHelpers.getFwdProfileBoolFieldTypeDisplayNameId(fieldType));
        // grey out if not provisioned for mobiles
        if (fieldType == FwdProfileBoolFieldType.AvailableRingMyMobile &&
                !StringUtils.isValid(mei.getMobileNumber()))
            p.setEnabled(false);
        Log.v(TAG, "adding cbp with key " + key);
        // Sets the initial checked state from the profile before the listener is attached.
        _updateCheckBoxPreference(p, fieldType, fp);

        // A toggle sends the new boolean for this field only and returns false, so the check box
        // keeps its old state until the server pushes the changed profile.
        p.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference pref, Object newVal) {
                try {
                    boolean newCheckBoxVal = Boolean.parseBoolean(newVal.toString());

                    final AlertDialog dlg = _showApplyingDialog();
                    final ForwardingProfile.Builder b =
                            _makeFpUpdateBuilder(fp);
                    MessageHelpers.setForwardingProfileBoolField(b, fieldType, newCheckBoxVal);
                    MyPhoneController.Instance.updateForwardingProfile(curLine, b,
                            _makeAckHandler(dlg));
                } catch (Exception e) {
                    Log.e(TAG, "Couldn't update busy_internal_different: " + e);
                }
                return false;
            }
        });

        return p;
    }

    /**
     * Creates a non-persistent check box and registers it under the key before adding it to the
     * group. The key is set only after the box is added to the group.
     */
    private CheckBoxPreference _addCheckBoxPreference(PreferenceGroup pg, String key,
                                                      int titleResId) {
        CheckBoxPreference p = new CheckBoxPreference(m_context);
        p.setPersistent(false);
        p.setTitle(titleResId);
        m_cfPrefMap.put(key, p);
        pg.addPreference(p);
        p.setKey(key);
        return p;
    }

    /**
     * Builds a non-persistent editor for a custom name or message, shows the profile's current
     * value, and registers it under profile name plus field type. Edits are sent as a partial
     * profile update.
     */
    private EditTextPreference
    _addFwdProfileStringPreference(final Line curLine,
                                   PreferenceGroup pg,
                                   final String key,
                                   final ForwardingProfile fp,
                                   final FwdProfileStringFieldType fieldType) {
        final EditTextPreference etp = new EditTextPreference(m_context);
        etp.setPersistent(false);
        etp.setTitle(MessageHelpers.getFwdProfileStringFieldTypeDisplayNameId(fieldType));
        etp.setDialogTitle(MessageHelpers.getFwdProfileStringFieldTypeDisplayNameId(fieldType));

        InputFilter[] filters = new InputFilter[1];
        // Typing stops at 50 characters in the dialog's edit field.
        int maxLength = 50;  // hardcoded
        filters[0] = new InputFilter.LengthFilter(maxLength);
        etp.getEditText().setFilters(filters);

        // The initial text and summary come from the line's phone state, the same source onMyInfo
        // uses when it refreshes this editor.
        _updateStringPreference(etp, curLine.getMyPhoneState(), fieldType, fp);
        etp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference pref, Object newVal) {
                if (G.D) Log.d(TAG, key + fieldType + " changed: newValue = " + newVal);
                try {
                    final AlertDialog dlg = _showApplyingDialog();
                    final ForwardingProfile.Builder b =
                            _makeFpUpdateBuilder(fp);
                    MessageHelpers.setForwardingProfileStringField(b, fieldType, newVal.toString());
                    MyPhoneController.Instance.updateForwardingProfile(curLine, b,
                            _makeAckHandler(dlg));
                } catch (Exception e) {
                    Log.e(TAG, "Couldn't update no_answer_timeout: " + e);
                }
                // The editor keeps its old text until the server pushes the updated profile.
                return false;
            }
        });
        m_cfPrefMap.put(key + fieldType, etp);
        pg.addPreference(etp);

        return etp;
    }

    /**
     * Picks the title from the destination type: internal types get the internal title, other away
     * types the external title, and the rest the plain "forward to" title. The available no-answer
     * and busy destinations sit under categories that already name the case.
     */
    private PreferenceScreen
    _createForwardToPrefScreen(Line curLine,
                               String profileName, final MyExtensionInfo mei,
                               final ForwardingProfile fp,
                               ForwardDestinationType fdType) {
        int titleResId;
        if (MessageHelpers.isForwardDestinationTypeInternal(fdType)) {
            titleResId = R.string.fwd_forward_internal_calls_to;
        } else if (MessageHelpers.isForwardDestinationTypeAway(fdType)) {
            titleResId = R.string.fwd_forward_external_calls_to;
        } else {
            titleResId = R.string.fwd_forward_to;
        }

        return _createForwardToPrefScreen(curLine,
                profileName, mei, fp, fdType,
                m_context.getString(titleResId));
    }

    /**
     * Creates an empty screen that works as a clickable row, with its summary showing the current
     * destination. It is registered under profile name plus destination type.
     */
    private PreferenceScreen
    _createForwardToPrefScreen(final Line curLine,
                               final String key, final MyExtensionInfo mei,
                               final ForwardingProfile fp,
                               final ForwardDestinationType fdType,
                               String title) {
        PreferenceScreen p = m_prefManager.createPreferenceScreen(m_context);
        p.setTitle(title);
        final int fpId = fp.getId();
        // The click opens ForwardDestinationDialog for this profile id and type instead of a
        // sub-screen. On apply, only the chosen destination for this type is sent.
        p.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                ForwardDestinationDialog.create(m_context, fpId, fdType,
                        new ForwardDestinationDialog.ApplyListener() {
                            public void onForwardDestinationApplied(ForwardDestination fd) {
                                if (G.D) Log.d(TAG, "onForwardDestinationApplied: " + fd);
                                AlertDialog dlg = _showApplyingDialog();
                                ForwardingProfile.Builder b =
                                        _makeFpUpdateBuilder(fp);
                                MessageHelpers.setForwardDestination(b, fdType, fd);
                                MyPhoneController.Instance.updateForwardingProfile(curLine, b,
                                        _makeAckHandler(dlg));
                            }
                        });
                // Returning true marks the click as handled, so the empty screen is not opened.
                return true;
            }
        });
        // The summary is set before registration; later refreshes go through the map key.
        _updateForwardToPreference(p, mei, fdType, fp);
        m_cfPrefMap.put(key + fdType, p);
        return p;
    }

    private AlertDialog _showApplyingDialog() {
        return DialogHelper.showProgressDialog(m_context, R.string.fwd_applying_setting);
    }

    /**
     * Makes the callback that closes the progress dialog when any response comes. On a failed
     * acknowledge it vibrates briefly and shows the server's message as a toast.
     */
    private MyPhoneConnection.AsyncRequestCallback
    _makeAckHandler(final AlertDialog applyingDialog) {
        return new MyPhoneConnection.AsyncRequestCallback() {
            public void onRequestResult(GenericMessage message) {
                applyingDialog.cancel();
                // A response without an acknowledge, or with a successful one, only closes the
                // dialog.
                if (message.hasAcknowledge() && !message.getAcknowledge().getSuccess()) {
                    Biz.Instance.getRinger().shortVibrate();

                    String text = message.getAcknowledge().getMessage();
                    text = StringUtils.upperCaseFirstCharacter(text);

                    // Any failure text containing "NoAnswerTim" is replaced by the localized
                    // no-answer timeout message.
                    if (text.contains("NoAnswerTim"))
                        text = ResourceUtils.getString(R.string.no_answer_time_out_error_message);

                    // The toast uses the application context, so it can still be shown if the
                    // settings screen has closed.
                    Toast.makeText(App.Instance, text, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /**
     * The builder holds only the profile id and the update action; each caller adds just the field
     * being changed, so the update does not resend the rest of the profile.
     */
    private ForwardingProfile.Builder
    _makeFpUpdateBuilder(ForwardingProfile fp) {
        return ForwardingProfile.newBuilder()
                .setAction(ActionType.Updated)
                .setId(fp.getId());
    }

    /**
     * Starts an empty available part so the timeout listener can send just the no-answer timeout.
     */
    private AvailableFPType.Builder _makeAvailableBuilder() {
        return AvailableFPType.newBuilder();
    }
}
