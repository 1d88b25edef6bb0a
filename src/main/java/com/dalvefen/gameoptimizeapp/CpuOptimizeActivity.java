/*
 * Shows a live CPU-usage gauge and a list of running apps ordered by CPU, and runs a clean-up
 * behind a timed percentage cover. onCreate wires the views, starts a 1.2-second timer that
 * refreshes the gauge on the UI thread, and launches TheTask, which fetches the list in the
 * background and installs a fresh CpuAdapter when it finishes. Two flags gate the start button:
 * m_bFirst blocks it until the first load finishes, and m_bClear blocks it from a click until the
 * reload after the clean has run. Both timers are cancelled in onDestroy.
 */
package com.dalvefen.gameoptimizeapp;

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

public class CpuOptimizeActivity extends BaseActivity {

    ListView m_lvList;
    ArrayList<MemList> m_Memlist = new ArrayList<>();

    CpuAdapter mAdap;


    TextView m_tvCpuCount, m_tvBack;
    ImageView m_ivBack;
    ImageView m_ivMenu;
    Button m_btnStart;
    ProgressBar m_progressBar1;
    ProgressBar m_ProcCpu;

    View m_vMainTop;
    View m_vMainALL;
    TextView m_tvTextCover1;
    RelativeLayout m_layCover;

    /**
     * True until the first TheTask finishes; while it is set, the start button only shows the
     * title_clean_first toast.
     */
    boolean m_bFirst;
    /**
     * Set by a start click and cleared by TheTask's background step after its two-second wait, so
     * repeat clicks in between only show title_clean_msg.
     */
    boolean m_bClear;

    /**
     * timer drives the gauge for the whole life of the activity; timer2 drives the cover countdown
     * and is nulled once it finishes, so a later click builds a new one.
     */
    Timer timer;
    Timer timer2;


    TextView m_tvCpu2, m_tvCpu3, m_tvCpu5, m_tvCpu6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_layout);

        m_lvList = (ListView) findViewById(R.id.lvList);
        m_tvCpuCount = (TextView) findViewById(R.id.tvCpuCount);
        m_tvBack = (TextView) findViewById(R.id.tvBack);
        m_ivBack = (ImageView) findViewById(R.id.ivBack);

        m_btnStart = (Button) findViewById(R.id.btnStart);
        m_progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);

        m_tvCpu2 = (TextView) findViewById(R.id.tvCpu2);
        m_tvCpu3 = (TextView) findViewById(R.id.tvCpu3);
        m_tvCpu5 = (TextView) findViewById(R.id.tvCpu5);
        m_tvCpu6 = (TextView) findViewById(R.id.tvCpu6);



        DottedProgressBar progressBar = (DottedProgressBar)findViewById(R.id.progress);
        progressBar.startProgress();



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
        m_ivMenu = (ImageView)findViewById(R.id.ivMenu);
        m_ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopup(m_vMainALL,m_vMainTop);
            }
        });


        m_tvTextCover1 = (TextView) findViewById(R.id.tvTextCover1);
        m_layCover = (RelativeLayout) findViewById(R.id.layCover);
        m_layCover.setVisibility(View.GONE);

        m_bFirst = true;
        m_bClear = false;

        m_btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(m_bFirst){
                    Toast.makeText(getApplicationContext(), getString(R.string.title_clean_first), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(m_bClear){
                    Toast.makeText(getApplicationContext(), getString(R.string.title_clean_msg), Toast.LENGTH_SHORT).show();
                    return;
                }

                RAMBooster.cleanAllActivities(CpuOptimizeActivity.this);
                m_layCover.setVisibility(View.VISIBLE);
                m_bClear = true;

                // A Timer cannot be reused once cancelled, so the task that ends the countdown
                // also drops the reference and this check creates a new Timer.
                if(timer2 == null){
                    timer2 = new Timer();
                }


                // Counts the cover text from 0% past 100%, then hides the cover
                timer2.schedule(new TimerTask() {
                    int iTime = 0;
                    boolean bLast = false;
                    String sTime;
                    @Override
                    public void run() {
                        // At one tick per 50 ms, the text runs from 0% to 101% over 102 ticks,
                        // which takes roughly five seconds.
                        sTime = String.format("%d%%", iTime );
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                m_tvTextCover1.setText(sTime);

                                // iTime is read on the UI thread, and the timer thread may already
                                // have incremented it; once it exceeds 100 the cover hides and
                                // bLast tells a later tick to cancel timer2.
                                if(iTime > 100){
                                    m_layCover.setVisibility(View.GONE);
                                    bLast=true;
                                }
                            }
                        });

                        iTime++;

                        if(bLast) {
                            timer2.cancel();
                            timer2 = null;
                        }
                    }
                } , 0, 50);

                // The reload runs alongside the cover; because m_bClear is now true, it waits two
                // seconds before refetching the list.
                new TheTask().execute();
            }
        });


        m_ProcCpu = (ProgressBar)findViewById(R.id.ProcCpu);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The gauge value is 100 minus element 3 of calculateCpu's result, truncated to
                // int. For example, 70.4 gives (int)29.6 = 29, so the bar shows 29, tvCpu2 shows
                // "29" and tvCpu5 shows "71".
                int iCpu = (int) (100 - calculateCpu()[3]);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A negative value is clamped: element 3 at 130 gives -30, which shows an
                        // empty bar with the labels fixed at "100" and "0".
                        if(iCpu < 0){
                            m_ProcCpu.setProgress(0);
                            m_tvCpu5.setText("100");
                            m_tvCpu2.setText("0");
                        }
                        else {
                            m_ProcCpu.setProgress(iCpu);
                            m_tvCpu5.setText("" + (100 - iCpu));
                            m_tvCpu2.setText("" + iCpu);
                        }
                    }
                });
            }
        } , 0, 1200);

        // Initial list load; when it finishes it clears m_bFirst, which enables the start button.
        showBanner();
        new TheTask().execute();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.e("MainActivity", "onDestroy");
        timer.cancel();
        // timer2 is null when no countdown is running, hence the check.
        if (timer2 != null) timer2.cancel();
    }

    boolean getData() {
        // Replaces the list reference rather than filling the old list, so an adapter built from
        // the previous list keeps showing old data until onPostExecute builds a new one.
        m_Memlist = getMemInfoTopAllVer(ORDER_MODE_CPU);
        for (int i = 0; i < m_Memlist.size(); i++) {

        }
        return true;
    }

    class TheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            m_progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // After a clean, the list is refetched only after a two-second pause, and clearing
            // m_bClear here re-enables the start button.
            if(m_bClear){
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // 끝났으니 이제 사라지게 한다.
            m_progressBar1.setVisibility(View.GONE);

            m_bFirst = false;

            // Runs on the UI thread after getData, so the count and the new adapter both reflect
            // the list just fetched.
            m_tvCpuCount.setText(m_Memlist.size() + "");

            mAdap = new CpuAdapter(CpuOptimizeActivity.this, m_Memlist);
            m_lvList.setAdapter(mAdap);

        }
    }

}
