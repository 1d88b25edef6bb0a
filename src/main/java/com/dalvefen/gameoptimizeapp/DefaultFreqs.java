package com.dalvefen.gameoptimizeapp;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DefaultFreqs {
    static final String CPU0_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/";
    Context mContext;

    public DefaultFreqs(Context context) {
        mContext = context;
    }

    public String defaultMinFreq() {
        return readFreq("scaling_min_freq");
    }

    public String defaultMaxFreq() {
        return readFreq("scaling_max_freq");
    }

    public void saveDefaultMinFreq(String freq) {
        FileUtil.fileNameWrite(mContext, "min_freq", freq);
    }

    public void saveDefaultMaxFreq(String freq) {
        FileUtil.fileNameWrite(mContext, "max_freq", freq);
    }

    public String savedMinFreq() {
        return FileUtil.fileNameReadString(mContext, "min_freq");
    }

    public String savedMaxFreq() {
        return FileUtil.fileNameReadString(mContext, "max_freq");
    }

    static String readFreq(String sFile) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(CPU0_FREQ + sFile));
            String sFreq = reader.readLine();
            reader.close();
            return sFreq == null ? "" : sFreq.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
