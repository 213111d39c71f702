/*
 * Delegates straight to the module for the private JsonStorage, with no registry lookups and no
 * arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage

/**
 * Provide an instance of private [JsonStorage].
 */
@Suppress("ktlint:standard:property-naming")
internal class PrivateJsonStorageProvider(private val module: UnityAdsModule) : () -> JsonStorage {
    override fun invoke(): JsonStorage = module.privateJsonStorage()
}
