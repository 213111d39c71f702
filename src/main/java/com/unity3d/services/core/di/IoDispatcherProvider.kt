package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provide an instance of IO dispatcher.
 */
internal class IoDispatcherProvider(private val module: UnityAdsModule) : () -> CoroutineDispatcher {
    /**
     * The module supplies the IO dispatcher; no registry dependencies are resolved.
     */
    override fun invoke(): CoroutineDispatcher {
        return module.ioDispatcher()
    }
}
