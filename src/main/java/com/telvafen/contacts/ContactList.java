/*
 * Reads phone numbers from the device contacts provider and builds the batched operations that
 * mirror them as raw contacts of the app's account. getContacts groups Data rows by contact id
 * into ContactItem objects, then re-keys them by a flattened numbers-and-name string so two lists
 * can be matched by content. getAndroidContacts and getTcxContacts are the two queries that feed
 * it, and BatchActions collects inserts and deletes for a later applyBatch. The mime type and
 * detail label are read from App.Instance resources when the class loads.
 */
package com.telvafen.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.telvafen.accounts.AuthService;
import com.telvafen.syronor.App;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;
import com.telvafen.syronor14.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class ContactList
{
	/** Mime type of a tcx contact */
	public static final String TCX_CALL_MIME_TYPE = App.Instance.getString(R.string.tcx_call_mime_type);

	/**
	 * Set from getApplicationContext(), so the list never holds the caller's own context.
	 */
	private final Context context;

	private static final String TAG = Global.tag("ContactList");

	/**
	 * Prefixed to each number in the detail column, as label + " " + number.
	 */
	private static final String DETAIL_LOCALIZED_STRING = App.Instance.getString(R.string.voice_call);

	/**
	 * Each Data row carries one number, so a contact with two numbers gives two rows, which
	 * getContacts merges by CONTACT_ID.
	 */
	private static final String[] GET_CONTACTS_PROJECTION = new String[]
	{
		ContactsContract.Data.CONTACT_ID,
		ContactsContract.Contacts.DISPLAY_NAME,
		ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
		ContactsContract.CommonDataKinds.Phone.NUMBER
	};

	public ContactList(Context c)
	{
		context = c.getApplicationContext();
	}

	/**
	 * Runs one query over ContactsContract.Data with the given filter and returns contacts keyed
	 * by ContactItem.toString(), not by id. Example: rows (7, Ann, 31, "555 01") and (7, Ann, 31,
	 * "555 02") give one item with numbers {55501, 55502} under the key "55501|55502|Ann".
	 * Contacts with the same name and numbers share a key, so only one of them is kept.
	 */
	private HashMap<String, ContactItem> getContacts(String selection, String[] selectionArgs)
	{
		try (Cursor c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, GET_CONTACTS_PROJECTION,
			selection, selectionArgs, null))
		{
			// create contact list
			HashMap<String, ContactItem> contacts = new HashMap<>();
			// A null cursor yields an empty map rather than an error.
			if (c != null)
			{
				while (c.moveToNext())
				{
					// if the person exists in the contact list
					String contactId = c.getString(c.getColumnIndex(ContactsContract.Data.CONTACT_ID));
					// The first row of a contact supplies its name and raw contact id; later rows
					// only add numbers.
					ContactItem ci = contacts.get(contactId);
					if (ci == null)
					{
						// add a new one to the list
						String displayName = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						String rawContactId = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));

						ci = new ContactItem(contactId, rawContactId, displayName);
						contacts.put(contactId, ci);
					}

					// get the phone number, format it, and add to the phone number list
					String phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
						.replace(" ", "");
					// Spaces are stripped first, and the sorted set drops duplicates, so "555 01"
					// and "55501" count once and row order does not change the key.
					ci.phoneNumbers.add(phoneNumber);
				}
			}

			// create a map of contact items and return
			HashMap<String, ContactItem> keyed = new HashMap<>();
			// Re-keying makes the sync compare by content: a contact whose name or any number
			// changed gets a new key and finds no match.
			for (Map.Entry<String, ContactItem> e : contacts.entrySet())
				keyed.put(e.getValue().toString(), e.getValue());
			return keyed;
		}
	}

	private void removeAllTcxContacts()
	{
		Log.d(TAG, "removeAllTcxContacts - start");

		// Deletes every raw contact of the app's account at once, outside any batch; the returned
		// row count is only logged.
		int num = context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,
			ContactsContract.RawContacts.ACCOUNT_TYPE + " = ? AND " + ContactsContract.RawContacts.ACCOUNT_NAME + " = ?",
			new String[]
			{
				AuthService.ACCOUNT_TYPE, AuthService.ACCOUNT_NAME
			});

		Log.d(TAG, "removeAllTcxContacts - finish. Deleted " + num + " contacts");
	}

	HashMap<String, ContactItem> getAndroidContacts()
	{
		// retrieve all phone number rows except the ones of this app's account
		return getContacts(ContactsContract.RawContacts.ACCOUNT_TYPE + " <> ? AND "
		                   + ContactsContract.Data.MIMETYPE + " = ?", new String[]
		                   {
		                           AuthService.ACCOUNT_TYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
		                   });
	}

	/**
	 * Reads the NUMBER column of the first row at the uri; returns null when the query gives no
	 * cursor or no rows.
	 */
	public String getPhoneNumber(Uri uri)
	{
		Log.d(TAG, "getPhoneNumber uri=" + uri);

		try (Cursor c = context.getContentResolver().query(uri, new String[]
		{
			ContactsContract.CommonDataKinds.Phone.NUMBER
		}, null, null, null))
		{
			if (c != null && c.moveToFirst()) //Take only one
				return c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			else
				return null;
		}
	}

	/**
	 * Selects this app's own call rows by the custom mime type, one per mirrored number, so their
	 * keys line up with those built from Android phone rows.
	 */
	HashMap<String, ContactItem> getTcxContacts()
	{
		return getContacts(ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?  AND " + ContactsContract.Data.MIMETYPE + " = ?",
			new String[]
			{
				AuthService.ACCOUNT_TYPE, TCX_CALL_MIME_TYPE
			});
	}

	/**
	 * Accumulates operations in order; nothing is written until the caller passes getBatch() to
	 * applyBatch.
	 */
	static class BatchActions
	{
		private ArrayList<ContentProviderOperation> batch = new ArrayList<>();

		void addContact(ContactItem item)
		{
			android.util.Log.i(TAG, "Scheduling insert: entry_id=" + item.contactId);

			// the raw contact is inserted first, the data rows refer back to it
			int rawContactInsertIndex = batch.size();
			batch.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, AuthService.ACCOUNT_NAME)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, AuthService.ACCOUNT_TYPE).build());

			batch.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
				.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, item.displayName).build());

			// One call data row per number, filling the columns mapped by TcxContactContract with
			// the number, account name, a fixed summary and the label-plus-number detail.
			for (String number : item.phoneNumbers)
			{
				batch.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
					.withValue(ContactsContract.Data.MIMETYPE, TCX_CALL_MIME_TYPE)
					.withValue(TcxContactContract.Data.ACCOUNT_NAME, AuthService.ACCOUNT_NAME)
					.withValue(TcxContactContract.Data.SUMMARY, "Example Contact")
					.withValue(TcxContactContract.Data.PHONE_NUMBER, number)
					.withValue(TcxContactContract.Data.DETAIL, DETAIL_LOCALIZED_STRING + " " + number).build());
			}
		}


		/**
		 * Unlike addContact, this refers to an existing raw contact by the given id instead of a
		 * back reference.
		 */
		void addPhoneNumber(String contactId, String number)
		{
			batch.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValue(ContactsContract.Data.RAW_CONTACT_ID, contactId)
				.withValue(ContactsContract.Data.MIMETYPE, ContactList.TCX_CALL_MIME_TYPE)
				.withValue(TcxContactContract.Data.ACCOUNT_NAME, AuthService.ACCOUNT_NAME)
				.withValue(TcxContactContract.Data.SUMMARY, "Example Contact")
				.withValue(TcxContactContract.Data.PHONE_NUMBER, number)
				.withValue(TcxContactContract.Data.DETAIL, DETAIL_LOCALIZED_STRING + " " + number).build());
		}

		/**
		 * Returns the list itself, so operations added later also appear in it.
		 */
		ArrayList<ContentProviderOperation> getBatch()
		{
			return batch;
		}

		boolean isEmpty()
		{
			return batch.isEmpty();
		}

		/**
		 * Queues one bulk delete of all raw contacts of the app's account.
		 */
		void removeAllContacts()
		{
			String selection = ContactsContract.RawContacts.ACCOUNT_TYPE + " = ? AND " + ContactsContract.RawContacts.ACCOUNT_NAME + " = ?";
			String[] selectionArgs = new String[]
			{
				AuthService.ACCOUNT_TYPE, AuthService.ACCOUNT_NAME
			};
			batch.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI).withSelection(selection, selectionArgs).build());
		}

		/**
		 * Deletes one raw contact by appending its id to the RawContacts URI; SyncAdapter passes a
		 * ContactItem's rawContactId.
		 */
		void removeContact(String id)
		{
			batch.add(ContentProviderOperation.newDelete(
				Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, id)).build());
		}

		/**
		 * Deletes a single Data row by its id.
		 */
		void removePhoneNumber(String id)
		{
			batch.add(ContentProviderOperation.newDelete(
				Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, id)).build());
		}
	}

	/**
	 * One contact with its phone numbers; only the number set changes after construction.
	 */
	static class ContactItem
	{
		final String contactId;
		final String rawContactId;
		final String displayName;
		final SortedSet<String> phoneNumbers = new TreeSet<>();

		ContactItem(String cid, String rcid, String dn)
		{
			contactId = cid;
			rawContactId = rcid;
			displayName = dn;
		}

		/**
		 * Builds the matching key: sorted numbers each followed by "|", then the name, e.g. {111,
		 * 222} and Bob give "111|222|Bob"; with no numbers the key is just the name.
		 */
		@Override
		public String toString()
		{
			StringBuilder flattened = new StringBuilder();
			for (String number : phoneNumbers)
			{
				flattened.append(number).append("|");
			}
			flattened.append(displayName);
			return flattened.toString();
		}
	}
}
