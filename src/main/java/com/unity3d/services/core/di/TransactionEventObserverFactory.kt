/*
 * Builds a TransactionEventObserver from six services in the registry. Unlike the operative and
 * diagnostic observers, it takes no UniversalRequestDataSource or BackgroundWorker. Instead it
 * receives a GatewayClient, a GetRequestPolicy and a ByteStringDataSource.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

internal class TransactionEventObserverFactory (private val registry: ServicesRegistry) : () -> TransactionEventObserver {
    override fun invoke(): TransactionEventObserver {
          // Three lookups use named keys. They are default_dispatcher for the dispatcher,
          // other_req for the request policy, and iap_transaction.pb for the byte-string source.
          // Changing any name here selects a different registration or none at all.
          return TransactionEventObserver(
      registry.resolveService(
          ServiceKey("",  GetUniversalRequestForPayLoad::class),
      )
      as GetUniversalRequestForPayLoad
      ,registry.resolveService(
          ServiceKey("default_dispatcher",  CoroutineDispatcher::class),
      )
      as CoroutineDispatcher
      ,registry.resolveService(
          ServiceKey("",  TransactionEventRepository::class),
      )
      as TransactionEventRepository
      ,registry.resolveService(
          ServiceKey("",  GatewayClient::class),
      )
      as GatewayClient
      ,registry.resolveService(
          ServiceKey("other_req",  GetRequestPolicy::class),
      )
      as GetRequestPolicy
      ,registry.resolveService(
          ServiceKey("iap_transaction.pb",  ByteStringDataSource::class),
      )
      as ByteStringDataSource,
          )
    }
}
