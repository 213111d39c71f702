/*
 * Produces the HttpClient by resolving the HttpClientProvider and invoking it inside runBlocking,
 * which blocks the calling thread until the provider returns a client.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.services.core.network.core.HttpClient
import kotlinx.coroutines.runBlocking

@Suppress("ktlint:standard:property-naming")
internal class HttpClientFactory(private val registry: ServicesRegistry) : () -> HttpClient {
    override fun invoke(): HttpClient = runBlocking {
        (registry.resolveService(ServiceKey("", HttpClientProvider::class)) as HttpClientProvider).invoke()
    }
}
