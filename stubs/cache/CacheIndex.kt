package cache

import android.util.SparseArray
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.TreeSet

/*
 * Stand-ins for the media cache index pieces of Media3's cache (androidx.media3.datasource.cache
 * CachedContent, DefaultContentMetadata and CachedContentIndex.Storage; Media3 is not served
 * here): one cached resource, its metadata and where the index of resources is kept.
 */

/** Named byte values that describe a cached resource. */
class ContentMetadata(values: Map<String, ByteArray>) {
    @JvmField
    val data: Map<String, ByteArray> = HashMap(values)

    /** The metadata as an int count, then a UTF name, an int length and the bytes per entry. */
    fun toBytes(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val output = DataOutputStream(bytes)
        output.writeInt(data.size)
        for ((name, value) in data) {
            output.writeUTF(name)
            output.writeInt(value.size)
            output.write(value)
        }
        output.flush()
        return bytes.toByteArray()
    }

    companion object {
        @JvmField
        val EMPTY = ContentMetadata(emptyMap())

        /** Reads what [toBytes] wrote. */
        @JvmStatic
        @Throws(IOException::class)
        fun fromBytes(bytes: ByteArray): ContentMetadata = read(DataInputStream(ByteArrayInputStream(bytes)))

        @JvmStatic
        @Throws(IOException::class)
        fun read(input: DataInputStream): ContentMetadata {
            val count = input.readInt()
            val values = HashMap<String, ByteArray>()
            for (i in 0 until count) {
                val name = input.readUTF()
                val size = input.readInt()
                if (size < 0) throw IOException("Invalid value size: $size")
                val value = ByteArray(size)
                input.readFully(value)
                values[name] = value
            }
            return ContentMetadata(values)
        }
    }
}

/** One cached resource: its id in the index, its key, metadata, cached spans and locked ranges. */
class CacheEntry(@JvmField val id: Int, @JvmField val key: String, @JvmField var metadata: ContentMetadata) {
    @JvmField
    val spans = TreeSet<Long>()

    @JvmField
    val lockedRanges = ArrayList<LongRange>()
}

/** Where the index of cached resources is kept. */
interface IndexStorage {
    /** Picks the index of the cache with this uid. */
    @Throws(IOException::class)
    fun initialize(uid: Long)

    @Throws(IOException::class)
    fun exists(): Boolean

    @Throws(IOException::class)
    fun delete()

    /** Fills [content] and [idToKey] with the stored entries. */
    @Throws(IOException::class)
    fun load(content: HashMap<String, CacheEntry>, idToKey: SparseArray<String>)

    /** Stores all of [content], replacing what was stored. */
    @Throws(IOException::class)
    fun storeFully(content: HashMap<String, CacheEntry>)

    /** Stores the changes made since the last store. */
    @Throws(IOException::class)
    fun storeIncremental(content: HashMap<String, CacheEntry>)

    fun onUpdate(entry: CacheEntry)

    /** [neverStored] is true for an entry added since the last store. */
    fun onRemove(entry: CacheEntry, neverStored: Boolean)
}
