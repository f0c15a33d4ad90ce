/*
 * A value object that bundles four editing and adding permissions for phonebook contacts. equals,
 * hashCode and toString cover all four fields, so two instances with the same states compare equal
 * and can serve as map keys.
 */
package app.contacts2;

import app.dispatch4.CheckboxState;

public final class PhonebookPermissions {
    public final CheckboxState canEditCompanyContacts;
    public final CheckboxState canEditDepartmentContacts;
    public final CheckboxState canAddCrmContacts;
    public final CheckboxState canAdd365Contacts;

    /**
     * Fields are stored as given, with no null checks; a null field later makes hashCode throw
     * NullPointerException.
     */
    public PhonebookPermissions(
            CheckboxState canEditCompanyContacts,
            CheckboxState canEditDepartmentContacts,
            CheckboxState canAddCrmContacts,
            CheckboxState canAdd365Contacts) {
        this.canEditCompanyContacts = canEditCompanyContacts;
        this.canEditDepartmentContacts = canEditDepartmentContacts;
        this.canAddCrmContacts = canAddCrmContacts;
        this.canAdd365Contacts = canAdd365Contacts;
    }

    /** Whether company phonebook contacts may be edited, as the contact badge's edit button reads it. */
    public final CheckboxState getState() {
        return canEditCompanyContacts;
    }

    @Override
    public final int hashCode() {
        // The hash combines the four field hashes in declaration order with multiplier 31, and int
        // overflow wraps. If each field hashes to 1: ((1*31+1)*31+1)*31+1 = 30784.
        return (((((canEditCompanyContacts.hashCode() * 31)
                + canEditDepartmentContacts.hashCode()) * 31)
                + canAddCrmContacts.hashCode()) * 31)
                + canAdd365Contacts.hashCode();
    }

    @Override
    public final String toString() {
        return "PhonebookPermissions(canEditCompanyContacts="
                + canEditCompanyContacts
                + ", canEditDepartmentContacts="
                + canEditDepartmentContacts
                + ", canAddCrmContacts="
                + canAddCrmContacts
                + ", canAdd365Contacts="
                + canAdd365Contacts
                + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhonebookPermissions)) {
            return false;
        }
        PhonebookPermissions phonebookPermissions = (PhonebookPermissions) other;
        // Fields are compared by reference, in declaration order, returning false at the first one
        // that differs.
        if (canEditCompanyContacts != phonebookPermissions.canEditCompanyContacts) {
            return false;
        }
        if (canEditDepartmentContacts != phonebookPermissions.canEditDepartmentContacts) {
            return false;
        }
        if (canAddCrmContacts != phonebookPermissions.canAddCrmContacts) {
            return false;
        }
        return canAdd365Contacts == phonebookPermissions.canAdd365Contacts;
    }
}
