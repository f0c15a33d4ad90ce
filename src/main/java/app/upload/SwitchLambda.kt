/*
 * Computes one result, picked by an integer case, from three untyped slots that each branch casts
 * as it needs. The branches enqueue the named periodic request, describe a call-audio state, clean
 * certificate chains in two ways, locate a speed-dial image file, or pass a container and value to
 * a manager from the holder. Case 0 and the last branch return Unit, and any index outside zero to
 * four runs the last branch.
 */
package app.upload

import android.telecom.CallAudioState
import android.view.ViewGroup
import androidx.fragment.app.n_2
import app.core.ConfigFactory
import app.desktop.Profile
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry
import app.dispatch4.SessionProvider
import app.net.CertificateCheck
import app.net.ConnectionAddress
import app.net.HandshakeInfo
import app.speeddial.SpeedDialEntry
import app.speeddial.SpeedDialRegistryImpl
import app.util.FileUtils
import app.work.WorkRuntime
import app.dispatch3.SwitchDispatcher
import app.worktasks.EngineTaskBuilder
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Optional
import kotlin.jvm.internal.Lambda
import app.shared.ProfileFiles

/** Evaluates one of several deferred computations, selected by [caseIndex]. */
class SwitchLambda(
    @JvmField val holder: Any?,
    @JvmField val context: Any?,
    @JvmField val data: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val partialWorkContinuation = listOf(holder as WorkRuntime)
                val presenter = context as CarListState
                // Builds a request under the fixed name from the single runtime in holder, then
                // runs an EngineTaskBuilder with the dispatcher held in data.
                val request = PeriodicWorkRequest(
                    presenter,
                    "push_refresh_periodic",
                    2,
                    partialWorkContinuation,
                )
                EngineTaskBuilder(request, data as SwitchDispatcher).run()
                return Unit
            }
            1 -> {
                val info = context as CallAudioState
                val routeMask = info.supportedRouteMask
                val isMuted = info.isMuted
                val config = data as ConfigFactory
                val featureService = config.featureRegistry
                // Bluetooth detail is appended only when the feature flag is on; otherwise nothing
                // is added.
                val bluetoothInfo = if ((featureService as FeatureRegistry).isEnabled(Feature2.TComReportsAboutBluetoothDevice)) {
                    val device = info.activeBluetoothDevice
                    ", active_bt=" + config.describeDevice(device)
                } else {
                    ""
                }
                val suffix = ConfigFactory.describeState(config, info)
                val prefix = holder as String
                // For example, prefix "speaker", mask 8, not muted and the flag off give
                // "onCallAudioStateChanged state=[route=speaker, supported_route_mask=8,
                // is_muted=false", then the state suffix and "]".
                return "onCallAudioStateChanged state=[route=$prefix, supported_route_mask=$routeMask, is_muted=$isMuted$bluetoothInfo$suffix]"
            }
            2 -> {
                val node = holder as CertificateCheck
                val reducer = node.chainCleaner
                val values = context as List<Certificate>
                // Without a cleaner the chain is returned as given. Otherwise it is cleaned using
                // the host string in data. Every element must be an X509Certificate, or the map
                // throws ClassCastException.
                val result = if (reducer != null) {
                    reducer.clean(data as String, values)
                } else {
                    values
                }
                return result.map { it as X509Certificate }
            }
            3 -> {
                val optional = context as Optional<Profile>
                // get throws NoSuchElementException on an empty Optional, so a profile must be
                // present.
                val profile = optional.get()
                val subtitle = profile.subtitle
                val entry = data as SpeedDialEntry
                val registry = holder as SpeedDialRegistryImpl
                val session = SessionProvider.current
                val defaultName = Profile.DEFAULT_NAME
                val profileData = ProfileFiles.getProfileDataDir(registry.context, subtitle)
                val widgetFolder = File(profileData, "/widget-speed-dial/images")
                // The images folder is ensured under the profile's data directory before the path
                // is built. The file itself is not created.
                FileUtils.ensureDirectory(widgetFolder)
                val pictureUrl = entry.pictureUrl
                // The name is the text after the last slash, or the whole URL when there is none,
                // so "a/b/pic.png" gives "pic.png".
                val fileName = pictureUrl.substringAfterLast('/', pictureUrl)
                return File(widgetFolder, fileName)
            }
            4 -> {
                val node = holder as CertificateCheck
                // Unlike case 2, a missing cleaner here throws NullPointerException, and the
                // result comes back without casting its elements.
                val fetcher = node.chainCleaner!!
                val state = context as HandshakeInfo
                val fetchedValues = state.certificates()
                val request = data as ConnectionAddress
                val key = request.url
                return fetcher.clean(key.host, fetchedValues)
            }
            else -> {
                val wrapper = holder as n_2
                val manager = wrapper.f
                val container = context as ViewGroup
                manager.e(container, data)
                return Unit
            }
        }
    }
}
