// Part of the server stand-in (BackendServer): recharges and bill payments (BillPaymentService). The
// operators of each recharge type, their circles and plans are computed from the type and operator
// asked for; a fetched bill is kept per operator and account until it is paid; a payment checks the
// user's MPIN and wallet balance, debits the wallet and is kept in the user's history and details.
package com.zaldaVia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class BillPaymentRoutes {
    /** The app's codes (BillPaymentViewModel.handlePayBillSuccess): a wrong MPIN, too many wrong MPINs. */
    static final int INVALID_MPIN = 100054;
    static final int MPIN_LIMIT_REACHED = 100532;
    static final int MAX_MPIN_ATTEMPTS = 3;
    static final int INSUFFICIENT_BALANCE = 100201;
    /** A payment the operator did not take: refused with the failed transaction's details. */
    static final int TRANSACTION_FAILED = 300001;

    static final List<String> CIRCLES = List.of("Delhi NCR", "Mumbai", "Karnataka", "Tamil Nadu", "West Bengal");
    private static final String[] MOBILE_OPERATORS = {"Airtel", "Jio", "Vi", "BSNL"};
    private static final String[] DTH_OPERATORS = {"Tata Play", "Airtel Digital TV", "Dish TV"};
    private static final String[] FASTAG_ISSUERS = {"ICICI Bank FASTag", "HDFC Bank FASTag"};

    /** The area's state: bills fetched and not yet paid, payments per user, wrong MPIN counts. */
    static final class Bills {
        final Map<String, Double> openBills = new HashMap<>();
        final Map<String, List<Map<String, Object>>> history = new HashMap<>();
        final Map<String, Map<String, Object>> transactions = new HashMap<>();
        final Map<String, Integer> wrongMpins = new HashMap<>();
        /** Operators whose system is down: payments to them fail and are not debited. */
        final Set<String> operatorsDown = new HashSet<>();
        final Map<String, Map<String, Long>> events = new HashMap<>();
        int nextTxn = 5001;
    }

    private BillPaymentRoutes() {
    }

    static void register(BackendServer server) {
        server.main.get("v1/user/billpayments", BillPaymentRoutes::billPaymentTiles);
        server.main.get("v2/recharge/service-providers", BillPaymentRoutes::serviceProviders);
        server.main.post("v1/recharge/plans", BillPaymentRoutes::plans);
        server.main.post("v1/recharge/fetch-bill", BillPaymentRoutes::fetchBill);
        server.main.post("v2/debit-info", BillPaymentRoutes::debitInfo);
        server.main.post("v3/billpay-recharge/add", BillPaymentRoutes::pay);
        server.main.get("v2/recharge/details/{txncode}", BillPaymentRoutes::details);
        server.main.get("v2/recharge/history/{mode}", BillPaymentRoutes::history);
        server.main.get("v2/user/app-static/billpayment/googlerecharge", BillPaymentRoutes::googlePlayNote);
        server.main.post("v1/event/save", BillPaymentRoutes::saveEvent);
        server.main.get("v1/event/get", BillPaymentRoutes::getEvent);
    }

    /** The operator's system goes down (or comes back): payments to it fail while it is down. */
    public static void setOperatorDown(State state, String operatorId, boolean down) {
        Set<String> operatorsDown = state.area(Bills.class, Bills::new).operatorsDown;
        if (down) operatorsDown.add(operatorId); else operatorsDown.remove(operatorId);
    }

    private static Bills bills(Call call) {
        return call.state().area(Bills.class, Bills::new);
    }

    // ---- the bill payments screen's tiles ------------------------------------------------------

    private static final String[][] TILE_GROUPS = {
            {"Recharges", "MOBILE", "DATACARD", "DTH", "FASTAG", "GPRC"},
            {"Bills", "ELECTRICITY", "WATER", "GAS", "BROADBAND", "LOAN_REPAYMENT"},
    };

    /** The recharge and bill types, grouped as the screen shows them; every type is open to a PAN-verified user. */
    private static Reply billPaymentTiles(Call call) {
        call.requireUser();
        List<Map<String, Object>> groups = new ArrayList<>();
        List<String> available = new ArrayList<>();
        for (String[] group : TILE_GROUPS) {
            List<Map<String, Object>> tiles = new ArrayList<>();
            for (int i = 1; i < group.length; i++) {
                String type = group[i];
                Map<String, Object> tile = new LinkedHashMap<>();
                tile.put("actionType", "inapp");
                tile.put("actionUrl", null);
                tile.put("displayText", type.charAt(0) + type.substring(1).toLowerCase(Locale.ROOT).replace('_', ' '));
                tile.put("imageBaseUrl", "");
                tile.put("imageName", "");
                tile.put("requiredKycLevel", "min_kyc");
                tile.put("tileType", type);
                tiles.add(tile);
                available.add(type);
            }
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("categoryType", group[0].toUpperCase(Locale.ROOT));
            g.put("displayText", group[0]);
            g.put("tiles", tiles);
            groups.add(g);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billPayments", groups);
        data.put("availableType", available);
        return Reply.ok(data);
    }

    // ---- operators ----------------------------------------------------------------------------

    /** The operators of a recharge type; any type not named here is a bill type with three billers. */
    static List<Map<String, Object>> operators(String type) {
        String t = type == null ? "" : type.toUpperCase(Locale.ROOT);
        List<Map<String, Object>> list = new ArrayList<>();
        switch (t) {
            case "MOBILE":
            case "DATACARD":
                for (String name : MOBILE_OPERATORS) {
                    list.add(operator(t, name + " Prepaid", "PREPAID", false, CIRCLES, List.of(), 10, 5000));
                    list.add(operator(t, name + " Postpaid", "POSTPAID", true, CIRCLES,
                            List.of(field("MOBILE_NUMBER", "Mobile Number", "NUMERIC", 10, 10)), 1, 20000));
                }
                break;
            case "DTH":
                for (String name : DTH_OPERATORS) {
                    list.add(operator(t, name, t, false, List.of(),
                            List.of(field("SUBSCRIBER_ID", "Subscriber ID", "NUMERIC", 8, 12)), 100, 10000));
                }
                break;
            case "FASTAG":
                for (String name : FASTAG_ISSUERS) {
                    list.add(operator(t, name, t, false, List.of(),
                            List.of(field("VEHICLE_NUMBER", "Vehicle Number", "ALPHANUMERIC", 6, 12)), 100, 10000));
                }
                break;
            case "GPRC":
                list.add(operator(t, "Google Play", t, false, List.of(), List.of(), 10, 5000));
                break;
            default:
                String label = t.isEmpty() ? "Bill" : t.charAt(0) + t.substring(1).toLowerCase(Locale.ROOT).replace('_', ' ');
                for (int i = 1; i <= 3; i++) {
                    list.add(operator(t, label + " Board " + i, t, true, List.of(),
                            List.of(field("CONSUMER_NUMBER", "Consumer Number", "NUMERIC", 6, 12)), 1, 100000));
                }
        }
        return list;
    }

    private static Map<String, Object> operator(String type, String name, String rechargeType, boolean billFetch,
                                                List<String> circles, List<Map<String, Object>> fields,
                                                double min, double max) {
        Map<String, Object> op = new LinkedHashMap<>();
        String id = (type + "_" + name).toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]+", "_");
        op.put("id", (long) Math.abs(id.hashCode()));
        op.put("operatorId", id);
        op.put("operatorName", name);
        op.put("mode", type);
        op.put("location", circles);
        op.put("additionalFieldInfo", fields);
        op.put("rechargeType", rechargeType);
        op.put("billFetch", billFetch);
        op.put("imageUrl", "");
        op.put("circle", circles.isEmpty() ? null : circles.get(0));
        op.put("minAmount", min);
        op.put("maxAmount", max);
        return op;
    }

    private static Map<String, Object> field(String code, String name, String dataType, int min, int max) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("fieldCode", code);
        f.put("fieldName", name);
        f.put("required", true);
        f.put("dataType", dataType);
        f.put("minLength", min);
        f.put("maxLength", max);
        f.put("placeHolder", "Enter " + name);
        f.put("fieldType", "TEXT");
        f.put("value", "");
        return f;
    }

    static Map<String, Object> operatorById(String operatorId) {
        if (operatorId == null) return null;
        String type = operatorId.contains("_") ? operatorId.substring(0, operatorId.indexOf('_')) : operatorId;
        for (Map<String, Object> op : operators(type)) if (operatorId.equals(op.get("operatorId"))) return op;
        return null;
    }

    private static Map<String, Object> operatorByName(String name) {
        if (name == null) return null;
        for (String type : new String[]{"MOBILE", "DTH", "FASTAG", "GPRC"}) {
            for (Map<String, Object> op : operators(type)) if (name.equalsIgnoreCase((String) op.get("operatorName"))) return op;
        }
        return null;
    }

    private static Reply serviceProviders(Call call) {
        call.requireUser();
        String type = call.query("type");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("offers", List.of());
        data.put("staticFieldInfo", "MOBILE".equalsIgnoreCase(type) || "DATACARD".equalsIgnoreCase(type)
                ? List.of(field("MOBILE_NUMBER", "Mobile Number", "NUMERIC", 10, 10)) : List.of());
        data.put("serviceProviderData", operators(type));
        Map<String, Object> display = new LinkedHashMap<>();
        display.put("title", type);
        display.put("inputHint", "Search operator");
        display.put("providerListTitle", "Select your operator");
        display.put("defaultImageUrl", "");
        data.put("displayDetails", display);
        return Reply.ok(data);
    }

    // ---- plans --------------------------------------------------------------------------------

    private static final Object[][] PLAN_TABLE = {
            // category, amount, validity days, talktime, data
            {"Unlimited", 199.0, 28, 0.0, "1.5 GB/day"},
            {"Unlimited", 299.0, 28, 0.0, "2 GB/day"},
            {"Unlimited", 719.0, 84, 0.0, "2 GB/day"},
            {"Data", 19.0, 1, 0.0, "1 GB"},
            {"Data", 58.0, 28, 0.0, "3 GB"},
            {"Talktime", 10.0, 0, 7.47, "NA"},
            {"Talktime", 100.0, 0, 81.75, "NA"},
    };

    private static Reply plans(Call call) {
        call.requireUser();
        String service = call.str("serviceName");
        String operatorName = call.str("serviceProviderName");
        Map<String, Object> op = operatorByName(operatorName);
        if (op == null) return Reply.fail(100301, "Plans are not available for this operator");
        // DTH plans are monthly packs; mobile plans depend on the circle (a circle not served has none)
        String circle = call.str("locationName");
        boolean dth = "DTH".equalsIgnoreCase(service);
        if (!dth && !CIRCLES.contains(circle)) return Reply.fail(100302, "Please select a valid circle");
        // each operator's prices differ a little, and so do the circles'
        int shift = Math.abs((operatorName + (dth ? "" : circle)).hashCode()) % 3;
        List<Map<String, Object>> plans = new ArrayList<>();
        int i = 0;
        for (Object[] row : PLAN_TABLE) {
            if (dth && !"Unlimited".equals(row[0])) continue;
            double amount = (double) row[1] + (row[1].equals(10.0) ? 0 : shift * 10);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("Amount", amount);
            p.put("planId", op.get("operatorId") + "_P" + (++i));
            p.put("Description", dth ? "Monthly pack, " + row[2] + " days" : row[4] + " data, valid " + row[2] + " days");
            p.put("PlanName", dth ? "Monthly Packs" : row[0]);
            p.put("ServiceProviderName", operatorName);
            p.put("Talktime", row[3]);
            p.put("Validity", ((int) row[2]) == 0 ? "NA" : row[2] + " days");
            p.put("Data", row[4]);
            p.put("DataDisplay", row[4]);
            plans.add(p);
        }
        return Reply.ok(plans);
    }

    // ---- bills --------------------------------------------------------------------------------

    /** The account a request names: the first subscription detail with a value. */
    private static String account(JsonObject body) {
        JsonElement details = body.get("subscriptionDetails");
        if (details != null && details.isJsonArray()) {
            for (JsonElement e : details.getAsJsonArray()) {
                JsonElement v = e.getAsJsonObject().get("value");
                if (v != null && !v.isJsonNull() && !v.getAsString().isEmpty()) return v.getAsString();
            }
        }
        return "";
    }

    private static Reply fetchBill(Call call) {
        call.requireUser();
        Map<String, Object> op = operatorById(call.str("operatorId"));
        if (op == null) return Reply.fail(100303, "Unknown operator");
        String account = account(call.body());
        // each required field must have a value within its length limits
        JsonArray details = call.body().has("subscriptionDetails") && call.body().get("subscriptionDetails").isJsonArray()
                ? call.body().getAsJsonArray("subscriptionDetails") : new JsonArray();
        for (JsonElement e : details) {
            JsonObject f = e.getAsJsonObject();
            String value = f.has("value") && !f.get("value").isJsonNull() ? f.get("value").getAsString() : "";
            int min = f.has("minLength") && !f.get("minLength").isJsonNull() ? f.get("minLength").getAsInt() : 1;
            int max = f.has("maxLength") && !f.get("maxLength").isJsonNull() ? f.get("maxLength").getAsInt() : 0;
            if (value.length() < min || (max > 0 && value.length() > max)) {
                String name = f.has("fieldName") && !f.get("fieldName").isJsonNull() ? f.get("fieldName").getAsString() : "number";
                return Reply.fail(100304, "Please enter a valid " + name);
            }
        }
        if (account.isEmpty()) return Reply.fail(100304, "Please enter a valid number");
        Bills bills = bills(call);
        String key = op.get("operatorId") + "|" + account;
        Double due = bills.openBills.get(key);
        if (due == null) {
            // a new bill: its amount follows from the account number
            long digits = 0;
            for (char c : account.toCharArray()) if (Character.isDigit(c)) digits = digits * 7 + (c - '0');
            due = 100.0 + Math.abs(digits % 1900);
            bills.openBills.put(key, due);
        }
        if (due <= 0) return Reply.fail(100305, "No bill is due for this account");
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("operatorId", op.get("operatorId"));
        bill.put("operatorName", op.get("operatorName"));
        bill.put("responseMessage", "Bill fetched");
        bill.put("status", "success");
        bill.put("amount", due);
        bill.put("customerName", "Customer " + account.substring(Math.max(0, account.length() - 4)));
        bill.put("billDate", today());
        bill.put("billNumber", "BN" + Math.abs(key.hashCode()));
        bill.put("billPeriod", "MONTHLY");
        bill.put("dueDate", today());
        bill.put("editable", false);
        bill.put("maxAmount", op.get("maxAmount"));
        bill.put("minAmount", op.get("minAmount"));
        bill.put("maxAmtErrMsg", "Amount is above the limit");
        bill.put("minAmtErrMsg", "Amount is below the limit");
        bill.put("isEligibleForAutopayConsent", false);
        bill.put("additionalInfo", List.of());
        return Reply.ok(bill);
    }

    /** What paying takes from the wallet: the amount, and what must be added first if it falls short. */
    private static Reply debitInfo(Call call) {
        State.User user = call.requireUser();
        JsonElement a = call.body().get("txnAmount");
        double amount = a == null || a.isJsonNull() ? 0 : a.getAsDouble();
        double addMoney = Math.max(0, amount - user.balance);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", "Payment summary");
        info.put("addMoneyAmount", addMoney);
        info.put("itemLists", List.of(summaryLine("Amount", amount), summaryLine("Wallet balance", user.balance),
                summaryLine("To pay from wallet", Math.min(amount, user.balance))));
        return Reply.ok(info);
    }

    private static Map<String, Object> summaryLine(String label, double value) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("separator", false);
        line.put("label", label);
        line.put("value", value);
        line.put("displayValue", String.format(Locale.ROOT, "₹%.2f", value));
        line.put("bold", false);
        line.put("underline", false);
        return line;
    }

    private static Reply pay(Call call) {
        State.User user = call.requireUser();
        Bills bills = bills(call);
        int wrong = bills.wrongMpins.getOrDefault(user.mobileNumber, 0);
        if (wrong >= MAX_MPIN_ATTEMPTS) {
            return Reply.fail(MPIN_LIMIT_REACHED, "You have reached the maximum MPIN attempts. Please reset your MPIN.");
        }
        String mpin = call.str("txnMpin");
        if (!mpinMatches(user.mpin, mpin) && !mpinMatches(user.mpin, call.server.decrypt(mpin))) {
            bills.wrongMpins.put(user.mobileNumber, wrong + 1);
            return wrong + 1 >= MAX_MPIN_ATTEMPTS
                    ? Reply.fail(MPIN_LIMIT_REACHED, "You have reached the maximum MPIN attempts. Please reset your MPIN.")
                    : Reply.fail(INVALID_MPIN, "Invalid MPIN. " + (MAX_MPIN_ATTEMPTS - wrong - 1) + " attempts left.");
        }
        bills.wrongMpins.remove(user.mobileNumber);
        Map<String, Object> op = operatorById(call.str("operatorId"));
        if (op == null) return Reply.fail(100303, "Unknown operator");
        JsonElement a = call.body().get("amount");
        double amount = a == null || a.isJsonNull() ? 0 : a.getAsDouble();
        double min = (double) op.get("minAmount"), max = (double) op.get("maxAmount");
        if (amount < min || amount > max) {
            return Reply.fail(100306, String.format(Locale.ROOT, "Enter an amount between ₹%.0f and ₹%.0f", min, max));
        }
        if (amount > user.balance) return Reply.fail(INSUFFICIENT_BALANCE, "Insufficient wallet balance");
        boolean failed = bills.operatorsDown.contains((String) op.get("operatorId"));
        String account = account(call.body());
        String txn = "TXN" + (bills.nextTxn++);
        if (!failed) {
            user.balance -= amount;
            StatementRoutes.record(call.state(), user, txn, "dr", "BILL_PAY", "Paid to " + op.get("operatorName"), amount);
            bills.openBills.computeIfPresent(op.get("operatorId") + "|" + account, (k, due) -> Math.max(0, due - amount));
        }

        String type = (String) op.get("mode");
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("amount", amount);
        status.put("rechargeOperator", op.get("operatorName"));
        status.put("billServiceProvider", op.get("operatorName"));
        status.put("customerNumber", account);
        status.put("rechargeNumber", account);
        status.put("txnNum", txn);
        status.put("message", failed ? "Payment failed" : "GPRC".equals(type) ? "Your Google Play code is ready" : "Payment successful");
        status.put("subMessage", failed ? op.get("operatorName") + " could not take the payment; nothing was debited"
                : "₹" + amount + " paid to " + op.get("operatorName"));
        status.put("availableBalance", user.balance);
        status.put("userBalance", ServicesRoutes.userBalance(call.state(), user));
        status.put("status", failed ? "failed" : "success");
        status.put("circle", call.str("circle"));
        status.put("operatorId", op.get("operatorId"));
        status.put("transactionDate", today());
        status.put("txnRefNum", "REF" + txn);
        status.put("accountNumber", account);
        status.put("gprcPin", "GPRC".equals(type) && !failed ? "GP" + Math.abs((txn + user.mobileNumber).hashCode()) : "");
        status.put("totalAmount", amount);
        bills.transactions.put(txn, status);
        if (failed) return Reply.fail(TRANSACTION_FAILED, "Payment failed", status);

        Map<String, Object> recharge = new LinkedHashMap<>();
        recharge.put("id", bills.nextTxn - 1);
        recharge.put("amount", amount);
        recharge.put("mode", type);
        recharge.put("serviceProvider", op.get("operatorName"));
        recharge.put("accountName", op.get("operatorName"));
        recharge.put("rechargeNumber", account);
        recharge.put("rechargeType", op.get("rechargeType"));
        recharge.put("circle", call.str("circle"));
        recharge.put("operatorId", op.get("operatorId"));
        recharge.put("accountNumber", account);
        recharge.put("isFetch", op.get("billFetch"));
        recharge.put("fieldInfo", op.get("additionalFieldInfo"));
        recharge.put("gprcPin", status.get("gprcPin"));
        recharge.put("transactionDate", today());
        recharge.put("lastPaidTitle", "Last paid");
        bills.history.computeIfAbsent(user.mobileNumber, k -> new ArrayList<>()).add(0, recharge);
        return Reply.ok(status);
    }

    /**
     * The MPIN as stored at sign-in (the app's Base64 of the digits), sent as such or as the digits;
     * the MPIN sheet sends it encrypted with the handed-on public key, opened before this check.
     */
    static boolean mpinMatches(String stored, String sent) {
        if (stored == null || sent == null) return false;
        return stored.equals(sent)
                || stored.equals(Base64.getEncoder().encodeToString(sent.getBytes(StandardCharsets.UTF_8)));
    }

    private static Reply details(Call call) {
        call.requireUser();
        Map<String, Object> status = bills(call).transactions.get(call.param("txncode"));
        return status == null ? Reply.fail(100307, "Transaction not found") : Reply.ok(status);
    }

    private static Reply history(Call call) {
        State.User user = call.requireUser();
        String mode = call.param("mode");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : bills(call).history.getOrDefault(user.mobileNumber, List.of())) {
            if (mode.equalsIgnoreCase((String) r.get("mode"))) list.add(r);
        }
        return Reply.ok(list);
    }

    private static Reply googlePlayNote(Call call) {
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("Note", "The code is sent to you after payment; redeem it in Google Play.");
        return Reply.ok(Map.of("content", note));
    }

    // ---- analytics events (counted per user) ---------------------------------------------------

    private static Reply saveEvent(Call call) {
        State.User user = call.requireUser();
        String name = call.str("eventName");
        if (name != null) bills(call).events.computeIfAbsent(user.mobileNumber, k -> new HashMap<>()).merge(name, 1L, Long::sum);
        return Reply.ok(null);
    }

    private static Reply getEvent(Call call) {
        State.User user = call.requireUser();
        String name = call.query("eventName");
        Long count = bills(call).events.getOrDefault(user.mobileNumber, Map.of()).get(name);
        List<Map<String, Object>> events = new ArrayList<>();
        if (count != null) events.add(Map.of("eventName", name, "count", count));
        return Reply.ok(Map.of("eventDataList", events));
    }

    private static String today() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ROOT).format(new Date());
    }
}
