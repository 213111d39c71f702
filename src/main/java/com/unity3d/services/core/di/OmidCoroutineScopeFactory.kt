/*
 * Obtains a CoroutineScope by delegating to UnityAdsModule.omidCoroutineScope. The registry
 * supplies its ISDKDispatchers, exception handler and job.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * This factory also needs the module instance, because the scope comes from a method on that
 * module rather than from a constructor call.
 */
internal class OmidCoroutineScopeFactory (private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
          // Uses the CoroutineExceptionHandler named sdk and the Job named public_job.
          return moduleInstance.omidCoroutineScope(
      registry.resolveService(
          ServiceKey("",  ISDKDispatchers::class),
      )
      as ISDKDispatchers
      ,registry.resolveService(
          ServiceKey("sdk",  CoroutineExceptionHandler::class),
      )
      as CoroutineExceptionHandler
      ,registry.resolveService(
          ServiceKey("public_job",  Job::class),
      )
      as Job,
          )
    }
}
