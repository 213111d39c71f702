/*
 * Returns a fresh CronetEngineBuilderFactory on each call; it takes no dependencies and never
 * touches the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.network.core.CronetEngineBuilderFactory

@Suppress("ktlint:standard:property-naming")
internal object CronetEngineBuilderFactoryProvider : () -> CronetEngineBuilderFactory {
    override fun invoke(): CronetEngineBuilderFactory = CronetEngineBuilderFactory()
}
