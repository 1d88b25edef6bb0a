/*
 * Runs a startup screen that blocks touches and the back key while a background task does its
 * work, then closes itself with a result code. The task compares the version shown on the app's
 * Play Store page with the installed versionName. It also resets the ad-check flags, fetches
 * banner data into CustomApplication.AdvertisingItem and waits three seconds. Back on the UI
 * thread, it finishes at once when no newer version is found, or otherwise shows an update dialog
 * whose every exit finishes the activity. The fetched store HTML is cached in a static field, and
 * results go into inherited fields such as g_bVersion, g_sServVersion and g_sNowVersion.
 */
package com.dalvefen.gameoptimizeapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity {
	/**
	 * Holds the store page HTML for the whole process, shared by every instance. checkVer
	 * refetches only while it is shorter than 10 characters, so an empty result from a failed
	 * fetch is retried on the next call.
	 */
	static public String _chkVerData = "";
	/**
	 * Picks the result code on every finishing path: false gives RESULT_CANCELED and true gives
	 * RESULT_OK. This class only reads it.
	 */
	boolean bExitFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_layout);
		
		ScrollView m_layEvent = (ScrollView)findViewById(R.id.layEvent);
		// Returning true consumes every touch, so the scroll view neither scrolls nor passes
		// touches on while the startup task runs.
		m_layEvent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		// checkVer and getBannerData do network I/O, so they run on the task's background thread,
		// and the screen only closes from onPostExecute.
		TheTask theTask = new TheTask();
		theTask.execute();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed so the user cannot leave before the task decides how this screen ends.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

	/**
	 * Returns the response body with each line ending in '\n'. A non-200 response gives "". Any
	 * exception is caught silently, returning whatever lines were read before it. It blocks on the
	 * network, so it is only called from the background task.
	 */
	String getUrl2HtmlCode(String addr) 
	{ 
		StringBuilder html = new StringBuilder(); 
		try
		{ 
			URL url = new URL(addr); 
			HttpURLConnection conn = (HttpURLConnection)url.openConnection(); 

			if (conn != null) 
			{ 
				conn.setConnectTimeout(10000); 
				conn.setUseCaches(false); 

				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
				{ 
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream())); 
					while(true)
					{ 
						String line = br.readLine(); 
						if (line == null) 
							break; 

						html.append(line + '\n');
					} 

					br.close(); 
				} 

				conn.disconnect(); 
			} 
		} 
		catch(Exception ex) 
		{ 

		} 

		return html.toString(); 
	}

    public boolean checkVer(){
        boolean ret = false;

        String MarketParkURL = "https://play.google.com/store/apps/details?id="+getPackageName();
        if (MarketParkURL != null && MarketParkURL.length() >= 3)
        {
			String s = "";
			String serverVerText = "softwareVersion\">";
			String serverVerText2 = "<";
			int serverVerText_pos = 0;
            int servW[] = {0, 0, 0};

			if (_chkVerData.length() < 10) {
				_chkVerData = getUrl2HtmlCode(MarketParkURL);
			}
			s = _chkVerData;

			// Fewer than 10 characters counts as a failed fetch: the else branch pauses 2 seconds
			// and the method returns false.
			if (s!=null && s.length()>=10)
			{
                serverVerText_pos = s.indexOf(serverVerText);
                if(serverVerText_pos != -1) {
					// Takes at most 100 characters after the marker and cuts at the first '<'. If
					// no '<' falls in that window, indexOf gives -1, Math.max turns it into 0, and
					// the empty result makes the check below return false.
					String tempstr = s.substring(serverVerText_pos+serverVerText.length(), Math.min(s.length(), serverVerText_pos+serverVerText.length()+100));
					tempstr = tempstr.substring(0, Math.max(0, tempstr.indexOf(serverVerText2))).trim();
                    s = tempstr;
					g_sServVersion = s;	// 서버버전 저장
                }
                else
                {
                    // 버전 정보가 없으면 0.0.0으로 비교
                    s = "0.0.0";
                }

                if (s.length() < 1) {
                    ret = false;
                    return ret;
                }

                // Reads at most three dot-separated parts. A non-numeric part keeps its slot at 0
                // but still advances the position, so "2.1b.7" becomes {2, 0, 7} and a fourth part
                // is ignored.
                StringTokenizer st_m = new StringTokenizer(s, ".");
                int cnt_m = 0;
                while (st_m.hasMoreElements() && cnt_m < servW.length)
                {
                    String token_m = st_m.nextToken();
                    if (token_m.matches("\\d+"))
                        servW[cnt_m] = Integer.valueOf(token_m);
                    cnt_m++;
                }

             	String dVer = "";
            	int dnowW[] = {0, 0, 0};
            	try {
            		// A missing package or an empty versionName stops the check with false.
            		dVer = this.getPackageManager().getPackageInfo(this.getPackageName(), 0 ).versionName;
            		Log.e("현재버전", "="+dVer);
					g_sNowVersion = dVer;	// 현재버전 저장
            	} catch (PackageManager.NameNotFoundException e) {
            		e.printStackTrace();
            		dVer = "";
            	}
            	
            	if (dVer.length() < 1) {
                    ret = false;
                    return ret;
            	}

                StringTokenizer st_d = new StringTokenizer(dVer, ".");
                int cnt_d = 0;
                while (st_d.hasMoreElements() && cnt_d < dnowW.length) {
                    String token_d = st_d.nextToken();
                    if (token_d.matches("\\d+"))
                        dnowW[cnt_d] = Integer.valueOf(token_d);
                    cnt_d++;
                }
                
				// Compares part by part and stops at the first difference. For example, server
				// {1,2,10} against installed {1,2,9} is equal at n=0 and n=1, then 10>9 gives
				// true. Identical versions, or an older store version, leave ret false.
				for(int n=0 ; n<3; n++)
                {
                    if (servW[n]>dnowW[n])
                    {
                        ret = true;
                        break;
                    }
                    else if (servW[n]<dnowW[n])
                    {
                        ret = false;
                        break;
                    }
                }
			}
			else {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				} 
			}
        }
        else
        {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }

        return ret;
    }
    
    /**
     * Initializes the app's own ad state, then requests banner data for this package name as a GET
     * with a pkgname parameter.
     */
    private void getBannerData(){
    	CustomApplication.getInstance().InitMyAd();
    	
		ContentValues values = new ContentValues();
		values.put("pkgname", CustomApplication.getInstance().getAppPackageName());
		
	    RequestHttpConnection requestHttpURLConnection = new RequestHttpConnection();
	    String result = requestHttpURLConnection.request("https://www.adserver.example/ad/getBanner/", values, "GET");
	    
	    // Each of banner, link and background is copied only when its key is present, so absent
	    // keys leave the earlier values. A null or empty reply changes nothing, and bad JSON is
	    // printed and ignored.
	    if (result != null && !result.equals("")){
			try {				
				JSONObject jsonObject = new JSONObject(result);
				
				if (jsonObject.has("banner")){
					CustomApplication.AdvertisingItem.banner = jsonObject.getString("banner");
				}
				
				if (jsonObject.has("link")){
					CustomApplication.AdvertisingItem.link = jsonObject.getString("link");
				}
				
				if (jsonObject.has("background")){
					CustomApplication.AdvertisingItem.BackGroundColor = jsonObject.getString("background");
				}				
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    }
    }
    
    class TheTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
            // True only when the store version is strictly newer than the installed one.
            g_bVersion = checkVer();

			// Each startup replaces the ad-check object with all three flags cleared.
			m_MyAdCheck = new MyAdCheck();
			m_MyAdCheck.bStart = false;
			m_MyAdCheck.bBanner = false;
			m_MyAdCheck.bStop = false;
			
			getBannerData();
			
			try {
				// Holds the start screen for three more seconds after the network work before
				// onPostExecute runs.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
	        
	        // No newer version, so the screen finishes immediately with the result chosen by
	        // bExitFlag.
	        if(g_bVersion == false) {
				if(bExitFlag == false) {
		        	setResult(BaseActivity.RESULT_CANCELED);
		        	finish();
	        	} else {
		        	setResult(BaseActivity.RESULT_OK);
		        	finish();
	        	}
	        } else {
				// Positive opens the app's market: page, then finishes; negative only finishes.
				AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(getResString(R.string.app_name)).setMessage("\ucd5c\uc2e0 \ubc84\uc804\uc774 \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\n\ub2e4\uc6b4\ubc1b\uc73c\ub7ec \uac00\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
			            .setPositiveButton(
			            		getString(android.R.string.yes),
				            new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int whichButton) {
									final String app_install_link = "market://details?id="+getPackageName();
									Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
									marketLaunch.setData(Uri.parse(app_install_link));
									startActivity(marketLaunch);
									
									if(bExitFlag == false) {
							        	setResult(BaseActivity.RESULT_CANCELED);
							        	finish();
						        	} else {
							        	setResult(BaseActivity.RESULT_OK);
							        	finish();
						        	}
				                }
				            }
				        )
				        .setNegativeButton(
				        		getString(android.R.string.no),
					        new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int whichButton) {
									if(bExitFlag == false) {
							        	setResult(BaseActivity.RESULT_CANCELED);
							        	finish();
						        	} else {
							        	setResult(BaseActivity.RESULT_OK);
							        	finish();
						        	}
			                    }
			                }
					    )
					    .setOnDismissListener(
						    new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									// Runs whenever the dialog closes, including after either
									// button or a cancel with no button pressed, so every way out
									// of the dialog ends the activity.
									if(bExitFlag == false) {
							        	setResult(BaseActivity.RESULT_CANCELED);
							        	finish();
						        	} else {
							        	setResult(BaseActivity.RESULT_OK);
							        	finish();
						        	}
								}
							}
						);
				builder.show();
	        }
		}
    	
    }
    
}
