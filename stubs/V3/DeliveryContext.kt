// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): a transport context (backend name,
// priority, extras), made with its builder.
package V3

class DeliveryContext(val backendName: String?, val priority: com.google.android.datatransport.Priority?, val extras: ByteArray?) {
    class Builder {
        var backendName: String? = null
        var priority: com.google.android.datatransport.Priority? = null
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder {
            backendName = name
            return this
        }

        fun build(): DeliveryContext = DeliveryContext(backendName, priority, extras)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder().apply { priority = com.google.android.datatransport.Priority.DEFAULT }
    }
}
