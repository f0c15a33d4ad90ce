/*
 * Orders items in one of two ways, chosen by kind. A kind of 0 compares ImmutableContacts by
 * ContactListModel.sortKey, and any other value compares CommunicationInfo items by the ordinal of
 * their type. Objects of the wrong class for the chosen kind fail with ClassCastException.
 */
package app.contacts2;

import app.shared.ComparisonHelper;

import com.telvafen.syronor.contacts.CommunicationInfo;
import com.telvafen.syronor.contacts.ImmutableContact;

import java.util.Comparator;

public final class ContactOrderComparator implements Comparator {
    public final int kind;

    public ContactOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        if(this.kind != 0) {
            return ComparisonHelper.compareValues(((CommunicationInfo)o1).getType().ordinal(), ((CommunicationInfo)o2).getType().ordinal());
        }

        ImmutableContact contact = (ImmutableContact)o1;
        // Unused read; only touches ContactListModel so that the class is initialized
        SortSettings settings = ContactListModel.sortSettings;
        return ComparisonHelper.compareValues(ContactListModel.sortKey(contact), ContactListModel.sortKey(((ImmutableContact)o2)));
    }
}
