package blf

/**
 * One BLF request the monitor has sent; a failure is logged under the request's class name.
 */
class BlfSubscription(val request: Any)
