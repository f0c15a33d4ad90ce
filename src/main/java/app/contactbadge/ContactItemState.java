/*
 * Precomputes in its constructor everything the contact badge shows for one contact: flags from
 * the contact's type and source, a subtitle, rows for phones and emails, whether the main number
 * can be called, and a title string resource. The contact and optional temporary type are taken
 * once and every field is final, so a changed contact needs a new instance. The button getters
 * below only combine those stored flags with the contact's type and source.
 */
package app.contactbadge;

import com.telvafen.syronor.contacts.CommunicationInfo;
import com.telvafen.syronor.contacts.ImmutableContact;
import com.telvafen.syronor.contacts.TemporaryContactType;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import app.contacts2.CommunicationType;
import app.contacts2.ContactSource2;
import app.contacts2.ContactType2;

import app.util.PhoneUtils;

import collections.IterableHelpers;
import collections.ListHelpers;

import text.StringHelpers;

public final class ContactItemState {
    public final ImmutableContact contact;
    /**
     * Phone and extension rows in the contact's phone order, followed by one row per email.
     */
    public final ArrayList<ContactBadgeItem> items;
    /**
     * String resource id chosen at the end of the constructor from the contact's source, its
     * contact type and the temporary type.
     */
    public final int titleResId;
    public final boolean isMyExtension;
    public final boolean isLocal;
    public final boolean mainNumberFlag;
    public final boolean isPersonal;
    public final boolean isCompany;
    public final boolean isDepartment;
    /**
     * True for any source other than Tcx, which turns off all three edit getters.
     */
    public final boolean addedByExternal;
    public final String displayName;
    public final String initials;
    public final String pictureUrl;
    public final String subtitle;
    public final String mainNumber;
    public final String chatAddress;
    public final String mainEmail;
    public final boolean mainNumberCallable;
    public final boolean voicemailEnabled;
    public final boolean hasEmail;
    public final boolean isTemporaryMessaging;

    /**
     * type may be null, in which case the title follows the contact's source; isAlternate only
     * affects the title of one contact type under the first source.
     */
    public ContactItemState(ImmutableContact contact, TemporaryContactType type, boolean isAlternate) {
        this.contact = contact;
        isMyExtension = contact.isMyExtension();
        isLocal = contact.getContactType().isLocal();
        CommunicationType mainNumberType = contact.getMainNumberType();
        // A contact with no main number type counts as not flagged, so getCanToggle is then false.
        mainNumberFlag = mainNumberType != null ? mainNumberType.isFlagged() : false;
        isPersonal = contact.getContactType() == ContactType2.PersonalPhonebook;
        isCompany = contact.getContactType() == ContactType2.CompanyPhonebook;
        isDepartment = contact.getContactType() == ContactType2.Department;
        addedByExternal = contact.getAddedBy() != ContactSource2.Tcx;
        displayName = contact.getDisplayName();
        initials = contact.getInitials();
        pictureUrl = contact.getPictureUrl();
        // Title, department and company in that order; listOfNotNull drops nulls and the loop
        // drops blank strings. Example: "Sales", null and "  " give a subtitle of just "Sales".
        Iterable iterable = ListHelpers.listOfNotNull(new String[] { contact.getTitle(), contact.getDepartment(), contact.getCompany() });
        ArrayList parts = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            String it = (String) iterator.next();
            if (!StringHelpers.isBlank(it)) {
                parts.add(it);
            }
        }
        subtitle = IterableHelpers.joinToString(parts, " - ", null, null, null, 62);
        mainNumber = this.contact.getMainNumber();
        chatAddress = this.contact.getChatAddress();
        mainEmail = this.contact.getMainEmail();
        ArrayList itemList = new ArrayList();
        Iterator iterator2 = PhoneUtils.toIterable(contact.getPhones()).iterator();
        while (iterator2.hasNext()) {
            CommunicationInfo info = (CommunicationInfo) iterator2.next();
            // The user's own extension number is left off its own badge, and pager numbers are
            // left off every badge.
            boolean isExtension = isMyExtension && info.getType() == CommunicationType.EXTENSION;
            boolean isPager = info.getType() == CommunicationType.PAGER;
            if (!(isExtension)) {
                if (!isPager) {
                    // Extension numbers become extension rows carrying the chat address; every
                    // other phone becomes a phone row whose second value is the mobile number
                    // without the bridge prefix for a bridge extension contact, and the raw value
                    // otherwise.
                    itemList.add(info.getType() == CommunicationType.EXTENSION ? new ContactBadgeItem(ContactRowType.EXTENSION, new ContactBadgeExtensionItem(info.getValue(), contact.getChatAddress()), null, null) : new ContactBadgeItem(ContactRowType.PHONE, null, new ContactBadgePhoneItem(info.getValue(), contact.getContactType() == ContactType2.BridgeExtension ? contact.getMobileWithoutBridgePrefix() : info.getValue(), info.getType()), null));
                }
            }
        }
        // Emails are appended after all phone rows, without filtering.
        Iterator iterator3 = contact.getEmails().iterator();
        while (iterator3.hasNext()) {
            itemList.add(new ContactBadgeItem(ContactRowType.EMAIL, null, null, new ContactBadgeEmailItem(((CommunicationInfo) iterator3.next()).getValue())));
        }
        items = itemList;
        boolean numberCallable;
        // The user's own extension is never callable from its badge; otherwise the main number
        // type decides, and no type means not callable.
        if (isMyExtension) {
            numberCallable = false;
        } else {
            CommunicationType mainNumberType2 = this.contact.getMainNumberType();
            boolean z;
            if (mainNumberType2 != null) {
                z = mainNumberType2.isCallable();
            } else {
                z = false;
            }
            numberCallable = z;
        }
        mainNumberCallable = numberCallable;
        voicemailEnabled = this.contact.isVoicemailEnabled();
        // Reads the main email's length directly, so the contact must return a non-null string
        // here; an empty one means no email button.
        hasEmail = this.contact.getMainEmail().length() > 0;
        // Only temporary contacts of the SMS, WhatsApp or web visitor kind count; Facebook, System
        // and Unknown do not.
        isTemporaryMessaging = this.contact.getContactType() == ContactType2.Temporary && ((type == TemporaryContactType.Sms) || (type == TemporaryContactType.WhatsApp) || (type == TemporaryContactType.WebVisitor));
        // Title follows who added the contact, unless a temporary contact type is given
        int index = 2132017670;
        int addedByIndex;
        // Both switches branch on ordinals, so titles depend on the declaration order of the
        // source and contact type enums, and reordering their constants changes them. A source
        // past the fifth throws NoWhenBranchMatchedException even when a temporary type would
        // choose the title.
        switch(this.contact.getAddedBy().ordinal()) {
            case 0:
                switch(this.contact.getContactType().ordinal()) {
                    case 0:
                        addedByIndex = 2132018281;
                        break;
                    case 1:
                        addedByIndex = 2132017449;
                        break;
                    case 2:
                        addedByIndex = 2132017451;
                        break;
                    case 3:
                        addedByIndex = 2132017448;
                        break;
                    case 5:
                        // For the sixth contact type, isAlternate picks the same title as the
                        // second type.
                        addedByIndex = !isAlternate ? 2132017450 : 2132017449;
                        break;
                    default:
                        addedByIndex = 2132017670;
                        break;
                }
                break;
            case 1:
                addedByIndex = 2132017605;
                break;
            case 2:
                addedByIndex = 2132018123;
                break;
            case 3:
                addedByIndex = 2132017821;
                break;
            case 4:
                addedByIndex = 2132018157;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (type == null) {
            index = addedByIndex;
        } else {
            switch(type) {
                case Sms:
                    index = 2132018470;
                    break;
                case WebVisitor:
                    index = 2132017885;
                    break;
                case Facebook:
                    index = 2132017755;
                    break;
                case WhatsApp:
                    index = 2132018637;
                    break;
                // System and Unknown keep the initial default title, not the source-based one, so
                // a non-null type never falls back to addedByIndex.
                case System:
                case Unknown:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        titleResId = index;
    }

    // The badge's buttons (BadgeVisibilityFunction), worked out from the contact's type and who
    // added it.

    /** A department phonebook contact added through the phone system (the contacts menu's rule). */
    public boolean getCanEdit() {
        return isDepartment && !addedByExternal;
    }

    /** One of the user's own personal phonebook contacts, added through the phone system. */
    public boolean getCanEditOwn() {
        return isPersonal && !addedByExternal;
    }

    /** A company phonebook contact: editable when the phone system allows editing its contacts. */
    public boolean getCanEditWhenAllowed() {
        return isCompany && !addedByExternal;
    }

    /** Synced from a CRM, Microsoft 365 or Google: changed only at its source. */
    public boolean isReadOnly() {
        ContactSource2 addedBy = contact.getAddedBy();
        // Any other source, Tcx included, is not read-only by this test.
        return addedBy == ContactSource2.Crm || addedBy == ContactSource2.Office365 || addedBy == ContactSource2.Google;
    }

    /** A number or party not in any phonebook yet, which can be saved as a new contact. */
    public boolean getCanCreate() {
        return contact.getContactType() == ContactType2.Temporary;
    }

    /** Calling the main number (committed to the keypad). */
    public boolean getShowPrimaryAction() {
        return mainNumberCallable;
    }

    /** Calling the main number of an outside contact directly (with the automatic postfix). */
    public boolean getShowSecondaryAction() {
        // The contact type's isExtension check hides this for extensions even when the main number
        // is callable.
        return mainNumberCallable && !contact.getContactType().isExtension();
    }

    /** The chat button chats with a user of the phone system instead of sending an SMS. */
    public boolean isToggled() {
        return isLocal;
    }

    /** The user's own extension, which cannot be chatted with. */
    public boolean getToggleLocked() {
        return isMyExtension;
    }

    /** The main number is a mobile one, so it can take an SMS. */
    public boolean getCanToggle() {
        return mainNumberFlag && !isMyExtension;
    }

    /** Writing an email to the main address. */
    public boolean getShowExtraAction() {
        return hasEmail;
    }
}
