package app.chats.data

/** The log tag of the MyPhone state. */
const val MY_PHONE_STATE_TAG: String = "SoftPhone." + "MyPhoneState"
