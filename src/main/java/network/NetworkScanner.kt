package network

import javax.inject.Inject

/**
 * The network scanner SipService holds while it keeps the SIP line alive. Nothing reads from it
 * yet, so it has no members of its own.
 */
class NetworkScanner @Inject constructor()
