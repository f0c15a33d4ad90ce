package voicemail

/** What the voicemail list resolves its callers through: [contacts] is a lookupservice.ContactLookup. */
interface VoicemailLoader {
    val contacts: Any
}
