/*
 * Supplies AndroidHandleGatewayEventResponse as the HandleGatewayEventResponse. It has no
 * dependencies, so the factory is an object without a registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.AndroidHandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

internal object HandleGatewayEventResponseFactory : () -> HandleGatewayEventResponse {
    override fun invoke(): HandleGatewayEventResponse {
          return AndroidHandleGatewayEventResponse(
           )
    }
}
