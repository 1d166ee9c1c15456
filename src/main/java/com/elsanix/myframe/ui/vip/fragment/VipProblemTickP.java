/*
 * Stores a VipProblemTickFace, an interface with no methods, and hands the activity to
 * PresenterBase through setActivity.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.support.v4.app.FragmentActivity;

import com.elsanix.myframe.ui.PresenterBase;

public class VipProblemTickP extends PresenterBase {
	private VipProblemTickFace face;

	interface VipProblemTickFace {

	}

	public VipProblemTickP(VipProblemTickFace face,
			FragmentActivity fragmentActivity) {
		this.face = face;
		this.setActivity(fragmentActivity);
	}
}
