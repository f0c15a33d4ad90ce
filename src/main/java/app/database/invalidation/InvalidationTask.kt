/*
 * Runs one of several unrelated jobs picked by kind, casting target to the type that job needs, so
 * a mismatched target throws ClassCastException. Kind 0 refreshes an ImageLoadingHost, kind 2
 * reports a connection failure to a listener, and kind 4 drains a reference queue. Kind 5 plays
 * haptic feedback on a view, and kind 6 scrolls a RecyclerView and reposts a task. Kinds outside 0
 * to 6 run a database invalidation pass: under the read lock and a transaction, loadInvalidatedIds
 * collects the flagged ids, and each registered observer then receives them.
 */
package app.database.invalidation

import android.database.sqlite.SQLiteException
import android.graphics.Point
import android.util.Log
import androidx.recyclerview.widget.P_2
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactAndConfNumberMapper
import app.dispatch3.ContactsAccountConfig
import app.haptics.CommunicationType
import app.references.ReferenceHolder
import app.storage.InvalidationTracker
import app.util.ArraySet
import app.values.PendingValue
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.internal.w
import r1.s_2
import java.lang.ref.ReferenceQueue
import java.util.concurrent.locks.Lock
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

class InvalidationTask(
    val kind: Int,
    val target: Any
) : Runnable {
    /**
     * The host is not kept; only value becomes the target, under kind 3.
     */
    constructor(host: ClientHost, value: PendingValue) : this(3, value)

    /**
     * Target must be an InvalidationTracker; returns the integer first column of every row whose
     * invalidated flag is 1.
     */
    fun loadInvalidatedIds(): ArraySet<Int> {
        val invalidated = ArraySet<Int>()
        (this.target as InvalidationTracker).database.query(
            ContactAndConfNumberMapper(
                "SELECT * FROM room_table_modification_log WHERE invalidated = 1;",
                0
            )
        ).use { cursor ->
            while (cursor.moveToNext()) {
                invalidated.add(cursor.getInt(0))
            }
        }
        val invalidatedSet = invalidated.toSet()
        // With any id found, cleanupStatement must exist; if it is absent, IllegalStateException
        // is thrown, which run catches and logs.
        if (invalidatedSet.isNotEmpty()) {
            if (this.target.cleanupStatement == null) {
                throw IllegalStateException("Required value was null.")
            }
            val statement = this.target.cleanupStatement ?: throw IllegalArgumentException("Required value was null.")
            statement.invalidate()
        }
        return invalidated
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                (this.target as ImageLoadingHost).refresh()
                return
            }

            1 -> {
                val googleClient =
                    ((this.target as s_2).V as ImageLoadingHost).apiClient
                googleClient.d("${googleClient.javaClass.name} disconnecting because it was signed out.")
                return
            }

            2 -> {
                val listener = (this.target as ConnectionFailureReporter).listener
                listener.onConnectionFailed(ConnectionResult(4))
                return
            }

            3 -> {
                throw NullPointerException()
            }

            4 -> {
                // Processes cleared references from the queue until the thread is interrupted.
                val weakReferenceCleanup = this.target as ContactsAccountConfig
                // Returns only when interrupted; remove blocks until a reference is queued, so
                // this must run on its own thread.
                while (true) {
                    try {
                        weakReferenceCleanup.handle(
                            (weakReferenceCleanup.referenceQueue as ReferenceQueue<*>).remove() as ReferenceHolder?
                        )
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag and stops this loop.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            5 -> {
                (this.target as CommunicationType).view.performHapticFeedback(0)
                return
            }

            6 -> {
                // Scrolls the list while the drag point is near its top or bottom edge.
                val autoScroller = this.target as w
                val delegate = autoScroller.c as P_2
                val ratio = autoScroller.a
                // Example: with delegate.b() at 1000 and ratio 0.1, threshold is 100, so y of 40
                // gives delta -60 and y of 950 gives 50; any y strictly between 100 and 900 gives
                // 0 and nothing scrolls.
                val threshold = (delegate.b() * ratio).toInt()
                val point = autoScroller.f as Point
                val y: Int = point.y
                val delta = if (y <= threshold) {
                    y - threshold
                } else if (y >= delegate.b() - threshold) {
                    (autoScroller.f as Point).y - delegate.b() + threshold
                } else {
                    0
                }
                if (delta != 0) {
                    // Until autoScroller.b is set, scrolling waits for points e and f to differ in
                    // y by minDistance, 20 in the example above; after that the check is skipped.
                    if (!autoScroller.b) {
                        val startPoint = autoScroller.f as Point
                        val minDistance = (2.0f * ratio * (delegate.b() * ratio)).toInt()
                        val point2 = autoScroller.e as Point
                        if (abs(point2.y - startPoint.y) < minDistance) return
                    }
                    autoScroller.b = true
                    // Caps a positive delta at threshold; negative deltas pass unchanged.
                    val dy = if (delta > threshold) threshold else delta
                    val maxDistance = (delegate.b() * ratio).toInt()
                    val direction = sign(dy.toFloat()).toInt()
                    val scrolled = min(1.0f, abs(dy).toFloat() / maxDistance)
                    // Speed grows with the tenth power of the fraction. In the example, dy of -60
                    // gives 0.6, and 0.6^10 is about 0.006, so 70 times that rounds to 0; dy of
                    // -100 gives -70.
                    val rounded = ((direction * 70).toFloat() * Math.pow(scrolled.toDouble(), 10.0).toFloat()).toInt()
                    // A zero result becomes one step in the direction, so a nonzero delta always
                    // scrolls at least one unit.
                    val distance = if (rounded != 0) rounded else direction

                    val recyclerView: RecyclerView = delegate.a
                    recyclerView.scrollBy(0, distance)
                    val task = autoScroller.d as InvalidationTask
                    // Removing before posting leaves at most one pending copy of that
                    // InvalidationTask on the view.
                    recyclerView.removeCallbacks(task)
                    recyclerView.postOnAnimation(task)
                }
                return
            }

            else -> {
                val invalidationTracker = this.target as InvalidationTracker
                // Every return inside the try still passes through finally, so the read lock is
                // always released.
                val readLock: Lock = invalidationTracker.database.lock.readLock()
                readLock.lock()
                var invalidatedIds: Set<Int>
                try {
                    if (invalidationTracker.isOpenCheck()
                    ) {
                        // Clearing the flag with compareAndSet lets only one run consume a pending
                        // refresh; if it was already false, nothing is done.
                        if (invalidationTracker.pendingFlag.compareAndSet(true, false)) {
                            // If the connection is already in a transaction, the pass returns
                            // without reading.
                            if (!invalidationTracker.database.openHelper().connection().isInTransaction()) {
                                val writableDatabase = invalidationTracker.database.openHelper().connection()
                                writableDatabase.beginTransaction()
                                // An exception from loadInvalidatedIds skips
                                // setTransactionSuccessful, so endTransaction ends it unmarked.
                                try {
                                    invalidatedIds = loadInvalidatedIds()
                                    writableDatabase.setTransactionSuccessful()
                                } finally {
                                    writableDatabase.endTransaction()
                                }
                            } else {
                                return
                            }
                        } else {
                            return
                        }
                    } else {
                        return
                    }
                } catch (e2: IllegalStateException) {
                    // A closed or failing database becomes an empty id set, so no observer is
                    // notified.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2)
                    invalidatedIds = emptySet()
                } catch (e3: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e3)
                    invalidatedIds = emptySet()
                } finally {
                    readLock.unlock()
                }
                if (invalidatedIds.isNotEmpty()) {
                    // Observers are walked under the lock of their own map, each receiving the
                    // same id set.
                    synchronized(invalidationTracker.observers) {
                        val iterator2 = invalidationTracker.observers.iterator()
                        while (iterator2.hasNext()) {
                            iterator2.next().value.onInvalidated(invalidatedIds)
                        }
                    }
                }
                return
            }
        }
    }
}
