package ea

import android.view.View
import com.telvafen.syronor.dialer.CallListAdapter
import sa.ResolvedCall

/** A call list row's click: its call goes to the adapter's [na.CallListClickRelay] to be made current. */
class CallSelectListener(private val adapter: CallListAdapter, private val resolvedCall: ResolvedCall) : View.OnClickListener {
    override fun onClick(v: View) = adapter.callListClickRelay.select((resolvedCall.call as com.telvafen.syronor.dialer.ListedCall).connection)
}
