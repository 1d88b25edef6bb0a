package com.dalvefen.gameoptimizeapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        setOpenButton(R.id.btnMem, MemOptimizeActivity.class);
        setOpenButton(R.id.btnCpu, CpuOptimizeActivity.class);
        setOpenButton(R.id.btnApp, AppOptimizeActivity.class);
        setOpenButton(R.id.btnGame, GameBoosterOptimizeActivity.class);
        setOpenButton(R.id.btnUltra, UtraBoosterOptimizeActivity.class);
        setOpenButton(R.id.btnFire, FireOptimizeActivity.class);

        startService(new Intent(this, FireService.class));
        startActivityForResult(new Intent(this, StartActivity.class), START_ACTIVITY_RESULT);
    }

    void setOpenButton(int id, final Class<?> cls) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startActivity(new Intent(MainActivity.this, cls));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_ACTIVITY_RESULT) {
            // the splash always answers RESULT_CANCELED: that is no reason to quit
            if (FileUtil.fileAgreeRead(this) != 1) {
                startActivityForResult(new Intent(this, AgreeActivity.class), AGREE_ACTIVITY_RESULT);
            }
        } else if (requestCode == AGREE_ACTIVITY_RESULT && resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
