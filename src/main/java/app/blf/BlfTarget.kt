package app.blf

import app.forwarding2.AvailabilityStatus

/**
 * What a BLF key points at: an extension, a custom number, a shared parking slot, a forwarding
 * status change or a queue login/logout.
 */
interface BlfTarget

/** The BLF panel's name for an extension key (its number is watched for presence). */
typealias ForwardingProfileData = Extension

/** The BLF panel's name for a custom number key. */
typealias AudioSettings = CustomNumber

/** The action runner's name for a forwarding status change key. */
typealias AwayFwProfileCopy = ForwardingStatusChange

/** The action runner's name for a queue login/logout key. */
typealias AwayFwProfile = QueueLogin

/** The forwarding status a forwarding status change key switches to. */
val ForwardingStatusChange.profileType: AvailabilityStatus
    get() = desiredStatus

/** Whether a queue key logs in (true) or out (false) of all queues. */
val QueueLogin.status: Boolean
    get() = desiredStatus
