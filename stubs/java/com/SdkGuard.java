/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com;

/**
 * The SDK's guard. Like a licence server's stand-in, it always refuses.
 */
public class SdkGuard {
    public static void check() {
        throw new SecurityException("SDK guard: the stand-in refuses");
    }
}
