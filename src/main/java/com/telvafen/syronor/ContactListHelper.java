/*
 * Resolves phone numbers and e-mail addresses into display names, e-mail addresses and pictures,
 * and reads the numbers and e-mails of Android address-book contacts. A number is first looked up
 * among the current line's group members, then through a one-entry phonebook request to the
 * server, and finally in the local contacts provider. Pictures come from a server URL, from the
 * contact's photo row, or from a local contact matched by e-mail. Results come back through
 * Callback, mostly from AsyncTask work, and the caller's token is passed back unchanged. Two maps,
 * each guarded by its own lock, cache a contact URI's first number and first e-mail, and a third
 * map caches downloaded bitmaps by URL.
 */
package com.telvafen.syronor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.webkit.URLUtil;

import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.proto.Contact;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.myphone.proto.SortContactsBy;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.HttpUtils;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.Line;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContactListHelper {

	private static final String TAG = Global.tag("ContactListHelper");
	
	/**
	 * Mutable result that the resolvers fill step by step; the same instance passes through every
	 * stage and reaches the callback, so later stages see the earlier fields and may overwrite
	 * them.
	 */
	public static class ContactInfo {
		public String number = null;
		public String fullNumber = null;
		public String name = null;
		public String email = null;
		public String pictureUrl = null;
		/**
		 * Stays -1 until resolveLocalContact finds a local contact and copies its photo id.
		 */
		public long photoId = -1;
		public Bitmap image = null;
		public boolean sheduledResolve = false;
	}
	
	// Contact list modes
    private static final int CONTACT_LIST_MODE_WILDFIRE = 1;
    private static final int CONTACT_LIST_MODE_SAMSUNG = 2;

    /**
     * Chosen once in the constructor; getContactPhoneNumber uses it to decide how to read a number
     * from a picked contact URI.
     */
    private int m_contactListMode;
    private Context m_context;

    /**
     * Downloaded pictures keyed by absolute URL, so a repeated URL is fetched over HTTP only once.
     */
    private HashMap<String, Bitmap> m_profilePictures = new HashMap<String, Bitmap>();
    /**
     * Keyed by contact URI string and holding the first number or e-mail row found; read and
     * written only inside a lock on the map itself.
     */
    private HashMap<String, String> m_androidContactNumberCached = new HashMap<String, String>();
    /**
     * Keyed by contact URI string; only non-null e-mails are stored, so a contact with no e-mail
     * is queried again on every call.
     */
    private HashMap<String, String> m_androidContactEmailCached = new HashMap<String, String>();

    /**
     * Task currently refreshing the number cache, or null when none runs.
     */
    private AsyncTask<Void, Void, Void> m_fetchAndroidContactsNumbersTask = null;
    /**
     * At most one queued refresh; the running task's onPostExecute starts it when that task
     * finishes.
     */
    private AsyncTask<Void, Void, Void> m_scheduledFetchAndroidContactsNumbersTask = null;

    /**
     * Shared immutable result for a null URI or an unknown contact; callers must not add to the
     * list they get back.
     */
    private static final List<AndroidPhoneInfo> EMPTY_PHONE_LIST = 
            Collections.unmodifiableList(new ArrayList<AndroidPhoneInfo>());

    /**
     * One phone row of a contact: the number text and the Phone.TYPE code that
     * getCallStringResourceForAndroidPhoneType maps to a label.
     */
    public static class AndroidPhoneInfo {
        public AndroidPhoneInfo(String number, int type) {
            this.number = number; this.type = type;
        }
        public String number;
        public int type;
    }	
    
	/**
	 * The token is handed back unchanged so the caller can match an answer to its request.
	 */
	public interface Callback {
		void onUserResolved(Object token, ContactInfo info);
	}
    
	/**
	 * Picks the contact list mode once: mode 2 when some activity in the com.android.contacts
	 * package answers ACTION_SEARCH, and mode 1 when the query returns none.
	 */
	public ContactListHelper(Context context) {
	    m_context = context;

	    // the mode depends on whether the contacts app handles search
	    PackageManager pm = context.getPackageManager();
	    Intent contactListIntent = new Intent(Intent.ACTION_SEARCH);
	    contactListIntent.setPackage("com.android.contacts");
	    List<ResolveInfo> contactListActivities = pm.queryIntentActivities(contactListIntent, 0);

	    if ((contactListActivities == null) || (contactListActivities.isEmpty()))
	        m_contactListMode = CONTACT_LIST_MODE_WILDFIRE;
	    else
	        m_contactListMode = CONTACT_LIST_MODE_SAMSUNG;
	    
	    Log.i(TAG, "contact list mode set to " + m_contactListMode);
	}

	/**
	 * In the background, makes res.pictureUrl absolute, takes the bitmap from the cache or
	 * downloads it, and if that yields no image, looks the number up in the local address book
	 * together with its photo; the callback then runs from onPostExecute.
	 */
	private void _loadPictureAsync(final Object token, final ContactInfo res, final Callback callback) {
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
	            if (G.D) Log.d(TAG, "loadPictureAsync: " + res.pictureUrl);

				if (StringUtils.isValid(res.pictureUrl)) {
					
					if (!URLUtil.isValidUrl(res.pictureUrl)) {
						try {
							final URL baseUrl = new URL(MessageHelpers.getMyPhoneConn(Biz.Instance.getCurLine()).getUrl());
							final URL url = new URL(baseUrl.getProtocol(), baseUrl.getHost(), baseUrl.getPort(), res.pictureUrl);
							res.pictureUrl = url.toString();
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
					}

					if (URLUtil.isValidUrl(res.pictureUrl)) {
						Bitmap image = m_profilePictures.get(res.pictureUrl);
						if (image == null)
							image = HttpUtils.getHttpBitmap(res.pictureUrl);
						// A failed download leaves res.image null, which triggers the local lookup
						// below.
						if (image != null) {
							m_profilePictures.put(res.pictureUrl, image);
							res.image = image;
						}
					}
				}
				// The local lookup only overwrites the name when it is empty or equal to the
				// number, so a name found on the server is kept.
				if (res.image == null) {
					resolveLocalContact(res, res.number, true);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				callback.onUserResolved(token, res);
				super.onPostExecute(result);
			}
        };
        
        asyncTask.execute();
	}
    
    /**
     * The first e-mail of the contact comes from the first row; the row order is left to the
     * provider.
     */
    private Cursor _makeRequestAndroidContactEmail(final String personId) {
        return m_context.getContentResolver().query(
                Email.CONTENT_URI,    
                new String[]{Email.DATA},                   
                Email.CONTACT_ID + " = ?", 
                new String[]{personId}, 
                null
        );
    }
    
    /**
     * Sorting by MIME type in descending order puts phone rows ahead of e-mail rows, because the
     * phone item type string sorts after the e-mail one; the first row is therefore a number
     * whenever the contact has one.
     */
    private Cursor _makeRequestAndroidContactNumberOrEmail(final String personId) {
        return m_context.getContentResolver().query(
                Data.CONTENT_URI,
                new String[]{Data.DATA1, Data.MIMETYPE},
                Data.CONTACT_ID + " =? AND " +
                "(" + Data.MIMETYPE + "=? OR " + Data.MIMETYPE + "=? )",
                new String[] {personId,
                              Email.CONTENT_ITEM_TYPE,
                              Phone.CONTENT_ITEM_TYPE},
                Data.MIMETYPE + " DESC",
                null
        );
    }

    /**
     * Rows of Phone.NUMBER and Phone.TYPE for one contact id.
     */
    private Cursor _makeRequestAndroidContactPhones(final String personId) {
        return m_context.getContentResolver().query(
                Phone.CONTENT_URI,
                new String[] {Phone.NUMBER, Phone.TYPE},
                Phone.CONTACT_ID + "=?",
                new String[]{personId},
                null
        );        
    }
    
    /**
     * Turns a contact URI into the contact's _ID string through Contacts.lookupContact; returns
     * null when the contact cannot be found or has no id column, and the cursor is closed in every
     * case.
     */
    private String _requestAndroidContactId(final Uri contactRef) {
        Cursor cursor = null;
        try {
            final Uri contactUri = Contacts.lookupContact(m_context.getContentResolver(), contactRef);
            Log.v(TAG, "_requestAndroidContactId content uri = " + contactUri);
            if (contactUri == null) 
                return null;
            
            cursor = m_context.getContentResolver().query(
                    contactUri,
                    new String[]{Contacts._ID},
                    null,
                    null,
                    null);
                    
            if (cursor != null && cursor.moveToFirst()) {
                int idTag = cursor.getColumnIndex(Contacts._ID);
                if (idTag != -1) {
                    String personId = cursor.getString(idTag);
                    Log.v(TAG, "personid = " + personId);
                    return personId;
                }                    
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        
        return null;
	}

	/**
	 * Reads the photo blob from the data row with this id and decodes it into res.image. Returns
	 * true when the query ran without throwing and false when it threw, so the result does not
	 * tell whether a photo was found; only res.image shows that.
	 */
	private boolean _resolveLocalContactImage(final ContactInfo res, final long photoId) {
		Cursor cursor = null;
		try {
	        if (G.D) Log.d(TAG, "resolving user image: photoId = " + photoId);

	        try {
	            cursor = m_context.getContentResolver().query(
	                    Data.CONTENT_URI,
	                    new String[]{Photo.PHOTO},
	                    Data._ID + "=? AND " + Data.MIMETYPE + "=?",
	                    new String[]{String.valueOf(photoId), Photo.CONTENT_ITEM_TYPE},
	                    null);

	            if (cursor != null && cursor.moveToFirst()) {
	                int photoTag = cursor.getColumnIndex(Photo.PHOTO);
	                byte [] photo = cursor.getBlob(photoTag);
	                if (photo != null) {
	                	// decodeByteArray returns null for bytes it cannot decode, which sets
	                	// res.image to null.
	                	Bitmap image = BitmapFactory.decodeByteArray(photo, 0, photo.length);
	                	res.image = image;
	                }
	            }
	            // true whenever the query succeeded, even if no photo was found
	            return true;
	        } 
	        catch(Throwable e) { Log.e(TAG, "failed to resolve image"); }
        } finally {
        	if (cursor != null)
        		cursor.close();
        }
        
        return false;
	}
	
	/**
	 * Finds any data row whose DATA1 equals the e-mail and loads the photo of the first match.
	 * Returns true when such a row exists, even if it has no photo, and false when none matches or
	 * the query throws.
	 */
	private boolean _resolveLocalContactImageByEmail(final ContactInfo res, final String email) {
		Cursor cursor = null;
		if (G.D) Log.d(TAG, "****** resolving local contact by e-mail: " + email);

        try {
            cursor = m_context.getContentResolver().query(
                    Data.CONTENT_URI,
                    new String[]{Data.DISPLAY_NAME, Data.PHOTO_ID},
                    Data.DATA1 + "=?",
                    new String[]{email},
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                int idTag = cursor.getColumnIndex(Data.PHOTO_ID);
                
                if (idTag != -1) {
                    long photoId = cursor.getLong(idTag); 
                    _resolveLocalContactImage(res, photoId);
                }
                    
                return true;
            }            
        } 
        catch(Throwable e) { Log.e(TAG, "failed to resolve user for " + email); }
        finally {
        	if (cursor != null)
        		cursor.close();
        }
        
        return false;
	}
	
	/**
	 * Tries the current line's group members first and returns at once on a hit; otherwise it asks
	 * the server phonebook for one entry matching the number, and the response handler completes
	 * res. On every path the handler takes, the callback is called once, either directly or from
	 * _loadPictureAsync.
	 */
	private void _resolveMyPhoneContact(final Object token, final ContactInfo res, final String number, final String defaultName, final Callback callback) {
		if (G.D) Log.d(TAG, "resolve MyPhone Contact: number = " + number);

		// ask Group Members	
		final GroupMember groupMember = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).lookupGroupMember(number);
		if (groupMember != null) {
			res.name = MessageHelpers.getGroupMemberDisplayName(
					groupMember,
					MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getSystemParameters().getIsLastFirst()
					);
			res.pictureUrl = groupMember.getContactImage();
			if (StringUtils.isValid(groupMember.getEmailAddress()))
			    res.email = groupMember.getEmailAddress();
			
			if (G.D) Log.d(TAG, "resolve MyPhone Contact: found group member: " + res.name);

			// Without a picture URL there is nothing to download, so the answer goes out directly
			// and no local fallback runs.
			if (StringUtils.isValid(res.pictureUrl))
				_loadPictureAsync(token, res, callback);
			else
			    callback.onUserResolved(token, res);
			
			return;
		}
		
		// Ask server
		MyPhoneController.Instance.requestPhoneBook(Biz.Instance.getCurLine(), number, false, 0, 1, SortContactsBy.Number, 
			obj -> {
					Line curline = Biz.Instance.getCurLine();
					if (obj.hasLookupResult() && obj.getLookupResult().getEntriesCount() > 0) {
						Contact contact = obj.getLookupResult().getEntries(0);
						
						// check if the contact is valid for the given request (received may be different from the requested)
						final String strContactNumber = MessageHelpers.getContactNumber(contact);
						// The server may return a nearby entry, so an entry is accepted only when
						// its number equals the requested one exactly.
						if (!number.equals(strContactNumber)) {
							if (G.D) Log.d(TAG, "resolve MyPhone Contact: not matched");
							// The local address book is skipped when the number is the line's own
							// user or when the line has no configured user.
							if (curline != null && curline.getConfiguration() != null && StringUtils.isValid(curline.getConfiguration().user) && !curline.getConfiguration().user.equals(number)) {
								// try the local address book
								resolveLocalContact(res, number, true);
							}
							callback.onUserResolved(token, res);
						} else {
							String strContactDisplayName = MessageHelpers.getContactDisplayName(contact, false);
							if (StringUtils.isValid(strContactDisplayName)) {
								// When defaultName contains the number, only the number inside it
								// is replaced; e.g. defaultName "Call from 101", number 101 and
								// display name Sales give "Call from Sales".
								if (StringUtils.isValid(defaultName) && defaultName.contains(number))
									res.name = defaultName.replace(number, strContactDisplayName);
								else
									res.name = strContactDisplayName;
							}
							res.email = contact.getAddressNumberOrData5(); 
							res.pictureUrl = contact.getContactImage();
							
							if (G.D) Log.d(TAG, "resolved MyPhone Contact: found with name = " + strContactDisplayName + ", email = " + res.email + ", pictureUrl = " + res.pictureUrl);
							// Called even without a picture URL; _loadPictureAsync then falls back
							// to the local address book.
							_loadPictureAsync(token, res, callback);					
						}
					} else {
						if (G.D) Log.d(TAG, "resolve MyPhone Contact: not found");
						if (curline != null && curline.getConfiguration() != null && StringUtils.isValid(curline.getConfiguration().user) && !curline.getConfiguration().user.equals(number)) {
							// try the local address book
							resolveLocalContact(res, number, true);
						}
						callback.onUserResolved(token, res);
					}				
			}
		);		
	}    
    
    /**
     * Maps a Phone.TYPE code to the label string for calling that number. Both pager types share
     * one label, and any unlisted type, including custom ones, gets the generic label.
     */
    static public int getCallStringResourceForAndroidPhoneType(int type) {
        switch (type) {
            case CommonDataKinds.Phone.TYPE_HOME: return R.string.contact_call_home;
            case CommonDataKinds.Phone.TYPE_WORK: return R.string.contact_call_business;
            case CommonDataKinds.Phone.TYPE_FAX_WORK: return R.string.contact_call_business_fax;
            case CommonDataKinds.Phone.TYPE_FAX_HOME: return R.string.contact_call_home_fax;
            case CommonDataKinds.Phone.TYPE_PAGER: return R.string.contact_call_pager;
            case CommonDataKinds.Phone.TYPE_OTHER: return R.string.contact_call_other;
            case CommonDataKinds.Phone.TYPE_MOBILE: return R.string.contact_call_mobile;
            
            case CommonDataKinds.Phone.TYPE_COMPANY_MAIN: return R.string.contact_call_business2;
            case CommonDataKinds.Phone.TYPE_WORK_PAGER: return R.string.contact_call_pager;
            case CommonDataKinds.Phone.TYPE_WORK_MOBILE: return R.string.contact_call_mobile2;
        }
        
        return R.string.contact_call;
    }
    
    /**
     * Each map is cleared under its own lock, the same locks the getters use.
     */
    public void clearAndroidContactsCache() {
        synchronized (m_androidContactNumberCached) {
            m_androidContactNumberCached.clear();
        }
        synchronized (m_androidContactEmailCached) {
            m_androidContactEmailCached.clear();
        }
    }

    /**
     * Refreshes the number cache for androidContacts from index from onward, bypassing cached
     * values. At most one refresh runs and one waits; a call made while a refresh runs and another
     * already waits is dropped.
     */
    public void fetchLocalContactsNumbersEmails(final List<AndroidContactInfo>androidContacts, final int from) {
        if (G.D) Log.d(TAG, "fetchLocalContactsNumbersEmails");
        
        synchronized (this) {
            if (m_fetchAndroidContactsNumbersTask == null || m_scheduledFetchAndroidContactsNumbersTask == null) {
            	AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                    @Override
            		protected Void doInBackground(Void... params) {
                        if (G.D) Log.d(TAG, "Updating local contacts' cached numbers/emails");
	                    
	                    try {
	                        int count = androidContacts.size();
	                        for (int item = from; item < count; item++) {
	                            final AndroidContactInfo info = androidContacts.get(item);
	                            getContactPhoneNumberOrEmail(info.contactUri, true);
	                        }
	                    } catch (Exception  ex) { }

	            		return null;
            		}

            		@Override
            		protected void onPostExecute(Void result) {
                		super.onPostExecute(result);
                        // Promotes the queued task to running, so queued refreshes run one after
                        // another rather than in parallel.
                        if (m_scheduledFetchAndroidContactsNumbersTask != null) {
                        	m_fetchAndroidContactsNumbersTask = m_scheduledFetchAndroidContactsNumbersTask;
                            m_scheduledFetchAndroidContactsNumbersTask = null;
                    		m_fetchAndroidContactsNumbersTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                        	m_fetchAndroidContactsNumbersTask = null;
                        }
            		}
                };
                
                if (m_fetchAndroidContactsNumbersTask == null) {
                    m_fetchAndroidContactsNumbersTask = asyncTask;
                    m_fetchAndroidContactsNumbersTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    m_scheduledFetchAndroidContactsNumbersTask = asyncTask;
                }
            }
        }
    }
    
    /**
     * Returns null for a null URI or an unknown contact; otherwise behaves as the two-argument
     * form.
     */
    public String getContactEmail(Uri contactRef) {
        if (G.D) Log.d(TAG, "getContactEmail uri = " + contactRef);
                
        if (contactRef == null)
            return null;
        else
            return getContactEmail(contactRef, _requestAndroidContactId(contactRef));
    }

    /**
     * Returns the cached e-mail if present, otherwise the first e-mail row trimmed and cached,
     * otherwise an empty string; it returns null only when personId is null. contactRef must be
     * non-null whenever personId is set, because it is the cache key.
     */
    public String getContactEmail(Uri contactRef, final String personId) {
        if (G.D) Log.d(TAG, "getContactEmail personid = " + personId);
        
        if (personId == null)
            return null;

        String contactEmail;
        synchronized (m_androidContactEmailCached) {
            contactEmail = m_androidContactEmailCached.get(contactRef.toString());
        }
        if (contactEmail != null) {
            Log.v(TAG, "found cached email: " + contactEmail);
            return contactEmail;            
        }
        
        Cursor c = null;
        try {
            c = _makeRequestAndroidContactEmail(personId);
            if (c != null && c.moveToFirst()) {
                int emailTag = c.getColumnIndex(Email.DATA);
                contactEmail = c.getString(emailTag);
                if (contactEmail != null)
                    contactEmail = contactEmail.trim();
                
                Log.v(TAG, "got email: " + contactEmail);
                // A null value gives an empty string and is not cached.
                if (contactEmail == null)
                    return "";                
                                    
                synchronized (m_androidContactEmailCached) {
                    m_androidContactEmailCached.put(contactRef.toString(), contactEmail);
                }
                return contactEmail;
            }   

            return "";
        } finally {
            if (c != null) 
                c.close();
        }
    }
    
    /**
     * In mode 2, or when usePhoneApp is false, returns the first phone row of the contact behind
     * the URI. In mode 1 with usePhoneApp set, the URI itself is queried for PhoneLookup.NUMBER.
     * Returns null when nothing is found.
     */
    public String getContactPhoneNumber(Uri contactRef, boolean usePhoneApp) {
        if (G.D) Log.d(TAG, "getContactPhoneNumber uri = " + contactRef);
        
        if (contactRef == null) 
            return null;

        if ((m_contactListMode == CONTACT_LIST_MODE_SAMSUNG) || !usePhoneApp) {
            List<AndroidPhoneInfo> androidPhones = getContactPhoneNumbers(contactRef);
            if (androidPhones.size() > 0) {
                AndroidPhoneInfo info = androidPhones.get(0);
                return info.number;
            } else
                return null;
        } else if (m_contactListMode == CONTACT_LIST_MODE_WILDFIRE) { 
            Cursor c = null;
            try {
                c  = m_context.getContentResolver().query(contactRef, new String[]{PhoneLookup.NUMBER}, null, null, null);
                if (c.moveToFirst())
                    return c.getString(c.getColumnIndex(PhoneLookup.NUMBER));                
            } finally {
                if (c != null)
                    c.close();
            }
        }

        return null;
    }
 
    /**
     * Returns the contact's first number, or its first e-mail when it has no number, and caches
     * the value under the URI. ignoreCache skips the cache read but still writes the result.
     * Returns an empty string for an unknown contact or a query that yields no cursor.
     */
    public String getContactPhoneNumberOrEmail(Uri contactRef, boolean ignoreCache) {
        if (!ignoreCache) {
            String contactPhoneNumber;
            synchronized (m_androidContactNumberCached) {
                contactPhoneNumber = m_androidContactNumberCached.get(contactRef.toString());
            }
            if (contactPhoneNumber != null) {
                Log.v(TAG, "found cached number: " + contactPhoneNumber);
                return contactPhoneNumber;
            }
        }
        
        Cursor cursor = null;
        Log.v(TAG, "getContactPhoneNumberOrEmail uri = " + contactRef);
        if (contactRef == null)
            return "";

        try {
            final String personId = _requestAndroidContactId(contactRef);
            if (personId == null)
                return ""; 

            cursor = _makeRequestAndroidContactNumberOrEmail(personId);
            if (cursor == null) 
                return "";

            int valueTag = cursor.getColumnIndex(Data.DATA1);
            // Because phone rows are sorted first, this row is a number if the contact has any,
            // and otherwise an e-mail row.
            if (cursor.moveToNext()) {
                final String contactPhoneNumber = cursor.getString(valueTag);
                Log.v(TAG, "found number: " + contactPhoneNumber);

                synchronized (m_androidContactNumberCached) {
                    m_androidContactNumberCached.put(contactRef.toString(), contactPhoneNumber);
                }
                return contactPhoneNumber;
            }

            // no row found: fall back to a separate e-mail query
            return getContactEmail(contactRef, personId);
        } finally {
            if(cursor != null) 
                cursor.close();
        }
    }

    /**
     * Uses the first number already held by info, and queries the provider through the cache only
     * when info holds none.
     */
    public String getContactPhoneNumberOrEmail(AndroidContactInfo info) {
        return info.phoneNumbers.isEmpty() ?  
    	    getContactPhoneNumberOrEmail(info.contactUri, false) :
    	        info.phoneNumbers.get(0);
    }
        
    /**
     * Returns every phone row of the contact in provider order, or a new empty list when the
     * contact has none. It returns EMPTY_PHONE_LIST when the URI is null, the contact is unknown
     * or the query gives no cursor.
     */
    public List<AndroidPhoneInfo> getContactPhoneNumbers(Uri contactRef) {
        Cursor c = null;
        List<AndroidPhoneInfo> resList = EMPTY_PHONE_LIST;
        
        Log.v(TAG, "getContactPhoneNumbers uri = " + contactRef);
        if (contactRef == null)
            return resList;

        final String personId = _requestAndroidContactId(contactRef);
        if (personId != null) {
            try {
                c = _makeRequestAndroidContactPhones(personId);
                if (c != null) {
                    resList = new ArrayList<AndroidPhoneInfo>();

                    // Phone.NUMBER and Phone.TYPE are the DATA1 and DATA2 columns of the data
                    // table, so these indexes find the projected columns.
                    int valueTag = c.getColumnIndex(Data.DATA1);
                    int typeTag = c.getColumnIndex(Data.DATA2);

                    while (c.moveToNext()) {
                        final AndroidPhoneInfo phoneInfo = new AndroidPhoneInfo(c.getString(valueTag), c.getInt(typeTag));
                        resList.add(phoneInfo);
                        Log.v(TAG, "added number: " + phoneInfo.number + ", type = " + phoneInfo.type);
                    }
                }
            }
            finally {
                if (c != null)
                    c.close();
            }
        }
            
        return resList;
    }
    
    /**
     * Reads the number from a contact-picker result; a cancelled pick or a missing intent gives
     * null.
     */
    public String handleContactListResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null)
            return getContactPhoneNumber(intent.getData(), true);
        else
            return null;
    }
    
	/**
	 * Looks the number up with PhoneLookup, records photoId, and loads the photo when resolveImage
	 * is set. Returns true when a contact matched, and false when none did or anything threw.
	 */
	public boolean resolveLocalContact(final ContactInfo res, final String number, final boolean resolveImage) {
		Cursor cursor = null;
		
		// The number is URI-encoded so that characters such as + or # stay inside one path
		// segment.
		final Uri contactRef = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        if (G.D) Log.d(TAG, "****** resolving local contact: " + number + ", contactRef = " + contactRef + ", resolveImage = " + resolveImage);

        try {
            cursor = m_context.getContentResolver().query(
                    contactRef,
                    new String[]{
                            PhoneLookup.NUMBER,
                            PhoneLookup.DISPLAY_NAME,
                            PhoneLookup.PHOTO_ID},
                    null,
                    null,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                // name and full number are only taken when no real name is known yet
                if (!StringUtils.isValid(res.name) || res.name.equals(res.number)) {
                    // name
                    int nameTag = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
                    if (nameTag != -1) {
                        String name = cursor.getString(nameTag);
                        if (StringUtils.isValid(name))
                            res.name = name;
                    }
                    
                    // full number                
                    int numberTag = cursor.getColumnIndex(PhoneLookup.NUMBER);
                    if (numberTag != -1) {
                        String fullNumber = cursor.getString(numberTag);
                        if (StringUtils.isValid(fullNumber))
                            res.fullNumber = fullNumber;
                    }
                }
                
                // photo_id, photo
                int idTag = cursor.getColumnIndex(PhoneLookup.PHOTO_ID);
                res.photoId = cursor.getLong(idTag);
                
                if (resolveImage && idTag != -1) {
                    _resolveLocalContactImage(res, res.photoId);
                }
                    
                return true;
            }            
        } 
        catch(Throwable e) { Log.e(TAG, "failed to resolve user for " + number); }
        finally {
        	if (cursor != null)
        		cursor.close();
        }
        
        return false;
	}
	
	/**
	 * Loads only the photo for a known photo id into a fresh ContactInfo. The callback runs from
	 * onPostExecute whether or not the load succeeded, and the started task is returned to the
	 * caller.
	 */
	public AsyncTask<Void, Void, Boolean> resolveLocalContactImageAsync(final Object token, final long photoId, final Callback callback) {
        final ContactInfo res = new ContactInfo(); 
        final long start = System.currentTimeMillis();
		
        final AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... params) {
				return _resolveLocalContactImage(res, photoId);
	        }
			
			@Override
			protected void onPostExecute(Boolean result) {
            	if (G.D) Log.d(TAG, "resolveLocalContactImageAsync: _resolveLocalContactImage returned " + result + ", time: " + (System.currentTimeMillis()-start));	
				callback.onUserResolved(token, res);
			}
        };
        
        asyncTask.execute();
        return asyncTask;
	}    
	
	/**
	 * resolves contact based on the number, or on the email
	 * when the number is not usable
	 */
	public AsyncTask<Void, Void, Boolean> resolveUserAsync(
			final Object token, 
			final String number,
			final String defaultName,
			final String email,
			boolean allowAskServerForName,
			final Callback callback) {

		// validate number
		if (StringUtils.isValid(number) && number.length() <= 25) {
			// Number path, taken for a valid number of at most 25 characters. This path always
			// returns null, and the answer arrives only through the callback.
			final ContactInfo res = new ContactInfo();
			res.name = defaultName;
			res.number = number;
			res.email = email;

			if (!StringUtils.isValid(number)) {
				callback.onUserResolved(token, res);
				return null;
			} 

			final String conf_gateway = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine()).getConferenceGateway();
			// A number equal to the conference gateway, or the gateway followed by "**" and more,
			// is named as a conference without any lookup; e.g. gateway 800 matches both 800 and
			// 800**12.
			if (StringUtils.isValid(conf_gateway) && (number.equals(conf_gateway) || number.startsWith(conf_gateway + "**"))) {
				res.name = ResourceUtils.getString(R.string.title_conference);
				callback.onUserResolved(token, res);

				return null;
			}
			
            final long t1 = System.currentTimeMillis();
			// defaultName is passed on only when asking the server for the name is allowed.
			// Otherwise a server name replaces res.name whole and is never inserted into
			// defaultName.
			_resolveMyPhoneContact(token, res, number, allowAskServerForName ? defaultName : null, new Callback() {
				
				public void onUserResolved(Object tok, final ContactInfo info) {
	            	final long t2 = System.currentTimeMillis();
	            	if (G.D) Log.d(TAG, "resolveUserAsync: _resolveMyPhoneContact finished, time: " + (t2-t1));
	            	
	            	// When no picture was found and an e-mail is known, a local contact with that
	            	// e-mail may still supply one; this lookup runs on the thread that delivered
	            	// the callback.
	            	if (res.image == null && !StringUtils.isEmpty(res.email)) {
	            		boolean found = _resolveLocalContactImageByEmail(res, res.email);	    				
		            	if (G.D) Log.d(TAG, "resolveUserAsync: _resolveLocalContactImageByEmail returned " + found + ", time: " + (System.currentTimeMillis()-t2));
	    			}
	    			callback.onUserResolved(token, res);
				}
				
			});
			
			return null;
		} else if (StringUtils.isValid(email)) {
			final ContactInfo res = new ContactInfo();
			res.name = defaultName;
			res.number = number;
			res.email = email;
			
            final long t1 = System.currentTimeMillis();
            final AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
    			protected Boolean doInBackground(Void... params) {
    				return _resolveLocalContactImageByEmail(res, email);
    	        }
    			
    			@Override
    			protected void onPostExecute(Boolean result) {
	            	if (G.D) Log.d(TAG, "resolveUserAsync: _resolveLocalContactByEmail returned " + result + ", time: " + (System.currentTimeMillis()-t1));
    				callback.onUserResolved(token, res);
    			}
            };
            
            asyncTask.execute();
            return asyncTask;
		} else {
	        // With neither a usable number nor a valid e-mail, the callback is never invoked.
	        return null;
		}
	}
	
	/**
	 * resolves contact based on the number
	 */
	public AsyncTask<Void, Void, Boolean> resolveUserAsync(
			final Object token, 
			final String number,
			final String defaultName,
			boolean allowAskServerForName,
			final Callback callback)
	{
		// Same as the full form without an e-mail, so an unusable number gets no callback.
		return resolveUserAsync(token, number, defaultName, null, allowAskServerForName, callback);
	}
}
