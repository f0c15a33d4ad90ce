package files

import android.content.Context
import android.net.Uri
import app.dispatch4.BatteryOptimizationHelper
import io.reactivex.rxjava3.core.Single

/** What a picked content Uri holds before it is read: its name, size and type ([app.dispatch4.FileInfo]). */
object UriReader {
    @JvmStatic
    fun read(context: Context, uri: Uri): Single<Any> = BatteryOptimizationHelper.loadFileInfo(context, uri).map { it }
}
