// Placeholder for the compile only (outside its package folder, so the exclude of the real file misses it): HomeUI names this screen, which the products issue (R4) brings into the build; delete this file then.
package com.elsanix.myframe.ui.resource;

public class ProjectDetailUI extends android.app.Activity {
}
