/*
 * Wraps the registered TcfDataSource in an AndroidTcfRepository; the data source is resolved
 * through the registry rather than constructed here, so whichever TcfDataSource is registered is
 * the one used.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.TcfDataSource
import com.unity3d.ads.core.data.repository.AndroidTcfRepository
import com.unity3d.ads.core.data.repository.TcfRepository

/**
 * Provides an instance of TcfRepository
 */
@Suppress("ktlint:standard:property-naming")
internal class TcfRepositoryProvider(private val registry: ServicesRegistry) : () -> TcfRepository {
    override fun invoke(): TcfRepository {
        val tcfDataSource = registry.resolveService(ServiceKey("", TcfDataSource::class)) as TcfDataSource
        return AndroidTcfRepository(tcfDataSource)
    }
}
