/*
 * Wraps a native line handle and forwards each operation to the BizInterface function of the same
 * name through private static helpers. Every public member first checks that the handle is
 * nonzero. Once freeResources or finalize zeroes the handle, the calls do nothing and return
 * false, null or the default tunnel state. The lock on the instance keeps these calls from
 * overlapping with freeResources.
 */
package com.telvafen.vce

class Line {
	var configuration: LineCfg? = null
		@Synchronized
		set(cfg) {
			// With no handle the new value is dropped, so the getter keeps returning the previous
			// configuration.
			if (_handle == 0L) return
			setConfigurationJNI(_handle, cfg)
			// The field is stored only after the native call, so it holds the last value actually
			// passed down.
			field = cfg
		}
	private var _handle: Long = 0

	internal constructor(handle: Long) {
		_handle = handle
	}

	@Synchronized
	fun divertForeignCall(replaces: String, destination: String): Boolean {
		return if (_handle != 0L) divertForeignCallJNI(_handle, replaces, destination) else false
	}

	@Synchronized
	fun dropForeignCall(replaces: String, method: ICall.RejectMethod): Boolean {
		// The reject method crosses to native code as its ordinal; for example, BUSY_EXTENSION is
		// sent as 1.
		return if (_handle != 0L) dropForeignCallJNI(_handle, replaces, method.ordinal) else false
	}

	@Throws(Throwable::class)
	fun finalize() {
		if (_handle != 0L) freeLineSetHandle(_handle)
		_handle = 0
	}

	@Synchronized
	fun freeResources() {
		if (_handle != 0L) freeLineSetHandle(_handle)
		// Zeroing the handle after freeing turns a second call, or a later finalize, into a no-op,
		// so the native handle is not freed twice.
		_handle = 0
	}

	/**
	 * Synchronized, so it cannot run while the handle is being freed; with no handle it returns
	 * the fixed default state.
	 */
	val tunnelState: TunnelState
		@Synchronized
		get() = if (_handle != 0L) getTunnelStateJni(_handle) else defaultTunnelState

	@Synchronized
	fun isConnected(): Boolean {
		return if (_handle != 0L) isConnectedJNI(_handle) else false
	}

	@Synchronized
	fun makeCall(destination: String, cl: ICallListener): Call? {
		// Returns null both when the handle is zero and when the native call yields no call.
		return if (_handle != 0L) makeCallJNI(_handle, destination, cl) else null
	}

	@Synchronized
	fun makePickupCall(destination: String, replaces: String, cl: ICallListener): Call? {
		return if (_handle != 0L) makePickupCallJNI(_handle, destination, replaces, cl) else null
	}

	/**
	 * Synchronized, like most methods here, so it cannot overlap with freeResources.
	 */
	@Synchronized
	fun register() {
		if (_handle != 0L) registerJni(_handle)
	}

	@Synchronized
	fun unregister() {
		if (_handle != 0L) unregisterJni(_handle)
	}

	companion object {
		private val defaultTunnelState =
			TunnelState(false, true, MediaMode(true, true))

		/**
		 * Each helper below passes its arguments unchanged to BizInterface and returns its result
		 * as is.
		 */
		@JvmStatic
        private fun makeCallJNI(line_ptr: Long, uri: String, listener: ICallListener?): Call? = BizInterface.makeCallJNI(line_ptr, uri, listener)
        @JvmStatic
        private fun makePickupCallJNI(
			line_ptr: Long, uri: String, replacesCallId: String,
			listener: ICallListener?
		): Call? = BizInterface.makePickupCallJNI(line_ptr, uri, replacesCallId, listener)

        @JvmStatic
        private fun freeLineSetHandle(line_set_ptr: Long) = BizInterface.freeLineSetHandle(line_set_ptr)
        @JvmStatic
		private fun isConnectedJNI(line_set_ptr: Long): Boolean = BizInterface.isConnectedJNI(line_set_ptr)
        @JvmStatic
		private fun registerJni(line_set_ptr: Long) = BizInterface.registerJni(line_set_ptr)
        @JvmStatic
		private fun unregisterJni(line_set_ptr: Long) = BizInterface.unregisterJni(line_set_ptr)
        @JvmStatic
		private fun getTunnelStateJni(line_set_ptr: Long): TunnelState = BizInterface.getTunnelStateJni(line_set_ptr)
        @JvmStatic
		private fun setConfigurationJNI(line_set_ptr: Long, configuration: LineCfg?) = BizInterface.setConfigurationJNI(line_set_ptr, configuration)
		@JvmStatic
		private fun dropForeignCallJNI(
			line_ptr: Long,
			replacesCallId: String,
			method: Int
		): Boolean = BizInterface.dropForeignCallJNI(line_ptr, replacesCallId, method)

		@JvmStatic
		private fun divertForeignCallJNI(
			line_ptr: Long,
			replacesCallId: String,
			uri: String
		): Boolean = BizInterface.divertForeignCallJNI(line_ptr, replacesCallId, uri)
	}
}
