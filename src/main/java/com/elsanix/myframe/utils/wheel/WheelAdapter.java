package com.elsanix.myframe.utils.wheel;

/**
 * 环形的数据源适配器接口
 * 
 */
public interface WheelAdapter {

	/**
	 * 返回当前的项目个数
	 */
	int getItemsCount();

	/**
	 * 返回字符串格式的项
	 * @param index 项目索引
	 * @return 项目显示的字符串
	 */
	String getItem(int index);
		
	/**
	 * 返回项目的最大长度
	 */
	int getMaximumLength();
}
