package listeners

import androidx.preference.Preference
import app.dispatch2.MultiTaskRunner
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * One object bound to two values ([owner], [bound]) whose work [kind] picks:
 * 6 is a settings preference's click (owner the AdvancedSettingsFragment, bound the notification
 * channel id): the system settings of that channel open, as MultiTaskRunner's click does;
 * 20 stores a groups update from the server (owner the GroupsRepository, bound the Groups): the
 * groups update step, which keeps the local groups and each bridge's groups with their members and
 * tells the side that changed.
 */
class BoundLambda(private val owner: Any?, private val kind: Int, private val bound: Any?) :
    Preference.OnPreferenceClickListener, CompletableOnSubscribe {

    override fun onPreferenceClick(preference: Preference): Boolean = when (kind) {
        6 -> MultiTaskRunner(owner, 0, bound).onPreferenceClick(preference)
        else -> false
    }

    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            20 -> {
                // the groups update step (MultiTaskRunner's groups arm) first: it merges the update
                // and keeps the members by number, which the member lookups (a chat's status line) read
                MultiTaskRunner(owner, kind, bound).subscribe(emitter)
            }
        }
        emitter.onComplete()
    }
}
