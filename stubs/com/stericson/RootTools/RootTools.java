// Stand-in for the RootTools library, which no registry here serves: it asks this machine's su for root,
// as the library asks a rooted phone's. Only the member the app calls.
package com.stericson.RootTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootTools {

    // True when "su -c id" answers as uid 0; false when su is missing or refuses.
    public static boolean isAccessGiven() {
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"su", "-c", "id"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            reader.close();
            return process.waitFor() == 0 && line != null && line.startsWith("uid=0");
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }
}
