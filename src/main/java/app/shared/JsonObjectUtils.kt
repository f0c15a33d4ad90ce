package app.shared

// Extension function to add/replace keys in JsonObject
fun S8.x_2.putJsonElement(key: String, value: String?) {
    // unused read of a static field
    S8.k_2.a
    // A null value is stored as S8.t_2 rather than dropping the key.
    val element = if (value == null) S8.t_2 else S8.q_2(value, true)
    a.put(key, element)
}
