package app.voicemail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.callflow.KeyMatcher
import app.callflow.MyPhoneController
import app.desktop.Profile
import app.shared.ControllerObservables
import app.shared.ViewFinder
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.R
import com.telvafen.widget.SearchLayoutView
import com.telvafen.widget.UserImage
import io.reactivex.rxjava3.functions.Function

/**
 * One holder class for several small view bindings (and one mapper), told apart by [kind]: the
 * views sit in four slots, and each caller reads them under its own names.
 *
 * - 17, the voicemails screen: root, text (the search text), search, list
 * - 13, the presence screen: root, blfList, searchLayout, teamList
 * - 11, the change-profile-status screen: root, topView, contactsRecycler, saveButton
 * - 10, the timestamp row under a chat bubble: imgDeliveryStatus, txtReactions, txtTimestamp
 * - [KIND_SELECTED_PARTICIPANT] ([inflate]): root, icon, image, name
 * - [KIND_CHOOSE_NUMBER] ([of]): container (the root), text, checkBox
 * - [KIND_PICTURE_URL]: maps the extension's contact image, as the server sends it, to the
 *   profile's picture url, storing it in the profile when it changed.
 */
class ContactNameUpdater(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    val kind: Int
) : Function<Any, Any> {

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(first, second, third, null, kind)

    /** The picture-url mapper for [profile]; [storedUrl] is the url the profile holds now. */
    constructor(profile: Profile, controller: IMyPhoneController, storedUrl: String) :
        this(profile, controller, storedUrl, null, KIND_PICTURE_URL)

    @JvmField
    val root: Any? = first

    @JvmField
    val checkBox: Any? = third

    val container: Any? get() = first
    val imgDeliveryStatus: Any? get() = first

    val text: Any? get() = second
    val blfList: View get() = second as View
    val topView: Any? get() = second
    val txtReactions: Any? get() = second
    val icon: View get() = second as View

    val search: Any? get() = third
    val searchLayout: SearchLayoutView get() = third as SearchLayoutView

    /** Kind 13: the search layout (search field, group filter and no-data message). */
    val value: SearchLayoutView get() = third as SearchLayoutView
    val contactsRecycler: Any? get() = third
    val txtTimestamp: Any? get() = third
    val image: UserImage get() = third as UserImage

    val list: Any? get() = fourth
    /** Kind 17: the voicemail list, as the scroll check reads it. */
    val recyclerView: Any? get() = fourth
    /** Kind 17: the voicemail list, as the new-items badge scrolls it. */
    val extra: Any? get() = fourth
    /** Kind 17: the voicemail list, as the scroll restore posts to it. */
    val voicemailsList: View get() = fourth as View

    /** Kind 17: the new voicemails badge (the text above the list). */
    val lblNewVoiceMails: Any? get() = second
    val teamList: Any? get() = fourth

    /** Kind 13: the team (presence) list. */
    val presenceList: View get() = fourth as View
    val saveButton: Any? get() = fourth
    val name: TextView get() = fourth as TextView

    override fun apply(t: Any): Any {
        check(kind == KIND_PICTURE_URL) { "kind $kind is a view binding, not a mapper" }
        val profile = first as Profile
        val path = t as String
        // An empty image clears the picture; a relative path is resolved against the session's
        // base url when the controller has one.
        val url = if (path.isEmpty()) "" else {
            (second as? MyPhoneController)?.let { ControllerObservables.resolveUrl(it, path) } ?: path
        }
        if (url != third) {
            profile.edit { KeyMatcher(url, 5)(this) }
        }
        return url
    }

    companion object {
        const val KIND_SELECTED_PARTICIPANT = 0
        const val KIND_CHOOSE_NUMBER = 1
        const val KIND_PICTURE_URL = 2

        /** The row of a selected participant: a RelativeLayout with icon, picture and name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ContactNameUpdater {
            val view = inflater.inflate(R.layout.selected_participant_item, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            val icon = ViewFinder.findViewById<ImageView>(view, R.id.icon) ?: throw missing(view, R.id.icon)
            val image = ViewFinder.findViewById<UserImage>(view, R.id.image) ?: throw missing(view, R.id.image)
            val name = ViewFinder.findViewById<TextView>(view, R.id.name) ?: throw missing(view, R.id.name)
            return ContactNameUpdater(view as RelativeLayout, icon, image, name, KIND_SELECTED_PARTICIPANT)
        }

        /** Binds a row of contact_choose_number_item: its root, the number text and the checkbox. */
        @JvmStatic
        fun of(view: View): ContactNameUpdater {
            val text = ViewFinder.findViewById<TextView>(view, R.id.text) ?: throw missing(view, R.id.text)
            val checkBox = ViewFinder.findViewById<CheckBox>(view, R.id.checkbox) ?: throw missing(view, R.id.checkbox)
            return ContactNameUpdater(view as LinearLayout, text, checkBox, null, KIND_CHOOSE_NUMBER)
        }

        private fun missing(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
