/*
 * Creates the Android implementation of GetLimitedSessionToken from the device info, session and
 * mediation repositories held in the ServicesRegistry. It returns the instance as the
 * GetLimitedSessionToken interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

internal class LimitedSessionTokenProvider(private val registry: ServicesRegistry) : () -> GetLimitedSessionToken {
    override fun invoke(): GetLimitedSessionToken {
        // The three repositories are passed positionally, in device info, session, mediation
        // order. A wrong type from any lookup throws at its cast.
        return AndroidGetLimitedSessionToken(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository
        )
    }
}
