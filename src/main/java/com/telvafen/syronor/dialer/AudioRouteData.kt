/*
 * Holds whether another audio route may be picked, and the route now in use.
 */
package com.telvafen.syronor.dialer

import telecom.AudioRoute

data class AudioRouteData(val canChoose: Boolean, val currentDevice: AudioRoute)
