/*
 * Gathers the operative, diagnostic and transaction event observers from the registry into one
 * EventObservers value.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class EventObserversFactory (private val registry: ServicesRegistry) : () -> EventObservers {
    override fun invoke(): EventObservers {
          // Kotlin evaluates the arguments left to right, so if the operative observer lookup
          // throws, the diagnostic and transaction observers are never requested.
          return EventObservers(
      registry.resolveService(
          ServiceKey("",  OperativeEventObserver::class),
      )
      as OperativeEventObserver
      ,registry.resolveService(
          ServiceKey("",  DiagnosticEventObserver::class),
      )
      as DiagnosticEventObserver
      ,registry.resolveService(
          ServiceKey("",  TransactionEventObserver::class),
      )
      as TransactionEventObserver,
          )
    }
}
