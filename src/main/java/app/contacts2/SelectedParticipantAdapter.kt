/*
 * Shows picked participants as rows with a picture, initials and a label, reading items on each
 * bind. Row clicks go through a ClickDispatcher that receives the adapter and the participant.
 * clickSubject, clicks and itemClicks are one subject, so subscribers of any name see every click.
 * Assigning items calls no notify method here.
 */
package app.contacts2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ClickDispatcher
import io.reactivex.rxjava3.subjects.PublishSubject
import app.voicemail.ContactNameUpdater
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData

class SelectedParticipantAdapter(
	val inflater: LayoutInflater,
	val showImages: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var items = emptyList<SelectedParticipant>()

	val clickSubject = PublishSubject.create<SelectedParticipant>()
	val clicks = clickSubject

	/** The item clicks under the name the shared click listener pushes them by. */
	val itemClicks: PublishSubject<SelectedParticipant> get() = clickSubject

	override fun getItemCount()=items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
	{
		// Icon visibility depends only on showImages, so it is set once per created holder rather
		// than on each bind.
		return SelectedParticipantViewHolder(ContactNameUpdater.inflate(inflater, parent, false).also { it.icon.setVisibility(if (showImages) View.VISIBLE else View.GONE) })
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
	{
		val item = items[position]

		with(holder as SelectedParticipantViewHolder) {
			binding.image.setData(
			UserImageData(
				item.contact?.run {
					// A missing contact, a null URL or an empty URL all fall back to
					// DrawableEntity.Empty. That leaves the initials, which are empty when there
					// is no contact.
					pictureUrl?.takeIf { it.isNotEmpty() }?.let { DrawableEntity.Uri(it) }
						?: DrawableEntity.Empty
				} ?: DrawableEntity.Empty,
				item.contact?.initials ?: "",
				DrawableEntity.Empty
			), false)

			binding.name.text = item.displayLabel
			itemView.setOnClickListener(ClickDispatcher(this@SelectedParticipantAdapter, 18, item))
		}
	}
}
