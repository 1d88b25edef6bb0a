package com.dalvefen.gameoptimizeapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RestartService extends BroadcastReceiver {
  
	public static final String ACTION_RESTART_SERVICE = "ACTION.ReAdsService";
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
		Log.e("RestartService" , "RestartService called 1111111111111");
		String action = intent.getAction();
		if(action.equals(ACTION_RESTART_SERVICE)) {
			Log.e("RestartService" , "RestartService called 222222222222");
			Intent i = new Intent(context, FireService.class);
			context.startService(i);
		}
		
	}
}
