package avatars

/** One avatar fetch: the picture url, with the key its bitmap is cached under worked out once when first read. */
class AvatarRequest(val url: String, val size: Int) {
    val cacheKey: Lazy<String> = lazy { "$url#$size" }
}
