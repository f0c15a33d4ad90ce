package app.forwarding2

/**
 * The editable fields of an available forwarding profile, each known by the key of its preference
 * on the edit screen (R.xml.preferences_edit_profile_available).
 */
enum class AvailableFwField(val kind: String) {
    BusyOrUnregisteredInternal("busy_or_unregistered_internal"),
    BusyOrUnregisteredExternal("busy_or_unregistered_external"),
    NoAnswerInternal("no_answer_internal"),
    NoAnswerExternal("no_answer_external"),
    NoAnswerTimeout("no_answer_timeout"),
    NoAnswerVMail("no_answer_vmail"),
    ExternalsVMail("externals_vmail"),
    AcceptPush("accept_push"),
    CustomName("custom_name"),
    CustomMessage("custom_message");

    companion object {
        // A null or unknown key gives null.
        @JvmStatic
        fun fromKey(key: String?): AvailableFwField? = ForwardStateMapper.findRoutingByName(key)
    }
}
