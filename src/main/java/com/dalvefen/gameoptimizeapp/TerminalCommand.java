package com.dalvefen.gameoptimizeapp;

import java.io.IOException;
import java.io.OutputStream;

public class TerminalCommand {

    // One command in a root shell; a failure is only logged.
    public static void command(String command) {
        try {
            RunAsRoot(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Feeds the script to su and waits for the root shell to end.
    public static void RunAsRoot(String script) throws IOException {
        Process process = Runtime.getRuntime().exec("su");
        OutputStream os = process.getOutputStream();
        os.write((script + "\nexit\n").getBytes());
        os.close();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
