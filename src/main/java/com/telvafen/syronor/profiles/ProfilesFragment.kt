/*
 * Shows the SIP profiles held by the registry as a list sorted by title, and lets the user toggle,
 * edit or delete each one. The inner ProfileAdapter rebuilds its rows from the registry on every
 * reload. Reload runs when the adapter is built, when provisioning emits a profile update, when
 * the keypad-visibility stream emits, and when the registry reports a profile added or changed.
 * The registry listener is added in onStart and removed in onStop. When there are no profiles, a
 * warning and a QR-scan button are shown, and scanning starts only if the network notifier reports
 * a connection.
 */
package com.telvafen.syronor.profiles

import app.util.DebugFlags
import a.a.a.BaseCallFragment
import a.a.a.Dialogs
import a.a.a.ListDialog
import a.a.a.LogTags
import app.desktop.AppLog as Logger
import a.a.a.ProfileListener
import app.desktop.Provisioning
import a.a.a.SipProfile
import a.a.a.o5.NetworkStateNotifier
import a.a.a.o5.StringUtils
import a.a.a.o5.Strings
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.bus.IUiMessageBus
import com.telvafen.syronor14.R
import com.telvafen.widget.OnOffButton
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import java.util.Collections
import javax.inject.Inject
import kotlinx.android.synthetic.main.profiles.*

class ProfilesFragment : BaseCallFragment(), ProfileListener {

    @Inject internal lateinit var ui: IUiMessageBus
    @Inject internal lateinit var provisioning2: Provisioning

    @Inject internal lateinit var profileRegistry: ProfileRegistry

    lateinit private var  adapter : ProfileAdapter
    
    @Inject
    internal lateinit var networkStateNotifier: NetworkStateNotifier

    override fun onStart() {
        super.onStart()
        // Both subscriptions go into disposables(). The provisioning update is posted to the UI
        // thread because reload changes view visibility and notifies the list.
        disposables().addAll(
                provisioning2.profileUpdates.subscribe {
                    activity!!.runOnUiThread { adapter.reload() }
                },
                ui.keypadVisible.subscribe {
                    refreshProfiles()
                })
        // From here on, registry callbacks rebuild the list through onProfileAdded and
        // onProfileChanged.
        profileRegistry.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        profileRegistry.removeListener(this)
    }


    private fun refreshProfiles() {
        adapter.reload()
    }

    fun getNetworkStateNotifier(): NetworkStateNotifier {
        return networkStateNotifier
    }

    fun getProfileRegistry(): ProfileRegistry {
        return profileRegistry
    }

    override fun onProfileAdded(profile: SipProfile) {
        adapter.reload()
    }

    override fun onProfileChanged(profile: SipProfile) {
        adapter.reload()
    }

    // With active calls, the base handling runs and false is returned. With none, true is returned
    // and the base is not called.
    override fun onBackPressed(): Boolean {
        if (profileRegistry.hasActiveCalls()) {
            super.onBackPressed()
            return false
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        return inflater.inflate(R.layout.profiles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d(TAG, "onCreate")

        // The adapter's init calls reload right away, which touches the no_accounts_warning and
        // btn_scan_qr views. It can do so here because the layout is already inflated, and it must
        // happen before onStart subscribes, because reload uses the lateinit adapter.
        adapter = ProfileAdapter()
        btn_scan_qr.setOnClickListener {
            // Without a connection, a dialog is shown instead of starting the scan. When the scan
            // does start, its subscription is kept in disposables().
            if (!networkStateNotifier.isConnected) {
                if (DebugFlags.enabled) {
                    Logger.i(TAG, "Before QR scanning: no network")
                }
                Dialogs.show(context!!, Strings.get(R.string.network_unavailable))
            } else {
                disposables().add(mainActivity().scanQrCode().subscribe())
           }
        }

        val listView = view.findViewById<View>(android.R.id.list) as ListView
        listView.adapter = adapter
        listView.setSelectionAfterHeaderView()
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, v: View, pos: Int, id: Long) {
                // getItem returns null for a position past the end of the list, so such a click
                // does nothing.
                val item = adapter.getItem(pos)
                if (item != null) {
                        Logger.d(TAG, "Profile click, pos: " + pos +
                                ", hash: " + item.hashCode() +
                                ", name: " + item.title())
                    openProfile(item)
                }
            }
        }
        listView.onItemLongClickListener = itemLongClickListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Opens a three-entry menu in which `which` follows the array order: 0 toggles the profile, 1
    // opens its settings, 2 deletes it after confirmation.
    internal val itemLongClickListener: AdapterView.OnItemLongClickListener = object : AdapterView.OnItemLongClickListener {
        override fun onItemLongClick(parent: AdapterView<*>, v: View, pos: Int, id: Long): Boolean {
            val profile = adapter.getItem(pos)!!
            // Captured when the menu opens, so entry 0 acts on the state the menu showed, even if
            // that state changes before the choice.
            val isActive = profile.isActive()

            val items = arrayOf<CharSequence>(
                    getString(if (!isActive) R.string.profile_activate else R.string.profile_deactivate),
                    getString(R.string.profile_edit),
                    getString(R.string.delete)
            )

            val listDialog = ListDialog(context!!)
            listDialog.setItems(items) { _, which ->
                when (which) {
                    0 -> {
                        if (!isActive) profileRegistry.activate(profile) else profileRegistry.deactivate(profile)
                    }
                    1 -> {
                        openProfile(profile)
                    }
                    2 -> {
                        Dialogs.show(context!!, getString(R.string.profile_delete_confirm), object : Dialogs.Confirmation {
                            override fun onConfirm() {
                                // Reload afterwards so the rows are rebuilt from the registry.
                                profile.delete()
                                adapter.reload()
                            }
                        })
                    }
                    else -> {
                    }
                }
            }
            listDialog.show()

            return true
        }
    }

    private fun openProfile(v: SipProfile) {
        startProfileSettings(v)
    }

    // A null profile produces an intent with no profileKey or supportDelete extras. SINGLE_TOP
    // reuses the settings activity if it is already on top.
    fun startProfileSettings(v: SipProfile?) {
        val intent = Intent(context, ProfileSettingsActivity::class.java)
        if (v != null) {
            intent.putExtra("profileKey", v.key)
            intent.putExtra("supportDelete", true)
        }
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    companion object {

        private val TAG = LogTags.forName("Profiles")
    }

    // Orders profiles by title through the collator from StringUtils, rather than by raw character
    // codes.
    internal object ProfileNameComparator: Comparator<SipProfile>  {

        override fun compare(lhs: SipProfile, rhs: SipProfile): Int {
            return StringUtils.collator.comparator().compare(lhs.title(), rhs.title())
        }
    }

    inner class ProfileAdapter : BaseAdapter() {
        val items = ArrayList<SipProfile>()

        init {
            reload()
        }

         /**
          * Refills from the registry's keys and skips any key whose profile lookup returns null.
          * For example, keys a, b, c with b missing give two rows, sorted by title. An empty
          * result skips sorting and shows the warning and scan button instead.
          */
         fun reload() {
            items.clear()
            for (s in profileRegistry.getProfileKeys()) {
                val c = profileRegistry.getProfile(s)
                c?.let { items.add(it) }
            }

            if (items.size == 0) {
                no_accounts_warning.visibility = View.VISIBLE
                btn_scan_qr.visibility = View.VISIBLE
            } else {
                Collections.sort<SipProfile>(items, ProfileNameComparator)
                no_accounts_warning.visibility = View.GONE
                btn_scan_qr.visibility = View.GONE
            }
            // Needed so the ListView redraws with the refilled items.
            notifyDataSetChanged()
        }


        override fun getCount(): Int {
            return items.size
        }

         /**
          * Reuses convertView when one is given and inflates a row otherwise. Any exception while
          * filling the row is logged, and the row is still returned, possibly half filled.
          */
         override fun getView(pos: Int, convertView_: View?, parent: ViewGroup): View {
            var convertView = convertView_
            if (convertView == null)
                    convertView = layoutInflater.inflate(R.layout.profile_item, parent, false)
            try {
                val profile = getItem(pos)!!

                with(convertView!!.findViewById<View>(R.id.active) as OnOffButton) {
                    isFocusable = false
                    // The checked state is set only here, so the toggle button changes its look
                    // only when the list is redrawn.
                    setChecked(profile.isActive())
                    isEnabled = true
                    // Reads isActive at click time, so the click toggles the current state rather
                    // than the state at bind time.
                    setOnClickListener {
                        if (profile.isActive()) {
                            profileRegistry.deactivate(profile)
                        } else {
                            profileRegistry.activate(profile)
                        }
                    }
                }
                Logger.d(TAG, "getView: pos = " + pos +
                        ", key = " + profile.key +
                        ", name = " + profile.title() +
                        ", active: " + profile.isActive())

                (convertView.findViewById<View>(R.id.user) as TextView).text = profile.title()
                (convertView.findViewById<View>(R.id.domain) as TextView).text = String.format(Strings.get(R.string.pref_account_desc), profile.domain(), if (TextUtils.isEmpty(profile.subtitle())) profile.domain(false) else profile.subtitle())

            } catch (e: Exception) {
                Logger.e(TAG, "failed filling view", e)
            }

            return convertView!!
        }

        /**
         * Returns null past the end instead of throwing; the long-click handler still applies !!
         * to this result.
         */
        override fun getItem(position: Int): SipProfile? =
                if (position < items.size) items[position] else null

        override fun getItemId(position: Int): Long {
            // Ids are positions, so the same profile can get a different id after a reload
            // re-sorts the list.
            return position.toLong()
        }
    }
}
