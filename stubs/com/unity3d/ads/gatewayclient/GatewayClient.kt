// Plain stand-in for the ad service's internals of package com.unity3d.ads.gatewayclient.
package com.unity3d.ads.gatewayclient

class GatewayClient
