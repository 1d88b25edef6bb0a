/*
 * Binds BaseActivity.MemList entries to rows of the fire_adaplist layout, each showing an app's
 * icon, name and memory total in megabytes. Rows are recycled through a ViewHolder in the row's
 * tag, and the list is read by reference on each getView call.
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
import android.widget.TextView;

import java.util.ArrayList;

public class FireAdapterList extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    ArrayList<BaseActivity.MemList> mPackList;

    public  FireAdapterList(Context context,ArrayList<BaseActivity.MemList> packList){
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
            // Views are looked up once per inflated row; recycled rows reuse the holder.
            convertView = mInflater.inflate(R.layout.fire_adaplist, null);
            vh = new ViewHolder();
            vh.tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
            vh.tvMem = (TextView)convertView.findViewById(R.id.tvMem);
            vh.iv = (ImageView)convertView.findViewById(R.id.ivThumbnail);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder)convertView.getTag();
        }




        String sPkg = mPackList.get(position).sPackage;
        Log.e("pack","pack = " + sPkg);

        try {
            Drawable App_icon = mContext.getPackageManager().getApplicationIcon(sPkg);
            vh.iv.setImageDrawable(App_icon);
            vh.tvTitle.setText(mPackList.get(position).sName);
            // The cast to float comes before the division by 1024 so the fraction is kept; for
            // example, iMemTotal 2560 gives 2.50, shown as "2.50 MB". The decimal separator
            // follows the default locale.
            String sFormet = String.format("%.02f", (float)mPackList.get(position).iMemTotal /1024);
            vh.tvMem.setText(sFormet + " MB");
        } catch (PackageManager.NameNotFoundException e) {
            // When the package isn't installed, the name is still shown but the icon and memory
            // text are cleared, so a recycled row doesn't keep the previous entry's values.
            vh.iv.setImageDrawable(null);
            vh.tvTitle.setText(mPackList.get(position).sName);
            vh.tvMem.setText("");
            e.printStackTrace();
        }



        return convertView;
    }

    static class ViewHolder {
        ImageView iv;
        TextView tvTitle, tvMem;
    }
}
