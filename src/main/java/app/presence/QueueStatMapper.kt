/*
 * Maps queue-related inputs against one MyPhoneState, with kind selecting the step: kind 0 ignores
 * its Unit input and returns the state, kind 1 converts each queue and its agents into Pair4 and
 * Agent values, and any other kind pairs a value from the profile with the isLastFirst flag.
 */
package app.presence

import app.agentlist.Agent
import app.agentlist.Pair4
import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.Queues
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.functions.Function

class QueueStatMapper(val state: MyPhoneState, val kind: Int) :
    Function<Any, Any> {
    override fun apply(input: Any): Any {
        return when (kind) {
            0 -> {
                input as Unit
                state
            }
            1 -> {
                val queues = input as Queues
                // Queues and agents keep the order of the source lists; login and busy flags are
                // passed through, while the current-user flag is computed per agent.
                queues.itemsList.map { stat ->
                    Pair4(
                        stat.id,
                        stat.number,
                        stat.name,
                        stat.agents.itemsList.map { agent ->
                            Agent(
                                agent.id,
                                agent.number,
                                agent.firstName,
                                agent.lastName,
                                // Marks the agent that is the current user.
                                agent.number == state.profile.getSystemParams(),
                                agent.isLoggedIn,
                                agent.isBusy
                            )
                        }
                    )
                }
            }
            else -> {
                val response = input as ResponseSystemParameters
                Pair(state.profile.getSystemParams(), response.isLastFirst)
            }
        }
    }
}
