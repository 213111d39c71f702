/*
 * Builds AndroidOmImpressionOccurred, exposed only as OmImpressionOccurred, from the
 * OpenMeasurementRepository and SendDiagnosticEvent held in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

internal class OmImpressionOccurredFactory (private val registry: ServicesRegistry) : () -> OmImpressionOccurred {
    override fun invoke(): OmImpressionOccurred {
          // Both dependencies are fetched again on every invoke, so each call yields a new
          // instance wired to the registry's current entries.
          return AndroidOmImpressionOccurred(
      registry.resolveService(
          ServiceKey("",  OpenMeasurementRepository::class),
      )
      as OpenMeasurementRepository
      ,registry.resolveService(
          ServiceKey("",  SendDiagnosticEvent::class),
      )
      as SendDiagnosticEvent,
          )
    }
}
