package app.push

/**
 * The caller or sender named in a PUSH message; missing fields are empty strings.
 */
data class Contact2(
    val name: String,
    val number: String,
    val photo: String,
)
