package chatlist

import com.telvafen.syronor.SchedulerProvider

/** The chat list's work off the main thread runs on [schedulers] (ActionLambda case 18). */
class ChatListInteractor(val schedulers: SchedulerProvider)
