package core

/** The main screen view model's log tag. */
const val MAIN_SCREEN_TAG = "Softclient." + "MainScreenVm"
