/*
 * Orders contacts by the upper-cased display names that ContactSelector.toUpperDisplayName gives
 * for each, leaving the final ordering to ComparisonHelper.compare.
 */
package app.car;

import com.telvafen.syronor.contacts.ImmutableContact;

import java.util.Comparator;

import app.contacts2.ContactListPresenter2;
import app.contacts2.ContactSelector;
import app.contacts2.NamedSet;
import app.shared.ComparisonHelper;

public final class ContactComparator implements Comparator {

    public ContactComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be ImmutableContact instances; any other type fails its cast with a
        // ClassCastException.
        ImmutableContact aa = (ImmutableContact) a;
        NamedSet sharedFilterType = ContactListPresenter2.defaultNamedSet;

        String name0 = ContactSelector.toUpperDisplayName(aa);
        String name1 = ContactSelector.toUpperDisplayName((ImmutableContact) b);
        return ComparisonHelper.compare(name0, name1);
    }
}
