package app.model

/** One choice of a picker: the [key] it is stored under, the [label] shown and a [description] below it (may be empty). */
data class Option(
    val key: String,
    val label: String,
    val description: String,
)
