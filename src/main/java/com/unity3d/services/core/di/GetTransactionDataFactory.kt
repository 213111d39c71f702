/*
 * Returns AndroidGetTransactionData behind the GetTransactionData type, built with the
 * GetByteStringId from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class GetTransactionDataFactory (private val registry: ServicesRegistry) : () -> GetTransactionData {
    override fun invoke(): GetTransactionData {
          // GetByteStringId is looked up under the same key that GetOperativeEventRequestFactory
          // uses.
          return AndroidGetTransactionData(
      registry.resolveService(
          ServiceKey("",  GetByteStringId::class),
      )
      as GetByteStringId,
          )
    }
}
