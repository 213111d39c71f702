/*
 * Wraps the JsonStorage registered under the PUBLIC name in a GameServerIdReader; the named key
 * selects that storage rather than any other JsonStorage registration.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.services.core.misc.JsonStorage

/**
 * Provides class [GameServerIdReader]
 */
internal class GameServerIdReaderProvider(private val registry: ServicesRegistry) : () -> GameServerIdReader {
    override fun invoke(): GameServerIdReader {
        val publicJsonStorage = registry.resolveService(ServiceKey("PUBLIC", JsonStorage::class)) as JsonStorage
        return GameServerIdReader(publicJsonStorage)
    }
}
