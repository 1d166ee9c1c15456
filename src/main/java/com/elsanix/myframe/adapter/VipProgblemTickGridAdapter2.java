/*
 * Feeds a grid that shows up to ten picked bitmaps, followed by an add tile while there is still
 * room. getCount adds one extra position below ten bitmaps, and getView draws that position as the
 * vip_putvideotag tile with its delete icon hidden. Every other position shows its bitmap with the
 * delete icon visible. A tap on a delete icon hands that cell's position to the DeleteRelseFace
 * callback from the constructor; the adapter never edits the list itself.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elsanix.myframe.R;

import java.util.List;

public class VipProgblemTickGridAdapter2 extends BaseAdapter {

    private List<Bitmap> list;
    private Context context;
    public DeleteRelseFace deleteRelseFace;
    public ImageView im_release_delete;

    public VipProgblemTickGridAdapter2(List<Bitmap> list, Context context, DeleteRelseFace deleteRelseFace) {
        this.list = list;
        this.context = context;
        this.deleteRelseFace = deleteRelseFace;
    }

    @Override
    public int getCount() {
        // 9 bitmaps give 10 cells, with position 9 as the add tile; 10 bitmaps give 10 cells and
        // no add tile.
        return list.size() < 10 ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        View view = View.inflate(context, R.layout.vip_progblemtickaddim, null);
        ImageView img = (ImageView) view.findViewById(R.id.im_release_item);
        im_release_delete = (ImageView) view.findViewById(R.id.im_release_delete);
        // Below ten bitmaps, the position equal to the list size is the add tile. With an empty
        // list, position 0 is the only cell and is always that tile.
        if (list.size() < 10) {
            if (list.size() == 0) {
                if (position == list.size()) {
                    img.setImageResource(R.drawable.vip_putvideotag);
                    im_release_delete.setVisibility(View.GONE);
                }
            } else {
                if (position == list.size()) {
                    img.setImageResource(R.drawable.vip_putvideotag);
                    im_release_delete.setVisibility(View.GONE);
                } else {
                    img.setImageBitmap(list.get(position));
                    im_release_delete.setVisibility(View.VISIBLE);
                }
            }
        } else {
            img.setImageBitmap(list.get(position));
            im_release_delete.setVisibility(View.VISIBLE);
        }

        im_release_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the cell index, which matches the bitmap's index in list because
                // bitmaps fill positions from 0 upward.
                deleteRelseFace.delete(position);
            }
        });
        return view;
    }

    public interface DeleteRelseFace {
        void delete(int position);
    }


}
