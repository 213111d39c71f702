/*
 * Builds an OperativeEventObserver from five services in the registry, resolving them in argument
 * order on every call. It takes the same inputs as DiagnosticEventObserverFactory without
 * GetDiagnosticEventBatchRequest, and with the OperativeEventRepository in place of the diagnostic
 * one.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker
import kotlinx.coroutines.CoroutineDispatcher

internal class OperativeEventObserverFactory (private val registry: ServicesRegistry) : () -> OperativeEventObserver {
    override fun invoke(): OperativeEventObserver {
          // The dispatcher is the one named default_dispatcher, matching the diagnostic and
          // transaction observers. Each cast fails with ClassCastException if the registry returns
          // a different type.
          return OperativeEventObserver(
      registry.resolveService(
          ServiceKey("",  GetUniversalRequestForPayLoad::class),
      )
      as GetUniversalRequestForPayLoad
      ,registry.resolveService(
          ServiceKey("default_dispatcher",  CoroutineDispatcher::class),
      )
      as CoroutineDispatcher
      ,registry.resolveService(
          ServiceKey("",  OperativeEventRepository::class),
      )
      as OperativeEventRepository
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
