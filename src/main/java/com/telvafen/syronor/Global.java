/*
 * Static helpers and constants shared across the app: log tag building, storage folders under a
 * fixed external root, theme and ringtone lookups in the global preferences file, and copying or
 * diffing between two SharedPreferences stores. Folder getters go through getRoot, which creates
 * the root on demand, and return null when the root still cannot be found. diffPrefs and copyPrefs
 * mask the two password keys in their verbose logs, and copyPrefs turns the account.useTcp boolean
 * into the account.sipTransport string in both stores.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.TextView;

import com.telvafen.syronor14.R;

import java.io.File;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class Global {

	public static final boolean CONTINUOUS_PROVISIONING = false;

	public static final boolean ALLOW_MULTIPLE_ACCOUNTS = false;

	public static final boolean USE_STUN = false;

	public static final boolean LAZY_STUN = true;

	public static final String TAG = "3CXPhone";

	public static final int[] MYPHONE_FORWARDING_PROFILE_ICONS = new int[]
	{
		R.drawable.status_available,
		R.drawable.status_away,
		R.drawable.status_out_of_office,
		R.drawable.status_available_2,
		R.drawable.status_out_of_office_2
	};
	
	public static final boolean SEPARATE_WINDOW_FOR_INCOMING_CALLS = true;
	public static final boolean SHUTDOWN_MYPHONE_IN_BACKGROUND = true;

	public static String tag(String name) 
	{
		// For example tag("ForwardingRule") yields TAG followed by ".ForwardingRule".
		return TAG + '.' + name;
	}

	public static void sleep(int delay) 
	{
		// A zero or negative delay returns at once; an interruption ends the sleep early and is
		// not rethrown.
		if (delay > 0) 
		{
			try 
			{ 
				Thread.sleep(delay);
			}
			catch (InterruptedException e) {}
		}
	}

	public static File getRoot() 
	{
		File root = new File("/sdcard/3CXPhone");
		// The mkdirs result is not checked, so callers learn whether the root exists only through
		// isRootAvailable.
		if (!root.exists()) {
			root.mkdirs();
		}
		return root;
	}

	public static boolean isRootAvailable() 
	{
		try {
			// Any exception while creating or testing the root is reported as unavailable.
			return getRoot().exists();
		}
		catch (Exception e) {
			return false;
		}
	}

	public static File getDownloadsDir(String dirName)
	{
		if (!isRootAvailable())
			return null;

		// mkdirs also creates the intermediate "files" folder when it is absent.
		File dirDownloads = new File(getRoot(), "files/" + dirName);
		dirDownloads.mkdirs();
		return dirDownloads;
	}
	
	public static File getRecordingsDir()
	{
		if (!isRootAvailable())
			return null;

		File recordingsDir = new File(getRoot(), "recordings");
		recordingsDir.mkdirs();
		return recordingsDir;
	}

	public static File getLogDir() 
	{
		if (!isRootAvailable())
			return null;
		
		File logDir = new File(getRoot(), "");
		logDir.mkdirs();
		return logDir;
	}
	
	public static final TimeZone TIMEZONE_UTC = TimeZone.getTimeZone("UTC");
	
	public static String getUserAgent()
	{
		return "3CXPhone for Android " + App.Instance.getVersion(); 
	}
	
	
	@SuppressWarnings("unchecked")
	public static Map<String, Object> diffPrefs(SharedPreferences src, SharedPreferences dst) {
		Map<String, Object> res = new TreeMap<String, Object>();
		if (src == dst) {
			return res;
		}
		if (G.D) Log.d(TAG, "*** DiffPrefs src size = " + src.getAll().size());
		for(Map.Entry<String, ?> entry : src.getAll().entrySet())
		{
			Object v = entry.getValue();
			Object v2 = null;
			String key = entry.getKey();
			// A key absent from dst reads as the type's default, so src=false against a missing
			// key counts as equal, while src=true yields a diff of false. A value of any other
			// type, such as a string set, leaves v2 null and is always reported with a null value.
			if (v instanceof Boolean) {
				v2 = ((SharedPreferences)dst).getBoolean(key, false);
			}
			else if (v instanceof Float) {
				v2 = dst.getFloat(key, -1);
			}
			else if (v instanceof Integer) {
				v2 = dst.getInt(key, -1);
			}
			else if (v instanceof Long) {
				v2 = dst.getLong(key, -1);
			}
			else if (v instanceof String) {
				v2 = dst.getString(key, null);
			}

			// The identity test catches the same cached object; otherwise a null or unequal dst
			// value counts as a difference.
			if (v != v2 && (v2 == null || !v2.equals(v))) {
				Log.v(TAG, "diff " + key + " = " + (key.equals("account.pass") || key.equals("account.tunnelPass") ? "*****" : v2));
				res.put(key, v2);
			}
		}
		for (Map.Entry<String, ?> dstE : dst.getAll().entrySet()) {
			String key = dstE.getKey();
			if (!src.contains(key)) {
				Object value = dstE.getValue();
				Log.v(TAG, "diff +" + key + " = " + (key.equals("account.pass") || key.equals("account.tunnelPass") ? "*****" : value));
				res.put(key, value);
			}
		}
		return res;
	}
	
	public static void copyPrefs(SharedPreferences src, SharedPreferences dst) {
		// The old boolean is turned into the transport string in src first, even when src and dst
		// are the same store: true becomes "1", false or absent becomes "0".
		if (src.contains("account.useTcp")) {
			SharedPreferences.Editor e = src.edit();
			e.putString("account.sipTransport", src.getBoolean("account.useTcp", false) ? "1" : "0");
			e.remove("account.useTcp");
			e.commit();
		}
		
		if (src == dst)
			return;
		
		if (G.D) Log.d(TAG, "*** CopyPrefs src size = " + src.getAll().size());
		
		// Keys already in dst but absent from src are kept, since the editor is never cleared;
		// strings are trimmed, and values of any other type, such as string sets, are skipped.
		SharedPreferences.Editor ed = dst.edit();
		for(Map.Entry<String, ?> entry : src.getAll().entrySet())
		{
			Object v = entry.getValue();
			String key = entry.getKey();
			
			Log.v(TAG, "copying " + key + " = " + (key.equals("account.pass") || key.equals("account.tunnelPass") ? "*****" : v));

			if(v instanceof Boolean) {
				ed.putBoolean(key, ((Boolean)v).booleanValue());
			} else if(v instanceof Float)
				ed.putFloat(key, ((Float)v).floatValue());
			else if(v instanceof Integer)
				ed.putInt(key, ((Integer)v).intValue());
			else if(v instanceof Long)
				ed.putLong(key, ((Long)v).longValue());
			else if(v instanceof String)
				ed.putString(key, ((String)v).trim());
		}
		ed.commit();
		
		// After the copy src no longer holds account.useTcp, so this only converts a value dst
		// already held.
		if (dst.contains("account.useTcp")) {
			SharedPreferences.Editor e = dst.edit();
			e.putString("account.sipTransport", dst.getBoolean("account.useTcp", false) ? "1" : "0");
			e.remove("account.useTcp");
			e.commit();
		}
	}

	private static final String GLOBAL_SETTINGS_PREF_NAME = "com.telvafen.syronor_globalsettings";
	
	/**
	 * A private file separate from the default preferences returned by getSharedPrefs.
	 */
	public static SharedPreferences getGlobalPrefs(Context ctx) {
		return ctx.getSharedPreferences(GLOBAL_SETTINGS_PREF_NAME, Context.MODE_PRIVATE);
	}
	
	public static SharedPreferences getSharedPrefs(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
	}
	
	public static boolean isWhiteTheme()
	{
		// Value "1" selects the white theme; the default comes from a string resource, so a fresh
		// install follows default_appTheme.
		return "1".equals(getGlobalPrefs(App.Instance).getString("settings.theme", 
				App.Instance.getString(R.string.default_appTheme)));
	}
	
	public static TextView createStandardDialogView(Context ctx) 
	{
		TextView v = new TextView(ctx);
		v.setPadding(10, 10, 10, 20);
		v.setGravity(Gravity.CENTER);
		v.setTextColor(isWhiteTheme() ? Color.BLACK : Color.WHITE);
		v.setTextSize(16f);
		return v;
	}

	public static Uri getRington(Context ctx)
	{
		SharedPreferences prefs = Global.getGlobalPrefs(ctx);
		String ringtoneType = prefs.getString("settings.ringtone_type", "0");
		
		// Type "0" points at a sound packaged with the app, "1" at the system's current default
		// ringtone, and any other value at the stored settings.ringtone URI, defaulting to the
		// system default ringtone URI.
		if("0".equals(ringtoneType))
		{
			return Uri.parse("android.resource://" + ctx.getPackageName() + "/2131623937");
		}
		else if("1".equals(ringtoneType))
		{
			return RingtoneManager.getActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_RINGTONE);
		}
			
		String ringtone = prefs.getString("settings.ringtone", Settings.System.DEFAULT_RINGTONE_URI.toString()); 
		return Uri.parse(ringtone);
	}

}
