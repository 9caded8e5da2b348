/* Stand-in for the ad SDK: a plain replacement that lets the app run without the real ad network. */
package com.telveza.ads.net;

public class NetworkException extends Exception {
    public NetworkException(int code) {
        super("network error " + code);
    }
}
