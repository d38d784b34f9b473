// Part of the server stand-in (BackendServer): add-money endpoints of the main server. The amount limits,
// the payment methods, the banks, the signed-in user's saved cards, the orders it creates and their
// status. An order stays "pending" until the app confirms it with the Razorpay callback (which the
// Razorpay stand-in only lets it do when a test has set a successful outcome); a confirmed order raises
// the user's balance once, and that balance is what WalletRoutes reports.
package com.zaldaVia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AddMoneyRoutes {
    static final long MIN_AMOUNT = 10;
    static final long MAX_AMOUNT = 10000;
    /** Up to this amount, UPI asks the user's UPI id for the money by a collect request (UpiRoutes). */
    static final long MAX_UPI_COLLECT_AMOUNT = 2000;
    static final String RAZORPAY_KEY = "rzp_test_standin";

    /** One add-money order. */
    static final class Order {
        final String txnCode;
        final String orderId;
        final State.User user;
        final long amount;
        String status = "pending";
        /** Credit on UPI: the UPI payment (UpiPayRequest) the card pays for instead of loading the wallet. */
        JsonObject upiPayment;

        Order(String txnCode, String orderId, State.User user, long amount) {
            this.txnCode = txnCode;
            this.orderId = orderId;
            this.user = user;
            this.amount = amount;
        }
    }

    /** The area's state: orders by transaction code, saved cards by user. */
    static final class Area {
        final Map<String, Order> orders = new HashMap<>();
        final Map<State.User, List<Map<String, Object>>> cards = new HashMap<>();
        int next = 1;
    }

    private AddMoneyRoutes() {
    }

    static void register(BackendServer server) {
        // Its limits (limitType=addmoney) are answered through TransferRoutes, which owns the path.
        server.main.get("v1/payment/pg/methods", AddMoneyRoutes::methods)
                .get("v2/add-money/get-banks", AddMoneyRoutes::banks)
                .get("v2/save-cards", AddMoneyRoutes::savedCards)
                .get("v1/get-tokenized-cards", AddMoneyRoutes::tokenizedCards)
                .post("v1/save-card/delete-card", AddMoneyRoutes::deleteCard)
                .get("v2/bin-type", AddMoneyRoutes::binType)
                .post("v3/add-money/pg", AddMoneyRoutes::createOrder)
                .post("v2/add-money/razorpay/callback/{orderId}", AddMoneyRoutes::razorpayCallback)
                .get("v1/add-money/pg-polling", AddMoneyRoutes::polling);
    }

    private static Area area(Call call) {
        return call.state().area(Area.class, Area::new);
    }

    static Reply limits(Call call) {
        call.requireUser();
        List<Map<String, Object>> limits = new ArrayList<>();
        limits.add(limit("MIN_ADD_MONEY_TRANSACTION_AMOUNT", MIN_AMOUNT, "Minimum amount to add is ₹" + MIN_AMOUNT));
        limits.add(limit("MAX_ADD_MONEY_TRANSACTION_AMOUNT", MAX_AMOUNT, "Maximum amount to add is ₹" + MAX_AMOUNT));
        limits.add(limit("MAX_AMOUNT_FOR_UPI_COLLECT_FLOW_FROM_ADD_MONEY", MAX_UPI_COLLECT_AMOUNT,
                "Up to ₹" + MAX_UPI_COLLECT_AMOUNT + " is requested from your UPI ID"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ccAddMoneyAllowed", true);
        data.put("ccAddMoneyErrorMessage", "");
        data.put("message", "");
        data.put("neftMessage", "");
        data.put("limits", limits);
        return Reply.ok(data);
    }

    private static Map<String, Object> limit(String param, long value, String message) {
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("param", param);
        limit.put("value", String.valueOf(value));
        limit.put("message", message);
        return limit;
    }

    private static Reply methods(Call call) {
        State.User user = call.requireUser();
        List<Map<String, Object>> options = new ArrayList<>();
        options.add(method("upi", "UPI", user));
        options.add(method("debit_credit_card", "Debit / Credit Card", user));
        options.add(method("netbanking", "Net Banking", user));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pgPaymentOptions", options);
        return Reply.ok(data);
    }

    private static Map<String, Object> method(String mode, String name, State.User user) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("selection", false);
        option.put("balance", (int) user.balance);
        option.put("isUpiIntentAllowed", true);
        option.put("paymentMode", mode);
        option.put("displayName", name);
        option.put("icon", "");
        option.put("type", mode);
        option.put("subText", "");
        option.put("enabled", true);
        Map<String, Boolean> info = new LinkedHashMap<>();
        // The saved cards are offered, and a new card can be added, on the card option.
        if (mode.equals("debit_credit_card")) {
            info.put("showSavedCard", true);
            info.put("showAddNewCard", true);
        }
        // A UPI id can be typed on the UPI option (the app offers it to users without KYC).
        if (mode.equals("upi")) info.put("isUpiCollectAllowed", true);
        option.put("additionalInfo", info);
        option.put("upiAppListProvider", "phonepe");
        return option;
    }

    private static Reply banks(Call call) {
        call.requireUser();
        List<Map<String, Object>> popular = List.of(bank("HDFC", "HDFC Bank"), bank("ICIC", "ICICI Bank"),
                bank("SBIN", "State Bank of India"));
        List<Map<String, Object>> all = new ArrayList<>(popular);
        all.add(bank("UTIB", "Axis Bank"));
        all.add(bank("KKBK", "Kotak Mahindra Bank"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allBanks", all);
        data.put("popularBanks", popular);
        return Reply.ok(data);
    }

    private static Map<String, Object> bank(String code, String name) {
        Map<String, Object> bank = new LinkedHashMap<>();
        bank.put("bankCode", code);
        bank.put("bankLogo", "");
        bank.put("bankName", name);
        return bank;
    }

    private static List<Map<String, Object>> cards(Call call) {
        State.User user = call.requireUser();
        return area(call).cards.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private static Reply savedCards(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banks", List.of());
        data.put("cards", cards(call));
        data.put("convenienceFeeMessage", "");
        data.put("razorpayKey", RAZORPAY_KEY);
        data.put("creditCardFee", 0.0);
        data.put("upis", List.of());
        return Reply.ok(data);
    }

    /** The saved cards; a scanned QR (isScanAndPayFlow) may also be paid from the wallet, listed first. */
    private static Reply tokenizedCards(Call call) {
        List<Map<String, Object>> tokenized = new ArrayList<>();
        if (Boolean.parseBoolean(call.query("isScanAndPayFlow"))) {
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("title", "Wallet balance");
            wallet.put("tokenId", "wallet_balance");
            tokenized.add(wallet);
        }
        for (Map<String, Object> card : cards(call)) {
            Map<String, Object> t = new LinkedHashMap<>();
            String mask = String.valueOf(card.get("maskNumber"));
            t.put("cardDisplayNumber", mask);
            t.put("title", card.get("cardTitle"));
            t.put("icon", "");
            t.put("tokenId", card.get("tokenId"));
            t.put("network", card.get("cardNetwork"));
            t.put("lastFourDigit", mask.substring(Math.max(0, mask.length() - 4)));
            t.put("issuer", "");
            t.put("cardType", card.get("type"));
            t.put("expiryYear", card.get("expiryYear"));
            t.put("expiryMonth", card.get("expiryMonth"));
            tokenized.add(t);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cards", tokenized);
        return Reply.ok(data);
    }

    private static Reply deleteCard(Call call) {
        String tokenId = call.str("tokenId");
        boolean removed = cards(call).removeIf(card -> card.get("tokenId").equals(tokenId));
        return removed ? Reply.ok("Card deleted", "") : Reply.fail(400, "No saved card with this token");
    }

    /** The card type of a BIN as the app reads it: "DB" (debit) or "CC" (credit; Mastercard 5x and Amex 37 here). */
    static Reply binType(Call call) {
        call.requireUser();
        String bin = call.query("bin");
        if (bin == null || !bin.matches("\\d{6,}")) return Reply.fail(400, "Invalid card number");
        return Reply.ok(bin.startsWith("5") || bin.startsWith("37") ? "CC" : "DB");
    }

    private static Reply createOrder(Call call) {
        State.User user = call.requireUser();
        JsonObject body = call.body();
        long amount = body.has("amount") && !body.get("amount").isJsonNull() ? body.get("amount").getAsLong() : 0;
        if (amount < MIN_AMOUNT || amount > MAX_AMOUNT) {
            return Reply.fail(400, "Amount must be between ₹" + MIN_AMOUNT + " and ₹" + MAX_AMOUNT);
        }
        String method = call.str("method");
        if (method == null || method.isEmpty()) return Reply.fail(400, "Choose a payment method");
        Area area = area(call);
        int n = area.next++;
        Order order = new Order("AM" + (100000 + n), "order_" + (100000 + n), user, amount);
        area.orders.put(order.txnCode, order);
        saveCard(call, body, user);

        Map<String, Object> rp = new LinkedHashMap<>();
        rp.put("amount", amount * 100);
        if (body.has("paymentRequest") && body.get("paymentRequest").isJsonObject()) {
            // Credit on UPI: the card is charged the payment plus its convenience fee.
            order.upiPayment = body.getAsJsonObject("paymentRequest");
            rp.put("amount", Math.round(UpiRoutes.cardCharge(order.upiPayment.get("amount").getAsDouble()) * 100));
        }
        rp.put("key", RAZORPAY_KEY);
        rp.put("currency", "INR");
        rp.put("contact", user.mobileNumber);
        rp.put("email", user.emailId == null ? "" : user.emailId);
        rp.put("method", method);
        rp.put("orderId", order.orderId);
        putBankAndVpa(body, rp);
        String tokenId = call.str("tokenId");
        if (tokenId != null && !tokenId.isEmpty()) rp.put("cardToken", tokenId);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        data.put("txnCode", order.txnCode);
        data.put("isAutoPay", false);
        data.put("provider", "razorpay");
        data.put("rpPayload", rp);
        return Reply.ok(data);
    }

    /** The chosen bank's code and the UPI id (or UPI app) of [body]'s netbankingInfo / upiInfo, into the gateway's payload [rp]. */
    static void putBankAndVpa(JsonObject body, Map<String, Object> rp) {
        JsonElement netbanking = body.get("netbankingInfo");
        if (netbanking != null && netbanking.isJsonObject() && netbanking.getAsJsonObject().has("bankCode")) {
            rp.put("bank", netbanking.getAsJsonObject().get("bankCode").getAsString());
        }
        JsonElement upi = body.get("upiInfo");
        if (upi != null && upi.isJsonObject()) {
            JsonObject u = upi.getAsJsonObject();
            if (u.has("vpa")) rp.put("vpa", u.get("vpa").getAsString());
            if (u.has("vpaAppId") && !u.get("vpaAppId").isJsonNull()) rp.put("vpaAppId", u.get("vpaAppId").getAsString());
        }
    }

    /** A credit card of [network] ending in [lastFour] that the user saved before (see saveCard): for tests and runs. */
    public static String saveCreditCard(State state, String mobileNumber, String network, String lastFour) {
        State.User user = state.user(mobileNumber);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardNetwork", network);
        card.put("cardTitle", network + " credit card");
        card.put("expiryMonth", "12");
        card.put("expiryYear", "2030");
        card.put("maskNumber", "XXXX XXXX XXXX " + lastFour);
        card.put("name", user.fullName);
        card.put("tokenId", "token_" + user.plUserId + "_" + lastFour);
        card.put("type", "credit");
        state.area(Area.class, Area::new).cards.computeIfAbsent(user, u -> new ArrayList<>()).add(card);
        return (String) card.get("tokenId");
    }

    /**
     * A new card sent with savePaymentMode is kept, masked, among the user's saved cards; a payment by a
     * saved card (its token) saves none.
     */
    private static void saveCard(Call call, JsonObject body, State.User user) {
        JsonElement info = body.get("cardInfo");
        if (info == null || !info.isJsonObject()) return;
        JsonObject c = info.getAsJsonObject();
        if (!c.has("savePaymentMode") || !c.get("savePaymentMode").getAsBoolean()) return;
        String tokenId = call.str("tokenId");
        if (tokenId != null && !tokenId.isEmpty()) return;
        String number = opened(call, c, "number").replaceAll("\\D", "");
        if (number.length() < 4) return;
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardNetwork", c.has("cardNetwork") ? c.get("cardNetwork").getAsString() : "");
        card.put("cardTitle", c.has("cardTitle") ? c.get("cardTitle").getAsString() : "");
        card.put("expiryMonth", opened(call, c, "expiryMonth"));
        card.put("expiryYear", opened(call, c, "expiryYear"));
        card.put("maskNumber", "XXXX XXXX XXXX " + number.substring(number.length() - 4));
        card.put("name", c.has("name") ? c.get("name").getAsString() : "");
        card.put("tokenId", "token_" + user.plUserId + "_" + number.substring(number.length() - 4));
        card.put("type", c.has("cardType") ? c.get("cardType").getAsString() : "");
        List<Map<String, Object>> cards = area(call).cards.computeIfAbsent(user, u -> new ArrayList<>());
        cards.removeIf(saved -> saved.get("tokenId").equals(card.get("tokenId")));
        cards.add(card);
    }

    /**
     * A card field as the app sent it: add money encrypts the number and expiry (AddMoneyViewModel), credit on
     * UPI sends them masked in the clear.
     */
    private static String opened(Call call, JsonObject c, String field) {
        if (!c.has(field)) return "";
        String plain = call.server.decrypt(c.get(field).getAsString());
        return plain == null ? c.get(field).getAsString() : plain;
    }

    /**
     * The app's confirmation of a Razorpay payment; the path holds the transaction code (add-money
     * screen) or the Razorpay order id (gateway fragment).
     */
    private static Reply razorpayCallback(Call call) {
        State.User user = call.requireUser();
        String id = call.param("orderId");
        Order order = area(call).orders.get(id);
        if (order == null) {
            order = area(call).orders.values().stream().filter(o -> o.orderId.equals(id)).findFirst().orElse(null);
        }
        if (order == null || order.user != user) return Reply.fail(404, "No such transaction");
        String orderId = call.str("razorpay_order_id");
        String paymentId = call.str("razorpay_payment_id");
        Map<String, Object> data = new LinkedHashMap<>();
        if (!order.orderId.equals(orderId) || paymentId == null || paymentId.isEmpty()) {
            if (order.status.equals("pending")) order.status = "failed";
            data.put("errorDescription", "The payment could not be verified");
        } else if (order.status.equals("pending")) {
            order.status = "success";
            if (order.upiPayment != null) {
                UpiRoutes.payByCard(call, user, order.txnCode, order.upiPayment);
            } else {
                user.balance += order.amount;
                StatementRoutes.record(call.state(), user, "cr", "ADD_MONEY", "Money added to wallet", order.amount);
            }
            data.put("errorDescription", null);
        }
        data.put("retryCount", 6);
        data.put("retryDuration", 5);
        data.put("status", order.status);
        return Reply.ok(data);
    }

    private static Reply polling(Call call) {
        State.User user = call.requireUser();
        Order order = area(call).orders.get(call.query("txnNum"));
        if (order == null || order.user != user) return Reply.fail(404, "No such transaction");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", (double) order.amount);
        data.put("balance", user.balance);
        switch (order.status) {
            case "success":
                data.put("message", "₹" + order.amount + " added to your wallet");
                break;
            case "failed":
                data.put("message", "Payment failed");
                break;
            default:
                data.put("message", "Payment pending");
        }
        data.put("status", order.status);
        data.put("subMessage", "");
        data.put("txnNum", order.txnCode);
        return Reply.ok(data);
    }
}
