// Stand-in for the mutils library: why a request failed.
package com.lidroid.mutils.network;

public enum HttpEnum {
    /** The request failed: no connection, time-out, bad HTTP answer. */
    NETWORK,
    /** The server answered with a non-success status. */
    STATUS
}
