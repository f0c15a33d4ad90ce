package app.dialog

import android.content.Context
import app.contacts2.normalizeSpaces
import com.telvafen.syronor.R
import java.util.Locale

object ContactFieldFactory {
    /**
     * The collator is built on first access, with US locale and primary strength.
     */
    val collatorLazy = lazy(CollatorProvider.COLLATOR_PROVIDER)
    /** Returns size string in form Nb, NKb or NMb depending on number of bytes */
    fun formatSize(bytes: Long): String {
        // Shifts truncate: 1,572,864 bytes gives "1Mb", while 1,048,575 drops to "1023Kb".
        val mb = bytes shr 20
        if (mb > 0) return "${mb}Mb"
        val kb = bytes shr 10
        if (kb > 0) return "${kb}Kb"
        // Values below 1024, including zero and negatives, are printed as plain bytes.
        return "${bytes}b"
    }

    /** The same size string ([formatSize]) under the name the picked file's preview calls. */
    fun formatNumber(bytes: Long): String = formatSize(bytes)

    /** The contact form's name fields (trimmed names, company, initials, display name); see [buildDisplayName]. */
    fun createFields(firstName: String, lastName: String, company: String, isFirstLastOrder: Boolean): DisplayNameInfo =
        buildDisplayName(firstName, lastName, company, isFirstLastOrder)

    /** The same fields under the name the presence and agent lists use. */
    fun create(firstName: String, lastName: String, company: String, isFirstLastOrder: Boolean): DisplayNameInfo =
        createFields(firstName, lastName, company, isFirstLastOrder)

    /** Generates DisplayNameInfo by joining first and last name in the requested order */
    fun buildDisplayName(
        firstName: String,
        lastName: String,
        company: String,
        isFirstLastOrder: Boolean
    ): DisplayNameInfo {
        val firstNameTrim = firstName.trim().normalizeSpaces()
        val lastNameTrim = lastName.trim().normalizeSpaces()

        val companyTrim = company.trim().normalizeSpaces()

        // When isFirstLastOrder is true the last name comes first: "Ann", "Lee" gives "Lee Ann";
        // false gives "Ann Lee".
        val formattedDisplayName: String = when {
            isFirstLastOrder -> {
                val name = if (firstNameTrim.isNotEmpty()) firstNameTrim else ""
                when {
                    lastNameTrim.isNotEmpty() && firstNameTrim.isNotEmpty() ->
                        lastNameTrim + ' ' + name
                    lastNameTrim.isNotEmpty() && firstNameTrim.isEmpty() -> lastNameTrim
                    else -> firstNameTrim
                }
            }
            else -> {
                val name = if (lastNameTrim.isNotEmpty()) lastNameTrim else ""
                when {
                    firstNameTrim.isNotEmpty() && lastNameTrim.isNotEmpty() ->
                        firstNameTrim + ' ' + name
                    firstNameTrim.isNotEmpty() && lastNameTrim.isEmpty() -> firstNameTrim
                    else -> lastNameTrim
                }
            }
        }
        // With no first or last name, the company supplies both display name and single initial;
        // all-blank input yields empty strings.
        if (formattedDisplayName.isEmpty()) {
            val initials = if (companyTrim.isNotEmpty()) "${companyTrim[0]}" else ""
            return DisplayNameInfo("", "", companyTrim, initials, companyTrim)
        }
        // Each part adds its first character only if it is a letter or digit, ordered like the
        // display name and uppercased: "ann", "lee", true gives "LA".
        val displayInitials = (if (isFirstLastOrder)
            lastNameTrim.firstOrNull()?.takeIf { it.isLetterOrDigit() }?.toString().orEmpty() +
                    firstNameTrim.firstOrNull()?.takeIf { it.isLetterOrDigit() }?.toString().orEmpty() else
            firstNameTrim.firstOrNull()?.takeIf { it.isLetterOrDigit() }?.toString().orEmpty() +
                    lastNameTrim.firstOrNull()?.takeIf { it.isLetterOrDigit() }?.toString().orEmpty()).uppercase()
        return DisplayNameInfo(
            firstNameTrim,
            lastNameTrim,
            companyTrim,
            displayInitials,
            formattedDisplayName
        )
    }

    /** Formats a duration given in seconds as seconds or whole minutes */
    fun formatDuration(context: Context, duration: Long): String {
        // Integer division: 59 prints as seconds, 119 as "1" minute.
        val min = duration / 60
        if (min == 0L) return duration.toString() + " " + context.getString(R.string.Seconds_short)
        return min.toString() + " " + context.getString(R.string.Minutes_short)
    }


    /** Gets anything in string after last dot assuming it is file extension */
    fun getFileExtension(filenameValue: String): String? {
        var name: String = filenameValue

        // The query is cut first so dots inside it are ignored: "a.mp3?x=1.2" gives "mp3".
        if (name.indexOf("?") > -1) {
            name = name.substring(0, name.indexOf("?"))
            }

        // No dot returns null; a trailing dot returns an empty string.
        if (name.lastIndexOf(".") == -1) {
            return null
            } else {
                var ext: String = name.substring(name.lastIndexOf(".") + 1)

                // Trims encoded characters or a following path: "file.PDF%20x" gives "pdf",
                // "a.b/c" gives "b".
                if (ext.indexOf("%") > -1) {
                    ext = ext.substring(0, ext.indexOf("%"))
                    }

                if (ext.indexOf("/") > -1) {
                    ext = ext.substring(0, ext.indexOf("/"))
                    }

                return ext.lowercase(Locale.ROOT)
        }
    }

    /** Returns size string in form NKb or NMb for a size given in kilobytes */
    fun formatSizeShort(bytes: Long): String {
        // Input is in kilobytes: 1024 gives "1Mb", 1023 gives "1023Kb".
        val mb = bytes shr 10
        if (mb > 0) return "${mb}Mb"
        return "${bytes}Kb"
    }

    /** The file's extension, under the name the open-file step (TaskRunnable kind 5) reads it by. */
    fun extensionOf(filenameValue: String): String? = getFileExtension(filenameValue)
}
