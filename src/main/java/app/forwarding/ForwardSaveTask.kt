/*
 * Builds one of two deferred jobs, chosen by the private index that each public constructor fixes,
 * and returns the job's reactive result from get(). The save job turns a ForwardDestinationState
 * into a ForwardDestination protobuf. It places that destination in the away or available part of
 * a ForwardingProfile, as picked by the destination type. It then sends the profile in a
 * RequestUpdateFwdProfile through the service's controller and returns a Completable. The photo
 * job fetches a profile photo for a relative URL at a given size and yields an Optional. The
 * untyped fields target, owner and type hold different objects for each index, so get() casts them
 * back.
 */
package app.forwarding

import io.reactivex.rxjava3.core.Single
import com.telvafen.myphone.proto.AvailableFPType
import com.telvafen.myphone.proto.AwayFPType
import com.telvafen.myphone.proto.ForwardDestination
import com.telvafen.myphone.proto.ForwardDestinationType as ProtoDestinationType
import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.myphone.proto.ForwardingProfiles
import com.telvafen.myphone.proto.RequestUpdateFwdProfile
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType
import app.blocklist.NumberType as ContactType
import handlers.PhotoResultHandler
import java.io.Serializable
import java.util.Optional
import app.desktop.LogLevel
import media.ForwardSaveTaskOwner
import app.bitmap.ProfilePhotoService
import io.reactivex.rxjava3.functions.Supplier

// Index 0 saves a forwarding destination, index 1 fetches a profile photo.
class ForwardSaveTask private constructor(
    val index: Int,
    val size: Int,
    val target: Any?,
    val owner: Any?,
    val type: Serializable?
) : Supplier<Any> {

  /**
   * Save job: size carries the forwarding profile id, which get() writes with
   * ForwardingProfile.setId.
   */
  constructor(size: Int, service: ForwardDestinationService, state: ForwardDestinationState,
      type: ForwardDestinationType) : this(0, size, service, state, type)

  /**
   * Photo job: target holds the URL, owner holds the photo service and type holds the callback.
   * size is passed on to fetchPhoto.
   */
  constructor(relativeUrl: String, photoService: ProfilePhotoService, size: Int,
      callback: ForwardSaveTaskOwner) : this(1, size, relativeUrl, photoService, callback)

  /**
   * Each call builds a new request and calls send again. The casts throw ClassCastException if a
   * field holds another type.
   */
  override fun get(): Any {
    when (index) {
      0 -> {
        val forwardDestinationService = target as ForwardDestinationService
        val destinationState = owner as ForwardDestinationState
        val forwardDestinationType = type as ForwardDestinationType
        val profileBuilder = ForwardingProfile.newBuilder()
        // Every static setter on a builder's instance comes after copyOnWrite, as in the
        // protobuf-lite builder pattern. Keep that pairing when adding fields.
        profileBuilder.copyOnWrite()
        ForwardingProfile.markUpdated(profileBuilder.instance as ForwardingProfile)
        profileBuilder.copyOnWrite()
        ForwardingProfile.setId(profileBuilder.instance as ForwardingProfile, size)
        val myPhoneController = forwardDestinationService.controller
        // extensionInfo supplies the user's own number for the voicemail cases and the mobile
        // number for mode 3.
        val extensionInfo = myPhoneController.getState().extensionInfo
        val builder = ForwardDestination.newBuilder()
        val extensionItem = destinationState.extension
        val extensionItem2 = destinationState.systemExtension
        // builds the destination for the selected forwarding mode
        // The cases are FwdMode ordinals: 0 default (same as all calls), 1 my voicemail, 2 extension,
        // 3 my mobile, 4 external number, 5 system extension, 6 send busy.
        val forwardDestination: ForwardDestination? = when (destinationState.mode.ordinal) {
          2 -> {
            // A null extension in this mode throws, and the message carries the whole state.
            if (extensionItem == null) {
              throw Exception("malformed state - $destinationState")
            }
            // Example: an Extension item with voiceMail true gives FD_VoiceMail with that item's
            // number. Other contact types, or voicemail off, give FD_Internal.
            if (extensionItem.type == ContactType.Extension && destinationState.voiceMail) {
              builder.setType(ProtoDestinationType.FD_VoiceMail)
            } else {
              builder.setType(ProtoDestinationType.FD_Internal)
            }
            builder.setNumber(extensionItem.number)
            builder.build() as ForwardDestination
          }
          1 -> {
            // Own voicemail uses the user's extension number, not any item from the state.
            builder.setType(ProtoDestinationType.FD_VoiceMail)
            builder.setNumber(extensionInfo.number)
            builder.build() as ForwardDestination
          }
          5 -> {
            if (extensionItem2 == null) {
              throw Exception("malformed state - $destinationState")
            }
            // Unlike mode 2, voicemail applies here only to RingGroup and Queue items. A system
            // extension of any other type gets FD_Internal even with voicemail on.
            if (destinationState.voiceMail && (extensionItem2.type == ContactType.RingGroup
                    || extensionItem2.type == ContactType.Queue)) {
              builder.setType(ProtoDestinationType.FD_VoiceMail)
            } else {
              builder.setType(ProtoDestinationType.FD_Internal)
            }
            builder.setNumber(extensionItem2.number)
            builder.build() as ForwardDestination
          }
          3 -> {
            // Rebound wins over deflect if both are set. ForwardOptionListener unchecks the other
            // switch to keep them apart.
            if (destinationState.rebound) {
              builder.setType(ProtoDestinationType.FD_Rebound)
            } else if (destinationState.deflect) {
              builder.setType(ProtoDestinationType.FD_Deflect)
            } else {
              builder.setType(ProtoDestinationType.FD_External)
            }
            val mobileNumber = extensionInfo.mobileNumber
            // The stored mobile number is trimmed, but unlike mode 4 an empty number is not
            // checked and is sent as is.
            builder.setNumber(mobileNumber.trim())
            builder.build() as ForwardDestination
          }
          4 -> {
            val externalNumber = destinationState.externalNumber
            // Null and empty both count as unset. A number made only of spaces passes this check
            // and is sent untrimmed.
            if (externalNumber != null && externalNumber.length != 0) {
              if (destinationState.rebound) {
                builder.setType(ProtoDestinationType.FD_Rebound)
              } else if (destinationState.deflect) {
                builder.setType(ProtoDestinationType.FD_Deflect)
              } else {
                builder.setType(ProtoDestinationType.FD_External)
              }
              builder.setNumber(destinationState.externalNumber)
              builder.build() as ForwardDestination
            } else {
              // no external number set, fall back to voicemail
              builder.setType(ProtoDestinationType.FD_VoiceMail)
              builder.setNumber(extensionInfo.number)
              builder.build() as ForwardDestination
            }
          }
          6 -> {
            // Send busy sets only the type and no number.
            builder.setType(ProtoDestinationType.FD_Disconnect)
            builder.build() as ForwardDestination
          }
          0 -> {
            // Default yields null. The available-internal branches below turn null into the
            // all-calls flags.
            null
          }
          else -> {
            // Any other ordinal sends a destination with neither type nor number set.
            builder.build() as ForwardDestination
          }
        }

        // The destination type decides where the destination goes. The away types go to
        // AwayFPType's external or internal rule, and all other types go to AvailableFPType.
        when (forwardDestinationType) {
          ForwardDestinationType.AwayExternal, ForwardDestinationType.AwayInternal -> {
            val awayBuilder = AwayFPType.newBuilder()
            when (forwardDestinationType) {
              ForwardDestinationType.AwayExternal -> {
                awayBuilder.copyOnWrite()
                AwayFPType.setExternalRule(awayBuilder.instance as AwayFPType, forwardDestination)
              }
              ForwardDestinationType.AwayInternal -> {
                awayBuilder.copyOnWrite()
                AwayFPType.setInternalRule(awayBuilder.instance as AwayFPType, forwardDestination)
              }
              else -> {
              }
            }
            profileBuilder.copyOnWrite()
            ForwardingProfile.setAway(profileBuilder.instance as ForwardingProfile, awayBuilder.build() as AwayFPType)
          }
          else -> {
            val availableBuilder = AvailableFPType.newBuilder()
            when (forwardDestinationType) {
              // Busy and not-registered share one destination. Both internal slots get the same
              // value, and both all-calls flags follow whether it is null. Example: mode 0 gives
              // null, so no slot is set and both flags are true.
              ForwardDestinationType.AvailableBusyOrUnregisteredInternal -> {
                if (forwardDestination != null) {
                  availableBuilder.copyOnWrite()
                  AvailableFPType.setBusyInternal(availableBuilder.instance as AvailableFPType, forwardDestination)
                  availableBuilder.copyOnWrite()
                  AvailableFPType.setNotRegisteredInternal(availableBuilder.instance as AvailableFPType,
                      forwardDestination)
                }
                // the flags are set when there is no destination
                availableBuilder.copyOnWrite()
                AvailableFPType.setBusyAllCalls(availableBuilder.instance as AvailableFPType, forwardDestination == null)
                availableBuilder.copyOnWrite()
                AvailableFPType.setNotRegisteredAllCalls(availableBuilder.instance as AvailableFPType,
                    forwardDestination == null)
              }
              // No-answer works the same way, with one slot and one flag.
              ForwardDestinationType.AvailableNoAnswerInternal -> {
                if (forwardDestination != null) {
                  availableBuilder.copyOnWrite()
                  AvailableFPType.setNoAnswerInternal(availableBuilder.instance as AvailableFPType, forwardDestination)
                }
                availableBuilder.copyOnWrite()
                AvailableFPType.setNoAnswerAllCalls(availableBuilder.instance as AvailableFPType, forwardDestination == null)
              }
              // The external types set no all-calls flag, only the destination slots.
              ForwardDestinationType.AvailableBusyOrUnregisteredExternal -> {
                availableBuilder.copyOnWrite()
                AvailableFPType.setBusyExternal(availableBuilder.instance as AvailableFPType, forwardDestination)
                availableBuilder.copyOnWrite()
                AvailableFPType.setNotRegisteredExternal(availableBuilder.instance as AvailableFPType,
                    forwardDestination)
              }
              ForwardDestinationType.AvailableNoAnswerExternal -> {
                availableBuilder.copyOnWrite()
                AvailableFPType.setNoAnswerExternal(availableBuilder.instance as AvailableFPType, forwardDestination)
              }
              else -> {
              }
            }
            // Only one of setAway and setAvailable runs in a call, so the profile carries a single
            // part.
            profileBuilder.copyOnWrite()
            ForwardingProfile.setAvailable(profileBuilder.instance as ForwardingProfile,
                availableBuilder.build() as AvailableFPType)
          }
        }
        // The profiles list carries this one profile, marked as updated.
        val profilesBuilder = ForwardingProfiles.newBuilder()
        profilesBuilder.copyOnWrite()
        ForwardingProfiles.addItems(profilesBuilder.instance as ForwardingProfiles,
            profileBuilder.build() as ForwardingProfile)
        profilesBuilder.copyOnWrite()
        ForwardingProfiles.markUpdated(profilesBuilder.instance as ForwardingProfiles)
        val requestBuilder = RequestUpdateFwdProfile.newBuilder()
        requestBuilder.copyOnWrite()
        RequestUpdateFwdProfile.setProfiles(requestBuilder.instance as RequestUpdateFwdProfile,
            profilesBuilder.build() as ForwardingProfiles)
        // The controller's response is reduced to completion, and any payload it carries is
        // discarded.
        val response = myPhoneController.send(requestBuilder.build() as RequestUpdateFwdProfile)
        return response.ignoreElement()
      }
      else -> {
        val relativeUrl = target as String
        val photoService = owner as ProfilePhotoService
        val callback = type as ForwardSaveTaskOwner
        // An empty URL returns an empty Optional at once, without a fetch or a log entry.
        return if (relativeUrl.length == 0) {
          Single.just(Optional.empty<Any>())
        } else {
          val tag = ProfilePhotoService.TAG
          val level = LogLevel.Verbose
          val log = photoService.log
          // The message string is built and written only when the logger's level is at or below
          // Verbose.
          if (log.logLevel <= level) {
            log.output.write(level, tag, "fetchRemotely $relativeUrl, size = $size")
          }
          val photo = photoService.fetchPhoto(relativeUrl, 10, size, false)
          // PhotoResultHandler with index 1 and the callback handles a fetched photo. Any failure
          // in the fetch or in the handler becomes an empty Optional, so this Single never signals
          // an error.
          photo.flatMap(PhotoResultHandler(photoService, 1, callback)).onErrorReturnItem(Optional.empty<Any>())
        }
      }
    }
  }
}
