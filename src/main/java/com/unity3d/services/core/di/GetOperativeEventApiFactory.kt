/*
 * Builds GetOperativeEventApi from the OperativeEventRepository and GetOperativeEventRequest held
 * in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventApiFactory (private val registry: ServicesRegistry) : () -> GetOperativeEventApi {
    override fun invoke(): GetOperativeEventApi {
          // Both lookups run on each invoke in argument order. If the repository lookup throws,
          // GetOperativeEventRequest is never resolved.
          return GetOperativeEventApi(
      registry.resolveService(
          ServiceKey("",  OperativeEventRepository::class),
      )
      as OperativeEventRepository
      ,registry.resolveService(
          ServiceKey("",  GetOperativeEventRequest::class),
      )
      as GetOperativeEventRequest,
          )
    }
}
