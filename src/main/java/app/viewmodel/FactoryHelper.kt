/*
 * Creates a ViewModel from a factory, stepping down to older create overloads that the factory may
 * lack.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object FactoryHelper {
    fun <T : ViewModel> create(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        return try {
            factory.create(modelClass, extras)
        } catch (err: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (err: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
    }
}
