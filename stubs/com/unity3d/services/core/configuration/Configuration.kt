// Plain stand-in for the ad service's internals of package com.unity3d.services.core.configuration.
package com.unity3d.services.core.configuration

class ConfigurationReader
