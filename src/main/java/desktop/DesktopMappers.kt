package desktop

import app.desktop.ActionMapper

/**
 * The launcher's stream mappers and filters under the names DesktopFragmented.onStart reads; each
 * is one of ActionMapper's shared kinds, picked by the type its stream carries and the value the
 * next step takes.
 */
object DesktopMappers {
    /** Keyboard insets to whether the keyboard is shown. */
    @JvmField val KEYBOARD_VISIBLE = ActionMapper.STATE_14

    /** (connection state, count) to the count, or 0 while neither connecting nor connected. */
    @JvmField val CONNECTION_STATUS = ActionMapper.STATE_4

    /** The menu holder to the icon whose image follows the menu state. */
    @JvmField val MENU_SEARCH_ITEM = ActionMapper.STATE_5

    /** The menu holder to the status icon. */
    @JvmField val MENU_STATUS_ITEM = ActionMapper.STATE_7

    /** The menu holder to the item that carries the queue badge. */
    @JvmField val MENU_QUEUE_ITEM = ActionMapper.STATE_9

    /** The drawer header views to the header view that shows the status. */
    @JvmField val NAV_HEADER_STATUS = ActionMapper.STATE_8

    /** (header views, visible) to the status item's visibility. */
    @JvmField val NAV_HEADER_COMBINER = ActionMapper.STATE_6

    /** The list of calls to whether there is any. */
    @JvmField val CALLS_MAPPER = ActionMapper.STATE_11

    /** Passes only a present dialog result. */
    @JvmField val DIALER_STATE_FILTER = ActionMapper.STATE_12

    /** The phone state to the status message input dialog. */
    @JvmField val SELECTION_MAPPER = ActionMapper.STATE_2

    /** Passes a call-action click only while there is no current call. */
    @JvmField val CURRENT_CALL_FILTER = ActionMapper.STATE_0

    /** Passes only true. */
    @JvmField val ACTIVE_CALL_FILTER = ActionMapper.STATE_10

    /** Passes only an accepted licence. */
    @JvmField val LICENSE_CHANGES = ActionMapper.STATE_17

    /** The phone state to the count of its conversations with unread messages (the chat badge's count, CONNECTION_STATUS). */
    @JvmField val CONTROLLER_STATE = io.reactivex.rxjava3.functions.Function<app.chats.data.MyPhoneState, io.reactivex.rxjava3.core.Observable<Int>> { state ->
        state.counters.updates.map { summaries -> summaries.values.count { !it.read } }
    }
}
