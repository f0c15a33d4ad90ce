/*
 * Shows one contact's callable numbers as a list, under a header with the contact's name and a
 * back action. Each row shows the number and its type. A tap passes the number and name to the
 * dialer manager through RowClickListener kind 2, which then pops this screen.
 */
package app.car

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.dialer.DialerManager

internal class ContactDetailScreen(
        carContext: CarContext,
        val displayName: String,
        val communication: List<CommunicationInfo>,
        val dialerManager: DialerManager) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        val builder = ListTemplate.Builder()
        val listBuilder = ItemList.Builder()

        // Entries whose type is not callable are dropped, and if none remain the list is simply
        // empty.
        communication
                .filter { it.type.isCallable() }
                .forEach {

                    val item = it
                    val rowBuilder = Row.Builder()
                    rowBuilder.setTitle(item.value)

                    val type = item.type.toString()

                    rowBuilder.addText(type)

                    // Kind 2 expects this screen as the listener and the CommunicationInfo as the
                    // item.
                    rowBuilder.setOnClickListener(RowClickListener(this, 2, item))

                    val row = rowBuilder.build()
                    listBuilder.addItem(row)
                }

        val headerBuilder = Header.Builder()
        headerBuilder.setTitle(CarText.create(displayName))
        headerBuilder.setStartHeaderAction(Action.BACK)
        val header = headerBuilder.build()

        builder.setHeader(header)

        builder.setSingleList(listBuilder.build())

        return builder.build()
    }
}
