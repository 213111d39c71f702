// Plain stand-in for the ad service's internals of package com.unity3d.services.ads.topics:
// a class holding what the service registry's module passes it.
package com.unity3d.services.ads.topics

import android.content.Context
import com.unity3d.services.core.domain.ISDKDispatchers

class TopicsService(val context: Context, val dispatchers: ISDKDispatchers)
