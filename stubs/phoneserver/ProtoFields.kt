// Part of the stand-in for the app's phone-system server (see PhoneServer): the protocol's message
// classes have no setters, so the stand-in fills and reads their fields by name, through the same
// message runtime (com.google.protobuf.MessageSchema) that serializes them, presence bits included.
package phoneserver

import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.IntArrayList
import com.google.protobuf.Internal
import com.google.protobuf.LongArrayList
import com.google.protobuf.MessageSchema
import com.google.protobuf.ProtobufArrayList
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap

object ProtoFields {

    /** One field of a message class: its Java field, its presence bit if any, its list's element class. */
    private class Slot(val field: Field, val word: Field?, val mask: Int, val element: Class<*>? = null)

    private val slots = ConcurrentHashMap<Class<*>, Map<String, Slot>>()

    private fun slotsOf(cls: Class<*>): Map<String, Slot> = slots.getOrPut(cls) {
        val result = HashMap<String, Slot>()
        val schema = MessageSchema.forClass(cls)
        val words = MessageSchema::class.java.getDeclaredField("hasBitWords").also { it.isAccessible = true }
            .get(schema) as Array<*>
        val infos = MessageSchema::class.java.getDeclaredField("fields").also { it.isAccessible = true }
            .get(schema) as List<*>
        for (info in infos) {
            if (info == null) continue
            val field = info.javaClass.getDeclaredField("field").also { it.isAccessible = true }.get(info) as Field
            val bit = info.javaClass.getDeclaredField("hasBit").also { it.isAccessible = true }.getInt(info)
            val word = if (bit >= 0 && bit / 32 < words.size) words[bit / 32] as Field else null
            val element = info.javaClass.getDeclaredField("elementClass").also { it.isAccessible = true }.get(info) as Class<*>?
            result[field.name] = Slot(field, word, if (word != null) 1 shl (bit % 32) else 0, element)
        }
        // fields the schema does not list are still set by name, without a presence bit
        for (f in cls.declaredFields) {
            if (!java.lang.reflect.Modifier.isStatic(f.modifiers) && f.name.endsWith("_") && f.name !in result) {
                f.isAccessible = true
                result[f.name] = Slot(f, null, 0)
            }
        }
        result
    }

    private fun slot(cls: Class<*>, name: String): Slot {
        val key = if (name.endsWith("_")) name else name + "_"
        return slotsOf(cls)[key] ?: throw IllegalArgumentException("${cls.simpleName} has no field $name")
    }

    /** A new message of [cls] with the given fields (names without the trailing underscore). */
    fun <T : GeneratedMessageLite> build(cls: Class<T>, vararg values: Pair<String, Any?>): T {
        val message = GeneratedMessageLite.getDefaultInstance(cls).newMutableInstance()
        for ((name, value) in values) {
            if (value != null) set(message, name, value)
        }
        message.makeImmutable()
        return cls.cast(message)
    }

    /** A copy of [message] with the given fields replaced. */
    fun <T : GeneratedMessageLite> copy(message: T, vararg values: Pair<String, Any?>): T {
        val copy = message.newMutableInstance()
        MessageSchema.forClass(message.javaClass).copyFields(copy, message)
        for ((name, value) in values) {
            if (value != null) set(copy, name, value)
        }
        copy.makeImmutable()
        @Suppress("UNCHECKED_CAST")
        return copy as T
    }

    /** [into] with the fields set in [from] merged over it (the whole of [from] when [into] is null). */
    fun <T : GeneratedMessageLite> merge(into: T?, from: T): T {
        if (into == null) return from
        val merged = into.newMutableInstance()
        MessageSchema.forClass(into.javaClass).copyFields(merged, into)
        MessageSchema.forClass(into.javaClass).mergeFields(merged, from)
        merged.makeImmutable()
        @Suppress("UNCHECKED_CAST")
        return merged as T
    }

    private fun set(message: Any, name: String, value: Any) {
        val slot = slot(message.javaClass, name)
        val type = slot.field.type
        val converted: Any = when {
            type == Int::class.javaPrimitiveType -> when (value) {
                is Number -> value.toInt()
                is Boolean -> if (value) 1 else 0
                is Enum<*> -> (value.javaClass.getMethod("getNumber").invoke(value) as Number).toInt()
                else -> throw IllegalArgumentException("$name: not an int: $value")
            }
            type == Long::class.javaPrimitiveType -> (value as Number).toLong()
            type == Float::class.javaPrimitiveType -> (value as Number).toFloat()
            type == Double::class.javaPrimitiveType -> (value as Number).toDouble()
            type == ByteString::class.java -> if (value is ByteArray) ByteString.copyFrom(value) else value
            Internal.IntList::class.java.isAssignableFrom(type) ->
                IntArrayList().also { list -> (value as Iterable<*>).forEach { list.addInt((it as Number).toInt()) } }
            Internal.LongList::class.java.isAssignableFrom(type) ->
                LongArrayList().also { list -> (value as Iterable<*>).forEach { list.add((it as Number).toLong()) } }
            List::class.java.isAssignableFrom(type) ->
                ProtobufArrayList<Any?>().also { list ->
                    (value as Iterable<*>).forEach {
                        // the reader parses each element as the class the schema names, so it must be that class
                        require(slot.element == null || it == null || slot.element.isInstance(it)) {
                            "${message.javaClass.simpleName}.$name holds ${slot.element?.simpleName}, not ${it?.javaClass?.simpleName}"
                        }
                        list.add(it)
                    }
                }
            else -> value
        }
        slot.field.set(message, converted)
        if (slot.word != null) {
            slot.word.setInt(message, slot.word.getInt(message) or slot.mask)
        }
    }

    /** The value of a field of a message (name without the trailing underscore). */
    fun get(message: Any, name: String): Any? = slot(message.javaClass, name).field.get(message)

    /** Whether the sender set [name] (a field without a presence bit counts as set). */
    fun has(message: Any, name: String): Boolean =
        slot(message.javaClass, name).let { it.word == null || it.word.getInt(message) and it.mask != 0 }

    fun str(message: Any, name: String): String = get(message, name) as? String ?: ""

    fun int(message: Any, name: String): Int = (get(message, name) as? Number)?.toInt() ?: 0

    fun bool(message: Any, name: String): Boolean = get(message, name) as? Boolean ?: false

    fun list(message: Any, name: String): List<Any?> = (get(message, name) as? List<*>) ?: emptyList<Any?>()

    fun ints(message: Any, name: String): List<Int> = list(message, name).map { (it as Number).toInt() }
}
