package com.dalvefen.gameoptimizeapp;

import android.content.Context;

import java.io.IOException;

public class CPUBoosting {
    DefaultFreqs mDefaultFreqs;

    public CPUBoosting(Context context) {
        mDefaultFreqs = new DefaultFreqs(context);
    }

    // Puts the saved default minimum and maximum back on every core.
    public void setDefault() throws IOException {
        TerminalCommand.RunAsRoot(ModeScripts.EVERY_CORE
                + "echo " + mDefaultFreqs.savedMinFreq() + " > $c/cpufreq/scaling_min_freq; "
                + "echo " + mDefaultFreqs.savedMaxFreq() + " > $c/cpufreq/scaling_max_freq; done");
    }

    // Raises every core's minimum frequency to its highest.
    public void boost() throws IOException {
        TerminalCommand.RunAsRoot(ModeScripts.EVERY_CORE
                + "cat $c/cpufreq/cpuinfo_max_freq > $c/cpufreq/scaling_min_freq; done");
    }
}
