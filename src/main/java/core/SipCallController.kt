package core

/** The call manager's SIP call, under the name the conference steps cast the attached call to. */
typealias SipCallController = app.call.CallContainer
