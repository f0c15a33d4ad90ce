package com.telvafen.syronor


import app.reactive.completable.ChainedCompletable
import app.chats.data.LambdaDispatch
import com.google.android.material.internal.MultiFunction
import core.BaseActivity
import app.desktop.LogLevel
import app.desktop.ShortcutsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.settings.SharedPrefsStore as SettingsService
import app.shared.V4_2

// The Hilt-style entry-point base (@AndroidEntryPoint): the message dialog it shows builds its
// component from this activity's.
@AndroidEntryPoint
class SilentActivity : base.BaseContainerActivity(0) {
    @Inject internal lateinit var profileStore : ShortcutsManager
    @Inject internal lateinit var settingsService : SettingsService

    override fun inject() {
        super.inject()
        val appComponent = appComponent()
        profileStore = appComponent.createShortcutsManager()
        settingsService = appComponent.sharedPrefsStoreProvider.get() as SettingsService
    }

    override fun onStart() {
        super.onStart()

        val log = logger
        if (log.level <= LogLevel.Info) {
            log.sink.log(LogLevel.Info, logTag, "onStart")
        }
        // Reacts to the "silent_mode" setting, which is false when never set; started in onStart
        // so it follows the visible lifecycle.
        V4_2.e(
            ChainedCompletable(
                settingsService.observeBoolean("silent_mode", false).firstOrError(),
                6,
                MultiFunction(12, this)),
            LambdaDispatch(14, this),
            O7.b_2.i)
    }

    override fun onStop() {
        super.onStop()

        val log = logger
        if (log.level <= LogLevel.Info) {
            log.sink.log(LogLevel.Info, logTag, "onStop")
        }
    }

    /** The logger under the name the shared error consumers read it by. */
    @get:JvmName("sharedLog") // the base class has a getLog() of its own
    val log get() = logger
}
