/*
 * Keeps the app's account contacts in step with the phone's other contacts. Each sync loads both
 * lists keyed by their numbers-and-name string, queues an insert for every Android contact whose
 * key has no app counterpart and a delete for every app contact whose key has no Android
 * counterpart, then applies all of it in one batch. A changed contact is thus handled as a delete
 * plus an insert.
 */
package com.telvafen.contacts;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;

import com.telvafen.syronor.Global;

import java.util.HashMap;
import java.util.Map;

public class SyncAdapter extends AbstractThreadedSyncAdapter
{

	public static final String TAG = Global.tag("SyncAdapter");
	/**
	 * Taken from the context at construction and used only to apply the batch and notify
	 * observers.
	 */
	private final ContentResolver mContentResolver;

	public SyncAdapter(Context context, boolean autoInitialize)
	{
		super(context, autoInitialize);

		mContentResolver = context.getContentResolver();
	}


	public SyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs)
	{
		super(context, autoInitialize, allowParallelSyncs);

		mContentResolver = context.getContentResolver();
	}

	@Override
	public void onPerformSync(Account a, Bundle extras, String authority, ContentProviderClient client, SyncResult syncResult)
	{
		Log.i(TAG, "Beginning accounts synchronization");
		try
		{
			// Stats are counted while operations are queued, before the batch runs, so the catch
			// below zeroes them when applying fails.
			sync(syncResult);
			Log.i(TAG, String.format("Accounts synchronization is completed. Inserts=%d, deletes=%d.",
				syncResult.stats.numInserts,
				syncResult.stats.numDeletes));

		}
		catch (RemoteException | OperationApplicationException e)
		{
			Log.e(TAG, "Error updating database: " + e.toString(), e);
			syncResult.stats.numInserts = 0;
			syncResult.stats.numDeletes = 0;
			syncResult.stats.numIoExceptions++;
		}
		catch (Exception ex)
		{
			// Any other exception is only logged; stats stay as counted and syncResult records no
			// error.
			Log.e(TAG, ex.getMessage(), ex);
		}
	}

	private void sync(SyncResult syncResult) throws OperationApplicationException, RemoteException
	{
		// A new ContactList per sync, so both snapshots are read right before they are compared.
		ContactList cl = new ContactList(getContext());
		HashMap<String, ContactList.ContactItem> androidContacts = cl.getAndroidContacts();
		HashMap<String, ContactList.ContactItem> tcxContacts = cl.getTcxContacts();

		ContactList.BatchActions batch = new ContactList.BatchActions();

		// 1-st round
		// add android contacts missing among tcx contacts
		for (Map.Entry<String, ContactList.ContactItem> ae : androidContacts.entrySet())
		{
			ContactList.ContactItem t = tcxContacts.get(ae.getKey());
			if (t == null)
			{
				// not found among tcx contacts
				batch.addContact(ae.getValue());
				syncResult.stats.numInserts++;
			}
		}

		// 2-nd round
		// remove tcx contacts that have no android counterpart
		for (Map.Entry<String, ContactList.ContactItem> te : tcxContacts.entrySet())
		{
			ContactList.ContactItem a = androidContacts.get(te.getKey());
			if (a == null)
			{
				batch.removeContact(te.getValue().rawContactId);
				syncResult.stats.numDeletes++;
			}
		}

		// An empty batch skips applyBatch and the change notification entirely.
		if (!batch.isEmpty())
		{
			Log.i(TAG, "The sync solution is ready. Apply it!");

			mContentResolver.applyBatch(ContactsContract.AUTHORITY, batch.getBatch());
			// Tells observers of RawContacts that data changed; false requests no sync to the
			// network.
			mContentResolver.notifyChange(ContactsContract.RawContacts.CONTENT_URI, null, false);
		}
		else
		{
			Log.i(TAG, "There is nothing to update");
		}
	}
}
