/*
 * Fills a ServicesRegistry with every service the code resolves and returns it before any service
 * is built. Each service is keyed by a name and the class given as the type argument, through the
 * three private helpers at the end. Registering and resolving must therefore use the same declared
 * class and the same string. Providers run only when their key is resolved, so registration order
 * does not matter: a provider may resolve a service registered further down. Dispatchers, jobs and
 * scopes come first, then storage, device services, request use cases, open measurement, show, and
 * plain constructor calls.
 */
package com.unity3d.services.core.di

import ads.util.ByteArraySerializer
import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.datasource.StoreDataSource
import com.unity3d.ads.core.data.datasource.TcfDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.core.domain.om.IsOMActivated
import com.unity3d.ads.core.domain.om.OmFinishSession
import com.unity3d.ads.core.domain.om.OmImpressionOccurred
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.network.core.CronetEngineBuilderFactory
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import gatewayprotocol.v1.NativeConfigurationOuterClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Builds the service registry: every provider under the key its consumers resolve (one of its own
 * where no one resolves it), and a plain stand-in for each dependency that no provider makes.
 * Each provider is registered as its name says: a `...Factory` makes a new instance on each resolve,
 * a `...Provider` one for all. PublicApiJobFactory alone is a single, as the init, omid, token and
 * transaction scopes share one public job. The stand-ins are singles.
 */
fun startServicesRegistry(): ServicesRegistry {
    // Handed to most providers below; they run only on a resolve, which is after this function has
    // registered every key.
    val registry = ServicesRegistry()
    // One module object is shared by every provider that takes one, so all of them build through
    // the same instance.
    val module = UnityAdsModule()
    // Inside this block the private single and factory helpers apply to the registry, and a
    // leading string argument sets the name part of the key.
    with(registry) {
        // Dispatchers, job, error handler, scopes.
        single<CoroutineDispatcher>("default_dispatcher", DefaultDispatcherProvider(module))
        single<CoroutineDispatcher>("io_dispatcher", IoDispatcherProvider(module))
        // Dispatchers.Main is a MainCoroutineDispatcher, but the key uses the declared
        // CoroutineDispatcher, so a resolve of MainCoroutineDispatcher would find nothing.
        single<CoroutineDispatcher>("main_dispatcher") { Dispatchers.Main }
        // A single, so every scope parented on public_job gets the same Job; init_scope below
        // makes its own Job a child of it, so cancelling this one cancels that scope too.
        single<Job>("public_job", PublicApiJobFactory(module, registry))
        // Logs any uncaught coroutine exception under the sdk tag; init_scope puts it into its
        // context.
        single<CoroutineExceptionHandler>("sdk") {
            CoroutineExceptionHandler { _, e -> Log.e("sdk", "Uncaught coroutine exception", e) }
        }
        // The default property is read when this object is built, on the first resolve of
        // ISDKDispatchers, and that is also when the default_dispatcher single is first made.
        single<ISDKDispatchers> {
            object : ISDKDispatchers {
                override val default = resolve<CoroutineDispatcher>("default_dispatcher")
            }
        }
        // Made once, on its first resolve: the default dispatcher, the logging handler and a new
        // Job whose parent is public_job; every user shares this one scope.
        single<CoroutineScope>("init_scope") {
            CoroutineScope(
                resolve<ISDKDispatchers>().default + resolve<CoroutineExceptionHandler>("sdk") + Job(resolve<Job>("public_job"))
            )
        }
        // The only scope registered as a factory, so each resolve of omid_scope runs its provider
        // again and gets a new scope object.
        factory<CoroutineScope>("omid_scope", OmidCoroutineScopeFactory(module, registry))
        // Unlike omid_scope, token_scope and transaction_scope are singles, so each stays one
        // scope for the life of the registry.
        single<CoroutineScope>("token_scope", TokenCoroutineScopeProvider(module, registry))
        single<CoroutineScope>("transaction_scope", TransactionCoroutineScopeProvider(module, registry))

        // Data stores and storages.
        single<ByteArraySerializer>("glinfo") { ByteArraySerializer() }
        // DataStore<Any> erases to DataStore, so these four stores share one class in their keys
        // and are told apart only by name; a wrong name returns another file's store rather than
        // an error.
        single<DataStore<Any>>("glinfo.pb", GlInfoDataStoreProvider(module, registry))
        single<DataStore<Any>>("iap_transaction.pb", IapTransactionDataStoreProvider(module, registry))
        single<DataStore<Any>>("universal_request.pb", UniversalRequestDataStoreProvider(module, registry))
        single<DataStore<Any>>("webview_configuration.pb", WebViewConfigurationDataStoreProvider(module, registry))
        // Reuses the name glinfo.pb with a different class, so its key differs from the DataStore
        // key above and both entries live side by side.
        single<ByteStringDataSource>("glinfo.pb", GlInfoByteStringDataSourceProvider(module, registry))
        single<ByteStringDataSource>("iap_transaction.pb", IapTransactionByteStringDataSourceProvider(module, registry))
        // Both storages have the class JsonStorage; only the exact strings PUBLIC and PRIVATE
        // separate them, since ServiceKey compares names as they are.
        single<JsonStorage>("PUBLIC", PublicJsonStorageProvider(module))
        single<JsonStorage>("PRIVATE", PrivateJsonStorageProvider(module))

        // Device, store and module services.
        single<Context>(provider = ApplicationContextProvider)
        single<AnalyticsDataSource>(provider = AnalyticsDataSourceProvider)
        single<TcfDataSource>(provider = TcfDataSourceProvider)
        single<CronetEngineBuilderFactory>(provider = CronetEngineBuilderFactoryProvider)
        single<TcfRepository>(provider = TcfRepositoryProvider(registry))
        single<DeveloperConsentDataSource>(provider = DeveloperConsentDataSourceProvider(registry))
        single<DynamicDeviceInfoDataSource>(provider = DynamicDeviceInfoDataSourceProvider(registry))
        single<StoreDataSource>(provider = StoreDataSourceProvider(registry))
        single<GameServerIdReader>(provider = GameServerIdReaderProvider(registry))
        single<AlternativeFlowReader>(provider = AlternativeFlowReaderProvider(registry))
        // Unnamed, so it resolves by the NativeConfiguration class alone.
        single<NativeConfigurationOuterClass.NativeConfiguration>(provider = DefaultNativeConfigurationProvider(module))
        single<AsyncTokenStorage>(provider = AsyncTokenStorageProvider(module, registry))
        single<MeasurementsService>(provider = MeasurementServiceProvider(module, registry))
        single<TopicsService>(provider = TopicsServiceProvider(module, registry))
        single<VolumeChangeMonitor>(provider = VolumeChangeMonitorProvider(module, registry))
        // Factories: each resolve of HttpClientProvider or HttpClient runs its provider again
        // instead of reusing an earlier result.
        factory<HttpClientProvider>(provider = AndroidHttpClientProviderFactory(registry))
        factory<HttpClient>(provider = HttpClientFactory(registry))

        // Initialization, events and requests.
        single<InitializeBoldSDK>(provider = InitializeBoldSDKProvider(registry))
        single<HandleGatewayInitializationResponse>(provider = HandleGatewayInitializationResponseProvider(registry))
        single<HandleGatewayUniversalResponse>(provider = HandleGatewayUniversalResponseProvider(registry))
        // From here to the transaction request, every use case is a factory and runs its provider
        // on each resolve; the request policies and shared-data use cases below are singles.
        factory<TriggerInitializationCompletedRequest>(provider = TriggerInitializationCompletedRequestFactory(registry))
        factory<TriggerInitializeListener>(provider = TriggerInitializeListenerFactory(registry))
        factory<EventObservers>(provider = EventObserversFactory(registry))
        factory<OperativeEventObserver>(provider = OperativeEventObserverFactory(registry))
        factory<DiagnosticEventObserver>(provider = DiagnosticEventObserverFactory(registry))
        factory<TransactionEventObserver>(provider = TransactionEventObserverFactory(registry))
        factory<GetOperativeEventApi>(provider = GetOperativeEventApiFactory(registry))
        factory<GetOperativeEventRequest>(provider = GetOperativeEventRequestFactory(registry))
        factory<GetDiagnosticEventRequest>(provider = GetDiagnosticEventRequestFactory(registry))
        // This provider and HandleGatewayEventResponseFactory are passed without the registry, so
        // they are used directly as () -> T values.
        factory<GetDiagnosticEventBatchRequest>(provider = GetDiagnosticEventBatchRequestFactory)
        factory<UniversalRequestEventSender>(provider = UniversalRequestEventSenderFactory(registry))
        factory<HandleGatewayEventResponse>(provider = HandleGatewayEventResponseFactory)
        factory<GetTransactionData>(provider = GetTransactionDataFactory(registry))
        factory<GetTransactionRequest>(provider = GetTransactionRequestFactory(registry))
        // Three singles of the one class GetRequestPolicy, kept apart only by init_req, other_req
        // and operative_req; an unnamed GetRequestPolicy resolve throws because no empty-name key
        // exists.
        single<GetRequestPolicy>("init_req", InitRequestPolicyProvider(registry))
        single<GetRequestPolicy>("other_req", OtherRequestPolicyProvider(registry))
        single<GetRequestPolicy>("operative_req", OperativeEventRequestPolicyProvider(registry))
        single<GetUniversalRequestForPayLoad>(provider = UniversalRequestForPayLoadProvider(registry))
        single<GetUniversalRequestSharedData>(provider = UniversalRequestSharedDataProvider(registry))
        // Takes no arguments and is itself the provider function.
        single<GetSharedDataTimestamps>(provider = SharedDataTimestampsProvider)
        single<GetLimitedSessionToken>(provider = LimitedSessionTokenProvider(registry))
        single<GetPrivacyUpdateRequest>(provider = PrivacyUpdateRequestProvider(registry))
        single<SendPrivacyUpdateRequest>(provider = SendPrivacyUpdateRequestProvider(registry))
        single<GetOpenGLRendererInfo>(provider = OpenGLRendererInfoProvider(registry))

        // Open measurement.
        factory<InitializeOMSDK>(provider = InitializeOMSDKFactory(registry))
        factory<GetOmData>(provider = GetOmDataFactory(registry))
        factory<IsOMActivated>(provider = IsOMActivatedFactory(registry))
        // Registered under AndroidOmInteraction, so that is the class a caller must resolve to
        // reach this provider.
        factory<AndroidOmInteraction>(provider = OmStartSessionFactory(registry))
        factory<OmFinishSession>(provider = OmFinishSessionFactory(registry))
        factory<OmImpressionOccurred>(provider = OmImpressionOccurredFactory(registry))

        // Show and web view.
        single<LegacyShowUseCase>(provider = LegacyShowUseCaseProvider(registry))
        single<GetCachedAsset>(provider = CachedAssetProvider(registry))
        single<GetWebViewBridgeUseCase>(provider = WebViewBridgeUseCaseProvider(registry))
        single<GetLatestWebViewConfiguration>(provider = LatestWebViewConfigurationProvider(registry))

        // Stand-ins for what no provider makes.
        single { ConfigurationReader() }
        single { SessionRepository() }
        single { ConfigFileFromLocalStorage() }
        single { SendDiagnosticEvent() }
        single { TokenStorage() }
        single { SDKMetricsSender() }
        single { CacheRepository() }
        // The only named entry in this group: it must be resolved with dev_consent_privacy_rules,
        // and an unnamed FlattenerRulesUseCase resolve throws.
        single("dev_consent_privacy_rules") { FlattenerRulesUseCase() }
        single { DiagnosticEventRepository() }
        single { UniversalRequestDataSource() }
        single { BackgroundWorker() }
        single { LifecycleDataSource() }
        single { OpenMeasurementRepository() }
        single { OperativeEventRepository() }
        single { GetByteStringId() }
        single { DeviceInfoRepository() }
        single { CampaignRepository() }
        single { TransactionEventManager() }
        single { GetInitializationRequest() }
        single { GetInitializationCompletedRequest() }
        single { ClearCache() }
        single { GatewayClient() }
        single { StorageManager() }
        single { SDKPropertiesManager() }
        single { WebviewConfigurationDataSource() }
        single { Show() }
        single { AdRepository() }
        single { GetInitializationState() }
        single { MediationRepository() }
        single { DeveloperConsentRepository() }
        single { TransactionEventRepository() }
        single { VolumeChange() }
    }
    // Returned with nothing built yet; each single is made on its first resolve.
    return registry
}

/**
 * The reified T becomes the class part of the key, so a later resolve<Foo> meets single<Foo> only
 * with the same name; for single { Bar() }, T is inferred from the lambda.
 */
private inline fun <reified T : Any> ServicesRegistry.single(name: String = "", noinline provider: () -> T) =
    single(ServiceKey(name, T::class), provider)

/**
 * Same key rule as single, but the provider is stored as it is and runs on every resolve.
 */
private inline fun <reified T : Any> ServicesRegistry.factory(name: String = "", noinline provider: () -> T) =
    factory(ServiceKey(name, T::class), provider)

/**
 * Throws IllegalStateException when no key matches; the cast checks only the erased class, so for
 * DataStore<Any> it cannot tell one type argument from another.
 */
private inline fun <reified T : Any> ServicesRegistry.resolve(name: String = ""): T =
    resolveService(ServiceKey(name, T::class)) as T
