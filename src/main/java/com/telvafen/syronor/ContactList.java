/*
 * Shows a searchable, sectioned contact list that merges device contacts from the Android contacts
 * provider with remote phonebook entries requested from the phone server, each loaded in pages of
 * LOAD_COUNT. A load starts on a search edit, on setIsLastFirst or loadSomeContactsIfNeeded, and
 * while scrolling within 16 rows of the last loaded entry of a source. Each source keeps a
 * position, an all-loaded flag and an in-flight guard, and results whose search text no longer
 * matches the box are dropped. The Mode attribute picks the row layout and click handling: info
 * dialogs with call or transfer buttons, checkbox selection keyed by phone number, or a Listener
 * callback. The Filter attribute limits rows to emails, numbers or extensions.
 */
package com.telvafen.syronor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ContactType;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.Contact;
import com.telvafen.myphone.proto.SortContactsBy;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.CallState;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;
import com.telvafen.widget.FancyImageView;
import com.telvafen.widget.HeaderListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The paging fields below are read and written both by UI-thread callbacks and by the Android load
 * task's background method, so a change to one paging step usually needs the matching change in
 * every path that resets or advances the same fields.
 */
@SuppressWarnings("StringEquality")
class ContactList extends RelativeLayout implements IAndroidContactsObserver{
    final static String TAG = Global.tag( "ContactList" );

    /**
     * Selection for the numbers-only query: rows with a non-empty display name whose MIME type is
     * the phone-number kind; a search adds a LIKE clause on top.
     */
    private static final String DEFAULT_NUMBER_SELECTION = "((display_name NOTNULL) AND (display_name != '') AND ((mimetype = 'vnd.android.cursor.item/phone_v2')))";
    /**
     * Selection for the general query, accepting phone-number rows and email rows that have a
     * non-empty display name.
     */
    private static final String DEFAULT_SELECTION = "((display_name NOTNULL) AND (display_name != '') AND ((mimetype = 'vnd.android.cursor.item/phone_v2') OR (mimetype = 'vnd.android.cursor.item/email_v2')))";
    /**
     * Data-table columns read by the general query; lookup, photo_id and contact_id feed each
     * AndroidContactInfo, and data1 is the column the search clause also matches.
     */
    private static final String[] PROJECTION = { "_id", "lookup", "display_name", "photo_id", "contact_id", "data1", "mimetype" };

    /**
     * Values of the Mode XML attribute; the constructor maps them to a row layout and the row
     * setup methods map them to click listeners.
     */
    private static final int MODE_PLAIN = 0;
    private static final int MODE_CHECKBOXED = 1;
    private static final int MODE_CHECKBOXED_NUMBERSELECT = 2;
    private static final int MODE_PLAIN_CALLBACK = 3;

    /**
     * Values of the Filter XML attribute, used by the provider queries, the remote request and
     * both filter methods; FILTER_EXTENSIONS also skips Android contacts entirely.
     */
    private static final int FILTER_ALL = 0;
    private static final int FILTER_EMAILS = 1;
    private static final int FILTER_NUMBERS = 2;
    private static final int FILTER_EXTENSIONS = 3;

    /**
     * Page size for both sources; the scroll preload threshold of 16 rows is half of it.
     */
    private static final int LOAD_COUNT = 32;

    /**
     * Adapter holding both contact kinds and the selection set.
     */
    final ContactsAdapter m_adapter;
    private final View m_btnAddContact;
    private final TextView m_searchBox;
    private final HeaderListView m_list;
    private final int m_mode;
    private final int m_filter;
    private final boolean m_showContactTypeIcons;
    private final boolean m_showMyself;
    private final int m_memberResId;
    /**
     * Receives clicks only in MODE_PLAIN_CALLBACK; while it is null those clicks are ignored.
     */
    private Listener m_listener;
    /**
     * When false, extension and number filtering drops contacts that the active profile marks as
     * chat-blocked.
     */
    private boolean m_showBlocked = true;

    /**
     * Number of provider cursor rows consumed so far for the current search, not the number of
     * contacts; several rows of one contact each count.
     */
    private int m_androidContactsLoadPosition = 0;
    /**
     * Number of remote entries received so far, counted before filtering, and sent as the offset
     * of the next phonebook request.
     */
    private int m_remoteContactsLoadPosition = 0;
    /**
     * Set once a page comes back short or a query fails; the load methods then return at once
     * until a search edit, clear or phonebook change resets them.
     */
    private boolean m_allAndroidContactsLoaded = false;
    private boolean m_allRemoteContactsLoaded = false;
    /**
     * Guards against a second phonebook request while one is outstanding; it is cleared first
     * thing in the response callback.
     */
    private boolean m_waitingRemoteContactsResponse = false;
    /**
     * Non-null while an Android load runs; it doubles as the in-flight guard and is set back to
     * null in onPostExecute.
     */
    private AsyncTask<Void, Void, ArrayList<AndroidContactInfo>> m_androidLoadTask = null;
    /**
     * Whether remote names sort and display last name first; null means not yet known, and remote
     * loading waits until it is set from the system parameters or setIsLastFirst.
     */
    private Boolean m_isLastFirst = null;

    /**
     * Callback for MODE_PLAIN_CALLBACK rows; the item passed is the Contact or AndroidContactInfo
     * stored as the row's tag.
     */
    public interface Listener {
        void onItemClicked(Object item);
    }

    /**
     * Reads the XML attributes, picks the row layout, inflates contact_list into this view and
     * wires the list, search box and add button; no contacts are requested here.
     */
    public ContactList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        m_adapter = new ContactsAdapter();
        // Set before inflation because the inflater here and the adapter's row views use
        // m_context.
        m_context = context;

        // Without attributes the add button stays enabled, matching the attribute default.
        boolean addContactIsEnabled = true;
        if(attrs != null)
        {
            // The typed array has to be recycled once read, which is done below.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ContactList, 0, 0);
            m_mode = ta.getInt(R.styleable.ContactList_Mode, ContactList.MODE_PLAIN);
            m_filter = ta.getInt(R.styleable.ContactList_Filter, ContactList.FILTER_ALL);
            m_showContactTypeIcons = ta.getBoolean(R.styleable.ContactList_ShowContactTypeIcons, true);
            m_showMyself = ta.getBoolean(R.styleable.ContactList_ShowMyself, true);
            addContactIsEnabled = ta.getBoolean(R.styleable.ContactList_AddContactButton, true);
            ta.recycle();
        } else {
            m_mode = ContactList.MODE_PLAIN;
            m_filter = ContactList.FILTER_ALL;
            m_showContactTypeIcons = true;
            m_showMyself = true;
        }

        // Both checkbox modes share one layout; their click behavior differs later in the row
        // setup methods.
        switch ( m_mode ) {
            case MODE_PLAIN_CALLBACK:
                m_memberResId = R.layout.contact_list_member_plain_callback;
                break;
            case MODE_CHECKBOXED:
            case MODE_CHECKBOXED_NUMBERSELECT:
                m_memberResId = R.layout.contact_list_member_checkboxed;
                break;
            case MODE_PLAIN:
            default:
                m_memberResId = R.layout.contact_list_member_plain;
                break;
        }

        // Inflating with this view as root attaches contact_list's views as children, so the
        // lookups below find them.
        LayoutInflater.from(m_context).inflate(R.layout.contact_list, this);

        // The list is found by its view tag rather than by id.
        m_list = (HeaderListView) findViewWithTag("contacts_list_view");
        m_list.setAdapter(m_adapter);
        m_list.setSelection(0);
        // Paging reacts to scroll-state changes, such as a fling coming to rest, not to every
        // scroll step; onScroll is left empty.
        m_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int lastVisibleItem = view.getLastVisiblePosition();
                // load more Android contacts when close to the end of the loaded ones
                if(!m_allAndroidContactsLoaded) {
                    // Example: if the last Android contact sits at position 40, reaching visible
                    // position 24 requests the next 32, so data arrives before the end is shown.
                    if(lastVisibleItem >= m_adapter.getLastAndroidContactPosition() - 16) {
                        loadMoreAndroidContacts(m_searchBox.getText().toString(), LOAD_COUNT);
                    }
                }

                // load more remote contacts
                if(!m_allRemoteContactsLoaded) {
                    // Same check for remote entries, measured against the adapter's last remote
                    // position.
                    if(lastVisibleItem >= m_adapter.getLastRemoteContactPosition() - 16) {
                        loadMoreRemoteContacts(m_searchBox.getText().toString(), LOAD_COUNT);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        m_searchBox = (TextView) findViewById(R.id.search);
        m_searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // intentionally left blank
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (G.D) Log.d(TAG, "search text changed: " + s.toString());
                // Paging restarts from the first row of both sources for the new text; these
                // resets happen before the adapter is asked.
                m_allAndroidContactsLoaded = m_allRemoteContactsLoaded = false;
                m_androidContactsLoadPosition = m_remoteContactsLoadPosition = 0;
                // Only when the adapter reports a changed search is the header cleared and the
                // first pages requested for the new text.
                if (m_adapter.setSearch(s.toString())) {
                    m_list.clearHeader();
                    loadSomeContactsIfNeeded();
                }
            }
        });
        // Colors and the search icon are picked once here from the current theme.
        m_searchBox.setBackgroundColor(Global.isWhiteTheme() ? 0xfff5f5f5 : Color.TRANSPARENT);
        m_searchBox.setTextColor(Global.isWhiteTheme() ? Color.BLACK : Color.WHITE);
        m_searchBox.setHintTextColor(Global.isWhiteTheme() ? Color.BLACK : 0xffa1a1a1);
        Drawable searchIcon = getResources().getDrawable(Global.isWhiteTheme() ? R.drawable.search_icon_w : R.drawable.search_icon);
        m_searchBox.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);

        m_btnAddContact = (View) findViewById(R.id.btn_add_contact);
        if(addContactIsEnabled) {
            m_btnAddContact.setBackgroundResource(Global.isWhiteTheme() ? R.drawable.plus_w : R.drawable.plus);

            final ContactList list = this;
            // Hides the keyboard and cursor before AddContactDialog opens.
            m_btnAddContact.setOnClickListener(v -> {
                list.cancelEdit();
                AddContactDialog.create(getContext());
            });
        } else {
            // With the attribute false the button is removed from the layout rather than only
            // disabled.
            m_btnAddContact.setVisibility(GONE);
        }
    }

    /**
     * Decides whether one pushed contact update belongs in this list: for emails it needs a
     * contact that is not LocalUser with a valid address, for numbers and extensions a valid
     * extension number, and any other filter accepts it.
     */
    private boolean _filterContact(Contact contact) {
        if(m_filter == FILTER_EMAILS) {
            return (contact.getContactType() != ContactType.LocalUser) && StringUtils.isValid(contact.getAddressNumberOrData5());
        } else if(m_filter == FILTER_NUMBERS || m_filter == FILTER_EXTENSIONS) {
            return StringUtils.isValid(contact.getExtensionNumber());
        } else {
            return true;
        }
    }

    /**
     * Filters one page of remote entries by the Filter attribute; FILTER_ALL and any other value
     * return the given list itself, the three filter cases build a new list.
     */
    private List<Contact> _filterContacts(List<Contact> contacts) {
        List<Contact> result = new ArrayList<Contact>();
        // The email case keeps any contact type that has a valid address.
        if(m_filter == FILTER_EMAILS) {
            for(Contact contact: contacts) {
                if(StringUtils.isValid(contact.getAddressNumberOrData5()))
                    result.add(contact);
            }
            return result;
        } else if (m_filter == FILTER_EXTENSIONS) {
            // The active profile supplies the own extension and the blocked list; with no active
            // profile myExt is null and nobody is removed as self or as blocked.
            Profile activeProfile = Profile.findActiveProfile();
            String myExt = activeProfile != null ? activeProfile.getExtension() : null;
            for(Contact contact: contacts) {
                // Example with m_showMyself false and own extension 100: a contact with extension
                // 100 is dropped, one with 101 is kept unless blocked while m_showBlocked is
                // false.
                if(StringUtils.isValid(contact.getExtensionNumber())
                        && ( m_showMyself || !contact.getExtensionNumber().equals( myExt ))
                        && ( m_showBlocked || activeProfile == null || !activeProfile.isChatUserBlocked( contact.getExtensionNumber() ))) {
                    result.add(contact);
                }
            }
            return result;
        } else if (m_filter == FILTER_NUMBERS) {
            Profile activeProfile = Profile.findActiveProfile();
            String myExt = activeProfile != null ? activeProfile.getExtension() : null;
            for(Contact contact: contacts) {
                // Number mode also admits contacts that have a plain number but no valid
                // extension.
                if((StringUtils.isValid(contact.getExtensionNumber()) || StringUtils.isValid(contact.getNumber()))
                        && ( m_showMyself || !contact.getExtensionNumber().equals( myExt ))
                        && ( m_showBlocked || activeProfile == null || !activeProfile.isChatUserBlocked( contact.getExtensionNumber() ))) {
                    result.add(contact);
                }
            }
            return result;
        } else
            return contacts;
    }


    /**
     * Numbers-only loader for MODE_CHECKBOXED_NUMBERSELECT, run from the task's background method.
     * It queries phone rows sorted by name then contact id, so rows of one contact are adjacent,
     * and folds them into one AndroidContactInfo holding every number of that contact. It advances
     * m_androidContactsLoadPosition by rows consumed and sets the all-loaded flag when the page is
     * short.
     */
    private ArrayList<AndroidContactInfo> _getAndroidContactsWithNumbers(String lookup, int limit)
    {
        long t1 = System.currentTimeMillis();
        ArrayList<AndroidContactInfo> res = new ArrayList<AndroidContactInfo>();
        //get all contacts with numbers only (mobile and work):

        String[] projection = new String[]{ ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER };
        // A search such as "ann" becomes "%ann%" for both placeholders, matching that text
        // anywhere in the display name or the number.
        Cursor cursor = m_context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                StringUtils.isValid( lookup )
                        ? DEFAULT_NUMBER_SELECTION + " AND (display_name LIKE ? OR data1 LIKE ? )"
                        : DEFAULT_NUMBER_SELECTION,
                StringUtils.isValid( lookup )
                        ? new String[]{ "%" + lookup + "%", "%" + lookup + "%" }
                        : null,
                "UPPER(display_name), contact_id"
        );
        long t2 = System.currentTimeMillis();
        if (G.D) Log.d(TAG, "loadMoreAndroidContacts: worker, cursor = " + cursor + ", count = " + (cursor != null ? cursor.getCount() : 0) + ", time " + (t2 - t1) + "ms");

        // A null cursor yields null, which onPostExecute treats as no result, leaving the adapter
        // unchanged.
        if (cursor == null)
            return null;

        int count = 0;
        int contactIdColIdx, displayNameColIdx, numberColIdx;
        // A fresh cursor sits before the first row, so moving by position plus one lands on row
        // m_androidContactsLoadPosition; for position 0 that is row 0.
        cursor.move(m_androidContactsLoadPosition + 1);

        contactIdColIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
        displayNameColIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        numberColIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

        // lastContactId starts at -1 and lastInfo at null, so the first row always opens a new
        // contact.
        long contactId, lastContactId = -1;
        AndroidContactInfo lastInfo = null;


        // count counts finished contacts, not rows; each row advances the position before it is
        // read.
        while(!cursor.isAfterLast() && count < limit) {
            m_androidContactsLoadPosition++;
            contactId = cursor.getLong(contactIdColIdx);

            // A change of contact id closes the previous contact into the result. Example with
            // limit 2 and rows A, A, B, C: B closes A, C closes B, count reaches 2, the loop stops
            // holding C after its one row, and the position ends at 3 after the decrement below.
            if (contactId != lastContactId || lastInfo == null) {
                if (lastInfo != null) {
                    res.add(lastInfo);
                    count++;
                }
                lastInfo = new AndroidContactInfo();
                lastInfo.displayName = cursor.getString(displayNameColIdx);
                lastInfo.hasPhoneNumber = true;
                lastContactId = contactId;
            }
            // Every row of the same contact adds its number, so a contact with three numbers
            // yields one entry with three.
            lastInfo.phoneNumbers.add(cursor.getString(numberColIdx));

            cursor.moveToNext();
        }

        // The held-back contact is added only while under the limit. If the page ended exactly at
        // the limit, it is dropped and its single row is taken back from the position, so the
        // next page starts with it.
        if (lastInfo != null && count < limit) {
            res.add(lastInfo);
            count++;
        } else if (lastInfo != null) {
            m_androidContactsLoadPosition--;
        }

        // A short page means the cursor ran out, so later scroll loads are skipped.
        if (count < limit)
            m_allAndroidContactsLoaded = true;

        if (G.D) Log.d(TAG, "loadMoreAndroidContacts: processing complete in " + (System.currentTimeMillis() - t2) + "ms");

        cursor.close();
        return res;
    }

    /**
     * Replaces the set's contents with the trimmed parts of text that StringUtils.isValid accepts.
     * Example: "12,34,12" gives {12, 34}, the repeat collapsing in the set.
     */
    public static void fromCommaSeparated( Set<String> entries, String text )
    {
        entries.clear();
        for ( String part : text.split( "," ) ) {
            String entry = part.trim();
            if ( StringUtils.isValid( entry ) )
                entries.add( entry );
        }
    }

    /**
     * Joins the entries with commas, putting 'first' (if valid) at the beginning
     */
    public static String toCommaSeparated( Collection<String> entries, String first )
    {
        // Example: entries [x, y, z] with first y give "y,x,z"; the loop skips y so it is not
        // repeated, and a comma is added only once something has been written.
        StringBuilder sb = new StringBuilder();
        if ( StringUtils.isValid( first ) )
            sb.append( first );
        for ( String entry : entries ) {
            if ( entry.equals( first ) )
                continue;
            if ( sb.length() > 0 )
                sb.append( "," );
            sb.append( entry );
        }
        return sb.toString();
    }

    /**
     * Starts an asynchronous page load of Android contacts for the given search text. It returns
     * without work for the extensions filter, when the view is not shown, when everything is
     * loaded, or while a task runs; otherwise the background step reads the page and onPostExecute
     * applies it on the UI thread if the search text still matches.
     */
    private void loadMoreAndroidContacts( String lookupResult, final int limit )
    {
        if ( m_filter == FILTER_EXTENSIONS ) // android contacts have no extension number
            return;

        // A hidden list requests nothing; a later call is needed once it is shown.
        if ( !isShown() ) {
            return;
        }

        if ( G.D ) Log.d( TAG, "loadMoreAndroidContacts(" + lookupResult + "): from " + m_androidContactsLoadPosition + ", count " + limit );

        if ( m_allAndroidContactsLoaded ) {
            if ( G.D ) Log.d( TAG, "loadMoreAndroidContacts: all Android contacts are loaded, skip" );
            return;
        }

        if ( m_androidLoadTask != null ) {
            if ( G.D ) Log.d( TAG, "loadMoreAndroidContacts: waiting for response" );
            return;
        }

        Log.i(TAG, "request loadMoreAndroidContacts(" + lookupResult + "): from " + m_androidContactsLoadPosition + ", count " + limit);

        // Numbers count for FILTER_ALL and FILTER_NUMBERS, emails for FILTER_ALL and
        // FILTER_EMAILS; these decide which grouped contacts are kept.
        final boolean loadNumbers = (m_filter == ContactList.FILTER_ALL || m_filter == ContactList.FILTER_NUMBERS);
        final boolean loadEmails = (m_filter == ContactList.FILTER_ALL || m_filter == ContactList.FILTER_EMAILS);
        // Captured so onPostExecute can tell a first page, which replaces the adapter list, from a
        // follow-up page, which is appended.
        final int startPosition = m_androidContactsLoadPosition;

        m_androidLoadTask = new AsyncTask<Void, Void, ArrayList<AndroidContactInfo>>()
        {
            @Override
            protected ArrayList<AndroidContactInfo> doInBackground( Void ... avoid )
            {
                ArrayList<AndroidContactInfo> res = new ArrayList<AndroidContactInfo>();
                Cursor cursor = null;
                AndroidContactInfo lastInfo = null;
                try
                {
                    long t1 = System.currentTimeMillis();

                    // Number-select mode uses the numbers-only loader instead, which fills
                    // phoneNumbers for each contact; the helper step below is skipped on that
                    // path.
                    if (m_mode == MODE_CHECKBOXED_NUMBERSELECT)
                        return _getAndroidContactsWithNumbers(lookupResult, limit);

                    // The email filter reads the email table, the others the phone table, with the
                    // same search clause and name-then-id order as the numbers-only loader.
                    cursor = getContext().getContentResolver().query(
                            m_filter == FILTER_EMAILS ? ContactsContract.CommonDataKinds.Email.CONTENT_URI : ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            PROJECTION,
                            StringUtils.isValid( lookupResult )
                                    ? DEFAULT_SELECTION + " AND (display_name LIKE ? OR data1 LIKE ? )"
                                    : DEFAULT_SELECTION,
                            StringUtils.isValid( lookupResult )
                                    ? new String[]{ "%" + lookupResult + "%", "%" + lookupResult + "%" }
                                    : null,
                            "UPPER(display_name), contact_id"
                    );
                    long t2 = System.currentTimeMillis();
                    if ( G.D ) Log.d( TAG, "loadMoreAndroidContacts: worker, cursor = " + cursor + ", count = " + (cursor != null ? cursor.getCount() : 0) + ", time " + ( t2 - t1 ) + "ms" );

                    if ( cursor == null )
                        return null;

                    int count = 0;
                    int contactIdColIdx, displayNameColIdx, lookupResultColIdx, photoIdColIdx;
                    // Same resume rule as the numbers-only loader: a new cursor starts before row
                    // 0, so this lands on row m_androidContactsLoadPosition.
                    cursor.move( m_androidContactsLoadPosition + 1 );

                    lookupResultColIdx = cursor.getColumnIndex( ContactsContract.Data.LOOKUP_KEY );
                    displayNameColIdx = cursor.getColumnIndex( ContactsContract.Data.DISPLAY_NAME );
                    photoIdColIdx = cursor.getColumnIndex( ContactsContract.Data.PHOTO_ID );
                    contactIdColIdx = cursor.getColumnIndex( ContactsContract.Data.CONTACT_ID );

                    long contactId, lastContactId = -1;
                    // Grouping and page accounting match the numbers-only loader: a contact closes
                    // when the contact id changes, and the one open at the end is held back if the
                    // page is full.
                    while ( !cursor.isAfterLast() && count < limit )
                    {
                        m_androidContactsLoadPosition++;

                        contactId = cursor.getLong( contactIdColIdx );
                        // With FILTER_ALL, FILTER_NUMBERS or FILTER_EMAILS this check passes for
                        // any opened contact, since each row below sets both flags.
                        if ( contactId != lastContactId || lastInfo == null ) {
                            if ( lastInfo != null && ( ( loadNumbers && lastInfo.hasPhoneNumber ) || ( loadEmails && lastInfo.hasEmail ) ) ) {
                                res.add( lastInfo );
                                count++;
                            }

                            lastInfo = new AndroidContactInfo();

                            lastContactId = contactId;
                        }

                        // These fields are overwritten by each row of the contact, so the last
                        // row's name, lookup URI and photo id remain.
                        lastInfo.displayName = cursor.getString( displayNameColIdx );
                        lastInfo.contactUri = ContactsContract.Contacts.getLookupUri( contactId, cursor.getString( lookupResultColIdx ) );
                        lastInfo.photoId = cursor.getLong( photoIdColIdx );
                        lastInfo.hasPhoneNumber = true;
                        lastInfo.hasEmail = true;

                        cursor.moveToNext();
                    }

                    // The final contact is added only when room is left. If the page filled up
                    // exactly, its row is taken back from the position so it starts the next page.
                    if ( lastInfo != null && ( lastInfo.hasPhoneNumber || lastInfo.hasEmail ) && count < limit )
                    {
                        res.add( lastInfo );
                        count++;
                    }
                    else if ( lastInfo != null && count >= limit )
                    {
                        m_androidContactsLoadPosition--;
                    }

                    // As in the numbers-only loader, a short page marks the source complete.
                    if ( count < limit )
                        m_allAndroidContactsLoaded = true;

                    if ( G.D ) Log.d( TAG, "loadMoreAndroidContacts: processing complete in " + ( System.currentTimeMillis() - t2 ) + "ms" );

                    // The finished page is handed to the contact list helper through Biz's task
                    // queue; the lambda captures the same list that is returned below.
                    Biz.Instance.enqueueTask( () -> {
                        final ContactListHelper contactListHelper = Biz.Instance.getContactListHelper();
                        if (contactListHelper != null)
                            contactListHelper.fetchLocalContactsNumbersEmails(res, 0);
                    });
                }
                catch ( SecurityException e ) {
                    Log.w(TAG, "loadMoreAndroidContacts: " + e.getMessage());
                    m_allAndroidContactsLoaded = true;
                }
                catch ( Exception e ) {
                    Log.e(TAG, "loadMoreAndroidContacts: Error during loading contacts: ", e );
                    m_allAndroidContactsLoaded = true;
                }
                finally {
                    // Closes the cursor on every exit from the try, including the early returns.
                    if ( cursor != null)
                        cursor.close();
                }

                return res;
            }

            // Runs on the UI thread after the background step. It applies the page only for
            // unchanged search text, clears the in-flight guard, then chains another load while
            // the visible end is within 16 rows of the last Android contact; after the reset below
            // that load can start the first page for the changed text, whose own request was
            // refused while this task ran.
            @Override
            protected void onPostExecute( ArrayList<AndroidContactInfo> result )
            {
                if ( G.D ) Log.d( TAG, "loadMoreAndroidContacts.onPostExecute" );
                // Results are dropped if the search text changed while the task ran, since the
                // rows would belong to another query. The position advanced anyway, so it is
                // reset here.
                if ( result != null && m_searchBox.getText().toString().equals( lookupResult ) )
                {
                    // A load that started at position zero is the first page, so the adapter
                    // list is replaced instead of appended.
                    if(startPosition == 0) {
                        m_adapter.setAndroidContacts(result);
                    } else {
                        m_adapter.addAndroidContacts(result);
                    }
                }
                else if ( !m_searchBox.getText().toString().equals( lookupResult ) )
                {
                    m_androidContactsLoadPosition = 0;
                    m_allAndroidContactsLoaded = false;
                }
                m_androidLoadTask = null;

                // Do we have to preload more?
                int lastVisibleItem = m_list.getLastVisiblePosition();
                // Same 16-row preload rule as the scroll listener.
                if(lastVisibleItem >= m_adapter.getLastAndroidContactPosition() - 16) {
                    loadMoreAndroidContacts(m_searchBox.getText().toString(), LOAD_COUNT);
                }

                super.onPostExecute( result );
            }
        }.execute();
    }

    /**
     * Requests the next page of remote phonebook entries from the server for the search text. It
     * skips work while hidden, when everything is loaded, while a request is outstanding, or while
     * the name order is unknown; the response callback filters the page, merges it into the
     * adapter and may request the following page.
     */
    private void loadMoreRemoteContacts(String lookupResult, final int limit)
    {
        if ( !isShown() ) {
            return;
        }

        if ( G.D )
            Log.d( TAG, "loadMoreRemoteContacts(" + lookupResult + "): from " + m_remoteContactsLoadPosition + ", count " + limit );

        if ( m_allRemoteContactsLoaded ) {
            if ( G.D ) Log.d( TAG, "loadMoreRemoteContacts: all remote contacts are already loaded, skip" );
            return;
        }

        // The request that afterTextChanged makes is refused here while an older one is pending;
        // the response handler below issues it instead.
        if ( m_waitingRemoteContactsResponse ) {
            if ( G.D ) Log.d( TAG, "loadMoreRemoteContacts: waiting for response" );
            return;
        }

        // The current line's phone state supplies the IsLastFirst system parameter, which fixes
        // the sort order sent with the request.
        final Line curLine = Biz.Instance.getCurLine();
        final MyPhoneState myPhoneState = MessageHelpers.getMyPhoneState( curLine );
        // Once known, m_isLastFirst is kept until clear() resets it, so later system parameter
        // changes do not alter it here.
        if ( m_isLastFirst == null ) {
            if ( !myPhoneState.getSystemParameters().hasIsLastFirst() ) {
                if ( G.D ) Log.d( TAG, "Skipped loadMoreRemoteContacts due to absence of IsLastFirst parameter" );
                return;
            }
            m_isLastFirst = myPhoneState.getSystemParameters().getIsLastFirst();
        }

        // Set before the request so scroll events arriving before the response add no second
        // request.
        m_waitingRemoteContactsResponse = true;

        Log.i(TAG, "request loadMoreRemoteContacts(" + lookupResult + "): from " + m_remoteContactsLoadPosition + ", count " + limit);

        final MyPhoneController mpc = MyPhoneController.Instance;
        // The offset is the count of unfiltered entries received so far, the boolean passed is
        // true only under FILTER_EXTENSIONS, and the order is by last name when m_isLastFirst is
        // true.
        mpc.requestPhoneBook( curLine, lookupResult, m_filter == FILTER_EXTENSIONS, m_remoteContactsLoadPosition, limit, m_isLastFirst ? SortContactsBy.LastName : SortContactsBy.FirstName, message -> {
            // Cleared even when the message has no lookup result, so such a reply does not block
            // later requests.
            m_waitingRemoteContactsResponse = false;
            if ( message.hasLookupResult() ) {
                // Entries for older search text are not merged; the branch below asks for the
                // current text instead, whose position afterTextChanged has already reset to zero.
                if ( m_searchBox.getText().toString().equals( lookupResult ) ) {
                    Log.v( TAG, "loadMoreRemoteContacts: got " + message.getLookupResult().getEntriesCount() + " entries" );
                    // clear() may have set m_isLastFirst back to null while waiting, so it is read
                    // again before merging.
                    if ( m_isLastFirst == null ) {
                        if ( !myPhoneState.getSystemParameters().hasIsLastFirst() ) {
                            if ( G.D )
                                Log.d( TAG, "Skipped loadMoreRemoteContacts result due to absence of IsLastFirst parameter" );
                            return;
                        }
                        m_isLastFirst = myPhoneState.getSystemParameters().getIsLastFirst();
                    }
                    List<Contact> filteredContacts = _filterContacts(message.getLookupResult().getEntriesList());
                    Log.v( TAG, "loadMoreRemoteContacts " + filteredContacts.size() + " filtered entries" );
                    // Advances by the raw entry count, not the filtered count, so the next offset
                    // matches what the server returned. Example: 32 entries of which 20 pass the
                    // filter move the offset from 0 to 32.
                    m_remoteContactsLoadPosition += message.getLookupResult().getEntriesCount();
                    if ( G.D ) Log.d( TAG, "loadMoreRemoteContacts remote load position = " + m_remoteContactsLoadPosition );

                    // Display names are filled in only where missing, in forward and reversed
                    // order, before the adapter merges the page.
                    for(Contact contact : filteredContacts) {
                        if ( contact.displayName == null )
                            contact.displayName = MessageHelpers.getContactDisplayName( contact, true );
                        if ( contact.displayNameRev == null )
                            contact.displayNameRev = MessageHelpers.getContactDisplayNameRev( contact, true );
                    }
                    m_adapter.mergeRemoteContacts( filteredContacts, m_isLastFirst );
                    // A page shorter than requested ends remote paging; for example 12 entries for
                    // a limit of 32 sets the flag.
                    if(message.getLookupResult().getEntriesCount() < limit)
                    {
                        m_allRemoteContactsLoaded = true;
                    }

                    int lastVisibleItem = m_list.getLastVisiblePosition();
                    if ( G.D ) Log.d( TAG, "loadMoreRemoteContacts last position in list = " + m_adapter.getLastRemoteContactPosition() );
                    // Chains the next request while the visible end is within 16 rows of the last
                    // remote entry, so a short first screen fills without scrolling.
                    if (lastVisibleItem >= m_adapter.getLastRemoteContactPosition() - 16) {
                        loadMoreRemoteContacts(m_searchBox.getText().toString(), LOAD_COUNT);
                    }
                } else {
                    // The search text changed while waiting, so request the first page for it.
                    loadMoreRemoteContacts( m_searchBox.getText().toString(), LOAD_COUNT );
                }
            }
        } );
    }

    /**
     * Constructor used when the view is inflated from XML, with no default style.
     */
    public ContactList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only toggles the enabled state; a button removed through the AddContactButton attribute
     * stays hidden.
     */
    public void setAddContactEnabled(boolean enabled) {
        m_btnAddContact.setEnabled(enabled);
    }

    public void setListener(Listener listener) {
        m_listener = listener;
    }

    /**
     * Takes effect on pages filtered after the call; entries already in the adapter are not
     * filtered again.
     */
    public void setShowBlocked(boolean showBlocked) {
        m_showBlocked = showBlocked;
    }

    /**
     * Only the first value is accepted until clear() resets it; it then triggers the initial
     * loads, which remote loading needs when the system parameter is absent.
     */
    public void setIsLastFirst( boolean isLastFirst )
    {
        if ( m_isLastFirst == null ) {
            m_isLastFirst = isLastFirst;
            loadSomeContactsIfNeeded();
        }
    }

    /**
     * Starts the first page of each source that has nothing loaded yet, judged by a negative last
     * position in the adapter; both calls still pass through the guards of the load methods.
     */
    public void loadSomeContactsIfNeeded()
    {
        if ( m_adapter.getLastAndroidContactPosition() < 0 )
            loadMoreAndroidContacts( m_searchBox.getText().toString(), LOAD_COUNT );
        if ( m_adapter.getLastRemoteContactPosition() < 0 )
            loadMoreRemoteContacts( m_searchBox.getText().toString(), LOAD_COUNT );
    }

    /**
     * Applies one pushed contact change: it is dropped when it fails the Filter check, gets its
     * display names filled in if missing, and is handed to the adapter together with its action.
     */
    public void mergeRemoteContacts( ResponseContactChanged changed )
    {
        Contact update = changed.getUpdate();
        if ( !_filterContact( update ) )
            return;
        if ( update.displayName == null )
            update.displayName = MessageHelpers.getContactDisplayName( update, true );
        if ( update.displayNameRev == null )
            update.displayNameRev = MessageHelpers.getContactDisplayNameRev( update, true );
        m_adapter.mergeRemoteContact( update.getAction(), update );
    }

    /**
     * Reloads Android contacts after the device phonebook changes, starting from row 0 with a
     * limit equal to the rows consumed before. Example: after 64 rows the reload uses a limit of
     * 64, and onPostExecute replaces rather than appends because the start position is zero.
     */
    @Override
    public void onAndroidPhoneBookChange( boolean selfChange )
    {
        m_allAndroidContactsLoaded = false;
        // reload as many rows as were loaded before
        int loadedCount = m_androidContactsLoadPosition;
        m_androidContactsLoadPosition = 0;
        loadMoreAndroidContacts( m_searchBox.getText().toString(), loadedCount );
    }

    public void activateSearch()
    {
        m_searchBox.requestFocus();
        SoftKeyboardHelper.showKeyboard( m_searchBox );
        m_searchBox.setCursorVisible( true );
    }

    public String getSearchText() {
        return m_searchBox.getText().toString();
    }


    /**
     * Returns the adapter's live set, so callers that modify it change the selection directly, as
     * clearSelection does.
     */
    public Collection<String> getSelectedEntries() {
        return m_adapter.getSelectedEntries();
    }
    public void setSelectedEntries(Collection<String> entries) {
        m_adapter.setSelectedEntries(entries);
    }


    /**
     * Builds a key that tells contacts of different types apart: for a Contact the type ordinal
     * fills the upper 32 bits and the id is added. Example: ordinal 2 and id 7 give 2 * 2^32 + 7 =
     * 8589934599. A device contact uses its lookup URI text, and any other object yields null.
     */
    public static String calcSelectedEntryId( Object selectedItem )
    {
        if ( selectedItem instanceof Contact ) {
            Contact contact = (Contact) selectedItem;
            return String.valueOf(( (long) contact.getContactType().ordinal() << 32 ) + contact.getId());
        } else if ( selectedItem instanceof AndroidContactInfo ) {
            return ( (AndroidContactInfo) selectedItem ).contactUri.toString();
        }

        return null;
    }

    /**
     * Clear all the contacts
     */
    public void clear()
    {
        // Also resets m_isLastFirst so the next remote load reads the name order again; the
        // adapter clear repeats the counter resets and empties the selection.
        m_list.setSelection(0);
        m_allAndroidContactsLoaded = m_allRemoteContactsLoaded = false;
        m_androidContactsLoadPosition = m_remoteContactsLoadPosition = 0;
        m_isLastFirst = null;
        m_adapter.clear();
    }

    /**
     * The set is cleared in place; the notify redraws every checkbox from it.
     */
    public void clearSelection() {
        m_adapter.getSelectedEntries().clear();
        m_adapter.notifyDataSetChanged();
    }

    public void cancelSearch()
    {
        // Emptying the text fires the search watcher, which resets paging and reloads for the
        // empty text when the adapter reports a change.
        m_searchBox.setText( "" );
        m_searchBox.setCursorVisible( false );
        SoftKeyboardHelper.hideKeyboard( m_searchBox );
    }

    /**
     * Unlike cancelSearch, keeps the search text and its results.
     */
    public void cancelEdit()
    {
        m_searchBox.setCursorVisible( false );
        SoftKeyboardHelper.hideKeyboard( m_searchBox );
    }

    /**
     * The hint is hidden while the keyboard is up and restored from resources when it goes away.
     */
    public void onSoftKeyboardState( boolean isVisible)
    {
        if ( isVisible ) {
            m_searchBox.setHint( "" );
            m_searchBox.setCursorVisible( true );
        } else {
            m_searchBox.setHint( ResourceUtils.getString( R.string.search_hint ) );
            m_searchBox.setCursorVisible( false );
        }
    }

    /**
     * Context given to the constructor, used for inflation, dialogs and the cast to
     * DesktopFragmented in the call listeners.
     */
    Context m_context;

    /**
     * Contact list adapter
     * @see BaseContactsAdapter
     */
    class ContactsAdapter extends BaseContactsAdapter
    {
        /**
         * Section headers reuse the presence group header layout, whose root has to be a TextView
         * for the cast below; colors are set on every bind so recycled views follow the theme.
         */
        @Override
        public View getSectionHeaderView( int sectionIndex, View convertView, ViewGroup parent )
        {
            if ( convertView == null ) {
                convertView = LayoutInflater.from( m_context ).inflate( R.layout.presence_group_header, parent, false );
            }
            convertView.setBackgroundResource( Global.isWhiteTheme() ? R.color.light_grey : R.color.dark_grey );

            TextView groupCaption = (TextView) convertView;
            groupCaption.setTextColor( Global.isWhiteTheme() ? ResourceUtils.getColor( R.color.dark_grey ) : ResourceUtils.getColor( R.color.light_grey ) );
            groupCaption.setText( getSectionTitle( sectionIndex ) );

            return convertView;
        }

        /**
         * Both contact kinds use the member layout chosen for the Mode, and any other row item is
         * shown as a caption using its toString.
         */
        @Override
        public View getRowView( int sectionIndex, int rowIndex, View convertView, ViewGroup parent )
        {
            Object rowItem = getRowItem( sectionIndex, rowIndex );

            if ( rowItem instanceof Contact )
            {
                if ( convertView == null ) {
                    convertView = LayoutInflater.from( m_context ).inflate( m_memberResId, parent, false );
                }

                _setupContactView(convertView, (Contact) rowItem);
                convertView.setBackgroundColor( Global.isWhiteTheme() ? 0xFFFFFFFF : Color.TRANSPARENT );
            }
            else if ( rowItem instanceof AndroidContactInfo )
            {
                if ( convertView == null ) {
                    convertView = LayoutInflater.from( m_context ).inflate( m_memberResId, parent, false );
                }
                _setupAndroidContactView(convertView, (AndroidContactInfo) rowItem);

                convertView.setBackgroundColor(Global.isWhiteTheme() ? 0xFFFFFFFF : Color.TRANSPARENT );
            }
            else
            {
                // In this branch the background is set only when the view is newly inflated.
                if ( convertView == null ) {
                    convertView = LayoutInflater.from( m_context ).inflate( R.layout.presence_group_header, parent, false );
                    convertView.setBackgroundResource(Global.isWhiteTheme() ? R.color.light_grey : R.color.dark_grey );
                }

                TextView groupCaption = (TextView) convertView;
                groupCaption.setText( rowItem.toString() );
                groupCaption.setTextColor( Global.isWhiteTheme() ? ResourceUtils.getColor( R.color.dark_grey ) : ResourceUtils.getColor( R.color.light_grey ) );
            }

            return convertView;
        }

        /**
         * Returns 1 when transfer is pressed, 2 for attended transfer, and 0 otherwise; transfer
         * wins if both are pressed.
         */
        private int GetCallMode()
        {
            final DialerFragment dialerFragment = DesktopFragmented.Instance.getDialerFragment();
            return dialerFragment.transferPressed() ? 1 : (dialerFragment.attTransferPressed() ? 2 : 0);

        }
        /**
         * Opens the contact info dialog in the current call mode, passing whether the current
         * line's rights allow editing the company book.
         */
        private final View.OnClickListener m_contactOnClickListener = v ->
        {
            final Contact contact = (Contact) v.getTag();
            if ( contact != null ) {
                m_searchBox.setCursorVisible( false );
                ContactInfoDialog.create( m_context, contact, GetCallMode(), MessageHelpers.getMyPhoneState( Biz.Instance.getCurLine() ).getMyRights().getCanModifyCompanyBook() );
            }
        };

        /**
         * Dials the contact's first valid number: it switches to the dialer first, then calls
         * through the current line when the engine is ready, or gives a short vibration instead.
         */
        private final View.OnClickListener m_contactBtnCallOnClickListener = v ->
        {
            final Contact contact = (Contact) v.getTag();
            if ( contact == null )
                return;
            final String tobeDialed = MessageHelpers.getContactField( contact, MessageHelpers.getContactFirstValidNumberField( contact ) );
            if ( !StringUtils.isValid( tobeDialed ) )
                return;
            SoftKeyboardHelper.hideKeyboard(m_searchBox);
            ((DesktopFragmented)m_context).switchToDialer();
            if (Biz.Instance.isEngineInited() && Biz.Instance.getCurLine() != null) {
                Biz.Instance.MakeCallAsync(tobeDialed, call-> {});
            } else{
                Biz.Instance.getRinger().shortVibrate();
            }
        };

        /**
         * Transfers the current slot's call to the contact's first valid number: a ringing call is
         * diverted and the dialer reset to no call, a held call is transferred and the dialer
         * shows the transfer; with no call or in any other state only the dialer switch happens.
         */
        private final View.OnClickListener m_contactBtnTransferOnClickListener = v ->
        {
            final Contact contact = (Contact) v.getTag();
            if ( contact == null )
                return;
            final String tobeTransfered = MessageHelpers.getContactField( contact, MessageHelpers.getContactFirstValidNumberField( contact ) );
            if ( !StringUtils.isValid( tobeTransfered ) )
                return;
            SoftKeyboardHelper.hideKeyboard(m_searchBox);

            ((DesktopFragmented)m_context).switchToDialer();
            final Biz biz = Biz.Instance;
            ICall call = biz.getCallInSlot(biz.getCurSlot());
            if(call == null) return;
            CallState state = call.getState();

            if(state == CallState.RINGING) {
                biz.DivertCall(call, tobeTransfered);
                DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.NO_CALL_NO_NUMBER);
            } else if(state == CallState.HOLD) {
                Log.i(TAG, "Transfering to " + tobeTransfered);
                // HOLD
                biz.TransferCall(call, tobeTransfered);
                DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.DIALING_TRANSFER);
            }
        };

        /**
         * Places a new call only when the current slot has no call: it dials from that slot if its
         * line is registered, otherwise vibrates; with a call present only the dialer switch
         * happens.
         */
        private final View.OnClickListener m_contactBtnAttendedTransferOnClickListener = v ->
        {
            final Contact contact = (Contact) v.getTag();
            if ( contact == null )
                return;
            final String tobeTransfered = MessageHelpers.getContactField( contact, MessageHelpers.getContactFirstValidNumberField( contact ) );
            if ( !StringUtils.isValid( tobeTransfered ) )
                return;
            SoftKeyboardHelper.hideKeyboard(m_searchBox);

            ((DesktopFragmented)m_context).switchToDialer();

            final Biz biz = Biz.Instance;
            int curSlot = biz.getCurSlot();
            ICall call = biz.getCallInSlot(curSlot);
            if(call == null) {
                Line line = biz.getLineInSlot(curSlot);
                if (line == null || !line.IsRegistered()) {
                    biz.getRinger().shortVibrate();
                    return;
                }
                // The dialer shows dialing only when the call result is non-null.
                biz.MakeCallAsync(curSlot, tobeTransfered, res -> {
                    if(res != null) {
                        DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.DIALING);
                    }
                });
            }
        };

        /**
         * Same as the remote-contact click but for a device contact, with no editing right passed.
         */
        private final View.OnClickListener m_androidContactOnClickListener = v ->
        {
            final AndroidContactInfo contact = (AndroidContactInfo) v.getTag();
            if ( contact != null ) {
                m_searchBox.setCursorVisible( false );
                ContactInfoDialog.create(m_context, contact, GetCallMode());
            }
        };

        /**
         * Dials a device contact's number looked up through its contact URI; here the dialer
         * switch happens only when the call can be placed, and a contact without a phone number
         * does nothing.
         */
        private final View.OnClickListener m_androidContactBtnCallOnClickListener = v ->
        {
            AndroidContactInfo contact = (AndroidContactInfo) v.getTag();
            if ( contact == null || !contact.hasPhoneNumber )
                return;

            String tobeDialed = Biz.Instance.getContactListHelper().getContactPhoneNumber( contact.contactUri, false );
            if ( !StringUtils.isValid( tobeDialed ) )
                return;
            if (Biz.Instance.isEngineInited() && Biz.Instance.getCurLine() != null) {
                ((DesktopFragmented) m_context).switchToDialer();
                Biz.Instance.MakeCallAsync(tobeDialed, call -> { });
            } else {
                Biz.Instance.getRinger().shortVibrate();
            }
        };

        /**
         * Selected entries are phone number strings, not contact ids, so two rows sharing a number
         * show as checked together, and a device contact and a remote contact can select the same
         * entry.
         */
        Set<String> m_selectedEntries = new HashSet<String>();

        /**
         * The row's tag is its CheckBox and the CheckBox's tag is the item; selection is toggled
         * against the shown checked state, and the redraw then recomputes the box from the set.
         */
        private final View.OnClickListener m_contactCheckboxedOnClickListener = v ->
        {
            CheckBox chk = (CheckBox) v.getTag();
            Object item = chk.getTag();

            _setSelected(item, !chk.isChecked());

            m_adapter.notifyDataSetChanged();
        };

        /**
         * The choice depends on what the item holds: with both numbers and emails a dialog asks
         * which kind to select, with numbers alone the number is toggled, with emails alone
         * _setGroupSelected is called, and with neither nothing happens.
         */
        private final View.OnClickListener m_contactCheckboxedNumberSelectOnClickListener = v ->
        {
            CheckBox chk = (CheckBox) v.getTag();
            Object item = chk.getTag();

            Dialog dialog = null;
            if(item instanceof Contact)
            {
                Contact contact = (Contact) item;
                boolean hasNumbers = false;
                // A contact has numbers if any field in CONTACT_NUMBER_FIELDS is valid; the email
                // check looks only at the email address.
                for (int f: MessageHelpers.CONTACT_NUMBER_FIELDS) {
                    if (StringUtils.isValid(MessageHelpers.getContactField(contact, f))) {
                        hasNumbers = true;
                        break;
                    }
                }

                boolean hasEmails = StringUtils.isValid(contact.getEmailAddress());
                if(hasNumbers && hasEmails)
                {
                    String[] items = new String[]{ ResourceUtils.getString(R.string.presences_title), ResourceUtils.getString(R.string.groups_title) };
                    // Item 0 toggles the number selection and item 1 goes to _setGroupSelected;
                    // the dialog is shown at the end of the listener.
                    dialog = new AlertDialog.Builder(m_context)
                            .setTitle(ResourceUtils.getString(R.string.select_contact_type))
                            .setIcon(Global.isWhiteTheme() ? R.drawable.contacts_icon_w : R.drawable.contacts_icon)
                            .setItems(items, (dlg, which) -> {
                                if (which == 0)
                                    _setSelected(item, !chk.isChecked());
                                else
                                    _setGroupSelected(item, !chk.isChecked());

                                m_adapter.notifyDataSetChanged();
                            }).create();
                } else if(hasNumbers)
                {
                    _setSelected(item, !chk.isChecked());

                    m_adapter.notifyDataSetChanged();
                } else if(hasEmails)
                {
                    _setGroupSelected(item, !chk.isChecked());

                    m_adapter.notifyDataSetChanged();
                }
            } else if(item instanceof AndroidContactInfo) {
                // Device contacts report their kinds through the hasPhoneNumber and hasEmail flags
                // set by the loaders.
                AndroidContactInfo contact = (AndroidContactInfo) item;
                boolean hasNumbers = contact.hasPhoneNumber;
                boolean hasEmails = contact.hasEmail;
                if(hasNumbers && hasEmails)
                {
                    String[] items = new String[]{ ResourceUtils.getString(R.string.presences_title), ResourceUtils.getString(R.string.groups_title) };
                    dialog = new AlertDialog.Builder(m_context)
                            .setTitle(ResourceUtils.getString(R.string.select_contact_type))
                            .setIcon(Global.isWhiteTheme() ? R.drawable.contacts_icon_w : R.drawable.contacts_icon)
                            .setItems(items, (dlg, which) -> {
                                if (which == 0)
                                    _setSelected(item, !chk.isChecked());
                                else
                                    _setGroupSelected(item, !chk.isChecked());

                                m_adapter.notifyDataSetChanged();
                            }).create();
                } else if(hasNumbers)
                {
                    _setSelected(item, !chk.isChecked());

                    m_adapter.notifyDataSetChanged();
                } else if(hasEmails)
                {
                    _setGroupSelected(item, !chk.isChecked());

                    m_adapter.notifyDataSetChanged();
                }
            }

            if(dialog != null)
            {
                // The application window type shows the dialog above the current screen and lets it take input.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                dialog.show();
            }
        };

        /**
         * Passes the row's tag item to the Listener.
         */
        private final View.OnClickListener m_contactPlainCallbackOnClickListener = v ->
        {
            if(m_listener != null)
                m_listener.onItemClicked(v.getTag());
        };


        public Collection<String> getSelectedEntries() {
            return m_selectedEntries;
        }

        /**
         * Copies the given entries into the set, replacing the old selection, and redraws.
         */
        public void setSelectedEntries(Collection<String> entries) {
            m_selectedEntries.clear();
            m_selectedEntries.addAll(entries);
            notifyDataSetChanged();
        }

        /**
         * Adds or removes one phone number for the item: a Contact uses its first valid number
         * field, taken only when that field value is above 0, and a device contact uses the number
         * the helper finds for its URI. Without a valid number the selection stays unchanged.
         */
        public void _setSelected(Object item, boolean selected) {
            String entry = null;
            if(item instanceof Contact) {
                Contact contact = (Contact)item;
                int field = MessageHelpers.getContactFirstValidNumberField( contact );
                if(field > 0)
                    entry = MessageHelpers.getContactField( contact, field );
            } else {
                entry = Biz.Instance.getContactListHelper().getContactPhoneNumber( ((AndroidContactInfo)item).contactUri, false );
            }

            if(!StringUtils.isValid(entry)) return;
            if(selected)
                m_selectedEntries.add(entry);
            else
                m_selectedEntries.remove(entry);
        }

        public void _setGroupSelected(Object item, boolean selected) {
            //Do nothing
        }

        final String _getDisplayName(Object item) {
            if(item instanceof Contact)
                return ((Contact)item).displayName;
            else
                return ((AndroidContactInfo)item).displayName;
        }

        /**
         * A remote contact counts as selected if any of its number fields is in the set, not only
         * the one _setSelected stores.
         */
        private boolean _isSelected(Contact item) {
            for (int f: MessageHelpers.CONTACT_NUMBER_FIELDS) {
                String entry = MessageHelpers.getContactField(item, f);
                if(StringUtils.isValid(entry) && m_selectedEntries.contains(entry))
                    return true;
            }
            return false;
        }

        /**
         * Device contacts from the numbers-only loader carry all their numbers and are checked
         * against each; otherwise the single number the helper finds for the URI is checked.
         */
        private boolean _isSelected(AndroidContactInfo item) {
            if(!item.phoneNumbers.isEmpty()) {
                Collection<String> numbers = item.phoneNumbers;
                for (final String entry: numbers) {
                    if(m_selectedEntries.contains(entry))
                        return true;
                }
                return false;
            } else {
                String entry = Biz.Instance.getContactListHelper().getContactPhoneNumber( item.contactUri, false );
                if(!StringUtils.isValid(entry))
                    return false;
                else return m_selectedEntries.contains(entry);
            }
        }

        /**
         * Binds a remote contact to a recycled member view: name in the known name order
         * (first-name order while unknown), number or email address by the filter, a type icon,
         * then click handling by Mode. Checkbox modes tag the row with its CheckBox and the other
         * modes with the contact, and the listeners rely on that.
         */
        private void _setupContactView(View convertView, Contact rowItem) {
            TextView name = (TextView) convertView.findViewById(R.id.user_name);
            name.setText(itemToString(rowItem, m_isLastFirst != null ? m_isLastFirst : false));
            TextView number = (TextView) convertView.findViewById(R.id.number);
            number.setText(m_filter == FILTER_EMAILS ? rowItem.getAddressNumberOrData5() : MessageHelpers.getContactNumber( rowItem ));

            ImageView contactTypeIcon = (ImageView) convertView.findViewById(R.id.contact_type_image);

            if(!m_showContactTypeIcons) {
                contactTypeIcon.setVisibility(View.GONE);
            } else {
                int resId;
                // Personal and company phonebook entries get their own icon; every other contact
                // type gets the local extension icon.
                switch(rowItem.getContactType())
                {
                    default:
                        resId = Global.isWhiteTheme() ? R.drawable.contact_icon_localext_w : R.drawable.contact_icon_localext;
                        break;
                    case PersonalPhonebook:
                        resId = Global.isWhiteTheme() ? R.drawable.contact_icon_personal_w : R.drawable.contact_icon_personal;
                        break;
                    case CompanyPhonebook:
                        resId = Global.isWhiteTheme() ? R.drawable.contact_icon_company_w : R.drawable.contact_icon_company;
                        break;
                }
                contactTypeIcon.setImageResource(resId);
            }

            switch (m_mode)
            {
                case MODE_PLAIN_CALLBACK: {
                    convertView.setOnClickListener(m_contactPlainCallbackOnClickListener);
                    convertView.setTag(rowItem);
                    break;
                }
                case MODE_CHECKBOXED:
                case MODE_CHECKBOXED_NUMBERSELECT:
                // default sits with the checkbox modes, so a Mode value outside the four constants
                // gets checkbox handling.
                default: {
                    CheckBox checkbox = (CheckBox) convertView.findViewById(android.R.id.checkbox);
                    checkbox.setTag(rowItem);
                    checkbox.setChecked(_isSelected(rowItem));
                    convertView.setTag(checkbox);
                    if (m_mode == MODE_CHECKBOXED_NUMBERSELECT)
                        convertView.setOnClickListener(m_contactCheckboxedNumberSelectOnClickListener);
                    else
                        convertView.setOnClickListener(m_contactCheckboxedOnClickListener);
                    break;
                }
                case MODE_PLAIN: {
                    convertView.setOnClickListener(m_contactOnClickListener);
                    convertView.setTag(rowItem);

                    final FancyImageView btnCall = (FancyImageView) convertView.findViewById(R.id.btn_call);
                    btnCall.setImageResource(Global.isWhiteTheme() ? R.drawable.call_w : R.drawable.call);
                    btnCall.setTag(rowItem);
                    // The call button shows only when getContactFirstValidNumberField returns
                    // above 0; INVISIBLE keeps its space in the layout.
                    if (MessageHelpers.getContactFirstValidNumberField(rowItem) > 0) {
                        btnCall.setVisibility(View.VISIBLE);
                        // The handler is chosen when the row is bound, from the dialer's transfer
                        // state, so a state change reaches a row only when it is bound again.
                        btnCall.setOnClickListener(DesktopFragmented.Instance.getDialerFragment().transferPressed() ? m_contactBtnTransferOnClickListener : (DesktopFragmented.Instance.getDialerFragment().attTransferPressed() ? m_contactBtnAttendedTransferOnClickListener : m_contactBtnCallOnClickListener));
                    } else {
                        btnCall.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
        }

        /**
         * Same binding for device contacts, with the number or email text fetched through the
         * contact list helper by URI and a fixed device-contact icon; the call button depends on
         * hasPhoneNumber.
         */
        private void _setupAndroidContactView(View convertView, AndroidContactInfo rowItem) {
            TextView name = (TextView) convertView.findViewById(R.id.user_name);
            name.setText(rowItem.displayName);
            TextView number = (TextView) convertView.findViewById(R.id.number);
            number.setText(m_filter == FILTER_EMAILS ? Biz.Instance.getContactListHelper().getContactEmail(rowItem.contactUri) : Biz.Instance.getContactListHelper().getContactPhoneNumberOrEmail(rowItem));

            ImageView contactTypeIcon = (ImageView) convertView.findViewById(R.id.contact_type_image);
            contactTypeIcon.setImageResource(Global.isWhiteTheme() ? R.drawable.contact_icon_android_w : R.drawable.contact_icon_android);

            switch (m_mode)
            {
                case MODE_PLAIN_CALLBACK: {
                    convertView.setOnClickListener(m_contactPlainCallbackOnClickListener);
                    convertView.setTag(rowItem);
                    break;
                }
                case MODE_CHECKBOXED:
                case MODE_CHECKBOXED_NUMBERSELECT:
                default: {
                    CheckBox checkbox = (CheckBox) convertView.findViewById(android.R.id.checkbox);
                    checkbox.setTag(rowItem);
                    checkbox.setChecked(_isSelected(rowItem));
                    convertView.setTag(checkbox);
                    if (m_mode == MODE_CHECKBOXED_NUMBERSELECT)
                        convertView.setOnClickListener(m_contactCheckboxedNumberSelectOnClickListener);
                    else
                        convertView.setOnClickListener(m_contactCheckboxedOnClickListener);
                    break;
                }
                case MODE_PLAIN: {
                    convertView.setOnClickListener(m_androidContactOnClickListener);
                    convertView.setTag(rowItem);

                    final FancyImageView btnCall = (FancyImageView) convertView.findViewById(R.id.btn_call);
                    btnCall.setImageResource(Global.isWhiteTheme() ? R.drawable.call_w : R.drawable.call);
                    btnCall.setTag(rowItem);
                    if (rowItem.hasPhoneNumber) {
                        btnCall.setVisibility(View.VISIBLE);
                        btnCall.setOnClickListener(m_androidContactBtnCallOnClickListener);
                    } else {
                        btnCall.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
        }

        /**
         * Adapter initialisation
         */
        public ContactsAdapter()
        {
        }

        /**
         * Empties the selection as well, which clearPreserveSelection keeps.
         */
        @Override
        public void clear()
        {
            m_selectedEntries.clear();
            clearPreserveSelection();
        }

        /**
         * Besides the base clearing, resets both sources' paging so the next loads start from the
         * first row.
         */
        @Override
        public void clearPreserveSelection()
        {
            super.clearPreserveSelection();
            m_allAndroidContactsLoaded = m_allRemoteContactsLoaded = false;
            m_androidContactsLoadPosition = m_remoteContactsLoadPosition = 0;
        }

        /**
         * Delegates to the base class unchanged.
         */
        @Override
        public void setAndroidContacts( List<AndroidContactInfo> items )
        {
            super.setAndroidContacts( items );
        }
    }
}
