package com.dalvefen.gameoptimizeapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class FireOptimizeActivity extends BaseActivity {

    View m_vMainTop;
    View m_vMainALL;
    ImageView m_ivBack;
    TextView m_tvBack;
    ImageView m_ivMenu;
    TextView m_tvFire, m_tvFireTime;
    ProgressBar m_progressBar1;
    GridView m_gvIcon;
    ListView m_lvList;
    ArrayList<MemList> m_Memlist = new ArrayList<MemList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fire_layout);

        m_gvIcon = (GridView) findViewById(R.id.gvIcon);
        m_lvList = (ListView) findViewById(R.id.lvList);
        m_progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        m_tvFire = (TextView) findViewById(R.id.tvFire);
        m_tvFireTime = (TextView) findViewById(R.id.tvFireTime);
        m_tvBack = (TextView) findViewById(R.id.tvBack);
        m_ivBack = (ImageView) findViewById(R.id.ivBack);

        m_tvBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });
        m_ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });

        m_vMainTop = (View) findViewById(R.id.MainTop);
        m_vMainALL = (View) findViewById(R.id.MainALL);

        m_ivMenu = (ImageView) findViewById(R.id.ivMenu);
        m_ivMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                openPopup(m_vMainALL, m_vMainTop);
            }
        });

        // FireService writes "yyyyMMdd_HH:mm:ss|latest|older|..."
        String[] sFire = FileUtil.fileNameReadString(getApplicationContext(), "fire_info").split("\\|");
        if (sFire.length > 1) {
            m_tvFireTime.setText(sFire[0]);
            m_tvFire.setText(sFire[1]);
        }

        showBanner();
        new TheTask().execute();
    }

    class TheTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            m_progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            m_Memlist = getMemInfoTopAllVer(ORDER_MODE_MEM);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            m_progressBar1.setVisibility(View.GONE);
            m_gvIcon.setAdapter(new FireAdapter(FireOptimizeActivity.this, m_Memlist));
            m_lvList.setAdapter(new FireAdapterList(FireOptimizeActivity.this, m_Memlist));
        }
    }
}
