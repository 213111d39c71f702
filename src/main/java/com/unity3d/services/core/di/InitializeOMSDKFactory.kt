/*
 * Builds AndroidInitializeOMSDK, the InitializeOMSDK implementation, from services in the
 * registry. These are the Android Context, SendDiagnosticEvent, SessionRepository and
 * OpenMeasurementRepository, each resolved again on every call.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidInitializeOMSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK

internal class InitializeOMSDKFactory (private val registry: ServicesRegistry) : () -> InitializeOMSDK {
    override fun invoke(): InitializeOMSDK {
          // Context is resolved first. If that lookup throws, none of the other three services is
          // requested and no object is built.
          return AndroidInitializeOMSDK(
      registry.resolveService(
          ServiceKey("",  Context::class),
      )
      as Context
      ,registry.resolveService(
          ServiceKey("",  SendDiagnosticEvent::class),
      )
      as SendDiagnosticEvent
      ,registry.resolveService(
          ServiceKey("",  SessionRepository::class),
      )
      as SessionRepository
      ,registry.resolveService(
          ServiceKey("",  OpenMeasurementRepository::class),
      )
      as OpenMeasurementRepository,
          )
    }
}
