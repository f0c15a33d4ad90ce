/*
 * Shows one away forwarding profile as a preference screen and sends every edit to the presenter.
 * onCreatePreferences inflates the XML, removes the custom name entry for non-custom profiles,
 * disables the screen for read-only ones and sets the first visibility of the two voicemail
 * switches. onStart finds the profile with the navigation argument's id, titles the activity from
 * it, binds the presenter's away settings into the preferences through the recursive
 * bindPreferences, and sends each change back with those settings. A second stream combines the
 * presenter's enabled status with the phone connection's voicemail support, enabling the screen
 * and showing or hiding the voicemail switches.
 */
package com.telvafen.syronor.forwarding.editfwprofile

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import app.desktop.ProfilePreferenceFragment
import app.forwarding.DestinationClickListener
import com.telvafen.syronor.R
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType
import dagger.hilt.android.AndroidEntryPoint
import extensions.asObservable
import extensions.setAllEnabled
import extensions.configurePreference
import app.forwarding2.AwayFwArgs
import app.forwarding2.AwayFwField
import app.forwarding2.AwayFwProfile
import app.forwarding2.EditFwProfileContract
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import javax.inject.Inject
import io.reactivex.rxjava3.subjects.PublishSubject
@AndroidEntryPoint
class EditAwayFwProfileFragment : ProfilePreferenceFragment(R.id.editAwayFwProfileFragment) {
    @Inject
    lateinit var presenter: EditFwProfileContract

    /**
     * Guards onAttach so a second attach keeps the first logger, asserts and presenter.
     */
    private var injected = false

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Sets the members once per instance, from the component of the activity this screen runs in.
        if (!injected) {
            injected = true
            // The cast expects a FragmentComponent; any other generated type throws
            // ClassCastException during attach.
            val fragmentComponent = app.managers.ComponentManager(this).generatedComponent() as app.desktop.FragmentComponent
            log = fragmentComponent.appComponent.loggerProvider.get() as com.telvafen.syronor.Logger
            asserts = fragmentComponent.appComponent.assertsProvider.get() as com.telvafen.util.asserts.Asserts
            presenter = fragmentComponent.createPresenter()
        }
    }

    private val args: AwayFwArgs by navArgs()
    /**
     * Being a PublishSubject, it delivers items only to current subscribers and replays nothing.
     */
    val editedProfiles = PublishSubject.create<Any>()

    override fun onStart() {
        super.onStart()

        // Shared stream of the edited profile, looked up by the id from the navigation arguments
        val profileId = args.profileId
        // A list without the matching id emits nothing here, and publish().refCount() lets the
        // title and settings subscribers share one upstream subscription.
        val profile = presenter.profileService.profiles
            .map { profiles -> Optional.ofNullable(profiles.firstOrNull { it.id == profileId }) }
            .filter { it.isPresent }
            .map { it.get() }
            .publish()
            .refCount()

        disposables += profile.subscribe(
            { activity?.title = it.name },
            { asserts.report("Failed to update profile.", it) }
        )
        disposables.add(
            profile.switchMap { presenter.awaySettings(it) }
                .subscribe(
                    { settings ->
                        bindPreferences(settings, preferenceScreen) { preference, newValue ->
                            presenter.onSettingChanged(settings, preference.key, newValue)
                        }
                    },
                    { asserts.report("Failed to update preferences.", it) }
                )
        )
        disposables.add(
            Observables.combineLatest(
                presenter.status,
                presenter.session.myPhoneConnection.asObservable().map { it.features?.hasVoiceMail ?: false }
            ).subscribeBy(
                onError = { asserts.report("Failed to update profile.", it) },
                onNext = { (enabled, hasVoiceMail) ->
                    preferenceScreen.isEnabled = enabled
                    configurePreference("out_of_office_hours_forward_internals_voice_mail") { it.isVisible = hasVoiceMail }
                    configurePreference("out_of_office_hours_forward_externals_voice_mail") { it.isVisible = hasVoiceMail }
                }
            )
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // inflateFromResource merges the XML into the manager's current screen, or creates a new
        // screen when there is none.
        val manager = preferenceManager ?: throw RuntimeException("This should be called after super.onCreate.")
        preferenceScreen =
            manager.inflateFromResource(requireContext(), R.xml.preferences_edit_profile_away, manager.preferenceScreen)
        // For a non-custom profile the custom_name entry is removed from the screen when it
        // exists; otherwise nothing happens.
        if (!args.isCustom) {
            preferenceManager.preferenceScreen
                .findPreference<EditTextPreference>("custom_name")
                ?.let { preferenceManager.preferenceScreen.removePreference(it) }
        }
        if (!args.isEditable) preferenceScreen.setAllEnabled(false)
        // Reads the connection's current value so the switches are right before onStart's stream
        // first emits; no connection or no features counts as no voicemail, which hides them.
        val hasVoiceMail = presenter.session.myPhoneConnection.value?.features?.hasVoiceMail ?: false
        configurePreference("out_of_office_hours_forward_internals_voice_mail") { it.isVisible = hasVoiceMail }
        configurePreference("out_of_office_hours_forward_externals_voice_mail") { it.isVisible = hasVoiceMail }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Forward destinations open their own screen instead of a dialog
        when (AwayFwField.fromKey(preference.key)) {
            // Both destination entries open their own screen from a click handler, so they never
            // show a dialog; every other key, known or not, gets the default one.
            AwayFwField.InternalsForwardTo,
            AwayFwField.ExternalsForwardTo -> Unit
            else -> super.onDisplayPreferenceDialog(preference)
        }
    }

    /**
     * Walks the group depth first and binds each leaf from fields: summary, switch state, editor
     * text, destination click handler and the shared change listener. Keys AwayFwField does not
     * know still get the listener.
     */
    fun bindPreferences(
        fields: AwayFwProfile,
        group: PreferenceGroup,
        listener: Preference.OnPreferenceChangeListener
    ) {
        for (i in 0 until group.preferenceCount) {
            when (val preference = group.getPreference(i)) {
                is PreferenceGroup -> bindPreferences(fields, preference, listener)
                else -> {
                    val routing = AwayFwField.fromKey(preference.key)
                    // Destinations build their summary with the context, the name and message use
                    // their stored text, and all other keys give null.
                    val summary = when (routing) {
                        AwayFwField.InternalsForwardTo -> fields.internalsForwardTo.getSummary(requireContext())
                        AwayFwField.ExternalsForwardTo -> fields.externalsForwardTo.getSummary(requireContext())
                        AwayFwField.CustomName -> fields.customName
                        AwayFwField.CustomMessage -> fields.customMessage
                        else -> null
                    }
                    // A null summary leaves the existing summary in place.
                    if (summary != null) {
                        preference.summary = summary
                    }
                    if (preference is SwitchPreference) {
                        when (routing) {
                            AwayFwField.InternalsVMail -> {
                                preference.isChecked = fields.internalsVMail
                            }
                            AwayFwField.ExternalsVMail -> {
                                preference.isChecked = fields.externalsVMail
                            }
                            AwayFwField.AcceptPush -> {
                                preference.isChecked = fields.acceptPush
                            }
                            else -> Unit
                        }
                    }
                    when (preference) {
                        is EditTextPreference -> {
                            // Only text entries that have a non-null summary get new text; the
                            // name and message editors then open with the cursor after their last
                            // character.
                            summary?.let {
                                preference.text = it
                                when (routing) {
                                    AwayFwField.CustomName, AwayFwField.CustomMessage -> {
                                        preference.onBindEditTextListener = EditTextPreference.OnBindEditTextListener { editText ->
                                            editText.setSelection(editText.text.length)
                                        }
                                    }
                                    else -> Unit
                                }
                            }
                        }
                    }
                    when (routing) {
                        AwayFwField.InternalsForwardTo -> {
                            // The handler builds a fresh DestinationClickListener on each click
                            // from the fields captured at this bind and passes the click on, so
                            // the listener's result is the handler's result.
                            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                                DestinationClickListener(
                                    findNavController(),
                                    fields.id,
                                    ForwardDestinationType.AwayInternal,
                                    fields.internalsForwardTo
                                ).onPreferenceClick(it)
                            }
                        }
                        AwayFwField.ExternalsForwardTo -> {
                            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                                DestinationClickListener(
                                    findNavController(),
                                    fields.id,
                                    ForwardDestinationType.AwayExternal,
                                    fields.externalsForwardTo
                                ).onPreferenceClick(it)
                            }
                        }
                        else -> Unit
                    }
                    // Set last on every leaf; each change goes through it to the presenter, and
                    // its boolean result decides whether the preference keeps the new value.
                    preference.onPreferenceChangeListener = listener
                }
            }
        }
    }

    /** Runs [update] on the screen's preference with this key; a key the screen lacks is skipped. */
    fun updatePreference(key: String, update: (Any?) -> Unit) = configurePreference(key) { update(it) }

    /** The edited profile as it changes, under the name the visibility updates push it by. */
    val profileUpdates: PublishSubject<Any> get() = editedProfiles
}
