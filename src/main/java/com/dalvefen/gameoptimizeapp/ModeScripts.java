package com.dalvefen.gameoptimizeapp;

public class ModeScripts {
    static final String EVERY_CORE = "for c in /sys/devices/system/cpu/cpu[0-9]*; do ";

    public static final String DEFAULT =
            EVERY_CORE + "echo interactive > $c/cpufreq/scaling_governor; done";

    public static final String ULTRA = "stop mpdecision\n"
            + EVERY_CORE + "echo performance > $c/cpufreq/scaling_governor; done";
}
