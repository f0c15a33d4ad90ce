/*
 * Shows a full-screen dialog with one contact's details and the actions that can be taken on it:
 * calling its numbers, transfer, voicemail, conference, intercom, chat, email, edit, delete and
 * add to contacts. The static create overloads turn a call-history party, a phonebook contact, a
 * group member or a device contact into either a Contact or an AndroidContactInfo. Some of these
 * go through a server lookup or an Android contacts lookup first, and each then reaches one of two
 * private constructors. Each constructor runs _init, fills the labels, and adds call items through
 * _setupCallItem, whose CallClickListener dials, diverts, transfers or opens mail depending on the
 * mode. A static Instance keeps only the newest dialog showing, and while the dialog is started it
 * receives phone notifications, closing itself on disconnect and recomputing chat visibility.
 */
package com.telvafen.syronor;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvafen.myphone.IMyPhoneUiNotification;
import com.telvafen.myphone.MessageHelpers;
import com.telvafen.myphone.MyPhoneConnection;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneState;
import com.telvafen.myphone.proto.ActionType;
import com.telvafen.myphone.proto.CallHistoryParty;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Contact;
import com.telvafen.myphone.proto.ContactType;
import com.telvafen.myphone.proto.DnType;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.GroupMember;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.RequestLookupContact;
import com.telvafen.myphone.proto.RequestUpdateContact;
import com.telvafen.myphone.proto.ResponseAcknowledge;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.myphone.RequestHelpers;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.syronor.util.ResourceUtils;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;
import com.telvafen.vce.CallState;
import com.telvafen.vce.ICall;
import com.telvafen.vce.Line;
import com.telvafen.widget.UserImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IMyPhoneUiNotification to receive controller events between onStart and onStop, and
 * ContactListHelper.Callback so the asynchronous image lookups can call back into onUserResolved.
 */
public class ContactInfoDialog extends DialogHelper.RegisteringDialog implements IMyPhoneUiNotification, ContactListHelper.Callback {

    // MODEs
    public static final int MODE_CALL = 0;
    /**
     * Diverts a ringing call, or transfers a held call, that sits in the current slot to the
     * clicked number.
     */
    public static final int MODE_TRANSFER = 1;
    /**
     * Places a new call in the current slot only when that slot has no call yet.
     */
    public static final int MODE_ATTENDED_TRANSFER = 2;
    /**
     * Opens a mailto intent; the email item always uses this mode whatever mode the dialog was
     * created with.
     */
    public static final int MODE_MAIL = 3;

    private static final String TAG = Global.tag("ContactInfoDialog");

    /**
     * Null for dialogs built from an Android contact, which makes onSystemParameters return
     * without doing anything.
     */
    private Contact m_contact;
    /**
     * Set by _init and cast to DesktopFragmented in many places, so the dialog must be created
     * with that activity as its context.
     */
    private Context m_context;
    /**
     * Filled by _setupCallItem and resized once by the show listener installed in _init.
     */
    private List<View> m_viewsToAdjust = new ArrayList<>();

    /**
     * The most recently constructed dialog; each constructor dismisses the previous one if it is
     * still showing before replacing it.
     */
    private static ContactInfoDialog Instance = null;


    /**
     * Picks the source of contact data in this order: special DN types get a default contact; a
     * matching group member is converted; other types besides ExternalLine and None get a default
     * contact; external or unknown parties go to a server lookup when they have a distinct name,
     * and otherwise to the Android contacts. lv_dest becomes the default contact's first name.
     */
    public static void create(Context context, CallHistoryParty party, final String lv_dest, final int mode) {
        // This one number drives the group member lookup, the server lookup input and the default
        // contact's number.
        final String callHistoryPartyNumber = MessageHelpers.getCallHistoryPartyNumber(party);

        // Queue, ring group, IVR, fax, conference and parking parties skip every lookup.
        if (party.getPartyDNType()== DnType.Queue
                ||party.getPartyDNType() == DnType.RingGroup
                ||party.getPartyDNType() == DnType.IVR
                ||party.getPartyDNType() == DnType.Fax
                ||party.getPartyDNType() == DnType.Conference
                ||party.getPartyDNType() == DnType.Parking) {
            // don't bother making inquiries to lookup those types of contacts
            ContactInfoDialog d = new ContactInfoDialog(context, _makeDefaultContact(lv_dest, callHistoryPartyNumber), false,
                    party.getPartyDNType(), mode);
            d.show();
            return;
        }

        // Group members are looked up in the phone state of the current line.
        final MyPhoneState state = MessageHelpers.getMyPhoneState(Biz.Instance.getCurLine());
        final GroupMember gm = state.lookupGroupMember(callHistoryPartyNumber);

        if (gm != null) {
            // caller is a group member
            if (G.D) {   Log.d(TAG, "found group member: " + gm);  }
            // Maps the member's mobile number to number, its email to data5 (the send-email item
            // and image lookup) and its away number to data6 (the other-number item).
            Contact info = _makeContact(callHistoryPartyNumber,
                    gm.getFirstName(),
                    gm.getLastName(),
                    gm.getMobileNumber(),
                    gm.getAwayNumber(),
                    gm.getEmailAddress(),
                    gm.getContactImage());

            ContactInfoDialog d = new ContactInfoDialog(context, info, false, party.getPartyDNType(), mode);
            d.show();
        }
        else {
            // external and unknown types are looked up on the server or in the android contacts
            ContactInfoDialog d = null;

            // Any type except ExternalLine or None that is not a group member gets the default
            // contact with no further lookup.
            if (party.getPartyDNType()!= DnType.ExternalLine
                    && party.getPartyDNType()!= DnType.None) {

                d = new ContactInfoDialog(context, _makeDefaultContact(lv_dest, callHistoryPartyNumber), false, party.getPartyDNType(), mode);
                d.show();
            } else {
                // The server is asked only when the party has a name that differs from its caller
                // ID; for example, name Sales with caller ID 200 triggers a lookup, while name 200
                // with caller ID 200 falls through to the Android contacts.
                if(StringUtils.isValid(party.getPartyDNName()) && !party.getPartyDNName().equals(party.getPartyCallerId())) {
                    // Requests at most one entry, starting at offset 0, with extensions included
                    // in the search.
                    RequestLookupContact rlc = RequestLookupContact.newBuilder()
                            .setInput(callHistoryPartyNumber)
                            .setOffset(0)
                            .setCount(1)
                            .setExtIncluded(true)
                            .build();

                    // A progress dialog with the sending-request message stays up while the
                    // request runs, and exactly one of the two listener methods below then shows
                    // the dialog.
                    RequestHelpers.runRequestWithProgressDialog(context, rlc, R.string.msg_sending_request, new RequestHelpers.RequestListener() {
                        @Override
                        public void onRequestSuccess(GenericMessage genericMessage) {
                            // An empty or missing lookup result falls back to the default contact,
                            // so a dialog is shown either way.
                            Contact contact = (genericMessage.hasLookupResult() && genericMessage.getLookupResult().getEntriesCount() > 0)
                                    ? genericMessage.getLookupResult().getEntries(0)
                                    : _makeDefaultContact(lv_dest, callHistoryPartyNumber);

                            (new ContactInfoDialog(context, contact, false, party.getPartyDNType(), mode)).show();
                        }

                        @Override
                        public void onRequestFailed(Context movedContext, ResponseAcknowledge responseAcknowledge) {
                            // After the base listener's failure handling, the dialog is still
                            // shown with the default contact, built on the context handed back by
                            // the helper.
                            super.onRequestFailed(movedContext, responseAcknowledge);
                            ContactInfoDialog d = new ContactInfoDialog(movedContext, _makeDefaultContact(lv_dest, callHistoryPartyNumber), false,
                                    party.getPartyDNType(), mode);
                            d.show();
                        }
                    });
                } else {
                    // check the android db now
                    ContactListHelper.ContactInfo info = new ContactListHelper.ContactInfo();
                    // Looks the caller ID up in the device contacts, filling info.name and
                    // info.photoId when a match is found.
                    Biz.Instance.getContactListHelper().resolveLocalContact(info,  party.getPartyCallerId(), false);

                    // A local match opens the Android-contact variant of the dialog, with the
                    // caller ID as its only number and the found photo id.
                    if(StringUtils.isValid(info.name)) {
                        d = new ContactInfoDialog(context, _makeAndroidContact(party.getPartyCallerId(), info.name, info.photoId), mode);
                        d.show();
                    }
                    else {
                        d = new ContactInfoDialog(context, _makeDefaultContact(lv_dest, callHistoryPartyNumber), false,
                                party.getPartyDNType(), mode);
                        d.show();
                    }
                }
            }
        }
    }

    /**
     * allowEdit only matters for company phonebook contacts; for every other type it is ignored,
     * and editability follows from the type alone.
     */
    public static void create(Context context, Contact contact, int mode, boolean allowEdit) {
        ContactInfoDialog d;

        if (contact.getContactType() == ContactType.CompanyPhonebook) {
            // edit only if allowed
            d = new ContactInfoDialog(context, contact, allowEdit && contact.getIsEditable(), DnType.None, mode);
            d.show();
        }
        else {
            // edit is allowed for PersonalPhonebook contacts only
            d = new ContactInfoDialog(context, contact, contact.getContactType() == ContactType.PersonalPhonebook,
                    DnType.None, mode);
            d.show();
        }
    }

    /**
     * The bridge prefix and number are carried into the built contact; passing DnType.Extension
     * keeps the conference action eligible.
     */
    public static void create(Context context, GroupMember gm, final String bridgePrefix, final String bridgeNumber, int mode) {
        Contact groupMemberInfo = MessageHelpers.makeContactFromGroupMember(gm, bridgePrefix, bridgeNumber);
        ContactInfoDialog d = new ContactInfoDialog(context, groupMemberInfo, false,
                DnType.Extension, mode);
        d.show();
    }

    /**
     * Android contacts always use the read-only constructor, which hides every action except
     * calling and email.
     */
    public static void create(Context context, AndroidContactInfo info, int mode) {
        new ContactInfoDialog(context, info, mode).show();
     }

    /**
     * Builds a LocalUser contact whose extension is the looked-up number and whose mobile number
     * becomes the contact's primary number.
     */
    private static Contact _makeContact(
                String numberOrExt,
                String firstName,
                String lastName,
                String mobileNumber,
                String awayNumber,
                String emailAddress,
                String contactImage) {
        return Contact.newBuilder()
                    .setId(-3) // -3 marks a contact built from a group member
                    .setExtensionNumber(numberOrExt)
                    .setNumber(mobileNumber)
                    .setFirstName(firstName)
                    .setLastName(lastName)
                    .setAddressNumberOrData5(emailAddress)
                    .setAddressNumberOrData6(awayNumber)
                    .setContactImage(contactImage)
                    .setContactType(ContactType.LocalUser)
                    .setAction(ActionType.FullUpdate)
                    .build();
    }

    /**
     * Has no extension, so the constructor adds one redial item for callerId, and its id lets the
     * add-contact action appear.
     */
    private static Contact _makeDefaultContact(String displayName, String callerId) {

        return Contact.newBuilder()
            .setId(-2) // -2 marks a contact built from call history
            .setFirstName(displayName)
            .setNumber(callerId)
            .setContactType(ContactType.LocalUser)
            .setAction(ActionType.FullUpdate)
                    .build();
    }

    /**
     * Because phoneNumbers is not empty, the Android constructor lists this caller ID directly
     * instead of querying phone numbers by contact URI.
     */
    private static AndroidContactInfo _makeAndroidContact(String callerId, String displayName, long photoId) {
        AndroidContactInfo info = new AndroidContactInfo();
        info.phoneNumbers.add(callerId);
        info.hasPhoneNumber = true;
        info.displayName = displayName;
        info.photoId = photoId;

        return info;
    }

    /**
     * Steps run in a fixed order: dismiss the previous dialog, run _init (findViewById needs the
     * layout it sets), then fill the name, company, primary call items, status and image, the
     * action buttons, the auxiliary items, and edit, delete and add.
     */
    private ContactInfoDialog(final Context context, final Contact contact, boolean allowEdit, DnType extensionType, int mode) {
        super(context);
        if (Instance != null && Instance.isShowing()) {
            Instance.dismiss();
        }

        Instance = this;

        if (G.D) {   Log.d(TAG, "Creating ContactInfoDialog with contact = " + contact + ", allowEdit = " + allowEdit + ", bridgePrefix = " + contact.bridgePrefix + ", bridgeNumber = " + contact.bridgeNumber +", extensionType = " + extensionType);  }

        _init(context);
        m_contact = contact;

        // Needs both the prefix and the number; a bridged contact loses voicemail and intercom,
        // may always chat, and is conferenced with the prefix added.
        final boolean hasBridge = StringUtils.isValid(contact.bridgePrefix) && StringUtils.isValid(contact.bridgeNumber);

        // With no first or last name, the label shows the extension (with the bridge prefix, so
        // extension 101 and prefix B give B101), or is hidden when a company exists, or else shows
        // the number.
        if (contact.getFirstName().length() <= 0 && contact.getLastName().length() <= 0) {
            if (StringUtils.isValid(contact.getExtensionNumber())) {
                // use bridgePrefix (if found) in the name, which is the full name of the extension
                ((TextView) findViewById(R.id.lbl_name)).setText(StringUtils.isValid(contact.bridgePrefix)
                        ? (contact.bridgePrefix + contact.getExtensionNumber())
                        : contact.getExtensionNumber());
            }
            else if(StringUtils.isValid(contact.getCompany())) {
                // show company name
                findViewById(R.id.lbl_name).setVisibility(View.GONE);
            }
            else {
                ((TextView) findViewById(R.id.lbl_name)).setText(contact.getNumber());  // show the caller id when there is no name
            }
        } else {
            ((TextView) findViewById(R.id.lbl_name)).setText((contact.getFirstName() + " " + contact.getLastName()).trim());
        }

        // An empty company hides its label, so no blank row takes space.
        if (StringUtils.isValid(contact.getCompany())) {
            ((TextView) findViewById(R.id.lbl_company)).setText(contact.getCompany());
        } else {
            findViewById(R.id.lbl_company).setVisibility(View.GONE);
        }

        // Call items are added to this group in the order of the calls below.
        ViewGroup group = (ViewGroup) findViewById(R.id.layout_primary_call_items);

        // setup mobile/office if provided and then wrap up with others
        if(contact.getId() == -2) {
            // Call-history contacts get a single redial item with no bridge prefix.
            _setupCallItem(group, R.string.call_history_redial, contact.getNumber(), null, mode);
        }
        else {
            // Extension and mobile items are both requested; _setupCallItem drops either one whose
            // number is empty.
            _setupCallItem(group, R.string.contact_call_extension, contact.getExtensionNumber(), contact.bridgePrefix, mode);
            _setupCallItem(group, R.string.contact_call_mobile, contact.getNumber(), contact.bridgePrefix, mode);
        }

        // update status if it is a groupMember
        Line lv_line = Biz.Instance.getCurLine();
        // The same state object is reused below for connection, system parameters and own number
        // checks.
        final MyPhoneState state = MessageHelpers.getMyPhoneState(lv_line);
        // The pair's second element is the group member found by extension; null means the contact
        // is not a member.
        Pair<?, GroupMember> gm = state.findGroupMember(contact.getExtensionNumber());

        if (gm != null) {
            // While a status is temporarily changed, the override profile name and number are
            // shown instead of the regular ones.
            boolean isTemporal = gm.second.getStatusTemporarilyChanged();
            String currentProfileInternalName = isTemporal ? gm.second.getOverrideCurrentProfileInternalName() : gm.second.getCurrentProfileInternalName();
            int currentProfile = isTemporal ? gm.second.getOverrideCurrentProfile() : gm.second.getCurrentProfile();

            ((TextView) findViewById(R.id.lbl_status)).setText(MessageHelpers.getForwardingProfileDisplayName(state, currentProfileInternalName, currentProfile));

            // resolve user image for groupMember
            Biz.Instance.getContactListHelper().resolveUserAsync(contact.getExtensionNumber(), (StringUtils.isValid(contact.bridgePrefix) ? (contact.bridgePrefix + contact.getExtensionNumber()) : (contact.getExtensionNumber())), "", contact.getAddressNumberOrData5(), false, this);
        }
        else if(StringUtils.isValid(contact.getAddressNumberOrData5())) {
            // Non-members that have an email still get an image lookup by email, and the result
            // arrives in onUserResolved.
            Biz.Instance.getContactListHelper().resolveUserAsync(contact.getExtensionNumber(), contact.getExtensionNumber(), "", contact.getAddressNumberOrData5(), false, this);
        }

        // Prefers the extension; a number containing '*' or '#' (for example *72) counts as not
        // dialable, and hasExt also needs a non-empty extension.
        String number = StringUtils.isValid(contact.getExtensionNumber()) ? contact.getExtensionNumber() : contact.getNumber();
        boolean dialable = StringUtils.isValid(number) && !(number.indexOf('*') >= 0 || number.indexOf('#') >= 0);
        boolean hasExt = dialable && StringUtils.isValid(contact.getExtensionNumber());

        // While a transfer is in progress, voicemail, conference, intercom, chat, email, edit,
        // delete and add are all hidden.
        boolean inTx = ((DesktopFragmented) m_context).isInTransfer();

        // The voicemail click always places a normal call to the destination Biz computes for this
        // extension, whatever the dialog mode.
        if(lv_line != null &&
                !inTx &&
                hasExt &&
                !hasBridge) { // don't show for extensions that has a bridge
            findViewById(R.id.lbl_leave_vmail).setOnClickListener(new CallClickListener(Biz.getVmailDestination(lv_line, contact.getExtensionNumber()), MODE_CALL));
        } else {
            _disable(R.id.lbl_leave_vmail);
        }

        // Conference requires a live connection and a type of Extension or None, so party types
        // such as queues never offer it.
        if(!inTx &&
            dialable &&
            state.getConnectionState() == MyPhoneConnection.ConnectionState.CONNECTED &&
            (extensionType == DnType.Extension || extensionType == DnType.None)) {
            findViewById(R.id.lbl_conference).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(lv_line != null) {
                        // The bridge prefix is prepended here because number holds only the raw
                        // extension or number.
                        MyPhoneController.Instance.addToConference(lv_line, null, hasBridge ? (contact.bridgePrefix + number) : number);
                        ((DesktopFragmented) m_context).switchToConference(true, true);
                    }

                    // Runs even when there is no line, so the click always closes the dialog.
                    cancel();
                }
            });
        } else {
            _disable(R.id.lbl_conference);
        }

        if(!inTx &&
           hasExt &&
           !hasBridge) { // don't show for extensions that has a bridge
            // The intercom number is the system's intercom dial code followed by the extension, so
            // code P and extension 101 give P101.
            String intercomPrefix = state.getSystemParameters().getIntercomDialCode();
            findViewById(R.id.lbl_intercom).setOnClickListener(new CallClickListener(intercomPrefix + contact.getExtensionNumber(), MODE_CALL));
        } else {
            _disable(R.id.lbl_intercom);
        }

        // The profile of the current line supplies the chat block list used just below.
        final Profile profile = Profile.getLineProfile(Biz.Instance.getCurLine());

        // bridge contacts may always chat, others only when not ourselves and not blocked
        findViewById(R.id.lbl_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DesktopFragmented) m_context).switchToChats(MessageHelpers.calcChatMessageKey(contact.getExtensionNumber(), contact.bridgeNumber), true);
                cancel();
            }
        });

        // Must match the check in onSystemParameters. Outside a bridge, chatting with one's own
        // extension, a blocked user, or with no profile at all hides chat.
        if(state.getSystemParameters().getChatIsEnabled() && !inTx &&
                hasExt &&
                (hasBridge ||
                        (!contact.getExtensionNumber().equals(state.getMyInfo().getNumber()) &&
                                (profile != null && !profile.isChatUserBlocked(contact.getExtensionNumber()))))) {
            _enable(R.id.lbl_chat);
        } else {
            _disable(R.id.lbl_chat);
        }

        // Auxiliary items map data fields 0 to 9 to fixed labels; an empty prefix means each
        // number is dialed as stored.
        group = (ViewGroup) findViewById(R.id.layout_aux_call_items);
        _setupCallItem(group, R.string.contact_call_mobile2, contact.getAddressNumberOrData0(), "", mode);
        _setupCallItem(group, R.string.contact_call_home, contact.getAddressNumberOrData1(), "", mode);
        _setupCallItem(group, R.string.contact_call_home2, contact.getAddressNumberOrData2(), "", mode);
        _setupCallItem(group, R.string.contact_call_business, contact.getAddressNumberOrData3(), "", mode);
        _setupCallItem(group, R.string.contact_call_business2, contact.getAddressNumberOrData4(), "", mode);

        if(!inTx) {
            // Email is offered only outside a transfer and always opens mail, never a call.
            _setupCallItem(group, R.string.contact_send_email, contact.getAddressNumberOrData5(), "", MODE_MAIL);
        }

        _setupCallItem(group, R.string.contact_call_other, contact.getAddressNumberOrData6(), "", mode);
        _setupCallItem(group, R.string.contact_call_business_fax, contact.getAddressNumberOrData7(), "", mode);
        _setupCallItem(group, R.string.contact_call_home_fax, contact.getAddressNumberOrData8(), "", mode);
        _setupCallItem(group, R.string.contact_call_pager, contact.getAddressNumberOrData9(), "", mode);

        // Edit and delete share one rule: hidden during a transfer or when editing was not allowed
        // by create.
        if(inTx || !allowEdit) {
            _disable(R.id.lbl_edit);
            _disable(R.id.lbl_delete);
        }
        else {
            findViewById(R.id.lbl_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this dialog before the edit dialog opens in its place.
                    cancel();
                    AddContactDialog.create(m_context, contact);
                }
            });

            findViewById(R.id.lbl_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion asks for confirmation first; the request carries only the id, type
                    // and Deleted action of the contact.
                    DialogHelper.showYesNoDialog(m_context, m_context.getString(R.string.contact_delete_confirm), new DialogHelper.OnYesNo() {
                        @Override
                        public void onYes() {
                            cancel();
                            RequestUpdateContact ruc = RequestUpdateContact.newBuilder()
                                    .setAction(ActionType.Deleted)
                                    .setNewContact(Contact.newBuilder()
                                            .setId(contact.getId())
                                            .setContactType(contact.getContactType())
                                            .setAction(ActionType.Deleted))
                                    .build();

                            RequestHelpers.runRequestWithProgressDialog(m_context, ruc, R.string.contact_deleting);
                        }
                    });
                }
            });
        }

        // The add click closes this dialog and opens AddContactDialog prefilled with the
        // call-history contact.
        if(inTx || contact.getId() != -2) { // only contacts built from call history can be added
            _disable(R.id.lbl_add_contact);
        }
        else {
            findViewById(R.id.lbl_add_contact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                    AddContactDialog.create(m_context, contact);
                }
            });
        }

    }

    /**
     * Registering here and removing in onStop limits phone notifications to the time the dialog is
     * started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MyPhoneController.Instance.addUiNotification(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyPhoneController.Instance.removeUiNotification(this);
    }

    /**
     * Leaves m_contact null, so later system parameter updates do not touch this variant.
     */
    private ContactInfoDialog(final Context context, final AndroidContactInfo androidContact, int mode) {
        super(context);
        if (Instance != null && Instance.isShowing()) {
            Instance.dismiss();
        }

        Instance = this;

        if (G.D) {   Log.d(TAG, "Creating ContactInfoDialog with android contact '" + androidContact.displayName + "', uri = " + androidContact.contactUri);  }

        _init(context);
        m_contact = null;
        boolean inTx = ((DesktopFragmented) m_context).isInTransfer();


        ((TextView) findViewById(R.id.lbl_name)).setText(androidContact.displayName);
        findViewById(R.id.lbl_company).setVisibility(View.GONE);

        ViewGroup group = (ViewGroup) findViewById(R.id.layout_primary_call_items);

        if(!androidContact.phoneNumbers.isEmpty()) { // numbers already known, no need to query the contact
            for(String number : androidContact.phoneNumbers) {
                _setupCallItem(group, R.string.contact_call, number, null, mode);
            }
        }
        else {
            // Without known numbers, the phones are read by contact URI, and each item is titled
            // by its Android phone type.
            List<ContactListHelper.AndroidPhoneInfo> phones = Biz.Instance.getContactListHelper().getContactPhoneNumbers(androidContact.contactUri);
            for(ContactListHelper.AndroidPhoneInfo p: phones) {
                _setupCallItem(group, ContactListHelper.getCallStringResourceForAndroidPhoneType(p.type), p.number, null, mode);
            }
        }

        if(!inTx) {
            // The email is read by contact URI; the photo is loaded only for a positive photo id
            // and arrives in onUserResolved.
            _setupCallItem(group, R.string.contact_send_email, Biz.Instance.getContactListHelper().getContactEmail(androidContact.contactUri), "", MODE_MAIL);
            if (androidContact.photoId > 0) {
                Biz.Instance.getContactListHelper().resolveLocalContactImageAsync(null, androidContact.photoId, this);
            }
        }

        // Every action that needs a phone-system contact is hidden for device contacts.
        _disable(R.id.lbl_leave_vmail);
        _disable(R.id.lbl_conference);
        _disable(R.id.lbl_intercom);
        _disable(R.id.lbl_chat);
        _disable(R.id.lbl_edit);
        _disable(R.id.lbl_delete);
        _disable(R.id.lbl_add_contact);
    }

    @Override
    public void onMyInfo(Line lv_line, MyExtensionInfo myInfo) { }

    @Override
    public void onContactsDbUpdated(Line lv_line, ResponseContactChanged contactsInfo) { }

    @Override
    public void onQueuesInfo(Line lv_line, Queues queues) { }

    @Override
    public void onGroupsInfo(Line lv_line, Groups groups) { }

    /**
     * Any state other than CONNECTED closes the dialog, by queuing cancel through
     * Biz.Instance.enqueueTask instead of calling it directly.
     */
    @Override
    public void onConnectionState(Line line, MyPhoneConnection.ConnectionState state) {
        if(state != MyPhoneConnection.ConnectionState.CONNECTED) {
            Biz.Instance.enqueueTask(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            });
        }
    }

    /**
     * Chat permission can change with the system parameters, so chat visibility is recomputed with
     * the same rule the constructor used.
     */
    @Override
    public void onSystemParameters(Line lv_line, ResponseSystemParameters parameters) {

        if(m_contact == null) {
            return;
        }

        Profile profile = Profile.getLineProfile(lv_line);
        MyPhoneState state = MessageHelpers.getMyPhoneState(lv_line);

        String number = StringUtils.isValid(m_contact.getExtensionNumber()) ? m_contact.getExtensionNumber() : m_contact.getNumber();
        boolean dialable = StringUtils.isValid(number) && !(number.indexOf('*') >= 0 || number.indexOf('#') >= 0);
        boolean hasExt = dialable && StringUtils.isValid(m_contact.getExtensionNumber());

        boolean inTx = ((DesktopFragmented) m_context).isInTransfer();
        boolean hasBridge = StringUtils.isValid(m_contact.bridgePrefix) && StringUtils.isValid(m_contact.bridgeNumber);

        if(state.getSystemParameters().getChatIsEnabled() && !inTx &&
                hasExt &&
                (hasBridge ||
                        (!m_contact.getExtensionNumber().equals(state.getMyInfo().getNumber()) &&
                                (profile != null && !profile.isChatUserBlocked(m_contact.getExtensionNumber()))))) {
            _enable(R.id.lbl_chat);
        } else {
            _disable(R.id.lbl_chat);
        }
    }

    @Override
    public void onExtensionsUpdated(Line lv_line) {    }

    @Override
    public void onMyChatMessages(Line lv_line, ResponseMyMessages messages, boolean flag) {    }

    @Override
    public void onUnreadChatParties(Line lv_line, ResponseUnreadMessagesCount count) {    }

    @Override
    public void onFileProgress(Line lv_line, NotificationChatFileProgress fileProgress) {    }

    @Override
    public void onChatTyping(Line lv_line, ChatTyping nctyp) {    }

    @Override
    public void onMyChatPartiesUpdated(Line lv_line) {    }

    @Override
    public void onActiveConferences(Line lv_line, Conferences conferences) {    }

    /**
     * The tag is only logged; a missing image shows the grey anonymous placeholder, and the image
     * view is made visible in both cases.
     */
    @Override
    public void onUserResolved(Object tag, ContactListHelper.ContactInfo contactInfo) {
        if (G.D) {   Log.d(TAG, "onUserResolved: token = " + tag);  }

        UserImage img = (UserImage) findViewById(R.id.img_contact);
        if (contactInfo.image != null) {
            img.resolvePhoto(contactInfo.image);
        } else {
            img.setImageResource(R.drawable.anonymous_grey);
        }

        img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAndroidContactsUpdated(List<AndroidContactInfo> contacts) {    }

    /**
     * Uses GONE, so a disabled action also gives up its space in the layout.
     */
    private void _disable(int id) {
        _disable(findViewById(id));
    }

    private void _disable(View view) {
        view.setVisibility(View.GONE);
    }

    private void _enable(int id) {
        _enable(findViewById(id));
    }

    private void _enable(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before any findViewById, because it sets the content view; the window is stretched
     * to fill the screen both ways.
     */
    private void _init(Context context) {
        m_context = context;
        setContentView(R.layout.dialog_contact_info);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // make each call item tall enough for its title and number
                float density = m_context.getResources().getDisplayMetrics().density;
                // Converts a 64 dp minimum to pixels; at density 2.0 that is 128 px, with 4 px of
                // extra bottom padding.
                final int minCallItemHeight = (int) (64 * density);

                float extraBottomPadding = 2 * density;

                for(View v : m_viewsToAdjust) {
                    ViewGroup.LayoutParams lp = v.getLayoutParams();
                    // Items are measured after showing so their label heights are known; for
                    // example, title 40 + number 50 + padding 4 = 94 px, which is raised to the
                    // 128 px minimum.
                    lp.height = Math.max(minCallItemHeight, (int)(v.findViewById(R.id.lbl_title).getHeight() + v.findViewById(R.id.lbl_number).getHeight() + extraBottomPadding));
                    v.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * Returns without adding anything when the number is not valid. The bridge prefix is added to
     * both the shown and the dialed number, and a long press offers a single copy option.
     */
    private void _setupCallItem(ViewGroup group, int title, final String number, String bridgePrefix, int mode) {
        if(!StringUtils.isValid(number)) {
            return;
        }

        View v = getLayoutInflater().inflate(R.layout.contact_info_call_item, group, false);
        group.addView(v);

        ((TextView) v.findViewById(R.id.lbl_title)).setText(m_context.getString(title));
        ((TextView) v.findViewById(R.id.lbl_number)).setText(StringUtils.isValid(bridgePrefix) ? (bridgePrefix + number) : number);
        ((TextView) v.findViewById(R.id.clicker)).setBackgroundColor(0);
        // Each item gets its own listener with the full number and the given mode, so different
        // items can use different modes.
        v.findViewById(R.id.clicker).setOnClickListener(new CallClickListener(StringUtils.isValid(bridgePrefix) ? (bridgePrefix + number) : number, mode));

        v.findViewById(R.id.clicker).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View startingView) {
                CustomAlert dlg = new CustomAlert(group.getContext());

                dlg.setItems(new CharSequence[]{ResourceUtils.getString(R.string.copy)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // copy the number without the bridge prefix
                        ((ClipboardManager)group.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(number);
                    }
                });

                dlg.show();
                return true;
            }
        });

        // Registered so the show listener can set its height.
        m_viewsToAdjust.add(v);

        v.requestFocus();
        v.clearFocus(); // to reset focus after clearing previous
    }

    /**
     * Switches to the dialer first, then acts on the call in the current slot according to the
     * mode and closes the dialog; the early returns leave the dialog open.
     */
    private class CallClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ((DesktopFragmented) m_context).switchToDialer();
            // The slot and its call are read once at click time, so the mode branches act on the
            // call present at that moment.
            int slot = Biz.Instance.getCurSlot();
            ICall call = Biz.Instance.getCallInSlot(slot);

            switch (m_mode) {
                case MODE_CALL: {
                    // A plain call ignores any call already in the slot, and its completion
                    // callback does nothing.
                    Biz.Instance.MakeCallAsync(m_number, newCall -> {});
                }
                break;

                case MODE_TRANSFER:
                    // Transfer needs a call in the slot; ringing calls are diverted and the dialer
                    // is reset, held calls are transferred, and any other state returns with the
                    // dialog still open.
                    if (call == null) {
                        return;
                    }

                    CallState state = call.getState();
                    switch (state) {
                        case RINGING:
                            // divert call

                            Biz.Instance.DivertCall(call, m_number);
                            DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.NO_CALL_NO_NUMBER);

                            break;
                        case HOLD:
                            Log.i(TAG, "Transfering to " + m_number);
                            Biz.Instance.TransferCall(call, m_number);
                            DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.DIALING_TRANSFER);
                            break;

                        default:
                            return;
                    }
                    break;

                case MODE_ATTENDED_TRANSFER:
                    // A new call is placed only when the slot is empty; a missing or unregistered
                    // line gives a short vibration and returns. If a call already exists, nothing
                    // is dialed and only the dialog closes.
                    if (call == null) {
                        Line line = Biz.Instance.getLineInSlot(slot);
                        if(line == null || !line.IsRegistered()) {
                            Biz.Instance.getRinger().shortVibrate();
                            return;
                        }

                        Biz.Instance.MakeCallAsync(slot, m_number, newCall -> {
                            if (newCall != null) {
                                DesktopFragmented.Instance.getDialerFragment().setDialerState(DialerFragment.DialerState.DIALING);
                            }
                        });
                    }
                    break;

                case MODE_MAIL:
                    // The stored value is used directly as the mailto address.
                    m_context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("mailto:" + m_number))));
                    break;
            }

            cancel();
        }

        /**
         * Both values are fixed by the constructor for the lifetime of the item.
         */
        private int m_mode;
        private String m_number;

        public CallClickListener(String number, int mode) {
            m_number = number;
            m_mode = mode;
        }
    }


}
