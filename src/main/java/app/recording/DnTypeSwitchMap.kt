package app.recording

import com.telvafen.myphone.proto.DnType

/**
 * Table for the `when` over a recording participant's DN type, indexed by the type's ordinal:
 * 2 looks the participant up by caller ID (an outside party or one of unknown type, whose number
 * is the caller ID), 0 (the rest) by the participant's DN.
 */
object DnTypeSwitchMap {
    @JvmField
    val SwitchMap: IntArray = IntArray(DnType.values().size).also { map ->
        map[DnType.ExternalLine.ordinal] = 2
        map[DnType.None.ordinal] = 2
    }
}
