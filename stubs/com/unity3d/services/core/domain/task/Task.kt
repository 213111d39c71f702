// Plain stand-in for the ad service's internals of package com.unity3d.services.core.domain.task.
package com.unity3d.services.core.domain.task

class ConfigFileFromLocalStorage
