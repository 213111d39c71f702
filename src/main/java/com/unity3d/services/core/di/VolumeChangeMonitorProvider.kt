/*
 * Resolves the VolumeChange service from the registry and passes it to the module's
 * volumeChangeMonitor method, which returns the VolumeChangeMonitor; the lookup happens again on
 * each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor

/**
 * Provides an instance of [VolumeChangeMonitor].
 */
@Suppress("ktlint:standard:property-naming")
internal class VolumeChangeMonitorProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) :
    () -> VolumeChangeMonitor {
    override fun invoke(): VolumeChangeMonitor {
        val volumeChange = registry.resolveService(ServiceKey("", VolumeChange::class)) as VolumeChange
        return module.volumeChangeMonitor(volumeChange)
    }
}
