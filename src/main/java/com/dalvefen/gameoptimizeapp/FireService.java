package com.dalvefen.gameoptimizeapp;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FireService extends Service {
	ServiceThread thread;  
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		 
		}
	};

	@Override
	public void onCreate() {
		unregisterRestartAlarm();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (thread != null) return START_STICKY;
		thread = new ServiceThread(handler);
		thread.start();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		thread.stopForever();
		thread = null;
		registerRestartAlarm();
	}

	void registerRestartAlarm() {
		Intent intent = new Intent(FireService.this, RestartService.class);
		intent.setAction(RestartService.ACTION_RESTART_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(FireService.this, 0,
				intent, 0);
		long firstTime = SystemClock.elapsedRealtime();
		firstTime += 1 * 1000;
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,
				10 * 1000, sender);
	}

	void unregisterRestartAlarm() {
		Intent intent = new Intent(FireService.this, RestartService.class);
		intent.setAction(RestartService.ACTION_RESTART_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(FireService.this, 0,
				intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(sender);
	}

	void ViewPush(Handler handler, int iIndex) {
		Message msg = new Message();
		msg.what = iIndex;
		handler.sendMessage(msg);
	}

	class ServiceThread extends Thread {
		Handler handler;
		boolean isRun = true;
		int MODE_NO_NETWORK = 0;
		int MODE_3G = 1;
		int MODE_WIFI = 2;

		public ServiceThread(Handler handler) {
			this.handler = handler;
		}

		public void stopForever() {
			synchronized (this) {
				this.isRun = false;
				this.notify();
			}
		}

		public int getNetState() {
		
			ConnectivityManager cManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo mobile = cManager.getNetworkInfo(cManager.TYPE_MOBILE);
			NetworkInfo wifi = cManager.getNetworkInfo(cManager.TYPE_WIFI);

			int iNowState = MODE_NO_NETWORK;
			if (mobile != null)
				if (mobile.isConnected())
					iNowState = MODE_3G;

			if (wifi != null)
				if (wifi.isConnected())
					iNowState = MODE_WIFI;

			return iNowState;
		}

		public void run() {

			while (isRun) {
			
				String sFile = FileUtil.fileNameReadString(
						getApplicationContext(), "fire_info");

				long now = System.currentTimeMillis();
				Date date = new Date(now);
				SimpleDateFormat CurYearFormat = new SimpleDateFormat("yyyy");
				SimpleDateFormat CurMonthFormat = new SimpleDateFormat("MM");
				SimpleDateFormat CurDayFormat = new SimpleDateFormat("dd");
				SimpleDateFormat CurHourFormat = new SimpleDateFormat("HH");
				SimpleDateFormat CurMinuteFormat = new SimpleDateFormat("mm");
				SimpleDateFormat CurSecondFormat = new SimpleDateFormat("ss");

				String strCurYear = CurYearFormat.format(date);
				String strCurMonth = CurMonthFormat.format(date);
				String strCurDay = CurDayFormat.format(date);
				String strCurHour = CurHourFormat.format(date);
				String strCurMinute = CurMinuteFormat.format(date);
				String strCurSecond = CurSecondFormat.format(date);
				
				int iHour = Integer.parseInt(strCurHour);
				int iMinute = Integer.parseInt(strCurMinute);
						
				if (iMinute % 10 == 0) {
					Intent intent = registerReceiver(null, 
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
					int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
					String sFire = String.format("%.01f", temp / 10.0f);

					String sSave = strCurYear + strCurMonth + strCurDay + "_";
					sSave += strCurHour + ":" + strCurMinute + ":" + strCurSecond;
					sSave += "|";
					sSave += sFire;

				
					ArrayList<String> aryDate = new ArrayList<String>();
				
					String sYesFile = FileUtil.fileNameReadString(
							getApplicationContext(), "fire_info_yes"
									+ strCurYear + strCurMonth + strCurDay
							);
					boolean mInital = true;
					if (!sYesFile.equals("")) 	{
						String[] sYesSplit = sYesFile.split("\\|");
						if (sYesSplit.length == 144) {
							mInital = false;
							for (int i = 0; i < sYesSplit.length; i++) {
								if (!sYesSplit[i].equals("0")) {
								
								}
								aryDate.add(sYesSplit[i]);
							}
						} //if
					}

					if (mInital) {
					
						for (int i = 0; i < 144; i++) {
							aryDate.add("22.2");
						}
					}

					// one slot per 10 minutes of the day
					int iTimeToNowNum = iHour * 6 + iMinute / 10;
					
					aryDate.set(iTimeToNowNum, sFire);
				
					String sYesSave = "";
					for (int i = 0; i < aryDate.size(); i++) {
						if (i != 0)
							sYesSave += "|";
						sYesSave += aryDate.get(i);
					}
					
					FileUtil.fileNameWrite(getBaseContext(), "fire_info_yes" + strCurYear
							+ strCurMonth + strCurDay, sYesSave);
	
					String[] sSplit = sFile.split("\\|");
					for (int i = 0; i < sSplit.length; i++) {
					
						if (i != 0) {
							if (i == 8)
								break;
							sSave += "|";
							sSave += sSplit[i];
						}
					}
				
			
					FileUtil.fileNameWrite(getBaseContext(), "fire_info", sSave);
					
				}
				try {
					Thread.sleep(60000 - System.currentTimeMillis() % 60000);
				} catch (Exception e) {
				}
			} // while
		} // end of run();
	}
}
