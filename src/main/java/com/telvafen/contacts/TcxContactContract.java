/*
 * Gives names to the generic Data columns DATA1 to DATA4 that hold each call row's number, account
 * name, summary and detail.
 */
package com.telvafen.contacts;

import android.provider.ContactsContract;

class TcxContactContract
{
	static class Data
	{
		// Columns of the tcx call data rows
		static final String PHONE_NUMBER = ContactsContract.Data.DATA1;
		static final String ACCOUNT_NAME = ContactsContract.Data.DATA2;
		static final String SUMMARY = ContactsContract.Data.DATA3;
		static final String DETAIL = ContactsContract.Data.DATA4;
	}
}
