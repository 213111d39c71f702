/*
 * Produces the GetOmData implementation, a CommonGetOmData wired to the OpenMeasurementRepository
 * in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

internal class GetOmDataFactory (private val registry: ServicesRegistry) : () -> GetOmData {
    override fun invoke(): GetOmData {
          // Callers receive only the GetOmData type, so the concrete class chosen here can change
          // without touching them.
          return CommonGetOmData(
      registry.resolveService(
          ServiceKey("",  OpenMeasurementRepository::class),
      )
      as OpenMeasurementRepository,
          )
    }
}
