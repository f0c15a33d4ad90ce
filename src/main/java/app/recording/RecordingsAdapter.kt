/*
 * Binds recording rows for a selectable RecyclerView list and turns taps into RxJava events.
 * onCreateViewHolder inflates the card layout and checks each required view before it builds the
 * binding. onBindViewHolder fills the title, time, summary, participant image and buttons from a
 * RecordingListItem. It also wires click listeners that push the recording into the adapter's
 * subjects. Selection highlighting is read from the owning fragment on every bind, so it stays
 * correct as rows are recycled.
 */
package app.recording

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callflow.TimeUtils
import app.databinding.ItemCardRecordingBinding
import app.dispatch.concatThreeStrings
import viewext.toVisibility
import app.selection.SelectionAdapter
import app.tasks.ClickDispatcher
import com.telvafen.syronor.R
import com.telvafen.syronor.recordings.RecordingsFragment
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite
import com.telvafen.widget.UserImage
import com.telvafen.widget.UserImageData
import app.shared.ViewFinder
import io.reactivex.rxjava3.subjects.PublishSubject
class RecordingsAdapter(private val fragment: RecordingsFragment) : SelectionAdapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the recording when a row is tapped (RecordingClickListener kind 0). A
     * PublishSubject only delivers to current subscribers, so taps made before anyone subscribes
     * are lost.
     */
    val infoClicks = PublishSubject.create<RecordingDetails>()
    val selectClicks = PublishSubject.create<RecordingDetails>()
    /**
     * Receives the recording when the upload button is tapped (RecordingClickListener kind 1).
     */
    val deleteClicks = PublishSubject.create<RecordingDetails>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders created by onCreateViewHolder are expected here; any other holder throws a
        // ClassCastException.
        holder as RecordingViewHolder
        val itemView = holder.itemView
        // getDimension returns pixels, which is why setTextSize below uses COMPLEX_UNIT_PX.
        val singleValueSize = itemView.resources.getDimension(R.dimen.text_size_discreet_small)
        val doubleValueSize = itemView.resources.getDimension(R.dimen.text_size_discreet)

        val recordingItem = items[position] as RecordingListItem
        val recording = recordingItem.recording
        val participants = recording.participants
        val name0 = participants.getOrNull(0)?.formatName()
        val name1 = participants.getOrNull(1)?.formatName()

        // If there is no usable second name, the first name is shown alone, and it is null when
        // there are no participants. Otherwise both are joined: "Ann 101" and "Bob 102" give "Ann
        // 101, Bob 102". name0!! holds because a second participant implies a first.
        val title = if (name1?.isEmpty() != false) name0 else concatThreeStrings(name0!!, ", ", name1)
        holder.titleView.text = title
        holder.subtitleView.text = TimeUtils.formatDateTimeMedium(recording.startTime)
        // The subtitle uses text_size_discreet while the summary line is shown and
        // text_size_discreet_small otherwise.
        if (recording.showSummary) {
            holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, doubleValueSize)
        } else {
            holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleValueSize)
        }

        val isSummaryShown = recording.showSummary
        holder.summaryView.visibility = if (isSummaryShown) View.VISIBLE else View.GONE
        val summary = recording.summary
        holder.summaryView.text = summary

        val participantCount = participants.size
        val single: DrawableEntityLite
        // Exactly one participant gets their contact image and a visible play button. Zero or
        // several participants get the anonymous group image and a hidden play button. Visibility
        // is set in both branches because holders are recycled.
        if (participantCount == 1) {
            val participant = participants[0]
            single = DrawableEntity.Uri(participant.contactImage)
            holder.playButton.visibility = View.VISIBLE
            holder.playButton.setOnClickListener(ClickDispatcher(this, 7, participant))
        } else {
            single = UserImage.anonymousGroupResource
            holder.playButton.visibility = View.GONE
        }

        // The row and upload listeners are replaced on every bind, so a recycled row reports its
        // current recording.
        itemView.setOnClickListener(RecordingClickListener(this, recording, 0))

        // Example: requestFullText false with an empty summary hides the button, while either
        // condition alone shows it.
        val isUploadEnabled = recording.requestFullText || summary.isNotEmpty()
        holder.uploadButton.visibility = isUploadEnabled.toVisibility()
        holder.uploadButton.setOnClickListener(RecordingClickListener(this, recording, 1))

        val isSelected = fragment.isSelected(recording.id)
        itemView.isActivated = isSelected

        // Initials are only shown for a single participant
        val singleParticipant = if (recordingItem.recording.participants.size == 1) {
            recordingItem.recording.participants
        } else null
        val initials = singleParticipant?.firstOrNull()?.initials ?: ""

        holder.userImage.setData(
            UserImageData(
                single,
                initials,
                recordingItem.statusIcon
            ),
            false
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_card_recording, parent, false)
        // missingId is advanced before each lookup, so when a check fails it holds the ID of the
        // first absent view for the error message.
        var missingId = 2131361966
        val firstButton = ViewFinder.findViewById<ImageButton>(itemView, 2131361966)
        if (firstButton != null) {
            missingId = 2131361971
            val secondButton = ViewFinder.findViewById<ImageButton>(itemView, 2131361971)
            if (secondButton != null) {
                missingId = 2131362364
                val userImage = ViewFinder.findViewById<UserImage>(itemView, 2131362364)
                if (userImage != null) {
                    missingId = 2131362505
                    // The two LinearLayouts are only checked for presence; they are not passed to
                    // the binding.
                    if (ViewFinder.findViewById<LinearLayout>(itemView, 2131362505) != null) {
                        missingId = 2131362535
                        if (ViewFinder.findViewById<LinearLayout>(itemView, 2131362535) != null) {
                            missingId = 2131363097
                            val firstText = ViewFinder.findViewById<TextView>(itemView, 2131363097)
                            if (firstText != null) {
                                missingId = 2131363098
                                val secondText = ViewFinder.findViewById<TextView>(itemView, 2131363098)
                                if (secondText != null) {
                                    missingId = 2131363104
                                    val thirdText = ViewFinder.findViewById<TextView>(itemView, 2131363104)
                                    if (thirdText != null) {
                                        // The layout root must be a RelativeLayout, or this cast
                                        // throws.
                                        val binding = ItemCardRecordingBinding(
                                            itemView as RelativeLayout,
                                            firstButton,
                                            secondButton,
                                            userImage,
                                            firstText,
                                            secondText,
                                            thirdText
                                        )
                                        return RecordingViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the exception names the
        // missing view.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * Shows the name alone when it equals the number: "101"/"101" gives "101", while
         * "Ann"/"101" gives "Ann 101".
         */
        @JvmStatic
        fun RecordingParticipant.formatName(): String {
            if (name == number) return name
            return concatThreeStrings(name, " ", number)
        }
    }

    /** The participant whose play button was tapped on a one-person recording's row. */
    val participantClicks = PublishSubject.create<RecordingParticipant>()
}
