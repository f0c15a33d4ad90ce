/*
 * Turns car search data into Android for Cars list models. buildItemList renders each Item as a
 * Row and wires its click through RowClickListener to either a view-phones callback or a
 * SummaryListener. When there are no items, it instead sets a no-items message chosen from the
 * ContentState's view mode. addNumberItemIfMissing can put a MakeCall item for typed digits in
 * front of the list, and viewModeFor picks the view mode that decides the empty message.
 */
package app.car

import android.content.Context
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.core.graphics.drawable.IconCompat
import app.call2.PhoneNumberNormalizer
import app.call2.PhoneNumberValidator
import app.dispatch2.SummaryListener
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.widget.Content
import com.telvafen.widget.Empty
import com.telvafen.widget.ErrorMessage
import com.telvafen.widget.Loading
import com.telvafen.widget.Message
import com.telvafen.widget.NoResults
import com.telvafen.widget.NotConnected
import com.telvafen.widget.SearchLayoutView
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object CarListBuilder {

    val TIMEOUT_NANOS: Duration = 1.toDuration(DurationUnit.SECONDS)

    /**
     * Wraps a drawable resource id from this app's own package in a CarIcon.
     */
    fun Context.toCarIcon(i: Int): CarIcon {
        return CarIcon.Builder(IconCompat.createWithResource(resources, packageName, i)).build()
    }

    /**
     * searchResultLimit caps the rows: with 10 items and a limit of 6, only the first 6 become
     * rows. A limit of 0 gives an empty list with no message, because the message is only set when
     * items itself is empty. emptyResultStringId is the message for the Empty view mode.
     */
    fun buildItemList(
            context: Context,
            listData: ContentState,
            searchResultLimit: Int,
            viewPhonesListener: (name: String, communication: List<CommunicationInfo>) -> Unit,
            makeCallListener: SummaryListener,
            emptyResultStringId: Int)
            : ItemList {
        val builder = ItemList.Builder()
        val items = listData.items
        if (items.isNotEmpty()) {
            val iter = items.asSequence().take(searchResultLimit).iterator()
            while (iter.hasNext()) {
                val parsedItem = iter.next()
                val builder2 = Row.Builder()

                // An untitled item still gets a title, taken from a fixed string resource.
                val name = if (parsedItem.title.isEmpty()) {
                    context.getString(2132017560)
                } else {
                    parsedItem.title
                }
                builder2.setTitle(name)

                val subtitle = parsedItem.subtitle
                if (subtitle != null) {
                    builder2.addText(subtitle)
                }

                builder2.setImage(parsedItem.image, Row.IMAGE_TYPE_LARGE)

                val itemAction = parsedItem.action
                // ViewPhones rows are browsable and hand the contact's numbers to
                // viewPhonesListener. MakeCall rows are not browsable and go through
                // makeCallListener, whose kind selects the screen whose dialer manager receives
                // the number.
                if (itemAction is ViewPhones) {
                    builder2.setBrowsable(true)
                    builder2.setOnClickListener(RowClickListener(viewPhonesListener, parsedItem))
                } else if (itemAction is MakeCall) {
                    builder2.setBrowsable(false)
                    builder2.setOnClickListener(RowClickListener(makeCallListener, 1, parsedItem))
                }
                val item = builder2.build()
                builder.addItem(item)
            }
        } else {
            // The view mode is read only when there are no items, and a null string leaves the
            // list with no no-items message.
            val string: String? = when (val viewMode = listData.viewMode) {
                Loading -> context.getString(2132017886)
                NotConnected -> context.getString(2132018062)
                NoResults -> context.getString(2132018081)
                Empty -> context.getString(emptyResultStringId)
                is Message -> viewMode.text
                Content -> null
                is ErrorMessage -> viewMode.message
                // Signed out, empty group and empty content show no message either.
                else -> null
            }
            if (string != null) {
                builder.setNoItemsMessage(string)
            }
        }
        return builder.build()
    }

    // Puts a "call this number" item first when the typed text is a number not yet in the list
    fun addNumberItemIfMissing(context: Context, phoneNumberChecker: PhoneNumberValidator, numberSanitizer: PhoneNumberNormalizer, listItems: List<Item>, text: String): List<Item> {
        // Text that hasMinimumDigits rejects for two digits leaves the list unchanged.
        if (!PhoneNumberValidator.hasMinimumDigits(2, text)) {
            return listItems
        }
        val callNumber = PhoneNumberNormalizer.digitsOnly(text)
        // The typed text and every candidate number both go through digitsOnly before the
        // comparison. A number already listed in another format therefore counts as present, and
        // ViewPhones items match on any of their communication values.
        val isPresent = listItems.any {
            when (val action = it.action) {
                is MakeCall -> PhoneNumberNormalizer.digitsOnly(action.number) == callNumber
                is ViewPhones -> action.communication.any { info -> PhoneNumberNormalizer.digitsOnly(info.value) == callNumber }
            }
        }
        if (isPresent) {
            return listItems
        } else {
            val string = context.getString(2132017349, callNumber)
            val carIcon = context.toCarIcon(2131230845)
            // The added item calls the digits-only number, with an empty name and no subtitle, and
            // goes ahead of all existing items.
            val action = MakeCall(callNumber, "")
            return listOf(Item(string, null, carIcon, action)) + listItems
        }
    }

    /**
     * Empty results with typed text give NoResults, empty results with no text give Empty, and
     * anything else gives Content, for which buildItemList shows no message.
     */
    fun viewModeFor(searchText: String, items: List<Item>): SearchLayoutView.ViewMode {
        if (items.isEmpty()) {
            if (searchText.length > 0) {
                return NoResults as SearchLayoutView.ViewMode
            } else {
                return Empty as SearchLayoutView.ViewMode
            }
        } else {
            return Content as SearchLayoutView.ViewMode
        }
    }
}
