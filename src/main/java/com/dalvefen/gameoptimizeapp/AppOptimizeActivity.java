/*
 * Shows the installed apps that have a launcher entry and lets the user uninstall one by tapping
 * it. onCreate wires the back and menu controls, then starts LoadApplications. That task builds
 * the filtered list and adapter off the main thread, then attaches them on the UI thread with
 * itself as the item click listener. A tap stores the package in m_sUninPack and opens the system
 * delete screen. onActivityResult then checks whether that package still exists and reloads the
 * list only if it is gone.
 */
package com.dalvefen.gameoptimizeapp;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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

public class AppOptimizeActivity extends BaseActivity {

    private ListView mListView;

    private List<ApplicationInfo> m_applist = null;

    private PackageManager packageManager = null;

    private AppOptimizeAdapter m_listadaptor = null;
    ProgressBar m_progressBar1;
    TextView m_tvBack;
    ImageView m_ivBack;
    View m_vMainTop;
    View m_vMainALL;

    ImageView m_ivMenu;
    /**
     * Request code that ties the uninstall intent to the matching branch in onActivityResult.
     */
    private static final int UNINSTALL_CODE = 9999;
    /**
     * Package picked for removal: set by onItemClick, read in onActivityResult, and cleared once
     * its removal is confirmed.
     */
    String m_sUninPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_layout);

        mListView = findViewById(R.id.lvList);

        packageManager = getPackageManager();

        m_progressBar1 = findViewById(R.id.progressBar1);
        m_tvBack = findViewById(R.id.tvBack);
        m_ivBack = findViewById(R.id.ivBack);
        m_tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        m_ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        m_vMainTop = findViewById(R.id.MainTop);

        m_vMainALL = findViewById(R.id.MainALL);

        m_ivMenu = (ImageView) findViewById(R.id.ivMenu);
        m_ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopup(m_vMainALL, m_vMainTop);
            }
        });
        m_sUninPack = "";
        showBanner();
        // First load of the list; onPreExecute shows the progress bar until onPostExecute hides
        // it.
        new LoadApplications().execute();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UNINSTALL_CODE){
            //삭제가 성공인지 실패인지 알기 위해 이렇게 코드를 짠다.
            //이때 앱이 삭제되었으면 다시 Applist 를 리로드한다...
            PackageManager pm = getPackageManager();
            try {
                // If the lookup succeeds, the package is still installed because the user
                // cancelled or the uninstall failed, so the list is kept. NameNotFoundException
                // means it was removed.
                pm.getApplicationInfo(m_sUninPack, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                m_sUninPack = "";
                new LoadApplications().execute();
            }
        }
        else super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Keeps only apps for which getLaunchIntentForPackage returns non-null. For example, three
     * installed packages where one has no launchable activity yield two entries. An exception on
     * one package is logged, that package is dropped, and the loop continues.
     */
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
    private class LoadApplications extends AsyncTask<Void, Void, Void> implements AdapterView.OnItemClickListener {

        @Override
        protected Void doInBackground(Void... params) {

            if( m_applist != null ) m_applist.clear();
            // Rebuilds the list from the current install state, so a reload after an uninstall no
            // longer contains the removed package.
            m_applist = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
            // The adapter is only created here; it is attached in onPostExecute because views must
            // be touched on the UI thread.
            m_listadaptor = new AppOptimizeAdapter(AppOptimizeActivity.this, R.layout.list_item, m_applist);

            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            m_progressBar1.setVisibility(View.GONE);
            mListView.setAdapter(m_listadaptor);
            // OnItemClick 리스너 등록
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
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes m_applist, the same list the adapter was built from, so the
            // tapped row and the chosen package match.
            ApplicationInfo app = m_applist.get(i);
            m_sUninPack = app.packageName;
            Uri packageUri = Uri.parse("package:" + m_sUninPack);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            // Control returns to onActivityResult with UNINSTALL_CODE whether or not the user
            // confirms, which is why the result is checked by looking the package up again.
            startActivityForResult(uninstallIntent, UNINSTALL_CODE);
        }
    }
}
