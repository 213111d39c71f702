/*
 * Builds AndroidOmFinishSession, exposed only as OmFinishSession, from the
 * OpenMeasurementRepository and SendDiagnosticEvent in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

internal class OmFinishSessionFactory (private val registry: ServicesRegistry) : () -> OmFinishSession {
    override fun invoke(): OmFinishSession {
          // The repository is resolved before the diagnostic sender. OmImpressionOccurredFactory
          // takes these same two dependencies in the same order.
          return AndroidOmFinishSession(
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
