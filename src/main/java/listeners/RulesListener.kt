package listeners

import android.widget.AdapterView

/**
 * The outbound rule spinner whose selections are listened to (kind 1: its item selection events,
 * which PreferenceObservable delivers).
 */
class RulesListener(val view: AdapterView<*>, val kind: Int)
