/*
 * Suppliers built on one dialog: each call makes a new presenter with the dialog as its view, or
 * returns that same dialog.
 */
package app.audio

import com.telvafen.audio.AudioPlayerDialog

class PresenterFactory(
        private val dialog: AudioPlayerDialog
) : () -> AudioPlayerPresenter {
    override fun invoke() =
            AudioPlayerPresenter(dialog, dialog.logger, dialog.viewModel)
}

class DialogProducer(
        private val dialog: AudioPlayerDialog
) : () -> AudioPlayerDialog {
    override fun invoke() = dialog
}
