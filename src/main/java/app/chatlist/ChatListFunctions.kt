package app.chatlist

import app.desktop.Profile
import app.sheet.BottomSheet
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

// Stateless Rx callbacks; each shared instance stands for one kind.
class ChatListFunctions(val kind: Int) : Function<Any, Any>, Predicate<Any>, io.reactivex.rxjava3.functions.BiPredicate<Any, Any>,
  BiFunction<Any, Any, Any> {

  /**
   * Two-argument form used by EITHER_TRUE; it ignores kind and ORs two Booleans.
   */
  override fun apply(value: Any, value2: Any): Any {
    val first = value as Boolean
    val second = value2 as Boolean
    return first || second
  }

  /**
   * Kinds 0, 2 and 3 require the id set to be present and throw on null.
   */
  override fun apply(value: Any): Any {
    return when (kind) {
      0 -> {
        val (_, ids) = value as Pair<*, Set<Int>?>
        IdsState(true, ids!!)
      }
      2 -> {
        val (_, ids) = value as Pair<*, Set<Int>?>
        ids!!
      }
      3 -> {
        val (_, ids) = value as Pair<*, Set<Int>?>
        IdsState(false, ids!!)
      }
      4 -> {
        val (selection, _) = value as Pair<Optional<*>, *>
        selection
      }
      5, 7 -> {
        val throwable = value as Throwable
        // Only Exceptions become RequestError; Errors are rethrown so they still end the stream.
        if (throwable !is Exception) throw throwable
        RequestError(throwable)
      }
      8 -> (value as Array<*>).map { it as Chat }
      9 -> (value as Optional<*>).isPresent
      11 -> value
      13 -> (value as BottomSheet).stateListener.results
      15 -> value
      else -> true
    }
  }

  /**
   * Compares profiles by key only; two empty Optionals count as the same.
   */
  override fun test(value: Any, value2: Any): Boolean {
    val first = value as Optional<Profile>
    val second = value2 as Optional<Profile>
    return first.getOrNull()?.key == second.getOrNull()?.key
  }

  /**
   * Kinds 1, 6, 12, 14, 18 and 19 each test one condition; every other kind runs the Result check
   * below.
   */
  override fun test(value: Any): Boolean {
    return when (kind) {
      1 -> !(value as Boolean)
      6 -> (value as ChatListOptions).enabled
      12 -> value as Boolean
      14 -> (value as Optional<*>).isPresent
      18 -> {
        val (state, _) = value as Pair<RequestState, *>
        state is RequestError
      }
      19 -> {
        val (state, _) = value as Pair<RequestState, *>
        state is RequestOk
      }
      // The view model's (result, mode) pairs: a page of the list, or the error that stopped it.
      21 -> (value as Pair<*, *>).first is ListData
      22 -> (value as Pair<*, *>).first is ErrorState
      else -> {
        // A failure passes, as does any success but -1; Result.success(-1) is dropped.
        val number = (value as Result<Int>).getOrNull()
        number == null || number != -1
      }
    }
  }

  companion object {

    @JvmField
    val LOADING_IDS_STATE = ChatListFunctions(0)

    @JvmField
    val IS_FALSE = ChatListFunctions(1)

    @JvmField
    val IDS_OF_PAIR = ChatListFunctions(2)

    @JvmField
    val LOADED_IDS_STATE = ChatListFunctions(3)

    @JvmField
    val OPTIONAL_OF_PAIR = ChatListFunctions(4)

    @JvmField
    val THROWABLE_TO_ERROR = ChatListFunctions(5)

    @JvmField
    val OPTIONS_ENABLED = ChatListFunctions(6)

    @JvmField
    val ERROR_TO_STATE = ChatListFunctions(7)

    @JvmField
    val ARRAY_TO_CHATS = ChatListFunctions(8)

    @JvmField
    val HAS_VALUE = ChatListFunctions(9)

    @JvmField
    val EITHER_TRUE = ChatListFunctions(10)

    @JvmField
    val IDENTITY = ChatListFunctions(11)

    @JvmField
    val IS_TRUE = ChatListFunctions(12)

    @JvmField
    val SHEET_RESULTS = ChatListFunctions(13)

    @JvmField
    val IS_PRESENT = ChatListFunctions(14)

    @JvmField
    val STREAM_IDENTITY = ChatListFunctions(15)

    @JvmField
    val SAME_PROFILE_KEY = ChatListFunctions(16)

    @JvmField
    val ALWAYS_TRUE = ChatListFunctions(17)

    @JvmField
    val IS_ERROR = ChatListFunctions(18)

    @JvmField
    val IS_OK = ChatListFunctions(19)

    @JvmField
    val NOT_MINUS_ONE = ChatListFunctions(20)

    // The names the chat list screen reads some kinds by: the selected ids of a (click, ids)
    // pair, the archive and unarchive requests for them, and the negation of a Boolean.
    @JvmField
    val SET_FROM_STATE = IDS_OF_PAIR

    @JvmField
    val NEGATE_OPTIONAL = LOADING_IDS_STATE

    @JvmField
    val SET_FROM_STATE_NOT_LOADED = LOADED_IDS_STATE

    @JvmField
    val NEGATE = IS_FALSE

    @JvmField
    val HAS_LIST_DATA = ChatListFunctions(21)

    @JvmField
    val HAS_ERROR = ChatListFunctions(22)

    // The steps of ChatListService's update stream: the member (contact) changes of the phone
    // state, a trace of each step's result, and whether a step changed the list.
    @JvmField
    val CONTACT_UPDATES: io.reactivex.rxjava3.functions.Function<app.chats.data.MyPhoneState, io.reactivex.rxjava3.core.ObservableSource<Any>> =
      io.reactivex.rxjava3.functions.Function { state -> state.counters.updates as io.reactivex.rxjava3.core.Observable<Any> }

    @JvmField
    val ON_UPDATE: io.reactivex.rxjava3.functions.Consumer<Any> = io.reactivex.rxjava3.functions.Consumer { changed ->
      val level = app.desktop.LogLevel.Verbose
      val logger = app.desktop.AppLog.logger
      if (logger != null && logger.level <= level) logger.writer.write(level, ChatListService.TAG, "chat list update, changed = $changed")
    }

    @JvmField
    val HAS_CHANGES: io.reactivex.rxjava3.functions.Predicate<Any> = io.reactivex.rxjava3.functions.Predicate { it == true }
  }
}
