package app.chat2

/** The call a chat offers from its toolbar: a call to its one party, or a conference of all. */
enum class CallType {
    RegularCall,
    Conference
}
