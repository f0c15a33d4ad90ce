/*
 * Builds a CallsStat snapshot from ten separately observed values: the call list, the phase,
 * ringer settings and device flags. It counts calls by their override state and adds one GSM
 * ringing or GSM in-call count when tcom is not used. It also derives the vibration, ringing and
 * audio-focus permissions, and records the highest ringingBehavior among ringing calls.
 */
package app.call2

import app.dispatch4.Feature2

import app.ringtone.RingerMode

class CallStateBuilder(private val receiver: CallManager) {
    fun computeState(
        callsValue: Any,
        tcomUsedValue: Any,
        phaseValue: Any,
        proximityAllowedValue: Any,
        ringerStateValue: Any,
        ringerModeValue: Any,
        gsmActiveValue: Any,
        vibrationAllowedValue: Any,
        onHoldValue: Any,
        ringingAllowedValue: Any
    ): CallsStat {
        // Each argument is cast to its expected type, so passing them in the wrong order throws
        // ClassCastException.
        val calls = callsValue as List<SessionSource>
        val tcomUsed = tcomUsedValue as Boolean
        val phase = phaseValue as CallPhase
        val proximityAllowed = proximityAllowedValue as Boolean
        val ringerState = ringerStateValue as RingerState
        val ringerMode = ringerModeValue as RingerMode
        val gsmActive = gsmActiveValue as Boolean
        val vibrationAllowed = vibrationAllowedValue as Boolean
        val onHold = onHoldValue as Boolean
        val ringingAllowed = ringingAllowedValue as Boolean
        val manager = receiver
        val stats = CallsStat()
        stats.ringing = 0
        stats.dialing = 0
        stats.inCall = 0
        stats.onHold = 0
        stats.gsmRinging = 0
        stats.gsmIncall = 0
        stats.proximityAllowed = false
        stats.tcomUsed = false
        stats.vibrationAllowed = false
        stats.ringingAllowed = false
        stats.ringerMode = RingerMode.System
        stats.maxRingingBehavior = MaxRingingBehavior.None
        stats.audioFocusAllowed = false
        val connectionsIt = calls.iterator()
        while (connectionsIt.hasNext()) {
            val call = connectionsIt.next() as CallConnection
            // Ordinal 0 counts as ringing, 1 as dialing, 2, 3 and 5 as in call, and 4 as on hold;
            // any other ordinal is not counted. For example, ordinals [0, 2, 4, 5] give ringing 1,
            // inCall 2 and onHold 1.
            val ordinal = call.overrideState.ordinal
            if (ordinal == 0) {
                stats.ringing = stats.ringing + 1
                continue
            }
            if (ordinal == 1) {
                stats.dialing = stats.dialing + 1
                continue
            }
            if (ordinal != 2 && ordinal != 3) {
                if (ordinal == 4) {
                    stats.onHold = stats.onHold + 1
                    continue
                }
                if (ordinal != 5) continue
            }
            stats.inCall = stats.inCall + 1
        }
        // Phase ordinal 2 adds a GSM ringing and ordinal 3 a GSM in-call. Any other phase, or
        // tcomUsed being true, leaves both at zero, so each count is at most 1.
        if (!tcomUsed) {
            val ordinal2 = phase.ordinal
            if (ordinal2 == 2) {
                stats.gsmRinging = stats.gsmRinging + 1
            } else if (ordinal2 == 3) {
                stats.gsmIncall = stats.gsmIncall + 1
            }
        }
        stats.proximityAllowed = proximityAllowed
        stats.tcomUsed = tcomUsed
        // Vibration needs both input flags and a ringer that can vibrate, and it is blocked by an
        // active GSM call or by hold. For example, canVibrate true with onHold true gives false.
        stats.vibrationAllowed = ringingAllowed && vibrationAllowed && ringerState.canVibrate && !gsmActive && !onHold
        // Unlike vibration, this ignores the ringingAllowed argument and depends only on the
        // ringer state, GSM activity and hold.
        stats.ringingAllowed = ringerState.canRing && !gsmActive && !onHold
        stats.ringerMode = ringerMode
        val ringingList = java.util.ArrayList<SessionSource>()
        val ringingFilterIt = calls.iterator()
        while (ringingFilterIt.hasNext()) {
            val candidate = ringingFilterIt.next()
            // Only calls whose override state equals RINGING are considered for the maximum
            // ringing behavior below.
            if ((candidate as CallConnection).overrideState == CallState2.RINGING) {
                ringingList.add(candidate as SessionSource)
            }
        }
        var maxRingingBehavior: MaxRingingBehavior? = null
        val ringingMaxBehaviorsIt = ringingList.iterator()
        // Keeps the greatest ringingBehavior by compareTo. With no ringing calls the value stays
        // null and becomes None below.
        if (ringingMaxBehaviorsIt.hasNext()) {
            var currentMax = (ringingMaxBehaviorsIt.next() as CallConnection).ringingBehavior
            while (ringingMaxBehaviorsIt.hasNext()) {
                val nextState = (ringingMaxBehaviorsIt.next() as CallConnection).ringingBehavior
                if (currentMax.compareTo(nextState) < 0) {
                    currentMax = nextState
                }
            }
            maxRingingBehavior = currentMax
        }
        stats.maxRingingBehavior = maxRingingBehavior ?: MaxRingingBehavior.None
        // When BackgroundAudioFocusForbidden is off, audio focus is always allowed. When it is on,
        // audio focus follows the raw vibrationAllowed argument, not the combined
        // stats.vibrationAllowed.
        stats.audioFocusAllowed = if (!manager.featureRegistry.isEnabled(Feature2.BackgroundAudioFocusForbidden)) true else vibrationAllowed
        return stats
    }

    /** The form the combined stream's function (MultiFunction case 17) calls, with the ten values in order. */
    fun build(a0: Any, a1: Any, a2: Any, a3: Any, a4: Any, a5: Any, a6: Any, a7: Any, a8: Any, a9: Any): CallsStat =
        computeState(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9)
}
