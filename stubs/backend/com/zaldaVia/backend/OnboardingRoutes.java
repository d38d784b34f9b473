// Part of the server stand-in (BackendServer): sign-in, sign-up and launcher endpoints of the main
// server (OnBoardingService, APIInterface), answered from State in the shapes of the app's models
// (RaltevoUserInfo, RaltevoLoginResponse, RaltevoSignUpResponse, DeviceInfoResponse, …).
// Error codes are the app's own (APIErrorUtils, LoginSignUpViewModel.checkForApiSuccess).
package com.zaldaVia.backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class OnboardingRoutes {
    static final int ERROR_BAD_REQUEST = 400;
    static final int ERROR_MPIN = 4626;
    static final int ERROR_INVALID_OTP = 5113;
    static final int ERROR_MPIN_SHOULD_DIFFERENT = 546803;
    static final int ERROR_NO_MPIN_PASSED = 100041;
    static final int ERROR_SETUP_MPIN_LENGTH = 100043;
    static final int ERROR_INVALID_PAN_NAME = 8158;
    static final int ERROR_INVALID_PAN_NUMBER = 11215;
    static final int ERROR_DUPLICATE_PAN_NUMBER = 100116;
    static final int ERROR_MIN_KYC_RESEND_OTP_COUNT_EXCEEDED = 400776;
    static final int MAX_MIN_KYC_OTP_RESENDS = 3;

    /** How long a session lasts before the app asks to sign in again (RaltevoLoginResponse.authTtlMilliseconds). */
    static final long SESSION_TTL_MILLIS = 30 * 60 * 1000L;

    /** The server's support settings (CustomerSupportResponse, DeviceInfoResponse). */
    static final String SUPPORT_NUMBER = "1800-000-0000";
    static final String SUPPORT_HOURS = "9 AM to 9 PM, all days";
    static final String SUPPORT_EMAIL = "support@localhost";

    private OnboardingRoutes() {
    }

    static void register(BackendServer server) {
        server.main
                .get("raltevo/v2/user/get-profile", OnboardingRoutes::getProfile)
                .post("raltevo/v1/user/send-otp", OnboardingRoutes::sendOtp)
                .post("raltevo/v4/user/register", OnboardingRoutes::signUp)
                .post("raltevo/v1/user/verify", OnboardingRoutes::verify)
                .post("raltevo/v4/user/login", OnboardingRoutes::login)
                .post("raltevo/v2/user/validate-mpin", OnboardingRoutes::validateMpin)
                .post("raltevo/v3/user/reset-mpin", OnboardingRoutes::resetMpin)
                .get("v1/user/validate-token", call -> {
                    call.requireUser();
                    return Reply.ok(null);
                })
                .get("v2/user/customer-support", call -> Reply.ok(customerSupport()))
                .post("raltevo/v1/selfie/error-loading", call -> Reply.ok(null))
                .get("v1/user/check-raltevo-credit", call -> {
                    boolean found = StatementRoutes.hasCreditLine(call.state(), call.requireUser());
                    Map<String, Object> credit = new LinkedHashMap<>();
                    credit.put("isRaltevoCreditFound", found);
                    credit.put("title", found ? null : "No credit line yet");
                    credit.put("msg", found ? null : "You don't have a Raltevo credit line. Apply for Raltevo Plus to get one.");
                    return Reply.ok(credit);
                })
                .post("raltevo/v1/user/register-device", OnboardingRoutes::registerDevice)
                .get("v3/user/profile", OnboardingRoutes::userProfile)
                .get("v2/user/app-static/stock/hardstop", call -> Reply.ok(new LinkedHashMap<>()))
                // PanVerifyService and KycService: minimum KYC by PAN, confirmed by an OTP to the user's number
                .get("v1/user/min-kyc-detail", call -> Reply.ok(Map.of("firstName", true, "middleName", false, "lastName", false)))
                .post("raltevo/user/wallet/min-kyc", OnboardingRoutes::verifyPan)
                .post("raltevo/user/wallet/validate-min-kyc-otp", OnboardingRoutes::validateMinKycOtp)
                .post("raltevo/user/wallet/resend-min-kyc-otp", OnboardingRoutes::resendMinKycOtp)
                .post("v1/send-otp", call -> {
                    String mobile = call.str("mobileNumber") != null ? call.str("mobileNumber") : call.requireUser().mobileNumber;
                    if (!validMobile(mobile)) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid mobile number");
                    call.state().issueOtp(mobile);
                    return Reply.ok("OTP sent to " + mobile, null);
                })
                // SavePublicIpWorker's address lookup: the caller's address as this server sees it
                .get("public-ip", call -> Reply.text(call.request.remoteAddress));
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("[6-9]\\d{9}");
    }

    private static Reply getProfile(Call call) {
        String mobile = call.query("mobileNumber");
        if (!validMobile(mobile)) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid mobile number");
        State.User user = call.state().user(mobile);
        if (user == null) {
            // No account yet: no status, so the app goes on to set a password (sign-up).
            Map<String, Object> unknown = new LinkedHashMap<>();
            unknown.put("mobileNumber", mobile);
            unknown.put("isSetTxnMpin", false);
            return Reply.ok(unknown);
        }
        return Reply.ok(userInfo(user));
    }

    private static Reply sendOtp(Call call) {
        String mobile = call.str("mobileNumber");
        if (!validMobile(mobile)) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid mobile number");
        if ("forgotMPin".equals(call.str("type")) && call.state().user(mobile) == null) {
            return Reply.fail(ERROR_BAD_REQUEST, "This mobile number is not registered");
        }
        call.state().issueOtp(mobile);
        return Reply.ok("OTP sent to " + mobile, null);
    }

    private static Reply signUp(Call call) {
        String mobile = call.str("mobileNumber");
        String mpin = call.str("mpin");
        if (!validMobile(mobile)) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid mobile number");
        if (mpin == null || mpin.isEmpty()) return Reply.fail(ERROR_NO_MPIN_PASSED, "Please set your MPIN");
        State.User existing = call.state().user(mobile);
        if (existing != null && !"pending".equals(existing.status)) {
            return Reply.fail(ERROR_BAD_REQUEST, "This mobile number is already registered. Please sign in.");
        }
        State.User user = call.state().userOrNew(mobile);
        user.mpin = mpin;
        if (call.str("fullName") != null) user.fullName = call.str("fullName");
        // The number is verified next (verify) with the OTP sent to it now.
        call.state().issueOtp(mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("plUserId", user.plUserId);
        data.put("mobileNumber", user.mobileNumber);
        data.put("status", user.status);
        return Reply.ok("Registered", data);
    }

    /** Verifies a new account's number with the OTP sent to it, which activates it and signs in. */
    private static Reply verify(Call call) {
        String mobile = call.str("mobileNumber");
        State.User user = call.state().user(mobile);
        if (user == null) return Reply.fail(ERROR_BAD_REQUEST, "This mobile number is not registered");
        if (!call.state().useOtp(mobile, call.str("otp"))) {
            return Reply.fail(ERROR_INVALID_OTP, "The OTP you entered is incorrect. Please try again.");
        }
        if ("pending".equals(user.status)) {
            user.status = "active";
            user.walletStatus = "active";
        }
        return Reply.ok(loginResponse(call, user));
    }

    /** Signs in with the MPIN (sent encoded) or with an OTP sent to the number. */
    private static Reply login(Call call) {
        String mobile = call.str("mobileNumber");
        State.User user = call.state().user(mobile);
        if (user == null) return Reply.fail(ERROR_BAD_REQUEST, "This mobile number is not registered");
        String mpin = call.str("mpin");
        String otp = call.str("otp");
        if (mpin != null) {
            if (!mpin.equals(user.mpin)) return Reply.fail(ERROR_MPIN, "The MPIN you entered is incorrect");
        } else if (otp != null) {
            if (!call.state().useOtp(mobile, otp)) {
                return Reply.fail(ERROR_INVALID_OTP, "The OTP you entered is incorrect. Please try again.");
            }
        } else {
            return Reply.fail(ERROR_NO_MPIN_PASSED, "Please enter your MPIN");
        }
        if (call.body().has("userDeviceInfo")) user.deviceInfo = call.body().get("userDeviceInfo");
        return Reply.ok(loginResponse(call, user));
    }

    private static Reply validateMpin(Call call) {
        String mpin = call.str("mpin");
        if (mpin == null || mpin.isEmpty()) return Reply.fail(ERROR_NO_MPIN_PASSED, "Please enter your MPIN");
        State.User user = call.user();
        if (user == null) {
            // Signed out, the app is choosing a new MPIN (forgot MPIN, before reset-mpin with the
            // OTP): only its form is checked, 6 digits.
            String digits = new String(java.util.Base64.getDecoder().decode(mpin), java.nio.charset.StandardCharsets.UTF_8);
            if (!digits.matches("\\d{6}")) return Reply.fail(ERROR_SETUP_MPIN_LENGTH, "Your MPIN must have 6 digits");
            return Reply.ok(null);
        }
        if (!mpin.equals(user.mpin)) return Reply.fail(ERROR_MPIN, "The MPIN you entered is incorrect");
        return Reply.ok(null);
    }

    private static Reply resetMpin(Call call) {
        String mobile = call.str("mobileNumber");
        State.User user = call.state().user(mobile);
        if (user == null) return Reply.fail(ERROR_BAD_REQUEST, "This mobile number is not registered");
        String mpin = call.str("mpin");
        if (mpin == null || mpin.isEmpty()) return Reply.fail(ERROR_NO_MPIN_PASSED, "Please enter your new MPIN");
        if (mpin.equals(user.mpin)) {
            return Reply.fail(ERROR_MPIN_SHOULD_DIFFERENT, "Your new MPIN must be different from the old one");
        }
        if (!call.state().useOtp(mobile, call.str("otp"))) {
            return Reply.fail(ERROR_INVALID_OTP, "The OTP you entered is incorrect. Please try again.");
        }
        user.mpin = mpin;
        return Reply.ok("Your MPIN has been reset", null);
    }

    private static Reply registerDevice(Call call) {
        State.User user = call.user();
        if (user != null) user.deviceInfo = call.body();
        return Reply.ok(deviceInfoResponse());
    }

    private static Reply userProfile(Call call) {
        State.User user = call.requireUser();
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("fullName", user.fullName == null ? "" : user.fullName);
        profile.put("email", user.emailId == null ? "" : user.emailId);
        profile.put("mobileNumber", user.mobileNumber);
        profile.put("kycLevel", user.kycLevel);
        profile.put("status", user.status);
        profile.put("verifiedByMobileNumber", !"pending".equals(user.status));
        profile.put("verifiedByEmail", false);
        profile.put("biometricEnabled", user.biometricEnabled);
        profile.put("isLocalAuthenticationEnabled", false);
        ProfileRoutes.addTo(profile, call);
        UpiRoutes.addTo(profile, call);
        return Reply.ok(profile);
    }

    /** The PAN details of each user waiting for the OTP that confirms them. */
    private static final class PendingPans extends java.util.HashMap<State.User, PendingPan> {
    }

    private static final class PendingPan {
        final String pan;
        final String name;
        final String validationRefId = java.util.UUID.randomUUID().toString();
        int resends;

        PendingPan(String pan, String name) {
            this.pan = pan;
            this.name = name;
        }
    }

    private static Reply verifyPan(Call call) {
        State.User user = call.requireUser();
        String pan = call.str("panNumber") == null ? "" : call.str("panNumber").trim().toUpperCase();
        // PanVerifyRequest names it nameOnPan, the wallet set-up's PANCardRequest fullName
        String name = call.str("nameOnPan") != null ? call.str("nameOnPan").trim() : call.str("fullName") == null ? "" : call.str("fullName").trim();
        if (!pan.matches("[A-Z]{5}\\d{4}[A-Z]")) {
            return Reply.fail(ERROR_INVALID_PAN_NUMBER, "Please enter a valid PAN");
        }
        if (!name.matches("[A-Za-z][A-Za-z .]*")) {
            return Reply.fail(ERROR_INVALID_PAN_NAME, "Please enter your name as it is on your PAN");
        }
        for (State.User other : call.state().users()) {
            if (other != user && pan.equals(other.pan)) {
                return Reply.fail(ERROR_DUPLICATE_PAN_NUMBER, "This PAN is already linked to another account");
            }
        }
        PendingPan pending = new PendingPan(pan, name);
        call.state().area(PendingPans.class, PendingPans::new).put(user, pending);
        call.state().issueOtp(user.mobileNumber);
        return Reply.ok("OTP sent to " + user.mobileNumber, Map.of("validationRefId", pending.validationRefId));
    }

    private static Reply validateMinKycOtp(Call call) {
        State.User user = call.requireUser();
        PendingPan pending = call.state().area(PendingPans.class, PendingPans::new).get(user);
        String refId = call.str("validationRefId");
        if (pending == null || refId != null && !refId.equals(pending.validationRefId)) {
            return Reply.fail(ERROR_BAD_REQUEST, "Please enter your PAN details first");
        }
        if (!call.state().useOtp(user.mobileNumber, call.str("otp"))) {
            return Reply.fail(ERROR_INVALID_OTP, "The OTP you entered is incorrect. Please try again.");
        }
        call.state().area(PendingPans.class, PendingPans::new).remove(user);
        user.pan = pending.pan;
        if (user.fullName == null) user.fullName = pending.name;
        user.kycLevel = "min_kyc";
        return Reply.ok("Your KYC is complete", null);
    }

    private static Reply resendMinKycOtp(Call call) {
        State.User user = call.requireUser();
        PendingPan pending = call.state().area(PendingPans.class, PendingPans::new).get(user);
        if (pending == null) return Reply.fail(ERROR_BAD_REQUEST, "Please enter your PAN details first");
        if (pending.resends >= MAX_MIN_KYC_OTP_RESENDS) {
            return Reply.fail(ERROR_MIN_KYC_RESEND_OTP_COUNT_EXCEEDED, "You have reached the limit of OTP resends. Please try again later.");
        }
        pending.resends++;
        call.state().issueOtp(user.mobileNumber);
        return Reply.ok("OTP sent to " + user.mobileNumber, null);
    }

    static Map<String, Object> userInfo(State.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("mobileNumber", user.mobileNumber);
        info.put("status", user.status);
        info.put("plUserId", user.plUserId);
        info.put("biometricEnabled", user.biometricEnabled);
        info.put("kycLevel", user.kycLevel);
        info.put("walletStatus", user.walletStatus);
        if (user.fullName != null) {
            int space = user.fullName.indexOf(' ');
            info.put("fullName", user.fullName);
            info.put("firstName", space < 0 ? user.fullName : user.fullName.substring(0, space));
            info.put("lastName", space < 0 ? "" : user.fullName.substring(space + 1));
        }
        info.put("emailId", user.emailId);
        info.put("isLocalAuthenticationEnabled", false);
        // The app reads true as "the transaction MPIN is still to be created".
        info.put("isSetTxnMpin", user.mpin == null);
        info.put("deviceInfo", deviceInfoResponse());
        return info;
    }

    private static Map<String, Object> loginResponse(Call call, State.User user) {
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("plUserId", user.plUserId);
        login.put("token", call.state().openSession(user));
        login.put("profile", userInfo(user));
        login.put("deviceInfo", deviceInfoResponse());
        login.put("authTtlMilliseconds", SESSION_TTL_MILLIS);
        login.put("readUserSMS", false);
        return login;
    }

    private static Map<String, Object> deviceInfoResponse() {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("customerCareNumber", SUPPORT_NUMBER);
        device.put("customerCareEmail", SUPPORT_EMAIL);
        // The languages the app may be used in (Language: name, locale_name); the app offers them
        // in its language picker once there are two or more.
        device.put("multiLanguageEnabled", true);
        device.put("languages", java.util.List.of(language("English", "en"), language("Hindi", "hi")));
        return device;
    }

    private static Map<String, Object> language(String name, String localeName) {
        Map<String, Object> language = new LinkedHashMap<>();
        language.put("name", name);
        language.put("locale_name", localeName);
        return language;
    }

    private static Map<String, Object> customerSupport() {
        Map<String, Object> support = new LinkedHashMap<>();
        support.put("tollFreeNumber", SUPPORT_NUMBER);
        support.put("UpiTollFreeNumberAvailableTime", SUPPORT_HOURS);
        return support;
    }
}
