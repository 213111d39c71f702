package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession

/**
 * The declared type is AndroidOmInteraction, which AndroidOmStartSession implements, so callers
 * of this factory get the start-session object only through that type.
 */
internal class OmStartSessionFactory (private val registry: ServicesRegistry) : () -> AndroidOmInteraction {
    override fun invoke(): AndroidOmInteraction {
          return AndroidOmStartSession(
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
