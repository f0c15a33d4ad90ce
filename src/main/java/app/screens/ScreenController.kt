package app.screens

import android.app.Activity

/** Ties a settings stream to the activity on screen, which is reopened when a setting needs it. */
class ScreenController(val screen: Activity)
