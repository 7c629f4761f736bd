/*
 * Returns the ViewModel stored under a key, or creates one through the factory with the key added
 * to the extras, then stores it for later calls.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import viewmodels.ViewModelDefaults

internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    fun <T : ViewModel> getOrCreate(
        modelClass: KClass<T>,
        key: String = ViewModelDefaults.defaultKey(modelClass)
    ): T {
        val viewModel = store[key]
        // A null entry or a model of another class under the same key falls through, and store.put
        // replaces it with the new model.
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel as T
        }

        // A copy, so adding the key leaves the shared extras unchanged.
        val mutableExtras = MutableCreationExtras(extras)
        mutableExtras[ViewModelDefaults.ViewModelKey] = key

        @Suppress("UNCHECKED_CAST")
        val newViewModel = FactoryHelper.create(factory, modelClass, mutableExtras) as T

        store.put(key, newViewModel)
        return newViewModel
    }
}
