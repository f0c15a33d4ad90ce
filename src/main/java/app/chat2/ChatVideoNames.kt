package app.chat2

import app.media2.ChatVideoViewModel

/** The video view model's player, under the name the chat screen's callbacks read it by. */
internal fun ChatVideoViewModel.getPlayer() = player
