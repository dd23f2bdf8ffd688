/* Stand-in for the Mobvista SDK, which a real app brings: it serves plain ads built from the unit id. */
package com.mobvista.msdk;

public class MobVistaConstans {
    public static boolean PRELOAD_RESULT_IN_SUBTHREAD;
    public static boolean INIT_UA_IN;
}
