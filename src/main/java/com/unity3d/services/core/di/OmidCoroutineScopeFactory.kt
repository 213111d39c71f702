package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import ads.util.ScopeContext
import ads.util.ApiJob
import ads.util.Scope

/**
 * Delegates to UnityAdsModule.omidCoroutineScope and only supplies its three arguments.
 */
internal class OmidCoroutineScopeFactory (private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) : () -> Scope {
    override fun invoke(): Scope {
          // Uses the ScopeContext named sdk and the ApiJob named public_job.
          return moduleInstance.omidCoroutineScope(
      registry.resolveService(
          ServiceKey("",  ISDKDispatchers::class),
      )
      as ISDKDispatchers
      ,registry.resolveService(
          ServiceKey("sdk",  ScopeContext::class),
      )
      as ScopeContext
      ,registry.resolveService(
          ServiceKey("public_job",  ApiJob::class),
      )
      as ApiJob,
          )
    }
}
