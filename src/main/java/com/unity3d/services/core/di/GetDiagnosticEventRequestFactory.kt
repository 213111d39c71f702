/*
 * Builds a GetDiagnosticEventRequest from the GetSharedDataTimestamps held in the
 * ServicesRegistry, resolving it again on every call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class GetDiagnosticEventRequestFactory (private val registry: ServicesRegistry) : () -> GetDiagnosticEventRequest {
    override fun invoke(): GetDiagnosticEventRequest {
          return GetDiagnosticEventRequest(
      registry.resolveService(
          ServiceKey("",  GetSharedDataTimestamps::class),
      )
      as GetSharedDataTimestamps,
          )
    }
}
