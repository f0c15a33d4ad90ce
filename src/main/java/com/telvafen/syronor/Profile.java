/*
 * Stores each account's settings in its own SharedPreferences file, named by the profile key, and
 * keeps a static registry of loaded profiles whose keys are saved as one semicolon-separated
 * string in a separate preferences file. loadProfiles must run before any instance is built, since
 * it sets the shared context that the constructor and several getters read. Provisioning XML is
 * parsed by the inner SAX handler, which stages changed values in an editor; updateProfile then
 * commits them and derives the STUN server, profile name and tunnel flag. makeLineCfg turns the
 * stored values into a LineCfg for a line, and the activation methods keep one profile flagged
 * active. Each profile also persists a per-chat summary of the last message as a Base64 string of
 * a Java-serialized map, along with a comma-joined blocked-user list.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Base64;

import com.telvafen.myphone.ChatInfo;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ChatMessage;
import com.telvafen.myphone.proto.ChatRecipient;
import com.telvafen.myphone.proto.ChatRecipientOrBuilder;
import com.telvafen.myphone.proto.DateTime;
import com.telvafen.myphone.proto.PushSubscription;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;
import com.telvafen.vce.LineCfg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Profile {
    public static class ClientTooOldException extends Exception {
    }

    /**
     * Describes one provisioning parameter; name is the preference key that a matching XML element
     * writes to, and the subclass type decides how ProvHandler.endElement stores the element's
     * text.
     */
    static class ProvParam {
        public final String name;

        protected ProvParam(String name) {
            this.name = name;
        }
    }

    static class StringProvParam extends ProvParam {
        StringProvParam(String name) {
            super(name);
        }
    }

    /**
     * Several XML elements can share one preference name here. An element whose text is exactly
     * "1" writes its fixed value; any other text writes nothing. For example, DtmfSipinfo with
     * text "1" stores "2" under account.dtmfMethod. If several are "1", the last one in document
     * order wins, because each compares against the stored value rather than the editor's pending
     * one.
     */
    static class EnumProvParam extends ProvParam {
        public final String value;

        EnumProvParam(String name, String value) {
            super(name);
            this.value = value;
        }
    }

    /**
     * Stored with putBoolean, as true only when the element text is exactly "1" and false for any
     * other text.
     */
    static class BooleanProvParam extends ProvParam {
        BooleanProvParam(String name) {
            super(name);
        }
    }

    /**
     * Keys are XML element local names. Values give the preference each element writes. The two
     * profile.tmpStun entries are only staging values that updateProfile combines into
     * account.stunServer after parsing. Codec is mapped here so that endElement accepts it, but
     * its text is gathered into one list rather than written under its own name.
     */
    public static final Map<String, ProvParam> ProvisioningParamMapping = Collections.unmodifiableMap(new HashMap<String, ProvParam>() {
        {
            put("EXTGUID", new StringProvParam("account.extGuid"));
            put("Extension", new StringProvParam("account.user"));
            put("AuthID", new StringProvParam("account.authId"));
            put("AuthPass", new StringProvParam("account.pass"));

            put("PBXLocalAddr", new StringProvParam("account.server"));
            put("PBXPublicAddr", new StringProvParam("account.serverExt"));
            put("PBXSipPort", new StringProvParam("account.serverPort"));

            put("UseTunnel", new StringProvParam("account.useTunnelStr"));
            put("TunnelPort", new StringProvParam("account.tunnelRemPort"));
            put("TunnelPass", new StringProvParam("account.tunnelPass"));

            put("ProxyAddr", new StringProvParam("account.proxy"));

            put("AccountName", new StringProvParam("account.displayName"));

            put("SIPTransport", new StringProvParam("account.sipTransport"));

            put("DtmfInband", new EnumProvParam("account.dtmfMethod", "1"));
            put("DtmfSipinfo", new EnumProvParam("account.dtmfMethod", "2"));
            put("DtmfRFC2833", new EnumProvParam("account.dtmfMethod", "4"));

            put("RTPTransport", new StringProvParam("account.srtpMode"));

            put("MyPhoneServerLocalAddr", new StringProvParam("account.myphone_server_local_addr"));
            put("MyPhoneServerPublicAddr", new StringProvParam("account.myphone_server_public_addr"));
            put("MyPhoneServerLocalSSLAddr", new StringProvParam("account.myphone_server_local_ssl_addr"));
            put("MyPhoneServerPublicSSLAddr", new StringProvParam("account.myphone_server_public_ssl_addr"));

            put("StunServer", new StringProvParam("profile.tmpStunServer"));
            put("StunServerPort", new StringProvParam("profile.tmpStunServerPort"));

            put("Codec", new StringProvParam("account.codecs"));

            put("GCMSENDERID", new StringProvParam("profile.gcmSenderId"));

            put("ProvLink", new StringProvParam("profile.provLink"));
            put("ProvLinkExternal", new StringProvParam("profile.provLinkExternal"));

            put("ReprovisionOnStartup", new StringProvParam("profile.ReprovisionOnStartup"));
        }
    });

    /**
     * A non-static inner class, because it reads the enclosing profile's m_prefs to decide whether
     * a value differs. It only stages puts in the editor it is given, and committing is left to
     * the caller. Its model is flat: each value belongs to the most recent start tag.
     */
    class ProvHandler extends DefaultHandler {
        private String _key;
        private StringBuilder _value;
        /**
         * Collects one "id,true" entry per Codec element, joined by ";". Two elements with texts A
         * and B give "A,true;B,true".
         */
        final StringBuilder codecs = new StringBuilder();

        /**
         * Set only when a mapped value differs from what is stored, so unchanged provisioning
         * leaves it false.
         */
        private boolean changed = false;

        final SharedPreferences.Editor editor;

        ProvHandler(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        private boolean hasChanges() {
            return changed;
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            // _value is null until the first start tag, and text that comes before any element is
            // dropped.
            if (_value != null) {
                _value.append(ch, start, length);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);

            if(G.D)Log.d(TAG, "adding key = " + _key + ", value = '" + _value.toString() + "'");

            // Elements whose names are missing from the mapping are ignored. The null check on
            // _key also skips the closing tag of a wrapper element, because the inner element's
            // end tag has already cleared _key.
            if (StringUtils.isValid(_key) && ProvisioningParamMapping.containsKey(_key) && _value != null) {
                final ProvParam param = ProvisioningParamMapping.get(_key);
                // Codec text is appended without comparing it to stored values; updateProfile
                // compares the whole list once parsing ends.
                if (_key.equals("Codec")) {
                    codecs.append((codecs.length() != 0 ? ";" : "") + _value.toString() + ",true");
                } else {
                    if ((param instanceof EnumProvParam) && (_value.toString().equals("1"))) {
                        Log.w(TAG, param.name + "=>" + ((EnumProvParam) param).value);
                        // The comparison uses the committed preferences, not values already staged
                        // in this editor.
                        if (!m_prefs.getString(param.name, "").equals(((EnumProvParam) param).value)) {
                            editor.putString(param.name, ((EnumProvParam) param).value);
                            changed = true;
                        }
                    } else if ((param instanceof BooleanProvParam)) {
                        if (m_prefs.getBoolean(param.name, false) != _value.toString().equals("1")) {
                            editor.putBoolean(param.name, _value.toString().equals("1"));
                            changed = true;
                        }
                    } else if (param instanceof StringProvParam) {
                        if (!m_prefs.getString(param.name, "").equals(_value.toString())) {
                            editor.putString(param.name, _value.toString());
                            changed = true;
                        }
                    }
                }
            }
            // Cleared so that an enclosing element's end tag, which follows a child's end tag, is
            // not read as a parameter with the child's accumulated text.
            _key = null;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            _key = localName;
            _value = new StringBuilder();
        }

    }

    private static final String TAG = Global.tag("Profile");

    private static final String PROFILE_NAMES_PREFS = "com.telvafen.syronor_profilenames";

    /**
     * Resolves the shared_prefs folder under the app's data directory. It runs once, as the static
     * field initializer at class load, so App.Instance must already exist by then. It returns null
     * when the package lookup fails, and the result is only used by the pre-N delete path.
     */
    private static File _InitSharedPrefsDir() {
        try {
            PackageInfo p = App.Instance.getPackageManager().getPackageInfo(App.Instance.getPackageName(), 0);
            File d = new File(p.applicationInfo.dataDir, "shared_prefs");
            if(G.D)Log.d(TAG, "shared_prefs path: " + d.getPath());
            return d;
        } catch (Exception e) {
            Log.e(TAG, "Couldn't get application data path: ", e);
        }

        return null;
    }

    /**
     * Registry of loaded profiles keyed by profile key. The synchronized static methods and blocks
     * guard it with the Profile.class monitor.
     */
    private static Map<String, Profile> m_sProfiles = new HashMap<>();
    /**
     * Holds the "profileKeys" entry written by _saveProfileKeys and read by loadProfiles.
     */
    private static SharedPreferences m_sKeyPrefs;
    /**
     * Set by loadProfiles, and used by the constructor and by the getters that read resources, so
     * a Profile built before loadProfiles has no context.
     */
    private static Context m_context;
    private static File m_sharedPrefsDir = _InitSharedPrefsDir();


    private String m_key;
    private SharedPreferences m_prefs;
    private boolean m_active = true;

    /**
     * Null until _ensureLastChatMessagesCreated loads or creates it on first use; keyed by chat
     * key with the active extension removed.
     */
    private Map<String, LastChatMessageInfo> m_lastChatMessages = null;


    /**
     * On API 24 and later, the platform removes the preference file. On older versions, the
     * preferences are cleared and committed first so the cached in-memory instance is empty too,
     * and then the XML file is deleted directly.
     */
    private void _deletePrefs() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_context.deleteSharedPreferences(m_key);
        } else {
            SharedPreferences.Editor e = m_prefs.edit();
            e.clear();
            e.commit();
            try {
                new File(m_sharedPrefsDir, m_key + ".xml").delete();
            } catch (Exception ex) {
                Log.e(TAG, "Couldn't delete profile file: ", ex);
            }
        }
    }

    /**
     * Builds "k1;k2;" with a trailing separator, which loadProfiles tolerates because it skips
     * invalid entries after splitting. The order follows HashMap iteration, not insertion. commit
     * writes synchronously, and callers shown here hold the Profile.class lock.
     */
    private static void _saveProfileKeys() {
        String profileKeysStr = "";
        for (String key : m_sProfiles.keySet()) {
            profileKeysStr += key;
            profileKeysStr += ";";
        }

        if(G.D)Log.d(TAG, "saving profile keys: " + profileKeysStr);

        SharedPreferences.Editor e = m_sKeyPrefs.edit();
        e.putString("profileKeys", profileKeysStr);
        e.commit();
    }

    /**
     * Compares two profiles only on the preference names listed in the provisioning mapping. A
     * name present in one profile and absent in the other counts as a change, and both absent
     * counts as equal. The equals call is reached only when both values are non-null. It returns
     * at the first difference found.
     */
    private static boolean _profileProvisioningChanged(Profile profile1, Profile profile2) {
        final SharedPreferences prefs1 = profile1.getPrefs(), prefs2 = profile2.getPrefs();

        final Map<String, ?> p1 = prefs1.getAll(), p2 = prefs2.getAll();

        for (ProvParam param : ProvisioningParamMapping.values()) {
            final Object p1Param = p1.get(param.name), p2Param = p2.get(param.name);

            if ((p1Param == null) != (p2Param == null)) {
                if(G.D)Log.d(TAG, "profile provisioning changed: property '" + param.name + "' appeared or disappeared");
                return true;
            }
            if ((p1Param == null) && (p2Param == null)) {
                continue;
            }

            if (!p1Param.equals(p2Param)) {
                if(G.D)Log.d(TAG, "profile provisioning changed: property '" + param.name + "' changed from '" + p1Param + "' to '" + p2Param + "'");
                return true;
            }
        }

        if(G.D)Log.d(TAG, "profile provisioning not changed");
        return false;
    }

    /**
     * Keeps the order returned by Codec.LoadCodecsFromPrefs and only the enabled entries; gives an
     * empty array when none are enabled.
     */
    private static String[] _getCodecIds(SharedPreferences prefs) {
        List<Codec> codecs = Codec.LoadCodecsFromPrefs(prefs);
        List<String> enabledCodecIds = new ArrayList<>();
        for (Codec codec : codecs) {
            if (codec.isEnabled()) {
                enabledCodecIds.add(codec.getId());
            }
        }

        return enabledCodecIds.toArray(new String[0]);
    }

    /**
     * Returns the key's last eight characters, the length of the literal. For a generated
     * "profile.<uuid>" key that is the tail of the UUID; a key shorter than eight characters is
     * returned whole because of the Math.max guard.
     */
    public static String calcShortKey(String key) {
        return key.substring(Math.max(0, key.length() - "95b177e0".length()));
    }

    /**
     * An invalid regId gives an empty string. Otherwise the id goes into a quoted regId parameter,
     * prefixed with FCM#, after the fixed angle-bracketed URI.
     */
    public static String calcRegToken(String regId) {
        if (!StringUtils.isValid(regId)) {
            return "";
        }
        return "<https://android.googleapis.com>;regId=\"FCM#"+regId+"\"";
    }

    /**
     * A null key creates a new "profile." + random UUID key, which is also the preferences file
     * name. The instance is not registered; addProfile does that. m_context must already be set by
     * loadProfiles.
     */
    public Profile(String key) {
        Log.i(TAG, "new profile " + m_key);
        m_key = key != null ? key : "profile." + UUID.randomUUID();
        if (G.D) Log.d(TAG, "creating profile with key " + key + ", real " + m_key);
        m_prefs = m_context.getSharedPreferences(m_key, Context.MODE_PRIVATE);
        if (G.D) Log.d(TAG, "Profile name = " + getName() + ", prefs size = " + m_prefs.getAll().size());
    }

    /**
     * Reuses instances already in the registry, so calling it again keeps object identity. It
     * enforces at most one active profile: the first active one in stored key order keeps its
     * flag, and later ones are cleared with a committed write. Registered profiles whose keys are
     * not in the list are left in place.
     */
    static public synchronized void loadProfiles(Context context) {
        m_context = context;

        if (m_sKeyPrefs == null) {
            m_sKeyPrefs = m_context.getSharedPreferences(PROFILE_NAMES_PREFS, Context.MODE_PRIVATE);
        }

        String profileKeysStr = m_sKeyPrefs.getString("profileKeys", null);
        if (G.D) Log.d(TAG, "profileKeysStr = " + profileKeysStr);

        // A missing entry yields no keys. Empty pieces from the trailing ";" are skipped in the
        // loop below.
        final String[] keys = profileKeysStr != null ? profileKeysStr.trim().split(";") : new String[]{};

        boolean activeProfileFound = false;
        for (String key : keys) {
            if (!StringUtils.isValid(key)) {
                continue;
            }
            Profile profile = m_sProfiles.get(key);
            if (G.D) Log.d(TAG, "checking profile key " + key + ", profile valid: " + (profile != null));
            if (profile == null) {
                profile = new Profile(key);
            }

            if (G.D) Log.d(TAG, "adding profile " + profile.getKey());
            m_sProfiles.put(profile.getKey(), profile);

            if (profile.isActive()) {
                if (!activeProfileFound) {
                    activeProfileFound = true;
                } else {
                    profile.setActive(false);
                }
            }
        }
    }

    /**
     * Returns null for any key that loadProfiles or addProfile has not registered.
     */
    static public synchronized Profile getProfile(String key) {
        if (G.D) Log.d(TAG, "getProfile with key " + key);

        Profile profile = m_sProfiles.get(key);

        if (G.D) Log.d(TAG, "getProfile returning " + profile);
        return profile;
    }

    static public Profile getLineProfile(Line line) {
        if (line != null && StringUtils.isValid(line.getProfileKey())) {
            return getProfile(line.getProfileKey());
        }
        return null;
    }

    static public synchronized boolean hasProfiles() {
        return !m_sProfiles.isEmpty();
    }

    /**
     * Returns a copy, so callers can iterate while profiles are added or deleted.
     */
    static public synchronized List<String> getProfileKeys() {
        return new ArrayList<>(m_sProfiles.keySet());
    }

    /**
     * Replaces any other profile that has the same key or the same extension GUID. One with the
     * same key is only dropped from the registry, since it shares the preference file; one with
     * the same GUID is deleted along with its preference file. Then the key list is saved. Adding
     * an instance that is already registered does nothing.
     */
    static public void addProfile(Profile profile) {
        if (G.D) Log.d(TAG, "addProfile with key " + profile.getKey());

        Profile existingProfile = getProfile(profile.getKey());

        if (existingProfile != null) {
            if (G.D) Log.d(TAG, "Profile with this key already present");
            if (existingProfile == profile) {
                return;
            }

            // The old instance is only removed from the registry, because its preference file is
            // the same file the new one uses. The put below then re-adds the key for the new
            // instance.
            synchronized (Profile.class) {
                m_sProfiles.remove(existingProfile.getKey());
            }
        }

        // Runs after the same-key removal, and the new profile is not registered yet, so a match
        // is always a different profile. An empty GUID finds nothing. Delete also unsubscribes
        // push when the matched profile is active, and it saves the key list.
        Profile existingProfileByGUID = findProfileByGUID(profile.getGUID());
        if (existingProfileByGUID != null) {
            existingProfileByGUID.Delete();
        }

        synchronized (Profile.class) {
            m_sProfiles.put(profile.getKey(), profile);

            _saveProfileKeys();
        }
    }

    /**
     * Linear scan that returns the first match in HashMap order.
     */
    public static Profile findProfileByGUID(String guid) {
        if (!StringUtils.isValid(guid)) {
            return null;
        }

        for (Profile profile : m_sProfiles.values()) {
            if (guid.equals(profile.getGUID())) {
                return profile;
            }
        }

        return null;
    }

    public String getKey() {
        return m_key;
    }

    public String getUrl() {
        return m_prefs.getString("profile.url", "");
    }

    public SharedPreferences getPrefs() {
        return m_prefs;
    }

    public void ToEdited(SharedPreferences prefs) {
        Global.copyPrefs(m_prefs, prefs);
    }

    /**
     * Returns false and writes nothing when Global.diffPrefs reports no differences. Otherwise it
     * clears profile.isNew and rewrites account.useTunnelStr as "1" or "0" from the boolean, so
     * the string form that provisioning uses stays in step with the edited flag.
     */
    public boolean FromEdited(SharedPreferences prefs) {
        if (Global.diffPrefs(m_prefs, prefs).isEmpty()) {
            return false;
        }

        Global.copyPrefs(prefs, m_prefs);
        SharedPreferences.Editor e = m_prefs.edit();
        e.putBoolean("profile.isNew", false);
        e.putString("account.useTunnelStr", m_prefs.getBoolean("account.useTunnel", false) ? "1" : "0");
        e.commit();
        return true;
    }

    /**
     * An active profile first asks the controller to unsubscribe the current push subscription for
     * the current line. The profile then leaves the registry and the saved key list under the
     * class lock, and its preference file is removed last. No other profile is activated.
     */
    public void Delete() {
        if (isActive()) {
            Log.w(TAG, "Delete active profile " + m_key);

            PushSubscription subscription = Biz.Instance.getPushSubscription();
            if (subscription != null) {
                MyPhoneController.Instance.requestPushUnsubscribe(Biz.Instance.getCurLine(), subscription);
            }
        } else {
            Log.w(TAG, "Delete profile " + m_key);
        }

        synchronized (Profile.class) {
            m_sProfiles.remove(m_key);
            _saveProfileKeys();
        }

        _deletePrefs();
    }

    public String getExtension() {
        return m_prefs.getString("account.user", "");
    }

    /**
     * Falls back from profile.name to account.displayName and then to a resource string, so the
     * result is never empty when that resource is not empty.
     */
    public String getName() {
        String profileName = m_prefs.getString("profile.name", "");
        if (StringUtils.isValid(profileName)) {
            return profileName;
        }

        String accountName = m_prefs.getString("account.displayName", "");
        if (StringUtils.isValid(accountName)) {
            return accountName;
        }

        return App.Instance.getString(R.string.profile_no_name);
    }

    public String getGUID() {
        return m_prefs.getString("account.extGuid", "");
    }

    public String getExternalServer() {
        return getServer(true);
    }

    public String getServer(boolean useExternalServer) {
        return m_prefs.getString(useExternalServer ? "account.serverExt" : "account.server", "");
    }

    public String getPassword() {
        return m_prefs.getString("account.pass", "");
    }

    /**
     * Maps "1" to 1 and "2" to 2. "0", a missing value or any unknown string gives 0.
     */
    private int _getSipTransport() {
        final String sipTransport = m_prefs.getString("account.sipTransport", "0");
        int sipTransportNum = 0;
        switch (sipTransport) {
            case "1":
                sipTransportNum = 1;
                break;
            case "2":
                sipTransportNum = 2;
                break;
        }
        return sipTransportNum;
    }

    /**
     * The tunnel is never used together with TLS transport ("2"), even when account.useTunnel is
     * set.
     */
    public boolean useTunnel() {
        return !useTls() && m_prefs.getBoolean("account.useTunnel", false);
    }

    public boolean useTls() {
        return "2".equals(m_prefs.getString("account.sipTransport", "0"));
    }

    public boolean useStun() {
        return m_prefs.getBoolean("account.useStun", false);
    }

    public String getStunServer() {
        if (G.D) Log.d(TAG, "in getStunServer()");
        String stunServer = m_prefs.getString("account.stunServer", "");
        // A value without a dot is treated as no server, so "name:3478" becomes empty while a
        // dotted host with a port is kept.
        if (stunServer.indexOf('.') < 0) {
            stunServer = "";
        }
        return stunServer;
    }

    public String getCurrentStunServer(boolean useTunnel) {
        if (G.D) Log.d(TAG, "in getCurrentStunServer useExt = " + useTunnel);
        String curStunServer = "";
        // A STUN server is returned only when the argument is true, no tunnel is in use and
        // account.useStun is set; otherwise the result is an empty string.
        if (useTunnel && !useTunnel() && useStun()) {
            curStunServer = getStunServer();
        }
        return curStunServer;
    }

    public String getProvLinkInternal() {
        return m_prefs.getString("profile.provLink", null);
    }

    public String getProvLinkExternal() {
        String provLinkExternal = m_prefs.getString("profile.provLinkExternal", null);
        if(G.D)Log.d(TAG, "getProvLinkExternal: got from profile: " + provLinkExternal);
        if (StringUtils.isValid(provLinkExternal)) {
            return provLinkExternal;
        }
        String provLinkInternal = getProvLinkInternal();
        if(G.D)Log.d(TAG, "getProvLinkExternal: got from profile internal: " + provLinkInternal);
        if (!StringUtils.isValid(provLinkInternal)) {
            return null;
        }

        String serverExt = getExternalServer();
        if(G.D)Log.d(TAG, "getProvLinkExternal: trying to forge prov link, serverExt = " + serverExt);
        if (!StringUtils.isValid(serverExt)) {
            return null;
        }

        int addressStartPos = provLinkInternal.indexOf("//");
        if (addressStartPos < 0) {
            return null;
        }
        addressStartPos += 2;

        int nextSlashPos = provLinkInternal.indexOf("/", addressStartPos);
        if (nextSlashPos < 0) {
            nextSlashPos = provLinkInternal.length();
        }

        // The search starts after "//", so the scheme's colon is skipped; a colon found only after
        // the first slash loses to the slash in the Math.min below.
        int colonPos = provLinkInternal.indexOf(":", addressStartPos);
        int addressEndPos = nextSlashPos;
        if (colonPos >= 0) {
            addressEndPos = Math.min(addressEndPos, colonPos);
        }

        Log.v(TAG, "getProvLinkExternal: addressStartPos = " + addressStartPos + ", nextSlashPos = " + nextSlashPos + ", colonPos = " + colonPos + ", addressEndPos = " + addressEndPos);
        if (addressEndPos < addressStartPos) {
            return null;
        }

        provLinkExternal = provLinkInternal.substring(0, addressStartPos) + serverExt + provLinkInternal.substring(addressEndPos);
        if(G.D)Log.d(TAG, "getProvLinkExternal: forged prov link: " + provLinkExternal);
        return provLinkExternal;
    }

    /**
     * True when the external link can be derived, even if only an internal link is stored.
     */
    public boolean hasProvLink() {
        return StringUtils.isValid(getProvLinkInternal()) || StringUtils.isValid(getProvLinkExternal());
    }

    /**
     * Returns null when the selected server is empty. It synchronizes on the instance, the same
     * monitor updateProfile uses, so a config is not built from half-applied provisioning.
     */
    public synchronized LineCfg makeLineCfg(boolean isExternal, String regId) {
        final boolean tunnelEnabled = isExternal && useTunnel();
        final String server = getServer(isExternal);
        if (!StringUtils.isValid(server)) {
            return null;
        }

        // Stays 0 when the port is missing or fails to parse (the exception is logged), and the
        // cfg then falls back to 5060.
        int port = 0;
        try {
            final String portStr = m_prefs.getString("account.serverPort", "");
            if (StringUtils.isValid(portStr)) {
                port = Integer.parseInt(portStr);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing server port: ", e);
        }

        LineCfg cfg = new LineCfg();
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled: a"b\ becomes a\"b\\.
        cfg.displayName = m_prefs.getString("account.displayName", "").replace("\\", "\\\\").replace("\"", "\\\"");
        cfg.user = m_prefs.getString("account.user", "");
        cfg.authUser = m_prefs.getString("account.authId", "");
        cfg.authPassword = getPassword();
        cfg.domain = server;
        cfg.port = port != 0 ? port : 5060;
        cfg.userAgent = "";
        cfg.useLocalIP = true;
        cfg.proxyAddr = m_prefs.getString("account.proxy", "");
        cfg.stunAddr = "";
        cfg.maxRegistrationTime = Integer.parseInt(m_context.getString(R.string.default_reg_timeout));
        cfg.keepAliveInterval = Integer.parseInt(m_context.getString(R.string.default_keep_alive_interval));
        cfg.allowContactRewrite = m_prefs.getBoolean("account.natEnabled", true);
        cfg.authByPassword = false;
        cfg.dtmfType = getDtmfType();
        // srtpMode 1 gives rtpMode 15, 2 gives 5, and any other value gives 10.
        switch (StringUtils.safeParseInt(m_prefs.getString("account.srtpMode", "0"), 0)) {
            case 1:
                cfg.rtpMode = 15;
                break;
            case 2:
                cfg.rtpMode = 5;
                break;
            default:
                cfg.rtpMode = 10;
                break;
        }
        cfg.codecs = Profile._getCodecIds(m_prefs);

        // Migrate the legacy useTcp flag to sipTransport
        if (m_prefs.contains("account.useTcp")) {
            SharedPreferences.Editor e = m_prefs.edit();
            e.putString("account.sipTransport", m_prefs.getBoolean("account.useTcp", false) ? "1" : "0");
            e.remove("account.useTcp");
            e.commit();
        }

        // Read only after the migration above, so a legacy useTcp=true takes effect here as
        // transport 1.
        cfg.sipTransport = _getSipTransport();
        cfg.registrationToken = Profile.calcRegToken(regId);
        cfg.profileId = Profile.calcShortKey(getKey());
        cfg.resolveSrvRecord = false;

        // Tunnel fields are set only for an external line with the tunnel enabled; the tunnel
        // address is the same server used as the domain.
        if(tunnelEnabled) {
            cfg.tunnelAddress = getServer(isExternal);
            cfg.tunnelPort = StringUtils.safeParseInt(m_prefs.getString("account.tunnelRemPort", "0"), 0);
            cfg.tunnelPassword = m_prefs.getString("account.tunnelPass", "");
        }

        cfg.isExternal = isExternal;

        Log.i(TAG, "initLine with cfg: " + cfg);
        return cfg;
    }

    /**
     * The argument's text is parsed as the XML document itself, not opened as a file. An invalid
     * argument throws IOException before anything is written. Returns true only after new values
     * are committed.
     */
    public boolean updateProfile(String provPath) throws IOException, ParserConfigurationException, SAXException {
        synchronized(Profile.this) {
            if (!StringUtils.isValid(provPath)) {
                throw new IOException();
            }

            final SharedPreferences.Editor editor = m_prefs.edit();

            final ProvHandler handler;

            // Get the XMLReader of the SAXParser we created
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();

            // Don't resolve external entities
            xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

            handler = new ProvHandler(editor);

            // Create a new ContentHandler and apply it to the XML-Reader
            xr.setContentHandler(handler);

            // getBytes uses the platform default charset, which must match what the XML prolog
            // declares.
            xr.parse(new InputSource(new ByteArrayInputStream(provPath.getBytes())));

            // With no Codec elements the collected list is empty, so a non-empty stored list is
            // replaced by "". Returning false here means neither the codecs nor any mapped value
            // differed, and the staged editor is dropped without a commit.
            if (!m_prefs.getString("account.codecs","").equals(handler.codecs.toString()))
                editor.putString("account.codecs", handler.codecs.toString());
            else if (!handler.hasChanges()) {
                return false;
            }
            // Committed before the derived values are built, because the lines below read the new
            // values back through m_prefs.
            editor.commit();

            final SharedPreferences.Editor editor2 = m_prefs.edit();

            String stunServer = "";

            // A provisioned StunServer, plus ":" and its port when one is given, is preferred. For
            // example, S and 3478 give "S:3478". Otherwise the external PBX address with the SIP
            // port is used, and when neither exists account.stunServer keeps its old value.
            String tmpStunServer = m_prefs.getString("profile.tmpStunServer", "");
            if (StringUtils.isValid(tmpStunServer)) {
                String tmpStunServerPort = m_prefs.getString("profile.tmpStunServerPort", "");
                stunServer = tmpStunServer + (StringUtils.isValid(tmpStunServerPort) ? (":" + tmpStunServerPort) : "");
                editor2.putString("account.stunServer", stunServer);
            } else {
                String serverExt = m_prefs.getString("account.serverExt", "");
                if (StringUtils.isValid(serverExt)) {
                    String serverPort = m_prefs.getString("account.serverPort", "");
                    stunServer = serverExt + (StringUtils.isValid(serverPort) ? (":" + serverPort) : "");
                    editor2.putString("account.stunServer", stunServer);
                }
            }

            // profile.name is overwritten on every changing provision, from the display name or
            // from "<user>@autoprov".
            String profileName = m_prefs.getString("account.displayName", null);
            if(!StringUtils.isValid(profileName)) {
                profileName = m_prefs.getString("account.user", "") + "@autoprov";
            }
            editor2.putString("profile.name", profileName);

            // Derived from the provisioned string so that useTunnel() and FromEdited work from the
            // boolean.
            editor2.putBoolean("account.useTunnel", m_prefs.getString("account.useTunnelStr", "0").equals("1"));

            if(G.D)Log.d(TAG, "updateProfile: profile is active now: " + isActive());
            editor2.commit();

            return true;
        }
    }

    /**
     * Uses the stored URL when valid; otherwise builds a plain-HTTP URL from the server for that
     * side. The SSL variant below does the same with https.
     */
    public String getMyPhoneUrl(boolean isExternal) {
        final String myPhoneUrlParam = isExternal ? "account.myphone_server_public_addr" : "account.myphone_server_local_addr";
        final String myPhoneUrl = m_prefs.getString(myPhoneUrlParam, null);
        if (StringUtils.isValid(myPhoneUrl)) {
            return StringUtils.validateUrl(myPhoneUrl);
        } else {
            return StringUtils.validateUrl("http://" + getServer(isExternal) + "/MyPhone/MPWebService.asmx");
        }
    }

    public String getMyPhoneSslUrl(boolean isExternal) {
        final String myPhoneSslUrlParam = isExternal ? "account.myphone_server_public_ssl_addr" : "account.myphone_server_local_ssl_addr";
        final String myPhoneSslUrl = m_prefs.getString(myPhoneSslUrlParam, null);
        if (StringUtils.isValid(myPhoneSslUrl)) {
            return StringUtils.validateUrl(myPhoneSslUrl);
        } else {
            return StringUtils.validateUrl("https://" + getServer(isExternal) + "/MyPhone/MPWebService.asmx");
        }
    }

    /**
     * Returns the first active profile in HashMap order; loadProfiles leaves at most one flagged.
     */
    public static synchronized Profile findActiveProfile() {
        for (Profile profile : m_sProfiles.values()) {
            if (profile.isActive()) {
                return profile;
            }
        }

        return null;
    }

    /**
     * Push is unsubscribed and the previous flag cleared before the new profile is flagged, and
     * both flags are committed before Biz is told. When the profile was already active,
     * prevActiveProfile is the same object, so the first notification fires for it and the second
     * is skipped.
     */
    public static void activateProfile(Profile profile) {
        Log.w(TAG, "activateProfile " + profile.getKey() + " of extension " + profile.getExtension());

        final Profile prevActiveProfile = findActiveProfile();

        if (prevActiveProfile != null && prevActiveProfile != profile) {
            PushSubscription subscription = Biz.Instance.getPushSubscription();
            if (subscription != null) {
                MyPhoneController.Instance.requestPushUnsubscribe(Biz.Instance.getCurLine(), subscription);
            }

            prevActiveProfile.setActive(false);
        }

        final boolean wasActive = profile.isActive();
        profile.setActive(true);

        if(G.D)Log.d(TAG, "activating profile " + profile.getKey() + ", prev active profile: " + ((prevActiveProfile != null) ? prevActiveProfile.getKey() : null) + ", was active: " + wasActive + ", now active: " + profile.isActive());

        if (prevActiveProfile != null) {
            Biz.Instance.onProfileChanged(prevActiveProfile);
        }

        if (!wasActive) {
            Biz.Instance.onProfileChanged(profile);
        }
    }

    public static void deactivateProfile(Profile profile) {
        Log.w(TAG, "deactivateProfile " + profile.getKey() + " of extension " + profile.getExtension());

        // Does nothing for a profile that is not active; otherwise push is unsubscribed before the
        // flag is cleared and Biz is notified.
        if (profile.isActive()) {
            PushSubscription subscription = Biz.Instance.getPushSubscription();
            if (subscription != null) {
                MyPhoneController.Instance.requestPushUnsubscribe(Biz.Instance.getCurLine(), subscription);
            }

            profile.setActive(false);
            Biz.Instance.onProfileChanged(profile);
        }
    }

    public static String getActiveExtension() {
        final Profile profile = findActiveProfile();
        return profile != null ? profile.getExtension() : "";
    }

    public boolean isActive() {
        return m_prefs.getBoolean("profile.isActive", false);
    }

    private void setActive(boolean active) {
        setActive(active, true);
    }

    /**
     * Commits synchronously, so isActive() and findActiveProfile() see the new value as soon as
     * this returns.
     */
    private void setActive(boolean active, boolean reportToBiz) {
        if (G.D) Log.d(TAG, "Profile setActive " + active + ": " + m_key + " with callback " + reportToBiz);
        SharedPreferences.Editor e = m_prefs.edit();
        e.putBoolean("profile.isActive", active);
        e.commit();
    }

    public void saveChatsInfo(MyPhoneState myPhoneState) {
        boolean lastChatMessagesChanged = false;

        for (ChatInfo chatInfo : myPhoneState.getChats().values()) {
            // The non-short-circuit |= visits every chat, and the map is saved once at the end.
            lastChatMessagesChanged |= _updateChatInfo(chatInfo);
        }

        if (lastChatMessagesChanged) {
            _saveLastChatMessages();
        }
    }

    public void saveChatInfo(ChatInfo chatInfo) {
        if (_updateChatInfo(chatInfo)) {
            _saveLastChatMessages();
        }
    }

    /**
     * Keys are normalized by removing the active extension from the chat key. A new entry starts
     * with an empty recipient. Returns true when the map was just loaded or created, an entry was
     * added, or the unread count differed.
     */
    private boolean _updateChatInfo(ChatInfo chatInfo) {
        final String activeExtension = Profile.getActiveExtension();

        boolean lastChatMessageChanged = _ensureLastChatMessagesCreated();

        final String chatKey = MessageHelpers.removeChatParticipant(chatInfo.getKey(), activeExtension);

        LastChatMessageInfo lastChatMessage = m_lastChatMessages.get(chatKey);
        if (lastChatMessage == null) {
            lastChatMessage = new LastChatMessageInfo(ChatRecipient.newBuilder().setExtNumber("").build());
            m_lastChatMessages.put(chatKey, lastChatMessage);

            lastChatMessageChanged = true;
        }

        if (chatInfo.getNumUnreadMessages() != lastChatMessage.numUnreadMessages) {
            lastChatMessage.numUnreadMessages = chatInfo.getNumUnreadMessages();

            if(G.D) Log.d(TAG, "Updating numUnreadMessages for chat " + chatKey + " to " + lastChatMessage.numUnreadMessages);

            lastChatMessageChanged = true;
        }
        return lastChatMessageChanged;
    }

    /**
     * Scratch set used only within addChatMessages and cleared at its end.
     */
    private Set<Integer> m_tmpArrivedMsgIds = new HashSet<>();
    /**
     * Only chats whose last message id arrived in this response are touched. The preview keeps the
     * first 50 characters, so a 120-character message is stored as its first 50.
     */
    public void addChatMessages(MyPhoneState state, ResponseMyMessages response) {
        final String activeExtension = Profile.getActiveExtension();

        boolean hasChanges = _ensureLastChatMessagesCreated();

        for (ChatMessage incomingMessage : response.getMessagesList()) {
            m_tmpArrivedMsgIds.add(incomingMessage.getId());
        }

        for (ChatInfo chat : state.getChats().values()) {
            final List<ChatMessage> chatMessages = chat.getMessages();
            if (chatMessages.size() == 0) {
                continue;
            }
            final ChatMessage lastMessage = chatMessages.get(chatMessages.size() - 1);

            if (!m_tmpArrivedMsgIds.contains(lastMessage.getId())) {
                continue;
            }

            final String chatKey = MessageHelpers.removeChatParticipant(chat.getKey(), activeExtension);

            LastChatMessageInfo lastChatMessage = m_lastChatMessages.get(chatKey);
            if (lastChatMessage == null) {
                lastChatMessage = new LastChatMessageInfo(ChatRecipient.newBuilder().setExtNumber("").build());
                m_lastChatMessages.put(chatKey, lastChatMessage);

                hasChanges = true;
            }


            String messagePreviewText = lastMessage.getMessage().substring(0, Math.min(50, lastMessage.getMessage().length()));
            if (!messagePreviewText.equals(lastChatMessage.message)) {
                lastChatMessage.message = messagePreviewText;

                hasChanges = true;
            }

            if (0 != MessageHelpers.compareDateTime(lastMessage.getTime(), lastChatMessage.time)) {
                lastChatMessage.time = lastMessage.getTime();
                hasChanges = true;
            }

            // The id only moves forward, so a response with an older last message cannot lower it.
            if (lastMessage.getId() > lastChatMessage.lastMessageId) {
                if(G.D) Log.d(TAG, "Updating last message id for " + chatKey + " from " + lastChatMessage.lastMessageId + " to " + lastMessage.getId());
                lastChatMessage.lastMessageId = lastMessage.getId();

                hasChanges = true;
            }
        }

        m_tmpArrivedMsgIds.clear();

        if (hasChanges) {
            _saveLastChatMessages();
        }
    }

    /**
     * Returns false only when the map was already in memory. A missing value, bad Base64, a failed
     * deserialization or a non-map object all leave an empty map and return true, so callers save
     * on first use. The cast does not check the entry types.
     */
    private boolean _ensureLastChatMessagesCreated() {
        if(m_lastChatMessages != null) {
            return false;
        }

        String lastChatMessagesStr = m_prefs.getString("profile.lastChatMessages", null);

        if (!StringUtils.isValid(lastChatMessagesStr)) {
            m_lastChatMessages = new HashMap<>();
            return true;
        }

        try {
            byte [] data = Base64.decode(lastChatMessagesStr, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object deserialized = ois.readObject();
            if(!(deserialized instanceof Map)) {
                throw new Exception("Not a map of message infos inside");
            }

            m_lastChatMessages = (Map<String, LastChatMessageInfo>) deserialized;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Couldn't parse lastChatMessages = '" + lastChatMessagesStr + "' from profile: " + e);
            m_lastChatMessages = new HashMap<>();
        }

        return true;
    }

    /**
     * Writes the whole map with Java serialization and Base64 without line wraps. A failure is
     * logged and the stored string is left as it was.
     */
    private void _saveLastChatMessages() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(m_lastChatMessages);
            byte[] bos = baos.toByteArray();
            String lastChatMessagesStr = Base64.encodeToString(bos, 0, bos.length, Base64.NO_WRAP);

            SharedPreferences.Editor e = m_prefs.edit();
            e.putString("profile.lastChatMessages", lastChatMessagesStr);
            e.commit();
        } catch (Exception e) {
            Log.e(TAG, "Couldn't serialize lastChatMessages to profile: " + e);
        }
    }

    public LastChatMessageInfo getLastChatMessage(String key) {
        _ensureLastChatMessagesCreated();
        final String activeExtension = Profile.getActiveExtension();

        // May return null when the chat has no stored entry.
        return m_lastChatMessages.get(MessageHelpers.removeChatParticipant(key, activeExtension));
    }

    /**
     * Looks the key up as passed, without removing the active extension as getLastChatMessage
     * does, and saves only when an entry was removed.
     */
    public void removeLastChatMessage(String key) {
        _ensureLastChatMessagesCreated();

        if(m_lastChatMessages.containsKey(key)) {
            m_lastChatMessages.remove(key);
            _saveLastChatMessages();
        }
    }

    /**
     * Stored inside the serialized map, so changing its fields changes whether previously saved
     * strings can be read back.
     */
    public static class LastChatMessageInfo implements Serializable {
        /**
         * Used only for DEFAULT_INSTANCE; the public constructor leaves message null until
         * addChatMessages sets a preview.
         */
        private LastChatMessageInfo() {
            message = "";
        }

        public LastChatMessageInfo(ChatRecipientOrBuilder recipient) {
            partyExtNumber = recipient.getExtNumber();
            partyBridgeNumber = recipient.getBridgeNumber();
            partyName = recipient.getName();
        }

        public String message;
        public DateTime time = DateTime.getDefaultInstance();
        public String partyExtNumber;
        public String partyBridgeNumber;
        public String partyName;
        /**
         * -1 means no message seen yet, so the first id above -1 is taken at the comparison in
         * addChatMessages.
         */
        public int lastMessageId = -1;
        public int lastNotifiedMessageId = -1;
        public int numUnreadMessages = 0;

        public static final LastChatMessageInfo DEFAULT_INSTANCE = new LastChatMessageInfo();
    }

    public Set<String> getBlockedChatUsers() {
        final Set<String> result = new HashSet<>();
        // An empty preference splits into one empty piece, which is dropped, giving an empty set.
        for (String user : m_prefs.getString("profile.blockedChatUsers", "").split(",")) {
            if (StringUtils.isValid(user)) {
                result.add(user);
            }
        }

        return result;
    }

    /**
     * This tests the comma-joined list for the user as a whole entry.
     */
    public boolean isChatUserBlocked(String user) {
        final String blockedChatUsers = m_prefs.getString("profile.blockedChatUsers", "");
        // With "a,bc" stored, user "b" passes none of the four tests, while "bc" passes endsWith.
        return blockedChatUsers.equals(user)
                || blockedChatUsers.endsWith("," + user)
                || blockedChatUsers.startsWith(user + ",")
                || blockedChatUsers.contains("," + user + ",");
    }

    public void setBlockedChatUsers(Set<String> users) {
        SharedPreferences.Editor e = m_prefs.edit();
        // Written as one comma-joined string, the format that the two readers above parse.
        e.putString("profile.blockedChatUsers", StringUtils.join(users, ","));
        e.commit();
    }

    public String getConferenceGateway() {
        return m_prefs.getString("profile.confGateway", "");
    }

    /**
     * Kept only in memory, so each new instance starts again at -1.
     */
    private int m_lastLoadedMissedCallId = -1;
    public int getLastLoadedMissedCallId() {
        return m_lastLoadedMissedCallId;
    }
    public void setLastLoadedMissedCallId(int lastLoadedMissedCallId) {
        m_lastLoadedMissedCallId = lastLoadedMissedCallId;
    }
    public void setConferenceGateway(String confGateway) {
        SharedPreferences.Editor e = m_prefs.edit();
        e.putString("profile.confGateway", confGateway);
        e.commit();
    }

    public void setLineWasRegistered(boolean wasRegistered) {
        SharedPreferences.Editor e = m_prefs.edit();
        e.putBoolean("profile.lineWasRegistered", wasRegistered);
        e.commit();
    }

    public boolean getLineWasRegistered() {
        return m_prefs.getBoolean("profile.lineWasRegistered", false);
    }

    public int getDtmfType() {
        // The stored value, or the resource default, must be numeric, because Integer.parseInt
        // throws NumberFormatException otherwise; provisioning stores "1", "2" or "4".
        return Integer.parseInt(m_prefs.getString("account.dtmfMethod", m_context.getString(R.string.default_dtmf_method)));
    }
}
