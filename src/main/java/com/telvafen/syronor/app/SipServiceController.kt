/*
 * Builds a single notification state from telephony and settings streams and hands it to a
 * handler. At construction the controller combines the latest registration, call state, network,
 * ringtone and settings values through StatusCombiner. It maps each combined value to an item and
 * passes every changed item to NotificationItemHandler, with errors going to ErrorLogger. The
 * nested NotificationItem and RegistrationInfo types are Parcelable, so their writers and creators
 * must keep the same field order.
 */
package com.telvafen.syronor.app

import a4.StatusCombiner
import app.settings.SharedPrefsStore as SettingsService
import io.reactivex.rxjava3.disposables.Disposable
import ba.CallStateMapper
import ba.LogTags
import ba.NotificationMapper
import com.telvafen.syronor.notification.CallNotificationData
import com.telvafen.telephony.PhoneState
import da.SettingsFlows
import db.Logger
import io.reactivex.rxjava3.internal.functions.Functions
import android.os.Parcel
import android.os.Parcelable
import io.reactivex.rxjava3.core.Observable
import lb.Telephony
import r9.ErrorLogger
import ta.Notifications
import u9.NotificationItemHandler

class SipServiceController(
	@JvmField val telephony: Telephony,
	@JvmField val notifications: Notifications?,
	@JvmField val settingsService: SettingsService
)
{
	/**
	 * Holds the pipeline subscription started in init; disposing it stops all further notification
	 * updates.
	 */
	@JvmField
	val subscription: Disposable

	init {
		// Call-state events are reduced to a state and repeats are dropped, so a repeated event
		// with the same mapped state does not reach combineLatest.
		val callStates = telephony.callStateChanges()
			.map(CallStateMapper.TO_STATE)
			.distinctUntilChanged()
		// combineLatest emits nothing until each of the five sources has emitted once; after that,
		// any source's emission yields a new combined value. Both distinctUntilChanged steps drop
		// values equal to the previous one, so the handler only sees changes.
		subscription = Logger.logObservable(
			Observable.combineLatest(
				telephony.registrationChanges(),
				callStates,
				telephony.networkChanges(),
				telephony.ringtoneChanges(),
				SettingsFlows.observe(settingsService),
				StatusCombiner(this)
			)
				.distinctUntilChanged()
		)
			.map(NotificationMapper.TO_ITEM)
			.distinctUntilChanged()
			.subscribe(NotificationItemHandler(this), ErrorLogger.ON_ERROR, Functions.EMPTY_ACTION)
	}

	companion object {
		@JvmField
		val TAG = LogTags.logTag(SipServiceController::class.java.simpleName)

		// Maps the state's ordinal to a status code
		@JvmStatic
		fun SipServiceController.toStatusCode(data: PhoneState.Status) = when (data.ordinal) {
			0 -> 0
			1 -> 1
			// Ordinals 3 and 5 share code 2 while 4 maps to 3; ordinal 2 or any ordinal above 5
			// falls to 4.
			3, 5 -> 2
			4 -> 3
			else -> 4
		}
	}

	/**
	 * As a data class its generated equals decides what the distinctUntilChanged after the mapping
	 * step treats as unchanged.
	 */
	data class NotificationItem(
		val registrationInfo: RegistrationInfo,
		val notificationId: Int,
		val notification: CallNotificationData?,
		val attention: Boolean,
		val muted: Boolean,
		val silentMode: Boolean,
		/** A call is active, being answered or dialing: the service then needs the microphone. */
		val isTalking: Boolean = false,
		/** The call's foreground is managed by the platform (shared-line telecom), so no microphone type. */
		val managedForeground: Boolean = false,
		/** Only the ongoing-call style is shown, never the ringing one. */
		val callStyleOnly: Boolean = false
	) : Parcelable {
		/** The ringtone of the top call is muted (the notification then rings silently). */
		val mutedRingtone: Boolean get() = muted

		override fun describeContents() = 0

		/**
		 * Writes the registration pair first, then the id, then a 1/0 presence flag before the
		 * optional call data, then six booleans as 1/0 ints. createFromParcel must read in exactly
		 * this order, so a new field goes at the same position in both.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			registrationInfo.writeToParcel(out, flags)
			out.apply {
				writeInt(notificationId)
				notification?.let {
					writeInt(1)
					it.writeToParcel(out, flags)
				}
				?: writeInt(0)
				writeInt(if (attention) 1 else 0)
				writeInt(if (muted) 1 else 0)
				writeInt(if (silentMode) 1 else 0)
				writeInt(if (isTalking) 1 else 0)
				writeInt(if (managedForeground) 1 else 0)
				writeInt(if (callStyleOnly) 1 else 0)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<NotificationItem> = NotificationItemCreator()

			private class NotificationItemCreator: Parcelable.Creator<NotificationItem> {
				// Kotlin evaluates arguments left to right, so argument order is read order; call
				// data is read only when its flag is non-zero, keeping later reads aligned when it
				// was null.
				override fun createFromParcel(parcel: Parcel) =
					NotificationItem(
						RegistrationInfo.CREATOR.createFromParcel(parcel),
						parcel.readInt(),
						parcel.readInt().takeIf { it != 0 }?.let { CallNotificationData.CREATOR.createFromParcel(parcel) },
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						parcel.readInt() != 0
					)

				override fun newArray(size: Int) = arrayOfNulls<NotificationItem>(size)
			}
		}
	}

	/**
	 * Parcelled as two 1/0 ints, enabled before registered, read back in the same order.
	 */
	data class RegistrationInfo(val enabled: Boolean, val registered: Boolean) : Parcelable {
		override fun describeContents() = 0

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeInt(if (enabled) 1 else 0)
			out.writeInt(if (registered) 1 else 0)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<RegistrationInfo> = RegistrationInfoCreator()

			private class RegistrationInfoCreator: Parcelable.Creator<RegistrationInfo> {
				override fun createFromParcel(parcel: Parcel) = RegistrationInfo(
					parcel.readInt() != 0,
					parcel.readInt() != 0
				)

				override fun newArray(size: Int) = arrayOfNulls<RegistrationInfo>(size)
			}
		}
	}

	class CallNotificationInfo(
		val keepAlive: Boolean,
		val attention: Boolean,
		val callData: CallNotificationData?,
		val registrationInfo: RegistrationInfo,
		val mutedRingtone: Boolean,
		val silentMode: Boolean,
	){
		/**
		 * Compares the same fields that hashCode uses, giving value equality although this is not
		 * a data class.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is CallNotificationInfo) return false

			if (keepAlive != other.keepAlive) return false
			if (attention != other.attention) return false
			if (callData != other.callData) return false
			if (registrationInfo != other.registrationInfo) return false
			if (mutedRingtone != other.mutedRingtone) return false
			if (silentMode != other.silentMode) return false

			return true
		}

		/**
		 * Folds fields with the 31 multiplier in equals order; booleans count as 1 or 0 and a null
		 * callData as 0.
		 */
		override fun hashCode(): Int {
			var result = if (keepAlive) 1 else 0
			result = 31 * result + (if (attention) 1 else 0)
			result = 31 * result + (callData?.hashCode() ?: 0)
			result = 31 * result + registrationInfo.hashCode()
			result = 31 * result + (if (mutedRingtone) 1 else 0)
			result = 31 * result + (if (silentMode) 1 else 0)
			return result
		}

		override fun toString() =
			"CallNotificationInfo(keepAlive=$keepAlive, attention=$attention, callData=$callData, registrationInfo=$registrationInfo, mutedRingtone=$mutedRingtone, silentMode=$silentMode)"
	}
}
