package com.dalvefen.gameoptimizeapp;

import android.content.ContentValues;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class RequestHttpConnection {

    // GET: the values go after '?', otherwise they are the body. Any answer but HTTP 200 gives "".
    public String request(String _url, ContentValues _params, String method) {
        HttpURLConnection urlConn = null;
        StringBuilder sbParams = new StringBuilder();
        try {
            if (_params != null) {
                for (Map.Entry<String, Object> parameter : _params.valueSet()) {
                    if (sbParams.length() > 0) sbParams.append("&");
                    sbParams.append(URLEncoder.encode(parameter.getKey(), "UTF-8"));
                    sbParams.append("=");
                    sbParams.append(URLEncoder.encode(String.valueOf(parameter.getValue()), "UTF-8"));
                }
            }

            String sUrl = _url;
            if (method.equals("GET") && sbParams.length() > 0) sUrl += "?" + sbParams;

            urlConn = (HttpURLConnection) new URL(sUrl).openConnection();
            urlConn.setConnectTimeout(10000);
            urlConn.setReadTimeout(10000);
            urlConn.setRequestMethod(method);
            if (!method.equals("GET")) {
                urlConn.setDoOutput(true);
                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                OutputStream os = urlConn.getOutputStream();
                os.write(sbParams.toString().getBytes("UTF-8"));
                os.close();
            }

            if (urlConn.getResponseCode() != HttpURLConnection.HTTP_OK) return "";

            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), "UTF-8"));
            StringBuilder page = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                page.append(line);
            }
            reader.close();
            return page.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (urlConn != null) urlConn.disconnect();
        }
    }
}
