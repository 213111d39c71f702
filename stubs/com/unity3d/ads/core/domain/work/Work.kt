// Plain stand-in for the ad service's internals of package com.unity3d.ads.core.domain.work.
package com.unity3d.ads.core.domain.work

class BackgroundWorker
