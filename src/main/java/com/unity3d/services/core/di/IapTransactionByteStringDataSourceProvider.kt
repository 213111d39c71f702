/*
 * Resolves the DataStore registered under iap_transaction.pb and hands it to the module's
 * iapTransactionDataStore overload taking a DataStore; the DataStore<Any> cast goes unchecked at
 * runtime because of generic erasure.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

/**
 * Provides the IAP transaction [ByteStringDataSource] backed by the "iap_transaction.pb" [DataStore].
 */
internal class IapTransactionByteStringDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        val dataStore =
            registry.resolveService(ServiceKey("iap_transaction.pb", DataStore::class)) as DataStore<Any>
        return module.iapTransactionDataStore(dataStore)
    }
}
