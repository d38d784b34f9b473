// Part of the server stand-in (BackendServer): the KYC endpoints of the main server (KycService). Each
// user's KYC application is kept in memory (KycRoutes.Application): the PAN check, the basic and
// personal details, the selfie and KYC-SDK sessions (a workflow id and an access token per request,
// whose status the app polls after the SDK returns), the bank check, video KYC and the uploaded
// documents. A PAN is valid when it has the PAN form (five letters, four digits, a letter); the bank
// check needs an 11-character IFSC and an account number of 9 to 18 digits, and stops after three
// failed checks.
package com.zaldaVia.backend;

import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class KycRoutes {
    static final int ERROR_INVALID_PAN = 10094; // the code PanDetailsViewModel shows at the PAN field
    static final int ERROR_INVALID_BANK = 468001; // the app's invalid bank account code (APIErrorUtils)
    static final int ERROR_BANK_ATTEMPTS = 777667; // the app's maximum-attempts code
    static final int MAX_BANK_ATTEMPTS = 3;
    static final int ERROR_UNKNOWN_REQUEST = 40410001;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One user's KYC application. */
    public static final class Application {
        public final String refId = "KYC" + Long.toString(Math.abs(RANDOM.nextLong()), 36);
        public String status = "pending";
        public final Map<String, Object> details = new LinkedHashMap<>();
        public boolean panVerified;
        public boolean selfieDone;
        public boolean bankVerified;
        public int failedBankChecks;
        public String videoKycStatus = "not_started";
        public long videoKycSubmitted;
        public final List<Map<String, Object>> documents = new ArrayList<>();
    }

    /** The KYC SDK sessions the server opened: request id, its workflow id and token, and its result. */
    public static final class Sessions {
        public final Map<String, Map<String, Object>> byRequestId = new LinkedHashMap<>();
        public final Map<String, Application> applications = new LinkedHashMap<>();
    }

    private KycRoutes() {
    }

    public static Sessions sessions(State state) {
        return state.area(Sessions.class, Sessions::new);
    }

    public static Application application(Call call) {
        State.User user = call.requireUser();
        return sessions(call.state()).applications.computeIfAbsent(user.mobileNumber, k -> new Application());
    }

    static void register(BackendServer server) {
        server.main.post("v2/user/verify-pancard-details", KycRoutes::verifyPan);
        server.main.post("v2/user/kyc-application", KycRoutes::postApplication);
        server.main.get("v1/user/kyc-application", call -> Reply.ok(applicationJson(call)));
        server.main.post("v1/user/kyc-document-upload", KycRoutes::uploadDocument);
        server.main.post("v2/FCC/validate-bank", KycRoutes::validateBank);
        server.main.get("v1/supersaver/get-banks", KycRoutes::banks);
        server.main.post("v1/user/video-kyc/initiate", KycRoutes::initiateVideoKyc);
        server.main.get("v1/user/video-kyc/{refId}", KycRoutes::videoKycStatus);
        server.main.post("raltevo/v1/kyc/initiate", call -> initiateSession(call, "kyc"));
        server.main.get("raltevo/v1/kyc/status/{reqId}", KycRoutes::sessionStatus);
        server.main.post("raltevo/v1/selfie/initiate", call -> initiateSession(call, "selfie"));
        server.main.get("raltevo/v1/selfie/status/{reqId}", KycRoutes::sessionStatus);
        server.main.post("raltevo/v1/selfie/error-loading", call -> Reply.ok(null));
    }

    private static Reply verifyPan(Call call) {
        Application app = application(call);
        String pan = call.str("panNumber");
        if (pan == null || !pan.toUpperCase().matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return Reply.fail(ERROR_INVALID_PAN, "Please enter a valid PAN");
        }
        String fullName = call.str("fullName") == null ? "" : call.str("fullName").trim();
        app.panVerified = true;
        app.details.put("panNumber", pan.toUpperCase());
        app.details.put("fullName", fullName);
        app.details.put("dob", call.str("dob"));
        call.requireUser().pan = pan.toUpperCase();
        int space = fullName.lastIndexOf(' ');
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("panNumber", pan.toUpperCase());
        response.put("fullName", fullName);
        response.put("firstName", space < 0 ? fullName : fullName.substring(0, space));
        response.put("lastName", space < 0 ? "" : fullName.substring(space + 1));
        response.put("pinCode", null); // the PAN record gives none: the basic details step asks for it
        response.put("validationRefId", app.refId + "-PAN");
        response.put("dob", call.str("dob"));
        return Reply.ok(response);
    }

    /** Basic details, personal details and the document step all post the application. */
    private static Reply postApplication(Call call) {
        Application app = application(call);
        JsonObject body = call.body();
        for (String key : body.keySet()) {
            if (!body.get(key).isJsonNull()) app.details.put(key, body.get(key).isJsonPrimitive()
                    ? body.get(key).getAsString() : body.get(key).toString());
        }
        if (body.has("status") && !body.get("status").isJsonNull()) app.status = body.get("status").getAsString();
        return Reply.ok(applicationJson(call));
    }

    private static Reply uploadDocument(Call call) {
        Application app = application(call);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("docDisplayName", "Document " + (app.documents.size() + 1));
        doc.put("docNum", app.documents.size() + 1);
        doc.put("message", "Document uploaded");
        doc.put("uploadStatus", call.request.body == null || call.request.body.isEmpty() ? "failed" : "uploaded");
        app.documents.add(doc);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("application", null);
        response.put("docUploadDetail", app.documents);
        return Reply.ok(response);
    }

    private static Reply validateBank(Call call) {
        Application app = application(call);
        String ifsc = call.str("ifscCode");
        String account = call.str("accountNumber");
        if (app.failedBankChecks >= MAX_BANK_ATTEMPTS) {
            return Reply.fail(ERROR_BANK_ATTEMPTS, "You have reached the maximum attempts to verify a bank account");
        }
        if (ifsc == null || !ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")
                || account == null || !account.matches("[0-9]{9,18}")) {
            app.failedBankChecks++;
            return Reply.fail(ERROR_INVALID_BANK, "We could not verify this bank account");
        }
        app.bankVerified = true;
        app.details.put("bankIfsc", ifsc.toUpperCase());
        app.details.put("bankAccount", account);
        return Reply.ok(applicationJson(call));
    }

    private static Reply banks(Call call) {
        List<Map<String, Object>> banks = new ArrayList<>();
        String[][] known = {{"SBIN", "State Bank of India"}, {"HDFC", "HDFC Bank"}, {"ICIC", "ICICI Bank"}};
        for (String[] bank : known) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("bankCode", bank[0]);
            item.put("clStp", false);
            item.put("code", bank[0]);
            item.put("icon", "");
            item.put("isEsignEnabled", false);
            item.put("isOfflineEnabled", false);
            item.put("isOnlineEnabled", true);
            item.put("isPhysicalEnabled", false);
            item.put("name", bank[1]);
            item.put("npciAuthMode", "");
            item.put("stp", false);
            banks.add(item);
        }
        return Reply.ok(banks);
    }

    private static Reply initiateVideoKyc(Call call) {
        Application app = application(call);
        app.videoKycStatus = "initiated";
        app.videoKycSubmitted = System.currentTimeMillis();
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("redirectUrl", "about:blank");
        response.put("pollingEndpoint", "v1/user/video-kyc/" + app.refId);
        response.put("refId", app.refId);
        response.put("pollingRetryCount", 3);
        response.put("pollingRetryDuration", 1);
        return Reply.ok(response);
    }

    /**
     * After the portal, the call waits for the video KYC partner's verdict, which only its webhook
     * brings (none here): the status stays "waiting_for_webhook", with when the call was submitted.
     */
    private static Reply videoKycStatus(Call call) {
        Application app = application(call);
        if (!app.refId.equals(call.param("refId"))) return Reply.fail(ERROR_UNKNOWN_REQUEST, "Unknown video KYC request");
        if ("initiated".equals(app.videoKycStatus)) app.videoKycStatus = "waiting_for_webhook";
        Map<String, Object> message = new LinkedHashMap<>();
        boolean waiting = "waiting_for_webhook".equals(app.videoKycStatus);
        message.put("message", waiting ? "Your video KYC is under review" : "Video KYC " + app.videoKycStatus);
        message.put("subMessage", waiting ? "We will let you know once it is verified" : null);
        message.put("submitTime", app.videoKycSubmitted == 0 ? null
                : new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.ENGLISH).format(new java.util.Date(app.videoKycSubmitted)));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", app.videoKycStatus);
        response.put("providerStatus", app.videoKycStatus);
        response.put("message", message);
        return Reply.ok(response);
    }

    /** Opens a KYC SDK session: the workflow id (kid) and access token the app hands to the SDK. */
    private static Reply initiateSession(Call call, String kind) {
        application(call);
        String requestId = kind + "-" + Long.toString(Math.abs(RANDOM.nextLong()), 36);
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("kind", kind);
        session.put("user", call.requireUser().mobileNumber);
        session.put("status", "initiated");
        sessions(call.state()).byRequestId.put(requestId, session);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("provider", "torvenor");
        response.put("kid", "KID" + Long.toString(Math.abs(RANDOM.nextLong()), 36));
        response.put("accessToken", Long.toString(Math.abs(RANDOM.nextLong()), 36) + Long.toString(Math.abs(RANDOM.nextLong()), 36));
        response.put("accessTokenValidUntil", String.valueOf(System.currentTimeMillis() + 15 * 60 * 1000));
        response.put("accessTokenEntityId", requestId);
        response.put("requestId", requestId);
        response.put("isTorvenorRoute", true);
        response.put("maxTorvenorRetryCount", 3);
        response.put("maxSelfieRetries", 3);
        response.put("raltevoLogo", "");
        return Reply.ok(response);
    }

    /** The app polls this after the SDK returns: the session is done, and the application moves on. */
    private static Reply sessionStatus(Call call) {
        Map<String, Object> session = sessions(call.state()).byRequestId.get(call.param("reqId"));
        if (session == null || !call.requireUser().mobileNumber.equals(session.get("user"))) {
            return Reply.fail(ERROR_UNKNOWN_REQUEST, "Unknown KYC request");
        }
        Application app = application(call);
        session.put("status", "completed");
        if ("selfie".equals(session.get("kind"))) app.selfieDone = true;
        else app.details.put("aadhaarDone", true);
        return Reply.ok(applicationJson(call));
    }

    /** The application in the shape of the app's KycApplicationResponse. */
    static Map<String, Object> applicationJson(Call call) {
        Application app = application(call);
        Map<String, Object> json = new LinkedHashMap<>(app.details);
        json.put("status", app.status);
        json.put("udioRefId", app.refId);
        json.put("panVerified", app.panVerified);
        json.put("panEditable", !app.panVerified);
        json.put("existingPanNumber", app.details.get("panNumber"));
        json.put("aadhaarDone", Boolean.TRUE.equals(app.details.get("aadhaarDone")));
        json.put("isAadhaarDone", Boolean.TRUE.equals(app.details.get("aadhaarDone")));
        json.put("videoKycRequired", app.bankVerified && !"completed".equals(app.videoKycStatus));
        json.put("videoKycRefId", app.refId);
        json.put("canSkipVideoKyc", true);
        json.put("profilePicture", app.selfieDone ? app.refId + "-selfie.jpg" : null);
        return json;
    }
}
