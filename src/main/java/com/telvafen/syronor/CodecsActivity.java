/*
 * Settings screen listing the account's codecs with a checkbox each. Tapping a row flips its
 * enabled flag and dragging a row reorders the list, and both changes are saved to shared
 * preferences at once through Codec. The list is a TouchListView whose drop callback moves items
 * in the adapter.
 */
package com.telvafen.syronor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.widget.TouchListView;

import java.util.List;

public class CodecsActivity extends CustomActivity {
    private static final String TAG = Global.tag("Codecs");

    private DesktopLaunchedChecker m_dlChecker = new DesktopLaunchedChecker(this, TAG);

    private CodecAdapter m_adapter;
    private TouchListView m_list;
    private SharedPreferences m_prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(Global.isWhiteTheme() ? R.style.MyThemeWhite : R.style.MyTheme);

        // When the checker returns false the screen is not built, so the list, the adapter and the
        // prefs stay unset.
        if (!m_dlChecker.launchDesktopIfNeeded())
            return;

        setContentView(R.layout.codecs);

        // m_prefs must be assigned before the adapter is created, because the adapter's field
        // initializer loads the codecs from it.
        m_prefs = Global.getSharedPrefs(this);
        m_adapter = new CodecAdapter();
        m_list = (TouchListView) findViewById(android.R.id.list);
        m_list.setAdapter(m_adapter);
        m_list.setSelectionAfterHeaderView();
        m_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, final View view, int pos, long ID) {
                // Reads the new state back from the checkbox, so the stored flag matches what the
                // row shows.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.active);
                checkBox.setChecked(!checkBox.isChecked());
                m_adapter.setEnabled(pos, checkBox.isChecked());
            }
        });
        m_list.setDropListener(new TouchListView.DropListener() {
            public void drop(int from, int to) {
                if (G.D)
                    Log.d(TAG, "drop: " + from + "/" + to);

                // Moves the item and saves the list; e.g. drop(0, 2) on [Opus, G.729, GSM] removes
                // Opus, leaving two items, then inserts it at index 2, giving [G.729, GSM, Opus].
                m_adapter.update(from, to);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached only while the activity is started, paired with the detach in onStop.
        Biz.Instance.getScreenManager().attachActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Biz.Instance.getScreenManager().detachActivity(this);
    }

    class CodecAdapter extends BaseAdapter {
        /**
         * Loaded once when the adapter is built; later changes are made on this list and written
         * back whole.
         */
        private List<Codec> m_codecs = Codec.LoadCodecsFromPrefs(m_prefs);

        public int getCount() {
            return m_codecs.size();
        }

        public Codec getItem(int i) {
            return i < m_codecs.size() ? m_codecs.get(i) : null;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int pos, View v, ViewGroup group) {
            // Any failure while filling the row, such as a null codec from getItem for an
            // out-of-range position, is logged, and the view is returned as it is.
            try {
                if (v == null) {
                    LayoutInflater inflater = getLayoutInflater();
                    v = inflater.inflate(R.layout.codec_item, group, false);
                }

                Codec codec = getItem(pos);
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.active);
                // Made non-focusable so taps reach the list's item click handler instead of the
                // checkbox.
                checkBox.setFocusable(false);
                // Row state comes from the Codec object, and the summary line below is hidden
                // whenever its text fails StringUtils.isValid.
                checkBox.setChecked(codec.isEnabled());
                ((TextView) v.findViewById(android.R.id.title)).setText(codec.getTitle());
                ((TextView) v.findViewById(android.R.id.summary)).setText(codec.getSummary());
                ((TextView) v.findViewById(android.R.id.summary)).setVisibility(!StringUtils.isValid(codec.getSummary()) ? View.GONE : View.VISIBLE);

                v.destroyDrawingCache();
            } catch (Exception e) {
                Log.e(TAG, "failed filling view", e);
            }

            return v;
        }

        /**
         * Changes only the flag at pos and saves the whole list without notifying, since the
         * clicked row already shows the new state.
         */
        void setEnabled(int pos, boolean arg) {
            Codec codec = m_codecs.get(pos);

            codec.setEnabled(arg);
            Codec.SaveCodecsToPrefs(m_codecs, m_prefs);
        }

        void update(int from, int to) {
            m_codecs.add(to, m_codecs.remove(from));
            Codec.SaveCodecsToPrefs(m_codecs, m_prefs);
            // A refresh is needed because the rows between from and to now show other codecs.
            notifyDataSetChanged();
        }
    }
}
