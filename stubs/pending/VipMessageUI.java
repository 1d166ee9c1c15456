// Placeholder for the compile only (outside its package folder, so the exclude of the real file misses it): HomeUI names this screen, which the member-centre issue (V6) brings into the build; delete this file then.
package com.elsanix.myframe.ui.vip;

public class VipMessageUI extends android.app.Activity {
}
