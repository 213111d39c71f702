// Plain stand-in for the ad service's internals of package com.unity3d.services.core.device:
// classes holding what the service registry's module passes them.
package com.unity3d.services.core.device

class VolumeChange

class VolumeChangeMonitor(val volumeChange: VolumeChange)
