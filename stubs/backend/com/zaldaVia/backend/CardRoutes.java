// Part of the server stand-in (BackendServer): the card and transit wallet (NCMC) endpoints of the main
// server (CardService), answered from each signed-in user's cards in memory: the digital card made when
// its PIN is set, the physical card ordered to a delivery address (its pin code's city and state, in the
// districts served) and activated with its number, the CVV shown after MPIN, block and enable, the
// payment limits, and the transit wallet opened after the consent OTP. OTPs are those issued by
// v1/send-otp (or create-transit-wallet) for the user's number.
package com.zaldaVia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CardRoutes {
    /** The plastic card's price, taken from the wallet when it is ordered. */
    static final double PLASTIC_CARD_PRICE = 199.0;
    static final double METAL_CARD_PRICE = 999.0;
    /** The code PhysicalCardViewModel reads as "not enough balance to order the card". */
    static final int ERROR_INSUFFICIENT_BALANCE = 5132;
    static final int ERROR_BAD_REQUEST = 400;
    /** The code PhysicalCardViewModel reads as "no delivery to this pin code". */
    static final int ERROR_PINCODE_NOT_SERVED = 11055;
    /** The first digits of every card number (the app shows them before the 12 digits a user types). */
    static final String CARD_PREFIX = "6521";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The sorting districts (a pin code's first three digits) cards are delivered to: city and state. */
    static final Map<String, String[]> DELIVERY_DISTRICTS = Map.of(
            "110", new String[] {"New Delhi", "Delhi"},
            "400", new String[] {"Mumbai", "Maharashtra"},
            "411", new String[] {"Pune", "Maharashtra"},
            "500", new String[] {"Hyderabad", "Telangana"},
            "560", new String[] {"Bengaluru", "Karnataka"},
            "600", new String[] {"Chennai", "Tamil Nadu"},
            "700", new String[] {"Kolkata", "West Bengal"});

    static final class Card {
        final String cardUid;
        final String cardType;
        String cardNumber;
        final String cvv;
        final String expiryDate;
        String status = "active";
        boolean cardEnabled = true;
        String ppiPin;

        Card(String cardUid, String cardType, String cardNumber) {
            this.cardUid = cardUid;
            this.cardType = cardType;
            this.cardNumber = cardNumber;
            this.cvv = String.format("%03d", RANDOM.nextInt(1000));
            this.expiryDate = "12/30";
        }
    }

    /** One user's cards, order, limits and transit wallet. */
    static final class Holder {
        final List<Card> cards = new ArrayList<>();
        boolean hasOrderedCard;
        Map<String, Object> deliveryAddress;
        String transitStatus = "inactive";
        double transitBalance;
        String transitActivatedDate;
        final Map<String, String> limits = new LinkedHashMap<>();

        Holder() {
            limits.put("CT-txn-enabled", "1");
            limits.put("ecom_limit", "10000");
            limits.put("pos_limit", "10000");
            limits.put("atm_limit", "5000");
            limits.put("contactless_limit", "2000");
        }
    }

    static final class Area {
        final Map<String, Holder> byUser = new HashMap<>();
        int nextCard = 1;
    }

    private CardRoutes() {
    }

    static void register(BackendServer server) {
        server.main
                .get("v6/udio-cards", CardRoutes::cards)
                .post("v1/udio-card/show-cvv", CardRoutes::showCvv)
                .post("v2/user/set-protection", CardRoutes::activateDigitalCard)
                .get("v1/udio-card/servicable-pincode/{pinCode}", CardRoutes::pinCode)
                .post("v1/udio-card/order", CardRoutes::orderCard)
                .post("v2/udio-card/activate", CardRoutes::activatePhysicalCard)
                .post("v1/ppi-card/set-pin", CardRoutes::setPin)
                .post("v2/udio-card/block", CardRoutes::block)
                .post("v1/udio-card/update", CardRoutes::update)
                .get("v2/user/get-preferences", CardRoutes::preferences)
                .post("v2/user/set-preferences", CardRoutes::setPreferences)
                .get("v2/user/app-static/top-benefits/{type}", CardRoutes::topBenefits)
                .get("v2/user/app-static/dialogue/{dialog_type}", CardRoutes::dialogue)
                .post("v1/proxy/analytics/whatsapp-conesent/set", call -> Reply.ok(new LinkedHashMap<>()))
                .get("raltevo/v2/user/get-balance/cash", CardRoutes::cashBalance)
                .get("raltevo/v1/user/get-balance/corporate", call -> Reply.ok(new ArrayList<>()))
                .post("v1/ncmc/create-transit-wallet", CardRoutes::createTransitWallet)
                .post("v1/ncmc/verify-transit-wallet-creation", CardRoutes::verifyTransitWallet)
                .get("v1/ncmc/get-topup-transactions", CardRoutes::topUps)
                .get("v1/ncmc/get-account-details", CardRoutes::accountDetails);
    }

    /** Issues the user's digital card (as its PIN set-up does) and returns its number, for a run or a test. */
    public static String issueDigitalCard(State state, State.User user) {
        return issueCard(state, user, "digital");
    }

    /** Issues the user a card of [cardType] (digital, or plastic as if ordered and activated), for a test. */
    public static String issueCard(State state, State.User user, String cardType) {
        Area area = state.area(Area.class, Area::new);
        Card digital = new Card("CARD" + (area.nextCard++), cardType, newCardNumber());
        area.byUser.computeIfAbsent(user.mobileNumber, m -> new Holder()).cards.add(digital);
        return digital.cardNumber;
    }

    /** Records that the user has ordered the plastic card (as the order does), for a test. */
    public static void orderPlasticCard(State state, State.User user) {
        state.area(Area.class, Area::new).byUser.computeIfAbsent(user.mobileNumber, m -> new Holder()).hasOrderedCard = true;
    }

    /** The PIN the user set for the card [cardType] (digital, plastic), or null, for a test. */
    public static String pinOf(State state, State.User user, String cardType) {
        Card c = cardOfType(state.area(Area.class, Area::new).byUser.get(user.mobileNumber), cardType);
        return c == null ? null : c.ppiPin;
    }

    /** The CVV of the user's card [cardNumber], as the server holds it, for a test. */
    public static String cvvOf(State state, State.User user, String cardNumber) {
        return byNumber(state, user, cardNumber).cvv;
    }

    /** The status (active, blocked ...) of the user's card [cardNumber], for a test. */
    public static String statusOf(State state, State.User user, String cardNumber) {
        return byNumber(state, user, cardNumber).status;
    }

    /** The status of the user's transit wallet (inactive, active), for a test. */
    public static String transitStatusOf(State state, State.User user) {
        return state.area(Area.class, Area::new).byUser.get(user.mobileNumber).transitStatus;
    }

    /** The user's card limit [key] (ecom_limit, pos_limit ...), for a test. */
    public static String limitOf(State state, State.User user, String key) {
        return state.area(Area.class, Area::new).byUser.get(user.mobileNumber).limits.get(key);
    }

    private static Card byNumber(State state, State.User user, String cardNumber) {
        Holder holder = state.area(Area.class, Area::new).byUser.get(user.mobileNumber);
        for (Card c : holder.cards) if (c.cardNumber.equals(cardNumber)) return c;
        return null;
    }

    static Area area(Call call) {
        return call.state().area(Area.class, Area::new);
    }

    static Holder holder(Call call, State.User user) {
        return area(call).byUser.computeIfAbsent(user.mobileNumber, m -> new Holder());
    }

    private static Card card(Holder holder, String cardUid) {
        for (Card c : holder.cards) if (c.cardUid.equals(cardUid)) return c;
        return null;
    }

    private static Card cardOfType(Holder holder, String type) {
        for (Card c : holder.cards) if (c.cardType.equalsIgnoreCase(type)) return c;
        return null;
    }

    private static String newCardNumber() {
        StringBuilder number = new StringBuilder(CARD_PREFIX);
        for (int i = 0; i < 12; i++) number.append(RANDOM.nextInt(10));
        return number.toString();
    }

    /** False (and the reply is failed) unless the OTP is the one last issued for the user's number. */
    private static boolean otpMatches(Call call, State.User user, String otp) {
        return otp != null && call.state().useOtp(user.mobileNumber, otp);
    }

    private static Reply wrongOtp() {
        return Reply.fail(ERROR_BAD_REQUEST, "The OTP you entered is incorrect");
    }

    private static Map<String, Object> cardJson(State.User user, Card c) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("expiryDate", c.expiryDate);
        json.put("cardType", c.cardType);
        json.put("cardEnabled", c.cardEnabled);
        json.put("cardUid", c.cardUid);
        String last4 = c.cardNumber.substring(c.cardNumber.length() - 4);
        json.put("maskedCardNumber", "XXXX XXXX XXXX " + last4);
        json.put("lastFourDigits", last4);
        json.put("status", c.status);
        json.put("cardNetwork", "rupay");
        json.put("cardNumber", c.cardNumber);
        json.put("name", user.fullName);
        json.put("isCorporateCard", false);
        return json;
    }

    private static Reply cards(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("callCenterNumber", "1800-000-000");
        response.put("securedBy", "rupay");
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("plastic", PLASTIC_CARD_PRICE);
        amount.put("metal", METAL_CARD_PRICE);
        response.put("orderAmount", amount);
        Card plastic = cardOfType(holder, "plastic");
        response.put("currentOrderCardType", holder.hasOrderedCard ? "plastic" : null);
        response.put("currentActiveCardType", plastic != null && "active".equals(plastic.status) ? "plastic"
                : holder.cards.isEmpty() ? null : "digital");
        response.put("hasOrderedCard", holder.hasOrderedCard);
        response.put("metalCardEnabled", false);
        response.put("ncmcEnabled", true);
        response.put("showUpgrade", false);
        List<Object> cards = new ArrayList<>();
        for (Card c : holder.cards) cards.add(cardJson(user, c));
        response.put("cards", cards);
        return Reply.ok(response);
    }

    private static Reply showCvv(Call call) {
        State.User user = call.requireUser();
        Card c = card(holder(call, user), call.str("cardUid"));
        if (c == null) return Reply.fail(ERROR_BAD_REQUEST, "Card not found");
        Map<String, Object> cvv = new LinkedHashMap<>();
        cvv.put("cvv", c.cvv);
        return Reply.ok(cvv);
    }

    /** Sets the card PIN with the OTP and issues the digital card (the first card of the user). */
    private static Reply activateDigitalCard(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        String pin = call.str("ppiPin");
        if (pin == null || pin.isEmpty()) return Reply.fail(ERROR_BAD_REQUEST, "Please set a card PIN");
        if (!otpMatches(call, user, call.str("otp"))) return wrongOtp();
        Card digital = cardOfType(holder, "digital");
        if (digital == null) {
            digital = new Card("CARD" + (area(call).nextCard++), "digital", newCardNumber());
            holder.cards.add(digital);
        }
        digital.ppiPin = pin;
        return Reply.ok("Your digital card is active now", null);
    }

    private static Reply pinCode(Call call) {
        call.requireUser();
        String pin = call.param("pinCode");
        if (pin == null || !pin.matches("[1-9]\\d{5}")) {
            return Reply.fail(ERROR_PINCODE_NOT_SERVED, "Delivery is not available at this pin code");
        }
        // The first three digits name the sorting district; cards are delivered to the districts served.
        String[] district = DELIVERY_DISTRICTS.get(pin.substring(0, 3));
        if (district == null) return Reply.fail(ERROR_PINCODE_NOT_SERVED, "Delivery is not available at this pin code");
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("pincode", Integer.parseInt(pin));
        details.put("city", district[0]);
        details.put("state", district[1]);
        return Reply.ok(details);
    }

    /** Takes the plastic card's price from the wallet and records the delivery address. */
    private static Reply orderCard(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        if (holder.hasOrderedCard) return Reply.fail(ERROR_BAD_REQUEST, "You have already ordered a card");
        String address = call.str("address");
        String pincode = call.str("pincode");
        if (address == null || address.isEmpty() || pincode == null || pincode.isEmpty()) {
            return Reply.fail(ERROR_BAD_REQUEST, "Please add a delivery address");
        }
        if (user.balance < PLASTIC_CARD_PRICE) {
            return Reply.fail(ERROR_INSUFFICIENT_BALANCE, "Insufficient wallet balance to order the card");
        }
        user.balance -= PLASTIC_CARD_PRICE;
        StatementRoutes.record(call.state(), user, "dr", "CARD_FEE", "Card order", PLASTIC_CARD_PRICE);
        holder.hasOrderedCard = true;
        Map<String, Object> delivery = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : call.body().entrySet()) {
            if (!e.getValue().isJsonNull()) delivery.put(e.getKey(), e.getValue().getAsString());
        }
        holder.deliveryAddress = delivery;
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("availableBalance", String.valueOf(user.balance));
        response.put("orderRefId", "ORD" + System.nanoTime() % 1_000_000_000L);
        response.put("txnNum", "TXN" + System.nanoTime() % 1_000_000_000L);
        return Reply.ok("Your card is ordered", response);
    }

    /** The ordered plastic card becomes active under the number the user read from it. */
    private static Reply activatePhysicalCard(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        // The app sends the whole number: the card's fixed first digits (standard_initial) and the 12 the user typed.
        String number = call.str("activateCardNumber");
        if (number == null || !number.matches(CARD_PREFIX + "\\d{12}")) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid card number");
        if (!holder.hasOrderedCard) return Reply.fail(ERROR_BAD_REQUEST, "No card has been ordered");
        if (!otpMatches(call, user, call.str("otp"))) return wrongOtp();
        Card plastic = cardOfType(holder, "plastic");
        if (plastic == null) {
            plastic = new Card("CARD" + (area(call).nextCard++), "plastic", number);
            holder.cards.add(0, plastic);
        }
        plastic.ppiPin = call.str("ppiPin");
        Card digital = cardOfType(holder, "digital");
        if (digital != null) holder.cards.remove(digital);
        return Reply.ok("Your physical card is active now", null);
    }

    private static Reply setPin(Call call) {
        State.User user = call.requireUser();
        Card c = card(holder(call, user), call.str("cardUid"));
        if (c == null) return Reply.fail(ERROR_BAD_REQUEST, "Card not found");
        String pin = call.str("ppiPin");
        if (pin == null || !pin.matches("\\d{4}")) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a 4 digit PIN");
        if (!otpMatches(call, user, call.str("otp"))) return wrongOtp();
        c.ppiPin = pin;
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("txnNum", "TXN" + System.nanoTime() % 1_000_000_000L);
        return Reply.ok("Your card PIN is set", response);
    }

    private static Reply block(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        JsonElement uids = call.body().get("cardUids");
        List<Object> results = new ArrayList<>();
        if (uids == null || !uids.isJsonArray() || uids.getAsJsonArray().isEmpty()) {
            return Reply.fail(ERROR_BAD_REQUEST, "No card to block");
        }
        for (JsonElement uid : uids.getAsJsonArray()) {
            Card c = card(holder, uid.getAsString());
            if (c == null) return Reply.fail(ERROR_BAD_REQUEST, "Card not found");
            c.status = "blocked";
            c.cardEnabled = false;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("cardUid", c.cardUid);
            r.put("cardNumber", c.cardNumber);
            r.put("message", "Card blocked");
            r.put("code", 0);
            results.add(r);
        }
        return Reply.ok("Your card is blocked", results);
    }

    private static Reply update(Call call) {
        State.User user = call.requireUser();
        Card c = card(holder(call, user), call.str("cardUid"));
        if (c == null) return Reply.fail(ERROR_BAD_REQUEST, "Card not found");
        if (!"active".equals(c.status)) return Reply.fail(ERROR_BAD_REQUEST, "A blocked card cannot be changed");
        JsonElement enabled = call.body().get("cardEnabled");
        c.cardEnabled = enabled != null && !enabled.isJsonNull() && enabled.getAsBoolean();
        return Reply.ok(c.cardEnabled ? "Your card is unlocked" : "Your card is locked", null);
    }

    private static final String[][] LIMIT_KEYS = {
            // The group's on/off toggle (the app shows a group's limits only while it is "1").
            {"CT-txn-enabled", "Card payments", "0", "1"},
            {"ecom_limit", "Online transactions", "1", "50000"},
            {"pos_limit", "Shop payments", "1", "50000"},
            {"atm_limit", "ATM withdrawals", "1", "20000"},
            {"contactless_limit", "Contactless payments", "1", "5000"},
    };

    private static Reply preferences(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        List<Object> prefs = new ArrayList<>();
        for (String type : new String[]{"domestic"}) {
            List<Object> byType = new ArrayList<>();
            for (String[] k : LIMIT_KEYS) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("displayName", k[1]);
                p.put("preferenceKey", k[0]);
                p.put("preferenceValue", holder.limits.get(k[0]));
                p.put("description", "Up to ₹" + k[3]);
                p.put("minValue", k[2]);
                p.put("maxValue", k[3]);
                p.put("preferenceType", type);
                byType.add(p);
            }
            Map<String, Object> pref = new LinkedHashMap<>();
            pref.put("displayText", "Domestic");
            pref.put("preferenceType", type);
            pref.put("preferenceByType", byType);
            prefs.add(pref);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("preferences", prefs);
        return Reply.ok(response);
    }

    /** Sets each edited limit after the OTP, refusing a value outside its minimum and maximum. */
    private static Reply setPreferences(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        JsonElement prefs = call.body().get("preferences");
        if (prefs == null || !prefs.isJsonArray() || prefs.getAsJsonArray().isEmpty()) {
            return Reply.fail(ERROR_BAD_REQUEST, "No limit was changed");
        }
        Map<String, String> changes = new LinkedHashMap<>();
        for (JsonElement e : prefs.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String key = p.has("preferenceKey") && !p.get("preferenceKey").isJsonNull() ? p.get("preferenceKey").getAsString() : null;
            String value = p.has("editedValue") && !p.get("editedValue").isJsonNull() ? p.get("editedValue").getAsString() : null;
            String[] spec = null;
            for (String[] k : LIMIT_KEYS) if (k[0].equals(key)) spec = k;
            if (spec == null || value == null) return Reply.fail(ERROR_BAD_REQUEST, "Unknown limit");
            double amount;
            try {
                amount = Double.parseDouble(value);
            } catch (NumberFormatException ex) {
                return Reply.fail(ERROR_BAD_REQUEST, spec[1] + ": please enter an amount");
            }
            if (amount < Double.parseDouble(spec[2]) || amount > Double.parseDouble(spec[3])) {
                return Reply.fail(ERROR_BAD_REQUEST, spec[1] + " must be between ₹" + spec[2] + " and ₹" + spec[3]);
            }
            changes.put(key, value);
        }
        if (!otpMatches(call, user, call.str("otp"))) return wrongOtp();
        holder.limits.putAll(changes);
        return Reply.ok("Your transaction limits are updated", null);
    }

    private static Reply topBenefits(Call call) {
        Map<String, Object> content = new LinkedHashMap<>();
        List<Object> benefits = new ArrayList<>();
        benefits.add(benefit("Pay at shops and online", "Use the card wherever RuPay is accepted"));
        if ("transit".equals(call.param("type"))) {
            benefits.add(benefit("Transit wallet", "Tap to pay on metro and bus rides"));
        }
        content.put("benefits", benefits);
        if ("kycv3".equals(call.param("type"))) {
            // The dashboard's complete-KYC sheet: what full KYC unlocks for UPI and for the card.
            content.put("title", "Complete your KYC to unlock");
            content.put("upiBenefits", kycBenefits("upi.png", "Pay any UPI ID or QR", "Send money to any bank account"));
            content.put("cardBenefits", kycBenefits("card.png", "Pay at shops and online", "Higher wallet limits"));
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("content", content);
        response.put("defaultFccCashback", 0.0);
        response.put("defaultSSCashback", 0.0);
        response.put("defaultMetalCashback", 0.0);
        return Reply.ok(response);
    }

    private static Map<String, Object> benefit(String title, String description) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("title", title);
        b.put("description", description);
        b.put("imageBaseUrl", "");
        b.put("imageName", "");
        b.put("subbenfits", null);
        return b;
    }

    private static Map<String, Object> kycBenefits(String imageName, String... benefits) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("imagePath", "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/images");
        b.put("imageName", imageName);
        b.put("benefits", List.of(benefits));
        return b;
    }

    /** The consent text of the transit wallet (and any other static dialog by its type). */
    private static Reply dialogue(Call call) {
        String type = call.param("dialog_type");
        Map<String, Object> content = new LinkedHashMap<>();
        if ("consent".equals(type)) {
            content.put("title", "Consent for transit wallet");
            content.put("description", "Money moved to the transit wallet is used for metro and bus rides. Do you wish to continue?");
            // The app reads the first action as the negative one and the second as the positive one.
            content.put("actions", List.of("Cancel", "Yes"));
        } else {
            content.put("title", "Coming soon");
            content.put("description", "This will be available soon.");
            content.put("actions", List.of("OK"));
        }
        content.put("baseImageUrl", "");
        content.put("image", "");
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("content", content);
        return Reply.ok(response);
    }

    private static Reply cashBalance(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("name", "wallet");
        wallet.put("balance", user.balance);
        wallet.put("description", "Use it to pay anywhere");
        wallet.put("status", "active");
        Map<String, Object> transit = new LinkedHashMap<>();
        transit.put("name", "transit");
        transit.put("balance", holder.transitBalance);
        transit.put("description", "Use it for metro and bus rides");
        transit.put("lastUpdatedBalance", holder.transitActivatedDate == null ? "" : "Last updated " + holder.transitActivatedDate);
        transit.put("status", holder.transitStatus);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("wallet", wallet);
        response.put("transit", transit);
        response.put("isHighRiskUser", false);
        return Reply.ok(response);
    }

    /** The consent step: with consent given, an OTP goes to the user's number. */
    private static Reply createTransitWallet(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        JsonElement consent = call.body().get("consent");
        if (consent == null || consent.isJsonNull() || !consent.getAsBoolean()) {
            return Reply.fail(ERROR_BAD_REQUEST, "Consent is needed to open the transit wallet");
        }
        if (card(holder, call.str("cardUid")) == null) return Reply.fail(ERROR_BAD_REQUEST, "Card not found");
        call.state().issueOtp(user.mobileNumber);
        return Reply.ok("OTP sent to " + user.mobileNumber, null);
    }

    private static Reply verifyTransitWallet(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        if (card(holder, call.str("cardUid")) == null) return Reply.fail(ERROR_BAD_REQUEST, "Card not found");
        if (!otpMatches(call, user, call.str("otp"))) return wrongOtp();
        holder.transitStatus = "active";
        holder.transitActivatedDate = java.time.LocalDate.now().toString();
        return Reply.ok("Your transit wallet is active", "success");
    }

    private static Reply topUps(Call call) {
        call.requireUser();
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("transactions", new JsonArray());
        return Reply.ok(response);
    }

    private static Reply accountDetails(Call call) {
        State.User user = call.requireUser();
        Holder holder = holder(call, user);
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("username", user.fullName);
        details.put("kycDetail", user.kycLevel);
        details.put("userCode", user.plUserId);
        details.put("activatedDate", holder.transitActivatedDate);
        details.put("status", holder.transitStatus);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("userDetails", details);
        return Reply.ok(response);
    }
}
