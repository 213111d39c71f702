/*
 * Returns CommonGetTransactionRequest behind the GetTransactionRequest type, built with the
 * DeviceInfoRepository from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

internal class GetTransactionRequestFactory (private val registry: ServicesRegistry) : () -> GetTransactionRequest {
    override fun invoke(): GetTransactionRequest {
          // DeviceInfoRepository is resolved under the same key as in
          // GetOperativeEventRequestFactory, so both receive whatever that single registration
          // provides.
          return CommonGetTransactionRequest(
      registry.resolveService(
          ServiceKey("",  DeviceInfoRepository::class),
      )
      as DeviceInfoRepository,
          )
    }
}
