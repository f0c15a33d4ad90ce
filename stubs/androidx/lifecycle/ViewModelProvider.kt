// Stand-in for androidx.lifecycle.ViewModelProvider (AndroidX lifecycle-viewmodel, served only from
// Google's repository): creates view models with a factory and keeps them in a ViewModelStore.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

open class ViewModelProvider @JvmOverloads constructor(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val extras: CreationExtras = CreationExtras.Empty
) {
    constructor(owner: ViewModelStoreOwner) : this(owner.viewModelStore, defaultFactory(owner), defaultExtras(owner))

    constructor(owner: ViewModelStoreOwner, factory: Factory) : this(owner.viewModelStore, factory, defaultExtras(owner))

    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T =
            throw UnsupportedOperationException("Factory.create(Class) is not implemented")

        fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)

        fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = create(modelClass.java, extras)
    }

    /** Makes a view model through its no-argument constructor. */
    open class NewInstanceFactory : Factory {
        /**
         * Opens even a non-public constructor and lets reflection errors escape unwrapped.
         * AndroidX wraps such failures in a RuntimeException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val constructor = modelClass.getDeclaredConstructor()
            constructor.isAccessible = true
            return constructor.newInstance()
        }

        companion object {
            @JvmStatic
            val instance: NewInstanceFactory by lazy { NewInstanceFactory() }
        }
    }

    /**
     * A class with no canonical name falls back to its plain name here. AndroidX throws
     * IllegalArgumentException for local and anonymous classes.
     */
    operator fun <T : ViewModel> get(modelClass: Class<T>): T =
        get(DEFAULT_KEY + ":" + (modelClass.canonicalName ?: modelClass.name), modelClass)

    operator fun <T : ViewModel> get(modelClass: KClass<T>): T = get(modelClass.java)

    @Suppress("UNCHECKED_CAST")
    operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        val existing = store[key]
        if (modelClass.isInstance(existing)) return existing as T
        val created = factory.create(modelClass, extras)
        store.put(key, created)
        return created
    }

    companion object {
        const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"

        internal fun defaultFactory(owner: ViewModelStoreOwner): Factory =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: NewInstanceFactory.instance

        internal fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}
