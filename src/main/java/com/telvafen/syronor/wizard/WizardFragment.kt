/*
 * Hosts the wizard's pages in a ViewPager2 that the user cannot swipe, and passes combined license
 * and profile state to a consumer while the fragment is started. onCreateView builds the binding
 * around the pager. onViewCreated attaches the adapter, which is created once per fragment
 * instance. The injected permission registries are also exposed under the names the wizard steps
 * read.
 */
package com.telvafen.syronor.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.HiltFragmentBase
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.util.NetworkStateNotifier
import app.desktop.LicenseService
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import javax.inject.Inject
import permissions.PermissionHelper
import app.permission.PermissionRegistry
import screens.WizardBinding
import app.settings.SettingsMarker
import app.permission.SpecialPermissionsRegistry
import app.shared.ViewFinder
import app.ui.WizardStateConsumer as WizardFragmentFunction
import wizardsteps.WizardHost
import app.ui.WizardStepsAdapter

class WizardFragment : HiltFragmentBase(7), WizardHost {
    var binding: WizardBinding? = null
    @Inject
    lateinit var specialPermissions: SpecialPermissionsRegistry
    @Inject
    lateinit var profileRegistry: ProfileRegistry
    @Inject
    lateinit var runtimePermissions: PermissionRegistry
    @Inject
    lateinit var permissionHelper: PermissionHelper
    @Inject
    lateinit var licenseService: LicenseService
    @Inject
    lateinit var settingsStore: SettingsMarker
    /** The network watch the wizard's continue step waits on (WizardFragmentAction branch 2). */
    @Inject
    lateinit var networkStateNotifier: NetworkStateNotifier

    /** The battery and fullscreen-notification permissions, under the name the wizard's steps read. */
    val specialPermissionsRegistry: SpecialPermissionsRegistry get() = specialPermissions

    /** The runtime permissions, under the name the wizard's steps read. */
    val permissionRegistry: PermissionRegistry get() = runtimePermissions

    /**
     * Built with the fragment itself when the fragment is constructed, so the same adapter is
     * attached again each time the view is recreated.
     */
    private val pagerAdapter = WizardStepsAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = inflater.inflate(2131558536, container, false)
        val root = inflated as LinearLayout
        // A missing pager fails at once, and the exception names the resource.
        val pager = ViewFinder.findViewById<ViewPager2>(inflated, R.id.view_pager)
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(R.id.view_pager))
        this.binding = WizardBinding(22, pager, root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the pager binding is only valid between onCreateView and this
        // call.
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // combineLatest emits nothing until both streams have emitted. After that, a change in
        // either stream emits the newest pair; for example, a new profile state pairs with the
        // last license state.
        val observable = Observables.combineLatest(
            licenseService.licenseState,
            profileRegistry.profileState
        )
        val function = WizardFragmentFunction(this, 1)
        // The consumer runs as a side effect in doOnNext, so the subscriber itself needs no
        // callback.
        val disposable = observable.doOnNext(function).subscribe()
        disposables += disposable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.pager as ViewPager2).adapter = pagerAdapter
        (binding!!.pager as ViewPager2).setUserInputEnabled(false)
    }
}
