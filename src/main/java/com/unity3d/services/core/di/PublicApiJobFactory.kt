/*
 * Produces a Job by calling UnityAdsModule.publicApiJob with the DiagnosticEventRepository from
 * the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import kotlinx.coroutines.Job

internal class PublicApiJobFactory (private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) : () -> Job {
    override fun invoke(): Job {
          // The Job is whatever that module method returns for the repository. This factory adds
          // nothing beyond the lookup.
          return moduleInstance.publicApiJob(
      registry.resolveService(
          ServiceKey("",  DiagnosticEventRepository::class),
      )
      as DiagnosticEventRepository,
          )
    }
}
