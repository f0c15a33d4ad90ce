/*
 * Call action that asks to switch the call's audio to the given route.
 */
package telecom

data class SetAudioRouteAction(val device: AudioRoute) : CallAction
