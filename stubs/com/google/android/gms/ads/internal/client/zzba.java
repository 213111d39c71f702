// Stand-in for the ad SDK's flag store: zzc() gives the store, a(flag) answers the flag's value,
// which here is always its default.
package com.google.android.gms.ads.internal.client;

import ads.util.ConfigFlag;

public class zzba {
    private static final zzba STORE = new zzba();

    public static zzba zzc() {
        return STORE;
    }

    public Object a(ConfigFlag flag) {
        return flag.defaultValue;
    }
}
