package app.forwarding2

/**
 * The editable fields of an away forwarding profile, each known by the key of its preference on
 * the edit screen (R.xml.preferences_edit_profile_away).
 */
enum class AwayFwField(val kind: String) {
    InternalsForwardTo("internals_forward_to"),
    ExternalsForwardTo("externals_forward_to"),
    InternalsVMail("internals_vmail"),
    ExternalsVMail("externals_vmail"),
    AcceptPush("accept_push"),
    CustomName("custom_name"),
    CustomMessage("custom_message");

    companion object {
        // The key must match exactly; a null or unknown key gives null.
        @JvmStatic
        fun fromKey(key: String?): AwayFwField? = key?.let { entries.firstOrNull { field -> field.kind == it } }
    }
}
