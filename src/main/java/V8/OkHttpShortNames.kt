package V8

// The short names the HTTP request classes (app.completion) give OkHttp's classes.

/** The HTTP client a request is sent through. */
typealias t_2 = okhttp3.OkHttpClient

/** The HTTP client, under the name the simple request gives it. */
typealias d_2 = okhttp3.OkHttpClient

/** A request body's media type, under the name the server transport gives it. */
typealias r_2 = okhttp3.MediaType
