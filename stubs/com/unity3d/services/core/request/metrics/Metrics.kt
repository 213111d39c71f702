// Plain stand-in for the ad service's internals of package com.unity3d.services.core.request.metrics.
package com.unity3d.services.core.request.metrics

class SDKMetricsSender
