/*
 * Shows the settings screen as a view that hosts a preference fragment inside the activity's
 * R.id.fr_content, always under FRAGMENT_TAG in the activity's support FragmentManager. onStart
 * creates or re-adds that fragment, rooted at the key given through setParam when one is pending,
 * and clears the key once used. On back press and tab exit, a first fragment that carries
 * arguments is treated as an opened sub-screen: its prefs are saved and it is replaced by a root
 * instance. onStop dismisses every dialog fragment. onActivityResult stores a picked ringtone in
 * shared prefs and copies them into the global prefs.
 */
package com.telvafen.syronor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import android.view.View;

import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;
import com.telvafen.widget.CustomLinearLayout;

import java.util.List;

public class SettingsFragment extends TcxFragment {
	private static final String TAG = Global.tag("SettingsFragment");
	/**
	 * Tag used to add the embedded preference fragment and to find it again in onStart and
	 * onSaveInstanceState.
	 */
	public static final String FRAGMENT_TAG = "tcx_preference_fragment";

	/**
	 * onActivityResult handles only results that carry this request code.
	 */
	static final int REQUEST_RINGTONE = 12633;  // we define the constants for each request


	public SettingsFragment(Context context) {
		super(context);
		if (G.D) Log.d(TAG, "new settings fragment " + this);

		// The layout is attached to this view, so it must be inflated before the findViewById
		// calls below can find its children.
		getActivity().getLayoutInflater().inflate(R.layout.fragment_settings, this, true);
		setBackgroundResource(Global.isWhiteTheme() ? R.drawable.very_very_light_grey : R.drawable.black);
		final View view1 = findViewById(R.id.layout_main);
		final SettingsFragment f = this;

		CustomLinearLayout layout = (CustomLinearLayout) findViewById(R.id.layout_settings);
		// When the keyboard shows, the tabs are hidden and the main layout gets the keyboard-on
		// params, and the reverse happens when it hides; events are ignored while this view is not
		// on screen.
		layout.setSoftKeyboardStateListener(bKeyboardShown -> {
			if (!f.isShown()) return;
			f.getActivity().showTabs(!bKeyboardShown);
			view1.setLayoutParams(bKeyboardShown ? CustomLinearLayout.LP_KEYBOARD_ON : CustomLinearLayout.LP_KEYBOARD_OFF);
		});

	}

	@Override
	public void onTabSelected() {
	}

	@Override
	public void onTabExit() {
		// Runs only while this view is shown, so leaving the tab resets an open sub-screen and
		// saves its prefs first.
		List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
		if (!fragments.isEmpty() && fragments.get(0).getArguments() != null && isShown()) {
			((SettingsAndroidFragment) fragments.get(0)).savePrefs();
			_popBack();
		}
	}

	@Override
	public boolean onBackPressed() {
		List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
		// Returns true to consume the press only when a sub-screen was closed; false lets the
		// caller handle back.
		if (!fragments.isEmpty() && fragments.get(0).getArguments() != null) {
			((SettingsAndroidFragment) fragments.get(0)).savePrefs();
			_popBack();
			return true;
		}
		return false;
	}

	/**
	 * Swaps in an instance with no arguments, which is the root screen, under the same tag;
	 * commitNow applies it before this method returns.
	 */
	private void _popBack() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fr_content, new SettingsAndroidFragment(), FRAGMENT_TAG);
		ft.commitNow();
		fm.executePendingTransactions();
	}

	/**
	 * Walks child managers depth first; dismissAllowingStateLoss is used because this runs from
	 * onStop, possibly after state was saved.
	 */
	private void dismissAllDialogs(FragmentManager fm) {
		List<Fragment> fragmentLst = fm.getFragments();
		if (fragmentLst == null) return;
		for (Fragment fragment : fragmentLst) {
			if (fragment instanceof DialogFragment) ((DialogFragment) fragment).dismissAllowingStateLoss();
			FragmentManager childFM = fragment.getChildFragmentManager();
			if (childFM != null)  dismissAllDialogs(childFM);
		}
	}

	@Override
	public void onStart() {

		FragmentManager fm = getActivity().getSupportFragmentManager();
		Fragment fr = fm.findFragmentByTag(FRAGMENT_TAG);

		// First start: adds the root screen, or a screen rooted at the pending parameter, which is
		// then cleared so later starts do not reopen it.
		if (fr == null) {
			fr = new SettingsAndroidFragment();
			if (StringUtils.isValid(m_fragmentParam)) {
				fr = new SettingsAndroidFragment();
				Bundle args = new Bundle();
				args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, m_fragmentParam);
				fr.setArguments(args);
				m_fragmentParam = null;
			}

			fm.beginTransaction().replace(R.id.fr_content, fr, FRAGMENT_TAG).commitNow();
			fm.executePendingTransactions();

		} else if (!fr.isVisible()) {
			fm.beginTransaction().remove(fr).commitNow();

			if (StringUtils.isValid(m_fragmentParam)) {
				fr = new SettingsAndroidFragment();
				Bundle args = new Bundle();
				args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, m_fragmentParam);
				fr.setArguments(args);
				m_fragmentParam = null;
			}

			fm.beginTransaction().replace(R.id.fr_content, fr, FRAGMENT_TAG).commitNow();
			fm.executePendingTransactions();
		}

		// super runs only after the embedded fragment is in place.
		super.onStart();
	}

	@Override
	public void onStop() {
		dismissAllDialogs(getActivity().getSupportFragmentManager());
		super.onStop();
	}


	/**
	 * Called from activity onSaveInstanceState, we have to save the currently opened view, so we restore it later
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		FragmentManager fm = getActivity().getSupportFragmentManager();
		Fragment fr = null;

		// The fragment under FRAGMENT_TAG is taken as the open screen; its root key is
		// saved, with an empty string when it has no root.
		if (!fm.getFragments().isEmpty()) {
			fr = fm.findFragmentByTag(FRAGMENT_TAG);
			if (fr != null && fr.getArguments() != null) {
				outState.putString("cx_settings_fragment_root",
						fr.getArguments().getString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, ""));
			}
		}
	}

	/**
	 * commit writes synchronously, so the whole set of shared prefs, including the new value, is
	 * copied to the global prefs afterwards.
	 */
	private void setRingtonPreferenceValue(String value) {
		SharedPreferences sharedPrefs = Global.getSharedPrefs(getActivity());
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("settings.ringtone", value);
		editor.commit();

		Global.copyPrefs(sharedPrefs, Global.getGlobalPrefs(getActivity()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or foreign results leave the stored ringtone unchanged; a null picked URI is
		// stored as an empty string.
		if (requestCode == REQUEST_RINGTONE && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Uri ringtoneUri = (Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				setRingtonPreferenceValue(ringtoneUri != null ? ringtoneUri.toString() : "");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onMyChatPartiesUpdated(Line sipline) {
	}

	public void onExtensionsUpdated(Line sipline) {
	}

	public void onAndroidContactsUpdated(List<AndroidContactInfo> contactInfos) {

	}
}
