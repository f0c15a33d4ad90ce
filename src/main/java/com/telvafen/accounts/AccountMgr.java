/*
 * Returns the app's account, creating it on first use and setting it up for automatic contact
 * sync. getAccount looks up accounts by type and calls create only when none exist.
 */
package com.telvafen.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;

import com.telvafen.syronor.Global;

public class AccountMgr
{
	private final AccountManager accountManager;
	private static final String TAG = Global.tag("AccountManager");
	private static final int SYNCABLE = 1;
	/**
	 * addPeriodicSync takes seconds, so 60 * 60 = 3600 gives a sync about once an hour.
	 */
	private static final long SYNC_FREQUENCY = 60 * 60; // 1 hour, in seconds

	public AccountMgr(Context context)
	{
		accountManager = AccountManager.get(context.getApplicationContext());
	}

	private Account create()
	{
		Account a = AuthService.GetAccount();

		// Sync settings are applied only when the account is newly added; on failure null is
		// returned, and getAccount passes that null on to its caller.
		if (accountManager.addAccountExplicitly(a, null, null))
		{
			ContentResolver.setIsSyncable(a, ContactsContract.AUTHORITY, SYNCABLE);
			ContentResolver.setSyncAutomatically(a, ContactsContract.AUTHORITY, true);
			ContentResolver.addPeriodicSync(a, ContactsContract.AUTHORITY, new Bundle(), SYNC_FREQUENCY);

			Log.i(TAG, "An account successfully created");
			return a;
		}

		Log.e(TAG, "Cannot create an account!");
		return null;
	}

	public Account getAccount()
	{
		Account a;
		Account[] accounts = accountManager.getAccountsByType(AuthService.ACCOUNT_TYPE);

		// if a tcx account is found then return it
		a = accounts.length == 0 ? null : accounts[0];
		if (a != null)
			return a;

		// create a tcx account on the fly and sync contacts after that
		return create();
	}
}
