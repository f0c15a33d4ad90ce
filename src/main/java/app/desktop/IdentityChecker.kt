package app.desktop

import javax.inject.Inject

/** Injected into the chat screen (identityTest); its callers only hold it and call no member. */
class IdentityChecker @Inject constructor()
