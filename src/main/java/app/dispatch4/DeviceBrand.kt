package app.dispatch4

/**
 * Device makers that the feature rules and workarounds single out. An entry's name matches
 * Build.BRAND when both are compared without case.
 */
enum class DeviceBrand {
    Blackview,
    Cubot,
    Cyrus,
    Google,
    Huawei,
    Meiigoo,
    Motorola,
    Nokia,
    Oneplus,
    Oppo,
    Samsung,
    Ulefone,
    Umidigi,
    Xiaomi,
}
