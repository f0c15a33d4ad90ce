/*
 * Returns one of three view-model objects from the activity, chosen by index: 0 gives the default
 * factory, 1 gives the view model store, and any other index gives the default creation extras.
 * Each call reads the property from the activity again.
 */
package app.desktop2

import com.telvafen.syronor.desktop.CreditsActivity

class CreditsViewModelLambda(
    private val activity: CreditsActivity,
    private val index: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        val value = when (index) {
            0 -> {
                val activity = activity
                val ktx = activity.defaultViewModelProviderFactory

                ktx
            }
            1 -> {
                val activity = activity
                val ktx = activity.viewModelStore

                ktx
            }
            else -> {
                val activity = activity
                val ktx = activity.defaultViewModelCreationExtras

                ktx
            }
        }

        return value
    }
}
