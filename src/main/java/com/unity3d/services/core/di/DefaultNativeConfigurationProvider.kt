/*
 * Forwards to the module to obtain the default NativeConfiguration protobuf message, taking no
 * other dependencies and doing no registry lookups.
 */
package com.unity3d.services.core.di

import gatewayprotocol.v1.NativeConfigurationOuterClass

internal class DefaultNativeConfigurationProvider(private val module: UnityAdsModule) : () -> NativeConfigurationOuterClass.NativeConfiguration {
    override fun invoke(): NativeConfigurationOuterClass.NativeConfiguration {
        return module.defaultNativeConfiguration()
    }
}
