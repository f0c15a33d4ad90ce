/*
 * Shows a voice-note chat row and drives its inline player through a presenter that treats this
 * holder as its view host. The holder hands the presenter its play button, position and duration
 * text, and seek bar. bind stores the audio message and aligns the bubble. onRecycled then needs
 * that stored message: it resolves a local file, asks the adapter to download it if it is absent,
 * and attaches the presenter to it. onDetach releases the presenter.
 */
package com.telvafen.syronor.chats.viewholders

import android.net.Uri
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioPlayerViewHost as AudioPlayerHost
import app.audio.AudioPlayerPresenter
import app.audio.TextPositionDuration
import chatbinding.ItemChatSentBinding
import app.chat2.AudioMessage
import app.chat2.ChatActionBase
import app.chat2.ChatAdapter
import app.chat2.ChatEntryBase
import app.chat2.ClickCallback
import app.chat2.ViewportSizeGetter
import com.telvafen.audio.AudioPlayerView
import com.telvafen.audio.AudioPlayerViewSeekbar
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.widget.ChatMessageView
import itembinding.ItemChatReceivedBinding
import app.media2.ChatMediaViewModel
import app.widget.SeekBarAdapter
import reactions.ReactionCallback
import app.player.ImagePlayPauseButton
import kotlin.time.Duration

class ChatAudioViewHolder(
    val item: ViewportSizeGetter,
    private val binding: ItemChatSentBinding,
    playerProvider: ChatMediaViewModel,
    reactionCallback: ReactionCallback,
    val clicksCallback: ClickCallback,
    log: Logger
) : ChatViewHolder(ItemChatReceivedBinding.bind(binding.chatContainer), reactionCallback), AudioPlayerHost {

    /** The entry click callback under the name the shared click listener calls it by. */
    val onEntryClick: ClickCallback get() = clicksCallback

    private val recyclerView = binding.reactionsRecyclerView
    private val textView = binding.reactionsTextView

    /**
     * The presenter gets this holder as its host, so it reaches the controls through the getter
     * overrides below.
     */
    private val audioPlayer = AudioPlayerPresenter(
        this,
        log,
        playerProvider.audioPlayerController
    )

    private val messageView = binding.messageView

    private val TAG = "3CXPhone.ChatAudioViewHolder"

    private val seekbar = SeekBarAdapter(binding.seekBar)
    private val positionDuration = TextPositionDuration(binding.positionDurationView)
    /**
     * Wraps the play/pause image view with two drawable resource ids, one per button state.
     */
    private val playPauseButton = ImagePlayPauseButton(binding.playPauseView, 2131231150, 2131231144)

    /** The voice note the row shows, set by bind. */
    private var audioItem: AudioMessage? = null

    override fun getAudioPlayerViewTag() = TAG

    override fun getPlayPauseButton(): AudioPlayerView.PlayPauseButton = playPauseButton
    override fun getPositionDuration(): AudioPlayerView.PositionDuration = positionDuration
    override fun getSeekbar(): AudioPlayerViewSeekbar = seekbar

    override fun getRecyclerView(): RecyclerView = recyclerView
    override fun getMessageView(): ChatMessageView = messageView
    override fun getTextView(): TextView = textView

    override fun bind(item: ChatEntryBase) {
        super.bind(item)
        // Both casts throw ClassCastException when the entry is not an audio message, so this
        // holder must only be bound to voice notes.
        val ci = item as ChatActionBase
        audioItem = ci as AudioMessage
        val messageView = binding.messageView
        val lp = messageView.layoutParams as ConstraintLayout.LayoutParams

        // A bias of 1 pushes your own messages to the end side and 0 keeps received ones at the
        // start.
        lp.horizontalBias = if (item.info.isMine) 1f else 0f
        messageView.layoutParams = lp
    }

    /**
     * Runs as the row comes on screen (the adapter's attach): the presenter is attached to the voice
     * note's file on the device, where the chat's download puts it, so the play button plays it; a
     * file not there yet is downloaded first.
     */
    override fun onRecycled() {
        super.onRecycled()
        // Throws IllegalStateException if bind has not stored a message first.
        val audio = audioItem ?: error("audio item must be set")
        // Only the last path segment of the message's file name is kept and placed under the JVM
        // temp directory; for example, "voice/clip.m4a" becomes <tmpdir>/clip.m4a.
        val file = java.io.File(System.getProperty("java.io.tmpdir"), java.io.File(audio.file.fileName).name)
        // The download is only requested here, and the presenter is attached straight after either
        // way, so it may point at a file that does not exist yet.
        if (!file.exists()) {
            (bindingAdapter as ChatAdapter).download(audio.file.fileName, audio.info.conversationId, audio.file.fileLink, audio.info.id)
        }
        // The tag carries the conversation and message ids, and the presenter starts at a zero
        // duration.
        audioPlayer.attach(Uri.fromFile(file), AudioMessageTag(audio.info.conversationId, audio.info.id), Duration.ZERO)
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching the presenter when the row leaves pairs with the attach above, so a recycled
        // holder does not keep the previous note.
        audioPlayer.detach()
    }
}
