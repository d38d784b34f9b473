// Part of the server stand-in (BackendServer): the wallet statement, the credit line's dues and their
// repayment. Every wallet movement another area's route makes can be put on the statement with
// record(); the statement is then read back page by page with the app's filters (date range, debit /
// credit / UPI / cashback) and "e-mailed" (the request is kept, nothing is sent). The credit line
// holds what setDues() gives it (none by default) once the user has one (setCreditLine: the Plus
// application onboarded with its limit); a repayment, from the due-summary sheet or through the wallet
// payment flow, checks the MPIN, debits the wallet and lowers the dues (a gateway's part once its
// callback confirms it); activating the membership there pays its yearly fee from the wallet too. The
// loan details statement and the no-objection certificate are links to the user's documents (the
// certificate only without dues), served as one-page PDFs of the credit line as of then;
// the credit line is cancelled only without dues.
package com.zaldaVia.backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StatementRoutes {
    static final int INVALID_MPIN = 2343499;
    static final int INSUFFICIENT_BALANCE = 100410;

    private StatementRoutes() {
    }

    /** One user's statement and credit line. */
    static final class Account {
        final List<Map<String, Object>> transactions = new ArrayList<>();
        final List<Map<String, Object>> creditTransactions = new ArrayList<>();
        final List<Map<String, Object>> statementsSent = new ArrayList<>();
        double due;
        double upcoming;
    }

    static final class Area {
        final Map<String, Account> accounts = new HashMap<>();
        final Map<String, Map<String, Object>> payments = new HashMap<>();
        /** What the gateway is to pay of each gateway repayment, by its transaction code. */
        final Map<String, Double> pgAmounts = new HashMap<>();
        long nextTxn = 900001;
    }

    static void register(BackendServer server) {
        server.main.post("v3/api/wallet/transactions", StatementRoutes::transactions)
                .post("v2/api/wallet/transactions", StatementRoutes::transactions)
                .post("v2/api/wallet/transactions/email", StatementRoutes::emailStatement)
                .get("v1/supersaver/get-transaction", StatementRoutes::creditTransactions)
                .post("v1/creditline/curative-tile/pay", StatementRoutes::payDues)
                .post("v1/payment/methods", StatementRoutes::paymentMethods)
                .post("v1/payment/initiate", StatementRoutes::initiatePayment)
                .get("v1/payment/status/{txnCode}", StatementRoutes::paymentStatus)
                .get("v1/supersaver/lds/pdf", call -> Reply.ok(Map.of("lds", document(call, "lds"))))
                .get("v1/dhaniplus/noc/pdf", call -> due(call.state(), call.requireUser()) > 0
                        ? Reply.fail(100407, "Please clear your dues to get the certificate")
                        : Reply.ok(Map.of("noc", document(call, "noc"))))
                .post("v1/supersaver/cancel-dof-subscription", StatementRoutes::cancelCreditLine)
                .post("v1/supersaver/user-consent", StatementRoutes::consent);
        server.main.post("v1/payment/razorpay/callback/{txnCode}", StatementRoutes::razorpayCallback);
        // The documents the handed-out addresses name, fetched without a session (as a download is).
        server.main.get("documents/{name}", StatementRoutes::documentFile);
    }

    private static Area area(State state) {
        return state.area(Area.class, Area::new);
    }

    private static Account account(State state, State.User user) {
        return area(state).accounts.computeIfAbsent(user.mobileNumber, m -> new Account());
    }

    /**
     * Puts one wallet movement on the user's statement, dated now, and returns its transaction
     * number. txnMode is "dr", "cr" or "cb" (cashback); txnTypeCode names the kind ("UPI_PAY",
     * "BILL_PAY", "ADD_MONEY", "LOAN_REPAY" …). Call it after the balance has changed.
     */
    public static String record(State state, State.User user, String txnMode, String txnTypeCode,
                                String title, double amount) {
        return record(state, user, "ST" + (area(state).nextTxn++), false, txnMode, txnTypeCode, title, amount);
    }

    /**
     * As above, under the transaction number the area's own status endpoint knows it by: the
     * statement offers its details (isViewDetailEnable).
     */
    public static String record(State state, State.User user, String txnNum, String txnMode,
                                String txnTypeCode, String title, double amount) {
        return record(state, user, txnNum, true, txnMode, txnTypeCode, title, amount);
    }

    private static String record(State state, State.User user, String txnNum, boolean detailed, String txnMode,
                                 String txnTypeCode, String title, double amount) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("txnNum", txnNum);
        t.put("txnMode", txnMode);
        t.put("txnRefNum", txnNum);
        t.put("transactionStatus", "success");
        t.put("txnTypeCode", txnTypeCode);
        t.put("transactionDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        t.put("transactionType", "cr".equals(txnMode) || "cb".equals(txnMode) ? "credit" : "debit");
        t.put("title", title);
        t.put("narration", title);
        t.put("amount", amount);
        t.put("closingBalance", String.valueOf(user.balance));
        t.put("walletType", "General wallet");
        t.put("isViewDetailEnable", detailed);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("code", "cash");
        wallet.put("displayName", "Raltevo Wallet");
        wallet.put("amount", amount);
        wallet.put("closingBalance", user.balance);
        List<Object> wallets = new ArrayList<>();
        wallets.add(wallet);
        t.put("walletsUsed", wallets);
        account(state, user).transactions.add(0, t);
        return txnNum;
    }

    /** Gives the user's credit line these dues (due now and upcoming), for a run or a test. */
    public static void setDues(State state, State.User user, double due, double upcoming) {
        Account account = account(state, user);
        account.due = due;
        account.upcoming = upcoming;
    }

    /** Gives the user a credit line of this limit: the Plus application onboarded with it. */
    public static void setCreditLine(State state, State.User user, int limit) {
        PlusRoutes.Application app = PlusRoutes.plus(state).of(user);
        app.creditLimit = limit;
        app.status = "onboarded";
    }

    /** Whether the user has a credit line: an onboarded (or since blocked) application with a limit. */
    static boolean hasCreditLine(State state, State.User user) {
        return PlusRoutes.plus(state).of(user).hasCreditLine();
    }

    /** The credit line's limit used: the dues now and upcoming. */
    static double used(State state, State.User user) {
        return account(state, user).due + account(state, user).upcoming;
    }

    /** Takes the user's answer to a consent the app asks for (the membership's terms; the request log keeps it). */
    private static Reply consent(Call call) {
        call.requireUser();
        return Reply.ok(null);
    }

    /** Closes the user's credit line, once nothing is due on it. */
    private static Reply cancelCreditLine(Call call) {
        State.User user = call.requireUser();
        if (!hasCreditLine(call.state(), user)) return Reply.fail(100408, "You have no credit line to cancel");
        if (used(call.state(), user) > 0) return Reply.fail(100407, "Please clear your dues to cancel your credit line");
        PlusRoutes.plus(call.state()).of(user).status = "cancelled";
        return Reply.ok("Your Raltevo credit line is cancelled");
    }

    /** The address of one of the user's credit line documents, as of now. */
    static String document(Call call, String kind) {
        State.User user = call.requireUser();
        return "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/documents/" + kind + "-" + user.plUserId + ".pdf";
    }

    /** A document (documents/<kind>-<user id>.pdf) as a one-page PDF of its user's credit line, as of now. */
    private static Reply documentFile(Call call) {
        Matcher m = Pattern.compile("(lds|noc|application|invoice)-(\\w+)\\.pdf").matcher(call.param("name"));
        State.User user = null;
        if (m.matches()) for (State.User u : call.state().users()) if (u.plUserId.equals(m.group(2))) user = u;
        if (user == null) return Reply.httpError(404, 404, "No such document");
        PlusRoutes.Application app = PlusRoutes.plus(call.state()).of(user);
        String title = Map.of("lds", "Loan details statement", "noc", "No objection certificate",
                "application", "Raltevo Plus application and terms", "invoice", "Raltevo Plus membership invoice").get(m.group(1));
        return Reply.file("application/pdf", pdf(title, user.fullName + ", " + user.plUserId + ", application DP" + user.plUserId,
                "Credit limit Rs " + app.creditLimit + ", due now Rs " + due(call.state(), user)
                        + ", upcoming Rs " + account(call.state(), user).upcoming + ", membership paid: " + app.membershipPaid));
    }

    /** A one-page PDF showing these lines of plain text. */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 56 800 Td 18 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The amount due now on the user's credit line. */
    public static double due(State state, State.User user) {
        return account(state, user).due;
    }

    /** The statement requests the user sent (each with its emailId, fromDate and toDate). */
    public static List<Map<String, Object>> statementsSent(State state, State.User user) {
        return account(state, user).statementsSent;
    }

    private static String str(Call call, String field) {
        String s = call.str(field);
        return s == null ? "" : s;
    }

    /** The user's transactions that pass the request's filters, newest first. */
    private static List<Map<String, Object>> filtered(Call call, State.User user) {
        String from = str(call, "fromDate"), to = str(call, "toDate");
        String mode = str(call, "txnMode"), type = str(call, "txnTypeCode");
        String compound = str(call, "compoundTxnTypeCode");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> t : account(call.state(), user).transactions) {
            String day = ((String) t.get("transactionDate")).substring(0, 10);
            if (!from.isEmpty() && day.compareTo(from) < 0) continue;
            if (!to.isEmpty() && day.compareTo(to) > 0) continue;
            if (!mode.isEmpty() && !mode.equalsIgnoreCase((String) t.get("txnMode"))) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase((String) t.get("txnTypeCode"))) continue;
            if (compound.equalsIgnoreCase("upi")
                    && !((String) t.get("txnTypeCode")).toUpperCase(Locale.ROOT).startsWith("UPI")) continue;
            result.add(t);
        }
        return result;
    }

    private static int intField(Call call, String field, int fallback) {
        JsonElement e = call.body().get(field);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static Reply transactions(Call call) {
        State.User user = call.requireUser();
        List<Map<String, Object>> all = filtered(call, user);
        int page = Math.max(1, intField(call, "pageNo", 1));
        int size = Math.max(1, intField(call, "batchSize", 10));
        int start = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("transactions", all.subList(start, Math.min(all.size(), start + size)));
        data.put("count", all.size());
        return Reply.ok(data);
    }

    private static Reply emailStatement(Call call) {
        State.User user = call.requireUser();
        String email = str(call, "emailId");
        if (email.isEmpty()) return Reply.fail(100422, "Please add your e-mail id to get the statement");
        List<Map<String, Object>> all = filtered(call, user);
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("emailId", email);
        sent.put("fromDate", str(call, "fromDate"));
        sent.put("toDate", str(call, "toDate"));
        sent.put("count", all.size());
        account(call.state(), user).statementsSent.add(sent);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("transactions", new ArrayList<>());
        data.put("count", all.size());
        return Reply.ok("Your statement has been sent to " + email, data);
    }

    private static Reply creditTransactions(Call call) {
        State.User user = call.requireUser();
        Account account = account(call.state(), user);
        int page = Math.max(1, parse(call.query("pageNo"), 1));
        int size = Math.max(1, parse(call.query("perPage"), 5));
        int start = Math.min(account.creditTransactions.size(), (page - 1) * size);
        int end = Math.min(account.creditTransactions.size(), start + size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", account.due);
        data.put("upcomingPaymentAmount", account.upcoming);
        data.put("creditTransactionList", account.creditTransactions.subList(start, end));
        data.put("hasNext", end < account.creditTransactions.size());
        return Reply.ok(data);
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Null when the MPIN the request carries is the user's; else the reply that refuses it. */
    private static Reply checkMpin(Call call, State.User user) {
        String mpin = call.str("txnMpin");
        if (BillPaymentRoutes.mpinMatches(user.mpin, mpin)
                || (mpin != null && BillPaymentRoutes.mpinMatches(user.mpin, call.server.decrypt(mpin)))) {
            return null;
        }
        return Reply.fail(INVALID_MPIN, "Invalid MPIN. Please try again.");
    }

    /** Debits the wallet by amount for the credit line, lowers the dues and records both sides. */
    private static String repay(Call call, State.User user, double amount) {
        Account account = account(call.state(), user);
        user.balance -= amount;
        double toDue = Math.min(amount, account.due);
        account.due -= toDue;
        account.upcoming = Math.max(0, account.upcoming - (amount - toDue));
        String txnNum = record(call.state(), user, "dr", "LOAN_REPAY", "Credit line repayment", amount);
        Map<String, Object> credit = new LinkedHashMap<>();
        credit.put("txnCode", txnNum);
        credit.put("txnAmount", amount);
        credit.put("txnDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
        credit.put("type", "repayment");
        credit.put("status", "success");
        credit.put("displayStatus", "Paid");
        credit.put("narration", "Repayment");
        account.creditTransactions.add(0, credit);
        return txnNum;
    }

    private static Reply payDues(Call call) {
        State.User user = call.requireUser();
        Reply refused = checkMpin(call, user);
        if (refused != null) return refused;
        // Activating the membership pays what is due now and the yearly fee, once, from the wallet.
        PlusRoutes.Application app = PlusRoutes.plus(call.state()).of(user);
        boolean activate = call.body().has("activateDofMembership") && call.body().get("activateDofMembership").getAsBoolean();
        double fee = activate && !app.membershipPaid ? PlusRoutes.MEMBERSHIP.sellingPrice() : 0;
        JsonElement a = call.body().get("amount");
        double amount = activate ? due(call.state(), user) + fee : a == null || a.isJsonNull() ? 0 : a.getAsDouble();
        if (amount <= 0) return Reply.fail(100406, "Enter an amount to pay");
        if (amount > user.balance) return Reply.fail(INSUFFICIENT_BALANCE, "Insufficient wallet balance");
        String txnNum = amount > fee ? repay(call, user, amount - fee) : null;
        if (fee > 0) {
            user.balance -= fee;
            PlusRoutes.plus(call.state()).setPaid(user, true);
            txnNum = record(call.state(), user, "dr", "DOF_MEMBERSHIP", "Membership fee", fee);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", "success");
        data.put("txnNum", txnNum);
        data.put("message", "Payment successful");
        data.put("subMessage", "Your dues have been paid");
        data.put("provider", "wallet");
        data.put("doPolling", "false");
        data.put("amount", amount);
        data.put("txnDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        return Reply.ok(data);
    }

    private static double amount(Call call) {
        try {
            return Double.parseDouble(str(call, "amount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply paymentMethods(Call call) {
        State.User user = call.requireUser();
        double amount = amount(call);
        double pgAmount = Math.max(0, amount - user.balance);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("balance", (long) user.balance);
        wallet.put("displayName", "Raltevo Wallet");
        wallet.put("enabled", user.balance > 0);
        wallet.put("paymentMode", "wallet");
        wallet.put("selection", pgAmount == 0);
        wallet.put("subText", pgAmount == 0 ? "" : "Insufficient balance");
        wallet.put("type", "wallet");
        List<Object> options = new ArrayList<>();
        options.add(option("UPI", "upi"));
        options.add(option("Debit / Credit Card", "debit_credit_card"));
        options.add(option("Net Banking", "netbanking"));
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("displayName", "Other payment options");
        other.put("enabled", pgAmount > 0);
        other.put("paymentOptions", options);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", String.valueOf(amount));
        data.put("displayAmount", String.format(Locale.ROOT, "%.2f", amount));
        data.put("pgAmount", String.valueOf(pgAmount));
        data.put("displayPgAmount", String.format(Locale.ROOT, "%.2f", pgAmount));
        data.put("wallet", wallet);
        data.put("otherModes", other);
        data.put("razorpayKey", "rzp_stand_in");
        // While the membership fee is owed, the dues are paid (with the fee, when activating) on the
        // credit line's own repayment, the older flow.
        data.put("useOldAddMoneyFlow", hasCreditLine(call.state(), user) && !PlusRoutes.plus(call.state()).of(user).membershipPaid);
        return Reply.ok(data);
    }

    private static Map<String, Object> option(String name, String mode) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("displayName", name);
        o.put("enabled", true);
        o.put("paymentMode", mode);
        o.put("selection", false);
        o.put("type", mode);
        return o;
    }

    private static Reply initiatePayment(Call call) {
        State.User user = call.requireUser();
        double amount = amount(call);
        Area area = area(call.state());
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("amount", String.valueOf(amount));
        status.put("txnDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        Map<String, Object> data = new LinkedHashMap<>();
        if ("wallet".equals(call.str("paymentOptionType"))) {
            Reply refused = checkMpin(call, user);
            if (refused != null) return refused;
            if (amount <= 0) return Reply.fail(100406, "Enter an amount to pay");
            if (amount > user.balance) return Reply.fail(INSUFFICIENT_BALANCE, "Insufficient wallet balance");
            String txnNum = repay(call, user, amount);
            status.put("status", "success");
            status.put("message", "Payment successful");
            status.put("subMessage", "Your repayment has been received");
            status.put("txnCode", txnNum);
            area.payments.put(txnNum, status);
            data.put("paymentStatus", status);
            data.put("provider", "wallet");
            data.put("txnCode", txnNum);
        } else {
            // The gateway part is paid in the payment SDK (whose stand-in answers "not paid" unless a
            // test sets it): the payment stays pending, nothing debited, until its callback confirms it.
            String txnCode = "PG" + (area.nextTxn++);
            status.put("status", "pending");
            status.put("message", "Payment pending");
            status.put("subMessage", "We have not received the payment yet");
            status.put("txnCode", txnCode);
            area.payments.put(txnCode, status);
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("amount", (int) Math.ceil(Double.parseDouble(str(call, "pgAmount").isEmpty() ? "0" : str(call, "pgAmount")) * 100));
            payload.put("key", "rzp_stand_in");
            payload.put("currency", "INR");
            // Razorpay's method for the app's card mode is "card".
            payload.put("method", "debit_credit_card".equals(call.str("pgPaymentMode")) ? "card" : call.str("pgPaymentMode"));
            payload.put("orderId", txnCode);
            AddMoneyRoutes.putBankAndVpa(call.body(), payload);
            area.pgAmounts.put(txnCode, (Integer) payload.get("amount") / 100.0);
            data.put("paymentStatus", null);
            data.put("provider", "razorpay");
            data.put("razorpayPayload", payload);
            data.put("txnCode", txnCode);
        }
        return Reply.ok(data);
    }

    /**
     * The gateway's confirmation of a repayment (the app's Razorpay callback, under the order id the
     * initiate gave): once its order and payment check out, what the gateway paid comes into the
     * wallet and the whole amount repays the dues; otherwise the payment fails.
     */
    private static Reply razorpayCallback(Call call) {
        State.User user = call.requireUser();
        String txnCode = call.param("txnCode");
        Map<String, Object> status = area(call.state()).payments.get(txnCode);
        Double pgAmount = area(call.state()).pgAmounts.get(txnCode);
        if (status == null || pgAmount == null) return Reply.fail(100404, "Transaction not found");
        String paymentId = call.str("paymentId");
        Map<String, Object> data = new LinkedHashMap<>();
        if (!txnCode.equals(call.str("orderId")) || paymentId == null || paymentId.isEmpty()) {
            if ("pending".equals(status.get("status"))) {
                status.put("status", "failed");
                status.put("message", "Payment failed");
                status.put("subMessage", "The payment could not be verified");
            }
            data.put("errorDescription", "The payment could not be verified");
        } else if ("pending".equals(status.get("status"))) {
            user.balance += pgAmount;
            record(call.state(), user, "cr", "ADD_MONEY", "Paid through the gateway for the repayment", pgAmount);
            repay(call, user, Double.parseDouble((String) status.get("amount")));
            status.put("status", "success");
            status.put("message", "Payment successful");
            status.put("subMessage", "Your repayment has been received");
        }
        data.put("retryCount", 6);
        data.put("retryDuration", 5);
        data.put("status", status.get("status"));
        return Reply.ok(data);
    }

    private static Reply paymentStatus(Call call) {
        call.requireUser();
        Map<String, Object> status = area(call.state()).payments.get(call.param("txnCode"));
        if (status == null) return Reply.fail(100404, "Transaction not found");
        return Reply.ok(status);
    }
}
