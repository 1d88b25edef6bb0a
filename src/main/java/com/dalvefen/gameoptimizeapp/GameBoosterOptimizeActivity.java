package com.dalvefen.gameoptimizeapp;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GameBoosterOptimizeActivity extends BaseActivity {

   
	ImageView m_ivBack;
	TextView m_tvBack;
    TextView m_tvGBoosterCount;
	private List<ApplicationInfo> applist = null; 
    private PackageManager packageManager = null; 
    private ListView mListView; 
    private GameBoosterAdapter listadaptor = null; 
    ProgressBar m_progressBar1;  
    View m_vMainTop;
  	View m_vMainALL;
  	ImageView m_ivMenu;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.gbooster_layout);
  

        m_tvGBoosterCount = (TextView)findViewById(R.id.tvGBoosterCount);
    	mListView = (ListView)findViewById(R.id.lvList);
    	
    	packageManager = getPackageManager(); 

		m_tvBack = (TextView)findViewById(R.id.tvBack);
		m_ivBack = (ImageView)findViewById(R.id.ivBack);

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
		
		m_progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
		showBanner();
		new LoadApplications().execute();
		
	}
    
    private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list) { 

    	ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>(); 
    	
    	for (ApplicationInfo info : list) { 
    		try { 
    			if (null != packageManager.getLaunchIntentForPackage(info.packageName)) { 
    				applist.add(info); 
    			} 
    		} catch (Exception e) { 
    		e.printStackTrace(); 
    		} 
    	} 
    	return applist; 
    } 
 
    private class LoadApplications extends AsyncTask<Void, Void, Void> implements android.widget.AdapterView.OnItemClickListener { 
 
        @Override 
        protected Void doInBackground(Void... params) { 
        	applist = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
            listadaptor = new GameBoosterAdapter(GameBoosterOptimizeActivity.this, R.layout.list_item, applist); 
            return null; 
        } 
 
        @Override 
        protected void onCancelled() { 
            super.onCancelled(); 
        } 
 
        @Override 
        protected void onPostExecute(Void result) { 
        	
			m_progressBar1.setVisibility(View.GONE);
			m_tvGBoosterCount.setText(applist.size() + "");


            mListView.setAdapter(listadaptor); 
            mListView.setOnItemClickListener(this); 
    
            super.onPostExecute(result); 
        } 
 
        @Override 
        protected void onPreExecute() { 
            super.onPreExecute(); 
            
			m_progressBar1.setVisibility(View.VISIBLE);

        } 
 
        @Override 
        protected void onProgressUpdate(Void... values) { 
            super.onProgressUpdate(values); 
        } 
 
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	ApplicationInfo app = applist.get(position);
         	
        	Intent intent = new Intent(GameBoosterOptimizeActivity.this, BoostingAppActivity.class); 
        	intent.putExtra("app", app.packageName);
        	startActivity(intent); 
        } 
    } 

    
}
