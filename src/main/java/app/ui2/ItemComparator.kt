/*
 * Orders values of several unrelated types in one Comparator, with the integer kind choosing the
 * rule and context supplying its helper object. Kinds 3, 4 and 6 first defer to a comparator held
 * in context and only break its ties. The other kinds compare rationals against a reference ratio,
 * group names through a Collator, call states by a fixed rank, toggle buttons by state and
 * position, or conferences against a point in time. Each kind must be paired with the context and
 * element types its branch casts to, or compare throws ClassCastException.
 */
package app.ui2

import android.util.Rational
import app.assistant.CallStateData
import app.assistant.SipServiceController
import app.call2.CallState2
import app.calls.CallRef
import app.chats.data.GroupInfo
import app.conference.schedule.Conference
import app.conference.schedule.ConferenceComparator
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.telvafen.myphone.proto.ConferenceParticipant
import com.telvafen.syronor.conference.ScheduleIdentity
import com.telvafen.syronor.dialer.SortComparator
import java.text.Collator
import java.util.Calendar

class ItemComparator(private val kind: Int, private val context: Any?) : Comparator<Any> {
    /**
     * Kind 7 falls into the else branch, so the default is the conference ordering, measured
     * against a non-lenient Calendar taken at construction.
     */
    constructor() : this(7, Calendar.getInstance().apply { isLenient = false })
    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            // Chains to another ItemComparator and orders its ties by ascending priority.
            3 -> {
                context as ItemComparator

                val result = context.compare(o1, o2)

                if (result != 0)
                    return result

                compareValues((o1 as CallRef).priority, (o2 as CallRef).priority)
            }
            4 -> {
                context as SortComparator

                val result = context.compare(o1, o2)

                if (result != 0)
                    return result

                // Ringing calls sort first: with o1 ringing and o2 not, compareValues(false, true)
                // gives -1.
                val other = (o2 as CallRef).state == CallState2.RINGING

                compareValues(
                    other,
                    (o1 as CallRef).state == CallState2.RINGING
                )
            }
            // Each ratio is scored as the smaller divided by the larger of it and the reference,
            // where 1 means identical; comparing o2's score with o1's puts closer ratios first.
            // With reference 16/9 (about 1.78), 4/3 scores 0.75 and 16/10 scores 0.9, so 16/10
            // sorts before 4/3.
            0 -> {
                val f = (o1 as Rational).floatValue()
                val f2 = (context as Rational).floatValue()
                val ratio = if (f > f2) f2 / f else f / f2
                val f3 = (o2 as Rational).floatValue()
                (if (f3 > f2) f2 / f3 else f3 / f2).compareTo(ratio)
            }
            1 -> {
                (context as Collator).compare((o1 as GroupInfo).nameLabel, (o2 as GroupInfo).nameLabel)
            }
            5 -> {
                context as SipServiceController

                // sort position of each call state
                fun rank(state: CallState2): Int = when (state.ordinal) {
                    // By ordinal the order is 0, 1, then 3 and 5 together, then 4, 2 and 6;
                    // ordinals 3 and 5 share rank 2 and so compare equal.
                    0 -> 0
                    1 -> 1
                    2 -> 4
                    3, 5 -> 2
                    4 -> 3
                    6 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }

                compareValues(
                    rank((o1 as CallStateData).state),
                    rank((o2 as CallStateData).state)
                )
            }
            2 -> {
                val materialButton1 = o1 as MaterialButton
                val materialButton2 = o2 as MaterialButton

                // Since false sorts before true, unchecked buttons come first, then unpressed
                // ones, and remaining ties follow the buttons' child order in the group.
                var compareTo = materialButton1.isChecked.compareTo(materialButton2.isChecked)
                if (compareTo == 0) {
                    compareTo = materialButton1.isPressed.compareTo(materialButton2.isPressed)
                    if (compareTo == 0) {
                        val toggleGroup = context as MaterialButtonToggleGroup
                        compareTo = toggleGroup.indexOfChild(materialButton1)
                            .compareTo(toggleGroup.indexOfChild(materialButton2))
                    }
                }
                compareTo
            }
            6 -> {
                context as ConferenceComparator

                val result = context.compare(o1, o2)

                if (result != 0)
                    return result

                // Ties are broken by participant id in descending order, since o2 is passed first.
                compareValues(
                    (o2 as ConferenceParticipant).id,
                    (o1 as ConferenceParticipant).id
                )
            }
            else -> {
                val c1 = o1 as Conference
                val c2 = o2 as Conference
                val now = context as Calendar
                // Active conferences precede inactive ones regardless of time.
                if (c1.isActive != c2.isActive) {
                    if (c1.isActive) -1 else 1
                } else {
                    // upcoming conferences before past ones; past inactive ones newest first
                    val firstPast = c1.startTime < now
                    val secondPast = c2.startTime < now
                    if (firstPast == secondPast) {
                        val result = c1.startTime.compareTo(c2.startTime)
                        when {
                            // Same start time falls back to the difference of schedule ids,
                            // ascending.
                            result == 0 -> c1.schedule.scheduleId - c2.schedule.scheduleId
                            // Both sides share isActive here, so this applies only when both are
                            // past and inactive.
                            firstPast && !c1.isActive -> -result
                            else -> result
                        }
                    } else if (firstPast) 1 else -1
                }
            }
        }
    }
}

// Rational's Number.floatValue() goes by toFloat() in Kotlin.
private fun Rational.floatValue(): Float = toFloat()

// A conference's start and schedule under the names the ordering reads.
private val Conference.startTime: Calendar get() = startDate
private val Conference.schedule: ScheduleIdentity get() = scheduleIdentity
