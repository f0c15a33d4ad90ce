package app.http

/**
 * The body of a request to the server: a URL-encoded form or raw JSON text.
 */
sealed interface RequestPayload
