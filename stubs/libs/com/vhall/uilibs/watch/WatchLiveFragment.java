// Stand-in for the Vhall UI kit: the live-watch fragment (only used as a field type).
package com.vhall.uilibs.watch;

public class WatchLiveFragment {
}
