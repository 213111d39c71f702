package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import kotlinx.coroutines.CoroutineDispatcher

internal class TriggerInitializeListenerFactory (private val registry: ServicesRegistry) : () -> TriggerInitializeListener {
    override fun invoke(): TriggerInitializeListener {
          // Needs the CoroutineDispatcher named main_dispatcher, while the event observers here use
          // default_dispatcher.
          return TriggerInitializeListener(
      registry.resolveService(
          ServiceKey("main_dispatcher",  CoroutineDispatcher::class),
      )
      as CoroutineDispatcher
      ,)
    }
}
