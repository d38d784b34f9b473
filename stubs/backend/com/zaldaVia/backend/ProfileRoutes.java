// Part of the server stand-in (BackendServer): the profile, referral, rewards and support endpoints of
// the main server (ProfileService, ReferralService, RewardsService, SupportService). Each user's
// profile extras (e-mail verification, photo, address, app lock, data sharing, closed account) and
// referral state (code, referred friends and their earnings) are kept in memory (ProfileRoutes.Extras).
// The e-mail OTP is issued for "email:<address>" and printed like the SMS OTPs; deleting the account
// needs a password and closes the user's profile. A friend's referral code is claimed once. Scratch
// cards (given to a user by a test) are claimed once, their cashback becoming the user's Raltevo cash.
package com.zaldaVia.backend;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProfileRoutes {
    static final int ERROR_INVALID_EMAIL = 40020001;
    static final int ERROR_WRONG_OTP = 40020002;
    static final int ERROR_PASSWORD_REQUIRED = 40020003;

    /** One user's profile extras and referral state. */
    public static final class Extras {
        public boolean emailVerified;
        public String profilePicture = "";
        public boolean localAuthEnabled;
        public boolean sharingEnabled = true;
        public boolean closed;
        public final Map<String, Object> address = new LinkedHashMap<>();
        public String referralCode;
        /** The friend's code this user claimed (from the friend's referral link). */
        public String referredBy;
        public final List<Map<String, Object>> referralEarnings = new ArrayList<>();
        /** The scratch cards the user was given, latest last. */
        public final List<ScratchCard> scratchCards = new ArrayList<>();
        /** Raltevo cash (store cashback, rupees): what claimed cards earned and what orders used. */
        public double cashEarned;
        public double cashUsed;
    }

    /** A scratch card: the cashback it reveals (rupees), "assigned" until scratched, then "claimed". */
    public static final class ScratchCard {
        public final int id;
        public final int cashback;
        public String status = "assigned";

        public ScratchCard(int id, int cashback) {
            this.id = id;
            this.cashback = cashback;
        }
    }

    static final int ERROR_SCRATCH_CARD = 40020004;
    static final int ERROR_REFERRAL = 40020005;

    /** The extras of every user, by mobile number. */
    public static final class Profiles {
        public final Map<String, Extras> byMobile = new LinkedHashMap<>();
    }

    private ProfileRoutes() {
    }

    public static Extras extras(State state, State.User user) {
        return state.area(Profiles.class, Profiles::new).byMobile.computeIfAbsent(user.mobileNumber, k -> new Extras());
    }

    /** Adds the profile extras to a profile answer (v3/user/profile). */
    static void addTo(Map<String, Object> profile, Call call) {
        Extras extras = extras(call.state(), call.requireUser());
        profile.put("verifiedByEmail", extras.emailVerified);
        profile.put("isLocalAuthenticationEnabled", extras.localAuthEnabled);
        profile.put("profilePicture", extras.profilePicture);
        profile.putAll(extras.address);
    }

    static void register(BackendServer server) {
        server.main
                .post("v1/user/set-profile", ProfileRoutes::setProfile)
                .post("v1/user/upload-image", ProfileRoutes::uploadImage)
                .get("v2/user/profile", ProfileRoutes::userInfo)
                .post("v2/user/send-email-verifier", ProfileRoutes::sendEmailOtp)
                .post("v2/user/verify-email", ProfileRoutes::verifyEmail)
                .post("v1/local-auth/switch", call -> {
                    JsonElement enabled = call.body().get("enabled");
                    extras(call.state(), call.requireUser()).localAuthEnabled = enabled != null && enabled.getAsBoolean();
                    return Reply.ok(null);
                })
                .post("raltevo/v1/user/logout", call -> Reply.ok("Logged out", null))
                // The support chat is a web page of the user's own conversation.
                .get("v1/user/chat-setting", call -> Reply.ok(Map.of("provider", "kapture",
                        "url", "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/support/chat/" + call.requireUser().plUserId)))
                .get("v1/user/pending-balance", call -> Reply.ok(Map.of("pendingBalance", 0.0)))
                .get("v1/data-management/detail", ProfileRoutes::dataManagement)
                .post("v1/data-management/switch", call -> {
                    requirePassword(call);
                    Extras extras = extras(call.state(), call.requireUser());
                    extras.sharingEnabled = !extras.sharingEnabled;
                    return Reply.ok(null);
                })
                .get("v1/account/close", ProfileRoutes::closeAccountInfo)
                .post("v2/account/close-confirm", call -> {
                    requirePassword(call);
                    State.User user = call.requireUser();
                    extras(call.state(), user).closed = true;
                    user.status = "closed";
                    return Reply.ok("Account closed", null);
                })
                // Referral (Raltevo Dost): a code per user, the friends referred with it and what they earned
                .post("v2/referral/generate", ProfileRoutes::referralLink)
                .get("v1/referral/detail/{referralCode}", ProfileRoutes::referralDetail)
                .post("v1/referral/claim/{referralCode}", ProfileRoutes::claimReferral)
                .get("v1/raltevo-dost/my-earnings", call -> Reply.ok(extras(call.state(), call.requireUser()).referralEarnings))
                .get("v1/raltevo-dost/registered-customers", call -> {
                    double total = 0;
                    for (Map<String, Object> e : extras(call.state(), call.requireUser()).referralEarnings) {
                        total += ((Number) e.get("earning")).doubleValue();
                    }
                    return Reply.ok(Map.of("totalEarnings", total));
                })
                // Rewards: coins are the user's cash points; offers are the feeds of the given page
                .get("raltevo/v1/user/get-balance/dhanipoints", call -> {
                    State.User user = call.requireUser();
                    double coins = extras(call.state(), user).referralEarnings.size() * 10.0;
                    return Reply.ok(List.of(Map.of("name", "Raltevo Coins", "code", "COINS", "balance", coins)));
                })
                .get("v4/offers/{type}", ProfileRoutes::offers)
                .get("v1/user/customer-support", ProfileRoutes::supportTiles);
        // Scratch cards and Raltevo cash live on the pharmacy server.
        server.pharmacy
                .get("api/v1/customer/profile/scratch-card", ProfileRoutes::scratchCard)
                .put("api/v1/customer/profile/scratch-card/claim", ProfileRoutes::claimScratchCard)
                .get("api/v1/home/raltevo-cash", ProfileRoutes::raltevoCash)
                .get("api/v1/customer/profile/referral-code", ProfileRoutes::storeReferral);
    }

    /** The store's refer-a-friend card: the user's own referral code (the one v2/referral/generate gives). */
    private static Reply storeReferral(Call call) {
        State.User user = call.requireUser();
        Extras extras = extras(call.state(), user);
        if (extras.referralCode == null) extras.referralCode = "RAL" + user.plUserId;
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("referralCode", extras.referralCode);
        card.put("title", "Refer a friend");
        card.put("subtitle", "Share your code " + extras.referralCode);
        card.put("first_name", user.fullName == null ? "" : user.fullName.split(" ")[0]);
        card.put("referAndEarnCtaText", "Refer now");
        return Reply.ok(card);
    }

    /** The user's latest scratch card. */
    private static Reply scratchCard(Call call) {
        Extras extras = extras(call.state(), call.requireUser());
        if (extras.scratchCards.isEmpty()) return Reply.ok(Map.of("showScratchCardPopup", false));
        return Reply.ok(scratchCardAnswer(extras.scratchCards.get(extras.scratchCards.size() - 1)));
    }

    /** The user whose referral code [code] is, other than the caller; null if none. */
    private static State.User referrer(Call call, String code) {
        State.User me = call.requireUser();
        for (Map.Entry<String, Extras> e : call.state().area(Profiles.class, Profiles::new).byMobile.entrySet()) {
            if (code.equals(e.getValue().referralCode) && !e.getKey().equals(me.mobileNumber)) return call.state().user(e.getKey());
        }
        return null;
    }

    /** A friend's referral link: who referred, and where the app opens it (the store's home page). */
    private static Reply referralDetail(Call call) {
        String code = call.param("referralCode");
        State.User referrer = referrer(call, code);
        if (referrer == null) return Reply.fail(ERROR_REFERRAL, "This referral code is not valid");
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("mobileNumber", referrer.mobileNumber);
        details.put("referralCode", code);
        details.put("referralTypeCode", "homepage");
        details.put("isNative", true);
        return Reply.ok(details);
    }

    /** Claiming a friend's code records who referred the user, once. */
    private static Reply claimReferral(Call call) {
        String code = call.param("referralCode");
        if (referrer(call, code) == null) return Reply.fail(ERROR_REFERRAL, "This referral code is not valid");
        Extras extras = extras(call.state(), call.requireUser());
        if (extras.referredBy != null) return Reply.fail(ERROR_REFERRAL, "A referral code is already claimed");
        extras.referredBy = code;
        return Reply.ok("Referral claimed", null);
    }

    /** Scratching a card claims it once: its cashback becomes Raltevo cash. */
    private static Reply claimScratchCard(Call call) {
        Extras extras = extras(call.state(), call.requireUser());
        String id = call.str("scratch_card_id");
        for (ScratchCard card : extras.scratchCards) {
            if (!String.valueOf(card.id).equals(id)) continue;
            if (!"assigned".equals(card.status)) return Reply.fail(ERROR_SCRATCH_CARD, "This scratch card is already claimed");
            card.status = "claimed";
            extras.cashEarned += card.cashback;
            return Reply.ok(scratchCardAnswer(card));
        }
        return Reply.fail(ERROR_SCRATCH_CARD, "This scratch card was not found");
    }

    private static Map<String, Object> scratchCardAnswer(ScratchCard card) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("showScratchCardPopup", "assigned".equals(card.status));
        answer.put("statusCardId", card.id);
        answer.put("statusCardStatus", card.status);
        answer.put("backgroundColorCode", "#3F51B5");
        answer.put("scratchCardText", "You won Rs " + card.cashback);
        answer.put("scratchCardSubText", "Rs " + card.cashback + " Raltevo cash on your next order");
        answer.put("scratchCardBottomText", "Scratch to reveal");
        answer.put("ctaButtonDetails", Map.of("actionType", "inapp", "actionUrl", "", "actionText", "Shop now"));
        if ("claimed".equals(card.status)) {
            answer.put("scratchCardBanner", Map.of("header", "Scratch card claimed", "text", "Rs " + card.cashback + " Raltevo cash added"));
        }
        return answer;
    }

    private static Reply raltevoCash(Call call) {
        State.User user = call.requireUser();
        Extras extras = extras(call.state(), user);
        Map<String, Object> texts = new LinkedHashMap<>();
        texts.put("dcTitle", "Raltevo cash");
        texts.put("dcSubtitle", "Use it on your store orders");
        Map<String, Object> cash = new LinkedHashMap<>();
        cash.put("dcAvailable", extras.cashEarned - extras.cashUsed);
        cash.put("dcEarned", extras.cashEarned);
        cash.put("dcUsed", extras.cashUsed);
        cash.put("isRaltevoPlusMember", PlusRoutes.plus(call.state()).of(user).membershipPaid);
        cash.put("categories", new ArrayList<>());
        cash.put("texts", texts);
        return Reply.ok(cash);
    }

    private static void requirePassword(Call call) {
        String password = call.str("password");
        if (password == null || password.isEmpty()) {
            throw new Reply.Failure(Reply.fail(ERROR_PASSWORD_REQUIRED, "Please enter your password"));
        }
    }

    private static Reply setProfile(Call call) {
        State.User user = call.requireUser();
        Extras extras = extras(call.state(), user);
        String fullName = call.str("fullName");
        if (fullName != null && !fullName.trim().isEmpty()) user.fullName = fullName.trim();
        String email = call.str("email");
        if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(user.emailId)) {
            user.emailId = email;
            extras.emailVerified = false;
        }
        if (call.str("profilePicture") != null) extras.profilePicture = call.str("profilePicture");
        for (String field : new String[]{"flatNo", "streetName", "locality", "city", "state"}) {
            if (call.str(field) != null) extras.address.put(field, call.str(field));
        }
        if (call.body().has("pincode")) extras.address.put("pincode", call.body().get("pincode").getAsLong());
        return Reply.ok("Profile updated", null);
    }

    private static Reply uploadImage(Call call) {
        State.User user = call.requireUser();
        String path = "https://localhost/profile/" + user.plUserId + "-" + System.currentTimeMillis() + ".jpg";
        extras(call.state(), user).profilePicture = path;
        return Reply.ok(Map.of("filePath", path));
    }

    private static Reply userInfo(Call call) {
        State.User user = call.requireUser();
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("fullName", user.fullName == null ? "" : user.fullName);
        profile.put("emailId", user.emailId == null ? "" : user.emailId);
        profile.put("mobileNumber", user.mobileNumber);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userProfile", profile);
        data.put("isEmailVerified", extras(call.state(), user).emailVerified);
        return Reply.ok(data);
    }

    private static Reply sendEmailOtp(Call call) {
        String email = call.str("emailId");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(ERROR_INVALID_EMAIL, "Please enter a valid e-mail address");
        }
        call.requireUser();
        call.state().issueOtp("email:" + email.toLowerCase());
        return Reply.ok("Verification code sent to " + email, null);
    }

    private static Reply verifyEmail(Call call) {
        State.User user = call.requireUser();
        String email = call.str("emailId");
        if (email == null || !call.state().useOtp("email:" + email.toLowerCase(), call.str("code"))) {
            return Reply.fail(ERROR_WRONG_OTP, "The verification code is not correct");
        }
        user.emailId = email;
        extras(call.state(), user).emailVerified = true;
        return Reply.ok("E-mail verified", Map.of("isLinked", true));
    }

    private static Reply dataManagement(Call call) {
        boolean sharing = extras(call.state(), call.requireUser()).sharingEnabled;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sharingEnabled", sharing);
        data.put("title", "Data management");
        data.put("desc1", sharing ? "Your data is shared with our partners to serve you." : "Your data is not shared.");
        data.put("desc2", "You can change this at any time.");
        data.put("desc3", "Enter your password to confirm.");
        return Reply.ok(data);
    }

    private static Reply closeAccountInfo(Call call) {
        State.User user = call.requireUser();
        boolean closable = user.balance <= 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("closable", closable);
        data.put("title", "Close my account");
        data.put("description1", closable
                ? "Closing your account deletes your profile and signs you out."
                : "Your wallet still holds a balance. Use or transfer it before closing the account.");
        data.put("description2", "");
        data.put("description3", "");
        return Reply.ok(data);
    }

    private static Reply referralLink(Call call) {
        State.User user = call.requireUser();
        Extras extras = extras(call.state(), user);
        if (extras.referralCode == null) extras.referralCode = "RAL" + user.plUserId;
        String type = call.str("referralTypeCode");
        return Reply.ok(Map.of(
                "referralCode", extras.referralCode,
                "message", "Join me on Raltevo with my code " + extras.referralCode + (type == null ? "" : " (" + type + ")")));
    }

    private static Reply offers(Call call) {
        String type = call.param("type");
        List<Map<String, Object>> feeds = new ArrayList<>();
        String[][] items = {
                {"Refer a friend", "Earn Raltevo Cash for every friend who joins", "referral", "REFER"},
                {"Scratch card", "Pay with your wallet and win a scratch card", "rewards", "SCRATCH"},
                {"Coins", "Turn your coins into Raltevo Cash", "rewards", "COINS"},
        };
        long id = 1;
        for (String[] item : items) {
            Map<String, Object> feed = new LinkedHashMap<>();
            feed.put("imageBaseUrl", "");
            feed.put("bannerName", item[3]);
            feed.put("imageName", "");
            feed.put("title", item[0]);
            feed.put("description", item[1]);
            feed.put("actionType", "inapp");
            feed.put("actionUrl", "");
            feed.put("actionPageTitle", item[0]);
            feed.put("buttons", List.of());
            feed.put("isFeatured", id == 1);
            feed.put("productId", id++);
            feed.put("category", item[2]);
            feed.put("requiredKycLevel", "no_kyc");
            feeds.add(feed);
        }
        // The type names one category or several, comma-separated: one offer each.
        List<Map<String, Object>> offers = new ArrayList<>();
        for (String category : type.split(",")) offers.add(Map.of("categoryName", category, "promotionalFeed", feeds));
        return Reply.ok(Map.of("allOffers", offers));
    }

    private static Reply supportTiles(Call call) {
        List<Map<String, Object>> tiles = new ArrayList<>();
        String[][] items = {
                {"wallet", "Wallet", "Payments and balance"},
                {"pharmacy", "Pharmacy", "Orders and deliveries"},
                {"card", "Raltevo Pay Card", "Card and limits"},
        };
        for (String[] item : items) {
            Map<String, Object> tile = new LinkedHashMap<>();
            // A help topic is a help page of the server, which the app opens in its web view.
            tile.put("actionType", "webview");
            tile.put("actionUrl", "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/support/" + item[0]);
            tile.put("displayTitle", item[1]);
            tile.put("headerTitle", item[2]);
            tile.put("tileType", item[0]);
            tiles.add(tile);
        }
        return Reply.ok(Map.of("cacheTTLinMilliSeconds", 60_000, "tiles", tiles));
    }
}
