package com.dalvefen.gameoptimizeapp;

import android.app.ActivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.trncic.library.DottedProgressBar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MemOptimizeActivity extends BaseActivity {

    View m_vMainTop;
	View m_vMainALL;
	ImageView m_ivBack;
	TextView m_tvBack;
	ImageView m_ivMenu;
	TextView m_tvMemCount;
	Timer timer, timer2;
	Button m_btnStart;
	ProgressBar m_progressBar1, m_ProcMem;
	ListView m_lvList;
	TextView m_tvMem2, m_tvMem3, m_tvMem5, m_tvMem6;
	boolean m_bClear,m_bFirst;
	String m_sTotalMem;
	TextView m_tvTextCover1;
	RelativeLayout m_layCover;
	MemAdapter mAdap;
	ArrayList<MemList> m_Memlist = new ArrayList<MemList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mem_layout);

		m_lvList = (ListView) findViewById(R.id.lvList);
		m_tvMemCount = (TextView) findViewById(R.id.tvMemCount);
		m_tvBack = (TextView) findViewById(R.id.tvBack);
		m_ivBack = (ImageView) findViewById(R.id.ivBack);
		m_btnStart = (Button) findViewById(R.id.btnStart);
		
		m_progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
		m_ProcMem = (ProgressBar)findViewById(R.id.ProcMem);
		
		m_tvMem2 = (TextView) findViewById(R.id.tvMem2);
		m_tvMem3 = (TextView) findViewById(R.id.tvMem3);
		m_tvMem5 = (TextView) findViewById(R.id.tvMem5);
		m_tvMem6 = (TextView) findViewById(R.id.tvMem6);
		
		DottedProgressBar progressBar = (DottedProgressBar) findViewById(R.id.progress);
		progressBar.startProgress();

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
		
		
		m_vMainTop = findViewById(R.id.MainTop);
		m_vMainALL = findViewById(R.id.MainALL);

		m_ivMenu = (ImageView)findViewById(R.id.ivMenu);
		m_ivMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				openPopup(m_vMainALL,m_vMainTop);
			}
		});

		m_tvTextCover1 = (TextView)findViewById(R.id.tvTextCover1);
		m_layCover = (RelativeLayout)findViewById(R.id.layCover);
		m_layCover.setVisibility(View.GONE);

		m_bFirst = true;
		m_bClear = false;
		m_btnStart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				if(m_bFirst){
					Toast.makeText(getApplicationContext(), getString(R.string.title_clean_first), Toast.LENGTH_SHORT) .show();
					return;
				}
				if(m_bClear){
					Toast.makeText(getApplicationContext(), getString(R.string.title_clean_msg), Toast.LENGTH_SHORT) .show();
					return;
				}
				RAMBooster
				.cleanAllActivities(MemOptimizeActivity.this);

				m_layCover.setVisibility(View.VISIBLE);
				m_bClear = true;
				if (timer2 == null)
					timer2 = new Timer();
				timer2.schedule(new TimerTask() {
					int iTime = 0;
					String sTime;
					boolean bLast = false;

					@Override
					public void run() {
						sTime = String.format("%d%%", iTime);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								m_tvTextCover1.setText(sTime);
								if (iTime > 100) {
									m_layCover.setVisibility(View.GONE);
									bLast = true;
								}

							}
						});

					
						iTime = iTime + 1;

						if (bLast) {
							timer2.cancel();
							timer2 = null;
						}

					}
				}, 0, 50);
				new TheTask().execute();

			}
		});
		
		 /* ------------------------------------
         * PERIODIC RAM USAGE REFRESH
         *  ------------------------------------
         */
	   	timer = new Timer();
	   	timer.schedule(new TimerTask() {
	   		@Override
	   		public void run() {
	   			
	   			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	   		    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	   		    activityManager.getMemoryInfo(mi);
	   		    long availableMegs = mi.availMem / 1048576L;
	   		    long toplam = mi.totalMem / 1048576L;
	   		    long yuzde = availableMegs*100 / toplam;
	   		    final long sonuc = 100 - yuzde;
	   		    
	   			runOnUiThread(new Runnable() {

							@Override
							public void run() {
								
								String sonuc1 = String.valueOf(sonuc);
							    String syuzde = String.valueOf(100 - sonuc);
								m_ProcMem.setProgress(Integer.parseInt(sonuc1));
								m_tvMem2.setText(sonuc1);
								m_tvMem5.setText(syuzde);
								
								}
							});
	   			}
	   		}, 0, 1200);
		
		showBanner();
		new TheTask().execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("MainActivity", "onDestroy");
		timer.cancel();
		if (timer2 != null) timer2.cancel();
	}

	
	boolean getData() {
		m_Memlist = getMemInfoTopAllVer(ORDER_MODE_MEM);
		int iTotal = 0;
		for (int i = 0; i < m_Memlist.size(); i++) {
			iTotal += m_Memlist.get(i).iMemTotal;
		}

		m_sTotalMem = String.format("%.02f", iTotal / 1024.0f);

		return true;
	}
	
	class TheTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			
			m_progressBar1.setVisibility(View.VISIBLE);
		
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (m_bClear) {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				m_bClear = false;
			}
			getData();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			
			m_progressBar1.setVisibility(View.GONE);
			
			m_bFirst = false;
			
			m_tvMemCount.setText(m_Memlist.size() + "");
           
			
			mAdap = new MemAdapter(MemOptimizeActivity.this, m_Memlist);
			m_lvList.setAdapter(mAdap);
		}

	}



}
