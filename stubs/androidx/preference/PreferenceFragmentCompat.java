// Stand-in for androidx.preference.PreferenceFragmentCompat (AndroidX preference, served only from
// Google's repository): a fragment that builds a PreferenceScreen in onCreatePreferences and shows its
// visible preferences as rows of a RecyclerView.
package androidx.preference;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class PreferenceFragmentCompat extends Fragment {
    public static final String ARG_PREFERENCE_ROOT = "androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT";

    private PreferenceManager preferenceManager;
    private RecyclerView list;
    private final Rows rows = new Rows();
    private Drawable divider;
    private int dividerHeight = -1;

    private static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    private final class Rows extends RecyclerView.Adapter<RowHolder> {
        final List<Preference> items = new ArrayList<>();

        void refresh() {
            items.clear();
            PreferenceScreen screen = getPreferenceScreen();
            if (screen != null) screen.collectVisible(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(items.get(viewType).onCreateView(parent));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            items.get(position).onBindView(holder.itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private final class Divider extends RecyclerView.ItemDecoration {
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (divider == null) return;
            int height = dividerHeight >= 0 ? dividerHeight : divider.getIntrinsicHeight();
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                View child = parent.getChildAt(i);
                int top = child.getBottom() - parent.getScrollY();
                divider.setBounds(0, top, parent.getWidth(), top + height);
                divider.draw(c);
            }
        }
    }

    public PreferenceFragmentCompat() {
        super();
    }

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(requireContext());
        preferenceManager.fragment = this;
        Bundle args = getArguments();
        onCreatePreferences(savedInstanceState, args == null ? null : args.getString(ARG_PREFERENCE_ROOT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setId(android.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.addItemDecoration(new Divider());
        list.setAdapter(rows);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rows.refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        list = null;
    }

    public final RecyclerView getListView() {
        return list;
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceManager == null ? null : preferenceManager.getPreferenceScreen();
    }

    public void setPreferenceScreen(PreferenceScreen screen) {
        preferenceManager.setPreferences(screen);
    }

    public void addPreferencesFromResource(int preferencesResId) {
        PreferenceScreen screen = getPreferenceScreen();
        setPreferenceScreen(preferenceManager.inflateFromResource(requireContext(), preferencesResId, screen));
    }

    public void setPreferencesFromResource(int preferencesResId, String key) {
        PreferenceScreen xmlRoot = preferenceManager.inflateFromResource(requireContext(), preferencesResId, null);
        PreferenceScreen root = xmlRoot;
        if (key != null) {
            Preference found = xmlRoot.findPreference(key);
            if (!(found instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + key + " is not a PreferenceScreen");
            }
            root = (PreferenceScreen) found;
        }
        setPreferenceScreen(root);
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        return preferenceManager == null ? null : (T) preferenceManager.findPreference(key);
    }

    public boolean onPreferenceTreeClick(Preference preference) {
        return false;
    }

    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof DialogPreference) {
            ((DialogPreference) preference).showDialog();
        } else {
            throw new IllegalArgumentException("Cannot display dialog for an unknown Preference type: "
                    + preference.getClass().getSimpleName());
        }
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
        if (list != null) list.invalidate();
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
        if (list != null) list.invalidate();
    }

    void onPreferencesChanged() {
        if (list != null) rows.refresh();
    }
}
