package app.callinfo

import app.blocklist.NumberType
import app.call2.ConnectionEvent
import com.telvafen.syronor.dialer.CallQuality
import com.telvafen.vce.CallState
import com.telvafen.widget.UserImageData
import java.util.Optional

/**
 * What the call header shows of one call (ChatMessageHolder.bind): the call's id, the other
 * party's picture, name and number, the title line and footer text, where quality monitoring
 * stands and the last quality rating, and the call's state with the request that last failed on
 * it ([statusDetail]: -1 for none, else the request type that CallStatusTexts names).
 */
data class CallInfo(
    val id: String,
    val image: UserImageData?,
    val connectionEvent: ConnectionEvent,
    val quality: CallQuality?,
    val callStatus: CallState,
    val statusDetail: Int,
    val title: String,
    val displayName: String,
    val isConference: Boolean,
    val number: String,
    val numberType: Optional<NumberType>,
    val status: String,
)
