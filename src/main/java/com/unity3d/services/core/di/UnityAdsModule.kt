/*
 * Makes the objects behind the registry's dispatchers, jobs, scopes, data stores and wrapped
 * services. Every method returns a new object built from its arguments, except the two dispatcher
 * methods, which return the shared coroutine dispatchers. The three scope methods differ only in
 * name: each returns a scope whose Job is a new child of the given parent, so cancelling that
 * parent cancels the scope. Each data store is made through the private dataStore helper, which
 * gives it its own file under the app's files directory and a scope of its own.
 */
package com.unity3d.services.core.di

import ads.util.ByteArraySerializer
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import gatewayprotocol.v1.NativeConfigurationOuterClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.io.File

/**
 * Makes the services that the providers hand over to it: dispatchers, the public job, the
 * coroutine scopes, the data stores and the services built from what they are given.
 */
class UnityAdsModule {
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * A SupervisorJob, so a failing child cancels neither this job nor its other children.
     */
    fun publicApiJob(diagnosticEventRepository: DiagnosticEventRepository): Job = SupervisorJob()

    /**
     * Each call makes a new Job under parentJob, so two calls give two scopes that are both
     * cancelled when parentJob is.
     */
    fun omidCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatchers.default + errorHandler + Job(parentJob))

    fun getTokenCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatchers.default + errorHandler + Job(parentJob))

    fun transactionCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope =
        CoroutineScope(dispatchers.default + errorHandler + Job(parentJob))

    /**
     * Uses the serializer it is given, while the other three stores create a new
     * ByteArraySerializer on each call.
     */
    fun glInfoDataStore(context: Context, dispatcher: CoroutineDispatcher, serializer: ByteArraySerializer): DataStore<Any> =
        dataStore(context, dispatcher, serializer, "glinfo.pb")

    /**
     * DataStore rejects a second active store over the same file, so each of these should run once
     * per file; the registry keeps every one of them as a single.
     */
    fun iapTransactionDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<Any> =
        dataStore(context, dispatcher, ByteArraySerializer(), "iap_transaction.pb")

    fun universalRequestDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<Any> =
        dataStore(context, dispatcher, ByteArraySerializer(), "universal_request.pb")

    fun webViewConfigurationDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<Any> =
        dataStore(context, dispatcher, ByteArraySerializer(), "webview_configuration.pb")

    /**
     * These overloads take an existing DataStore and wrap it, rather than making a store.
     */
    fun glInfoDataStore(dataStore: DataStore<Any>): ByteStringDataSource = ByteStringDataSource(dataStore)

    fun iapTransactionDataStore(dataStore: DataStore<Any>): ByteStringDataSource = ByteStringDataSource(dataStore)

    /**
     * Both storages are built the same way; only their registry names PUBLIC and PRIVATE keep them
     * apart.
     */
    fun publicJsonStorage(): JsonStorage = JsonStorage()

    fun privateJsonStorage(): JsonStorage = JsonStorage()

    fun defaultNativeConfiguration(): NativeConfigurationOuterClass.NativeConfiguration =
        NativeConfigurationOuterClass.NativeConfiguration()

    fun volumeChangeMonitor(volumeChange: VolumeChange): VolumeChangeMonitor = VolumeChangeMonitor(volumeChange)

    fun asyncTokenStorage(tokenStorage: TokenStorage, sdkMetricsSender: SDKMetricsSender): AsyncTokenStorage =
        AsyncTokenStorage(tokenStorage, sdkMetricsSender)

    fun measurementService(context: Context, dispatchers: ISDKDispatchers): MeasurementsService =
        MeasurementsService(context, dispatchers)

    fun topicsService(context: Context, dispatchers: ISDKDispatchers): TopicsService = TopicsService(context, dispatchers)

    /** A store of bytes in its own file under the app's files, working on [dispatcher]. */
    @Suppress("UNCHECKED_CAST")
    private fun dataStore(context: Context, dispatcher: CoroutineDispatcher, serializer: ByteArraySerializer, fileName: String): DataStore<Any> =
        DataStoreFactory.create(
            serializer = serializer,
            scope = CoroutineScope(dispatcher + SupervisorJob()),
            produceFile = { File(context.filesDir, fileName) },
        ) as DataStore<Any>
}
