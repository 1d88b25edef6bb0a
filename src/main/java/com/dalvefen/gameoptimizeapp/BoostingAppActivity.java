package com.dalvefen.gameoptimizeapp;

import android.os.Bundle;

public class BoostingAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String sPkg = getIntent().getStringExtra("app");
        RAMBooster.cleanAllActivities(this);
        startActivity(getPackageManager().getLaunchIntentForPackage(sPkg));
        finish();
    }
}
