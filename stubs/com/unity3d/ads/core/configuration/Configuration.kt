// Plain stand-in for the ad service's internals of package com.unity3d.ads.core.configuration:
// classes holding what the service registry's providers pass them.
package com.unity3d.ads.core.configuration

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.misc.JsonStorage

class AlternativeFlowReader(val configurationReader: ConfigurationReader, val sessionRepository: SessionRepository)

class GameServerIdReader(val jsonStorage: JsonStorage)
