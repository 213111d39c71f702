/*
 * Builds GetOperativeEventRequest from four services in the registry: GetByteStringId and the
 * device info, session and campaign repositories. Each invoke resolves all four again and
 * constructs a new instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventRequestFactory (private val registry: ServicesRegistry) : () -> GetOperativeEventRequest {
    override fun invoke(): GetOperativeEventRequest {
          // The arguments are positional, and each is cast to a different type. Putting two in the
          // wrong order would not compile, so this order has to follow the constructor's
          // parameters.
          return GetOperativeEventRequest(
      registry.resolveService(
          ServiceKey("",  GetByteStringId::class),
      )
      as GetByteStringId
      ,registry.resolveService(
          ServiceKey("",  DeviceInfoRepository::class),
      )
      as DeviceInfoRepository
      ,registry.resolveService(
          ServiceKey("",  SessionRepository::class),
      )
      as SessionRepository
      ,registry.resolveService(
          ServiceKey("",  CampaignRepository::class),
      )
      as CampaignRepository,
          )
    }
}
