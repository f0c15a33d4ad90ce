/*
 * A BLF target pairing a name with a desired availability status.
 */
package app.blf

import app.forwarding2.AvailabilityStatus

data class ForwardingStatusChange(val name: String, val desiredStatus: AvailabilityStatus) : BlfTarget
