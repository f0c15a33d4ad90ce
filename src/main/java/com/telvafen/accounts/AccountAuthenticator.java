/*
 * Implements the account authenticator callbacks for the app's account type while supporting
 * almost none of them. addAccount only logs and returns null, and every other callback logs and
 * throws UnsupportedOperationException. Accounts are therefore never created or checked through
 * this class; AccountMgr adds them directly with addAccountExplicitly.
 */
package com.telvafen.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

public class AccountAuthenticator extends AbstractAccountAuthenticator
{
	private static final String TAG = Global.tag("AccountAuthenticator");

	/**
	 * Package-private, so only code in this package can create it; it just hands the context to
	 * the framework base class and logs.
	 */
	AccountAuthenticator(Context context)
	{
		super(context);
		Log.d(TAG, "created");
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
		String[] features, Bundle options)
	{
		Log.d(TAG, "addAccount accountType=" + accountType + ", authTokenType=" + authTokenType);
		// Returning null adds no account here; accounts of this type come from AccountMgr.create.
		return null;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
	{
		Log.d(TAG, "confirmCredentials");
		// Like the callbacks below, this tells the caller the operation is not supported once its
		// arguments are logged.
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String s)
	{
		Log.d(TAG, "editProperties s=" + s);
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
		Bundle options)
	{
		Log.d(TAG, "getAuthToken authTokenType=" + authTokenType);
		throw new UnsupportedOperationException();
	}

	@Override
	public String getAuthTokenLabel(String authTokenType)
	{
		Log.d(TAG, "getAuthTokenLabel authTokenType=" + authTokenType);
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] strings)
	{
		Log.d(TAG, "hasFeatures");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String s, Bundle bundle)
	{
		Log.d(TAG, "updateCredentials");
		throw new UnsupportedOperationException();
	}
}
