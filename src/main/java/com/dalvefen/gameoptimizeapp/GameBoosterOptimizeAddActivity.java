package com.dalvefen.gameoptimizeapp;

import android.os.Bundle;

public class GameBoosterOptimizeAddActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
		setContentView(R.layout.gbooster_layout);

	}
	
}
