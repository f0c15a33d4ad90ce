package about

import com.telvafen.syronor.DesktopFragmented
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The about dialog's state, which the dialog's builder (r1.s_2 kind 14) reads: the activity it is
 * shown over, whether the developer screen is already unlocked (then the first click on the title
 * or version opens it, else the seventh), and the click subscriptions, dropped when it is dismissed.
 */
class AboutDialog(val activity: DesktopFragmented, val unlocked: Boolean) {
    val disposables = CompositeDisposable()
}
