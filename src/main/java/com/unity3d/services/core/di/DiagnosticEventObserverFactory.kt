/*
 * Builds a DiagnosticEventObserver by looking up its six collaborators in a ServicesRegistry and
 * passing them to its constructor by position. The class is itself a function type, so whatever
 * holds it gets an observer just by calling it. Each call resolves every dependency again and
 * constructs a new observer.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only the registry is kept. No dependency is looked up until invoke runs, so the registry does
 * not need its entries when the factory is created.
 */
internal class DiagnosticEventObserverFactory (private val registry: ServicesRegistry) : () -> DiagnosticEventObserver {
    override fun invoke(): DiagnosticEventObserver {
          // Each result is cast with as, so a registration of the wrong type fails here with
          // ClassCastException. The CoroutineDispatcher is the one named default_dispatcher.
          return DiagnosticEventObserver(
      registry.resolveService(
          ServiceKey("",  GetUniversalRequestForPayLoad::class),
      )
      as GetUniversalRequestForPayLoad
      ,registry.resolveService(
          ServiceKey("",  GetDiagnosticEventBatchRequest::class),
      )
      as GetDiagnosticEventBatchRequest
      ,registry.resolveService(
          ServiceKey("default_dispatcher",  CoroutineDispatcher::class),
      )
      as CoroutineDispatcher
      ,registry.resolveService(
          ServiceKey("",  DiagnosticEventRepository::class),
      )
      as DiagnosticEventRepository
      ,registry.resolveService(
          ServiceKey("",  UniversalRequestDataSource::class),
      )
      as UniversalRequestDataSource
      ,registry.resolveService(
          ServiceKey("",  BackgroundWorker::class),
      )
      as BackgroundWorker,
          )
    }
}
