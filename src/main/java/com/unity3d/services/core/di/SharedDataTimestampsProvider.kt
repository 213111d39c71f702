/*
 * Returns a new AndroidGetSharedDataTimestamps on each call. As an object with no registry, it
 * takes no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal object SharedDataTimestampsProvider : () -> GetSharedDataTimestamps {
    override fun invoke(): GetSharedDataTimestamps {
        return AndroidGetSharedDataTimestamps()
    }
}
