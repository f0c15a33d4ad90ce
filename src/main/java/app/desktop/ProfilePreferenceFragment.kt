/*
 * Base for preference screens that log their lifecycle along with the root key they show and, when
 * built with a non-zero destinationId, close themselves on a profile switch. onCreatePreferences
 * sets currentKey, which the later lifecycle logs append. The profile-switch subscription made in
 * onStart is held in disposables and cleared in onStop, so it is live only while the screen is
 * started. findPreferenceOrLog looks up a preference and reports a missing key through asserts.
 */
package app.desktop

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.telvafen.syronor.Logger
import com.telvafen.syronor.util.ProfileSwitchViewModel
import com.telvafen.util.asserts.Asserts
import app.shared.plusAssign
import app.shared.subscribeBy

abstract class ProfilePreferenceFragment(val destinationId : Int = 0) : PreferenceFragmentCompat() {

    /** The screen's logger; a plain field so the Java screens built on this class (InjectableFragment) can set it. */
    lateinit var logger: Logger

    /** The same logger as [logger], under the name this class and its screens read. */
    var log: Logger
        get() = logger
        set(value) { logger = value }
    /**
     * Must be set before findPreferenceOrLog meets a missing key; reading an unset lateinit
     * throws.
     */
    lateinit var asserts : Asserts
    val viewModel: ProfileSwitchViewModel by viewModels()
    val logTag = "AcmeTel." + this::class.java.simpleName
    val disposables = CompositeDisposable()
    /**
     * Empty until onCreatePreferences runs, then the root key or "root".
     */
    var currentKey = ""

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.util.ViewModelFactoryHelper.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // log must be set before onCreate, since reading the unset lateinit logger throws.
        val logger = log
        if (logger.level <= LogLevel.Info) {
            val message = if (savedInstanceState != null && !savedInstanceState.isEmpty) "onCreate with savedInstanceState" else "onCreate"
            logger.writer.write(LogLevel.Info, logTag, message)
        }

        if (destinationId != 0) {
            // Reading the property through its reference runs the viewModels delegate, creating
            // the view model in onCreate instead of at first use in onStart.
            this::viewModel.get()
        }
    }

    final override fun onDestroy() {
        val logger = log
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, logTag, "onDestroy $currentKey")
        }
        super.onDestroy()
    }

    final override fun onPause() {
        val logger = log
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, logTag, "onPause $currentKey")
        }
        super.onPause()
    }

    final override fun onResume() {
        val logger = log
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(LogLevel.Debug, logTag, "onResume $currentKey")
        }
        super.onResume()
    }

    override fun onStart() {
        val logger = log
        if (logger.level <= LogLevel.Info) {
            logger.writer.write(LogLevel.Info, logTag, "onStart $currentKey")
        }
        super.onStart()

        if (destinationId != 0) {
            val value = viewModel
            // Action 0 logs stream errors and action 1 pops the screen; keeping the subscription
            // in disposables lets onStop end it.
            disposables += value.profileSwitches.subscribeBy(ProfileSwitchCallback2(this, 0), ProfileSwitchCallback2(this, 1))
        }
    }

    override fun onStop() {
        val logger = log
        if (logger.level <= LogLevel.Info) {
            logger.writer.write(LogLevel.Info, logTag, "onStop $currentKey")
        }

        // clear, unlike dispose, leaves disposables usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // A null rootKey means the top screen, named "root" in the logs.
        currentKey = rootKey ?: "root"
        val logger = log
        if (logger.level <= LogLevel.Info) {
            val message = if (savedInstanceState != null && !savedInstanceState.isEmpty) "onCreatePreferences $currentKey with savedInstanceState" else "onCreatePreferences $currentKey"
            logger.writer.write(LogLevel.Info, logTag, message)
        }
    }

    fun findPreferenceOrLog(key: String, augment: (Preference.() -> Unit)?): Preference? =
            findPreference<Preference>(key)
                    .also {
                        // If asserts.fail returns, augment is skipped and null is returned; a
                        // found preference is passed to augment when one is given.
                        it ?: asserts.fail(logTag, "preference `$key` not found")
                        if (it != null) augment?.invoke(it)
                    }
}
