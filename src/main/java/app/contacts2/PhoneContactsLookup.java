package app.contacts2;

import io.reactivex.rxjava3.core.Single;

/**
 * The phone's own address book as other services look contacts up in it (AndroidContactsService):
 * each lookup emits an Optional of the contact.
 */
public interface PhoneContactsLookup {
    Single<Object> lookupByNumber(String number);

    Single<Object> lookupByEmail(String email);
}
