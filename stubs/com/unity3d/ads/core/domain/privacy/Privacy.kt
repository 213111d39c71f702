// Plain stand-in for the ad service's internals of package com.unity3d.ads.core.domain.privacy.
package com.unity3d.ads.core.domain.privacy

class FlattenerRulesUseCase
