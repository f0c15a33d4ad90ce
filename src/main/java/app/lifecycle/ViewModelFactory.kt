/*
 * Lets the lifecycle ViewModelProvider create view models by turning the requested class into a
 * key for ViewModelBuilder; the creation extras are ignored.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.ViewModelBuilder
import app.util.keyOf
import kotlin.reflect.KClass

public object ViewModelFactory : ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        ViewModelBuilder.build(modelClass.keyOf())
}
