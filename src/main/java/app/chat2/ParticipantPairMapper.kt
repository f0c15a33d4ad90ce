/*
 * Pairs a file list with a fixed participant. Index 0 puts the participant first and other indices
 * put the files first, matching the destructuring order of ChatLoadingFunction variant 0 and
 * ChatEventHandler variant 2.
 */
package app.chat2

import com.telvafen.myphone.proto.ChatPartyInfo
import io.reactivex.rxjava3.functions.Function

class ParticipantPairMapper(
    private val participant: ChatPartyInfo,
    private val index: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (index) {
            0 -> {
                // The cast throws ClassCastException if the emitted value is not a List.
                val files = value as List<*>
                Pair(participant, files)
            }
            else -> {
                val files = value as List<*>
                Pair(files, participant)
            }
        }
    }
}
