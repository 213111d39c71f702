/*
 * Builds an AlternativeFlowReader from the configuration reader and the session repository,
 * resolving both from the registry each time invoke runs, so both must be registered by the time
 * this provider is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.configuration.ConfigurationReader

/**
 * Provides class [AlternativeFlowReader]
 */
internal class AlternativeFlowReaderProvider(private val registry: ServicesRegistry) : () -> AlternativeFlowReader {
    override fun invoke(): AlternativeFlowReader {
        // A resolved object of another type makes this checked cast throw ClassCastException
        // before any reader is built.
        val configReader = registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader
        val sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        return AlternativeFlowReader(configReader, sessionRepository)
    }
}
