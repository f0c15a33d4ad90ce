package loaders

import android.content.Context
import licenses.License
import org.json.JSONArray
import java.util.concurrent.Callable

/**
 * Work that needs only a Context, picked by [kind]: 16 loads the credits screen's library list
 * (LicenseViewModel) from the raw resource "credits", a JSON array of
 * {"title": ..., "items": [{"copyrightYears": ..., "copyrightOwner": ...}]}; without that
 * resource the list is empty.
 */
class ContextCallable(val kind: Int, val context: Context) : Callable<Any> {

    override fun call(): Any = when (kind) {
        16 -> loadLibraries()
        else -> throw IllegalStateException("Unknown context callable kind $kind")
    }

    private fun loadLibraries(): List<License> {
        val id = context.resources.getIdentifier("credits", "raw", context.packageName)
        if (id == 0) return emptyList()
        val text = context.resources.openRawResource(id).bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        return (0 until array.length()).map { i ->
            val library = array.getJSONObject(i)
            val items = library.optJSONArray("items") ?: JSONArray()
            License(
                library.getString("title"),
                (0 until items.length()).map { j ->
                    val item = items.getJSONObject(j)
                    License.Copyright(item.optString("copyrightYears"), item.optString("copyrightOwner"))
                },
            )
        }
    }
}
