/*
 * Shows one available-state forwarding profile as a preference screen and writes changes back
 * through the presenter. onCreatePreferences inflates the XML, removes the custom name entry for
 * non-custom profiles and disables the screen for read-only ones. onStart then finds the profile
 * with the navigation argument's id in the profile list, titles the activity from it, asks the
 * presenter for its settings and pushes each result into the preferences through the recursive
 * bindPreferences. Each edit returns to the presenter together with the settings it was bound
 * from, and the presenter's status stream switches the whole screen on or off.
 */
package com.telvafen.syronor.forwarding.editfwprofile

import android.os.Bundle
import android.text.InputType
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
import extensions.setAllEnabled
import app.forwarding2.AvailableFwArgs
import app.forwarding2.AvailableFwField
import app.forwarding2.EditFwProfilePresenter
import app.forwarding2.ImmutableFwProfile
import extensions.customMessage
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.Optional
import javax.inject.Inject
import io.reactivex.rxjava3.subjects.PublishSubject
@AndroidEntryPoint
class EditAvailableFwProfileFragment : ProfilePreferenceFragment(R.id.editAvailableFwProfileFragment) {
    @Inject
    lateinit var presenter: EditFwProfilePresenter

    /**
     * Guards onAttach so a fragment attached again keeps its first logger, asserts and presenter
     * instead of building new ones.
     */
    private var injected = false

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Sets the members once per instance, from the component of the activity this screen runs in.
        if (!injected) {
            injected = true
            // The cast expects the generated component to be a FragmentComponent; any other type
            // throws ClassCastException during attach.
            val fragmentComponent = app.managers.ComponentManager(this).generatedComponent() as app.desktop.FragmentComponent
            log = fragmentComponent.appComponent.loggerProvider.get() as com.telvafen.syronor.Logger
            asserts = fragmentComponent.appComponent.assertsProvider.get() as com.telvafen.util.asserts.Asserts
            // Every stream started in onStart reads this presenter, so onAttach has to run first,
            // which the fragment lifecycle ensures.
            presenter = fragmentComponent.createPresenter()
        }
    }

    /**
     * navArgs is a lazy delegate that reads the fragment's arguments on first access, so it can
     * only be used once those arguments are set.
     */
    private val args: AvailableFwArgs by navArgs()
    /**
     * A PublishSubject delivers each item only to subscribers present at that moment and replays
     * nothing to later ones.
     */
    val editedProfiles = PublishSubject.create<Any>()

    /** The edited profile after each change made on this screen, newest last. */
    val profileUpdates = PublishSubject.create<Any>()

    override fun onStart() {
        super.onStart()

        // Shared stream of the edited profile, looked up by the id from the navigation arguments
        val profileId = args.profileId
        // A list without the matching id emits nothing here, so the title and preferences keep
        // their last values; publish().refCount() shares one upstream subscription between the
        // subscribers below and drops it when both are disposed.
        val profile = presenter.profileService.profiles
            .map { profiles -> Optional.ofNullable(profiles.firstOrNull { it.id == profileId }) }
            .filter { it.isPresent }
            .map { it.get() }
            .publish()
            .refCount()

        // Errors are passed to asserts instead of crashing the screen, but an error still ends
        // this subscription.
        disposables += profile.subscribe(
            { activity?.title = it.name },
            { asserts.report("Failed to update profile.", it) }
        )
        disposables.add(
            profile.switchMap { presenter.availableSettings(it) }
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
            presenter.status.subscribe(
                { preferenceScreen.isEnabled = it },
                { asserts.report("Failed to update profile.", it) }
            )
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // inflateFromResource merges the XML into the manager's current screen when there is one,
        // and builds a new screen otherwise.
        val manager = preferenceManager ?: throw RuntimeException("This should be called after super.onCreate.")
        preferenceScreen =
            manager.inflateFromResource(requireContext(), R.xml.preferences_edit_profile_available, manager.preferenceScreen)
        // For a non-custom profile the custom_name entry is looked up and removed from the screen;
        // when it is absent, nothing happens.
        if (!args.isCustom) {
            preferenceManager.preferenceScreen
                .findPreference<EditTextPreference>("custom_name")
                ?.let { preferenceManager.preferenceScreen.removePreference(it) }
        }
        // Runs after the removal, so a read-only profile shows every remaining entry disabled.
        if (!args.isEditable) preferenceScreen.setAllEnabled(false)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Forward destinations open their own screen instead of a dialog
        when (AvailableFwField.fromKey(preference.key)) {
            // These four keys are the destination entries; bindPreferences gives them a click
            // listener that opens the destination screen, so no dialog is shown for them. Every
            // other key, including one fromKey does not recognise, gets the default dialog.
            AvailableFwField.BusyOrUnregisteredInternal,
            AvailableFwField.BusyOrUnregisteredExternal,
            AvailableFwField.NoAnswerInternal,
            AvailableFwField.NoAnswerExternal -> Unit
            else -> super.onDisplayPreferenceDialog(preference)
        }
    }

    /** A change that could not be applied to the edited profile is shown to the user. */
    fun onError(error: Throwable) {
        app.dispatch4.ErrorDialogs.show(this, error, false)
    }

    /**
     * Walks the group depth first: nested groups are entered recursively, and each leaf takes its
     * summary, checked state, editor text and click handler from fields, plus the shared change
     * listener. A key AvailableFwField does not know leaves the summary and state untouched but
     * still receives the listener.
     */
    fun bindPreferences(
        fields: ImmutableFwProfile,
        group: PreferenceGroup,
        listener: Preference.OnPreferenceChangeListener,
    ) {
        for (i in 0 until group.preferenceCount) {
            when (val preference = group.getPreference(i)) {
                is PreferenceGroup -> bindPreferences(fields, preference, listener)
                else -> {
                    val routing: AvailableFwField? = AvailableFwField.fromKey(preference.key)
                    // Destination entries build their summary from the destination and the
                    // context, and the timeout is shown as its number text (20 becomes "20"); all
                    // other keys give null.
                    val summary = when (routing) {
                        AvailableFwField.BusyOrUnregisteredInternal -> fields.busyForwardInternalsTo.getSummary(requireContext())
                        AvailableFwField.BusyOrUnregisteredExternal -> fields.busyForwardTo.getSummary(requireContext())
                        AvailableFwField.NoAnswerInternal -> fields.noAnswerForwardInternalsTo.getSummary(requireContext())
                        AvailableFwField.NoAnswerExternal -> fields.noAnswerForwardTo.getSummary(requireContext())
                        AvailableFwField.CustomName -> fields.customName
                        AvailableFwField.CustomMessage -> fields.customMessage
                        AvailableFwField.NoAnswerTimeout -> fields.noAnswerTimeout.toString()
                        else -> null
                    }
                    // A null summary keeps whatever summary the XML or an earlier bind set, so
                    // fields without a text value never clear it.
                    if (summary != null) {
                        preference.summary = summary
                    }
                    if (preference is SwitchPreference) {
                        when (routing) {
                            AvailableFwField.NoAnswerVMail -> {
                                // No-answer voicemail depends on busy voicemail: with busyVMail
                                // false the switch is disabled and unchecked even when
                                // noAnswerVMail is true, while busyVMail true with noAnswerVMail
                                // false gives an enabled, unchecked switch.
                                preference.isEnabled = fields.busyVMail
                                preference.isChecked = fields.busyVMail && fields.noAnswerVMail
                            }
                            AvailableFwField.AcceptPush -> {
                                preference.isChecked = fields.acceptPush
                            }
                            AvailableFwField.ExternalsVMail -> {
                                preference.isChecked = fields.externalsVMail
                            }
                            else -> Unit
                        }
                    }
                    when (preference) {
                        is EditTextPreference -> {
                            // Only text entries that have a non-null summary get new text, and
                            // this is the text their dialog opens with.
                            summary?.let {
                                preference.text = it
                                when (routing) {
                                    AvailableFwField.NoAnswerTimeout -> {
                                        // The timeout editor accepts numeric input and puts the
                                        // cursor at the length of the summary captured in this
                                        // bind.
                                        preference.onBindEditTextListener = EditTextPreference.OnBindEditTextListener { editText ->
                                            editText.inputType = InputType.TYPE_CLASS_NUMBER
                                            editText.setSelection(it.length)
                                        }
                                    }
                                    AvailableFwField.CustomName, AvailableFwField.CustomMessage -> {
                                        // Name and message editors put the cursor after the
                                        // editor's current text, so typing adds to the end.
                                        preference.onBindEditTextListener = EditTextPreference.OnBindEditTextListener { editText ->
                                            editText.setSelection(editText.text.length)
                                        }
                                    }
                                    else -> Unit
                                }
                            }
                        }
                    }
                    // A destination click listener carries the profile id, the destination type
                    // and the current destination, and each bind builds a new one so these values
                    // stay current.
                    when (routing) {
                        AvailableFwField.BusyOrUnregisteredInternal -> {
                            preference.onPreferenceClickListener =
                                DestinationClickListener(
                                    findNavController(),
                                    fields.id,
                                    ForwardDestinationType.AvailableBusyOrUnregisteredInternal,
                                    fields.busyForwardInternalsTo
                                )
                        }
                        AvailableFwField.BusyOrUnregisteredExternal -> {
                            preference.onPreferenceClickListener =
                                DestinationClickListener(
                                    findNavController(),
                                    fields.id,
                                    ForwardDestinationType.AvailableBusyOrUnregisteredExternal,
                                    fields.busyForwardTo
                                )
                        }
                        AvailableFwField.NoAnswerInternal -> {
                            preference.onPreferenceClickListener =
                                DestinationClickListener(
                                    findNavController(),
                                    fields.id,
                                    ForwardDestinationType.AvailableNoAnswerInternal,
                                    fields.noAnswerForwardInternalsTo
                                )
                        }
                        AvailableFwField.NoAnswerExternal -> {
                            preference.onPreferenceClickListener =
                                DestinationClickListener(
                                    findNavController(),
                                    fields.id,
                                    ForwardDestinationType.AvailableNoAnswerExternal,
                                    fields.noAnswerForwardTo
                                )
                        }
                        else -> Unit
                    }
                    // Set last on every leaf; a change goes through this listener to the
                    // presenter, and the listener's boolean result decides whether the preference
                    // keeps the new value.
                    preference.onPreferenceChangeListener = listener
                }
            }
        }
    }

}
