/*
 * Presenter that keeps the view interface it reads the project id from, and binds itself to the
 * given activity through PresenterBase.setActivity.
 */
package com.elsanix.myframe.ui.resource.projectDetailFragmentChildFragment;

import android.support.v4.app.FragmentActivity;

import com.elsanix.myframe.ui.PresenterBase;

/**
* 项目详细------- 资料---------下载
*/
public class ProductDownFragmentP extends PresenterBase {
private ProductDownFragmentFace face;
	public ProductDownFragmentP(ProductDownFragmentFace face,FragmentActivity activity){
		this.face=face;
		setActivity(activity);
	}

public void getDownload(int pageCurrent) {
		
}

interface ProductDownFragmentFace{
	/**
	 * 项目id
	 */
	String getProjectId();
}
}
