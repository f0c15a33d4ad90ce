package app.shared

import app.licenses.LicenseEntry
import org.json.JSONArray
import org.json.JSONObject

/** Reading the bundled library list (the raw aboutlibraries resource) out of its JSON. */
object LibraryListReader {
    /** Each entry of the "licenses" object as a [LicenseEntry], its key as the hash. */
    @JvmStatic
    fun readObjects(json: JSONObject): List<Any?> {
        val result = ArrayList<Any?>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val entry = json.getJSONObject(key)
            result.add(
                LicenseEntry(
                    entry.optString("name").ifEmpty { key },
                    entry.optString("url").ifEmpty { null },
                    entry.optString("year").ifEmpty { null },
                    entry.optString("spdxId").ifEmpty { null },
                    entry.optString("content").ifEmpty { null },
                    key
                )
            )
        }
        return result
    }

    /** Every object of [array] through [mapper], nulls left out. */
    @JvmStatic
    fun mapArray(array: JSONArray, mapper: (JSONObject) -> Any?): List<Any?> {
        val result = ArrayList<Any?>()
        for (i in 0 until array.length()) {
            array.optJSONObject(i)?.let { mapper(it) }?.let { result.add(it) }
        }
        return result
    }
}
