/*
 * True when more than two participants are non-system, for example three human members.
 */
@file:JvmName("ChatGroupCheckKt")

package app.util

import app.chats.data.ParticipantRole
import app.chat2.ChatInfo

internal fun ChatInfo.hasManyNonSystemMembers(): Boolean = participants.count { it.type != ParticipantRole.System } > 2
