/*
 * Finds the first local connection in an emitted list that the predicate accepts and returns a
 * builder-made copy of it. The result is an empty Optional when nothing matches or the list is
 * empty.
 */
package app.callflow

import com.telvafen.myphone.proto.LocalConnection
import com.telvafen.myphone.proto.LocalConnectionKt
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class FirstMatchMapper(val predicate: (Any?) -> Any?) : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        val list = obj as List<LocalConnection>
        val found: LocalConnection?
        found = list.firstOrNull { predicate(it) as Boolean }
        var copy: LocalConnection? = null
        if (found != null) {
            val builder = found.toBuilder() as LocalConnection.Builder
            copy = LocalConnectionKt.Dsl(builder).build()
        }
        return Optional.ofNullable(copy)
    }
}
