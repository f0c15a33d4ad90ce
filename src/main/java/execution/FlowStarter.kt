package execution

/**
 * Starts one kind of flow: each start hands its params to the flow's work and returns what the work
 * gives (a Single, Completable or Observable for the caller to subscribe to).
 */
class FlowStarter(private val work: (Any?) -> Any?) {

    fun start(params: Any?): Any? = work(params)
}
