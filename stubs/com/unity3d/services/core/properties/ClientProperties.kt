// Plain stand-in for the ad service's internals of package com.unity3d.services.core.properties:
// the client's properties, here the application context that the host sets.
package com.unity3d.services.core.properties

import android.content.Context

object ClientProperties {
    private lateinit var applicationContext: Context

    @JvmStatic
    fun getApplicationContext(): Context = applicationContext

    @JvmStatic
    fun setApplicationContext(context: Context) {
        applicationContext = context
    }
}
