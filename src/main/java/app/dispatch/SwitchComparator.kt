/*
 * Provides many unrelated orderings through one Comparator, where kind picks the branch compare()
 * takes and the casts decide which element types are accepted. Most branches compare one field, or
 * the first or largest element of two lists. Some break ties on later fields, and several order in
 * descending direction by swapping the operands. Kind 4 builds fresh instances of kinds 7 and 8,
 * both to pick the best entry of each list and to compare those entries, so those two kinds must
 * keep their meaning. Any kind not matched, 21 and above or negative, compares byte arrays.
 */
package app.dispatch

import android.util.Size

import androidx.media3.common.b_2

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence

import java.io.File
import java.text.Collator
import java.util.Collections
import java.util.Comparator

import buffers.VersionInfo
import collect.ActiveChain
import collect.CompareChain
import app.desktop.Profile
import platform.RankInfo
import priorities.PriorityInfo
import ranges.RangeInfo
import app.dialog.ContactSorting as Collators
import app.car.displayName
import timeline.SizeInfo
import timeline.TimeInfo
import trackselection.FormatInfo
import trackselection.ItemInfo
import trackselection.QualityDefaults
import trackselection.QualityInfo
import trackselection.TrackInfo

/**
 * Holds no state besides kind, so one instance per kind can be reused for any number of sorts.
 */
@Suppress("UNCHECKED_CAST")
class SwitchComparator(@JvmField val kind: Int) : Comparator<Any> {

    /**
     * Elements of the wrong type for the kind throw ClassCastException, because the comparator
     * does not check types first.
     */
    override fun compare(a: Any, b: Any): Int {
        when (kind) {
            0 -> {
                val e1 = a as AwayFwProfileCopy
                val e2 = b as AwayFwProfileCopy
                // Ascending by key, using the key's own compareTo.
                return e1.key.compareTo(e2.key)
            }
            1 -> {
                val f1 = a as b_2
                val f2 = b as b_2
                return f2.j - f1.j
            }
            2 -> {
                // -1 sorts before every other value
                val i1 = a as Int
                val i2 = b as Int
                // For 3 and 7 this gives 3 - 7 = -4. For -1 and 0 it gives -1, and two -1 values
                // are equal.
                var reversePriority = -1
                if (i1 == -1) {
                    if (i2 == -1) {
                        reversePriority = 0
                    }
                } else if (i2 == -1) {
                    reversePriority = 1
                } else {
                    reversePriority = i1 - i2
                }
                return reversePriority
            }
            3 -> {
                val g1 = a as List<*>
                val g2 = b as List<*>
                // Lists are ordered only by the priority of their first element, and an empty list
                // throws IndexOutOfBoundsException.
                val g3 = g1.get(0) as TrackInfo
                val g4 = g2.get(0) as TrackInfo
                return Integer.compare(g3.priority, g4.priority)
            }
            4 -> {
                val h1 = a as List<Any>
                val h2 = b as List<Any>
                // Lists are compared first by their most preferred entry under kind 7, then by
                // size, then by their top entry under kind 8, compared again with kind 8.
                // Collections.max throws NoSuchElementException on an empty list.
                val k1 = CompareChain.fromResult(
                    QualityInfo.comparePreferences(
                        Collections.max(
                            h1,
                            SwitchComparator(7)
                        ) as QualityInfo,
                        Collections.max(
                            h2,
                            SwitchComparator(7)
                        ) as QualityInfo
                    )
                ).compareInts(h1.size, h2.size).compareWith(
                    Collections.max(
                        h1,
                        SwitchComparator(8)
                    ) as QualityInfo,
                    Collections.max(
                        h2,
                        SwitchComparator(8)
                    ) as QualityInfo,
                    SwitchComparator(8)
                ).result()
                return k1
            }
            5 -> {
                val i1 = a as List<Comparable<Any>>
                val i2 = b as List<Comparable<Any>>
                // Each list's largest element under natural ordering is picked, and the two are
                // compared with compareFormat. Empty lists make Collections.max throw
                // NoSuchElementException.
                return (Collections.max(i1) as FormatInfo).compareFormat(
                    Collections.max(
                        i2
                    ) as FormatInfo
                )
            }
            6 -> {
                val j1 = a as List<*>
                val j2 = b as List<*>
                // As with kind 3, the first element decides and empty lists throw.
                val k11 = j1[0] as ItemInfo
                val k12 = j2[0] as ItemInfo
                return k11.compareItem(k12)
            }
            7 -> return QualityInfo.comparePreferences(a as QualityInfo, b as QualityInfo)
            8 -> {
                val l1 = a as QualityInfo
                val l2 = b as QualityInfo
                // The direction comes from the first argument alone. If it meets both the max
                // constraints and the renderer capabilities, bitrate and then pixel count compare
                // in VALUE_ORDER, otherwise in its inverse.
                val k1 = if (l1.withinMaxConstraints && l1.withinRendererCapabilities) QualityDefaults.VALUE_ORDER else QualityDefaults
                    .VALUE_ORDER.inverse()
                val chain = ActiveChain.INSTANCE
                l1.parameters!!
                val b_ = chain.compareWith(
                    l1.bitrate,
                    l2.bitrate,
                    k1
                ).compareWith(l1.pixelCount, l2.pixelCount, k1).result()
                return b_
            }
            9 -> {
                val m1 = a as RangeInfo
                val m2 = b as RangeInfo
                // Ascending by index, so 2 against 5 gives -3.
                val e21 = m1.index - m2.index
                return e21
            }
            10 -> {
                val n1 = a as RangeInfo
                val n2 = b as RangeInfo
                val e22 = n1.value.compareTo(n2.value)
                return e22
            }
            11 -> {
                val o1 = a as Profile
                val o2 = b as Profile
                // Display names are compared with the shared Collator, which orders by locale
                // rules rather than by code point.
                val value = Collators.collator.value
                return (value as Collator).compare(o1.displayName(), o2.displayName())
            }
            12 -> {
                return CrashlyticsReportPersistence.d(a as File, b as File)
            }
            13 -> {
                return CrashlyticsReportPersistence.c(a as File, b as File)
            }
            14 -> {
                val p1 = a as PriorityInfo
                val p2 = b as PriorityInfo
                // The operands are swapped, so higher priorities sort first: 5 comes before 2.
                val x2 = Integer.compare(p2.priority, p1.priority)
                return x2
            }
            15 -> {
                val q1 = a as SizeInfo
                val q2 = b as SizeInfo
                // Ascending by the wrapped item's order.
                val m21 = Integer.compare(q1.item.order, q2.item.order)
                return m21
            }
            16 -> {
                val r1 = a as TimeInfo
                val r2 = b as TimeInfo
                // The oldest timestamp sorts first.
                return java.lang.Long.compare(r1.timestamp, r2.timestamp)
            }
            17 -> {
                val s1 = a as VersionInfo
                val s2 = b as VersionInfo
                var z12 = s1.timeUs
                var z22 = s2.timeUs
                // Equal times fall back to compareSequence; otherwise the earlier time sorts
                // first. Equality is already handled here, so the >= test below returns 1 only for
                // a later time.
                if (z12 - z22 == 0L) {
                    return s1.compareSequence(s2)
                }
                z12 = s1.timeUs
                z22 = s2.timeUs
                if (z12 >= z22) return 1
                return -1
            }
            18 -> {
                val t1 = a as Size
                val t2 = b as Size
                // Areas are computed in Long so that large sizes cannot overflow Int. For example,
                // 1920x1080 = 2073600 against 1280x720 = 921600 gives signum 1, so smaller areas
                // sort first.
                val b2 = (t1.width.toLong() * t1.height.toLong() - t2
                    .width.toLong() * t2.height.toLong())
                return java.lang.Long.signum(b2)
            }
            19 -> {
                val u1 = a as RankInfo
                val u2 = b as RankInfo
                // Higher secondaryRank sorts first, with name and then detail ascending as
                // tie-breakers.
                var h2 = Integer.compare(u2.secondaryRank, u1.secondaryRank)
                if (h2 == 0) {
                    h2 = u1.name.compareTo(u2.name)
                    if (h2 == 0) {
                        h2 = u1.detail.compareTo(u2.detail)
                    }
                }
                return h2
            }
            20 -> {
                val v1 = a as RankInfo
                val v2 = b as RankInfo
                // Higher primaryRank sorts first. Unlike kind 19, the tie-breakers on name and
                // detail are descending too.
                var h3 = Integer.compare(v2.primaryRank, v1.primaryRank)
                if (h3 == 0) {
                    h3 = v2.name.compareTo(v1.name)
                    if (h3 == 0) {
                        h3 = v2.detail.compareTo(v1.detail)
                    }
                }
                return h3
            }
            else -> {
                val x1 = a as ByteArray
                val x2 = b as ByteArray
                // Arrays of equal length compare at the first differing byte, using signed values,
                // so [1, 2] against [1, 5] gives -3. Arrays of different length order by length
                // alone, shorter first, whatever their contents.
                if (x1.size == x2.size) {
                    for (i in x1.indices) {
                        val y1 = x1[i]
                        val y2 = x2[i]
                        if (y1 != y2) {
                            return y1 - y2
                        }
                    }
                    return 0
                }
                return x1.size - x2.size
            }
        }
    }
}
