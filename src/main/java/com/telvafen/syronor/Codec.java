/*
 * Keeps the ordered list of audio codecs for the account. Defaults come from a built-in table, and
 * the user's order and enabled flags are stored in shared preferences as a single string. The set
 * of codecs the native engine supports is fetched once from BizInterface and cached.
 * LoadCodecsFromPrefs returns the saved entries first and then every supported default that was
 * not saved, SaveCodecsToPrefs writes a list back in the same format, and getSupportedCodecs
 * builds a shared default list.
 */
package com.telvafen.syronor;

import android.content.SharedPreferences;

import com.telvafen.syronor.util.StringUtils;
import com.telvafen.vce.BizInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Codec {
    /**
     * Default order and default enabled state of each known codec. Both mappings below are built
     * from this table, so it must stay declared before them for static initialization.
     */
    private static final CodecDescr[] DEF_CODECS = new CodecDescr[] {
            new CodecDescr("opus/48000/2", "Opus", false),
            new CodecDescr("G729/8000/1", "G.729", false),
            new CodecDescr("GSM/8000/1", "GSM", false),
            new CodecDescr("PCMA/8000/1", "PCMA", false),
            new CodecDescr("PCMU/8000/1", "PCMU", false),
            new CodecDescr("G722/16000/1", "G.722", false),
            new CodecDescr("speex/8000/1", "Speex", false),
            new CodecDescr("iLBC/8000/1", "iLBC", false),
    };

    private static Map<String, String> m_sIdMapping = InitIdMapping();
    private static Map<String, String> m_sTitleMapping = InitTitleMapping();

    private static Set<String> m_sAllCodecIds = null;
    private static List<Codec> m_sSupportedCodecs = new ArrayList<Codec>();

    private String id;
    private String title;
    private String summary;
    private boolean m_enabled = true;

    public Codec(String id, String title) {
        this(id, title, "");
    }

    public Codec(String id, String title, String summary) {
        this.id = id;
        this.title = title;
        this.summary = summary;
    }

    /**
     * Each codec is reachable by its full id and by the part before the first slash, both
     * lowercased, e.g. "opus/48000/2" and "opus" both map to "opus/48000/2". Every id needs a
     * slash, or substring throws.
     */
    private static Map<String, String> InitIdMapping() {
        Map<String, String> mapping = new HashMap<String, String>();

        for (CodecDescr codec : DEF_CODECS) {
            mapping.put(codec.Id.toLowerCase(), codec.Id);
            mapping.put(codec.Id.substring(0, codec.Id.indexOf('/')).toLowerCase(), codec.Id);
        }

        return mapping;
    }

    private static Map<String, String> InitTitleMapping() {
        Map<String, String> mapping = new HashMap<String, String>();

        for (CodecDescr codec : DEF_CODECS)
            mapping.put(codec.Id, codec.Name);

        return mapping;
    }

    /**
     * The saved format is "id,enabled" pairs joined by ';'. For "g729,true;PCMU/8000/1,false" the
     * result starts with G.729 enabled and PCMU disabled, followed by the other supported defaults
     * with their default flags. Malformed pairs and unknown ids are skipped, and a null prefs
     * gives only the defaults.
     */
    public static List<Codec> LoadCodecsFromPrefs(SharedPreferences prefs) {
        ArrayList<Codec> codecs = new ArrayList<Codec>();
        Set<String> userCodecs = new HashSet<String>();

        if (prefs != null) {
            String codecPrefs = prefs.getString("account.codecs", "");

            if (G.D)
                Log.d("3CXPhone", "Loading codecs: " + codecPrefs);

            String[] codecPrefsArray = (codecPrefs != null) ? codecPrefs.split(";")
                                                            : new String[0];

            for (String codecPref : codecPrefsArray) {
                if (!StringUtils.isValid(codecPref))
                    continue;

                String[] idEnabledPair = codecPref.split(",");

                if (idEnabledPair.length != 2)
                    continue;

                String id = m_sIdMapping.get(idEnabledPair[0].toLowerCase());

                if (id == null)
                    continue;

                // Saved ids are not checked against the supported set, and an id saved twice is
                // added twice; parseBoolean makes any text except "true" mean disabled.
                add(codecs, id, Boolean.parseBoolean(idEnabledPair[1]));
                userCodecs.add(id);
            }
        }

        Set<String> supportedCodecIds = _getAllCodecIds();

        for (CodecDescr codec : DEF_CODECS) {
            if (!userCodecs.contains(codec.Id)) {
                if (supportedCodecIds.contains(codec.Id))
                    add(codecs, codec.Id, codec.Enabled);
            }
        }

        return codecs;
    }

    /**
     * Writes full ids in list order, and commit saves synchronously. An empty list writes an empty
     * string, which loads back as the defaults only.
     */
    public static void SaveCodecsToPrefs(List<Codec> codecs, SharedPreferences prefs) {
        String data = "";
        boolean first = true;

        for (Codec codec : codecs) {
            if (!first)
                data += ";";

            first = false;
            data += codec.getId() + "," + codec.isEnabled();
        }

        Log.i("3CXPhone", "Saving codecs: " + data);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("account.codecs", data);
        editor.commit();
    }

    /**
     * Queried from the engine once and cached for the lifetime of the process.
     */
    private static Set<String> _getAllCodecIds() {
        if (m_sAllCodecIds == null)
            m_sAllCodecIds = new HashSet<String>(Arrays.asList(BizInterface.getSupportedCodecs()));

        return m_sAllCodecIds;
    }

    /**
     * Creates a codec titled from the default table, or titled with its id when the id is unknown,
     * then appends it to the given list and returns it.
     */
    public static Codec add(List<Codec> codecs, String id, boolean enabled) {
        String title = m_sTitleMapping.get(id);

        if (title == null)
            title = id;

        Codec codec = new Codec(id, title);
        codec.setEnabled(enabled);
        codecs.add(codec);
        return codec;
    }

    /**
     * Built once into the static list and returned as that same instance, so all callers share it;
     * later calls return it without checking the engine again.
     */
    public static List<Codec> getSupportedCodecs() {
        if (m_sSupportedCodecs.isEmpty()) {
            Set<String> allCodecIds = _getAllCodecIds();
            String str = "";

            for (String codecId : allCodecIds)
                str += codecId + ", ";

            Log.i("3CXPhone", "******* All supported codecs: " + str);

            for (CodecDescr codec : DEF_CODECS) {
                if (allCodecIds.contains(codec.Id))
                    add(m_sSupportedCodecs, codec.Id, codec.Enabled);
            }
        }

        return m_sSupportedCodecs;
    }

    public String getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    private static class CodecDescr {
        public String Id;
        public String Name;
        public boolean Enabled;

        public CodecDescr(String id, String name, boolean enabled) {
            Id = id;
            Name = name;
            Enabled = enabled;
        }
    }
}
