// Part of the server stand-in (BackendServer): the profile, referral, rewards and support endpoints of
// the main server (ProfileService, ReferralService, RewardsService, SupportService). Each user's
// profile extras (e-mail verification, photo, address, app lock, data sharing, closed account) and
// referral state (code, referred friends and their earnings) are kept in memory (ProfileRoutes.Extras).
// The e-mail OTP is issued for "email:<address>" and printed like the SMS OTPs; deleting the account
// needs a password and closes the user's profile. A friend's referral code is claimed once, and the
// claim earns the friend who referred a joining reward (the earnings history) and coins (the coins
// list). Scratch cards (given to a user by a test) are claimed once, their cashback becoming the
// user's Raltevo cash, which the user's next store orders use (CheckoutRoutes); both are listed as
// cash earned and used. The offers, contact-us, legal-terms, store-help, complaints and loan-terms settings,
// the help topics and the support chat name web pages served here; an uploaded profile photo is kept and
// served at the address handed out.
package com.zaldaVia.backend;

import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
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
        /** Each movement of that cash, oldest first. */
        public final List<CashEntry> cashEntries = new ArrayList<>();
    }

    /** One movement of Raltevo cash: earned (a claimed scratch card) or used (an order). */
    public record CashEntry(boolean earned, double amount, String text, String date) {
    }

    /** A friend who joins with the user's code earns the user this much (rupees) and these coins. */
    static final double REFERRAL_REWARD = 50.0;
    static final int COINS_PER_REFERRAL = 10;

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
        /** The uploaded profile photos, by the name of their address. */
        final Map<String, byte[]> photos = new LinkedHashMap<>();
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
                // Cash held until the KYC is done, as the KYC screen reads it: nothing is held back here.
                .get("v1/user/pending-balance", call -> Reply.ok(Map.of("generalCash", 0.0, "raltevoCash", 0.0, "walletSetupCashback", 0)))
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
                .get("v1/api/wallet/transactions/raltevo-coins", ProfileRoutes::coinTransactions)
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
                    double coins = extras(call.state(), user).referralEarnings.size() * (double) COINS_PER_REFERRAL;
                    return Reply.ok(List.of(Map.of("name", "Raltevo Coins", "code", "COINS", "balance", coins)));
                })
                .get("v4/offers/{type}", ProfileRoutes::offers)
                .get("v1/user/customer-support", ProfileRoutes::supportTiles)
                // The pages the offers_url and profile_contact_us settings name, opened in the app's web view.
                .get("offers", call -> Reply.html(page("Offers", offerItems(), 1)))
                .get("contact-us", call -> Reply.html(page("Contact us", SUPPORT_TOPICS, 2)));
        // The plain pages the app's legal and store-help address settings name, opened in its web views.
        for (String[] p : PLAIN_PAGES) server.main.get(p[0], call -> plainPage(p[1], p[2]));
        // Each help topic's page (supportTiles) and the support chat (chat-setting), opened in its web views.
        for (String[] t : SUPPORT_TOPICS) server.main.get("support/" + t[0], call -> plainPage(t[1], t[2]));
        server.main.get("support/chat/{userId}", call -> plainPage("Support chat", "Chat with Raltevo support."));
        // Scratch cards and Raltevo cash live on the pharmacy server.
        server.pharmacy
                .get("api/v1/customer/profile/scratch-card", ProfileRoutes::scratchCard)
                .put("api/v1/customer/profile/scratch-card/claim", ProfileRoutes::claimScratchCard)
                .get("api/v1/home/raltevo-cash", ProfileRoutes::raltevoCash)
                .get("api/v1/wallet/earned", call -> cashHistory(call, true))
                .get("api/v1/wallet/used", call -> cashHistory(call, false))
                // Banners of a store page (the cash summary's): the stand-in holds none.
                .post("api/v1/banners", call -> Reply.ok(List.of()))
                .get("api/v1/customer/profile/referral-code", ProfileRoutes::storeReferral);
        // The store account's Raltevo cash tile; the store's chat, the same answer as the main server's.
        server.pharmacy.get("api/v1/wallet/balance", ProfileRoutes::cashBalance);
        server.pharmacy.get("api/v1/customer/profile/chat-setting", call -> server.main.find("GET", "v1/user/chat-setting").handler.handle(call));
        // The uploaded profile photos, at the addresses upload-image hands out.
        server.main.get("profile/{name}", call -> {
            byte[] photo = call.state().area(Profiles.class, Profiles::new).photos.get(call.param("name"));
            return photo == null ? Reply.httpError(404, 404, "No such photo") : Reply.file("image/jpeg", photo);
        });
    }

    /** The user's Raltevo cash (what claimed cards earned less what orders used) and a page of its movements, latest first. */
    private static Reply cashBalance(Call call) {
        Extras extras = extras(call.state(), call.requireUser());
        List<CashEntry> all = new ArrayList<>(extras.cashEntries);
        Collections.reverse(all);
        Map<String, Object> pagination = new LinkedHashMap<>();
        List<Map<String, Object>> entries = new ArrayList<>();
        for (CashEntry e : page(call, all, pagination)) {
            entries.add(Map.of("balance", e.earned() ? e.amount() : -e.amount(), "description", e.text(), "createdTime", e.date()));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("walletBalance", extras.cashEarned - extras.cashUsed);
        answer.put("walletBalanceDisplay", StoreRoutes.amount(extras.cashEarned - extras.cashUsed));
        answer.put("walletBalanceEarned", extras.cashEarned);
        answer.put("walletBalanceUsed", extras.cashUsed);
        answer.put("transactionEntries", entries);
        answer.put("pagination", pagination);
        answer.put("raltevoCashTitle", "Raltevo cash");
        return Reply.ok(answer);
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
        State.User referrer = referrer(call, code);
        if (referrer == null) return Reply.fail(ERROR_REFERRAL, "This referral code is not valid");
        State.User user = call.requireUser();
        Extras extras = extras(call.state(), user);
        if (extras.referredBy != null) return Reply.fail(ERROR_REFERRAL, "A referral code is already claimed");
        extras.referredBy = code;
        Map<String, Object> earning = new LinkedHashMap<>();
        earning.put("mobile_number", user.mobileNumber);
        earning.put("name", user.fullName);
        earning.put("txnType", "credit");
        earning.put("earning", REFERRAL_REWARD);
        earning.put("totalTxnAmount", 0.0);
        earning.put("txnDate", LocalDateTime.now().format(DATE_TIME));
        earning.put("productName", "Joined with your code");
        extras(call.state(), referrer).referralEarnings.add(earning);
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
            extras.cashEntries.add(new CashEntry(true, card.cashback, "Scratch card " + card.id, LocalDateTime.now().format(DATE_TIME)));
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

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The coins each friend's joining earned (latest first): the coin balance is their sum; none are spent. */
    private static Reply coinTransactions(Call call) {
        Extras extras = extras(call.state(), call.requireUser());
        List<Map<String, Object>> transactions = new ArrayList<>();
        for (Map<String, Object> earning : extras.referralEarnings) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("title", "Referral of " + earning.get("name"));
            t.put("amount", (double) COINS_PER_REFERRAL);
            t.put("txnMode", "cr");
            t.put("action", "earned");
            if (earning.get("txnDate") != null) t.put("transactionDate", earning.get("txnDate") + ".000");
            transactions.add(t);
        }
        Collections.reverse(transactions);
        int coins = extras.referralEarnings.size() * COINS_PER_REFERRAL;
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("title", "Raltevo Coins available");
        meta.put("description", "Earn " + COINS_PER_REFERRAL + " coins for every friend who joins with your code");
        meta.put("availalbleRaltevoCoins", coins);
        meta.put("earnedRaltevoCoinsTitle", "Coins earned");
        meta.put("earnedRaltevoCoins", coins);
        meta.put("usedRaltevoCoinsTitle", "Coins used");
        meta.put("usedRaltevoCoins", 0);
        meta.put("raltevoCoinIconBasePath", "");
        meta.put("raltevoCoinIconImages", Map.of("raltevoCoinRed", "", "raltevoCoinGreen", "", "raltevoCoin", ""));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("metaData", meta);
        answer.put("transactions", transactions);
        return Reply.ok(answer);
    }

    /** One page (pageNumber from 1) of the Raltevo cash the user earned or used, latest first. */
    private static Reply cashHistory(Call call, boolean earned) {
        List<CashEntry> entries = new ArrayList<>();
        for (CashEntry e : extras(call.state(), call.requireUser()).cashEntries) if (e.earned() == earned) entries.add(0, e);
        Map<String, Object> pagination = new LinkedHashMap<>();
        List<Map<String, Object>> transactions = new ArrayList<>();
        for (CashEntry e : page(call, entries, pagination)) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("text", e.text());
            t.put("actionDateText", (earned ? "Earned on " : "Used on ") + e.date());
            t.put("amountText", (earned ? "+ ₹" : "- ₹") + StoreRoutes.amount(e.amount()));
            t.put("amountTextColor", earned ? "#2AAF65" : "#FC3307");
            t.put("isExpired", false);
            transactions.add(t);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("title", earned ? "Raltevo cash earned" : "Raltevo cash used");
        answer.put("pagination", pagination);
        answer.put("transactions", transactions);
        return Reply.ok(answer);
    }

    /** The page asked for (pageNumber from 1, pageSize entries, 10 unless asked) of [entries]; its numbers go into [pagination]. */
    private static <T> List<T> page(Call call, List<T> entries, Map<String, Object> pagination) {
        int size = Math.max(1, intOr(call.query("pageSize"), 10));
        int pageNumber = Math.max(1, intOr(call.query("pageNumber"), 1));
        int from = Math.min(entries.size(), (pageNumber - 1) * size);
        pagination.put("pageNumber", pageNumber);
        pagination.put("pageSize", size);
        pagination.put("totalPages", Math.max(1, (entries.size() + size - 1) / size));
        pagination.put("totalTransactions", entries.size());
        pagination.put("totalBalances", entries.size());
        pagination.put("filters", List.of());
        return entries.subList(from, Math.min(entries.size(), from + size));
    }

    /** The Raltevo cash an order of [total] rupees uses: what the user has, up to the total. */
    static double cashFor(State state, State.User user, double total) {
        Extras extras = extras(state, user);
        return Math.max(0, Math.min(extras.cashEarned - extras.cashUsed, total));
    }

    /** A paid order [orderId] uses [amount] rupees of the user's Raltevo cash. */
    static void useCash(State state, State.User user, Object orderId, double amount) {
        if (amount <= 0) return;
        Extras extras = extras(state, user);
        extras.cashUsed += amount;
        extras.cashEntries.add(new CashEntry(false, amount, "Order " + orderId, LocalDateTime.now().format(DATE_TIME)));
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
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

    /** Keeps the form's image file (the bytes after its part's headers, up to the next boundary) and hands out its address. */
    private static Reply uploadImage(Call call) {
        State.User user = call.requireUser();
        String name = user.plUserId + "-" + System.currentTimeMillis() + ".jpg";
        String latin = new String(call.request.bytes, StandardCharsets.ISO_8859_1);
        int part = latin.indexOf("name=\"imageFile\"");
        if (part < 0) return Reply.fail(400, "Please choose a photo");
        int start = latin.indexOf("\r\n\r\n", part) + 4;
        call.state().area(Profiles.class, Profiles::new).photos.put(name,
                latin.substring(start, latin.indexOf("\r\n--", start)).getBytes(StandardCharsets.ISO_8859_1));
        String path = "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/profile/" + name;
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

    /** The offers: title, text, category, banner and the app's link the offer opens. */
    private static String[][] offerItems() {
        return new String[][]{
                {"Refer a friend", "Earn Raltevo Cash for every friend who joins", "referral", "REFER", "raltevo://referral"},
                {"Scratch card", "Pay with your wallet and win a scratch card", "rewards", "SCRATCH", "raltevo://app-payments"},
                {"Coins", "Turn your coins into Raltevo Cash", "rewards", "COINS", "raltevo://store-cash-back"},
        };
    }

    private static Reply offers(Call call) {
        String type = call.param("type");
        List<Map<String, Object>> feeds = new ArrayList<>();
        long id = 1;
        for (String[] item : offerItems()) {
            Map<String, Object> feed = new LinkedHashMap<>();
            feed.put("imageBaseUrl", "");
            feed.put("bannerName", item[3]);
            feed.put("imageName", "");
            feed.put("title", item[0]);
            feed.put("description", item[1]);
            feed.put("actionType", "inapp");
            feed.put("actionUrl", item[4]);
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

    /** The help topics: tile type, title and header. */
    private static final String[][] SUPPORT_TOPICS = {
            {"wallet", "Wallet", "Payments and balance"},
            {"pharmacy", "Pharmacy", "Orders and deliveries"},
            {"card", "Raltevo Pay Card", "Card and limits"},
    };

    /** Path, title and line of each plain page (privacy_policy_url, terms_conditions_url, ... support_raltevo_store_tile_url, complaints_url, loan_terms_url). */
    private static final String[][] PLAIN_PAGES = {
            {"legal/privacy-policy", "Privacy policy", "How Raltevo collects, uses and keeps your personal data."},
            {"legal/terms", "Terms and conditions", "The terms of using the Raltevo app and its services."},
            {"legal/pay-terms", "Raltevo Pay terms and conditions", "The terms of the Raltevo Pay wallet and card."},
            {"legal/plus-terms", "Raltevo Plus terms and conditions", "The terms of applying for Raltevo Plus credit."},
            {"legal/plus-membership-terms", "Raltevo Plus membership terms", "The terms of the Raltevo Plus membership and its benefits."},
            {"help/store", "Store help", "Help with Raltevo store orders, deliveries and returns."},
            {"complaints", "Complaints", "Raise a complaint about a recharge or bill payment and follow it up."},
            {"loan-terms", "Loan terms and conditions", "The terms of signing up for Raltevo and its credit line."},
    };

    /** A plain web page titled [title] with one [line]. */
    private static Reply plainPage(String title, String line) {
        return Reply.html("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + line + "</p></body></html>");
    }

    /** A web page titled [title] listing column [column] and the one after it of each row. */
    private static String page(String title, String[][] rows, int column) {
        StringBuilder html = new StringBuilder("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><ul>");
        for (String[] row : rows) html.append("<li><b>").append(row[column - 1]).append("</b>: ").append(row[column]).append("</li>");
        return html.append("</ul></body></html>").toString();
    }

    private static Reply supportTiles(Call call) {
        List<Map<String, Object>> tiles = new ArrayList<>();
        for (String[] item : SUPPORT_TOPICS) {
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
