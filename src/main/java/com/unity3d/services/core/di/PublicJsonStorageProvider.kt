/*
 * Delegates straight to the module for the public JsonStorage, with no registry lookups and no
 * arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage

/**
 * Provide an instance of public [JsonStorage].
 */
@Suppress("ktlint:standard:property-naming")
internal class PublicJsonStorageProvider(private val module: UnityAdsModule) : () -> JsonStorage {
    override fun invoke(): JsonStorage = module.publicJsonStorage()
}
