/*
 * Returns a new AndroidTcfDataSource on every call; the stateless object needs neither the module
 * nor the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidTcfDataSource
import com.unity3d.ads.core.data.datasource.TcfDataSource

/**
 * Provides an instance of [TcfDataSource].
 */
internal object TcfDataSourceProvider : () -> TcfDataSource {
    override fun invoke(): TcfDataSource {
        return AndroidTcfDataSource()
    }
}
