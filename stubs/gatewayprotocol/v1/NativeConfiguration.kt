// Plain stand-in for the ad service's internals of package gatewayprotocol.v1 (its gateway
// protocol messages): the native configuration message.
package gatewayprotocol.v1

class NativeConfigurationOuterClass {
    class NativeConfiguration
}
