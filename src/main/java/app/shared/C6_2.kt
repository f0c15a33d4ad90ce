package app.shared

import okhttp3.Headers

/**
 * The short name the server probe (ActionSupplier kind 19) builds a request's header list with:
 * [a] starts from the request's tags, [HeaderSource.g] opens the list, [HeaderList.g] gives the
 * finished (here empty) headers.
 */
object C6_2 {
    @JvmStatic
    fun a(tags: Map<*, *>): HeaderSource = HeaderSource(tags)

    class HeaderSource(@JvmField val tags: Map<*, *>) {
        fun g(): HeaderList = HeaderList()
    }

    class HeaderList {
        @JvmField
        val builder = Headers.Builder()

        fun g(): Headers = builder.build()
    }
}
