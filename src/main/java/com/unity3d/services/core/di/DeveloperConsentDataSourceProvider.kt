/*
 * Creates an AndroidDeveloperConsentDataSource from a rules flattener and a JSON storage, both
 * looked up under specific names rather than by type alone.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidDeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

internal class DeveloperConsentDataSourceProvider(private val registry: ServicesRegistry) :
    () -> DeveloperConsentDataSource {
    override fun invoke(): DeveloperConsentDataSource {
        // The names select particular registrations: the flattener registered for developer
        // consent privacy rules and the storage registered as PUBLIC, not other instances of those
        // types.
        val jsonFlattener = registry.resolveService(ServiceKey("dev_consent_privacy_rules", FlattenerRulesUseCase::class)) as FlattenerRulesUseCase
        val jsonStorage = registry.resolveService(ServiceKey("PUBLIC", JsonStorage::class)) as JsonStorage
        return AndroidDeveloperConsentDataSource(jsonFlattener, jsonStorage)
    }
}
