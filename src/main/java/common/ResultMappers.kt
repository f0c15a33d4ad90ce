package common

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** Logs what a read of a picked file resolved to before its content is read. */
class ResultMappers private constructor() : Consumer<Any> {
    override fun accept(value: Any) {
        Log.d("UriReader", "resolved: $value")
    }

    companion object {
        @JvmField
        val INSTANCE = ResultMappers()
    }
}
