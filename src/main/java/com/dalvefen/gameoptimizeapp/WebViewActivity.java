package com.dalvefen.gameoptimizeapp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class WebViewActivity extends BaseActivity {
    TextView m_tvBack;
    ImageView m_ivBack;
    TextView m_tvTitle;
    WebView m_wvWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);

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

        m_tvTitle = (TextView) findViewById(R.id.tvTitle);
        m_tvTitle.setText(getIntent().getStringExtra("title"));

        m_wvWeb = (WebView) findViewById(R.id.wvWeb);
        m_wvWeb.loadUrl(getIntent().getStringExtra("url"));
    }
}
