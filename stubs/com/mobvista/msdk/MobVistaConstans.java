/* Stand-in for the Mobvista SDK; a real app brings the real one. */
package com.mobvista.msdk;

public class MobVistaConstans {
    public static boolean PRELOAD_RESULT_IN_SUBTHREAD;
    public static boolean INIT_UA_IN;
}
