// Placeholder for the compile only (outside its package folder, so the exclude of the real file misses it): HomeUI names this screen, which the questions issue (I3) brings into the build; delete this file then.
package com.elsanix.myframe.ui.Interaction;

public class QuestionUI extends android.app.Activity {
}
