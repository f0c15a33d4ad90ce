/*
 * Lists request result codes as a protobuf lite enum. Negative numbers cover conference-PIN and
 * forwarding-profile failures, zero is Success, and positive numbers cover other outcomes.
 * fromValue is the single lookup, and the value map and the verifier delegate to it, so all three
 * agree on the valid set. Only getNumber exposes the stored number.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ErrorCodes implements Internal.EnumLite {
    /**
     * Declaration order differs from numeric order, so ordinal() is not the wire number: Success
     * has ordinal 10 but number 0. Persist getNumber, not ordinal.
     */
    ConferenceWithPinDoesNotExist(-1),
    ConferenceWithPinAlreadyExists(-2),
    ConferencePinAndIdDoesNotMatch(-3),
    ConferenceAccessDenied(-4),
    ConferenceIsCancelled(-5),
    ConferencePinIsReadOnly(-6),
    ConferenceInvalidPin(-7),
    CannotGeneratePin(-8),
    FwdProfileDoesNotExist(-9),
    FwdProfileOverrideExpirationRequired(-10),
    Success(0),
    NoSuchRequest(1),
    ExceptionOccured(2),
    RequestIsNotSupported(3),
    ServerIsBusy(4),
    BridgeNotFound(5),
    CannotCleanOwnExtension(6),
    SetWakeupCallResult(7),
    ExtensionNotFound(8),
    NoPermission(9),
    WebMeetingNoEmail(12),
    WebMeetingNoAccess(13),
    WebMeetingInvalidOrganizer(16),
    WebMeetingInvalidParameters(17),
    WebMeetingInvalidParticipant(18),
    WebMeetingInvalidPin(19),
    WebMeetingAccessDenied(20),
    WebMeetingNotFound(21),
    WebMeetingCannotDeleteQM(22),
    WebMeetingPinIsReadonly(23),
    WebMeetingNumberToCallIsReadonly(24),
    WebMeetingInvalidWmUser(25),
    ExtensionEmailRequired(30),
    QueueNumberRequired(31),
    ChatIsDisabled(32),
    PersonalContactRequired(33),
    RequiredFieldIsEmpty(34),
    ContactNotFound(35),
    ContactIsReadonly(36),
    ActionIsNotAllowed(37),
    FileNotFound(38),
    OwnRecordingsDenied(39),
    InvalidValue(40),
    InvalidMedia(41),
    InvalidOperation(42),
    OperationFailed(43),
    StillProcessing(44),
    BlockedCountryCode(45),
    ProLicenseRequired(46);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ErrorCodes findValueByNumber(int number) {
            return ErrorCodes.fromValue(number);
        }
    };
    /**
     * Wire number fixed per constant; unlike an ordinal, it may be negative.
     */
    private final int value;

    public static final class ErrorCodesVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new ErrorCodesVerifier();

        @Override
        public final boolean isInRange(int number) {
            // Example: isInRange(11) reaches the default branch, gets null and returns false,
            // while isInRange(-3) gets ConferencePinAndIdDoesNotMatch and returns true.
            return fromValue(number) != null;
        }
    }

    private ErrorCodes(int i) {
        this.value = i;
    }

    public static ErrorCodes fromValue(int value) {
        // Exact-match switch: numbers between cases fall to default and return null. This covers
        // 10, 11, 14, 15 and 26 through 29, as well as anything below -10 or above 46.
        switch (value) {
            // Negative codes run from -10 up to -1, the reverse of their declaration order.
            case -10:
                return FwdProfileOverrideExpirationRequired;
            case -9:
                return FwdProfileDoesNotExist;
            case -8:
                return CannotGeneratePin;
            case -7:
                return ConferenceInvalidPin;
            case -6:
                return ConferencePinIsReadOnly;
            case -5:
                return ConferenceIsCancelled;
            case -4:
                return ConferenceAccessDenied;
            case -3:
                return ConferencePinAndIdDoesNotMatch;
            case -2:
                return ConferenceWithPinAlreadyExists;
            case -1:
                return ConferenceWithPinDoesNotExist;
            case 0:
                return Success;
            case 1:
                return NoSuchRequest;
            case 2:
                return ExceptionOccured;
            case 3:
                return RequestIsNotSupported;
            case 4:
                return ServerIsBusy;
            case 5:
                return BridgeNotFound;
            case 6:
                return CannotCleanOwnExtension;
            case 7:
                return SetWakeupCallResult;
            case 8:
                return ExtensionNotFound;
            case 9:
                return NoPermission;
            // 10 and 11 have no case, so the positive run jumps from 9 to 12.
            case 12:
                return WebMeetingNoEmail;
            case 13:
                return WebMeetingNoAccess;
            // 14 and 15 have no case and resolve to null.
            case 16:
                return WebMeetingInvalidOrganizer;
            case 17:
                return WebMeetingInvalidParameters;
            case 18:
                return WebMeetingInvalidParticipant;
            case 19:
                return WebMeetingInvalidPin;
            case 20:
                return WebMeetingAccessDenied;
            case 21:
                return WebMeetingNotFound;
            case 22:
                return WebMeetingCannotDeleteQM;
            case 23:
                return WebMeetingPinIsReadonly;
            case 24:
                return WebMeetingNumberToCallIsReadonly;
            case 25:
                return WebMeetingInvalidWmUser;
            // 26 to 29 have no case; the next assigned code after 25 is 30.
            case 30:
                return ExtensionEmailRequired;
            case 31:
                return QueueNumberRequired;
            case 32:
                return ChatIsDisabled;
            case 33:
                return PersonalContactRequired;
            case 34:
                return RequiredFieldIsEmpty;
            case 35:
                return ContactNotFound;
            case 36:
                return ContactIsReadonly;
            case 37:
                return ActionIsNotAllowed;
            case 38:
                return FileNotFound;
            case 39:
                return OwnRecordingsDenied;
            case 40:
                return InvalidValue;
            case 41:
                return InvalidMedia;
            case 42:
                return InvalidOperation;
            case 43:
                return OperationFailed;
            case 44:
                return StillProcessing;
            case 45:
                return BlockedCountryCode;
            case 46:
                return ProLicenseRequired;
            // The null here becomes false in the verifier and is returned unchanged by the value
            // map as no match.
            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
