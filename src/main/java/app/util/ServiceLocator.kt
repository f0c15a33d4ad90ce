package app.util

import android.content.Context
import app.contract.FwFragmentContract

/**
 * Entry-point lookup (Hilt's EntryPoints.get): gives the application's component, which offers
 * what the entry point names; callers cast it to the component.
 */
object ServiceLocator {
    @JvmStatic
    fun get(context: Context, entryPoint: Class<*>): Any =
        (context.applicationContext as FwFragmentContract).generatedComponent()
}
