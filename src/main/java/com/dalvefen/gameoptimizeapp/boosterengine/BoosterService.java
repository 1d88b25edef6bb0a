package com.dalvefen.gameoptimizeapp.boosterengine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalvefen.gameoptimizeapp.CPUBoosting;
import com.dalvefen.gameoptimizeapp.ModeManager;
import com.dalvefen.gameoptimizeapp.ModeScripts;
import com.dalvefen.gameoptimizeapp.TerminalCommand;

import java.io.IOException;

public class BoosterService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int iMode = new ModeManager(this).getMode();
        try {
            if (iMode == 2) TerminalCommand.RunAsRoot(ModeScripts.ULTRA);
            if (iMode == 1 || iMode == 2) new CPUBoosting(this).boost();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }
}
