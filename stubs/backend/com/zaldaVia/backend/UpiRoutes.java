// Part of the server stand-in (BackendServer): the UPI endpoints of the main server (TransferMoneyService's
// upi/… paths, the profile's UPI enable / disable, credit on UPI's static text and convenience fee, the check of
// a UPI id money is added or dues repaid from; the cards a scanned QR is paid with are AddMoneyRoutes' saved cards).
// Answers are computed from the request and the signed-in user's wallet in State; this area keeps each
// user's UPI id (VPA), device binding, payments, collect requests, blocked ids and complaints.
// Device binding: the app sends an SMS "<keyword> <35-character code>" to the service number and then
// registers the device with that code; the first register call for a code answers "initiated" (the SMS
// is on its way), the next one "success", and the device is bound from then on.
package com.zaldaVia.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class UpiRoutes {
    /** Read by the app as a wrong MPIN (BaseMPinViewModel, SendMoneyUpiViewModel). */
    static final int ERROR_INVALID_MPIN = 100054;
    static final int ERROR_BAD_REQUEST = 400;
    static final int ERROR_LOW_BALANCE = 100120;
    static final int ERROR_UPI_NOT_ACTIVE = 100116;

    static final String SMS_KEYWORD = "RALTEVOUPI";
    static final String SMS_SERVICE_NUMBER = "9223166166";
    static final String VPA_HANDLE = "@raltevo";
    /** An add-money or repayment UPI id that can't pay (the app shows it under the field). */
    static final int ERROR_INVALID_PAYER_VPA = 400100;
    /** Convenience fee of a credit-on-UPI payment, in percent of the amount. */
    static final double CONVENIENCE_FEE_PERCENT = 2.0;
    static final double MIN_AMOUNT = 1.0;
    static final double MAX_AMOUNT = 100000.0;

    private static final Pattern VPA = Pattern.compile("^[A-Za-z0-9.\\-_]{2,256}@[A-Za-z][A-Za-z0-9]{1,64}$");
    private static final Pattern SMS_CODE = Pattern.compile("^[A-Za-z0-9]{35}$");

    /** One user's UPI state. */
    static final class Account {
        String vpa;
        /** "na" (no UPI id yet), "active" or "disabled". */
        String status = "na";
        boolean deviceBound;
        final Set<String> smsCodesSeen = new HashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        /** Transaction codes, newest last. */
        final List<String> txns = new ArrayList<>();
    }

    /** This area's state. */
    static final class Area {
        final Map<String, Account> accounts = new HashMap<>();
        final Map<String, Map<String, Object>> txns = new HashMap<>();
        /** Ticket number to complaint. */
        final Map<String, Map<String, Object>> complaints = new HashMap<>();
        long nextTxn = 700001;
        long nextTicket = 9001;
    }

    private UpiRoutes() {
    }

    static void register(BackendServer server) {
        server.main
                .get("upi/v1/get-info", UpiRoutes::vpaInfo)
                .post("upi/v2/register-device", UpiRoutes::registerDevice)
                .post("upi/v1/register-vpa", UpiRoutes::registerVpa)
                .post("upi/v1/vpa", UpiRoutes::changeVpaStatus)
                .post("upi/v1/validate-vpa", UpiRoutes::validateVpa)
                .post("upi/v1/validate-vpa/polling", UpiRoutes::validateVpa)
                .post("upi/v1/validate-qr-code", UpiRoutes::validateQr)
                .post("upi/v1/debit-info", UpiRoutes::debitInfo)
                .post("upi/v1/pay", UpiRoutes::pay)
                .get("upi/v1/pay/polling", UpiRoutes::txnStatus)
                .get("upi/v1/collect/polling", UpiRoutes::txnStatus)
                .get("upi/v1/view-txn", UpiRoutes::viewTxn)
                .get("upi/v1/recent-txns", UpiRoutes::recentTxns)
                .get("upi/v1/recent-payees", UpiRoutes::recentPayees)
                .post("upi/v1/collect", UpiRoutes::collect)
                .get("upi/v1/view-authorize-request", UpiRoutes::authorizeRequests)
                .post("upi/v1/collectaction", UpiRoutes::collectAction)
                .post("upi/v1/block", UpiRoutes::block)
                .get("upi/v1/block-users-list", UpiRoutes::blockedUsers)
                .get("upi/v1/complain-list/{txnCode}", UpiRoutes::complaintReasons)
                .post("upi/v1/raise-complain", UpiRoutes::raiseComplaint)
                .get("upi/v1/complain-status/{ticketNumber}", UpiRoutes::complaintStatus)
                .get("v2/user/app-static/credit-on-upi/upi", UpiRoutes::creditOnUpiInfo)
                .get("v2/user/app-static/safety-video-url-upi/upi", UpiRoutes::safetyVideo)
                .get("v2/user/app-static/steps-request-money/upi", UpiRoutes::requestMoneySteps)
                .post("v2/user/get-convenience-fee", UpiRoutes::convenienceFee);
        // The UPI id a user adds money or repays dues from (AddMoneyService / WalletPaymentService).
        server.main.get("v1/add-money/validate-vpa", UpiRoutes::validatePayerVpa);
    }

    private static Area area(Call call) {
        return call.state().area(Area.class, Area::new);
    }

    /**
     * A user whose phone is already bound, with an active UPI id (mobile@raltevo): for tests that
     * start from a device registered before.
     */
    public static String bindDevice(State state, String mobileNumber) {
        Account account = state.area(Area.class, Area::new).accounts.computeIfAbsent(mobileNumber, m -> new Account());
        account.deviceBound = true;
        account.vpa = mobileNumber + VPA_HANDLE;
        account.status = "active";
        return account.vpa;
    }

    /** The user's UPI id on the profile answer (v3/user/profile), as the profile's UPI enable / disable reads it. */
    static void addTo(Map<String, Object> profile, Call call) {
        Account account = account(call, call.requireUser());
        profile.put("upiEnabledForUser", true);
        Map<String, Object> upi = new LinkedHashMap<>();
        upi.put("vpa", account.vpa);
        upi.put("status", account.status);
        profile.put("upiInfo", upi);
    }

    private static Account account(Call call, State.User user) {
        return area(call).accounts.computeIfAbsent(user.mobileNumber, m -> new Account());
    }

    /** The user whose UPI id this is (users of the stand-in have mobile@raltevo), or null. */
    private static State.User userOfVpa(Call call, String vpa) {
        if (vpa == null || !vpa.toLowerCase().endsWith(VPA_HANDLE)) return null;
        State.User user = call.state().user(vpa.substring(0, vpa.length() - VPA_HANDLE.length()));
        if (user == null) return null;
        Account account = area(call).accounts.get(user.mobileNumber);
        return account != null && "active".equals(account.status) ? user : null;
    }

    /** The name shown for a UPI id: its user's name, or the part before the @ for other banks. */
    private static String nameOf(Call call, String vpa) {
        State.User user = userOfVpa(call, vpa);
        if (user != null && user.fullName != null) return user.fullName;
        return vpa.substring(0, vpa.indexOf('@'));
    }

    // ---- UPI id and device binding ----

    private static Map<String, Object> info(Call call, State.User user, String message) {
        Account account = account(call, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceBindingRequired", !account.deviceBound);
        data.put("deviceBindingSMSKeyword", SMS_KEYWORD);
        data.put("serviceProviderNumber", SMS_SERVICE_NUMBER);
        data.put("registerDeviceTimeout", 1);
        data.put("registerDeviceTimeoutV2", 1);
        data.put("registerDeviceRetryCountV2", 3);
        data.put("status", account.status);
        data.put("vpa", account.vpa);
        data.put("message", message);
        data.put("staticQrUrl", account.vpa == null ? null : "upi://pay?pa=" + account.vpa + "&pn=" + enc(user.fullName));
        data.put("setMpin", user.mpin != null);
        data.put("upiEnabledForUser", true);
        data.put("incomingAuthRequest", pendingRequests(call, user).size());
        data.put("showCreditOnUpiStaticContent", true);
        data.put("creditOnUpiConvenienceFeeCallDelay", 1);
        data.put("paymentPollingRetyCount", 3);
        data.put("paymentPollingRetryDuration", 1);
        data.put("validateVpaPollingRetryCount", 3);
        data.put("validateVpaPollingRetryDuration", 1);
        data.put("collectPollingRetryGap", 1);
        data.put("collectPollingRetryDuration", 60);
        data.put("userBalance", userBalance(user));
        return data;
    }

    private static Reply vpaInfo(Call call) {
        return Reply.ok(info(call, call.requireUser(), null));
    }

    private static Reply registerDevice(Call call) {
        State.User user = call.requireUser();
        Account account = account(call, user);
        String code = call.str("refId");
        Map<String, Object> data;
        if (code == null || !SMS_CODE.matcher(code).matches()) {
            data = info(call, user, "Device registration is not successful, please try again later");
            data.put("registerDeviceStatus", "failed");
        } else if (account.smsCodesSeen.add(code)) {
            data = info(call, user, null);
            data.put("registerDeviceStatus", "initiated");
        } else {
            account.deviceBound = true;
            data = info(call, user, null);
            data.put("registerDeviceStatus", "success");
        }
        return Reply.ok(data);
    }

    private static Reply registerVpa(Call call) {
        State.User user = call.requireUser();
        Account account = account(call, user);
        if (!account.deviceBound) return Reply.fail(ERROR_BAD_REQUEST, "Please verify your mobile number first");
        if ("na".equals(account.status)) {
            account.vpa = user.mobileNumber + VPA_HANDLE;
            account.status = "active";
            return Reply.ok(info(call, user, "Your UPI ID " + account.vpa + " is ready"));
        }
        return Reply.ok(info(call, user, null));
    }

    /** Enables or disables the user's UPI id ("enable" / "disable"); disabling asks for the MPIN, enabling checks one if sent. */
    private static Reply changeVpaStatus(Call call) {
        State.User user = call.requireUser();
        Account account = account(call, user);
        String action = String.valueOf(call.str("action")).toLowerCase();
        if ("na".equals(account.status)) return Reply.fail(ERROR_UPI_NOT_ACTIVE, "You have no UPI ID yet");
        if (action.startsWith("disable")) {
            Reply wrong = checkMpin(call, user, call.str("mpin"));
            if (wrong != null) return wrong;
            account.status = "disabled";
            return Reply.ok("UPI ID disabled successfully", null);
        }
        if (action.startsWith("enable")) {
            if (call.str("mpin") != null) {
                Reply wrong = checkMpin(call, user, call.str("mpin"));
                if (wrong != null) return wrong;
            }
            account.status = "active";
            return Reply.ok("UPI ID enabled successfully", null);
        }
        return Reply.fail(ERROR_BAD_REQUEST, "Unknown action " + action);
    }

    /** An active UPI id of this user, or the reply that says why there is none. */
    private static Reply requireActive(Account account) {
        if ("active".equals(account.status)) return null;
        return Reply.fail(ERROR_UPI_NOT_ACTIVE, "disabled".equals(account.status)
                ? "Your UPI ID is disabled, please enable it to continue" : "Please set up your UPI ID first");
    }

    // ---- validating a payee ----

    private static Map<String, Object> vpaCheck(Call call, State.User user, String vpa) {
        Map<String, Object> data = new LinkedHashMap<>();
        boolean valid = vpa != null && VPA.matcher(vpa).matches();
        boolean own = valid && vpa.equalsIgnoreCase(account(call, user).vpa);
        data.put("name", valid ? nameOf(call, vpa) : null);
        data.put("status", valid && !own ? "verified" : "failed");
        data.put("type", "person");
        data.put("debitInfoResponse", null);
        return data;
    }

    private static Reply validateVpa(Call call) {
        State.User user = call.requireUser();
        String vpa = call.str("vpa");
        // A payee that can't be paid is an answer, not an error: its status says "failed".
        return Reply.ok(vpaCheck(call, user, vpa));
    }

    /** A payer's UPI id, checked as a payee's is: its holder's name, or the app's invalid-id code when it can't pay. */
    private static Reply validatePayerVpa(Call call) {
        String vpa = call.query("vpa");
        Map<String, Object> check = vpaCheck(call, call.requireUser(), vpa);
        if (!"verified".equals(check.get("status"))) return Reply.fail(ERROR_INVALID_PAYER_VPA, "Please enter a valid UPI ID");
        return Reply.ok(Map.of("vpa", vpa, "customer_name", check.get("name")));
    }

    /** Reads a upi://pay?pa=…&pn=…&am=…&tn=… string. */
    static Map<String, String> parseUpi(String qr) {
        Map<String, String> params = new LinkedHashMap<>();
        if (qr == null) return params;
        int q = qr.indexOf('?');
        if (!qr.toLowerCase().startsWith("upi://") || q < 0) return params;
        for (String pair : qr.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(pair.substring(0, eq).toLowerCase(),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static Reply validateQr(Call call) {
        State.User user = call.requireUser();
        Map<String, String> upi = parseUpi(call.str("qrString"));
        String vpa = upi.get("pa");
        Map<String, Object> check = vpaCheck(call, user, vpa);
        if (!"verified".equals(check.get("status"))) return Reply.fail(ERROR_BAD_REQUEST, "Invalid UPI ID");
        Double amount = parseAmount(upi.get("am"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payeeAddress", vpa);
        data.put("payeeName", upi.getOrDefault("pn", (String) check.get("name")));
        data.put("amount", amount);
        data.put("isAmountEditable", amount == null);
        data.put("note", upi.get("tn"));
        data.put("isNoteEditable", upi.get("tn") == null);
        data.put("canTransact", true);
        data.put("minAmount", MIN_AMOUNT);
        data.put("maxAmount", MAX_AMOUNT);
        data.put("minAmountErrorMsg", "Please enter at least ₹" + (int) MIN_AMOUNT);
        data.put("maxAmountErrorMsg", "You can pay at most ₹" + (int) MAX_AMOUNT);
        data.put("validateVpaResponse", check);
        if (call.body().has("isCreditOnUpiTransaction") && call.body().get("isCreditOnUpiTransaction").getAsBoolean()
                && amount != null) {
            data.put("convenienceFee", fee(amount));
        }
        return Reply.ok(data);
    }

    private static Double parseAmount(String text) {
        try {
            return text == null || text.isBlank() ? null : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Reply debitInfo(Call call) {
        State.User user = call.requireUser();
        // The UPI screens send {customerType, amount}.
        double amount = call.body().has("amount") && !call.body().get("amount").isJsonNull()
                ? call.body().get("amount").getAsDouble() : 0.0;
        double lacking = Math.max(0.0, amount - user.balance);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalTxnAmount", amount);
        data.put("creditLimitUsed", false);
        data.put("creditLimitExists", false);
        data.put("walletBalance", user.balance);
        data.put("walletBalanceUsable", Math.min(user.balance, amount));
        data.put("netPayableAmount", lacking);
        data.put("netPayableAmountWithoutCreditLine", lacking);
        data.put("kycLevel", user.kycLevel);
        data.put("canUseCreditLimit", false);
        data.put("dofEnabled", false);
        return Reply.ok(data);
    }

    // ---- payments ----

    private static Map<String, Object> newTxn(State state, String type, String payeeVpa, String payeeName,
                                              String payerVpa, String payerName, double amount, String note) {
        Area area = state.area(Area.class, Area::new);
        String code = "UPI" + (area.nextTxn++);
        Map<String, Object> txn = new LinkedHashMap<>();
        txn.put("txnCode", code);
        txn.put("txnType", type);
        txn.put("amount", amount);
        txn.put("walletAmount", amount);
        txn.put("dofCreditAmount", 0.0);
        txn.put("payeeVpa", payeeVpa);
        txn.put("payeeName", payeeName);
        txn.put("payerAddress", payerVpa);
        txn.put("payerName", payerName);
        txn.put("note", note);
        txn.put("txnRefCodeNpci", String.valueOf(400000000000L + area.nextTxn));
        txn.put("txnTimestamp", System.currentTimeMillis());
        txn.put("status", "pending");
        txn.put("isComplainRaised", false);
        txn.put("isRaiseComplainAllowed", true);
        area.txns.put(code, txn);
        return txn;
    }

    /**
     * A payment of [amount] from the bound user's UPI id to [payeeVpa] (another bank's) that the bank
     * has not confirmed yet: the wallet is debited and the statement shows it, its status stays
     * "pending", so a complaint may be raised for it. For tests and runs; returns its transaction code.
     */
    public static String pendingPayment(State state, String mobileNumber, String payeeVpa, double amount) {
        State.User payer = state.user(mobileNumber);
        Account account = state.area(Area.class, Area::new).accounts.get(mobileNumber);
        String code = (String) newTxn(state, "pay", payeeVpa, payeeVpa.substring(0, payeeVpa.indexOf('@')),
                account.vpa, payer.fullName, amount, null).get("txnCode");
        account.txns.add(code);
        payer.balance -= amount;
        StatementRoutes.record(state, payer, code, "dr", "UPI_PAY", "Paid to " + payeeVpa, amount);
        return code;
    }

    /** Moves the money of a payment from the payer's wallet (and to the payee's, if they are a user here). */
    private static Reply settle(Call call, State.User payer, Map<String, Object> txn) {
        double amount = (Double) txn.get("amount");
        if (amount > payer.balance) {
            txn.put("status", "failed");
            return Reply.fail(ERROR_LOW_BALANCE, "Insufficient wallet balance");
        }
        payer.balance -= amount;
        StatementRoutes.record(call.state(), payer, (String) txn.get("txnCode"), "dr", "UPI_PAY", "Paid to " + txn.get("payeeVpa"), amount);
        State.User payee = userOfVpa(call, (String) txn.get("payeeVpa"));
        if (payee != null) payee.balance += amount;
        if (payee != null) StatementRoutes.record(call.state(), payee, (String) txn.get("txnCode"), "cr", "UPI_CRE", "Received by UPI", amount);
        txn.put("status", "success");
        return null;
    }

    private static Reply pay(Call call) {
        State.User user = call.requireUser();
        Account account = account(call, user);
        Reply inactive = requireActive(account);
        if (inactive != null) return inactive;
        // A scanned or linked payment sends its upi:// string (qrUrl) instead of the payee's id.
        Map<String, String> qr = parseUpi(call.str("qrUrl"));
        String payee = call.str("payeeAddress") != null ? call.str("payeeAddress") : qr.get("pa");
        if (payee == null || !VPA.matcher(payee).matches()) return Reply.fail(ERROR_BAD_REQUEST, "Invalid UPI ID");
        if (account.blocked.contains(payee.toLowerCase())) {
            return Reply.fail(ERROR_BAD_REQUEST, payee + " is blocked, unblock it to pay");
        }
        double amount = call.body().has("amount") ? call.body().get("amount").getAsDouble() : 0.0;
        if (amount < MIN_AMOUNT || amount > MAX_AMOUNT) {
            return Reply.fail(ERROR_BAD_REQUEST, "Please enter an amount between ₹" + (int) MIN_AMOUNT + " and ₹" + (int) MAX_AMOUNT);
        }
        Reply wrong = checkMpin(call, user, call.str("txnMpin"));
        if (wrong != null) return wrong;
        Map<String, Object> txn = newTxn(call.state(), "pay", payee, qr.getOrDefault("pn", nameOf(call, payee)), account.vpa,
                user.fullName, amount, call.str("note"));
        account.txns.add((String) txn.get("txnCode"));
        Reply failed = settle(call, user, txn);
        if (failed != null) return failed;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("txnCode", txn.get("txnCode"));
        return Reply.ok(data);
    }

    private static Map<String, Object> txnOf(Call call, String code) {
        Map<String, Object> txn = code == null ? null : area(call).txns.get(code);
        if (txn == null) throw new Reply.Failure(Reply.fail(ERROR_BAD_REQUEST, "No such transaction"));
        return txn;
    }

    private static Map<String, Object> statusView(Call call, State.User user, Map<String, Object> txn) {
        Map<String, Object> data = new LinkedHashMap<>(txn);
        data.put("txnTimestamp", String.valueOf(txn.get("txnTimestamp")));
        String status = (String) txn.get("status");
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("title", "success".equals(status) ? "Payment successful"
                : "failed".equals(status) ? "Payment failed"
                : "declined".equals(status) ? "Request declined" : "Payment pending");
        text.put("statusText", status);
        text.put("subtitle", "₹" + txn.get("amount") + " to " + txn.get("payeeName"));
        text.put("upidText", "UPI ID: " + txn.get("payeeVpa"));
        data.put("upiTextStatusResponse", text);
        data.put("userBalance", userBalance(user));
        return data;
    }

    private static Reply txnStatus(Call call) {
        State.User user = call.requireUser();
        return Reply.ok(statusView(call, user, txnOf(call, call.query("txnCode"))));
    }

    private static Reply viewTxn(Call call) {
        State.User user = call.requireUser();
        String code = call.query("txnCode") != null ? call.query("txnCode") : call.query("walletTxnCode");
        Map<String, Object> data = statusView(call, user, txnOf(call, code));
        data.put("txnTimestamp", txnOf(call, code).get("txnTimestamp"));
        data.put("complainDetails", complaintOf(call, code));
        return Reply.ok(data);
    }

    private static Reply recentTxns(Call call) {
        State.User user = call.requireUser();
        Account account = account(call, user);
        String type = call.query("txnType");
        String search = call.query("searchString") == null ? "" : call.query("searchString").toLowerCase();
        int page = Math.max(1, intOr(call.query("page"), 1));
        int size = Math.max(1, intOr(call.query("size"), 10));
        List<Map<String, Object>> matching = new ArrayList<>();
        for (int i = account.txns.size() - 1; i >= 0; i--) {
            Map<String, Object> txn = area(call).txns.get(account.txns.get(i));
            if (type != null && !type.isEmpty() && !type.equals(txn.get("txnType"))) continue;
            String name = String.valueOf(txn.get("payeeName")).toLowerCase();
            String vpa = String.valueOf(txn.get("payeeVpa")).toLowerCase();
            if (!search.isEmpty() && !name.contains(search) && !vpa.contains(search)) continue;
            Map<String, Object> row = new LinkedHashMap<>(txn);
            row.put("name", txn.get("payeeName"));
            row.put("payeeAddress", txn.get("payeeVpa"));
            row.put("paymentType", "vpa");
            row.put("payeeType", "person");
            row.put("canTransact", true);
            row.put("complainDetails", complaintOf(call, (String) txn.get("txnCode")));
            matching.add(row);
        }
        int from = Math.min(matching.size(), (page - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recentTxns", matching.subList(from, Math.min(matching.size(), from + size)));
        return Reply.ok(data);
    }

    private static Reply recentPayees(Call call) {
        State.User user = call.requireUser();
        Account account = account(call, user);
        int size = Math.max(1, intOr(call.query("size"), 10));
        Map<String, Map<String, Object>> payees = new LinkedHashMap<>();
        for (int i = account.txns.size() - 1; i >= 0 && payees.size() < size; i--) {
            Map<String, Object> txn = area(call).txns.get(account.txns.get(i));
            if (!"pay".equals(txn.get("txnType"))) continue;
            String vpa = (String) txn.get("payeeVpa");
            if (payees.containsKey(vpa)) continue;
            Map<String, Object> payee = new LinkedHashMap<>();
            payee.put("name", txn.get("payeeName"));
            payee.put("payeeAddress", vpa);
            payee.put("payeeType", "person");
            payee.put("paymentType", "vpa");
            payee.put("txnType", "pay");
            payee.put("txnCode", txn.get("txnCode"));
            payee.put("canTransact", !account.blocked.contains(vpa.toLowerCase()));
            payees.put(vpa, payee);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recentPayees", new ArrayList<>(payees.values()));
        return Reply.ok(data);
    }

    // ---- collect requests ----

    /** Asks the payer (the UPI id given) for money; a payer who is a user here sees it to authorise. */
    private static Reply collect(Call call) {
        State.User user = call.requireUser();
        Account account = account(call, user);
        Reply inactive = requireActive(account);
        if (inactive != null) return inactive;
        String payer = call.str("payerAddress");
        if (payer == null || !VPA.matcher(payer).matches() || payer.equalsIgnoreCase(account.vpa)) {
            return Reply.fail(ERROR_BAD_REQUEST, "Invalid UPI ID");
        }
        double amount = call.body().has("amount") ? call.body().get("amount").getAsDouble() : 0.0;
        if (amount < MIN_AMOUNT || amount > MAX_AMOUNT) {
            return Reply.fail(ERROR_BAD_REQUEST, "Please enter an amount between ₹" + (int) MIN_AMOUNT + " and ₹" + (int) MAX_AMOUNT);
        }
        String payerName = nameOf(call, payer);
        Map<String, Object> txn = newTxn(call.state(), "collect", account.vpa, user.fullName, payer, payerName, amount,
                call.str("note"));
        txn.put("expiryTime", displayTime(System.currentTimeMillis() + 30L * 60 * 1000));
        // Add money: the user asks their own UPI id (another bank's) to fill the wallet.
        txn.put("actionSource", call.str("actionSource"));
        account.txns.add((String) txn.get("txnCode"));
        State.User payerUser = userOfVpa(call, payer);
        if (payerUser != null) account(call, payerUser).txns.add((String) txn.get("txnCode"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", amount);
        data.put("payerAddress", payer);
        data.put("payerName", payerName);
        data.put("txnCode", txn.get("txnCode"));
        return Reply.ok(data);
    }

    /**
     * The payer's UPI app (another app) answering the user's latest pending add-money request: approved,
     * the wallet gets the amount and the statement shows it; declined, the request has failed. For tests.
     */
    public static String answerAddMoneyRequest(State state, String mobileNumber, boolean approved) {
        State.User user = state.user(mobileNumber);
        Area area = state.area(Area.class, Area::new);
        List<String> codes = area.accounts.get(mobileNumber).txns;
        for (int i = codes.size() - 1; i >= 0; i--) {
            Map<String, Object> txn = area.txns.get(codes.get(i));
            if (!"add-money".equals(txn.get("actionSource")) || !"pending".equals(txn.get("status"))) continue;
            txn.put("status", approved ? "success" : "failed");
            if (approved) {
                user.balance += (Double) txn.get("amount");
                StatementRoutes.record(state, user, "cr", "ADD_MONEY", "Money added to wallet", (Double) txn.get("amount"));
            }
            return codes.get(i);
        }
        throw new IllegalStateException("No pending add-money request of " + mobileNumber);
    }

    /** Collect requests made of this user and not yet answered, from ids the user has not blocked. */
    private static List<Map<String, Object>> pendingRequests(Call call, State.User user) {
        Account account = account(call, user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String code : account.txns) {
            Map<String, Object> txn = area(call).txns.get(code);
            if (!"collect".equals(txn.get("txnType")) || !"pending".equals(txn.get("status"))) continue;
            if (account.vpa == null || !account.vpa.equalsIgnoreCase((String) txn.get("payerAddress"))) continue;
            if (account.blocked.contains(String.valueOf(txn.get("payeeVpa")).toLowerCase())) continue;
            Map<String, Object> request = new LinkedHashMap<>();
            request.put("payeeAddress", txn.get("payeeVpa"));
            request.put("payeeName", txn.get("payeeName"));
            request.put("status", "pending");
            request.put("requestedAmount", txn.get("amount"));
            request.put("time", displayTime((Long) txn.get("txnTimestamp")));
            request.put("expiryTime", txn.get("expiryTime"));
            request.put("txnCode", code);
            request.put("note", txn.get("note"));
            list.add(request);
        }
        return list;
    }

    private static Reply authorizeRequests(Call call) {
        return Reply.ok(pendingRequests(call, call.requireUser()));
    }

    /** Approves (pays, with the MPIN) or declines a collect request made of this user, optionally blocking its sender. */
    private static Reply collectAction(Call call) {
        State.User user = call.requireUser();
        Account account = account(call, user);
        Map<String, Object> txn = txnOf(call, call.str("txnCode"));
        if (!"collect".equals(txn.get("txnType")) || !"pending".equals(txn.get("status"))
                || account.vpa == null || !account.vpa.equalsIgnoreCase((String) txn.get("payerAddress"))) {
            return Reply.fail(ERROR_BAD_REQUEST, "This request can no longer be answered");
        }
        String action = String.valueOf(call.str("action")).toLowerCase();
        if (action.startsWith("approve") || action.startsWith("accept")) {
            Reply wrong = checkMpin(call, user, call.str("mpin"));
            if (wrong != null) return wrong;
            Reply failed = settle(call, user, txn);
            if (failed != null) return failed;
        } else if (action.startsWith("decline") || action.startsWith("reject")) {
            txn.put("status", "declined");
            if (call.body().has("isBlockUpiUser") && call.body().get("isBlockUpiUser").getAsBoolean()) {
                account.blocked.add(String.valueOf(txn.get("payeeVpa")).toLowerCase());
            }
        } else {
            return Reply.fail(ERROR_BAD_REQUEST, "Unknown action " + action);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", txn.get("amount"));
        data.put("payeeAddress", txn.get("payeeVpa"));
        data.put("payeeName", txn.get("payeeName"));
        data.put("rrn", txn.get("txnRefCodeNpci"));
        data.put("txnCode", txn.get("txnCode"));
        data.put("requestType", action);
        return Reply.ok(data);
    }

    // ---- blocked ids ----

    private static Map<String, Object> blockList(Call call, Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String vpa : account.blocked) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("vpa", vpa);
            row.put("name", nameOf(call, vpa));
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("blockList", list);
        return data;
    }

    private static Reply block(Call call) {
        State.User user = call.requireUser();
        Account account = account(call, user);
        String vpa = call.str("vpa");
        if (vpa == null || !VPA.matcher(vpa).matches()) return Reply.fail(ERROR_BAD_REQUEST, "Invalid UPI ID");
        String action = String.valueOf(call.str("action")).toLowerCase();
        if (action.startsWith("unblock")) {
            if (!account.blocked.remove(vpa.toLowerCase())) return Reply.fail(ERROR_BAD_REQUEST, vpa + " is not blocked");
            return Reply.ok(vpa + " unblocked", blockList(call, account));
        }
        if (action.startsWith("block")) {
            if (vpa.equalsIgnoreCase(account.vpa)) return Reply.fail(ERROR_BAD_REQUEST, "You cannot block your own UPI ID");
            if (!account.blocked.add(vpa.toLowerCase())) return Reply.fail(ERROR_BAD_REQUEST, vpa + " is already blocked");
            return Reply.ok(vpa + " blocked", blockList(call, account));
        }
        return Reply.fail(ERROR_BAD_REQUEST, "Unknown action " + action);
    }

    private static Reply blockedUsers(Call call) {
        State.User user = call.requireUser();
        return Reply.ok(blockList(call, account(call, user)));
    }

    // ---- complaints ----

    private static Reply complaintReasons(Call call) {
        call.requireUser();
        Map<String, Object> txn = txnOf(call, call.param("txnCode"));
        String[][] reasons = {
                {"U008", "Money debited but not received by the payee"},
                {"U010", "Payment pending for a long time"},
                {"U009", "Paid to the wrong UPI ID"},
        };
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 1;
        for (String[] reason : reasons) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id++);
            row.put("category", "Payment");
            row.put("flag", "PAYMENT");
            row.put("reason", reason[1]);
            row.put("reasonCode", reason[0]);
            row.put("txnSubType", txn.get("txnType"));
            row.put("active", true);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("complainList", list);
        return Reply.ok(data);
    }

    private static Reply raiseComplaint(Call call) {
        call.requireUser();
        Map<String, Object> txn = txnOf(call, call.str("txnCode"));
        if (Boolean.TRUE.equals(txn.get("isComplainRaised"))) {
            return Reply.fail(ERROR_BAD_REQUEST, "A complaint is already raised for this transaction");
        }
        String complaintText = call.str("userComplain");
        if (complaintText == null || complaintText.isBlank()) return Reply.fail(ERROR_BAD_REQUEST, "Please describe the problem");
        Area area = area(call);
        String ticket = "TKT" + (area.nextTicket++);
        Map<String, Object> complaint = new LinkedHashMap<>();
        complaint.put("ticketNumber", ticket);
        complaint.put("crn", "CRN" + txn.get("txnRefCodeNpci"));
        complaint.put("status", "open");
        complaint.put("remark", complaintText.trim());
        complaint.put("estimation", "Resolved within 7 working days");
        complaint.put("complainRaisedTimestamp", String.valueOf(System.currentTimeMillis()));
        complaint.put("createdDate", complaint.get("complainRaisedTimestamp"));
        complaint.put("txnCode", txn.get("txnCode"));
        area.complaints.put(ticket, complaint);
        txn.put("isComplainRaised", true);
        txn.put("isRaiseComplainAllowed", false);
        return Reply.ok(complaint);
    }

    private static Map<String, Object> complaintOf(Call call, String txnCode) {
        for (Map<String, Object> complaint : area(call).complaints.values()) {
            if (complaint.get("txnCode").equals(txnCode)) return complaint;
        }
        return null;
    }

    private static Reply complaintStatus(Call call) {
        call.requireUser();
        Map<String, Object> complaint = area(call).complaints.get(call.param("ticketNumber"));
        if (complaint == null) return Reply.fail(ERROR_BAD_REQUEST, "No such complaint");
        return Reply.ok(complaint);
    }

    // ---- credit on UPI ----

    private static String fee(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount * CONVENIENCE_FEE_PERCENT / 100.0);
    }

    /** What a card is charged for a credit-on-UPI payment of [amount]: the amount and its convenience fee. */
    static double cardCharge(double amount) {
        return amount + Double.parseDouble(fee(amount));
    }

    /**
     * Credit on UPI: the card payment [txnCode] (AddMoneyRoutes' order, paid) pays the payee of [request]
     * (the app's UpiPayRequest) from the card, not the wallet; its status is polled under that code.
     */
    static void payByCard(Call call, State.User user, String txnCode, com.google.gson.JsonObject request) {
        Account account = account(call, user);
        Map<String, String> qr = parseUpi(request.has("qrUrl") ? request.get("qrUrl").getAsString() : null);
        String payee = request.has("payeeAddress") ? request.get("payeeAddress").getAsString() : qr.get("pa");
        double amount = request.get("amount").getAsDouble();
        Map<String, Object> txn = newTxn(call.state(), "pay", payee, qr.getOrDefault("pn", nameOf(call, payee)), account.vpa,
                user.fullName, amount, request.has("note") ? request.get("note").getAsString() : null);
        area(call).txns.remove(txn.get("txnCode"));
        txn.put("txnCode", txnCode);
        txn.put("walletAmount", 0.0);
        txn.put("cardAmount", cardCharge(amount));
        txn.put("status", "success");
        area(call).txns.put(txnCode, txn);
        account.txns.add(txnCode);
    }

    private static Reply convenienceFee(Call call) {
        call.requireUser();
        Double amount = parseAmount(call.str("amount"));
        if (amount == null || amount < MIN_AMOUNT) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid amount");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fee", fee(amount));
        return Reply.ok(data);
    }

    private static Reply creditOnUpiInfo(Call call) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("header", "Credit on UPI");
        content.put("Title", "Pay any UPI QR with your credit card");
        content.put("buttonText", "Scan & Pay");
        content.put("benefits", List.of(
                "Scan any UPI QR and pay with your credit card",
                "A convenience fee of " + CONVENIENCE_FEE_PERCENT + "% applies to each payment",
                "The payee receives the money in their bank account"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", content);
        return Reply.ok(data);
    }

    private static Reply safetyVideo(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", "");
        return Reply.ok(data);
    }

    private static Reply requestMoneySteps(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("benefits", List.of("Enter the UPI ID of the person who owes you money",
                "Enter the amount and send the request", "The money reaches your wallet once they pay"));
        return Reply.ok(data);
    }

    // ---- helpers ----

    private static Map<String, Object> userBalance(State.User user) {
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("kycLevel", user.kycLevel);
        balance.put("isHighRiskUser", false);
        balance.put("headline", List.of("Wallet balance ₹" + user.balance));
        return balance;
    }

    /** A time as the authorise screen shows it ("Requested on …", "Expires on …"). */
    private static String displayTime(long millis) {
        return new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.ENGLISH).format(new java.util.Date(millis));
    }

    private static int intOr(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String enc(String text) {
        return text == null ? "" : java.net.URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** Null when the MPIN the app sent (RSA-encrypted) is the user's; else the wrong-MPIN answer. */
    private static Reply checkMpin(Call call, State.User user, String sent) {
        if (user.mpin == null) return Reply.fail(ERROR_BAD_REQUEST, "Please set your MPIN first");
        String digits = sent == null || sent.isEmpty() ? null : call.server.decrypt(sent);
        String expected = new String(Base64.getDecoder().decode(user.mpin), StandardCharsets.UTF_8);
        if (digits == null || !digits.equals(expected)) {
            return Reply.fail(ERROR_INVALID_MPIN, "The MPIN you entered is incorrect");
        }
        return null;
    }
}
