package assistant

/** No single contact with a callable number was found for [name]. */
data class ContactNotFound(val name: String) : CallResult
