package com.unity3d.services.core.di

/**
 * The registry the providers resolve their dependencies from. A single is made once, on its first
 * resolve; a factory is made on each resolve.
 */
class ServicesRegistry {
    private val services = HashMap<ServiceKey, () -> Any>()

    fun single(key: ServiceKey, provider: () -> Any) {
        // lazy is synchronized by default, so concurrent first resolves still build one instance.
        val instance = lazy(provider)
        services[key] = { instance.value }
    }

    fun factory(key: ServiceKey, provider: () -> Any) {
        services[key] = provider
    }

    fun resolveService(key: ServiceKey): Any {
        // A missing key fails here, at resolve time. Registering a key again replaces its
        // provider.
        val provider = services[key] ?: throw IllegalStateException("No service registered for $key")
        return provider()
    }
}
