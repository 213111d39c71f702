package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import ads.util.ApiJob

internal class PublicApiJobFactory (private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) : () -> ApiJob {
    override fun invoke(): ApiJob {
          // Delegates to UnityAdsModule.publicApiJob, passing the DiagnosticEventRepository from
          // the registry.
          return moduleInstance.publicApiJob(
      registry.resolveService(
          ServiceKey("",  DiagnosticEventRepository::class),
      )
      as DiagnosticEventRepository,
          )
    }
}
