package com.elsanix.myframe.utils.wheel;

/**
 * 当滚轮滚动时，触发回调的侦听器接口
 *
 */
public interface OnWheelChangedListener {

	/**
	 * 当前条目改变是的回调函数
	 * @param wheel 改变的的滚轮控件视图
	 * @param oldValue 旧的条目值
	 * @param newValue 新的条目值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
