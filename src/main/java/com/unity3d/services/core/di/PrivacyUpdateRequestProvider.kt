/*
 * Creates GetPrivacyUpdateRequest, which depends only on GetUniversalRequestForPayLoad from the
 * registry. SendPrivacyUpdateRequestProvider in turn resolves GetPrivacyUpdateRequest.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class PrivacyUpdateRequestProvider(private val registry: ServicesRegistry) : () -> GetPrivacyUpdateRequest {
    override fun invoke(): GetPrivacyUpdateRequest {
        return GetPrivacyUpdateRequest(registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad)
    }
}
