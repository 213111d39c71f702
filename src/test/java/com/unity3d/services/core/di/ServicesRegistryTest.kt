package com.unity3d.services.core.di

import ads.util.ApiJob
import ads.util.Dispatcher
import ads.util.Scope
import ads.util.dj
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
    private lateinit var reg: ServicesRegistry
    private val app get() = RuntimeEnvironment.getApplication()
    private val dd = k(Dispatcher::class, "default_dispatcher")
    private val sr = SessionRepository::class
    private val sde = SendDiagnosticEvent::class
    private val dir = DeviceInfoRepository::class
    private val omr = OpenMeasurementRepository::class
    private val gc = GatewayClient::class
    private val ctx = Context::class
    private val initReq = k(GetRequestPolicy::class, "init_req")
    private val other = k(GetRequestPolicy::class, "other_req")
    private val main = k(Dispatcher::class, "main_dispatcher")

    @Before
    fun start() {
        ClientProperties.setApplicationContext(app)
        reg = startServicesRegistry()
    }

    private fun k(c: KClass<*>, n: String) = ServiceKey(n, c)
    private fun r(c: KClass<*>, n: String = "") = reg.resolveService(k(c, n))

    /** o's vals in order are what the keys resolve to (the same one for a single). */
    private fun has(o: Any, vararg keys: Any) {
        val f = o.javaClass.declaredFields.map { it.isAccessible = true; it.get(o) }
        assertEquals(keys.size, f.size)
        keys.forEachIndexed { i, x ->
            val key = x as? ServiceKey ?: k(x as KClass<*>, "")
            val e = reg.resolveService(key)
            if (e === reg.resolveService(key)) assertSame(e, f[i]) else assertEquals(e.javaClass, f[i].javaClass)
        }
    }

    @Test
    fun d1_start() {
        val none = k(String::class, "none")
        val e = assertThrows(IllegalStateException::class.java) { reg.resolveService(none) }
        assertTrue(none.toString() in e.message!!)
        assertSame(r(GetRequestPolicy::class, "init_req"), r(GetRequestPolicy::class, "init_req"))
        assertNotSame(r(AnalyticsDataSource::class), r(AnalyticsDataSource::class))
    }

    @Test
    fun d2_initializeBoldSdk() {
        val s = r(InitializeBoldSDK::class) as AndroidInitializeBoldSDK
        has(s, dd, InitializeOMSDK::class, GetInitializationRequest::class, initReq,
            ClearCache::class, HandleGatewayInitializationResponse::class, gc, sr, EventObservers::class,
            TriggerInitializeListener::class, sde, DiagnosticEventRepository::class, StorageManager::class,
            ConfigurationReader::class, SDKPropertiesManager::class)
        has(s.eventObservers, OperativeEventObserver::class, DiagnosticEventObserver::class, TransactionEventObserver::class)
        has(s.initializeOMSDK, ctx, sde, sr, omr)
        has(s.handleGatewayInitializationResponse, TransactionEventManager::class,
            TriggerInitializationCompletedRequest::class, sr, k(Scope::class, "init_scope"))
        has(r(TriggerInitializationCompletedRequest::class), GetInitializationCompletedRequest::class,
            initReq, gc, sde)
        has(s.triggerInitializeListener, main)
    }

    @Test
    fun d3_httpClient() {
        r(HttpClient::class) as HttpClient
        has(r(HttpClientProvider::class), ConfigFileFromLocalStorage::class, AlternativeFlowReader::class,
            ISDKDispatchers::class, sde, ctx, CronetEngineBuilderFactory::class)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun d4_dataStores() = runBlocking<Unit> {
        val names = listOf("glinfo.pb", "iap_transaction.pb", "universal_request.pb", "webview_configuration.pb")
        for (n in names) {
            val store = r(DataStore::class, n) as DataStore<Any>
            assertEquals(0, (store.data.first() as ByteArray).size)
            store.updateData { n.toByteArray() }
            assertArrayEquals(n.toByteArray(), store.data.first() as ByteArray)
            assertArrayEquals(n.toByteArray(), File(app.filesDir, n).readBytes())
        }
        for (n in names.take(2)) has(r(ByteStringDataSource::class, n), k(DataStore::class, n))
    }

    @Test
    fun d5_coroutines() {
        assertSame(Dispatchers.Default, r(CoroutineDispatcher::class, "default_dispatcher"))
        assertSame(Dispatchers.IO, r(Dispatcher::class, "io_dispatcher"))
        val job = r(ApiJob::class, "public_job") as Job
        for (n in listOf("omid_scope", "token_scope", "transaction_scope", "init_scope")) {
            val c = (r(CoroutineScope::class, n) as CoroutineScope).coroutineContext
            assertTrue(c[Job] in job.children)
            assertSame(Dispatchers.Default, c[ContinuationInterceptor])
            assertSame(r(dj::class, "sdk"), c[CoroutineExceptionHandler])
        }
        var ran: Thread? = null
        val mainDispatcher = reg.resolveService(main) as CoroutineDispatcher
        mainDispatcher.dispatch(EmptyCoroutineContext, Runnable { ran = Thread.currentThread() })
        assertNull(ran)
        val looper = Looper.getMainLooper()
        shadowOf(looper).idle()
        assertSame(looper.thread, ran)
    }

    @Test
    fun d6_events() {
        val pay = GetUniversalRequestForPayLoad::class
        val urds = UniversalRequestDataSource::class
        has(r(OperativeEventObserver::class), pay, dd, OperativeEventRepository::class, urds, BackgroundWorker::class)
        has(r(DiagnosticEventObserver::class), pay, GetDiagnosticEventBatchRequest::class, dd,
            DiagnosticEventRepository::class, urds, BackgroundWorker::class)
        has(r(TransactionEventObserver::class), pay, dd, TransactionEventRepository::class, gc, other,
            k(ByteStringDataSource::class, "iap_transaction.pb"))
        has(r(GetOperativeEventApi::class), OperativeEventRepository::class, GetOperativeEventRequest::class)
        has(r(GetOperativeEventRequest::class), GetByteStringId::class, dir, sr, CampaignRepository::class)
        has(r(GetDiagnosticEventRequest::class), GetSharedDataTimestamps::class)
        has(r(UniversalRequestEventSender::class), gc, HandleGatewayEventResponse::class)
        has(r(GetTransactionData::class), GetByteStringId::class)
        has(r(GetTransactionRequest::class), dir)
        mapOf("init_req" to GetInitRequestPolicy::class, "other_req" to GetOtherRequestPolicy::class,
            "operative_req" to GetOperativeEventRequestPolicy::class).forEach { (n, c) ->
            val p = r(GetRequestPolicy::class, n)
            assertEquals(c.java, p.javaClass)
            has(p, sr)
        }
        has(r(pay), GetUniversalRequestSharedData::class)
        has(r(GetUniversalRequestSharedData::class), GetSharedDataTimestamps::class, sr, dir,
            GetLimitedSessionToken::class, DeveloperConsentRepository::class)
        has(r(GetLimitedSessionToken::class), dir, sr, MediationRepository::class)
    }

    @Test
    fun d7_privacy() {
        has(r(DeveloperConsentDataSource::class), k(FlattenerRulesUseCase::class, "dev_consent_privacy_rules"),
            k(JsonStorage::class, "PUBLIC"))
        has(r(TcfRepository::class), TcfDataSource::class)
        has(r(GetPrivacyUpdateRequest::class), GetUniversalRequestForPayLoad::class)
        has(r(SendPrivacyUpdateRequest::class), GetPrivacyUpdateRequest::class, other,
            gc)
    }

    @Test
    fun d8_openMeasurement() {
        has(r(GetOmData::class), omr)
        has(r(IsOMActivated::class), omr)
        assertTrue(r(AndroidOmInteraction::class) is AndroidOmStartSession)
        for (c in listOf(AndroidOmInteraction::class, OmFinishSession::class, OmImpressionOccurred::class)) has(r(c), omr, sde)
    }

    @Test
    fun d9_deviceAndStore() {
        assertSame(app, r(ctx))
        has(r(DynamicDeviceInfoDataSource::class), ctx, LifecycleDataSource::class)
        has(r(StoreDataSource::class), ctx)
        has(r(GetOpenGLRendererInfo::class), sr)
        has(r(GameServerIdReader::class), k(JsonStorage::class, "PUBLIC"))
        has(r(AlternativeFlowReader::class), ConfigurationReader::class, sr)
        r(NativeConfiguration::class) as NativeConfiguration
    }

    @Test
    fun d10_showAndWebView() {
        has(r(LegacyShowUseCase::class), main, Show::class, AdRepository::class, sde,
            GetOperativeEventApi::class, GetInitializationState::class, sr)
        has(r(GetCachedAsset::class), CacheRepository::class, ctx)
        has(r(GetWebViewBridgeUseCase::class), dd)
        has(r(GetLatestWebViewConfiguration::class), WebviewConfigurationDataSource::class)
        has(r(HandleGatewayUniversalResponse::class), sr, dir)
    }

    @Test
    fun d11_moduleServices() {
        assertNotSame(r(JsonStorage::class, "PUBLIC") as JsonStorage, r(JsonStorage::class, "PRIVATE") as JsonStorage)
        has(r(MeasurementsService::class), ctx, ISDKDispatchers::class)
        has(r(TopicsService::class), ctx, ISDKDispatchers::class)
        has(r(AsyncTokenStorage::class), TokenStorage::class, SDKMetricsSender::class)
        has(r(VolumeChangeMonitor::class), VolumeChange::class)
    }
}
