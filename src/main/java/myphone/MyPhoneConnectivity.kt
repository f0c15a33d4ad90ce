package myphone

import android.content.Context
import com.telvafen.myphone.MfConnectionControl
import com.telvafen.util.asserts.Asserts

/**
 * The session control the workers hold (MfConnectionControl): each use counts on the
 * application's session counter (the component's SessionRefCounter), so the MyPhone session
 * stays open while work runs; the last release lets it close.
 */
class MyPhoneConnectivity(val context: Context, val asserts: Asserts) : MfConnectionControl {

    private val counter: app.callflow.SessionRefCounter
        get() = ((context.applicationContext as app.desktop.BaseApplication).getComponent() as app.desktop.AppComponent)
            .myPhoneManagerProvider.get() as app.callflow.SessionRefCounter

    override fun init(reason: String) {
        counter.init(reason)
    }

    override fun release(reason: String) {
        counter.release(reason)
    }
}
