/*
 * Comparator whose ordering is picked by kind: 0 compares i.c after Locale.ROOT lowercasing, 1
 * compares Views by H_2.m, 2 by the first array element, 3 by View top, 4 by Constraint rank, and
 * any other kind by ZipFileEntry name.
 */
package K5

import G0.H_2
import L5.i
import android.view.View
import app.constraints.Constraint
import archive.zip.ZipFileEntry
import java.util.Locale

class b_2(val kind: Int) : Comparator<Any?> {
	override fun compare(obj: Any?, other: Any?): Int {
		return when (kind) {
			0 -> compareValues(
				(obj as i).c.lowercase(Locale.ROOT),
				(other as i).c.lowercase(Locale.ROOT)
			)

			1 -> {
				val elev1 = H_2.m(obj as View)
				val elev2 = H_2.m(other as View)
				// Reversed order, so larger values sort first; for example 8 against 2 gives -1.
				if (elev1 > elev2) -1 else if (elev1 < elev2) 1 else 0
			}

			2 -> (obj as IntArray)[0] - (other as IntArray)[0]
			3 -> (obj as View).top - (other as View).top
			4 -> (obj as Constraint<*>).rank - (other as Constraint<*>).rank
			else -> compareValues(
				(obj as ZipFileEntry).name,
				(other as ZipFileEntry).name
			)
		}
	}
}
