// Stand-in for the Vhall UI kit: the watch screen's view contracts (only used as field types).
package com.vhall.uilibs.watch;

public interface WatchContract {
    interface LiveView {
    }

    interface WatchView {
    }
}
