/*
 * Describes one row of an xUtils database table named ToolsBean and carries the state of one
 * download: link, local path, file name, thread count, sizes and progress. It only holds values;
 * no method checks, converts or derives anything, so callers keep the fields consistent. The file
 * name is the primary key, so two objects with the same name address the same row. Two runtime
 * counters, progressLength and downloadSpeed, carry no @Column annotation, unlike the other stored
 * fields.
 */
package com.elsanix.myframe.beans;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

/**
 * The table name set here differs from the class name, so database queries use ToolsBean.
 * VipWordDownBean also has a nested class called ToolsBean, which is a separate, unrelated type.
 */
@Table(name ="ToolsBean")
public class ToolsVideoBean {
	/**
	 * 下载连接
	 */
	@Column(column="downloadLink")
	@NotNull
	private String downloadLink;
	/** 
	 * 下载到本地的路径
	 */
	@Column(column="savePath")
	private String savePath;
	/**
	 * 保存到本地的文件的名字
	 */
	@Id
	@Unique
	@NotNull
	private String name;
	/**
	 * 下载的线程数量，决定加载的速度
	 */
	@Column(column="threadCount")
	private int threadCount;
	/**
	 * 下载的有多大
	 */
	@Column(column="length")
	private int length;
	/**
	 * 当前已下载到多少了，这个是主要用来更新数据库
	 */
	@Column(column="progress")
	private int progress;
	/**
	 * 当前用于更新进度条的进度
	 */
	private int progressLength;
	
	/**
	 * 实体类ID,用于得到他的下载记录
	 */
	@Column(column="businessId")
	private String businessId;
	/** 下载速度  */
	private float downloadSpeed;
	/** 文件总大小 */
	@Column(column="allLength")
	private float allLength;
	/** 当前下载文件大小  */
	@Column(column="currentLength")
	private float currentLength;
	
	
	
	/**
	 *  设置下载的状态，比如停止下载啊，下载完成啊，不知道有没有用
	 */
	@Column(column="downState")
	private String downState;
	/**
	 * Kept as a String here, while the MB of VipWordDownBean.ToolsBean is a double, so copying
	 * between the two needs a conversion.
	 */
	@Column(column="mb")
	private String mb;
	
	
	/**
	 * Leaves every field at its default, null or 0. Reflection-based loaders use this form to
	 * create an instance and then fill its fields.
	 */
	public ToolsVideoBean() {
		
	}
	
	/**
	 * Sets only the key, which is enough to identify a row, and leaves downloadLink null.
	 */
	public ToolsVideoBean(String name) {
		this.name = name;
	}
	
	
	public int getProgressLength() {
		return progressLength;
	}

	public void setProgressLength(int progressLength) {
		this.progressLength = progressLength;
	}

	 
	public float getDownloadSpeed() {
		return downloadSpeed;
	}

	public void setDownloadSpeed(float downloadSpeed) {
		this.downloadSpeed = downloadSpeed;
	}

	public float getAllLength() {
		return allLength;
	}

	public void setAllLength(float allLength) {
		this.allLength = allLength;
	}

	public float getCurrentLength() {
		return currentLength;
	}

	public void setCurrentLength(float currentLength) {
		this.currentLength = currentLength;
	}

	/**
	 * Fills the four values needed to start a download. Length, progress, the float sizes and the
	 * state stay at 0 or null until set.
	 */
	public ToolsVideoBean(String downloadLink, String savePath, String name, int threadCount) {
		this.downloadLink = downloadLink;
		this.savePath = savePath;
		this.name = name;
		this.threadCount = threadCount;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getSavePath() {
		return savePath;
	}
	
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	
	public int getLength() {
		return length;
	}
	
	public void setLength(int length) {
		this.length = length;
	}
	
	public  int getProgress() {
		return progress;
	}
	
	public void setProgress(int progress) {
		this.progress = progress;
	}
	
	public int getThreadCount() {
		return threadCount;
	}
	
	public void setThreadCount(int threadCount) {
		this.threadCount = threadCount;
	}
	
	
	public String getDownState() {
		return downState;
	}
	
	public void setDownState(String downState) {
		this.downState = downState;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getDownloadLink() {
		return downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public String getMb() {
		return mb;
	}

	public void setMb(String mb) {
		this.mb = mb;
	}


	
}
