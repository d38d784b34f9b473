// Part of the server stand-in (BackendServer): its in-memory state. Users with their sign-in data and
// wallet; the OTPs issued; the sessions. An area keeps its own state object through area(), so each
// routes file adds what it needs without touching this one.
package com.zaldaVia.backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

public final class State {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static final class User {
        public final String mobileNumber;
        public final String plUserId;
        public String fullName;
        public String emailId;
        /** The MPIN as the app sends it (its Base64 encoding of the digits). */
        public String mpin;
        /** "pending" until the number is verified by OTP, then "active"; or "blocked". */
        public String status = "pending";
        /** Null for a new user (the app then asks for a password), "active" once verified, or "blocked". */
        public String walletStatus;
        /** "no_kyc", "min_kyc" (PAN verified) or "full_kyc". */
        public String kycLevel = "no_kyc";
        public String pan;
        public boolean biometricEnabled;
        public double balance;
        public Object deviceInfo;

        User(String mobileNumber, String plUserId) {
            this.mobileNumber = mobileNumber;
            this.plUserId = plUserId;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private int nextUserId = 1001;

    public User user(String mobileNumber) {
        return mobileNumber == null ? null : users.get(mobileNumber);
    }

    public java.util.Collection<User> users() {
        return users.values();
    }

    /** The user of this mobile number, made (new, unverified) if there is none. */
    public User userOrNew(String mobileNumber) {
        return users.computeIfAbsent(mobileNumber, m -> new User(m, "PL" + (nextUserId++)));
    }

    /**
     * An account that has signed up and verified its number, with this MPIN (digits, stored as the
     * app sends it: Base64), for tests that start from an existing account.
     */
    public User addActiveUser(String mobileNumber, String fullName, String mpinDigits) {
        User user = userOrNew(mobileNumber);
        user.fullName = fullName;
        user.mpin = java.util.Base64.getEncoder().encodeToString(mpinDigits.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        user.status = "active";
        user.walletStatus = "active";
        return user;
    }

    /** Issues a new 6-digit OTP for the number (replacing any earlier one) and prints it for the user. */
    public String issueOtp(String mobileNumber) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(mobileNumber, otp);
        System.out.println("[backend] OTP for " + mobileNumber + ": " + otp);
        return otp;
    }

    /** The OTP last issued for the number and not yet used (what the SMS would have carried). */
    public String otp(String mobileNumber) {
        return otps.get(mobileNumber);
    }

    /** True if the OTP is the one issued for the number; a matching OTP is used up. */
    public boolean useOtp(String mobileNumber, String otp) {
        String issued = otps.get(mobileNumber);
        if (issued == null || !issued.equals(otp)) return false;
        otps.remove(mobileNumber);
        return true;
    }

    /** Opens a session for the user and returns its token. */
    public String openSession(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    public User userByToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The state object of one area (made on first use). */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type, Supplier<T> make) {
        return (T) areas.computeIfAbsent(type, t -> make.get());
    }
}
