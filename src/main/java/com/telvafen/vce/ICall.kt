package com.telvafen.vce

import android.view.Surface

interface ICall {
	var selfListener: CallSelfListener?
	val sipDialogIdentifier: SipDialogIdentifier?
	val handle: Long
	fun setListener(listener: ICallListener?)
	val isSecure: Boolean
	val isScheduledAnswer: Boolean
	val isScheduledVoicemail: Boolean
	val isScheduledDrop: Boolean
	val isSoundMuted: Boolean
	val isMicrophoneMuted: Boolean

	val isEnded: Boolean
	val callerName: String?
	val state: CallState?
	fun setNativeWindowHandles(localWindowHandle: Surface?, remoteWindowHandle: Surface?): Boolean

	fun startVideoTransmission()
	fun record(start: Boolean): Boolean
	fun retrieve(): Boolean
	fun hold(): Boolean
	fun transferMute(targetNumber: String?): Boolean
	fun transferAttendant(otherCall: ICall?): Boolean
	/**
	 * The ordinal of RejectMethod is passed to native code, so reordering its entries changes
	 * which rejection is sent.
	 */
	fun drop(method: RejectMethod): Boolean
	fun answer(): Boolean
	fun divert(destinationNumber: String?): Boolean
	fun muteMicrophone(muted: Boolean)
	fun muteSound(muted: Boolean)
	fun sendDTMF(key: Int, durationInMillis: Int): Boolean
	fun selectCaptureDevice(deviceId: String?)
	fun setOrientation(orientation: Orientation?)
	fun FreeResources()
	fun GetStreamStatistics(): Array<StreamStatistics>
	val callInfo: CallInfo?
	enum class RejectMethod {
		TERMINATE,
		BUSY_EXTENSION,
		BUSY_DEVICE
	}

	/**
	 * Entry order defines the integer codes read by fromInt, so new entries must go at the end.
	 */
	enum class RequestType {
		MAKE_CALL,
		HOLD,
		RETRIEVE,
		TRANSFER,
		DROP,
		ANSWER,
		DIVERT,
		START_RECORD,
		STOP_RECORD,
		SEND_SMS,
		SEND_DTMF;

		companion object {
			/**
			 * Returns null for codes outside the range, for example -1 or 11, instead of throwing.
			 */
			fun fromInt(i: Int): RequestType? {
				return if (i >= 0 && i < entries.size) entries[i] else null
			}
		}
	}

	/// <summary>
	/// Quality rating value and stream identifier pair
	/// </summary>
	data class StreamStatistics(
		/// <summary>
		/// Stream identifier
		/// </summary>
		var id: Long = 0,

		/// <summary>
		/// Stream quality rating
		/// </summary>
		var rating: QualityRating = QualityRating()
	)

	/// <summary>
	/// Inbound and outbound stream quality ratings
	/// </summary>
	class QualityRating(
		/// <summary>
		/// Inbound stream quality rating
		/// </summary>
		var incoming: Stream = Stream(),
		/// <summary>
		/// Outbound stream quality rating
		/// </summary>
		var outgoing: Stream = Stream(),
	) {
		/// <summary>
		/// Quality rating value
		/// </summary>
		data class Stream(var value: Double = 1.0, var reliability: Double = 0.0)
	}
}
