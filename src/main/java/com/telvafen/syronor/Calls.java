/*
 * Static telephony helpers: placing a cellular call through the system dialer intent, writing an
 * entry into the device call log, and a number conversion for SIP that passes its input through.
 */
package com.telvafen.syronor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import androidx.fragment.app.Fragment;

import com.telvafen.syronor.util.StringUtils;
import com.telvafen.vce.Line;

public class Calls
{
	private static final String TAG = Global.tag("Calls");

	public static void callByGsm(Fragment fragment, String number)
	{
		// ACTION_CALL dials at once rather than only opening the dialer, which Android permits
		// only with the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + number));
		fragment.startActivity(intent);
	}
	
	/**
	 * Writes nothing unless the contact's number is valid. Any exception from the insert, such as
	 * a missing call-log permission, is logged and swallowed, so callers never see a failure.
	 */
	public static void addCallRecord(Context context, ContactListHelper.ContactInfo contact, long callDate, long callDuration, int callType)
	{
		if (G.D) Log.d(TAG, "addCallRecord started");
		if (StringUtils.isValid(contact.number))
		{
			try
			{
				ContentValues values = new ContentValues();
				values.put(CallLog.Calls.NUMBER, contact.number);
				values.put(CallLog.Calls.DATE, callDate);
				// The duration arrives in milliseconds but the call log stores seconds, so 65400
				// ms is recorded as 65.
				values.put(CallLog.Calls.DURATION, callDuration/1000);
				values.put(CallLog.Calls.TYPE, callType);
				if (StringUtils.isValid(contact.name))
					values.put(CallLog.Calls.CACHED_NAME, contact.name);

				context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
			}
			catch (Exception ex)
			{
				Log.e(TAG, "failed adding record for " + contact.number);
			}
			if (G.D) Log.d(TAG, "addCallRecord finished");
		}
	}
	
	// returns the number unchanged
	public static String convertMobileNumberForSip(Context context, Line line, String number)
	{
		return number;
	}
}
