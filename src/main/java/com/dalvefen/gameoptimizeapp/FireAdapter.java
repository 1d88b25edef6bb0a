/*
 * Binds a list of BaseActivity.MemList entries to icon-only rows of the fire_adap layout, one
 * installed-app icon per entry. It reads the list by reference on each getView call and recycles
 * rows through a single-field ViewHolder kept in the row's tag.
 */
package com.dalvefen.gameoptimizeapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class FireAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    ArrayList<BaseActivity.MemList> mPackList;

    public  FireAdapter(Context context,ArrayList<BaseActivity.MemList> packList){
        mContext = context;
        mPackList =packList;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mPackList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fire_adap, null);
            vh = new ViewHolder();
            vh.iv = (ImageView)convertView.findViewById(R.id.app_icon_iv2);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder)convertView.getTag();
        }




        String sPkg = mPackList.get(position).sPackage;
        Log.e("pack","pack = " + sPkg);

        try {
            Drawable App_icon = mContext.getPackageManager().getApplicationIcon(sPkg);

            // The icon's bounds are set to a 40 by 40 box before it is handed to the view.
            App_icon.setBounds(0, 0, 40, 40);
            vh.iv.setImageDrawable(App_icon);
        } catch (PackageManager.NameNotFoundException e) {
            // Clearing the image matters for recycled rows: without it, a row whose package is no
            // longer installed would keep the icon of the entry it last showed.
            vh.iv.setImageDrawable(null);
            e.printStackTrace();
        }



        return convertView;
    }

    static class ViewHolder {
        ImageView iv;
    }
}
