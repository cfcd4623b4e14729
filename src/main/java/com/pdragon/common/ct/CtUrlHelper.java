package com.pdragon.common.ct;

import com.pdragon.common.UserApp;

public class CtUrlHelper {

    /**
     * The running app's resource id of that type and name, 0 when it has none.
     */
    public static int getIdByName(String type, String name) {
        // Needs UserApp.onCreate to have run, since curApp() is null before it.
        UserApp app = UserApp.curApp();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
