package playback

import account.AccountSource

/**
 * Makes the HTTP sources media is played from; each source carries the current account's
 * session header (see the shared listener's createSource).
 */
class HttpSourceProvider(@JvmField val accounts: AccountSource)
