package com.a602.oaid;

import android.content.Context;

/**
 * Stand-in for the phone maker's OAID service, a device part that these machines don't have:
 * it answers no OAID.
 */
public class OaidService {

    public static String getOaid(Context context) {
        return null;
    }
}
