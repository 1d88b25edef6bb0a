package com.dalvefen.gameoptimizeapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AppOptimizeAdapter extends ArrayAdapter<ApplicationInfo> {
    int mResource;
    PackageManager mPackageManager;
    LayoutInflater mInflater;

    public AppOptimizeAdapter(Context context, int resource, List<ApplicationInfo> appsList) {
        super(context, resource, appsList);
        mResource = resource;
        mPackageManager = context.getPackageManager();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, null);
        }

        ApplicationInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(info.loadLabel(mPackageManager));
        ((ImageView) convertView.findViewById(R.id.ivThumbnail)).setImageDrawable(info.loadIcon(mPackageManager));
        return convertView;
    }
}
