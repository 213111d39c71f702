/*
 * Creates an AndroidStoreDataSource around the Android Context resolved from the registry; no
 * other dependency is needed, and each invoke constructs a new instance.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AndroidStoreDataSource
import com.unity3d.ads.core.data.datasource.StoreDataSource

/*
 * Provides an instance of StoreDataSource
 */
internal class StoreDataSourceProvider(private val registry: ServicesRegistry) :
    () -> StoreDataSource {
        override fun invoke(): StoreDataSource {
            val context = registry.resolveService(ServiceKey("", Context::class)) as Context
            return AndroidStoreDataSource(context)
        }
    }
