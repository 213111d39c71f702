/*
 * Resolves the DataStore registered as glinfo.pb and passes it to the module's glInfoDataStore
 * overload taking a DataStore; the DataStore<Any> cast is unchecked because of generic erasure.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

/**
 * Provides the gl info [ByteStringDataSource] backed by the "glinfo.pb" [DataStore].
 */
internal class GlInfoByteStringDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        val dataStore =
            registry.resolveService(ServiceKey("glinfo.pb", DataStore::class)) as DataStore<Any>
        return module.glInfoDataStore(dataStore)
    }
}
