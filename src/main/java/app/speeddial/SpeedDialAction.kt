package app.speeddial

/**
 * What the speed dial number chooser reports: [Choose] once it is ready for a choice and again
 * after each published change.
 */
enum class SpeedDialAction {
    Choose,
}
