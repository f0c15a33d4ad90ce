/*
 * Builds a custom RelativeLayout that inflates its content into itself, looks up seven required
 * child views and hands them to a CallInfoPresenter that fills them. Contact and image data come
 * in through render and setImage, which wrap values in Optionals for the presenter. Click streams
 * go out, taken from the presenter once during construction. A layout-change listener on the user
 * image is added last, once every view exists.
 */
package com.telvafen.syronor.dialer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import callinfo.CallInfoPresenter
import com.telvafen.widget.UserImage
import com.telvafen.widget.UserImageData
import databinding.CallInfoBinding
import io.reactivex.rxjava3.core.Observable
import model.ContactRef
import java.util.Optional

class CallInfoView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0, 0) {

    val binding : CallInfoBinding
    val presenter : CallInfoPresenter
    val addContactClicks: Observable<Unit>
    val monitorClicks: Observable<Unit>

    init {
        // Inflating with this as root attaches the inflated views to this layout, so the lookups
        // below search its own children.
        LayoutInflater.from(context).inflate(2131558668, this)

        // Each lookup throws NullPointerException naming the missing resource, so a layout without
        // any one of these views fails at construction.
        val iconView = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(this, 2131362383)
            ?: throw NullPointerException("Missing required view with ID: ${this.resources.getResourceName(2131362383)}")

        val userImage = androidx.viewbinding.ViewBindings.findChildViewById<UserImage>(this, 2131362391)
            ?: throw NullPointerException("Missing required view with ID: ${this.resources.getResourceName(2131362391)}")

        val textContainer = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(this, 2131362516)
            ?: throw NullPointerException("Missing required view with ID: ${this.resources.getResourceName(2131362516)}")

        val firstLine = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(this, 2131363016)
            ?: throw NullPointerException("Missing required view with ID: ${this.resources.getResourceName(2131363016)}")

        val secondLine = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(this, 2131363023)
            ?: throw NullPointerException("Missing required view with ID: ${this.resources.getResourceName(2131363023)}")

        val thirdLine = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(this, 2131363066)
            ?: throw NullPointerException("Missing required view with ID: ${this.resources.getResourceName(2131363066)}")

        val fourthLine = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(this, 2131363075)
            ?: throw NullPointerException("Missing required view with ID: ${this.resources.getResourceName(2131363075)}")

        binding = CallInfoBinding(this, iconView, userImage, textContainer, firstLine, secondLine, thirdLine, fourthLine)
        // The presenter takes the views in a different order from the binding; keep argument
        // positions matched when editing either call.
        presenter = CallInfoPresenter(fourthLine, thirdLine, secondLine, textContainer, null, userImage, iconView, firstLine, null)

        // Captured once, so subscribers always get the presenter's streams as they were at
        // construction.
        addContactClicks = presenter.addContactClickedStream
        monitorClicks = presenter.monitorStream

        val initialImageSize = resources.getDimensionPixelSize(2131165275)
        // Registered after the presenter exists, with the image size read just above.
        val listener = UserImageVisibilityListener(this, initialImageSize)
        userImage.addOnLayoutChangeListener(listener)
    }

    fun getAddContactClickedStream(): Observable<*> = addContactClicks

    fun getMonitorStream(): Observable<*> = monitorClicks

    fun setCallData(dataOpt: Optional<ContactRef>) = presenter.setCallData(dataOpt)

    fun setImageData(dataOpt: Optional<UserImageData>) = presenter.setImageData(dataOpt)

    /** The streams under the names the in-call screen reads them by. */
    val addContactClickedStream: Observable<Unit>
        /**
         * The getter needs its own JVM name because its default one would clash with
         * getAddContactClickedStream above.
         */
        @JvmName("addContactClickedStreamProperty") get() = addContactClicks

    val monitorStream: Observable<Unit>
        /**
         * Renamed for the same clash, with getMonitorStream.
         */
        @JvmName("monitorStreamProperty") get() = monitorClicks

    /** Shows who the current call (a DialerCallInfo) is with. */
    fun render(info: Any?) {
        // A null info clears the data; any non-null value that is not a DialerCallInfo throws on
        // the cast.
        val call = info as DialerCallInfo?
        setCallData(
            if (call == null) Optional.empty()
            else Optional.of(ContactRef(call.number, call.name, call.data.description, call.isResolvedContact))
        )
    }

    /** Shows the picture loaded for the call (a UserImageData); anything else clears it. */
    fun setImage(image: Any?) {
        // Null and any other type both clear the image.
        setImageData(if (image is UserImageData) Optional.of(image) else Optional.empty())
    }

    companion object {
        /**
         * Holds the same value as View.VISIBLE.
         */
        const val VISIBLE = 0
    }
}
