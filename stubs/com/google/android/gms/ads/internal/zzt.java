// Stand-in for the ad SDK's clock: zzk() gives a TimeSource of the system's current time.
package com.google.android.gms.ads.internal;

import ads.util.TimeSource;

public class zzt {
    private static final TimeSource CLOCK = System::currentTimeMillis;

    public static TimeSource zzk() {
        return CLOCK;
    }
}
