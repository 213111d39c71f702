package com.unity3d.services.core.di

import kotlin.reflect.KClass

/**
 * Key of a service in [ServicesRegistry]: a name (empty when the class alone tells the service)
 * and the class it is resolved as.
 */
data class ServiceKey(val named: String, val instanceClass: KClass<*>)
