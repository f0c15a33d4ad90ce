/*
 * Shows the settings of one forwarding profile of the current line as a preference screen.
 * onCreate goes on only if the desktop check passes, the intent's profileKey matches the current
 * line, and fpId names one of the extension's profiles; otherwise it stops, finishing in the last
 * two cases. The preferences are then built by ForwardingRulePreferencesHelper. That helper
 * receives controller UI notifications between onStart and onStop, and dialogs registered through
 * this activity are closed on destroy.
 */
package com.telvafen.syronor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.proto.ForwardingProfile;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;

public class ForwardingRuleActivity extends CustomPreferenceActivity implements DialogHelper.DialogRegisterer {

	private static final String TAG = Global.tag("ForwardingRule");
	
	private DesktopLaunchedChecker m_dlChecker = new DesktopLaunchedChecker(this, TAG);
	private DialogHelper.DialogRegistererImpl m_dialogReg = new DialogHelper.DialogRegistererImpl();

	private ForwardingRulePreferencesHelper m_fwRuleHelper;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setTheme(Global.isWhiteTheme() ? R.style.MyThemeWhite : R.style.MyTheme);
		
		if (G.D) Log.d(TAG, "ForwardingRule onCreate");
		
		// When this returns false the activity stops setting up here, without building any
		// preferences.
		if (!m_dlChecker.launchDesktopIfNeeded())
			return;
		
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		
		String lineKey = intent.getStringExtra("profileKey");

		Line line = Biz.Instance.getCurLine();
		// The activity only edits profiles of the line that is current right now; a stale or
		// missing profileKey ends it.
		if (line == null || !line.getProfileKey().equals(lineKey)) {
			finish();
			return;
		}
		
		// A missing fpId gives -1, which is expected to match no profile; otherwise the first
		// profile with that id is used.
		int fpId = intent.getIntExtra("fpId", -1);
		MyExtensionInfo ei = MessageHelpers.getMyExtensionInfo(line);
		ForwardingProfile fp = null;
		for (ForwardingProfile p : ei.getMyProfiles().getItemsList()) {
			if (p.getId() == fpId) {
				fp = p;
				break;
			}
		}
		
		if (fp == null) {
			finish();
			return;
		}

		// Keeps the display on while this screen is attached to a window.
		getWindow().getDecorView().setKeepScreenOn(true);
			
		addPreferencesFromResource(R.xml.forwarding_rule);

		final PreferenceScreen root = getPreferenceScreen();
		
		if (G.D) Log.d(TAG, "root = " + root + ", is null: " + (root == null));

		m_fwRuleHelper = new ForwardingRulePreferencesHelper(this, 
				null, getPreferenceManager(), null);
		m_fwRuleHelper.addFpSettings(root, line, ei, fp);
		// The title comes from the root screen declared in the forwarding_rule XML.
		setTitle(root.getTitle());

	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
		
		if (G.D) Log.d(TAG, "ForwardingRule onDestroy");

		// Registered dialogs are closed only when the desktop check reports the desktop was
		// launched.
		if (!m_dlChecker.isDesktopLaunched())
			return;

		m_dialogReg.closeAllDialogs();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Attaching in onStart and detaching in onStop limits notifications and screen-manager
		// attachment to the visible period.
		MyPhoneController.Instance.addUiNotification(m_fwRuleHelper);
		Biz.Instance.getScreenManager().attachActivity(this);
	}
	
	@Override
	protected void onStop() {
		if (G.D) Log.d(TAG, "ForwardingRule onStop");
		super.onStop();
		MyPhoneController.Instance.removeUiNotification(m_fwRuleHelper);
		Biz.Instance.getScreenManager().detachActivity(this);
	}

	/* DialogHelper.DialogRegisterer implementation */
	
	@Override
	public void registerDialog(DialogInterface d) {
		m_dialogReg.registerDialog(d);
	}

	@Override
	public void unregisterDialog(DialogInterface d) {
		m_dialogReg.unregisterDialog(d);
	}

}
