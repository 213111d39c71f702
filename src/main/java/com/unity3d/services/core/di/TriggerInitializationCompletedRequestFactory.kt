/*
 * Builds AndroidTriggerInitializationCompletedRequest behind the
 * TriggerInitializationCompletedRequest type. Its inputs are the request builder, a request
 * policy, the GatewayClient and SendDiagnosticEvent, all taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class TriggerInitializationCompletedRequestFactory (private val registry: ServicesRegistry) : () -> TriggerInitializationCompletedRequest {
    override fun invoke(): TriggerInitializationCompletedRequest {
          // The request policy is taken under the name init_req, while
          // TransactionEventObserverFactory uses other_req. The two therefore receive separate
          // GetRequestPolicy registrations. Arguments are resolved left to right, and a failed
          // lookup stops the ones after it.
          return AndroidTriggerInitializationCompletedRequest(
      registry.resolveService(
          ServiceKey("",  GetInitializationCompletedRequest::class),
      )
      as GetInitializationCompletedRequest
      ,registry.resolveService(
          ServiceKey("init_req",  GetRequestPolicy::class),
      )
      as GetRequestPolicy
      ,registry.resolveService(
          ServiceKey("",  GatewayClient::class),
      )
      as GatewayClient
      ,registry.resolveService(
          ServiceKey("",  SendDiagnosticEvent::class),
      )
      as SendDiagnosticEvent,
          )
    }
}
