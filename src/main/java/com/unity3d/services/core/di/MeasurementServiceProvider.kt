/*
 * Resolves the Android Context and the SDK dispatchers from the registry and passes them to the
 * module's measurementService method, which builds the MeasurementsService; the lookups run on
 * every invoke, so both services must be registered by then.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Provides an instance of [MeasurementsService].
 */
@Suppress("ktlint:standard:property-naming")
internal class MeasurementServiceProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) :
    () -> MeasurementsService {
    override fun invoke(): MeasurementsService {
        val context = registry.resolveService(ServiceKey("", Context::class)) as Context
        val dispatchers =
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
        return module.measurementService(context, dispatchers)
    }
}
