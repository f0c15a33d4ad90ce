/*
 * Builds the user-facing status strings for ended calls, failed requests and account registration
 * results from the app's string resources via App.Instance. Failed requests and registrations are
 * described by mapping request types and SIP codes to resource ids, falling back to the server's
 * reason text or the raw code. Ended calls get a duration text built from hours, minutes and
 * seconds.
 */
package com.telvafen.syronor;

import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;

public class Messages
{
	private static final String TAG = Global.tag("Messages");
	
	/**
	 * Returns null for zero or negative durations, which callers treat as no duration. Example:
	 * 3725 s splits into 1 h, 2 min, 5 s and gives "1" + time_h + _formatMins(2, 5); 7200 s gives
	 * "2 " plus the plural hours text for 2; 90 s goes to _formatMins(1, 30); 45 s goes to
	 * _formatSecs.
	 */
	private static String _formatDuration(long seconds)
	{
		if(seconds <= 0)
			return null;

		long hours = seconds / 3600;
		long minutes = seconds % 3600 / 60;
		seconds %= 60;

		if(hours > 0)
		{
			if(minutes > 0 || seconds > 0)
				return String.valueOf(hours) + _getString(R.string.time_h) + _formatMins(minutes, seconds);
			else
				return String.valueOf(hours) + " " + App.Instance.getResources().getQuantityString(R.plurals.time_hours, (int)hours);
		}
		
		if(minutes > 0)
			return _formatMins(minutes, seconds);
		
		return _formatSecs(seconds);
	}
	
	/**
	 * Seconds are zero-padded to two digits, so (2, 5) gives "2" + time_m + "05" + time_s, while
	 * whole minutes such as (2, 0) give "2 " + time_min.
	 */
	private static String _formatMins(long minutes, long seconds)
	{
		if(seconds > 0)
			return String.format("%d%s%02d%s", minutes, _getString(R.string.time_m), seconds, _getString(R.string.time_s));
		else
			return String.format("%d ", minutes) + _getString(R.string.time_min);
	}
	
	private static String _formatSecs(long seconds)
	{
		return String.format("%d ", seconds) + _getString(R.string.time_sec);
	}
	
	private static int _getResIdForFailedRequestType(int reqType)
	{
	    // Request types 0 to 3 get specific failure strings; any other value falls back to the
	    // generic request-failed string.
	    switch(reqType)
        {
        case 0:    return R.string.status_call_failed;
        case 1:    return R.string.status_hold_failed;
        case 2:    return R.string.status_resume_failed;
        case 3:    return R.string.status_transfer_failed;
        }

        return R.string.status_request_failed;
	}
	
	private static int _getResIdForSipCode(int sipCode, boolean isCall)
	{
		// For 403, 404 and 486 the wording differs between a call and the account. Unlisted codes
		// return -1, which getStatusText() treats as no mapping.
		switch(sipCode)
		{
			case 200:	return R.string.sip_200;	// OK
			case 403:	return isCall ? R.string.sip_403_call : R.string.sip_403_account;	// Forbidden
			case 404:	return isCall ? R.string.sip_404_call : R.string.sip_404_account;	// Not found
			case 408:	return R.string.sip_408;	// Timeout
			case 480:	return R.string.sip_480;	// Temporarily Unavailable
			case 486:	return isCall ? R.string.sip_486_call : R.string.sip_486_account;	// Busy
			case 500:	return R.string.sip_500;	// Server internal error
			case 501:	return R.string.sip_501;	// Not implemented
			case 502:	return R.string.sip_502;	// Bad gateway
			case 503:	return R.string.sip_503;	// Service unavailable
			case 504:	return R.string.sip_504;	// Gateway timeout
			case 505:	return R.string.sip_505;	// Sip version not supported
			case 603:	return R.string.sip_603;	// Decline
		}
		
		return -1;
	}
	
	private static String _getString(int id)
	{
		return App.Instance.getString(id);
	}
	
	public static String getMessageForEndedCall(long establishedTime)
	{
		Log.i(TAG, "getMessageForEndedCall establshedTime = " + establishedTime);
		String callResult = _getString(R.string.status_call_ended);
		// Times are in milliseconds, and zero means the call was never established, giving 0 s and
		// so no duration text. Example: a call established 65,000 ms ago gives 65 s, appended as
		// "1" + time_m + "05" + time_s.
		long durationSeconds = (establishedTime == 0 ? 0 : System.currentTimeMillis() - establishedTime) / 1000;
		String duration = _formatDuration(durationSeconds);
		if(StringUtils.isValid(duration))
			callResult += ", " + duration;

		return callResult;
	}
	
	public static String getMessageForFailedRequest(int reqType, int sipCode, String reason)
	{
		String message = _getString(_getResIdForFailedRequestType(reqType));
		
		// isCall is true here, so 403, 404 and 486 use the call wording.
		String status = getStatusText(sipCode, reason, true);
		if(StringUtils.isValid(status))
			message += ", " + status;

		return message;
	}
	
	public static String getMessageForUnregisteredAccount(int sipCode)
	{
	    switch(sipCode)
        {
        // Not an error
        case 0:
        case 200:
            return null;

        // 407 gets its own unsupported-PBX message rather than going through the SIP table.
        case 407:
            return _getString(R.string.status_unsupported_pbx);
        }

        // Account wording is used. With no mapping, getStatusText() returns the null reason, so
        // the raw code is appended instead; for example, 401 yields the registration-failed text
        // followed by ", 401".
        String statusText = getStatusText(sipCode, null, false);

        String message = _getString(R.string.status_registration_failed);
        if(StringUtils.isValid(statusText))
            message += ", " + statusText;
        else
        	message += ", " + sipCode;

        return message;
	}

	public static String getStatusText(int sipCode, String reason, boolean isCall)
	{
		int resId = _getResIdForSipCode(sipCode, isCall);
		// Mapped codes give the resource text; any other code returns reason unchanged, which may
		// be null.
		return resId != -1 ? App.Instance.getString(resId) : reason;
	}
}
