package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ads.util.dj

/**
 * Scope creation is left to UnityAdsModule.transactionCoroutineScope; this provider only resolves
 * the dispatchers, the "sdk" dj and the "public_job" Job.
 */
internal class TransactionCoroutineScopeProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return module.transactionCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", dj::class)) as dj,
            registry.resolveService(ServiceKey("public_job", Job::class)) as Job
        )
    }
}
