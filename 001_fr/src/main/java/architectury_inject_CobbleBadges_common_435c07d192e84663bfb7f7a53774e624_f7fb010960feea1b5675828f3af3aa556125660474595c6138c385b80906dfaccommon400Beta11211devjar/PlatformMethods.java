package architectury_inject_CobbleBadges_common_435c07d192e84663bfb7f7a53774e624_f7fb010960feea1b5675828f3af3aa556125660474595c6138c385b80906dfaccommon400Beta11211devjar;

/**
 * Returns the name of the platform target we are currently in.
 */
public final class PlatformMethods {
    public static String getCurrentTarget() {
        // Fixed at build time; every call gives the same constant and nothing is detected at
        // runtime.
        return "fabric";
    }
}
