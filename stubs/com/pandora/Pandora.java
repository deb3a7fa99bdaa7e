// Stand-in for the Pandora ad SDK (ads are not rebuilt here): with no server nothing it reports
// is ever ready, and what it is asked to display is only logged.
package com.pandora;

import android.util.Log;

public class Pandora {
    private static final Pandora INSTANCE = new Pandora();

    public static Pandora get() {
        return INSTANCE;
    }

    public boolean is_Banner_Code_Ready() {
        return false;
    }

    public boolean is_ApplistStatus_Ready() {
        return false;
    }

    public boolean get_ApplistStatus() {
        return false;
    }

    public boolean is_SpacialApplist_Ready() {
        return false;
    }

    public boolean get_spacialApplist() {
        return false;
    }

    public void displayAppList() {
        Log.i("Pandora", "app list asked for");
    }

    public void displayEndSplash() {
        Log.i("Pandora", "end splash asked for");
    }
}
