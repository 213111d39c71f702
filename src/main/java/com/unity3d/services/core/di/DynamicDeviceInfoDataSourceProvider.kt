/*
 * Builds an AndroidDynamicDeviceInfoDataSource from the Android Context and the lifecycle data
 * source, both resolved from the registry whenever invoke runs, so the lifecycle data source must
 * be registered before this provider is called.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AndroidDynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource

internal class DynamicDeviceInfoDataSourceProvider(private val registry: ServicesRegistry) :
    () -> DynamicDeviceInfoDataSource {
    override fun invoke(): DynamicDeviceInfoDataSource {
        val context = registry.resolveService(ServiceKey("", Context::class)) as Context
        val lifecycleDataSource = registry.resolveService(ServiceKey("", LifecycleDataSource::class)) as LifecycleDataSource
        return AndroidDynamicDeviceInfoDataSource(context, lifecycleDataSource)
    }
}
