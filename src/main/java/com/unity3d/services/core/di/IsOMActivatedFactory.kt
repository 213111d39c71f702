/*
 * Produces CommonIsOMActivated as IsOMActivated, backed by the OpenMeasurementRepository in the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

internal class IsOMActivatedFactory (private val registry: ServicesRegistry) : () -> IsOMActivated {
    override fun invoke(): IsOMActivated {
          // Uses the same OpenMeasurementRepository key as GetOmDataFactory and the
          // open-measurement session factories.
          return CommonIsOMActivated(
      registry.resolveService(
          ServiceKey("",  OpenMeasurementRepository::class),
      )
      as OpenMeasurementRepository,
          )
    }
}
