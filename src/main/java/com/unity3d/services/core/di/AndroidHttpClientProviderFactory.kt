/*
 * Assembles an AndroidHttpClientProvider from six services resolved out of the registry: the
 * locally stored configuration file, the alternative flow reader, the SDK dispatchers, the
 * diagnostic event sender, the Android Context and a Cronet engine builder factory. All lookups
 * happen inside invoke, so the registrations only need to exist when invoke runs, not when the
 * factory is created.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.AndroidHttpClientProvider
import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.CronetEngineBuilderFactory

internal class AndroidHttpClientProviderFactory(private val registry: ServicesRegistry) :
    () -> HttpClientProvider {
    override fun invoke(): HttpClientProvider {
        val configFileFromLocalStorage = registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)) as ConfigFileFromLocalStorage
        val alternativeFlowReader = registry.resolveService(ServiceKey("", AlternativeFlowReader::class)) as AlternativeFlowReader
        val dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
        val sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        val context = registry.resolveService(ServiceKey("", Context::class)) as Context
        val engineBuilderFactory = registry.resolveService(ServiceKey("", CronetEngineBuilderFactory::class)) as CronetEngineBuilderFactory
        // Argument order must match the AndroidHttpClientProvider constructor; if any resolved
        // value has a type other than its cast, a ClassCastException is thrown before
        // construction.
        return AndroidHttpClientProvider(configFileFromLocalStorage, alternativeFlowReader, dispatchers, sendDiagnosticEvent, context, engineBuilderFactory)
    }
}
