package app.speeddial

import android.content.Context
import app.desktop.Profile
import app.shared.getProfileDataDir
import org.json.JSONObject
import java.io.File

/**
 * Reads the profile's speed dial table, kept beside its pictures under
 * "widget-speed-dial" in the profile's data folder: a JSON object keyed by slot position whose
 * values carry "name", "initials", "number" and "pic". A missing or unreadable file is an empty
 * table.
 */
fun Profile.loadSpeedDials(context: Context): Map<Int, SpeedDialEntry> {
    val file = File(Profile.getProfileDataDir(context, subtitle), "/widget-speed-dial/speeddial.json")
    if (!file.isFile) {
        return emptyMap()
    }
    val json = try {
        JSONObject(file.readText())
    } catch (e: Exception) {
        return emptyMap()
    }
    val table = sortedMapOf<Int, SpeedDialEntry>()
    for (key in json.keys()) {
        val position = key.toIntOrNull() ?: continue
        val entry = json.optJSONObject(key) ?: continue
        table[position] = SpeedDialEntry(
            entry.optString("name"),
            entry.optString("initials"),
            entry.optString("number"),
            entry.optString("pic")
        )
    }
    return table
}
