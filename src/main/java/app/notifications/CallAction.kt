package app.notifications

/**
 * A fetched chat attachment as the notification code names it: its content URI and MIME type.
 */
typealias CallAction = Preview
