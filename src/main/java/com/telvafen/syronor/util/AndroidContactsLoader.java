/*
 * Loads device contacts that have a phone number or e-mail through a support CursorLoader, merges
 * the cursor rows into one AndroidContactInfo per contact, and passes the sorted list to
 * MyPhoneController. onCreateLoader queries the contacts Data table ordered by contact id;
 * onLoadFinished hands each cursor to a private HandlerThread, where LoadFinishedWorker merges and
 * sorts the rows; the finished list is then delivered through Biz's task queue. A loader reset
 * delivers an empty list straight away.
 */
package com.telvafen.syronor.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.telvafen.myphone.MyPhoneController;
import com.telvafen.syronor.Biz;
import com.telvafen.syronor.G;
import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AndroidContactsLoader implements LoaderManager.LoaderCallbacks<Cursor>
	{
		/**
		 * Column order of the query; the worker looks columns up by name, so the literal names it
		 * uses must match these columns.
		 */
		final String[] CONTACTS_SUMMARY_PROJECTION;

		/**
		 * Orders contacts by display name through the shared collator rather than by raw string
		 * order.
		 */
		private static final Comparator<AndroidContactInfo> m_androidContactComparator = new Comparator<AndroidContactInfo>()
			{
				@Override
				public int compare(AndroidContactInfo lhs, AndroidContactInfo rhs)
					{
						return StringUtils.COLLATOR.compare(lhs.displayName, rhs.displayName);
					}
			};


		private Context m_context;

		private static final String TAG = Global.tag("AndroidContactsLoader");

		private HandlerThread m_workerThread;
		private Handler m_workerHandler;

		private class LoadFinishedWorker implements Runnable
			{

				/**
				 * Each worker starts with its own list, so the list handed to the notify task is
				 * never cleared by a later load.
				 */
				private List<AndroidContactInfo> m_androidContacts = new ArrayList<AndroidContactInfo>();
				private Cursor m_data;

				public LoadFinishedWorker(Cursor data) {
					m_data = data;
				}


				@Override
				public void run() {
					try {
						if (G.D)
							Log.d(TAG, "onLoadFinished worker, m_data = " + m_data + ", count = " + (m_data != null ? m_data.getCount() : 0));

						if (m_data != null) {
							// On an empty cursor this leaves it after the last row, so the loop is
							// skipped and an empty list is still sorted and delivered; a null
							// cursor delivers nothing.
							m_data.moveToFirst();

							m_data.getColumnIndex("_id");
							int columnLookup = m_data.getColumnIndex("lookup");
							int columnDisplayName = m_data.getColumnIndex("display_name");
							int columnPhotoId = m_data.getColumnIndex("photo_id");
							int columnAndroidId = m_data.getColumnIndex("contact_id");
							int columnMimetype = m_data.getColumnIndex("mimetype");

							m_androidContacts.clear();

							long prevId = -1;
							AndroidContactInfo contact = null;

							long timeStart = System.currentTimeMillis();
							// Rows are sorted by contact id; rows of one contact are merged into one entry
							while (!m_data.isAfterLast()) {
								long androidId = m_data.getLong(columnAndroidId);
								// The null check covers the first row, whatever its id. Example:
								// contact ids 5 (phone), 5 (email), 7 (phone) give two entries, 5
								// with both flags and 7 with a phone only; later rows of one
								// contact overwrite the name, lookup URI and photo id.
								if (androidId != prevId || contact == null) {
									if (contact != null && (contact.hasPhoneNumber || contact.hasEmail))
										m_androidContacts.add(contact);

									contact = new AndroidContactInfo();
									prevId = androidId;
								}
								contact.displayName = m_data.getString(columnDisplayName);
								contact.contactUri = Contacts.getLookupUri(androidId, m_data.getString(columnLookup));
								contact.photoId = m_data.getLong(columnPhotoId);
								String mimeType = m_data.getString(columnMimetype);
								if (Phone.CONTENT_ITEM_TYPE.equals(mimeType))
									contact.hasPhoneNumber = true;
								else if (Email.CONTENT_ITEM_TYPE.equals(mimeType))
									contact.hasEmail = true;
								m_data.moveToNext();
							}
							// The last contact is only added after the loop, since no id change
							// follows it.
							if (contact != null && (contact.hasPhoneNumber || contact.hasEmail))
								m_androidContacts.add(contact);

							Collections.sort(m_androidContacts, m_androidContactComparator);

							long elapsed = System.currentTimeMillis() - timeStart;
							if (G.D)
								Log.d(TAG, "onLoadFinished: processing complete in " + elapsed + "ms");

							// Notification runs on Biz's queue, not on this worker thread.
							Biz.Instance.enqueueTask(new Runnable()
								{

									@Override
									public void run() {
										long timeStart = System.currentTimeMillis();
										MyPhoneController.Instance.notifyAndroidContactsUpdated(m_androidContacts);

										if (G.D)
											Log.d(TAG, "onLoadFinished: notify time " + (System.currentTimeMillis() - timeStart) + "ms");
									}
								});
						}
					}
					catch (Exception e) {
						// Any exception while reading the cursor ends this load without a
						// notification.
						Log.e(TAG, "onLoadFinished: Error during loading contacts: ", e);
					}

				}
			}

		public AndroidContactsLoader(Context context) {
			m_context = context;
			m_workerThread = new HandlerThread("Android contacts loader worker");
			m_workerThread.start();
			m_workerHandler = new Handler(m_workerThread.getLooper());

			CONTACTS_SUMMARY_PROJECTION = new String[]{
					Contacts._ID,
					Contacts.LOOKUP_KEY,
					Contacts.DISPLAY_NAME,
					Contacts.PHOTO_ID,
					Phone.CONTACT_ID,
					ContactsContract.CommonDataKinds.Phone.MIMETYPE
			};
		}


		@Override
		public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

			Uri baseUri = ContactsContract.Data.CONTENT_URI;
			String select = "((" + Contacts.DISPLAY_NAME + " NOTNULL) AND (" +
					Contacts.DISPLAY_NAME + " != '') AND ((" + ContactsContract.Data.MIMETYPE + " = '" +
					Phone.CONTENT_ITEM_TYPE + "') OR (" + ContactsContract.Data.MIMETYPE + " = '" +
					Email.CONTENT_ITEM_TYPE + "')))";

			if (G.D)
				Log.d(TAG, "onCreateLoader: Creating loader with select string: " + select);

			// Sorting by contact id keeps each contact's rows adjacent, which the worker's merge
			// relies on.
			return new CursorLoader(m_context, baseUri,
					CONTACTS_SUMMARY_PROJECTION, select, null,
					Phone.CONTACT_ID);
		}


		@Override
		public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
			if (G.D)
				Log.d(TAG, "onLoadFinished, data = " + data + ", count = " + (data != null ? data.getCount() : 0));

			// Drop any worker still waiting in the queue, so only the newest cursor is processed
			m_workerHandler.removeCallbacksAndMessages(null);
			// The cursor is read on the worker thread, off the thread that delivers loader
			// callbacks.
			m_workerHandler.post(new LoadFinishedWorker(data));
		}


		@Override
		public void onLoaderReset(Loader<Cursor> cursorLoader) {
			// Sent directly on the calling thread, not through the worker or Biz's queue.
			MyPhoneController.Instance.notifyAndroidContactsUpdated(new ArrayList<AndroidContactInfo>());
		}

	}
