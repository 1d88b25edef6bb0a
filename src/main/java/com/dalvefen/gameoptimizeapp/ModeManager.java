package com.dalvefen.gameoptimizeapp;

import android.content.Context;

public class ModeManager {
    Context mContext;

    public ModeManager(Context context) {
        mContext = context;
    }

    // 0 no boost, 1 CPU booster, 2 ultra
    public void saveMode(int mode) {
        FileUtil.fileNameWrite(mContext, "mode", String.valueOf(mode));
    }

    public int getMode() {
        return FileUtil.fileNameRead(mContext, "mode");
    }
}
