package app.model

import com.google.protobuf.MessageLite

/** A request to be sent to the phone system on behalf of a user. */
class Payload(val request: MessageLite)
