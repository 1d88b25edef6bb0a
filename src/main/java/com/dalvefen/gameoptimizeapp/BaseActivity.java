/*
 * A base Activity that other screens can extend for shared helpers: network-type detection, a
 * promotional banner, a slide-in settings popup, and snapshots of running apps and CPU load.
 * Process lists come from one of three sources: parsed output of the top command, ActivityManager,
 * or UsageStatsManager. getMemInfoTopAllVer chooses the source by API level, and each result is
 * returned as a list of MemList rows. CPU load comes from two reads of /proc/stat taken about a
 * second apart and turned into percentages. The popup keeps one PopupWindow in a field; openPopup
 * builds it on demand and closePopup releases it, so the next open rebuilds it.
 */
package com.dalvefen.gameoptimizeapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.Stat;
import com.jaredrummler.android.processes.models.Statm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class BaseActivity extends Activity {
    /**
     * One row of an app list: package name, user-visible label, process id, total PSS as reported
     * by Debug.MemoryInfo.getTotalPss (kilobytes), and the CPU column text copied as-is from top
     * output (for example "7%"); rows built from usage stats carry 0, 0 and an empty string in the
     * last three.
     */
    class MemList {
        String sPackage;
        String sName;
        int iPid;
        int iMemTotal;
        String sCpuPer;

        MemList() {

        }

        MemList(String pkg, String name, int pid, int mem, String cpuper) {
            sPackage = pkg;
            sName = name;
            iPid = pid;
            iMemTotal = mem;
            sCpuPer = cpuper;
        }
    }

    /**
     * Holds a click target URL, an image URL and the image's pixel size; empty strings and zero
     * sizes are the defaults when the fields are not set.
     */
    class MyAds {
        public MyAds(String curl, String iurl, int w, int h) {
            clickurl = curl;
            imgurl = iurl;
            imgwidth = w;
            imgheight = h;
        }

        String clickurl = "";
        String imgurl = "";
        int imgwidth = 0;
        int imgheight = 0;
    }

    /**
     * Three independent flags that all start false; nothing in this class reads or sets them.
     */
    class MyAdCheck {
        boolean bStart = false;
        boolean bBanner = false;
        boolean bStop = false;

        public MyAdCheck() {
        }
    }

    public static ArrayList<Activity> actList = new ArrayList<>();
    public static MyAdCheck m_MyAdCheck;

    /**
     * Values returned by getState; when both radios are connected, Wi-Fi wins.
     */
    public static final int MODE_NO_NETWORK = 0;
    public static final int MODE_3G = 1;
    public static final int MODE_WIFI = 2;
    /**
     * Sort orders accepted by getMemInfoTop: ORDER_MODE_MEM sorts by PSS, and any other value
     * sorts by CPU.
     */
    public static final int ORDER_MODE_CPU = 0;
    public static final int ORDER_MODE_MEM = 1;

    public static String ADMOB_MAIN_KEY = "YOUR_ADMOB_APP_ID";
    public static String ADMOB_START_KEY = "YOUR_ADMOB_START_UNIT_ID";
    public static String ADMOB_BANNER_KEY = "YOUR_ADMOB_BANNER_UNIT_ID";

    public static MyAds m_MyAds;

    public static String APP_VERSION = "1.0.0";
    public static String MAIN_URL = "http://fandom.app.example/?artist=ASTRO";
    public static boolean g_bVersion = false;
    public static String g_sServVersion = "";

    public static String g_sNowVersion = "1.0.0";

    public static final int START_ACTIVITY_RESULT = 900002;
    public static final int AGREE_ACTIVITY_RESULT = 900003;

    public static String TAG = "BaseActivity";

    /**
     * Logs the current time and the milliseconds elapsed since dOld, then returns the current
     * seconds-of-minute so the caller can pass it back as dOld next time. Only the seconds field
     * is parsed: "2024_05_01_10_30_42.137" splits on "_" into six parts, and part 5 gives 42.137.
     * With dOld 41.900 the log shows 42137 - 41900 = 237ms. Because minutes are dropped, a pair of
     * calls across a minute boundary (59.900 then 00.100) reports -59800ms.
     */
    public static double TimeLog(String TAG, double dOld)
    {
        String strCurDate, strLogText;
        Date curDate;
        SimpleDateFormat CurDateFormat;
        long now = System.currentTimeMillis(); // 1970.01.01. 9:00 이후 경과된 미리초 값

        curDate = new Date(now);

        CurDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss.SSS");

        strCurDate = CurDateFormat.format(curDate);
        strLogText = strCurDate.split("_")[5];

        double db = Double.parseDouble(strLogText);
        int i = (int)((db * 1000) - (dOld * 1000));
        Log.e(TAG, strCurDate + " 이전과의 시간비교 : " + i + "ms");

        return db;
    }

    
    //배너이미지 설정
    protected void showBanner() {
        RelativeLayout liBanner = (RelativeLayout) findViewById(R.id.liBanner);
        if(CustomApplication.AdvertisingItem.banner!=null && !CustomApplication.AdvertisingItem.banner.equals("")) {
            if(liBanner!=null) {
                liBanner.setVisibility(View.VISIBLE);
                if(CustomApplication.AdvertisingItem.BackGroundColor!=null&&!CustomApplication.AdvertisingItem.BackGroundColor.equals(""))
                    liBanner.setBackgroundColor(Color.parseColor(CustomApplication.AdvertisingItem.BackGroundColor)); }
            ImageView ivBanner = (ImageView) findViewById(R.id.ivBanner);
            if(ivBanner!=null) {
                ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CustomApplication.AdvertisingItem.link != null && !CustomApplication.AdvertisingItem.link.equals("")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(CustomApplication.AdvertisingItem.link));
                            startActivity(intent);
                        }
                    }
                });
                Glide.with(this).load(CustomApplication.AdvertisingItem.banner).into(ivBanner);
            }
        }
    }

    public String getResString(int resInt) {
        return getResources().getString(resInt);
    }

    /**
     * Mobile is checked first and Wi-Fi second, so a connected Wi-Fi overwrites MODE_3G. Example:
     * mobile and Wi-Fi both connected gives MODE_WIFI; neither connected, or neither interface
     * present, gives MODE_NO_NETWORK.
     */
    public int getState() {
        ConnectivityManager cManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobile =
                cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi =
                cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        int iNowState = MODE_NO_NETWORK;
        if (mobile != null) {
            if (mobile.isConnected()) iNowState = MODE_3G;
        }
        if (wifi != null) {
            if (wifi.isConnected()) iNowState = MODE_WIFI;
        }
        return iNowState;
    }

    /**
     * Builds a bare HTML page whose only content is the given image, stretched to 100% width and
     * height with no margins. The URL is inserted between double quotes exactly as passed.
     */
    public String getHtmlBody(String imageUrl) {
        StringBuffer content = new StringBuffer("<HTML>");
        content.append("<HEAD>");
        content.append("</HEAD>");
        content.append("<BODY style='margin:0; padding:0;text-align:center;'>");
        content.append("<img width='100%' height='100%' src=\"" + imageUrl + "\">");
        content.append("</BODY>");
        content.append("</HTML>");
        return content.toString();
    }

    /**
     * Writes diagnostics to the log and returns nothing. On API 21+ it logs every package with
     * usage in the last 1000 * 1000 ms (about 16.7 minutes), then the stat and statm fields of
     * each running process. An IOException or NameNotFoundException affects only that process, so
     * the loop goes on to the next one.
     */
    void proc() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);

            if (appList != null && appList.size() > 0) {
                for (UsageStats usageStats : appList) {
                    Log.e("adapter", "Current App : " + usageStats.getPackageName());
                }
            }
        }

        List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
        for (AndroidAppProcess process : processes) {
            try {
                String processName = process.name;
                Stat stat = process.stat();
                int pid = stat.getPid();
                int parentProcessId = stat.ppid();
                long startTime = stat.stime();
                int policy = stat.policy();
                char state = stat.state();
                Statm statm = process.statm();
                long totalSizeOfProcess = statm.getSize();
                long residentSetSize = statm.getResidentSetSize();

                Log.e("processName", "=" + processName);
                Log.e("pid", "=" + pid);
                Log.e("parentProcessId", "=" + parentProcessId);
                Log.e("startTime", "=" + startTime);
                Log.e("policy", "=" + policy);
                Log.e("state", "=" + state);
                Log.e("totalSizeOfProcess", "=" + totalSizeOfProcess);
                Log.e("residentSetSize", "=" + residentSetSize);

                PackageInfo packageInfo = process.getPackageInfo(this, 0);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses one run of top into launchable third-party apps, then ranks them by memory or by CPU
     * and keeps at most 20. Fields are picked by position after whitespace splitting: token 0 is
     * the pid, token 2 the CPU text, token 9 the name. Lines with fewer than 10 tokens, such as
     * headers, are skipped. Token 9 must contain a dot, resolve to a launch intent and differ from
     * this app's own package. If reading top fails, whatever was collected so far is still sorted
     * and returned.
     */
    ArrayList<MemList> getMemInfoTop(int iMode) {
        ArrayList<MemList> retMemList = new ArrayList<>();
        ArrayList<MemList> arrMemList = new ArrayList<>();
        ArrayList<String> aryStrList = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Both maps are keyed by pid, so a pid seen twice keeps its last line, and TreeMap
        // iteration visits pids in ascending order before sorting.
        Map<Integer, String> pidMapPack = new TreeMap<Integer, String>();
        Map<Integer, String> pidMapCpu = new TreeMap<Integer, String>();

        BufferedReader reader = null;
        try {
            String command = "top -n 1";
            Process process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;

            while ((line = reader.readLine()) != null) {
                aryStrList.clear();

                String strLine = line.trim();
                strLine.replaceAll("(^\\p{Z}+|\\p{Z}+$)", "");
                // Splitting on a single space leaves empty strings between runs of spaces; the
                // loop below drops them, so the indexes count only real columns.
                String[] strAry = strLine.split(" ");
                for (int i = 0; i < strAry.length; i++) {
                    if (strAry[i].equals("") || strAry[i].equals(" ")) continue;
                    aryStrList.add(strAry[i]);
                }

                if (aryStrList.size() < 10) continue;

                String sAry9 = aryStrList.get(9);
                if (sAry9.indexOf('.') > -1) {
                    if (getPackageManager().getLaunchIntentForPackage(aryStrList.get(9)) == null)
                        continue;
                    if (aryStrList.get(9).equals(this.getPackageName())) continue;
                    int iPid = Integer.parseInt(aryStrList.get(0));
                    pidMapCpu.put(iPid, aryStrList.get(2)); //CPU
                    pidMapPack.put(iPid, aryStrList.get(9)); //PKG
                }
            }

            Iterator<Integer> iterator = pidMapPack.keySet().iterator();
            while (iterator.hasNext()) {
                int key = iterator.next();
                // Memory is queried one pid at a time; each returned MemoryInfo is paired with the
                // package and CPU text stored for that pid.
                int[] pids = new int[1];
                pids[0] = key;
                Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(pids);
                for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                    String sPkg = pidMapPack.get(pids[0]);
                    String sCpu = pidMapCpu.get(pids[0]);
                    ApplicationInfo ai;
                    String App_name = "";
                    // When the package can't be resolved, the row is still added with an empty
                    // label.
                    try {
                        ai = getPackageManager().getApplicationInfo(sPkg, PackageManager.GET_UNINSTALLED_PACKAGES);
                        App_name = getPackageManager().getApplicationLabel(ai).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    arrMemList.add(new MemList(sPkg, App_name, pids[0], pidMemoryInfo.getTotalPss(), sCpu));
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both comparators order largest first. For CPU the "%" is stripped and the text parsed as
        // an integer: "12%" against "3%" gives 3 - 12 = -9, so the 12% row comes first. Text that
        // is not a whole number, such as "1.5%", makes parseInt throw here.
        if (iMode == ORDER_MODE_MEM) {
            Collections.sort(arrMemList, new Comparator<MemList>() {
                @Override
                public int compare(final MemList obj1, final MemList obj2) {
                    return obj1.iMemTotal > obj2.iMemTotal ? -1 : obj1.iMemTotal < obj2.iMemTotal ? 1 : 0;
                }
            });
        } else {
            Collections.sort(arrMemList, new Comparator<MemList>() {
                @Override
                public int compare(final MemList o1, final MemList o2) {
                    return Integer.parseInt(o2.sCpuPer.replace("%", "")) - Integer.parseInt(o1.sCpuPer.replace("%", ""));
                }
            });
        }

        // Copies the sorted rows in order and stops after the 20th, so fewer rows simply yield a
        // shorter list.
        int iMax = 0;
        for (int i = 0; i < arrMemList.size(); i++) {
            retMemList.add(arrMemList.get(i));
            iMax++;
            if (iMax >= 20) break;
        }
        return retMemList;
    }


    /**
     * Ranks processes reported by ActivityManager by total PSS, largest first, and returns at most
     * 15. A process is kept only when its process name is also a package with a launch intent,
     * which drops service and system processes whose names are not launchable packages. CPU text
     * is left empty in every row.
     */
    ArrayList<MemList> getMemInfo_() {
        List<MemList> arrMem = new ArrayList<>();
        ArrayList<MemList> retMemList = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

        // Keyed by pid, so each process contributes one row, in ascending pid order before the
        // sort.
        Map<Integer, String> pidMap = new TreeMap<Integer, String>();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(runningAppProcessInfo.processName);
            if (intent != null) {
                pidMap.put(runningAppProcessInfo.pid, runningAppProcessInfo.processName);
            }
        }

        Collection<Integer> keys = pidMap.keySet();
        for (int key : keys) {
            int[] pids = new int[1];
            pids[0] = key;
            Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(pids);
            for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                Log.e("Test",
                        String.format("** MEMINFO in pid %d [%s] **\n",
                                pids[0],
                                pidMap.get(pids[0])));

                String sPkg = pidMap.get(pids[0]);
                ApplicationInfo ai;
                String App_name = "";
                try {
                    ai = getPackageManager().getApplicationInfo(sPkg, PackageManager.GET_UNINSTALLED_PACKAGES);
                    App_name = getPackageManager().getApplicationLabel(ai).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                arrMem.add(new MemList(sPkg, App_name, pids[0], pidMemoryInfo.getTotalPss(), ""));
            }
        }

        Collections.sort(arrMem, new Comparator<MemList>() {
            @Override
            public int compare(final MemList obj1, final MemList obj2) {
                return obj1.iMemTotal > obj2.iMemTotal ? -1 : obj1.iMemTotal < obj2.iMemTotal ? 1 : 0;
            }
        });

        int iMax = 0;
        for (int i = 0; i < arrMem.size(); i++) {
            retMemList.add(arrMem.get(i));
            iMax++;
            if (iMax >= 15) break;
        }
        return retMemList;
    }

    /**
     * On API 21+, lists each package with usage stats in the last 1000 * 1000 ms that has a launch
     * intent, labelled with its application name, in the order UsageStatsManager returns them.
     * Pid, memory and CPU are 0, 0 and "" because usage stats carry none of them. Below API 21 the
     * list is empty. The result depends on the usage-access permission; this code does not check
     * it.
     */
    ArrayList<MemList> getMemInfoTopN(int iMode) {
        ArrayList<MemList> retMemList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);

            if (appList != null && appList.size() > 0) {
                for (UsageStats usageStats : appList) {
                    String sPkg = usageStats.getPackageName();
                    ApplicationInfo ai;
                    String App_name = "";
                    Intent intent = getPackageManager().getLaunchIntentForPackage(sPkg);
                    if (intent != null) {
                        try {
                            ai = getPackageManager().getApplicationInfo(sPkg, PackageManager.GET_UNINSTALLED_PACKAGES);
                            App_name = getPackageManager().getApplicationLabel(ai).toString();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        retMemList.add(new MemList(sPkg, App_name, 0, 0, ""));
                    }
                }
            }
        }
        return retMemList;
    }

    /**
     * Walks the running processes through the AndroidProcesses library and logs each one's stat
     * and statm fields. A failure reading one process is printed and skipped.
     */
    ArrayList<MemList> getMemInfoTopL(int iMode) {
        ArrayList<MemList> retMemList = new ArrayList<>();
        List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
        for (AndroidAppProcess process : processes) {
            try {
                String processName = process.name;
                Stat stat = process.stat();
                int pid = stat.getPid();
                int parentProcessId = stat.ppid();
                long startTime = stat.stime();
                int policy = stat.policy();
                char state = stat.state();
                Statm statm = process.statm();
                long totalSizeOfProcess = statm.getSize();
                long residentSetSize = statm.getResidentSetSize();

                Log.e("processName", "=" + processName);
                Log.e("pid", "=" + pid);
                Log.e("parentProcessId", "=" + parentProcessId);
                Log.e("startTime", "=" + startTime);
                Log.e("policy", "=" + policy);
                Log.e("state", "=" + state);
                Log.e("totalSizeOfProcess", "=" + totalSizeOfProcess);
                Log.e("residentSetSize", "=" + residentSetSize);

                PackageInfo packageInfo = process.getPackageInfo(this, 0);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return retMemList;
    }

    /**
     * Picks the process source by API level: 21 and above go to the usage-stats path, and older
     * versions parse top output. The same iMode is passed through to either call.
     */
    ArrayList<MemList> getMemInfoTopAllVer(int iMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0 (24~)
            return getMemInfoTopN(iMode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0 (21~)
            return getMemInfoTopN(iMode);
        } else {
            return getMemInfoTop(iMode);
        }
    }

    /**
     * Busy-waits until delayTime milliseconds have passed by polling the clock in a tight loop. It
     * blocks the calling thread and keeps a core busy for the whole wait. Because currTime starts
     * at 0, the loop body always runs at least once.
     */
    public void MatrixTime(int delayTime) {
        long saveTime = System.currentTimeMillis();
        long currTime = 0;
        while (currTime - saveTime < delayTime) {
            currTime = System.currentTimeMillis();
        }
    }

    /**
     * Fills value[0..5] with the first six numbers after the leading "cpu" label of /proc/stat.
     * Only the first 1024 bytes are read, which holds the aggregate line. Token 0 is the label and
     * is skipped. After token 6 is stored the loop breaks, so exactly six slots are written and
     * value must have length 6 or more. StringTokenizer skips repeated spaces, so the double space
     * after "cpu" adds no empty token.
     */
    public void getCpuStatFromFile(long value[]) {
        try {
            // CPU 사용량을 가져오기 위해서 스트링 토크나이저를 이용해 알기 쉬운 값들로 만들어 준다
            // 나중에 값은 받을  long value[] 의 인자가 필요 하다
            // index 0 = user , index 1 = nice , index 2 = system , index 3 = idle ...
            String[] cmd = { "/system/bin/cat", "/proc/stat" };
            ProcessBuilder bld = new ProcessBuilder(cmd);
            Process proc = bld.start();

            InputStream in = proc.getInputStream();
            byte[] re = new byte[ 1024 ];
            in.read(re);

            String tempStr = new String(re);

            // StringTokenizer 를 이용하여 공백으로 토크나이징 한다
            StringTokenizer st = new StringTokenizer( tempStr , " ");
            // Sized to the total token count of the 1024-byte buffer, though at most seven entries
            // are used before the break.
            String arrPrint[] = new String[st.countTokens()];

            int k = 0;
            int i = 0;

            while (st.hasMoreTokens()) {

                arrPrint[k] =st.nextToken();

                if(k != 0) {
                    value[i++] = Long.parseLong(arrPrint[k]);
                    if(k==6) break;
                }
                k++;
            }

            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns, for each of the first five /proc/stat counters (user, nice, system, idle, iowait),
     * its share of their combined growth over about one second. Example: deltas of 30, 0, 20, 150
     * and 0 give a total of 200, so the result is 15, 0, 10, 75 and 0 percent. If no counter
     * moved, total is 0 and every entry becomes NaN. The one-second wait is a busy wait on the
     * caller's thread.
     */
    public double[] calculateCpu () {
        long[] prev_cpu = new long[10];
        long[] cur_cpu = new long[10];         // 값 10개 배열 선언
        long[] calc_cpu = new long[5];         // 계산하기 위한 리스트
        double[] value = new double[5];
        long total=0;                       // 총값을 내기 위한 변수

        getCpuStatFromFile( prev_cpu );
        MatrixTime(1000);                   // 1000=1초 만큼 대기
        getCpuStatFromFile( cur_cpu );

        // 현재시간의 Cpu 값에서 이전시간의 Cpu 값을 빼 준다
        for(int k = 0;k<5;k++){
            calc_cpu[k] = cur_cpu[k] - prev_cpu[k];

            // 전체 값을 구한다
            total += calc_cpu[k];

        }
        // 빼준 값를 이용하여 각 index 마다 전체 CPU 값에서 차지하는 % 리스트 구성
        for(int k = 0; k < 5;k++ ){
            value[k] = (double) (100 * calc_cpu[k]) / total;
        }
        return value;
    }

    /**
     * Shared between makePopupView and closePopup; a null value means the next open must build a
     * new window.
     */
    PopupWindow popupWindow;
    /**
     * Builds the full-screen settings popup only when none exists, then shows it anchored below
     * vTop, shifted up by 1 pixel. A touch on backLay2 or ivFile, the back key, or either menu row
     * closes the popup through closePopup. Dismissing it by any route hides vAll through the
     * dismiss listener. The layout is inflated on every call, but a new inflation is used only
     * when the window is rebuilt.
     */
    void makePopupView(View vAll, View vTop) {
        View popupView;        // 팝업으로 쓰일 뷰
        LayoutInflater layoutInflater
                = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView =  layoutInflater.inflate(R.layout.setting_layout, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    vAll.setVisibility(View.GONE);
                }
            };
            popupWindow.setOnDismissListener(mOnDismissListener);

            View.OnTouchListener exitListener = new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    closePopup(vAll);
                    return false;
                }
            };

            // The view must be focusable in touch mode, or it never receives the key events the
            // back-key listener below waits for.
            popupView.setFocusableInTouchMode(true);

            popupView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        closePopup(vAll);
                    }
                    return false;
                }
            });

            popupView.findViewById(R.id.backLay2).setOnTouchListener(exitListener);
            popupView.findViewById(R.id.ivFile).setOnTouchListener(exitListener);
            // Both menu rows open WebViewActivity with a fixed URL and a title from resources.
            // CLEAR_TOP | SINGLE_TOP reuses an instance already on top instead of stacking
            // another; the popup is then closed.
            popupView.findViewById(R.id.layDesk).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(BaseActivity.this, WebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("url", "http://www-old.app.example/draft/cgb/cbg_001.html");
                    intent.putExtra("title", getResString(R.string.option_1));
                    startActivity(intent);
                    closePopup(vAll);
                }
            });
            popupView.findViewById(R.id.layAuth).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(BaseActivity.this, WebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("url", "http://www-old.app.example/draft/cgb/cbg_002.html");
                    intent.putExtra("title", getResString(R.string.option_2));
                    startActivity(intent);
                    closePopup(vAll);
                }
            });
            popupView.findViewById(R.id.layVer).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });

            popupWindow.setAnimationStyle(R.style.CustomDialogAnimation);
            popupWindow.showAtLocation(popupView, Gravity.RIGHT, 0, 0);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.dismiss();
        }
        popupWindow.showAsDropDown(vTop, 0, -1);
    }

    /**
     * vAll is made visible after the popup is shown and is hidden again only through the popup's
     * dismiss listener.
     */
    void openPopup(View vAll, View vTop) {
        makePopupView(vAll, vTop);
        vAll.setVisibility(View.VISIBLE);
    }

    /**
     * Requires a built popup; calling it while popupWindow is null throws a NullPointerException.
     * Dismissing fires the dismiss listener, which hides vAll. Clearing the field makes the next
     * openPopup rebuild the window and its listeners.
     */
    void closePopup(View vAll) {
        popupWindow.dismiss();
        popupWindow = null;
    }
}
