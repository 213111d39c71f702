/*
 * Delegates to the module for the default coroutine dispatcher; only the UnityAdsModule passed in
 * is used, with no registry lookup.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provide an instance of default dispatcher.
 */
internal class DefaultDispatcherProvider(private val module: UnityAdsModule) : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return module.defaultDispatcher()
    }
}
