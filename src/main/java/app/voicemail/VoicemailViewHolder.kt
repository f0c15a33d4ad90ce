/*
 * Holds the views of one voicemail row, taken from the cell binding once so that binding a row
 * needs no lookups.
 */
package app.voicemail

import android.widget.ImageButton
import android.widget.TextView
import app.binding.MailboxCellBinding
import app.selection.SelectionViewHolder
import com.telvafen.widget.UserImage

internal class VoicemailViewHolder(binding: MailboxCellBinding) : SelectionViewHolder(binding.root) {
    /**
     * Property names differ from the binding fields they hold, e.g. nameView is the
     * transcriptionButton view and playButton is callBackButton; the adapter writes through these
     * property names.
     */
    val nameView: TextView = binding.transcriptionButton as TextView
    val subtitleView: TextView = binding.transcription as TextView
    val timeView: TextView = binding.subtitle as TextView
    val messageView: TextView = binding.title as TextView
    val transcriptButton: ImageButton = binding.playCloseButton as ImageButton
    val playButton: ImageButton = binding.callBackButton as ImageButton
    val callButton: ImageButton = binding.deleteButton as ImageButton
    val moreButton: ImageButton = binding.playButton as ImageButton
    val avatar: UserImage = binding.userImage as UserImage
}
