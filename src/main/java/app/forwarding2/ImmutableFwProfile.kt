/*
 * Read-only snapshot of an available-type profile. It holds separate no-answer and busy forwarding
 * targets for external and internal callers, along with voicemail flags, a push flag and a sort
 * order.
 */
package app.forwarding2

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState

/**
 * Implements FwProfile through id, name and type. All constructor properties are vals, but
 * noAnswerTimeout is a var outside the constructor that starts at 0 and is not set by
 * EditableFwProfile.toImmutable.
 */
class ImmutableFwProfile(override val id: Int,
                                  override val name: String,
                                  override val type: AvailabilityStatus,
                                  val customName: String,
                                  val statusMessage: String,
                                  val sortOrder: Int,
                                  val noAnswerForwardTo: ForwardDestinationState,
                                  val noAnswerForwardInternalsTo: ForwardDestinationState,
                                  val busyForwardTo: ForwardDestinationState,
                                  val busyForwardInternalsTo: ForwardDestinationState,
                                  val noAnswerVMail: Boolean,
                                  val busyVMail: Boolean,
                                  val acceptPush: Boolean,
                                  val externalsVMail: Boolean) : FwProfile {
    /** Seconds before an unanswered call is forwarded (the no-answer rule's timeout). */
    var noAnswerTimeout: Int = 0
}
