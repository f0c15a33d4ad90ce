package discovery

import platform.ServerAddress

/**
 * One way to reach the server found for a profile address: its [root] (probed with a GET), the
 * profile's [address] it came from, and the [handler] URL the app's requests go to.
 */
data class AddressCandidate(@JvmField val root: ServerAddress, @JvmField val address: Any, @JvmField val handler: ServerAddress)
