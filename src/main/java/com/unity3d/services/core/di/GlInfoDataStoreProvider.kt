/*
 * Gathers the Android Context, the dispatcher registered as io_dispatcher and the
 * ByteArraySerializer registered as glinfo, then lets the module's glInfoDataStore overload taking
 * these three arguments create the gl info DataStore.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import ads.util.ByteArraySerializer

/**
 * Provides the gl info [DataStore].
 */
internal class GlInfoDataStoreProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) :
    () -> DataStore<Any> {
    override fun invoke(): DataStore<Any> {
        val context = registry.resolveService(ServiceKey("", Context::class)) as Context
        val ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        val serializer = registry.resolveService(ServiceKey("glinfo", ByteArraySerializer::class)) as ByteArraySerializer
        return module.glInfoDataStore(context, ioDispatcher, serializer)
    }
}
