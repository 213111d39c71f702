// Plain stand-in for the ad service's internals of package com.unity3d.ads.core.data.repository:
// classes holding what the service registry's providers pass them.
package com.unity3d.ads.core.data.repository

import com.unity3d.ads.core.data.datasource.TcfDataSource

class AdRepository

class CacheRepository

class CampaignRepository

class DeveloperConsentRepository

class DeviceInfoRepository

class DiagnosticEventRepository

class MediationRepository

class OpenMeasurementRepository

class OperativeEventRepository

class SessionRepository

class TransactionEventRepository

interface TcfRepository

class AndroidTcfRepository(val tcfDataSource: TcfDataSource) : TcfRepository
