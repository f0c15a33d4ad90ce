package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.ui.fragments.CallbackHolder

/** Hands a fragment result (its key and bundle) to the screen's callback. */
class ResultListenerAdapter(private val callback: CallbackHolder) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        callback.onResult(requestKey, result)
    }
}
