package assistant

/**
 * What came of a request to call a contact by name: the call was started, no contact (or no
 * callable number) was found, or the contact has several numbers and the user has to choose.
 */
sealed interface CallResult
