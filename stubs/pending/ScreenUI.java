// Placeholder for the compile only (outside its package folder, so the exclude of the real file misses it): HomeUI names this screen, which the search issue (I12) brings into the build; delete this file then.
package com.elsanix.myframe.ui.screen;

public class ScreenUI extends android.app.Activity {
}
