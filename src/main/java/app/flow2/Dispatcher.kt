package app.flow2

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import app.callflow.ForwardingProfile2
import app.callflow.PresenceRepository
import app.forwarding2.AvailabilityStatus
import app.log.LogFileSink
import app.shared.ControllerObservables
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.syronor.R
import io.reactivex.rxjava3.functions.Function
import permissions.Permission

/**
 * Mapping steps picked by kind, each for its one caller:
 * 16 (LogFileSink) turns the start signal into the line that opens a log session in the file;
 * 18 (PresenceRepository) turns a status change into the stream of the extension's forwarding
 * profiles as the status dialogs list them;
 * 21 (the permissions manager, captured activity) tells whether a permission is granted.
 */
class Dispatcher(val kind: Int, val captured: Any?) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (kind) {
            16 -> {
                captured as LogFileSink
                // Goes through the same queue as the messages (a line of its own, as theirs end in '\n').
                "----- ${LogFileSink.TAG} started at ${java.util.Date()} -----\n"
            }
            18 -> {
                val repository = captured as PresenceRepository
                ControllerObservables.myExtensionInfo(repository.myPhoneController)
                    .map { info -> profilesOf(info) }
            }
            21 -> {
                val activity = captured as FragmentActivity
                val permission = t as Permission
                activity.checkSelfPermission(permission.manifestName) == PackageManager.PERMISSION_GRANTED
            }
            else -> throw IllegalStateException("Unknown mapping kind $kind")
        }
    }

    /**
     * The profiles whose name is one of the five statuses, in the server's order; a custom name,
     * where set, is the name shown, and the custom message the line under it.
     */
    private fun profilesOf(info: MyExtensionInfo): List<ForwardingProfile2> =
        info.myProfiles.itemsList.mapNotNull { profile ->
            val status = AvailabilityStatus.findStateIgnoreCase(profile.name) ?: return@mapNotNull null
            ForwardingProfile2(
                profile.id,
                profile.customName.ifEmpty { profile.name },
                status,
                iconOf(status),
                profile.customMessage
            )
        }

    private fun iconOf(status: AvailabilityStatus): Int = when (status) {
        AvailabilityStatus.Available -> R.drawable.ic_presence_available
        AvailabilityStatus.Away -> R.drawable.ic_presence_away
        AvailabilityStatus.OutOfOffice -> R.drawable.ic_presence_out_of_office
        AvailabilityStatus.CustomAvailable -> R.drawable.ic_presence_custom_available
        AvailabilityStatus.CustomAway -> R.drawable.ic_presence_custom_away
    }
}
