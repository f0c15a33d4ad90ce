package myphone

import app.callflow.CONTROLLER_TAG

/** The log tag of the controller's message streams (the messages the connection hands over). */
object MyPhoneTags {
    @JvmField
    val TAG: String = CONTROLLER_TAG
}
