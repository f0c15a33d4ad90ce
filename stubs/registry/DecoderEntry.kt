// Stand-in for Glide's ResourceDecoderRegistry.Entry (Glide, not served here): which data class
// a decoder reads and which resource class it makes.
package registry

class DecoderEntry(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>)
