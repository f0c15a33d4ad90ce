/*
 * Shows the licence text in a scrolling view and dismisses itself when that text is empty. The
 * licence service is either field-injected or taken from the app component during injectLogger.
 * That lookup has to finish before onCreateView reads the service.
 */
package app.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseLoggingFragment
import app.desktop.LicenseService
import com.telvafen.syronor.databinding.LicenseBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LicenseFragment : BaseLoggingFragment() {
    @Inject
    lateinit var licenseService: LicenseService

    /** The hand-written component's injection (Hilt is not here): the logger, then the licence service. */
    override fun injectLogger() {
        super.injectLogger()
        // The isInitialized check keeps a service that was already injected rather than replacing
        // it.
        if (!::licenseService.isInitialized) {
            licenseService = (generatedComponent() as app.desktop.FragmentComponent).appComponent.licenseServiceProvider.get() as LicenseService
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LicenseBinding.inflate(inflater).apply {
            val licenseText = licenseService.readLicenseText()

            // dismiss() does not end this block, so the empty text is still set and the view is
            // still returned.
            if (licenseText.isEmpty()) {
                logger.e { "License not found" }
                dismiss()
            }

            licenseView.text = licenseText
            licenseView.movementMethod = ScrollingMovementMethod()
        }.root
    }

}
