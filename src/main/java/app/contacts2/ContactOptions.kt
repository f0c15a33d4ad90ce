package app.contacts2

import com.telvafen.myphone.proto.ResponseSystemParameters

/**
 * The contact display option the e-mail lookup reads from the system parameters: whether names
 * are shown family name first.
 */
val ResponseSystemParameters.contactOptions: Boolean
    get() = isLastFirst
