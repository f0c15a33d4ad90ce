/*
 * Bundles small RxJava callbacks for the voicemail screen into one class. The int kind picks the
 * behaviour of the one-argument apply. The two-argument apply refreshes presence icons in a
 * voicemail item list. Every input arrives as Any and is cast to the type a branch expects, so a
 * wrong input type fails with ClassCastException.
 */
package app.voicemail

import android.net.Uri
import app.callflow.ForwardState
import app.chats.data.MyPhoneState
import app.session.ConnectedState
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.VoiceMail
import com.telvafen.syronor.util.images.DrawableEntityLite
import java.io.File
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * apply dispatches on kind; apply and test ignore it. Kinds 0, 11, 12 and any unlisted value
 * take the else branch.
 */
class VoicemailFunctions(@JvmField val kind: Int) :
    BiFunction<Any, Any, Any>,
    Function<Any, Any>,
    Predicate<Any> {

    companion object {
        /**
         * The only state is kind, so these shared instances can be reused across any number of
         * streams.
         */
        @JvmField val instance0 = VoicemailFunctions(0)
        @JvmField val instance1 = VoicemailFunctions(1)
        @JvmField val instance10 = VoicemailFunctions(10)
        @JvmField val instance11 = VoicemailFunctions(11)
        @JvmField val instance12 = VoicemailFunctions(12)
        @JvmField val instance2 = VoicemailFunctions(2)
        @JvmField val instance3 = VoicemailFunctions(3)
        @JvmField val instance4 = VoicemailFunctions(4)
        @JvmField val instance5 = VoicemailFunctions(5)
        @JvmField val instance6 = VoicemailFunctions(6)
        @JvmField val instance7 = VoicemailFunctions(7)
        @JvmField val instance8 = VoicemailFunctions(8)
        @JvmField val instance9 = VoicemailFunctions(9)

        /** A downloaded voicemail's file as its uri (kind 1). */
        @JvmField val downloadMapper = instance1
    }

    /**
     * Uses the Boolean input itself as the filter verdict; any other input type fails the cast.
     */
    override fun test(t: Any): Boolean = t as Boolean

    /**
     * Builds a new list instead of editing the input, and keeps each unchanged item as the same
     * instance.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val list = t1 as List<VoicemailListItem>
        val (info, status) = t2 as Pair<UserIdentity, DrawableEntityLite>
        val arrayList = ArrayList<VoicemailListItem>(list.size)
        for (v in list) {
            var item: VoicemailListItem = v
            // Apply the new status icon to the items of the matching user
            if (item.userIdentity == info && item.imageData?.statusIcon != status) {
                // The second check skips the copy when the icon is already current, so an
                // identical presence update leaves every item as it was.
                item = item.copy(
                    imageData = item.imageData?.copy(
                        statusIcon = status
                    )
                )
            }
            arrayList.add(item)
        }
        return arrayList
    }

    override fun apply(t: Any): Any {
        when (kind) {
            1 -> {
                t as File
                return Uri.fromFile(t)
            }
            2 -> {
                t as ConnectedState
                return t.features
            }
            3 -> {
                val features = t as ForwardState
                // First is always false; second mirrors whether voicemail is enabled in the
                // forward state.
                val newInstance = Pair(false, features.voicemailEnabled)
                return newInstance
            }
            4 -> {
                val list = t as List<Any?>
                // Returns a mutable copy, which is the input type kind 5 expects because it sorts
                // in place.
                return list.toMutableList()
            }
            5 -> {
                // Sort and keep at most 500 entries
                val all = t as MutableList<Any?>
                // Lists of zero or one entry are already ordered, so sorting is skipped.
                if (all.size > 1) {
                    all.sortWith(VoiceMailNewestFirstComparator())
                }
                if (all.size > 500) {
                    // subList is a view over the sorted list: with 750 entries, the first 500 in
                    // comparator order come back.
                    return all.subList(0, 500)
                }
                return all
            }
            6 -> {
                t as Throwable
                // Always throws, replacing whatever Throwable arrived with a fixed-message
                // RuntimeException; this branch never returns.
                throw RuntimeException("failed to create voicemail directory")
            }
            7 -> {
                val myInfo = t as MyExtensionInfo
                return myInfo.voiceMailBox.items.size
            }
            8 -> {
                val state = t as MyPhoneState
                // Each extension state is mapped through kind 7, giving one voicemail box item
                // count per extension.
                return state.extensionStates.map(VoicemailFunctions.instance7)
            }
            9 -> {
                t as ConnectedState
                t.features
                return false
            }
            10 -> {
                t as MyExtensionInfo
                return t.voiceMailInfo
            }
            else -> {
                // Count the new voicemails, failing on overflow
                val vmails = t as List<VoiceMail>
                var count = 0
                if (vmails.isNotEmpty()) {
                    for (item in vmails) {
                        // count turns negative only after wrapping past Int.MAX_VALUE; for example
                        // voicemails flagged new, old, new yield 2, and an empty list yields 0.
                        if (item.isNew && ++count < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                            throw NullPointerException()
                        }
                    }
                }
                return count
            }
        }
    }
}
