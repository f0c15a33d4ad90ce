/*
 * Shows a fixed list of emoji strings in a RecyclerView, one TextView per row, and marks the row
 * equal to selectedEmoji as activated. onCreateViewHolder inflates each row into an
 * EmojiItemBinding, and onBindViewHolder fills the row and gives it a click listener built from
 * the adapter and that row's emoji.
 */
package app.feedback.emoji

import io.reactivex.rxjava3.subjects.PublishSubject
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bindings.EmojiItemBinding

import app.chatlist.ViewModelFactoryLambda as CallbackLambda

import clicks.ClickListenerLambda

import androidx.viewbinding.ViewBindings

class EmojiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	val emojis: List<String> = listOf("\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDE06", "\uD83D\uDE42", "\uD83D\uDE41", "\uD83D\uDE2D", "\uD83E\uDD73", "\uD83E\uDD28", "\uD83E\uDD2E", "\uD83D\uDCA9")

	var items: List<String> = emojis

	var selectedEmoji = ""

	val selectionSubject: PublishSubject<String> = PublishSubject.create()

	/**
	 * emojiSelection and the selectionState getter return the same subject object as
	 * selectionSubject, so subscribers through any of the three names see the same emissions.
	 */
	val emojiSelection: PublishSubject<String> = selectionSubject

	/** The picked emojis, as the chat's emoji picker reads them. */
	val selectionState: PublishSubject<String> get() = selectionSubject

	override fun getItemCount() = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(2131558684, parent, false)
		val emojiView = ViewBindings.findChildViewById(view, 2131363040) as TextView?
		if (emojiView == null) {
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363040))
		}
		val layout = view as LinearLayout
		return EmojiViewHolder(EmojiItemBinding(layout, emojiView))
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder creates only EmojiViewHolder instances.
		viewHolder as EmojiViewHolder
		val emoji = items[position]
		val isEmojiSelected = emoji == selectedEmoji
		val binding = viewHolder.binding
		binding.rootLayout.isActivated = isEmojiSelected
		binding.emojiText.text = emoji
		// The listener is replaced on every bind, so a recycled row never keeps the emoji of the
		// item it showed before.
		binding.rootLayout.setOnClickListener(ClickListenerLambda(14, CallbackLambda(this, 14, emoji)))
	}
}
