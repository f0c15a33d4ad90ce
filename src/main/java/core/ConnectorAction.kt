package core

import io.reactivex.rxjava3.functions.Action

/** Actions on a [ProfileConnector], picked by [kind]: 1 marks its connection run as ended. */
class ConnectorAction(@JvmField val connector: ProfileConnector, @JvmField val kind: Int) : Action {
    override fun run() {
        when (kind) {
            1 -> connector.connecting.onNext(false)
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
