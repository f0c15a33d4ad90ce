/*
 * Keeps the license chosen on the credits screen and loads the license list once; cache() shares
 * that first result with every later subscriber.
 */
package app.desktop2

import android.content.Context
import com.telvafen.util.asserts.Asserts
import app.dialog.BasePresenter
import io.reactivex.rxjava3.core.Single
import licenses.License
import loaders.ContextCallable

class LicenseViewModel(
    context: Context,
   asserts: Asserts
) : BasePresenter(asserts) {

    var selectedLibrary: License? = null

    @Suppress("UNCHECKED_CAST")
    val libraryState = Single.fromCallable(ContextCallable(16, context)).map { it as List<License> }.cache()
}
