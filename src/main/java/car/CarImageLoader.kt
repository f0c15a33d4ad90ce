package car

import android.graphics.Bitmap
import app.contacts.lambdas.ActionLambda
import io.reactivex.rxjava3.core.Single

/**
 * Loads the pictures of the car screens' rows: [fetch] gets a picture's bitmap (url, initials for
 * the fallback, the session token), and the bitmap is kept in [iconCache] and turned into a car
 * icon (ActionLambda case 5).
 */
class CarImageLoader(private val fetch: (String, String, String) -> Single<Bitmap>) {

    /** The icon cache, as a reference the icon step reads its target from. */
    class CacheRef(@JvmField val target: Any)

    val iconCache = CacheRef(IconCache())

    fun loadIcon(url: String, initials: String, token: String): Single<Any> =
        fetch(url, initials, token).map { ActionLambda(this, 5, url)(it)!! }
}
