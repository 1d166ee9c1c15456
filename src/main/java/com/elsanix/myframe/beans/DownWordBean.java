package com.elsanix.myframe.beans;

/**
 * Reply of saveDownload: {downloadLink}, a DownBean.
 */
public class DownWordBean extends DownBean {
}
