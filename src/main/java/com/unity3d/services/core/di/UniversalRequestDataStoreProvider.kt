/*
 * Builds the universal request DataStore via the module's universalRequestDataStore method,
 * feeding it the Android Context and the dispatcher registered under io_dispatcher, both resolved
 * from the registry on each invoke.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the universal request [DataStore].
 */
internal class UniversalRequestDataStoreProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) :
    () -> DataStore<Any> {
    override fun invoke(): DataStore<Any> {
        val context = registry.resolveService(ServiceKey("", Context::class)) as Context
        val ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        return module.universalRequestDataStore(context, ioDispatcher)
    }
}
