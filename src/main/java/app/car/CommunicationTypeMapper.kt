/*
 * Maps a communication entry to the order value of its type.
 */
package app.car

import com.telvafen.syronor.contacts.CommunicationInfo

object CommunicationTypeMapper : Function1<CommunicationInfo, Int> {
    override fun invoke(it: CommunicationInfo): Int = it.type.order()
}
