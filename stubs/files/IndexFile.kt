/*
 * Keeps the cache index in one file, rewritten through a renamed temporary file once an update,
 * removal or failed load has marked it changed. Unlike Media3's storage, no checksum follows the
 * entries, and the flags word is skipped on load.
 */
package files

import android.util.SparseArray
import cache.CacheEntry
import cache.ContentMetadata
import cache.IndexStorage
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException

/**
 * Stand-in for Media3's legacy file index storage (CachedContentIndex.LegacyStorage over an
 * AtomicFile, not served here): the whole cache index in one unencrypted file, written anew
 * (through a temporary file) whenever it changed.
 */
class IndexFile(private val file: File) : IndexStorage {
    private var changed = false

    override fun initialize(uid: Long) {}

    override fun exists(): Boolean = file.exists()

    override fun delete() {
        file.delete()
    }

    override fun load(content: HashMap<String, CacheEntry>, idToKey: SparseArray<String>) {
        try {
            DataInputStream(file.inputStream().buffered()).use { input ->
                val version = input.readInt()
                if (version != VERSION) throw IOException("Unknown index version $version")
                input.readInt()
                val count = input.readInt()
                for (i in 0 until count) {
                    val entry = CacheEntry(input.readInt(), input.readUTF(), ContentMetadata.read(input))
                    content[entry.key] = entry
                    idToKey.put(entry.id, entry.key)
                }
            }
        } catch (e: IOException) {
            content.clear()
            idToKey.clear()
            file.delete()
            changed = true
        }
    }

    override fun storeFully(content: HashMap<String, CacheEntry>) {
        val temporary = File(file.path + ".new")
        DataOutputStream(temporary.outputStream().buffered()).use { output ->
            output.writeInt(VERSION)
            output.writeInt(0)
            output.writeInt(content.size)
            for (entry in content.values) {
                output.writeInt(entry.id)
                output.writeUTF(entry.key)
                output.write(entry.metadata.toBytes())
            }
        }
        if (!temporary.renameTo(file)) {
            temporary.delete()
            throw IOException("Cannot write $file")
        }
        changed = false
    }

    override fun storeIncremental(content: HashMap<String, CacheEntry>) {
        if (changed) storeFully(content)
    }

    override fun onUpdate(entry: CacheEntry) {
        changed = true
    }

    override fun onRemove(entry: CacheEntry, neverStored: Boolean) {
        changed = true
    }

    companion object {
        private const val VERSION = 2
    }
}
