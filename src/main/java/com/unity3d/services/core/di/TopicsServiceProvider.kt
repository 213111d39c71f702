/*
 * Resolves the Android Context and the SDK dispatchers, then lets the module's topicsService
 * method construct the TopicsService; its inputs match MeasurementServiceProvider, but it calls a
 * different module method.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers

@Suppress("ktlint:standard:property-naming")
internal class TopicsServiceProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) :
    () -> TopicsService {
    override fun invoke(): TopicsService {
        val context = registry.resolveService(ServiceKey("", Context::class)) as Context
        val dispatchers =
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
        return module.topicsService(context, dispatchers)
    }
}
