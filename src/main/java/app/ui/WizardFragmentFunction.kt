/*
 * Branch 0 ignores its argument and launches the permission request with the fragment's launcher
 * value, returning Unit; any other branch returns the fragment's string for a numeric resource id.
 */
package app.ui

import com.telvafen.syronor.wizard.WizardPermissionsFragment

class WizardFragmentFunction(
    val fragment: WizardPermissionsFragment,
    val branch: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (branch) {

            0 -> {
                val fragment = fragment
                fragment.launchPermissionRequest(fragment.permissionsLauncher.value)
                return Unit
            }

            else -> {
                // The argument must be a Number; toInt converts any numeric type to the Int id
                // that getString needs.
                val intValue = (value as Number).toInt()
                return fragment.getString(intValue)
            }
        }
    }
}
