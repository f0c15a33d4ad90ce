package app.call

import javax.inject.Inject

/** Injected into the dialer screen (contactSortKeys); its callers only hold it and call no member. */
class ContactSortKeys @Inject constructor()
