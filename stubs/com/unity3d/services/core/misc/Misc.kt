// Plain stand-in for the ad service's internals of package com.unity3d.services.core.misc.
package com.unity3d.services.core.misc

class JsonStorage
