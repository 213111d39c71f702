// Plain stand-in for the ad service's internals of package com.unity3d.ads.core.data.datasource:
// classes holding what the service registry's providers and module pass them.
package com.unity3d.ads.core.data.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

interface AnalyticsDataSource

class AndroidAnalyticsDataSource : AnalyticsDataSource

interface DeveloperConsentDataSource

class AndroidDeveloperConsentDataSource(val flattenerRulesUseCase: FlattenerRulesUseCase, val jsonStorage: JsonStorage) :
    DeveloperConsentDataSource

interface DynamicDeviceInfoDataSource

class AndroidDynamicDeviceInfoDataSource(val context: Context, val lifecycleDataSource: LifecycleDataSource) :
    DynamicDeviceInfoDataSource

interface StoreDataSource

class AndroidStoreDataSource(val context: Context) : StoreDataSource

interface TcfDataSource

class AndroidTcfDataSource : TcfDataSource

class ByteStringDataSource(val dataStore: DataStore<Any>)

class LifecycleDataSource

class UniversalRequestDataSource

class WebviewConfigurationDataSource
