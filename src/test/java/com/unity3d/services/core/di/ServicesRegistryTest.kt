/*
 * Checks how the registry returned by startServicesRegistry builds and shares services; a registry
 * is started before each test, after the application context is handed to ClientProperties.
 * Services are looked up by ServiceKey, a name plus a Kotlin class, and unnamed services use an
 * empty name. Most tests call has, which reads an object's fields by reflection and compares them,
 * in order, with what the given keys resolve to. Each such check pins down both a constructor's
 * dependencies and whether each dependency is shared. Other tests check behavior directly: singles
 * against factories, and the named dispatchers, scopes and data stores.
 */
package com.unity3d.services.core.di

import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.configuration.*
import com.unity3d.ads.core.data.datasource.*
import com.unity3d.ads.core.data.manager.*
import com.unity3d.ads.core.data.repository.*
import com.unity3d.ads.core.domain.*
import com.unity3d.ads.core.domain.events.*
import com.unity3d.ads.core.domain.om.*
import com.unity3d.ads.core.domain.privacy.*
import com.unity3d.ads.core.domain.work.*
import com.unity3d.ads.gatewayclient.*
import com.unity3d.services.ads.measurements.*
import com.unity3d.services.ads.token.*
import com.unity3d.services.ads.topics.*
import com.unity3d.services.core.configuration.*
import com.unity3d.services.core.device.*
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.*
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.network.core.*
import com.unity3d.services.core.properties.ClientProperties
import com.unity3d.services.core.request.metrics.*
import gatewayprotocol.v1.NativeConfigurationOuterClass.NativeConfiguration
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.coroutines.*
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class ServicesRegistryTest {
    private lateinit var registry: ServicesRegistry
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These named keys and bare classes are reused across the checks; has turns a bare class into
     * the key with an empty name.
     */
    private val defaultDispatcher = key(CoroutineDispatcher::class, "default_dispatcher")
    private val sessionRepository = SessionRepository::class
    private val sendDiagnosticEvent = SendDiagnosticEvent::class
    private val deviceInfoRepository = DeviceInfoRepository::class
    private val openMeasurementRepository = OpenMeasurementRepository::class
    private val gatewayClient = GatewayClient::class
    private val context = Context::class
    private val initRequestPolicy = key(GetRequestPolicy::class, "init_req")
    private val otherRequestPolicy = key(GetRequestPolicy::class, "other_req")
    private val mainDispatcher = key(CoroutineDispatcher::class, "main_dispatcher")

    @Before
    fun start() {
        ClientProperties.setApplicationContext(app)
        // The context is set first; deviceAndStore checks that Context resolves to this same app.
        registry = startServicesRegistry()
    }

    /**
     * ServiceKey takes the name first, then the class.
     */
    private fun key(type: KClass<*>, name: String) = ServiceKey(name, type)
    private fun resolve(type: KClass<*>, name: String = "") = registry.resolveService(key(type, name))

    /** built's vals in order are what the keys resolve to (the same one for a single). */
    private fun has(built: Any, vararg keys: Any) {
        // Every declared field counts, private ones included, made readable through isAccessible.
        val fields = built.javaClass.declaredFields.map { it.isAccessible = true; it.get(built) }
        assertEquals(keys.size, fields.size)
        keys.forEachIndexed { i, typeOrKey ->
            val serviceKey = typeOrKey as? ServiceKey ?: key(typeOrKey as KClass<*>, "")
            val expected = registry.resolveService(serviceKey)
            // Two lookups tell the kinds apart. A single gives the same object twice, and then the
            // field must be that very object. A factory gives new ones, so only the class can be
            // compared.
            if (expected === registry.resolveService(serviceKey)) assertSame(expected, fields[i])
            else assertEquals(expected.javaClass, fields[i].javaClass)
        }
    }

    @Test
    fun unknownKeySingleAndFactory() {
        val none = key(String::class, "none")
        val error = assertThrows(IllegalStateException::class.java) { registry.resolveService(none) }
        // The error names the missing key through its toString.
        assertTrue(none.toString() in error.message!!)
        // init_req is a single, and GetOmData is a factory.
        assertSame(resolve(GetRequestPolicy::class, "init_req"), resolve(GetRequestPolicy::class, "init_req"))
        assertNotSame(resolve(GetOmData::class), resolve(GetOmData::class))
    }

    @Test
    fun initializeBoldSdk() {
        val initializeBoldSdk = resolve(InitializeBoldSDK::class) as AndroidInitializeBoldSDK
        // These are the fifteen constructor dependencies in field order. The checks after this one
        // walk into some of them through their properties.
        has(initializeBoldSdk, defaultDispatcher, InitializeOMSDK::class, GetInitializationRequest::class,
            initRequestPolicy, ClearCache::class, HandleGatewayInitializationResponse::class, gatewayClient,
            sessionRepository, EventObservers::class, TriggerInitializeListener::class, sendDiagnosticEvent,
            DiagnosticEventRepository::class, StorageManager::class, ConfigurationReader::class,
            SDKPropertiesManager::class)
        has(initializeBoldSdk.eventObservers, OperativeEventObserver::class, DiagnosticEventObserver::class,
            TransactionEventObserver::class)
        has(initializeBoldSdk.initializeOMSDK, context, sendDiagnosticEvent, sessionRepository,
            openMeasurementRepository)
        has(initializeBoldSdk.handleGatewayInitializationResponse, TransactionEventManager::class,
            TriggerInitializationCompletedRequest::class, sessionRepository, key(CoroutineScope::class, "init_scope"))
        has(resolve(TriggerInitializationCompletedRequest::class), GetInitializationCompletedRequest::class,
            initRequestPolicy, gatewayClient, sendDiagnosticEvent)
        has(initializeBoldSdk.triggerInitializeListener, mainDispatcher)
    }

    @Test
    fun httpClient() {
        // The cast only proves that the key resolves to an HttpClient.
        resolve(HttpClient::class) as HttpClient
        has(resolve(HttpClientProvider::class), ConfigFileFromLocalStorage::class, AlternativeFlowReader::class,
            ISDKDispatchers::class, sendDiagnosticEvent, context, CronetEngineBuilderFactory::class)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun dataStores() = runBlocking<Unit> {
        val names = listOf("glinfo.pb", "iap_transaction.pb", "universal_request.pb", "webview_configuration.pb")
        for (name in names) {
            val store = resolve(DataStore::class, name) as DataStore<Any>
            // Each store starts empty and keeps what updateData writes. It saves the same raw
            // bytes to a file of its own name in filesDir; for glinfo.pb that is the bytes of the
            // string glinfo.pb.
            assertEquals(0, (store.data.first() as ByteArray).size)
            store.updateData { name.toByteArray() }
            assertArrayEquals(name.toByteArray(), store.data.first() as ByteArray)
            assertArrayEquals(name.toByteArray(), File(app.filesDir, name).readBytes())
        }
        // The first two names, glinfo.pb and iap_transaction.pb, also have ByteStringDataSource
        // wrappers around the DataStore of the same name.
        for (name in names.take(2)) has(resolve(ByteStringDataSource::class, name), key(DataStore::class, name))
    }

    @Test
    fun coroutines() {
        assertSame(Dispatchers.Default, resolve(CoroutineDispatcher::class, "default_dispatcher"))
        assertSame(Dispatchers.IO, resolve(CoroutineDispatcher::class, "io_dispatcher"))
        val job = resolve(Job::class, "public_job") as Job
        for (name in listOf("omid_scope", "token_scope", "transaction_scope", "init_scope")) {
            val scopeContext = (resolve(CoroutineScope::class, name) as CoroutineScope).coroutineContext
            // Each named scope runs on Default, uses the sdk exception handler and has its own Job
            // as a child of public_job, so cancelling public_job cancels all four. The handler is
            // looked up again for each scope, so assertSame also shows that it is a single.
            assertTrue(scopeContext[Job] in job.children)
            assertSame(Dispatchers.Default, scopeContext[ContinuationInterceptor])
            assertSame(resolve(CoroutineExceptionHandler::class, "sdk"), scopeContext[CoroutineExceptionHandler])
        }
        var ran: Thread? = null
        val main = registry.resolveService(mainDispatcher) as CoroutineDispatcher
        assertSame(Dispatchers.Main, main)
        // dispatch only queues the block on the main looper. Under Robolectric it waits there
        // until idle() runs it, on the looper's own thread.
        main.dispatch(EmptyCoroutineContext, Runnable { ran = Thread.currentThread() })
        assertNull(ran)
        val looper = Looper.getMainLooper()
        shadowOf(looper).idle()
        assertSame(looper.thread, ran)
    }

    @Test
    fun events() {
        val payload = GetUniversalRequestForPayLoad::class
        val universalRequestDataSource = UniversalRequestDataSource::class
        has(resolve(OperativeEventObserver::class), payload, defaultDispatcher, OperativeEventRepository::class,
            universalRequestDataSource, BackgroundWorker::class)
        has(resolve(DiagnosticEventObserver::class), payload, GetDiagnosticEventBatchRequest::class, defaultDispatcher,
            DiagnosticEventRepository::class, universalRequestDataSource, BackgroundWorker::class)
        has(resolve(TransactionEventObserver::class), payload, defaultDispatcher, TransactionEventRepository::class,
            gatewayClient, otherRequestPolicy, key(ByteStringDataSource::class, "iap_transaction.pb"))
        has(resolve(GetOperativeEventApi::class), OperativeEventRepository::class, GetOperativeEventRequest::class)
        has(resolve(GetOperativeEventRequest::class), GetByteStringId::class, deviceInfoRepository,
            sessionRepository, CampaignRepository::class)
        has(resolve(GetDiagnosticEventRequest::class), GetSharedDataTimestamps::class)
        has(resolve(UniversalRequestEventSender::class), gatewayClient, HandleGatewayEventResponse::class)
        has(resolve(GetTransactionData::class), GetByteStringId::class)
        has(resolve(GetTransactionRequest::class), deviceInfoRepository)
        // Each request-policy name resolves to its own class, for example init_req to
        // GetInitRequestPolicy. Every policy holds only the session repository.
        mapOf("init_req" to GetInitRequestPolicy::class, "other_req" to GetOtherRequestPolicy::class,
            "operative_req" to GetOperativeEventRequestPolicy::class).forEach { (name, type) ->
            val policy = resolve(GetRequestPolicy::class, name)
            assertEquals(type.java, policy.javaClass)
            has(policy, sessionRepository)
        }
        has(resolve(payload), GetUniversalRequestSharedData::class)
        has(resolve(GetUniversalRequestSharedData::class), GetSharedDataTimestamps::class, sessionRepository,
            deviceInfoRepository,
            GetLimitedSessionToken::class, DeveloperConsentRepository::class)
        has(resolve(GetLimitedSessionToken::class), deviceInfoRepository, sessionRepository, MediationRepository::class)
    }

    @Test
    fun privacy() {
        // The consent source takes the flattener rules named dev_consent_privacy_rules and the
        // PUBLIC JsonStorage, which GameServerIdReader also takes in deviceAndStore.
        has(resolve(DeveloperConsentDataSource::class), key(FlattenerRulesUseCase::class, "dev_consent_privacy_rules"),
            key(JsonStorage::class, "PUBLIC"))
        has(resolve(TcfRepository::class), TcfDataSource::class)
        has(resolve(GetPrivacyUpdateRequest::class), GetUniversalRequestForPayLoad::class)
        has(resolve(SendPrivacyUpdateRequest::class), GetPrivacyUpdateRequest::class, otherRequestPolicy,
            gatewayClient)
    }

    @Test
    fun openMeasurement() {
        has(resolve(GetOmData::class), openMeasurementRepository)
        has(resolve(IsOMActivated::class), openMeasurementRepository)
        // The AndroidOmInteraction key is bound to the start-session implementation.
        assertTrue(resolve(AndroidOmInteraction::class) is AndroidOmStartSession)
        for (type in listOf(AndroidOmInteraction::class, OmFinishSession::class, OmImpressionOccurred::class)) {
            has(resolve(type), openMeasurementRepository, sendDiagnosticEvent)
        }
    }

    @Test
    fun deviceAndStore() {
        // Context resolves to the very application object handed to ClientProperties in start.
        assertSame(app, resolve(context))
        has(resolve(DynamicDeviceInfoDataSource::class), context, LifecycleDataSource::class)
        has(resolve(StoreDataSource::class), context)
        has(resolve(GetOpenGLRendererInfo::class), sessionRepository)
        has(resolve(GameServerIdReader::class), key(JsonStorage::class, "PUBLIC"))
        has(resolve(AlternativeFlowReader::class), ConfigurationReader::class, sessionRepository)
        resolve(NativeConfiguration::class) as NativeConfiguration
    }

    @Test
    fun showAndWebView() {
        // The legacy show path takes the main dispatcher, unlike the other uses here, which take
        // the default one.
        has(resolve(LegacyShowUseCase::class), mainDispatcher, Show::class, AdRepository::class, sendDiagnosticEvent,
            GetOperativeEventApi::class, GetInitializationState::class, sessionRepository)
        has(resolve(GetCachedAsset::class), CacheRepository::class, context)
        has(resolve(GetWebViewBridgeUseCase::class), defaultDispatcher)
        has(resolve(GetLatestWebViewConfiguration::class), WebviewConfigurationDataSource::class)
        has(resolve(HandleGatewayUniversalResponse::class), sessionRepository, deviceInfoRepository)
    }

    @Test
    fun moduleServices() {
        // PUBLIC and PRIVATE name two separate storage objects.
        assertNotSame(resolve(JsonStorage::class, "PUBLIC") as JsonStorage, resolve(JsonStorage::class,
            "PRIVATE") as JsonStorage)
        has(resolve(MeasurementsService::class), context, ISDKDispatchers::class)
        has(resolve(TopicsService::class), context, ISDKDispatchers::class)
        has(resolve(AsyncTokenStorage::class), TokenStorage::class, SDKMetricsSender::class)
        has(resolve(VolumeChangeMonitor::class), VolumeChange::class)
    }
}
