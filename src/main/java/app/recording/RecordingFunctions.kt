/*
 * Turns values flowing through RxJava chains into other values or yes/no answers, with the branch
 * picked by an integer kind fixed at construction. The companion constants are shared instances
 * for the kinds in use. The same kind selects a branch in both apply and test, so each instance
 * can serve as a mapping function and as a predicate. apply casts its input to the type the branch
 * expects, and a mismatch throws ClassCastException. Most test branches just cast to Boolean.
 */
package app.recording

import app.dialog.TransferState
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.io.File
import java.util.ArrayList
import java.util.Optional

class RecordingFunctions(private val kind: Int)
	: Function<Any, Any>,
	Predicate<Any>
{
	companion object
	{
		@JvmField val FILE_INFO: RecordingFunctions = RecordingFunctions(0)

		@JvmField val JOB_FINISHED: RecordingFunctions = RecordingFunctions(1)

		@JvmField val PARTICIPANTS_MERGE: RecordingFunctions = RecordingFunctions(2)

		@JvmField val BOOLEAN_IDENTITY: RecordingFunctions = RecordingFunctions(3)

		@JvmField val BOOLEAN_NEGATION: RecordingFunctions = RecordingFunctions(4)

		@JvmField val SETTINGS_TITLE_RES: RecordingFunctions = RecordingFunctions(5)

		@JvmField val TO_RECORDING_ITEMS: RecordingFunctions = RecordingFunctions(7)

		@JvmField val IS_PRESENT: RecordingFunctions = RecordingFunctions(8)

		@JvmField val FLATTEN_LIST: RecordingFunctions = RecordingFunctions(9)

		@JvmField val EXTENSION_NAME: RecordingFunctions = RecordingFunctions(9)

		@JvmField val EXTENSION_LABEL: RecordingFunctions = RecordingFunctions(10)

		@JvmField val EXTENSION_ID: RecordingFunctions = RecordingFunctions(11)

		@JvmField val EXTENSION_SECONDARY_ID: RecordingFunctions = RecordingFunctions(12)

		@JvmField val MESSAGE_PAYLOAD: RecordingFunctions = RecordingFunctions(13)
	}

	override fun apply(o: Any): Any {
		return when (this.kind) {
			0 -> {
				val file = o as File
				// Pairs the file with whether it exists at call time, the (File, Boolean) shape
				// that RecordingJobSteps reads in its file-status mode.
				Pair(file, file.exists())
			}
			// Appends the first list after the second, so ([x], [y]) gives [y, x]. A null first
			// list leaves only a copy of the second.
			2 -> {
				val p = o as Pair<*, *>
				val a = p.first as List<*>?
				var b = p.second as List<*>
				if (a != null) {
					b = b + a
				}
				b.toList()
			}
			5 -> {
				val p = o as Pair<*, *>
				// The first constant is returned when the first flag is false, the second when
				// only the second flag is false, and 0 when both are true.
				if (!(p.first as Boolean)) 2132018088
				else if (!(p.second as Boolean)) 2132018385 else 0
			}
			7 -> {
				// Copies the array into a presized list, and any element that is not a
				// RecordingListItem throws ClassCastException.
				val result = o as Array<*>
				ArrayList<RecordingListItem>(result.size).apply {
					result.forEach {
						add(it as RecordingListItem)
					}
				}
			}
			8 -> {
				val option = o as Optional<*>
				option.isPresent
			}
			9 -> {
				val p = o as List<*>
				// Converting to a set drops repeated entries.
				p.toSet()
			}
			10 -> {
				val info = o as MyExtensionInfo
				info.canSeeRecordings
			}
			11 -> {
				val info = o as MyExtensionInfo
				info.canSeeRecordings
			}
			12 -> {
				val info = o as MyExtensionInfo
				info.canDeleteRecordings
			}
			else -> {
				// Every kind without its own branch, 13 included, expects a GenericMessage.
				val info = o as GenericMessage
				info.transcriptionResponse.transcription
			}
		}
	}

	override fun test(o: Any): Boolean
	{
		return when (this.kind) {
			0 -> o as Boolean
			1 -> {
				// Used with takeUntil in RecordingJobSteps, so progress stops after the first
				// Succeeded or Failed state, and that item is still emitted.
				val status = o as Progress
				status.status == TransferState.Succeeded || status.status == TransferState.Failed
			}
			2 -> o as Boolean
			3 -> o as Boolean
			// Kind 4 is the negating predicate, so it passes false values.
			4 -> (o as Boolean).not()
			5 -> o as Boolean
			6 -> o as Boolean
			7 -> o as Boolean
			8 -> o as Boolean
			9 -> o as Boolean
			10 -> o as Boolean
			11 -> o as Boolean
			else -> o as Boolean
		}
	}
}
