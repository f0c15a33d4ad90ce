/*
 * Shows a message's timestamp, an optional reactions string and a delivery-status icon in one
 * inflated row. The constructor inflates the layout, looks up the three child views and wraps them
 * in binding. The timestamp, reactions and deliveryStatus properties then read and write those
 * views directly, so each setter takes effect at once with no separate refresh call.
 */
package com.telvafen.syronor.chats.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.telvafen.syronor.chats.DeliveryStatus
import com.telvafen.syronor14.R
import app.shared.ViewFinder as ViewLookup
import app.dispatch4.ErrorDialogs as Visibilities
import app.voicemail.ContactNameUpdater

class ChatMessageTimestampView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0) {

    /**
     * Built once in init from the three looked-up views, and every property casts its view back
     * out of it, so no property may be touched before init has finished.
     */
    private val binding: ContactNameUpdater

    var timestamp: String
        get() = (binding.txtTimestamp as TextView).text.toString()
        set(value) {
            (binding.txtTimestamp as TextView).text = value
        }

    var reactions: String
        get() = (binding.txtReactions as TextView).text.toString()
        set(value) {
            (binding.txtReactions as TextView).text = value
            (binding.txtReactions as TextView).isVisible = value.isNotEmpty()
        }

    var deliveryStatus: DeliveryStatus = DeliveryStatus.None
        set(value) {
            field = value
            val imgDeliveryStatus = binding.imgDeliveryStatus as ImageView
            // None hides the icon; any other status shows it and picks a drawable, e.g. Failed
            // shows ic_error and Read shows ic_done_all.
            imgDeliveryStatus.visibility = Visibilities.visibleOrGone(value != DeliveryStatus.None)
            if (value != DeliveryStatus.None) {
                val resId = when (value) {
                    DeliveryStatus.None -> 0
                    DeliveryStatus.Sent -> R.drawable.ic_schedule
                    DeliveryStatus.Failed -> R.drawable.ic_error
                    DeliveryStatus.Delivered -> R.drawable.ic_done
                    DeliveryStatus.Read -> R.drawable.ic_done_all
                }

                imgDeliveryStatus.setImageResource(resId)
            }
        }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.widget_chat_message_timestamp, this, false)
        addView(view)

        // The layout is inflated without attaching and then added by hand, and each required child
        // is looked up in it; if one is absent, construction fails with a NullPointerException
        // naming the missing ID.
        val imgDeliveryStatus = ViewLookup.findChildViewById(view, R.id.img_delivery_status) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.img_delivery_status)
            )
        val txtReactions = ViewLookup.findChildViewById(view, R.id.txt_reactions) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txt_reactions)
            )
        val txtTimestamp = ViewLookup.findChildViewById(view, R.id.txt_timestamp) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txt_timestamp)
            )

        binding = ContactNameUpdater(imgDeliveryStatus, txtReactions, txtTimestamp, 10)
    }
}
