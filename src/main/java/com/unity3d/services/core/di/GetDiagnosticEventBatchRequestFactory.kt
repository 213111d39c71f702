/*
 * Supplies a GetDiagnosticEventBatchRequest that takes no dependencies, so one object serves as
 * the factory and needs no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest

internal object GetDiagnosticEventBatchRequestFactory : () -> GetDiagnosticEventBatchRequest {
    override fun invoke(): GetDiagnosticEventBatchRequest {
          return GetDiagnosticEventBatchRequest(
           )
    }
}
