/*
 * Lets the user set a temporary forwarding status: a spinner of forwarding profiles, a spinner of
 * durations and a custom message, all sent through ProfileString.setOverride when the button is
 * pressed. In onStart, the profile list is rebuilt whenever the extension info or the system
 * parameters of the controller's current state emit. The selected profile is kept across rebuilds
 * by its name. onViewCreated fills the duration spinner from resources and wires the button.
 * buildProfileItems orders the profiles and gives each a display name.
 */
package com.telvafen.syronor.forwarding

import app.phone.ui.BaseFragment
import app.phone.ui.forwarding.ForwardingProfile
import app.phone.myphone.ProfileNames
import app.phone.myphone.ProfileString
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.getbase.floatingactionbutton.FloatingActionButton
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor14.R
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import java.util.Locale

class SetTemporaryStatusFragment : BaseFragment()
{

    lateinit var myPhoneController: IMyPhoneController

    lateinit var profileString: ProfileString

    override fun onStart()
    {
        super.onStart()

        val stateStream = myPhoneController.stateStream()

        // switchMap follows only the latest state object, so when stateStream emits a new one, the
        // old inner streams are dropped. combineLatest waits until both streams have emitted once
        // and then emits on any change of either.
        subscriptions() += Observables.combineLatest(
                stateStream.switchMap { it.myInfoStateStream() },
                stateStream.switchMap { it.systemParametersStream() })
                .map { (myInfo, systemParams) -> buildProfileItems(myInfo, systemParams) }
                .subscribe {
                    val profileSpinner = requireView().findViewById<Spinner>(R.id.statusList)
                    val selectedName = (profileSpinner.selectedItem as? ForwardingProfile)?.profile?.name
                    // A new adapter is set on each update, which can drop the current selection.
                    // The previous profile is selected again by name; otherwise the check below selects the first item.
                    profileSpinner.adapter = ArrayAdapter(context!!, R.layout.medium_spinner_item, it)
                    val selectedIndex = it.indexOfFirst { p -> p.profile.name == selectedName }
                    if (selectedIndex >= 0)
                        profileSpinner.setSelection(selectedIndex)

                    if (requireView().findViewById<Spinner>(R.id.statusList).selectedItem == null)
                        requireView().findViewById<Spinner>(R.id.statusList).setSelection(0)
                }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_set_temporary_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        view.findViewById<Spinner>(R.id.timeList)
                .adapter = ArrayAdapter
                .createFromResource(context!!, R.array.override_profile_time_strings, R.layout.medium_spinner_item)

        view.findViewById<FloatingActionButton>(R.id.btn_override).setOnClickListener {

            val profileSpinner = requireView().findViewById<Spinner>(R.id.statusList)
            // With no profiles, selectedItem is null and nothing is done.
            val profile = profileSpinner.selectedItem as? ForwardingProfile ?: return@setOnClickListener
            // The selected position of the time spinner indexes this array, so
            // override_profile_time_values must match override_profile_time_strings in order and
            // length.
            val values = resources.getStringArray(R.array.override_profile_time_values)

            // Sends the selected profile, the duration value for the chosen time position and the
            // message text as typed, without trimming.
            subscriptions() += profileString.setOverride(
                    profile.profile,
                    values[requireView().findViewById<Spinner>(R.id.timeList).selectedItemPosition],
                    requireView().findViewById<EditText>(R.id.customMessage).text.toString())
                    .subscribe({
                                   n.a.a.b.d.a(view).c()
                               }, { e ->
                                   context?.let { a.f.a.a.d.n.s.b.a(it, e) }
                               })
        }
    }

    private fun buildProfileItems(myInfo: MyExtensionInfo, systemParams: ResponseSystemParameters): List<ForwardingProfile>
    {
        val allProfiles = myInfo.forwardingProfiles

        val items = mutableListOf<ForwardingProfile>()

        // Keys are lower-cased with Locale.US, so "Away" and "away" give the same key whatever the
        // device locale; a later profile with the same key overwrites an earlier one.
        val profileMap = mutableMapOf<String, com.telvafen.myphone.proto.ForwardingProfile>()

        for (profile in allProfiles.profilesList)
        {
            profileMap[profile.name.lowercase(Locale.US)] = profile
        }

        // The order comes from ProfileNames.names, not from the server list, and "available" is
        // left out; a name with no matching profile maps to null.
        val profiles = ProfileNames.names.filterNot { it == "available" }
                .map { profileMap[it] }

        profiles.forEach {

            // Null entries are skipped, so the result can be shorter than ProfileNames.names, or
            // empty, in which case the button finds no selected item and does nothing.
            it?.let {
                // A null customName is passed as an empty string.
                val displayName = ProfileNames.displayName(context!!, systemParams, it.name, it.customName ?: "")

                items.add(ForwardingProfile(it, displayName))
            }
        }
        return items
    }

}
