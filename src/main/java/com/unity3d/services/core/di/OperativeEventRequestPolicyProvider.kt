/*
 * Supplies the request policy for operative events: a GetOperativeEventRequestPolicy built on the
 * SessionRepository and exposed as a GetRequestPolicy.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

/**
 * It shares the GetRequestPolicy return type with two other providers. Consumers pick one by the
 * name in the ServiceKey, as "init_req" and "other_req" show.
 */
internal class OperativeEventRequestPolicyProvider(private val registry: ServicesRegistry) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        return GetOperativeEventRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
