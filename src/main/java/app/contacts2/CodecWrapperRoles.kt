package app.contacts2

import androidx.concurrent.futures.CallbackToFutureAdapter

/** The presenter whose filter lists CodecWrapper's kind 1 picks from. */
typealias ChatFilterSource = ContactListPresenter2

/** The repository whose remote requester CodecWrapper's kind 2 searches through. */
typealias RemoteContactSearch = ContactRepository

/** The lookup service that resolves an address (CodecWrapper's kind 3). */
typealias MyPhoneContactResolver = LookupService2

/** Completes the future with the value, as the short form callers use. */
fun <T> CallbackToFutureAdapter.Completer<T>.b(value: T?): Boolean = set(value as T)

/** The adapter whose row buttons ContactClickListener reports to. */
typealias ContactActionsOwner = ContactsAdapter

/** The row whose action buttons ContactClickListener was made for. */
typealias ContactDetailsPanel = ContactViewHolder
