// Plain stand-in for the ad service's internals of package com.unity3d.services.core.domain: the
// SDK's dispatchers, with the default one that the service registry's module reads.
package com.unity3d.services.core.domain

import kotlinx.coroutines.CoroutineDispatcher

interface ISDKDispatchers {
    val default: CoroutineDispatcher
}
