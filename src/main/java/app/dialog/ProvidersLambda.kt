/*
 * Turns one stored target into a value on demand, with kind choosing a producer from 0 to 28 or
 * the last branch for any other value. The producers return view-model store owners and view
 * models, log tags and messages, cache keys, system services, a logs directory, certificate lists,
 * permission lists, an API call flow, a scheduler, or Unit after running an action. Several kinds
 * call another ProvidersLambda or a producer and cast the result to ViewModelStoreOwner, so
 * instances can chain. Nothing is cached: each invoke redoes its work, such as creating the
 * directory or looking up a service.
 */
package app.dialog

import android.app.NotificationManager
import android.content.pm.ShortcutManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.actions.ActionLambda
import telecom.CallState2
import android.telecom.CallEndpoint
import app.collections.ListUtils
import app.completion.ApiCall
import app.completion.ApiCallFlow
import app.dispatch4.Feature2 as Feature
import app.dispatch4.SessionProvider
import okhttp3.Response
import permissions.Permission
import app.permission.SpecialPermissionsRegistry
import app.log.LogStorage
import app.tasks.ProviderLambda
import app.speeddial.SpeedDialRegistryImpl
import app.bitmap.BitmapRequestRaceParams
import app.util.create
import app.util.ensureDirectory
import app.desktop.ShortcutsManager
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.DialerCallAction
import com.telvafen.syronor.dialer.KeypadFragmentViewModel
import com.telvafen.syronor.dialer.NoCallsDialerView
import com.telvafen.syronor.dialer.RouteDialogFragment
import com.telvafen.syronor.dialer.StartConferenceFragment
import com.telvafen.syronor.voicemails.VoicemailsFragment
import com.telvafen.syronor.wizard.WizardPermissionsFragment
import app.call2.EmergencyNumbersService
import io.reactivex.rxjava3.schedulers.Schedulers
import app.desktop.BaseLogFragment
import app.dialog.BaseLoggingFragment as LogOwnerFragment
import java.io.File
import java.security.cert.X509Certificate
import java.util.concurrent.Executor
import tasks.BackgroundJob
import telecom.AudioStateManager

// One provider class for many producers; kind selects what the target is turned into.
class ProvidersLambda(
    val kind: Int,
    val target: Any?,
) : () -> Any? {
    /**
     * Each kind casts target to a fixed type; a mismatched target throws ClassCastException, and
     * kinds above 28 fall into the ShortcutsManager branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val o = this.target

                // Kinds 0, 9, 17, 18, 21, 24 and 26 only call another producer and cast its
                // result, which may be null, to ViewModelStoreOwner.
                return (o as ProviderLambda).invoke() as ViewModelStoreOwner?
            }
            1 -> {
                val o = this.target

                // Follows BaseLoggingFragment's tag pattern; a BackgroundJob subclass named
                // SyncJob gives VoipClient.SyncJob.
                val prefix = "VoipClient."
                val name = (o as BackgroundJob).javaClass.simpleName
                return prefix + name
            }
            2 -> {
                val o = this.target

                val prefix = "VoipClient."
                val name = (o as AudioStateManager).javaClass.simpleName
                return prefix + name
            }
            3 -> {
                val o = this.target

                val prefix = "currentCallEndpoint = "
                // A null target is allowed and gives "currentCallEndpoint = null".
                return prefix + (o as CallEndpoint?)
            }
            4 -> {
                val o = this.target

                val prefix = "Cannot hold - irrelevant state "
                return prefix + (o as CallState2?)
            }
            5 -> {
                val o = this.target

                val params = o as BitmapRequestRaceParams

                // Key example: profileKey p1 and relativeUrl a/b.png give p1|a/b.png|true.
                return params.profileKey + "|" + params.relativeUrl + "|true"
            }
            6 -> {
                val tag = SessionProvider.TAG

                val o = this.target

                // Returns filesDir/logs after ensureDirectory on it, so every call repeats that
                // step.
                val file = File((o as LogStorage).context.filesDir, "logs")
                file.ensureDirectory()
                return file
            }
            7 -> {
                val o = this.target

                val context = (o as SpecialPermissionsRegistry).context
                return context.getSystemService(NotificationManager::class.java)
            }
            8 -> {
                val o = this.target

                // Kinds 8, 16, 20, 23 and 25 return the target itself, typed and possibly null.
                return o as VoicemailsFragment?
            }
            9 -> {
                val o = this.target

                return (o as ProvidersLambda).invoke() as ViewModelStoreOwner?
            }
            10 -> {
                val o = this.target

                val array = o as Array<Any?>
                // A fresh iterator over the array on every invoke.
                return array.iterator()
            }
            11 -> {
                val o = this.target

                val context = (o as SpeedDialRegistryImpl).context
                // Reads a dimension from the registry's resources, rounded to whole pixels, on
                // each call.
                return context.resources.getDimensionPixelSize(2131166164)
            }
            12 -> {
                val o = this.target

                val handshake = (o as Response).handshake

                val iterable = handshake!!.peerCertificates
                // The list is sized to the certificate collection, or to 10 when the iterable is
                // not a Collection, and each entry is cast to X509Certificate.
                val arrayList = ArrayList<X509Certificate>(if (iterable is Collection<*>) iterable.size else 10)
                for (certificate in iterable) {
                    arrayList.add(certificate as X509Certificate)
                }
                return arrayList
            }
            13 -> {
                val o = this.target

                val fragment = o as WizardPermissionsFragment

                val features = fragment.featureRegistry
                val list: Any
                // With the feature on, the list comes from ListUtils.prepend with
                // PostNotifications and the registry's permissions; with it off, the registry's
                // list is returned as is.
                if (features.isEnabled(Feature.PostNotificationPermission)) {
                    val registry = fragment.permissionRegistry
                    list = ListUtils.prepend(Permission.PostNotifications, registry.permissions)
                }
                else {
                    val registry = fragment.permissionRegistry
                    list = registry.permissions
                }
                return list
            }
            14 -> {
                val o = this.target

                val owner = o as ViewModelStoreOwner
                // A new provider on each call; view models obtained through it still live in the
                // owner's store.
                return androidx.lifecycle.ViewModelProvider(owner)
            }
            15 -> {
                val o = this.target

                val call = o as ApiCall
                // The service is taken from the call's provider on each invoke, before the flow is
                // built.
                val service = call.provider.get()
                return ApiCallFlow(service, call).create()
            }
            16 -> {
                val o = this.target

                return o as RouteDialogFragment?
            }
            17 -> {
                val o = this.target

                return (o as ProvidersLambda).invoke() as ViewModelStoreOwner?
            }
            18 -> {
                val o = this.target

                return (o as DialerCallAction).invoke() as ViewModelStoreOwner?
            }
            19 -> {
                val o = this.target

                // The view must be attached under a ViewModelStoreOwner; the keypad view model is
                // shared through that owner's store.
                val owner = (o as NoCallsDialerView).findViewTreeViewModelStoreOwner()!!
                return ViewModelProvider(owner).get(KeypadFragmentViewModel::class.java)
            }
            20 -> {
                val o = this.target

                return o as StartConferenceFragment?
            }
            21 -> {
                val o = this.target

                return (o as ProvidersLambda).invoke() as ViewModelStoreOwner?
            }
            22 -> {
                val o = this.target

                val context = (o as EmergencyNumbersService).context
                return ContextCompat.getSystemService(context, TelephonyManager::class.java)
            }
            23 -> {
                val o = this.target

                return o as BaseLogFragment?
            }
            24 -> {
                val o = this.target

                return (o as ProvidersLambda).invoke() as ViewModelStoreOwner?
            }
            25 -> {
                val o = this.target

                return o as LogOwnerFragment?
            }
            26 -> {
                val o = this.target

                return (o as ProvidersLambda).invoke() as ViewModelStoreOwner?
            }
            27 -> {
                val o = this.target

                (o as ActionLambda).invoke()

                return Unit
            }
            28 -> {
                val o = this.target

                // Reading value initialises the lazy scheduler on first use; the result must be an
                // Executor, which Schedulers.from turns into an RxJava Scheduler.
                val value = (o as SchedulerProvider).lazyScheduler.value
                val executor = value as Executor
                return Schedulers.from(executor)
            }
            else -> {
                val o = this.target

                // Any kind not matched above, negative ones included, lands here.
                val context = (o as ShortcutsManager).context
                return ContextCompat.getSystemService(context, ShortcutManager::class.java)
            }
        }
    }
}
