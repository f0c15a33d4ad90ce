/*
 * Converts GroupInfo to and from a kotlinx.serialization structure by hand, using five elements at
 * fixed indexes. Encoding writes all five elements in index order. Decoding accepts them in
 * whatever order the decoder reports, marks each one in a bit mask, and builds the GroupInfo only
 * once all five bits are set. The type element goes through the FilterType serializer stored at
 * index 4 of GroupInfo.childSerializers, so that entry must stay non-null.
 */
package app.chats.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GroupInfoSerializer : GeneratedSerializer<GroupInfo> {
    /**
     * The order of these elements fixes the indexes 0 to 4 used by deserialize and serialize.
     * Reordering them without changing both methods would mix up the fields.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.telvafen.myphone.state.GroupInfo") {
            element<String>("bridgeNumber")
            element<String>("bridgeName")
            element<Int>("groupId")
            element<String>("groupName")
            element("type", FilterType.serializer().descriptor)
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): GroupInfo {
        // Every element read between beginStructure and endStructure belongs to the same
        // GroupInfo.
        val composite = decoder.beginStructure(descriptor)
        val serializers = GroupInfo.childSerializers

        var bridgeNumber: String? = null
        var bridgeName: String? = null
        var groupId: Int = 0
        var groupName: String? = null
        var type: FilterType? = null
        // Bit n is set once element n has been read (1, 2, 4, 8 and 0x10), so a complete object
        // gives 0x1f.
        var bitMask: Int = 0
        // This is only a loop flag: it drops to 0 when the decoder reports the end of the
        // structure.
        var index = 1
        while (true) {
            // Gives the next element index, or -1 once no elements remain; any other index throws
            // below.
            val element = composite.decodeElementIndex(descriptor)
            when (element) {
                0 -> {
                    bridgeNumber = composite.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    bridgeName = composite.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    groupId = composite.decodeIntElement(descriptor, 2)
                    bitMask = bitMask or 4
                }
                3 -> {
                    groupName = composite.decodeStringElement(descriptor, 3)
                    bitMask = bitMask or 8
                }
                4 -> {
                    // The type read so far is passed as the old value, which is null the first
                    // time.
                    type = composite.decodeSerializableElement(
                        descriptor,
                        4,
                        serializers[4] as KSerializer<FilterType>,
                        type
                    )
                    bitMask = bitMask or 0x10
                }
                -1 -> index = 0
                else -> throw SerializationException("An unknown field for index $element")
            }
            if (index == 0) {
                composite.endStructure(descriptor)
                // All five fields are required.
                if ((bitMask and 0x1f) != 0x1f) {
                    // For example, if groupName never arrived, the mask is 0x17, not 0x1f, so the
                    // missing field is reported and no object is built.
                    throwMissingFieldException(bitMask, 0x1f, descriptor)
                }
                // The non-null assertions cannot fail here, because the mask check has confirmed
                // that every string and the type were read.
                return GroupInfo(
                    bridgeNumber!!,
                    bridgeName!!,
                    groupId,
                    groupName!!,
                    type!!
                )
            }
        }
    }

    /**
     * This is the non-null counterpart of GroupInfo.childSerializers: it fills the first four
     * entries with built-in serializers, since that array leaves them null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer(),
        GroupInfo.childSerializers[4]!!
    )

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: GroupInfo) {
        // Every element is written unconditionally, so the output always holds all five fields in
        // index order.
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.bridgeNumber)
        composite.encodeStringElement(descriptor, 1, value.bridgeName)
        composite.encodeIntElement(descriptor, 2, value.groupId)
        composite.encodeStringElement(descriptor, 3, value.groupName)
        composite.encodeSerializableElement(
            descriptor,
            4,
            GroupInfo.childSerializers[4] as KSerializer<FilterType>,
            value.type
        )
        composite.endStructure(descriptor)
    }
}
