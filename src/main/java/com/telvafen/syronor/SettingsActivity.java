/*
 * Shows the app's settings screen from a preference XML and hides or restores some top-level
 * entries depending on the current line's connection state, whether an active profile exists, and
 * network availability. Each top-level preference is stored by its title resource id in onCreate
 * so that _updatePrefVisibility can add back entries it removed earlier. Preferences are synced
 * with Global.copyPrefs on create, resume, pause and back. Changing a key in IMPORTANT_KEYS sets a
 * "settings.changed" flag, and pressing back then schedules an engine reinit. Configuration,
 * connection and network callbacks refresh visibility; every other callback does nothing.
 */
package com.telvafen.syronor;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.audio.Route;
import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection.ConnectionState;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RequestWelcomeEmail;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.myphone.RequestHelpers;
import com.telvafen.myphone.RequestHelpers.RequestListener;
import com.telvafen.syronor.DialogHelper.DialogRegisterer;
import com.telvafen.syronor.DialogHelper.DialogRegistererImpl;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.NetworkChecker;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class SettingsActivity
	extends CustomPreferenceActivity
	implements OnSharedPreferenceChangeListener,
	IMyPhoneUiNotification, DialogRegisterer, IUiNotification
{
	private static final String TAG = Global.tag("Settings");
	/**
	 * Filled once in onCreate with every top-level preference, keyed by title resource id, so
	 * preferences removed from the screen can be found and re-added. Two preferences with the same
	 * title would overwrite each other here. The TreeMap iterates in ascending id order.
	 */
	private TreeMap<Integer, Preference> m_prefs = new TreeMap<>();

	/**
	 * Keys whose change sets "settings.changed", which makes the back key schedule a reinit.
	 */
	private static final Set<String> IMPORTANT_KEYS = _getImportantKeys();
	/**
	 * Set to false only by a click on the ringtone preference. The next onPause then keeps the
	 * change listener registered and skips nothing else, and the next onResume skips re-copying
	 * and re-registering. onResume sets it back to true.
	 */
	private boolean m_shouldUnregisterPrefChangeListenerOnPause = true;
	private DesktopLaunchedChecker m_dlChecker = new DesktopLaunchedChecker(
		this, TAG);

	/**
	 * 14145 is the request code for ProfilesActivity. This screen closes only when that activity
	 * returns result code 2. Request 12123 passes its result through to this activity's caller and
	 * finishes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode) {
		case 12123:
			setResult(resultCode, data);
			finish();
			break;
		case 14145:
			if (resultCode != 2)
				break;
			finish();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void configurationChanged()
	{
		_updatePrefVisibility();
	}

	/**
	 * The call-engine callbacks from here through contactResolved are deliberate no-ops. This
	 * screen reacts only to configuration, connection and network changes.
	 */
	@Override
	public void registered(int callSlot, final String calledParty)
	{
	}

	@Override
	public void replaced(int callSlot)
	{
	}

	@Override
	public void unregistered(int callSlot, int reason)
	{
	}

	@Override
	public void registering(int callSlot)
	{
	}

	@Override
	public void newCall(int callSlot, ICall call)
	{
	}

	@Override
	public void callAnswered(int callSlot, ICall call)
	{
	}

	@Override
	public void messageWaiting(int callSlot)
	{
	}

	@Override
	public void ended(int callSlot, int reason)
	{
	}

	@Override
	public void dialing(int callSlot, ICall call)
	{
	}

	@Override
	public void established(int callSlot, ICall call)
	{
	}

	@Override
	public void allEnded()
	{
	}

	@Override
	public void makeCall(int callSlot, String number)
	{
	}

	@Override
	public void hold(int callSlot, ICall call)
	{
	}

	@Override
	public void held(int callSlot, ICall call)
	{
	}

	@Override
	public void rerouted(Route receiver)
	{
	}

	@Override
	public void RemoteAttachedDataChanged(int callSlot, ICall call)
	{
	}

	@Override
	public void preMakeCall(int callSlot, String number)
	{
	}

	@Override
	public void tunnelStatusChanged(int callSlot)
	{
	}

	@Override
	public void networkError(int callSlot)
	{
	}

	@Override
	public void incallKeypadEnabled(int callSlot, boolean enable)
	{
	}

	@Override
	public void engineReset()
	{
	}

	@Override
	public void engineInited(boolean doRegister)
	{
	}

	@Override
	public void contactResolved(int slot, ContactListHelper.ContactInfo ci)
	{
	}

	/**
	 * Registers with both notifiers before refreshing visibility, because connection or network
	 * state may have changed while the screen was stopped. Every add here must be matched by a
	 * remove in onStop.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		Biz.Instance.getScreenManager().attachActivity(this);
		Biz.Instance.addUiNotification(this);
		MyPhoneController.Instance.addUiNotification(this);
		_updatePrefVisibility();
	}

	@Override
	public void onStop()
	{
		// Unregisters in the reverse order of onStart, so no callback reaches a stopped activity.
		super.onStop();
		MyPhoneController.Instance.removeUiNotification(this);
		Biz.Instance.removeUiNotification(this);
		Biz.Instance.getScreenManager().detachActivity(this);
	}

	@Override
	public void onConnectionState(Line line, ConnectionState state)
	{
		_updatePrefVisibility();
	}

	/**
	 * The MyPhone data callbacks below are no-ops, since the settings list does not show this
	 * data.
	 */
	@Override
	public void onMyInfo(Line line, MyExtensionInfo ei)
	{
	}

	@Override
	public void onUnreadChatParties(Line line, ResponseUnreadMessagesCount p)
	{
	}

	@Override
	public void onMyChatMessages(Line line, ResponseMyMessages r,
		boolean  allChatsLoaded)
	{
	}

	@Override
	public void onChatTyping(Line line, ChatTyping chatTyping)
	{
	}

	@Override
	public void onContactsDbUpdated(Line myPhoneLine,
		ResponseContactChanged contactsUpdated)
	{
	}

	@Override
	public void onGroupsInfo(Line line,
		Groups groups)
	{
	}

	@Override
	public void onExtensionsUpdated(Line line)
	{
	}

	@Override
	public void onAndroidContactsUpdated(List<AndroidContactInfo> infos)
	{
	}

	@Override
	public void onQueuesInfo(Line line, Queues queues)
	{
	}

	@Override
	public void onActiveConferences(Line line, Conferences conf)
	{
	}

	@Override
	public void onFileProgress(Line line,
		NotificationChatFileProgress fileProgress)
	{
	}

	@Override
	public void onNetworkStateChanged(NetworkChecker.NetworkState state, int callStatus)
	{
		_updatePrefVisibility();
	}

	@Override
	public void onFocusChanged(boolean  newFocus)
	{
	}

	@Override
	public void onSystemParameters(Line line,
		ResponseSystemParameters r)
	{
	}

	@Override public void RequestFailed(int reqNum, int messageId, int requestId, String errString)
	{
	}

  @Override
  public void onMyChatPartiesUpdated(Line line)
  {
  }

	@Override
	public void curSlotChanged(int newSlot)
	{
	}

	/**
	 * Makes top-level entries unselectable for 1000 ms, which blocks repeated taps while a
	 * sub-screen or dialog opens. Only direct children of the screen are affected. onResume also
	 * re-enables them, in case the delayed post runs before or after a pause.
	 */
	private void _disableAll()
	{
		for (int i=0; i < getPreferenceScreen().getPreferenceCount(); i++)
		{
			Preference p = getPreferenceScreen().getPreference(i);
			p.setSelectable(false);
		}
		new Handler(getMainLooper()).postDelayed(
			() -> {
				_enableAll();
			}, 1000);
	}

	private void _enableAll()
	{
		for (int i=0; i < getPreferenceScreen().getPreferenceCount(); i++)
		{
			Preference p = getPreferenceScreen().getPreference(i);
			p.setSelectable(true);
		}
	}

	/**
	 * The theme is set before any content is inflated.
	 */
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTheme(Global.isWhiteTheme() ? R.style.MyThemeWhite : R.style.MyTheme);
		// If the checker reports false, creation stops here. Nothing is inflated, and m_prefs
		// stays empty.
		if (!m_dlChecker.launchDesktopIfNeeded())
			return;
		Log.i(TAG, "Create settings activity "
			+ (savedInstanceState != null) + ", thread id: " + android.os.Process.myTid()
			+ ", prefs hash: " + Global.getGlobalPrefs(this));
		getWindow().getDecorView().setKeepScreenOn(true);
		SharedPreferences prefs = Global.getSharedPrefs(this);
		// Syncs the activity preference store with the global one before the XML is inflated, so
		// the widgets read current values.
		Global.copyPrefs(Global.getGlobalPrefs(this), prefs);
		addPreferencesFromResource(R.xml.settings);
		((ListView)findViewById(android.R.id.list)).
			setDivider(null);

		// Records every top-level preference while all are still present, before any visibility
		// filtering removes some of them.
		for (int i=0; i < getPreferenceScreen().getPreferenceCount(); i++)
		{
			Preference p = getPreferenceScreen().getPreference(i);
			m_prefs.put(p.getTitleRes(), p);
		}
	}

	/**
	 * Works in two passes. The first pass removes entries that are currently unavailable. The
	 * second pass re-adds entries from m_prefs whose conditions no longer apply. Example: with no
	 * network and an active profile, re_register is removed in the first pass and skipped in the
	 * second. Once the network returns, the second pass adds it back.
	 */
	private void _updatePrefVisibility()
	{
		// Iterates backwards so that removing a preference does not shift the index of entries not
		// yet visited.
		for (int i=getPreferenceScreen().getPreferenceCount() - 1; i >= 0; i--)
		{
			Preference p = getPreferenceScreen().getPreference(i);
			int titleRes = p.getTitleRes();
			// Voicemail greetings and welcome email need the current line to be CONNECTED.
			// Re-register and reprovision need an active profile. Those two plus QR scanning need
			// a network.
			if (
			 (MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConnectionState() != ConnectionState.CONNECTED
			 && (titleRes == R.string.voicemail_greetings
			 || titleRes == R.string.request_welcome_email))
			 || (Profile.findActiveProfile() == null
			 && (titleRes == R.string.re_register
			 || titleRes == R.string.pref_reprovision))
			 || (NetworkChecker.Instance.getNetworkState() == NetworkChecker.NetworkState.NONE
			 && (titleRes == R.string.re_register || titleRes == R.string.pref_reprovision
			 || titleRes == R.string.scan_qr_code)))
				getPreferenceScreen().removePreference(p);
		}
		for (Entry<Integer, Preference> me : m_prefs.entrySet())
		{
			int titleRes = me.getKey();
			Preference p = me.getValue();
			// This is the negation of the condition in the first pass and must be kept in sync
			// with it. Otherwise an entry could be removed and re-added within the same call.
			if (!(MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConnectionState() != ConnectionState.CONNECTED
			 && (titleRes == R.string.voicemail_greetings
			 || titleRes == R.string.request_welcome_email))
			 && !(Profile.findActiveProfile() == null
			 && (titleRes == R.string.re_register
			 || titleRes == R.string.pref_reprovision))
			 && !(NetworkChecker.Instance.getNetworkState() == NetworkChecker.NetworkState.NONE
			 && (titleRes == R.string.re_register || titleRes == R.string.pref_reprovision
			 || titleRes == R.string.scan_qr_code)))
				getPreferenceScreen().addPreference(p);
		}
	}

	/**
	 * Builds the fixed set of important keys. A HashSet gives constant-time lookup in
	 * onSharedPreferenceChanged.
	 */
	private static Set<String> _getImportantKeys()
	{
		Set<String> keys = new HashSet<>();
		keys.addAll(
		Arrays.asList(
		"settings.stun_server",
		"settings.audio.echoEnabled",
		"settings.audio.audio_type",
		"settings.audio.vadEnabled",
		"settings.audio.micGain",
		"settings.local_sip_port"));
		return keys;
	}

	@Override protected void onResume()
	{
		// Clears any unselectable state left by _disableAll, because returning from a sub-screen
		// should allow taps at once.
		_enableAll();
		if (m_shouldUnregisterPrefChangeListenerOnPause)
		{
			SharedPreferences prefs = Global.getSharedPrefs(this);
			Global.copyPrefs(Global.getGlobalPrefs(this), prefs);
			Log.i(TAG, "onResume: registering prefs listener");
			prefs.registerOnSharedPreferenceChangeListener(this);
			// If the ringtone is missing or invalid, the system default ringtone URI is stored.
			// The listener is already registered, so this commit triggers
			// onSharedPreferenceChanged with a key that is not important.
			if (!StringUtils.isValid(prefs.getString("settings.ringtone", null)))
			{
				Editor e = prefs.edit();
				e.putString("settings.ringtone",
					Settings.System.DEFAULT_RINGTONE_URI.toString());
				e.commit();
			}
		}
		m_shouldUnregisterPrefChangeListenerOnPause = true;
		super.onResume();
	}

	/**
	 * Unregisters the listener only when onResume registered it. The preference copy runs on every
	 * pause, so values reach the global store even while the ringtone flow keeps the listener.
	 */
	@Override protected void onPause()
	{
		SharedPreferences sp = Global.getSharedPrefs(this);
		if (m_shouldUnregisterPrefChangeListenerOnPause)
		{
			Log.i(TAG, "onPause: unregistering prefs listener");
			sp.unregisterOnSharedPreferenceChangeListener(this);
		}
		Global.copyPrefs(sp, Global.getGlobalPrefs(this));
		super.onPause();
	}

	/**
	 * Dispatches on the preference's title resource id; the theme entry is matched by key instead.
	 * Branches that return true consume the click. The other branches fall through to super, so
	 * nested screens and widgets still behave normally.
	 */
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen pref, final Preference p)
	{
		int key = p.getTitleRes();
		if (key == R.string.profiles)
		{
			Intent intent = new Intent(this, ProfilesActivity.class);
			// SINGLE_TOP avoids stacking a second ProfilesActivity if the current top one is
			// already it. Request code 14145 is handled in onActivityResult.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivityForResult(intent, 14145);
			_disableAll();
			return true;
		}
		else if (key == R.string.pref_audio_options ||
			key == R.string.advanced)
		{
			// These entries open nested screens through super, so this branch only blocks repeated
			// taps.
			_disableAll();
		}
		else if (key == R.string.about)
		{
			final Dialog d = new Dialog(this, Global.isWhiteTheme()
				? R.style.MyDialogWhite
				: R.style.MyDialog);
			d.setContentView(R.layout.dialog_about);
			((TextView)d.findViewById(R.id.about_version)).setText(
				getString(R.string.about_version) + " " +
				getString(R.string.app_version_verbose));
			((ImageView)d.findViewById(R.id.icon)).setBackgroundResource(Global.isWhiteTheme() ? R.drawable.logo_w : R.drawable.logo);
			TextView more = ((TextView)d.findViewById(R.id.about_help));
			more.setPaintFlags(more.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
			more.setOnClickListener(new OnClickListener()
				{
					@Override public void onClick(View v)
					{
						startActivity (
							new Intent(Intent.ACTION_VIEW, Uri.parse(
							getString(R.string.help_url_main))));
					}
				});
			// Registering the dialog lets onDestroy close it through m_dialogReg.
			DialogHelper.makeDialogRegistering(this, d);
			_disableAll();
			d.show();
			return true;
		}
		else if (key == R.string.re_register)
		{
			// Before the engine is initialised, a short vibration is the only feedback, and the
			// screen stays open.
			if (!Biz.Instance.isEngineInited())
			{
				Biz.Instance.getRinger().shortVibrate();
				return true;
			}
			Biz.Instance.scheduleReinit();
			finish();
			return true;
		}
		else if (key == R.string.pref_reprovision)
		{
			Profile p1 = Profile.findActiveProfile();
			// Reprovisioning needs both an initialised engine and an active profile. Otherwise it
			// vibrates, like re-register.
			if (!Biz.Instance.isEngineInited() || p1 == null)
			{
				Biz.Instance.getRinger().shortVibrate();
				return true;
			}
			p1.startReprovisioning(false, true);
			finish();
			return true;
		}
		else if (key == R.string.request_welcome_email)
		{
			// The screen closes only on success; on failure it stays open.
			RequestHelpers.runRequestWithProgressDialog(this,
				RequestWelcomeEmail.getDefaultInstance(), -1,
				new RequestListener()
					{
						@Override
						public void onRequestSuccess(GenericMessage data)
						{
							SettingsActivity.this.finish();
						}
					});
			return true;
		}
		else if (key == R.string.voicemail_greetings)
		{
			DesktopFragmented.Instance.switchToGreetings();
			finish();
			return true;
		}
		else if (key == R.string.pref_ringtone)
		{
			// Keeps the change listener alive across the next pause and resume, as described at
			// the field.
			m_shouldUnregisterPrefChangeListenerOnPause = false;
		}
		else if (key == R.string.btn_send_log_report)
		{
			final Dialog progressDialog = DialogHelper.showProgressDialog(this,
				R.string.msg_please_wait);
			// Sending the log report runs off the main thread. The progress dialog is cancelled
			// when it finishes.
			new AsyncTask<Void,Void,Void>()
			{
				@Override
				protected Void doInBackground(Void... params)
				{
					App.Instance.sendLogReport();
					return null;
				}

				@Override
				protected void onPostExecute(Void result)
				{
					progressDialog.cancel();
				}
			}.execute();
		} else if (key == R.string.pref_verbose_logging) {
      // A confirmation is shown only when the box reads checked. onYes unchecks it again, and that
      // in turn reaches onSharedPreferenceChanged through the verbose-logging key.
      if (((CheckBoxPreference)p).isChecked()) {
        DialogHelper.showYesNoDialog(this, true, R.string.cancel, R.string.apply,
          Html.fromHtml("<b><font color=\"#258DCC\">"+ResourceUtils.getString(R.string.warning)+"</font></b><br><br>"+ResourceUtils.getString(R.string.verbose_logging_confirmation)),
          new DialogHelper.OnYesNo() {
            @Override public void onYes() {
              ((CheckBoxPreference)p).setChecked(false);
            }
          });
      }
    } else if ("settings.user_theme".equals(p.getKey())) {
		  // Installs a change listener on the theme preference. The listener compares the new
		  // value with the global "settings.theme" (default "0") and asks for a restart only when
		  // they differ. It returns true, so the new value is stored whatever the answer.
		  p.setOnPreferenceChangeListener((changedPref, newValue) -> {
          if (!Global.getGlobalPrefs(this).getString("settings.theme","0")
            .equals(newValue))
          {
            DialogHelper.showYesNoDialog(
              this,
              true,
              R.string.yes_continue,
              R.string.later,
              ResourceUtils.getString(R.string.restart_confirmation),
              new DialogHelper.OnYesNo()
              {
                @Override
                public void onYes()
                {
                  SettingsActivity.this.finish();
                  // After a 10 ms delay on the desktop's looper, an RTC alarm is set to relaunch
                  // DesktopFragmented 100 ms later with reason "theme". The desktop is then
                  // finished and the process exits, so the new theme applies from a fresh start.
                  new Handler(DesktopFragmented.Instance.getMainLooper()).postDelayed
                    (new Runnable()
                    {
                      @Override
                      public void run()
                      {
                        Intent i = new Intent(
                          DesktopFragmented.Instance,
                          DesktopFragmented.class);
                        i.putExtra("reason", "theme");

                        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same
                        // request code, so only the latest extras are delivered.
                        PendingIntent intent = PendingIntent
                          .getActivity(
                            DesktopFragmented.Instance,
                            123456,
                            i,
                            PendingIntent.FLAG_CANCEL_CURRENT);

                        AlarmManager mgr = (AlarmManager)SettingsActivity.this.getSystemService(Context.ALARM_SERVICE);

                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, intent);
                        DesktopFragmented.Instance.finish();
                        System.exit(0);
                      }
                    }, 10);
                }
              });
          }
          return true;
        });
    }
		return super.onPreferenceTreeClick(pref, p);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
		String key)
	{
		Log.i(TAG, "pref changed: " + key);
		// Committing "settings.changed" fires this listener again with that key. It is not in
		// IMPORTANT_KEYS, so the recursion stops after one level.
		if (IMPORTANT_KEYS.contains(key))
		{
			Log.i(TAG, "IMPORTANT pref changed: " + key);
			Editor pe = sharedPreferences.edit();
			pe.putBoolean("settings.changed", true);
			pe.commit();
		}
		if (key.equals("settings.verbose_logging"))
		{
			// Updates the global debug flag from the stored value and re-applies the log level at
			// once, without a reinit.
			G.D = sharedPreferences.getBoolean(key, false);
		    Log.initLogLevel();
			Log.i(TAG, "debug logging changed to " + G.D);
		}
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back reads the change flag, removes it, and syncs the stores. It schedules a reinit only
		// if an important key changed since the flag was last cleared. The flag is removed before
		// the copy. super still runs, so back closes the screen as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Log.i(TAG, "back pressed");
			SharedPreferences sp = Global.getSharedPrefs(this);
			boolean isChanged = sp.getBoolean("settings.changed",
				false);
			Editor pe = sp.edit();
			pe.remove("settings.changed");
			pe.commit();
			Global.copyPrefs(sp, Global.getGlobalPrefs(SettingsActivity.this));
			if (isChanged)
			{
				Log.i(TAG, "Biz reinit from settings change");
				Biz.Instance.scheduleReinit();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
		Log.i(TAG, "Settings onDestroy");
		// Dialogs are closed only when isDesktopLaunched reports true.
		if (!m_dlChecker.isDesktopLaunched())
			return;
		m_dialogReg.closeAllDialogs();
	}

	/**
	 * Although it is declared after the methods that use it, this initialiser runs at
	 * construction, before onCreate.
	 */
	private DialogRegistererImpl m_dialogReg =
		new DialogRegistererImpl();

	/**
	 * Dialog registration and unregistration are delegated to m_dialogReg, which onDestroy uses to
	 * close every dialog still open.
	 */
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
