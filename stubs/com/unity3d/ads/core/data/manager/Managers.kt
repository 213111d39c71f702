// Plain stand-in for the ad service's internals of package com.unity3d.ads.core.data.manager.
package com.unity3d.ads.core.data.manager

class SDKPropertiesManager

class StorageManager

class TransactionEventManager
