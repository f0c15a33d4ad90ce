package com.telvafen.syronor.chatlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The ids of the messages picked for forwarding, carried to the chat selector screen. */
@Parcelize
data class MessagesToForward(val messageIds: Set<Int>) : Parcelable
