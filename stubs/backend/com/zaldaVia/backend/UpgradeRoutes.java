// Part of the server stand-in (BackendServer): the main server's app-version check and the upgrade
// details of ForceUpgradeService. A run sets the lowest app version the server still serves
// (Versions.minimumVersionCode, 0 = every version); a request from an older app (its App-Version-Code
// header) is refused with HTTP 426 and an error code in the 426xxxxx range, which the app's
// APIErrorUtils answers with its upgrade dialog, and feature-upgrade/{errorCode} describes the version
// to install (ForceUpgradeResponse.appUpdate, in the shape of the app's AppUpdate).
package com.zaldaVia.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UpgradeRoutes {
    static final int ERROR_FORCE_UPGRADE = 42600001;
    static final String VERSION_HEADER = "App-Version-Code";
    static final String UPGRADE_PATH = "v1/api-client/feature-upgrade/";

    /** What the server knows of the app's versions. */
    public static final class Versions {
        /** The lowest app version the server still serves; 0 serves every version. */
        public int minimumVersionCode;
        public String minimumVersionName = "";
    }

    private UpgradeRoutes() {
    }

    public static Versions versions(State state) {
        return state.area(Versions.class, Versions::new);
    }

    static void register(BackendServer server) {
        server.main.get(UPGRADE_PATH + "{errorCode}", UpgradeRoutes::featureUpgrade);
        server.guards.add(UpgradeRoutes::refuseOldApp);
    }

    /** Refuses a request from an app older than the minimum; null lets it through. */
    static Reply refuseOldApp(Call call) {
        int minimum = versions(call.state()).minimumVersionCode;
        if (minimum == 0 || call.request.path.startsWith(UPGRADE_PATH)) return null;
        int version;
        try {
            version = Integer.parseInt(call.header(VERSION_HEADER));
        } catch (NumberFormatException e) {
            return null;
        }
        if (version >= minimum) return null;
        return Reply.httpError(426, ERROR_FORCE_UPGRADE, "This version of the app is no longer supported. Please update.");
    }

    private static Reply featureUpgrade(Call call) {
        Versions versions = versions(call.state());
        Map<String, Object> response = new LinkedHashMap<>();
        if (versions.minimumVersionCode == 0) {
            // Every version is served: nothing to install.
            response.put("appUpdate", null);
            return Reply.ok(response);
        }
        int errorCode;
        try {
            errorCode = Integer.parseInt(call.param("errorCode"));
        } catch (NumberFormatException e) {
            return Reply.fail(OnboardingRoutes.ERROR_BAD_REQUEST, "Unknown upgrade code");
        }
        boolean force = errorCode >= 42600000 && errorCode <= 42699999;
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("appVersionName", versions.minimumVersionName);
        update.put("appVersionCode", versions.minimumVersionCode);
        update.put("appPackageName", call.header("App-Id"));
        update.put("isForceUpdate", force);
        update.put("forceUpdateTitle", "Update required");
        update.put("forceUpdateMessage", "This version of the app is no longer supported. Please update to continue.");
        update.put("forceUpdateActionButton1", "Update now");
        update.put("isForceUpdateButtonVisible", true);
        update.put("optionalUpdateTitle", "Update available");
        update.put("optionalUpdateMessage", "A new version of the app is available.");
        update.put("optionalUpdateActionButton1", "Update");
        update.put("optionalUpdateActionButton2", "Later");
        response.put("appUpdate", update);
        return Reply.ok(response);
    }
}
