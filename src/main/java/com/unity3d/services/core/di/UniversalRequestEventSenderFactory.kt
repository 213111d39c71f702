/*
 * Builds a UniversalRequestEventSender from the GatewayClient and HandleGatewayEventResponse in
 * the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.gatewayclient.GatewayClient

internal class UniversalRequestEventSenderFactory (private val registry: ServicesRegistry) : () -> UniversalRequestEventSender {
    override fun invoke(): UniversalRequestEventSender {
          // HandleGatewayEventResponse is resolved through the registry rather than by calling
          // HandleGatewayEventResponseFactory directly. The sender gets whatever is registered
          // under that key.
          return UniversalRequestEventSender(
      registry.resolveService(
          ServiceKey("",  GatewayClient::class),
      )
      as GatewayClient
      ,registry.resolveService(
          ServiceKey("",  HandleGatewayEventResponse::class),
      )
      as HandleGatewayEventResponse,
          )
    }
}
