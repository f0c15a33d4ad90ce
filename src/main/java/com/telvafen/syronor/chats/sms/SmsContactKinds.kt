package com.telvafen.syronor.chats.sms

import app.contacts2.ContactSource
import java.util.EnumSet

/**
 * The contact sources whose entries carry phone numbers that an SMS can go to: the phone's address
 * book and the personal and company phonebooks (extensions and system extensions are left out).
 */
val ContactSource.Companion.phoneKinds: Set<ContactSource>
    get() = EnumSet.of(ContactSource.Android).apply {
        addAll(ContactSource.personalTypes)
        addAll(ContactSource.companyTypes)
    }
