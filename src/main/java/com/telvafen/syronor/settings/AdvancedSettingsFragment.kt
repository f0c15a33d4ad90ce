package com.telvafen.syronor.settings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.call2.EmergencyNumbersService
import app.desktop.FragmentComponent
import app.desktop.ProfilePreferenceFragment
import app.dialog.MultiResultContract
import app.dispatch2.MultiTaskRunner
import app.dispatch4.FeatureRegistry
import app.logreport.LogReporter
import app.managers.ComponentManager
import app.permission.SpecialPermissionsRegistry
import app.ringtone.RingtoneType
import app.settings.AdvancedSettingsClickHandler
import app.settings.AdvancedSettingsStateLambda
import app.settings.CallbackDispatcher
import app.settings.RingtoneUriMapper
import app.settings.SettingsPresenter
import app.settings.SettingsResultHandler
import app.settings.SharedPrefsStore
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

/**
 * The program's settings screen (main_graph's dest_settings): the ringtone and its type, the
 * notification channels, the system grants (battery optimisation, background data, full-screen
 * notifications), verbose logging and the log report. Each preference is set up by the helpers
 * in app/settings, which read the members below; the members are set by inject() on attach from
 * the fragment component, as HiltFragmentBase does for the other screens.
 */
class AdvancedSettingsFragment : ProfilePreferenceFragment() {

    @Inject
    lateinit var settingsPresenter: SettingsPresenter

    @Inject
    lateinit var logReporter: LogReporter

    @Inject
    lateinit var emergencyNumbersService: EmergencyNumbersService

    @Inject
    lateinit var specialPermissionsRegistry: SpecialPermissionsRegistry

    @Inject
    lateinit var settingsService: SharedPrefsStore

    var injected = false

    /** The helpers' name for the base fragment's tag (its logger is the base's [logger]). */
    val genericTag: String
        get() = logTag

    /** Ringtones picked in the system picker (CallbackDispatcher kind 0), stored by RingtoneUriMapper kind 1. */
    val ringtoneUriRelay: PublishSubject<Uri> = PublishSubject.create()

    /**
     * Opens the system ringtone picker with the current ringtone preselected (SettingsResultHandler
     * kind 0); the picked uri comes back as a string through CallbackDispatcher kind 0.
     */
    val resultLauncher: ActivityResultLauncher<Any?> =
        registerForActivityResult(MultiResultContract(0), CallbackDispatcher(0, this))

    fun getPresenter(): SettingsPresenter = settingsPresenter

    /** Applies [augment] to the preference under [key]; a missing key is reported, as findPreferenceOrLog does. */
    fun updateSetting(key: String, augment: (Preference) -> Unit): Preference? =
        findPreferenceOrLog(key, augment)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    /** Sets the members once per instance, from the component of the activity this screen runs in. */
    fun inject() {
        if (!injected) {
            injected = true
            val fragmentComponent = ComponentManager(this).generatedComponent() as FragmentComponent
            val appComponent = fragmentComponent.appComponent
            log = appComponent.loggerProvider.get() as Logger
            asserts = appComponent.assertsProvider.get() as Asserts
            settingsPresenter = appComponent.settingsPresenterProvider.get() as SettingsPresenter
            // 164 builds the LogReporter (the component's field is named sharedPrefsWrapperProvider).
            logReporter = appComponent.sharedPrefsWrapperProvider.get() as LogReporter
            // 116 builds the EmergencyNumbersService (field callRecordStoreProvider).
            emergencyNumbersService = appComponent.callRecordStoreProvider.get() as EmergencyNumbersService
            settingsService = appComponent.sharedPrefsStoreProvider.get() as SharedPrefsStore
            // Unscoped, as the activity scope builds it: it asks the system through this activity.
            specialPermissionsRegistry = SpecialPermissionsRegistry(
                fragmentComponent.activityComponent.activity as FragmentActivity,
                appComponent.featureRegistryProvider.get() as FeatureRegistry,
                log
            )
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        setPreferencesFromResource(R.xml.advanced_settings, rootKey)

        updateSetting("app_details_pref") { AdvancedSettingsStateLambda(this, 4)(it) }
        updateSetting("background_data_pref") { AdvancedSettingsStateLambda(this, 12)(it) }
        updateSetting("battery_optimization_pref") { AdvancedSettingsStateLambda(this, 13)(it) }
        updateSetting("oppo_battery_optimization_pref") { AdvancedSettingsStateLambda(this, 14)(it) }
        updateSetting("fullscreen_notifications_pref") { AdvancedSettingsStateLambda(this, 15)(it) }
        updateSetting("settings.emergency_numbers_handling") { AdvancedSettingsStateLambda(this, 16)(it) }
        // The battery saver question's answer comes back under the key its dialog was given.
        childFragmentManager.setFragmentResultListener(
            "ignore_battery_optimization_tag",
            this,
            AdvancedSettingsClickHandler(this, 3)
        )

        // Each opens the system settings of its notification channel.
        updateSetting("calls_channel_pref") {
            it.onPreferenceClickListener = MultiTaskRunner(this, 0, "calls_channel_id")
        }
        updateSetting("silent_mode_channel_pref") {
            it.onPreferenceClickListener = MultiTaskRunner(this, 0, "silent_mode_channel_id")
        }
        // Switching verbose logging on asks first; the stored flag then drives the switch.
        updateSetting("settings.verbose_logging") {
            it.onPreferenceChangeListener = MultiTaskRunner(it, 0, this)
        }

        val ringtonePreference = findPreference<Preference>("settings.ringtone")
        updateSetting("settings.ringtone_type") {
            val typePreference = it as ListPreference
            val current = RingtoneType.values().firstOrNull { type -> type.value == typePreference.value }
            if (current != null && ringtonePreference != null) {
                setRingtonePrefVisibility(this, current, ringtonePreference)
            }
            typePreference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val type = RingtoneType.values().firstOrNull { type -> type.value == newValue }
                if (type != null && ringtonePreference != null) {
                    setRingtonePrefVisibility(this, type, ringtonePreference)
                }
                true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The base fragment clears its disposables in onStop, so the streams are joined here.
        updateSetting("send_logs_pref") { AdvancedSettingsStateLambda(this, 9)(it) }
        updateSetting("settings.ringtone") { preference ->
            val clicks = Observable.create<Any> { emitter ->
                preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    emitter.onNext(Unit)
                    true
                }
            }
            disposables += clicks
                .flatMapCompletable { RingtoneUriMapper(this, 0).apply(it) as Completable }
                .subscribe({}, { AdvancedSettingsStateLambda(this, 2)(it) })
        }
        disposables += ringtoneUriRelay
            .flatMapCompletable { RingtoneUriMapper(this, 1).apply(it) as Completable }
            .subscribe({}, { AdvancedSettingsStateLambda(this, 3)(it) })
        disposables += settingsService.observeBoolean("settings.verbose_logging", false)
            .subscribe(SettingsResultHandler(this, 4), { AdvancedSettingsStateLambda(this, 10)(it) })
        // The grants are changed in system screens, so the switches are read again on each start.
        updateSetting("battery_optimization_pref") { AdvancedSettingsStateLambda(this, 5)(it) }
        updateSetting("background_data_pref") { AdvancedSettingsStateLambda(this, 6)(it) }
        updateSetting("fullscreen_notifications_pref") { AdvancedSettingsStateLambda(this, 7)(it) }
    }

    companion object {
        /** The ringtone preference is shown only for a sound the user picks ("2", RingtoneType.Custom). */
        @JvmStatic
        fun setRingtonePrefVisibility(fragment: AdvancedSettingsFragment, type: RingtoneType, preference: Preference) {
            val custom = type == RingtoneType.Custom
            preference.isEnabled = custom
            preference.isVisible = custom
        }
    }
}
