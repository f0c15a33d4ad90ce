package viewmodel

import androidx.lifecycle.ViewModelProvider
import app.chatlist.ViewModelFactoryLambda

/**
 * The view-model factory for createViewModelLazy, as ViewModelFactoryLambda builds it for the
 * fragment by kind (19: the add-contact form's factory from the contact graph's arguments).
 */
class ViewModelFactoryProducer(
    private val fragment: Any,
    private val kind: Int,
    private val owner: Lazy<Any>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ViewModelFactoryLambda(fragment, kind, owner)() as ViewModelProvider.Factory
}
