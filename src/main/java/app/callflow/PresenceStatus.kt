package app.callflow

import app.chats.data.MyPhoneState

/**
 * The extension's status as the presence repository follows it: the id of its current forwarding
 * profile, or of the temporary one while a temporary status is set.
 */
internal val MyPhoneState.status: Int
    get() = myInfo.let { if (it.hasCurrentProfileOverride) it.currentProfileOverride else it.currentProfile }
