package com.dalvefen.gameoptimizeapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

public class GameBoosterAdapter extends AppOptimizeAdapter {

    public GameBoosterAdapter(Context context, int resource, List<ApplicationInfo> appsList) {
        super(context, resource, appsList);
    }
}
