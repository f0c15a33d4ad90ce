package app.chat2

/** A scroll command as the message list takes it with each new list. */
typealias ScrollEvent = ScrollCommand

/** Follow new messages to the end if the list still shows the item it showed last. */
typealias ScrollToLastItem = ScrollDownOrUpdateHint

/** Scroll to the newest message. */
object ScrollToEnd : ScrollCommand()

/** Scroll to the oldest loaded message. */
object ScrollToStart : ScrollCommand()

/** Leave the scroll position as it is. */
object ScrollIdle : ScrollCommand()

/** Scroll to the newest message, under the name the message updates return it by. */
typealias ScrollToBottom = ScrollToEnd
