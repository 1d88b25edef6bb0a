/*
 * Lets a rooted user switch between two mutually exclusive boost modes, ultra (mode 2) and CPU
 * (mode 1), each shown by an on/off image. Each toggle's state is kept as "T" or "F" through
 * FileUtil under "utr" or "cpu", and ModeManager records the numeric mode. Turning a mode on first
 * clears both flags and resets to mode 0 through NoBoost, which stops BoosterService and restores
 * the default CPU settings. It then saves the stock frequencies and starts the service. Without
 * root access a cover layout is shown and the toggles ignore taps.
 */
package com.dalvefen.gameoptimizeapp;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvefen.gameoptimizeapp.boosterengine.BoosterService;
import com.dd.CircularProgressButton;
import com.stericson.RootTools.RootTools;

import java.io.IOException;

public class UtraBoosterOptimizeActivity extends BaseActivity {
	private CPUBoosting cpu;
	private DefaultFreqs defaultFreqs;
	private MaterialDialog m;
	private ModeManager modeManager;
	
	TextView m_tvBack;
	ImageView m_ivBack;
	View m_vMainTop;
	View m_vMainALL;
	ImageView m_ivMenu;
	
	/**
	 * These two flags mirror the persisted "utr" and "cpu" values and drive which image each
	 * toggle shows.
	 */
	boolean m_bUtra;
	ImageView m_ivUtra;
	boolean m_bCpu;
	ImageView m_ivCpu;
	RelativeLayout m_layCover;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.utrabooster_layout);
		
		cpu = new CPUBoosting(this);
        defaultFreqs = new DefaultFreqs(this);
        modeManager = new ModeManager(this);
       
		m_tvBack = (TextView)findViewById(R.id.tvBack);
		m_ivBack = (ImageView)findViewById(R.id.ivBack);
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
				openPopup(m_vMainALL, m_vMainTop);
			}
		});
		
		m_bUtra = false;
        m_bCpu = false;
		m_ivUtra = (ImageView)findViewById(R.id.ivUtra);
		m_ivCpu = (ImageView)findViewById(R.id.ivCpu);
		
		// Only the exact string "T" turns a mode on; any other stored value reads as off.
		String sUtr = FileUtil.fileNameReadString(getApplicationContext(), "utr");
		Log.e("sUtr", "="+sUtr);
		if(sUtr.equals("T")) {
			m_bUtra = true;
		} else {
			m_bUtra = false;
		}
		String sCpu = FileUtil.fileNameReadString(getApplicationContext(), "cpu");
		Log.e("sCpu", "="+sCpu);
		if(sCpu.equals("T")) {
			m_bCpu = true;
		} else {
			m_bCpu = false;
		}
		
		if(m_bUtra==true){
			m_ivUtra.setImageResource(R.drawable.ultra_on);
		} else {
			m_ivUtra.setImageResource(R.drawable.ultra_off);
		}
        if(m_bCpu==true){
			m_ivCpu.setImageResource(R.drawable.cpu_booster_on);
		} else {
			m_ivCpu.setImageResource(R.drawable.cpu_booster_off);
		}
        
		m_layCover = (RelativeLayout)findViewById(R.id.layCover);
		// Root is checked once here to hide or show the cover; each tap checks it again.
		if(RootTools.isAccessGiven() == true) {
			m_layCover.setVisibility(View.GONE);
		} else {
			m_layCover.setVisibility(View.VISIBLE);
		}

		m_ivUtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(RootTools.isAccessGiven() == true) {
            		// the modes exclude each other: NoBoost below stops the CPU booster too
					m_bCpu = false;
					m_ivCpu.setImageResource(R.drawable.cpu_booster_off);
					FileUtil.fileNameWrite(getApplicationContext(), "cpu", "F");
	        		if(m_bUtra==true) {
						m_bUtra = false;
						m_ivUtra.setImageResource(R.drawable.ultra_off);
						FileUtil.fileNameWrite(getApplicationContext(), "utr", "F");
						
						NoBoost();
					} else {
						// The "T" flag is written before NoBoost runs, so the persisted state is
						// set even when the function returns early because NoBoost reported no
						// root.
						boolean ret = true;
						m_bUtra = true;
						m_ivUtra.setImageResource(R.drawable.ultra_on);
						FileUtil.fileNameWrite(getApplicationContext(), "utr", "T");
						
						ret = NoBoost();
						if(ret == false) {
							return;
						}
						
						if(RootTools.isAccessGiven() == true) {
		                	// Records the current default min and max frequencies before the
		                	// service starts boosting.
		                	saveDefaultFreqs();
		                    modeManager.saveMode(2);
		                    startBoosting(2);
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.op), Toast.LENGTH_LONG).show();
						}
					}
            	}
            }
        });
		
		m_ivCpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(RootTools.isAccessGiven() == true) {
					// Same exclusion as the ultra toggle: it clears the ultra flag and image
					// before switching CPU mode.
					m_bUtra = false;
					m_ivUtra.setImageResource(R.drawable.ultra_off);
					FileUtil.fileNameWrite(getApplicationContext(), "utr", "F");
	        		if(m_bCpu==true) {
						m_bCpu = false;
						m_ivCpu.setImageResource(R.drawable.cpu_booster_off);
						FileUtil.fileNameWrite(getApplicationContext(), "cpu", "F");
						
						NoBoost();
					} else {
						boolean ret = true;
						m_bCpu = true;
						m_ivCpu.setImageResource(R.drawable.cpu_booster_on);
						FileUtil.fileNameWrite(getApplicationContext(), "cpu", "T");
						
						ret = NoBoost();
						if(ret == false) {
							return;
						}
						
						if(RootTools.isAccessGiven() == true) {
		                	saveDefaultFreqs();
		                	startBoosting(1);
		                    modeManager.saveMode(1);
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.op), Toast.LENGTH_LONG).show();
						}
					}
            	}
            }
        });
	}
	
	/**
	 * Resets to mode 0 by saving it and stopping the booster. Without root it shows a toast and
	 * returns false, and the callers stop there.
	 */
	boolean NoBoost() {
		boolean ret = true;

		if(RootTools.isAccessGiven() == true) {
        	modeManager.saveMode(0);
        	startBoosting(0);
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.op), Toast.LENGTH_LONG).show();
			ret = false;
		}
		
		return ret;
	}
	
	private void saveDefaultFreqs() {
        defaultFreqs.saveDefaultMinFreq(defaultFreqs.defaultMinFreq());
        defaultFreqs.saveDefaultMaxFreq(defaultFreqs.defaultMaxFreq());
    }
	
	/**
	 * Animates the button's progress from 1 to 100 over 1.5 seconds with ease-in-out timing.
	 */
	private void simulateSuccessProgress(final CircularProgressButton button) {
        ValueAnimator widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.setDuration(1500);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                button.setProgress(value);
            }
        });
        widthAnimation.start();
    }
	
	/**
	 * The intent carries no extras, so modes 1 and 2 start BoosterService in the same way here.
	 */
	private void startBoosting(int boost_mode) {
        Intent intent = new Intent(this, BoosterService.class);
        if(boost_mode == 0){
            stop();
        } else {
            startService(intent);
        }
    }

    /**
     * Stops the service first, then runs "start mpdecision", then restores the CPU defaults and
     * runs the default mode script as root. An IOException from those last two steps is only
     * printed.
     */
    public void stop() {
        Intent intent = new Intent(this, BoosterService.class);
        stopService(intent);
        TerminalCommand.command("start mpdecision");
        try {
            cpu.setDefault();
            TerminalCommand.RunAsRoot(ModeScripts.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
