/*
 * A download record mapped to the "ToolsBean" table through xUtils annotations, with name as the
 * unique, non-null id column. It stores the link, the save path, the thread count, a state string
 * and several progress and length figures. Some progress figures are ints and others floats, and
 * nothing here keeps them in step. Values change only through setters; no progress or speed is
 * computed in this class.
 */
package com.elsanix.myframe.beans;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

import java.io.Serializable;

/**
 * The table name is fixed as the string "ToolsBean", so renaming the class does not rename the
 * table.
 */
@Table(name = "ToolsBean")
public class ToolsBean implements Serializable{

	/**
	 * name is the primary key, and it must be non-null and unique; two records with the same name
	 * refer to the same row.
	 */
	@NotNull
	@Unique
	
	@Id
	private String name;
	/**
	 * progress is set directly and is not derived from currentLength or allLength here.
	 */
	@Column(column = "progress")
	private int progress;
	@Column(column = "downloadLink")
	@NotNull
	private String downloadLink;
	@Column(column = "downState")
	private String downState;
	@Column(column = "mb")
	private String mb;
	
	/**
	 * length and progressLength are ints, while allLength and currentLength are floats; the pairs
	 * are independent fields.
	 */
	@Column(column = "length")
	private int length;
	@Column(column = "progressLength")
	private int progressLength;
	
	
	public int getProgressLength() {
		return progressLength;
	}

	public void setProgressLength(int progressLength) {
		this.progressLength = progressLength;
	}

	private float downloadSpeed;
	
	public float getDownloadSpeed() {
		return downloadSpeed;
	}

	public void setDownloadSpeed(float downloadSpeed) {
		this.downloadSpeed = downloadSpeed;
	}

	@Column(column = "allLength")
	private float allLength;
	@Column(column = "currentLength")
	private float currentLength;
	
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

	@Column(column = "savePath")
	private String savePath;
	/**
	 * Leaves every field at its Java default: null strings, 0 ints and 0.0f floats.
	 */
	public ToolsBean(){
		
	}
	/**
	 * Sets only the id field; every other field keeps its default.
	 */
	public ToolsBean(String name) {
		this.name = name;
	}
	
	/**
	 * Sets link, save path, name and thread count. Progress, length, state, mb and businessId stay
	 * at their defaults until set.
	 */
	public ToolsBean(String downloadLink, String savePath, String name,
			int threadCount) {
		super();
		this.downloadLink = downloadLink;
		this.savePath = savePath;
		this.name = name;
		this.threadCount = threadCount;
	}

	@Column(column = "businessId")
	private String businessId;
	
	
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

	public int getProgress() {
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

	/**
	 * Declared after its accessors, which Java allows; its value is set by the four-argument
	 * constructor or by setThreadCount.
	 */
	@Column(column = "threadCount")
	private int threadCount;
	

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
