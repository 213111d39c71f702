/*
 * Resolves the token storage and the SDK metrics sender from the registry on each invoke and hands
 * both to the module's asyncTokenStorage method, which returns the AsyncTokenStorage; the module,
 * not this provider, decides how that storage is constructed.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender

/**
 * Provide an instance of [AsyncTokenStorage].
 */
@Suppress("ktlint:standard:property-naming")
internal class AsyncTokenStorageProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) :
    () -> AsyncTokenStorage {
    override fun invoke(): AsyncTokenStorage {
        val storage = registry.resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage
        val defaultMetricSender = registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender
        return module.asyncTokenStorage(storage, defaultMetricSender)
    }
}
