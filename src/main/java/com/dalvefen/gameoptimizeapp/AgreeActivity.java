/*
 * Shows an agreement screen and returns the user's choice to the activity that started it. Tapping
 * tv14 stores "1" through FileUtil.fileAgreeWrite and returns RESULT_OK. Tapping tv15 returns
 * RESULT_CANCELED without writing anything. Either tap closes the screen.
 */
package com.dalvefen.gameoptimizeapp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class AgreeActivity extends BaseActivity {
    TextView m_tv14;
    TextView m_tv15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agree_layout);
        Log.e("AgreeActivity","??");

            // The lookups come after setContentView; before it, findViewById would return null and
            // setting the listeners would throw.
            m_tv14= findViewById(R.id.tv14);

            m_tv15= findViewById(R.id.tv15);

            m_tv14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileUtil.fileAgreeWrite(getBaseContext(),"1");
                    setResult(RESULT_OK);
                    finish();

                }
            });
            m_tv15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Log.e("AgreeActivity","??");

    }
}
