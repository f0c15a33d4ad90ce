package extensions

import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Function

/**
 * Readers of the system-extension lookup (ActionSupplier kind 5, SystemExtensionsServiceImpl.load).
 */
object ExtensionMappers {

    /** The numbers of the contacts the server's lookup answer lists, in its order. */
    @JvmField
    val TO_EXTENSIONS: Function<Any, Any> = Function { message ->
        (message as GenericMessage).lookupResult.entriesList.map { it.number }
    }
}
