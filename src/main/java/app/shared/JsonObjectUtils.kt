package app.shared

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive

// Extension function to add/replace keys in JsonObject
fun JsonObjectBuilder.putJsonElement(key: String, value: String?) {
    // A null value is stored as JsonNull rather than dropping the key.
    val element = if (value == null) JsonNull else JsonPrimitive(value)
    put(key, element)
}
