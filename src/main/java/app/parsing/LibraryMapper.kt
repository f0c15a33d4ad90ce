/*
 * Builds one LibraryEntry from a JSON object: developer names are collected, licence keys are
 * resolved through the map, and empty text fields become null.
 */
package app.parsing

import app.licenses.LibraryEntry
import app.licenses.LicenseEntry
import org.json.JSONObject

/**
 * Kind 1: one entry of the "libraries" array to a [LibraryEntry], its licence keys looked up in
 * [licensesByHash] (keys with no licence are dropped).
 */
class LibraryMapper(private val licensesByHash: Map<String, Any?>, private val kind: Int) : (JSONObject) -> Any? {
    override fun invoke(json: JSONObject): Any? {
        // getString throws a JSONException when "uniqueId" is missing, so such an entry fails the
        // whole mapping.
        val id = json.getString("uniqueId")
        val developers = ArrayList<String>()
        json.optJSONArray("developers")?.let { array ->
            for (i in 0 until array.length()) {
                // optString gives "" for a missing name, so developers without a name are skipped.
                array.optJSONObject(i)?.optString("name")?.takeIf { it.isNotEmpty() }?.let { developers.add(it) }
            }
        }
        // A LinkedHashSet keeps the array's order and lists a licence named twice only once.
        val licenses = LinkedHashSet<LicenseEntry>()
        json.optJSONArray("licenses")?.let { array ->
            for (i in 0 until array.length()) {
                (licensesByHash[array.optString(i)] as LicenseEntry?)?.let { licenses.add(it) }
            }
        }
        // An empty name falls back to the id; the other empty fields become null.
        return LibraryEntry(
            id,
            json.optString("artifactVersion").ifEmpty { null },
            json.optString("name").ifEmpty { id },
            json.optString("description").ifEmpty { null },
            json.optString("website").ifEmpty { null },
            developers,
            licenses
        )
    }
}
