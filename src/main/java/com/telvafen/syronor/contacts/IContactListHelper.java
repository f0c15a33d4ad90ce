/*
 * Declares an asynchronous contact lookup by phone number whose result may be empty.
 */
package com.telvafen.syronor.contacts;

import java.util.Optional;

import io.reactivex.rxjava3.core.Single;

public interface IContactListHelper {

    Single<Optional<ImmutableContact>> lookupContact(String phoneNumber, boolean isLocalOnly);

}
