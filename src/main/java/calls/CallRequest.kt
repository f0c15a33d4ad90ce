package calls

import app.call.CallData
import app.call.CallDirection
import com.telvafen.widget.UserImageData

/**
 * The call data for a call placed under the profile [profileId]: a missing direction is an
 * outgoing call, a missing number or name is empty.
 */
fun CallRequest(
    profileId: String,
    direction: CallDirection?,
    number: String?,
    name: String?,
    imageData: UserImageData,
    replaces: String?,
    localConnectionId: Int?,
): CallData = CallData(
    profileId,
    direction ?: CallDirection.Outgoing,
    number ?: "",
    name ?: "",
    imageData,
    replaces,
    localConnectionId,
)
