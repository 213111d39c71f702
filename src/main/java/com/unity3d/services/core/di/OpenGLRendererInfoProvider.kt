/*
 * Supplies GetOpenGLRendererInfo as its Android implementation, built with the SessionRepository
 * from the registry and nothing else.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

/**
 * It returns the interface type, so consumers do not depend on AndroidGetOpenGLRendererInfo.
 */
internal class OpenGLRendererInfoProvider(private val registry: ServicesRegistry) : () -> GetOpenGLRendererInfo {
    override fun invoke(): GetOpenGLRendererInfo {
        return AndroidGetOpenGLRendererInfo(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
