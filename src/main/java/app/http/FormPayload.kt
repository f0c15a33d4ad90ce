package app.http

/**
 * Form fields in the order they are sent; a name may occur more than once.
 */
data class FormPayload(val fields: List<Pair<String, String>>) : RequestPayload
