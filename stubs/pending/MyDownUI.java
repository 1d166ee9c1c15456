// Placeholder for the compile only (outside its package folder, so the exclude of the real file misses it): ScreenUI, ScreenWatchMoreUI and VideoPlantingParticularsUI name this screen, which the downloads issue (V4) brings into the build; delete this file then.
package com.elsanix.myframe.ui.vip;

public class MyDownUI extends android.app.Activity {
}
