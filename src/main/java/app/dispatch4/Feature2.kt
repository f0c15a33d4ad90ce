package app.dispatch4

import features.FeatureRuleSet

/**
 * The platform and device features FeatureRegistry decides on. DispatchFunction (kind 1) picks
 * each entry's rule set by ordinal; the order below follows the API level of each arm there
 * (the original order is not known: it is inferred from what each feature needs).
 */
enum class Feature2 {
    TelecomApi,
    GetProcessName,
    DoNotAllowInBatterySettings,
    CheckStandbyBuckets,
    BatteryRestrictionsForbidBackground,
    StartForegroundServiceWithType,
    ProcessExitReasonCheck,
    TelecomFeatureCheck,
    TelecomReadNumbersPermission,
    ProcessStartReasonCheck,
    BackgroundRestrictionCheck,
    TComReportsAboutBluetoothDevice,
    EmergencyNumberCheck,
    RingtoneLoop,
    ContentResolverDetailedChange,
    TwoScreensInBatterySettings,
    SilenceTComCall,
    BtDeviceInfoReadRestriction,
    SoCInfo,
    BackgroundAudioFocusForbidden,
    FgsTypeBackgroundLimitations,
    KeyboardInsets,
    NoWriteExternalStoragePermission,
    AppInfoShortcut,
    PostNotificationPermission,
    LinkifyWithCustomSpan,
    TComRejectReason,
    FullscreenNotificationPermission,
    TelecomEndpoints,
    TComLogCalls,
    TelecomTransactionalCapabilityNotNeeded,
    ForcedEdgeToEdge,
    BootCompletedServiceRestrictions,
    // Vibrator.vibrate with VibrationAttributes (API 33). Its arm here is ordinal 33 (Android 15
    // and up); DispatchFunction's arm 39 (Android 13) would fit it exactly, but the six features
    // between are not known, so older devices keep the AudioAttributes form.
    VibrationAttributes;

    /** This entry's rules, built once on first use. */
    val rules: Lazy<FeatureRuleSet> = lazy { DispatchFunction(1, this).invoke() as FeatureRuleSet }
}
