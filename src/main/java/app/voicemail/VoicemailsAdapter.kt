/*
 * Shows voicemail rows in a selectable RecyclerView and turns taps into Rx events.
 * onCreateViewHolder inflates the mailbox cell, checks that each required child view exists and
 * wraps it in a VoicemailViewHolder; onBindViewHolder fills that holder from the VoicemailListItem
 * at the position and attaches a VoicemailClickListener per target, whose kind picks one of five
 * PublishSubjects. The fragment listens through the Observable getters, and selection state is
 * read from the fragment on each bind. initialize has to run before observers are registered,
 * since RecyclerView refuses to change stable ids afterwards.
 */
package app.voicemail

import com.telvafen.syronor.R
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MailboxCellBinding
import app.selection.SelectionAdapter
import app.shared.ViewFinder
import viewext.toVisibility
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.voicemails.VoicemailsFragment
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.UserImage

internal class VoicemailsAdapter(
    val fragment: VoicemailsFragment,
    val schedulers: SchedulerProvider,
    val asserts: Asserts
) : SelectionAdapter<RecyclerView.ViewHolder>() {

    /**
     * PublishSubjects emit only to current subscribers, so a tap made before the fragment
     * subscribes is lost.
     */
    val openClicks = PublishSubject.create<VoicemailListItem>()
    val playClicks = PublishSubject.create<VoicemailListItem>()
    /**
     * Callback and delete clicks carry only the item id; open and play carry the whole item, and
     * share carries the transcription or an empty string.
     */
    val callBackClicks = PublishSubject.create<Int>()
    val deleteClicks = PublishSubject.create<Int>()
    val shareClicks = PublishSubject.create<String>()

    // The row clicks, under the names the fragment follows them by: a row tap calls back, the
    // call button (shown for new voicemails) marks one heard, the more button (shown for heard
    // ones) marks it unheard, the play button downloads it to play, and the transcription button
    // shows its text.
    val clickEvents: Observable<VoicemailListItem> get() = openClicks
    /**
     * Each getter exposes a subject as a plain Observable, so the fragment can listen but cannot
     * push events.
     */
    val longClickEvents: Observable<Int> get() = callBackClicks
    val actionEvents: Observable<Int> get() = deleteClicks
    val downloadEvents: Observable<VoicemailListItem> get() = playClicks
    val playbackEvents: Observable<String> get() = shareClicks

    /** Readies the adapter for the fragment's selection tracker, which keys rows by stable id. */
    fun initialize() {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as VoicemailViewHolder)
        val context = view.itemView.context
        // A row that is not a VoicemailListItem fails this cast.
        val item = items[position] as VoicemailListItem

        // New voicemails use bold for both the title and the time line; heard ones use the default
        // face.
        val titleWeight = when (item.isNew) {
            true -> Typeface.DEFAULT_BOLD
            false -> Typeface.DEFAULT
        }
        view.nameView.typeface = titleWeight
        view.nameView.text = item.title

        val hasTranscription = item.canUseTranscriptionAsSummary
        val subtitleFontSize = when (hasTranscription) {
            // setTextSize is given pixels, which matches getDimension's pixel result; a different
            // dimension is picked when the transcription serves as the summary.
            true -> context.resources.getDimension(2131166154)
            else -> context.resources.getDimension(2131166153)
        }
        // The size is set on every bind, so a recycled holder never keeps the size of its previous
        // row.
        view.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleFontSize)

        val viaText = item.viaText
        // An empty via text hides the subtitle with GONE, so it takes no space.
        view.subtitleView.visibility = if (viaText.isNotEmpty()) View.VISIBLE else View.GONE
        view.subtitleView.text = viaText

        val timeText = context.resources.getString(R.string.dl_from_to, item.timestamp, item.duration)
        view.timeView.text = timeText
        view.timeView.typeface = titleWeight

        // The message view shows only when the transcription can serve as the summary, although
        // its text is set either way.
        view.messageView.visibility = if (hasTranscription) View.VISIBLE else View.GONE
        view.messageView.text = item.transcription

        // Exactly one of the call and more buttons is visible, chosen by isNew.
        view.callButton.visibility = if (item.isNew) View.VISIBLE else View.GONE
        view.moreButton.visibility = if (item.isNew) View.GONE else View.VISIBLE
        // set regular item click listeners
        view.itemView.setOnClickListener(
            VoicemailClickListener(
                this,
                item,
                0
            )
        )
        // The activated state draws selection and is recomputed on every bind, since holders are
        // reused across ids.
        view.itemView.isActivated = fragment.isSelected(item.id)
        // and now the buttons
        view.playButton.setOnClickListener(
            VoicemailClickListener(
                this,
                item,
                1
            )
        )
        // Listeners are created on every bind, so a recycled holder reports the item it now shows
        // rather than an earlier one.
        view.callButton.setOnClickListener(
            VoicemailClickListener(
                this,
                item,
                2
            )
        )
        view.moreButton.setOnClickListener(
            VoicemailClickListener(
                this,
                item,
                3
            )
        )
        // transcription
        view.transcriptButton.visibility = item.transcription.orEmpty().isNotEmpty().toVisibility()
        // Shown only when the transcription is non-empty, and a click then sends that text; a null
        // transcription counts as empty.
        view.transcriptButton.setOnClickListener(
            VoicemailClickListener(
                this,
                item,
                4
            )
        )
        // A missing image falls back to EmptyCircle, so each row still gets image data.
        view.avatar.setData(item.imageData ?: com.telvafen.widget.UserImageData.EmptyCircle, false)
    }

    /**
     * Views are resolved by id one by one; a missing view throws a NullPointerException naming
     * that id's resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.mailbox_cell, parent, false)
        val callButtonId = R.id.call_back_button
        val deleteButtonId = R.id.delete_button
        val playButtonId = R.id.play_button
        val playCloseButtonId = R.id.play_close_button
        val userImageId = R.id.user_image
        val playerContainerId = R.id.playerContainer
        val cellTextsContainerId = R.id.cell_texts_container
        val titleId = R.id.title
        val subtitleId = R.id.subtitle
        val transcriptButtonId = R.id.transcription_button
        val transcriptionTextId = R.id.transcription

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val callBackButton = ViewFinder.findChildView(view, callButtonId) as ImageButton?
            ?: throw missingView(callButtonId)
        val deleteButton = ViewFinder.findChildView(view, deleteButtonId) as ImageButton?
            ?: throw missingView(deleteButtonId)
        val playButton = ViewFinder.findChildView(view, playButtonId) as ImageButton?
            ?: throw missingView(playButtonId)
        val playCloseButton = ViewFinder.findChildView(view, playCloseButtonId) as ImageButton?
            ?: throw missingView(playCloseButtonId)
        val userImage = ViewFinder.findChildView(view, userImageId) as UserImage?
            ?: throw missingView(userImageId)
        // The two containers must exist, but they are not passed on to the binding.
        ViewFinder.findChildView(view, playerContainerId) as LinearLayout?
            ?: throw missingView(playerContainerId)
        ViewFinder.findChildView(view, cellTextsContainerId) as LinearLayout?
            ?: throw missingView(cellTextsContainerId)
        val title = ViewFinder.findChildView(view, titleId) as TextView?
            ?: throw missingView(titleId)
        val subtitle = ViewFinder.findChildView(view, subtitleId) as TextView?
            ?: throw missingView(subtitleId)
        val transcriptionButton = ViewFinder.findChildView(view, transcriptButtonId) as TextView?
            ?: throw missingView(transcriptButtonId)
        val transcription = ViewFinder.findChildView(view, transcriptionTextId) as TextView?
            ?: throw missingView(transcriptionTextId)
        // Argument order must match the MailboxCellBinding constructor, whose fields
        // VoicemailViewHolder then reads under its own names.
        return MailboxCellBinding(
            view as ConstraintLayout,
            callBackButton,
            deleteButton,
            playButton,
            playCloseButton,
            userImage,
            title,
            subtitle,
            transcriptionButton,
            transcription
        ).let(::VoicemailViewHolder)
    }

    companion object {
        @JvmField
        val TAG = "3CXPhone." + "VoicemailsAdapter"
    }
}
