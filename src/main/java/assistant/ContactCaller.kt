package assistant

import app.call2.Telephony
import call.CallRegistry

/**
 * Calls a contact asked for by name (CompositeCallback's contact arm gives the CallResult): the
 * call to the contact's one callable number goes through [telephony] once [callRegistry] reports
 * a registration.
 */
class ContactCaller(val callRegistry: CallRegistry, val telephony: Telephony)
