// Stand-in for the Hyphenate EaseUI kit: base class of the app's chat constants.
package com.hyphenate.easeui;

public class EaseConstant {
}
