package com.telvafen.syronor.chats.viewholders

/** A file (document) message row under the name the click dispatchers use for it. */
typealias FileMessageViewHolder = ChatDocumentViewHolder
