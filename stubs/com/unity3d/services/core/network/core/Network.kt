// Plain stand-in for the ad service's internals of package com.unity3d.services.core.network.core.
package com.unity3d.services.core.network.core

class CronetEngineBuilderFactory

class HttpClient
