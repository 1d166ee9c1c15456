package com.elsanix.myframe.ui.vip.down;

/**
 * 下载文件类
 */
public class DownloadFile {
	public int downloadID;// 下载或暂停的文件ID

	/**
	 * Both sizes are int, so values above Integer.MAX_VALUE cannot be held.
	 */
	public int totalSize;// 总大小
	public int downloadSize;// 已下载的大小
	public int downloadState;// 下载的状态
}
