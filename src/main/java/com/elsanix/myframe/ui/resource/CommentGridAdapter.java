/*
 * Grid adapter showing a list of bitmaps, each cell with a delete icon whose click reports that
 * cell's position through DeleteRelseFace; the adapter itself never changes the list.
 */
package com.elsanix.myframe.ui.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elsanix.myframe.R;

import java.util.List;

//评论界面预览图片的Adapter
public class CommentGridAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView, so it holds only the delete icon of the most recently built
     * cell.
     */
    public ImageView im_release_delete;//预览界面删除按钮
    private Context context;
    private List<Bitmap> list;//存放bitmap的链表
    public CommentGridAdapter.DeleteRelseFace deleteRelseFace;

    public CommentGridAdapter(List<Bitmap> list, Context context, CommentGridAdapter.DeleteRelseFace deleteRelseFace) {
        this.list = list;
        this.context = context;
        this.deleteRelseFace = deleteRelseFace;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bitmap; callers needing the image read the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so cells are never
        // reused.
        View view = View.inflate(context, R.layout.comment_item, null);
        ImageView img = (ImageView) view.findViewById(R.id.im_release_item);
        im_release_delete=(ImageView) view.findViewById(R.id.im_release_delete);
        img.setImageBitmap(list.get(position));
        im_release_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so the index reported is the one the cell was
                // built with.
                deleteRelseFace.delete(position);
            }
        });

        return view;
    }

    public interface DeleteRelseFace {
        void delete(int position);
    }
}
