/*
 * Creates the web view configuration DataStore through the module's webViewConfigurationDataStore
 * method, passing the Android Context and the dispatcher registered as io_dispatcher, both looked
 * up in the registry whenever invoke runs.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the web view configuration [DataStore].
 */
internal class WebViewConfigurationDataStoreProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) :
    () -> DataStore<Any> {
    override fun invoke(): DataStore<Any> {
        val context = registry.resolveService(ServiceKey("", Context::class)) as Context
        val ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        return module.webViewConfigurationDataStore(context, ioDispatcher)
    }
}
