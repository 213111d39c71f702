// Plain stand-in for the ad service's internals of package com.unity3d.services.ads.token:
// classes holding what the service registry's module passes them.
package com.unity3d.services.ads.token

import com.unity3d.services.core.request.metrics.SDKMetricsSender

class TokenStorage

class AsyncTokenStorage(val tokenStorage: TokenStorage, val sdkMetricsSender: SDKMetricsSender)
