/*
 * Declares callbacks with no bodies, so each implementer must supply every method. Most
 * call-related methods take an int call number, often with its ICall, while the registration
 * methods are keyed by an int account.
 */
package com.telvafen.syronor;

import com.telvafen.audio.Route;
import com.telvafen.syronor.util.NetworkStateNotifier;
import com.telvafen.vce.ICall;

public interface IUiNotification
{
	void configurationChanged();

	void callAnswered(int nCallNum, ICall call);

	void makeCall(int nCallNum, String dialedNum);

	void newCall(int nCallNum, ICall call);

	void replaced(int n);

	void established(int n, ICall call);

	void dialing(int n, ICall call);

	void held(int n, ICall call);

	void hold(int n, ICall call);

	/**
	 * ended passes only the call number and an int reason, without the ICall object.
	 */
	void ended(int n, int nReason);

	void engineInited(boolean b);

	void unregistered(int account, int reason);

	void registered(int account, String domain);

	void registering(int account);

	void networkError(int reason);

	void contactResolved(int n, ContactListHelper.ContactInfo c);

	void RequestFailed(int requestId, int reason, int status, String stun);

	void preMakeCall(int nCallNum, String dialedNum);

	void engineReset();

	void allEnded();

	void rerouted(Route route);

	void curSlotChanged(int n);

	void tunnelStatusChanged(int state);

	void RemoteAttachedDataChanged(int m_mediaId, ICall call);

	/**
	 * Delivers the new network state together with an int reason code.
	 */
	void onNetworkStateChange(NetworkStateNotifier.NetworkState state, int reason);

	void onPreferenceChange(String pref);

	void messageWaiting(int count);

	void incallKeypadEnabled(int callID, boolean bPrompt);
}
