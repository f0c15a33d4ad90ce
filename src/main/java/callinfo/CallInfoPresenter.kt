package callinfo

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telvafen.widget.UserImage
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import model.ContactRef
import java.util.Optional

/**
 * Fills a call info block (CallInfoView) from the call it is given: the name on the first line,
 * the number on the second, the call's description on the third, the fourth left for the status.
 * Without a separate add-contact or monitor button, clicks on the text block ask to add the
 * (unknown) number as a contact and clicks on the icon ask to monitor the call.
 */
class CallInfoPresenter(
    @JvmField val fourthLine: TextView,
    @JvmField val thirdLine: TextView,
    @JvmField val secondLine: TextView,
    @JvmField val textContainer: LinearLayout,
    @JvmField val addContactButton: View?,
    @JvmField val userImage: UserImage,
    @JvmField val iconView: ImageView,
    @JvmField val firstLine: TextView,
    @JvmField val monitorButton: View?,
) {
    private val callData = BehaviorSubject.createDefault<Optional<ContactRef>>(Optional.empty())
    private val imageData = BehaviorSubject.createDefault<Optional<UserImageData>>(Optional.empty())

    private val addContactClicks = PublishSubject.create<Unit>()
    private val monitorClicks = PublishSubject.create<Unit>()

    /** Add-contact clicks, only while the call's number is not a known contact. */
    val addContactClickedStream: Observable<Unit> = addContactClicks.hide()

    val monitorStream: Observable<Unit> = monitorClicks.hide()

    init {
        (addContactButton ?: textContainer).setOnClickListener {
            if (callData.value?.orElse(null)?.isKnownContact == false) addContactClicks.onNext(Unit)
        }
        (monitorButton ?: iconView).setOnClickListener { monitorClicks.onNext(Unit) }
    }

    fun setCallData(dataOpt: Optional<ContactRef>) = callData.onNext(dataOpt)

    fun setImageData(dataOpt: Optional<UserImageData>) = imageData.onNext(dataOpt)

    /** Shows the call data and picture as they are set, for as long as it is subscribed. */
    fun bindViews(): Completable = Observable.merge(
        callData.doOnNext { showCallData(it.orElse(null)) },
        imageData.doOnNext { showImage(it.orElse(null)) },
    ).ignoreElements()

    private fun showCallData(data: ContactRef?) {
        val name = data?.name ?: ""
        firstLine.text = name.ifEmpty { data?.number ?: "" }
        secondLine.text = if (name.isEmpty()) "" else data?.number ?: ""
        secondLine.visibility = if (secondLine.text.isEmpty()) View.GONE else View.VISIBLE
        thirdLine.text = data?.description ?: ""
        thirdLine.visibility = if (thirdLine.text.isEmpty()) View.GONE else View.VISIBLE
        addContactButton?.visibility = if (data != null && !data.isKnownContact) View.VISIBLE else View.GONE
    }

    private fun showImage(data: UserImageData?) {
        if (data == null) {
            userImage.visibility = View.INVISIBLE
        } else {
            userImage.visibility = View.VISIBLE
            userImage.setData(data, true)
        }
    }
}
