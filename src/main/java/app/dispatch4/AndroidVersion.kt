package app.dispatch4

/**
 * The Android releases the feature rules and migrations name, each with its API level
 * (Build.VERSION.SDK_INT). [level] and [value] are the same number as [apiLevel].
 */
enum class AndroidVersion(val apiLevel: Int) {
    A8_1(27),
    A9(28),
    A10(29),
    A11(30),
    A12(31),
    A13(33),
    A14(34),
    A15(35),
    A16(36);

    val level: Int
        get() = apiLevel

    val value: Int
        get() = apiLevel
}
