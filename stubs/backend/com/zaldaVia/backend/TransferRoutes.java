// Part of the server stand-in (BackendServer): the transfer-money endpoints of the main server
// (TransferMoneyService) — send and request money between wallets, groups, the transaction MPIN, and
// transfer to bank (limits, beneficiaries, IFSC look-up, processing fee, transfer). Answers are computed
// from the request and the signed-in user's wallet in State; this area keeps its own groups,
// beneficiaries, requests and the day's bank transfers.
package com.zaldaVia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransferRoutes {
    /** The app reads these two codes as a wrong MPIN (InvalidMPin). */
    static final int ERROR_INVALID_MPIN = 100054;
    /** Read by TransferMoneyViewModel as an add-group error. */
    static final int ERROR_ADD_GROUP = 8190;
    static final int ERROR_BAD_REQUEST = 400;
    static final int ERROR_INVALID_OTP = 5113;
    static final int ERROR_LOW_BALANCE = 100120;
    static final int ERROR_INVALID_IFSC = 100310;

    static final int MAX_SEND_MEMBER_SIZE = 5;
    static final int MAX_GROUP_MEMBER_SIZE = 10;
    static final int MAX_INDIVIDUAL_SEND_LIMIT = 10000;
    static final int MAX_GROUP_SEND_AMOUNT_LIMIT = 25000;
    static final int MAX_BENEFICIARIES = 5;
    static final int MAX_TRANSFER_TO_BANK_DAY_LIMIT = 25000;
    static final double PROCESSING_FEE_PERCENT = 1.0;

    /** Bank code (the first four letters of an IFSC) to bank name. */
    private static final Map<String, String> BANKS = new LinkedHashMap<>();

    static {
        BANKS.put("SBIN", "State Bank of India");
        BANKS.put("HDFC", "HDFC Bank");
        BANKS.put("ICIC", "ICICI Bank");
        BANKS.put("UTIB", "Axis Bank");
        BANKS.put("KKBK", "Kotak Mahindra Bank");
        BANKS.put("PUNB", "Punjab National Bank");
        BANKS.put("BARB", "Bank of Baroda");
        BANKS.put("CNRB", "Canara Bank");
    }

    /** This area's state: per user (by mobile number) groups, beneficiaries, requests and transfers. */
    static final class Area {
        final Map<String, List<Map<String, Object>>> groups = new HashMap<>();
        final Map<String, List<Map<String, Object>>> beneficiaries = new HashMap<>();
        final Map<String, List<Map<String, Object>>> moneyRequests = new HashMap<>();
        /** Amount sent to bank per user and day ("mobile|date"). */
        final Map<String, Double> bankTransfersToday = new HashMap<>();
        int nextGroupId = 1;
        long nextBeneficiaryId = 1;
        long nextTxn = 500001;
    }

    private TransferRoutes() {
    }

    static void register(BackendServer server) {
        server.main
                .get("v1/groups", TransferRoutes::groups)
                .post("v1/group/add", TransferRoutes::addGroup)
                .post("v1/group/delete", TransferRoutes::deleteGroup)
                .post("v1/send-money/add", TransferRoutes::sendMoney)
                .post("v1/request-money/add", TransferRoutes::requestMoney)
                .post("v1/set-txn-mpin/send-otp", TransferRoutes::sendMpinOtp)
                .post("v1/set-txn-mpin", TransferRoutes::setMpin)
                .post("v1/verify-mpin", TransferRoutes::verifyMpin)
                .get("v1/bank-transfer/limits", TransferRoutes::limits)
                .get("v1/bank-transfer/beneficiaries", TransferRoutes::beneficiaries)
                .post("v1/bank-transfer/beneficiary/add", TransferRoutes::addBeneficiary)
                .post("v1/bank-transfer/beneficiary/delete", TransferRoutes::deleteBeneficiary)
                .get("v1/bank/find-by-ifsc/{ifscCode}", TransferRoutes::findByIfsc)
                .get("v1/bank-transfer/processing-fee", TransferRoutes::processingFee)
                .post("v1/bank-transfer", TransferRoutes::transferToBank);
    }

    private static Area area(Call call) {
        return call.state().area(Area.class, Area::new);
    }

    // ---- groups ----

    private static Reply groups(Call call) {
        State.User user = call.requireUser();
        List<Map<String, Object>> list = area(call).groups.getOrDefault(user.mobileNumber, new ArrayList<>());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", list.size());
        data.put("groups", list);
        return Reply.ok(data);
    }

    private static Reply addGroup(Call call) {
        State.User user = call.requireUser();
        String name = call.str("groupName");
        if (name == null || name.isBlank()) return Reply.fail(ERROR_ADD_GROUP, "Please enter a group name");
        JsonArray members = array(call.body(), "groupMembers");
        if (members.isEmpty()) return Reply.fail(ERROR_ADD_GROUP, "Please add members to the group");
        if (members.size() > MAX_GROUP_MEMBER_SIZE) {
            return Reply.fail(ERROR_ADD_GROUP, "A group can have at most " + MAX_GROUP_MEMBER_SIZE + " members");
        }
        List<Map<String, Object>> list = area(call).groups.computeIfAbsent(user.mobileNumber, m -> new ArrayList<>());
        for (Map<String, Object> group : list) {
            if (name.equalsIgnoreCase((String) group.get("groupName"))) {
                return Reply.fail(ERROR_ADD_GROUP, "A group named " + name + " already exists");
            }
        }
        List<Map<String, Object>> groupMembers = new ArrayList<>();
        for (JsonElement e : members) {
            JsonObject member = e.getAsJsonObject();
            JsonObject contact = member.has("contact") && member.get("contact").isJsonObject()
                    ? member.getAsJsonObject("contact") : new JsonObject();
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("name", str(contact, "name"));
            c.put("mobileNumber", str(contact, "mobileNumber"));
            c.put("profilePicURL", str(contact, "profilePicURL"));
            c.put("emailId", str(contact, "emailId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", str(member, "type"));
            m.put("amount", 0.0);
            m.put("contact", c);
            groupMembers.add(m);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", area(call).nextGroupId++);
        group.put("groupName", name);
        group.put("groupMember", groupMembers);
        list.add(group);
        return Reply.ok("Group " + name + " created", null);
    }

    /** A group the user of [mobile] saved before, of members given as {name, mobile}; for the tests' own set-up. */
    public static void addGroup(State state, String mobile, String name, String[]... members) {
        Area area = state.area(Area.class, Area::new);
        List<Map<String, Object>> groupMembers = new ArrayList<>();
        for (String[] member : members) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("name", member[0]);
            c.put("mobileNumber", member[1]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", "MB");
            m.put("amount", 0.0);
            m.put("contact", c);
            groupMembers.add(m);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", area.nextGroupId++);
        group.put("groupName", name);
        group.put("groupMember", groupMembers);
        area.groups.computeIfAbsent(mobile, m -> new ArrayList<>()).add(group);
    }

    /** The groups the user of [mobile] has; for the tests' checks. */
    public static List<Map<String, Object>> groups(State state, String mobile) {
        return state.area(Area.class, Area::new).groups.getOrDefault(mobile, new ArrayList<>());
    }

    private static Reply deleteGroup(Call call) {
        State.User user = call.requireUser();
        long id = call.body().has("groupId") ? call.body().get("groupId").getAsLong() : 0;
        List<Map<String, Object>> list = area(call).groups.getOrDefault(user.mobileNumber, new ArrayList<>());
        boolean removed = list.removeIf(g -> ((Number) g.get("id")).longValue() == id);
        if (!removed) return Reply.fail(ERROR_BAD_REQUEST, "This group does not exist");
        return Reply.ok("Group deleted", null);
    }

    // ---- send and request money ----

    private static Reply sendMoney(Call call) {
        State.User user = call.requireUser();
        Reply wrongMpin = checkMpin(call, user, call.str("txnMpin"));
        if (wrongMpin != null) return wrongMpin;
        JsonArray details = array(call.body(), "sendMoneyDetails");
        if (details.isEmpty()) return Reply.fail(ERROR_BAD_REQUEST, "Please add a recipient");
        double total = 0;
        List<String[]> recipients = new ArrayList<>();
        for (JsonElement e : details) {
            JsonObject member = e.getAsJsonObject();
            double amount = member.has("amount") && !member.get("amount").isJsonNull()
                    ? member.get("amount").getAsDouble() : 0;
            JsonObject contact = member.has("contact") && member.get("contact").isJsonObject()
                    ? member.getAsJsonObject("contact") : new JsonObject();
            String mobile = str(contact, "mobileNumber");
            if (mobile == null || !mobile.matches("\\d{10}")) {
                return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid mobile number");
            }
            if (mobile.equals(user.mobileNumber)) return Reply.fail(ERROR_BAD_REQUEST, "You cannot send money to yourself");
            if (amount <= 0) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid amount");
            total += amount;
            recipients.add(new String[]{mobile, Double.toString(amount)});
        }
        int limit = details.size() > 1 || call.str("groupName") != null ? MAX_GROUP_SEND_AMOUNT_LIMIT : MAX_INDIVIDUAL_SEND_LIMIT;
        if (total > limit) return Reply.fail(ERROR_BAD_REQUEST, "You can send at most Rs " + limit + " at a time");
        if (total > user.balance) return Reply.fail(ERROR_LOW_BALANCE, "Insufficient wallet balance");
        user.balance -= total;
        StatementRoutes.record(call.state(), user, "dr", "W2W", "Sent to " + recipients.size() + " contact(s)", total);
        for (String[] r : recipients) {
            State.User recipient = call.state().user(r[0]);
            if (recipient != null) recipient.balance += Double.parseDouble(r[1]);
            if (recipient != null) StatementRoutes.record(call.state(), recipient, "cr", "W2W", "Received from " + user.mobileNumber, Double.parseDouble(r[1]));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", total);
        data.put("transactionNumber", "W2W" + area(call).nextTxn++);
        data.put("subMessage", recipients.size() == 1 ? "Sent to " + recipients.get(0)[0] : "Sent to " + recipients.size() + " people");
        data.put("message", "Money sent successfully");
        data.put("availableBalance", user.balance);
        data.put("status", "success");
        return Reply.ok(data);
    }

    private static Reply requestMoney(Call call) {
        State.User user = call.requireUser();
        JsonArray details = array(call.body(), "requestMoneyDetails");
        if (details.isEmpty()) details = array(call.body(), "sendMoneyDetails");
        if (details.isEmpty()) return Reply.fail(ERROR_BAD_REQUEST, "Please add a contact to request from");
        double total = 0;
        List<Map<String, Object>> requests = area(call).moneyRequests.computeIfAbsent(user.mobileNumber, m -> new ArrayList<>());
        for (JsonElement e : details) {
            JsonObject member = e.getAsJsonObject();
            double amount = member.has("amount") && !member.get("amount").isJsonNull() ? member.get("amount").getAsDouble() : 0;
            if (amount <= 0) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid amount");
            JsonObject contact = member.has("contact") && member.get("contact").isJsonObject()
                    ? member.getAsJsonObject("contact") : new JsonObject();
            Map<String, Object> request = new LinkedHashMap<>();
            request.put("from", str(contact, "mobileNumber"));
            request.put("amount", amount);
            request.put("message", call.str("message"));
            requests.add(request);
            total += amount;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", total);
        data.put("transactionNumber", "REQ" + area(call).nextTxn++);
        data.put("subMessage", "Requested from " + details.size() + (details.size() == 1 ? " contact" : " contacts"));
        data.put("message", "Money requested successfully");
        data.put("availableBalance", user.balance);
        data.put("status", "pending");
        return Reply.ok(data);
    }

    // ---- transaction MPIN (the same MPIN the user signs in with: State.User.mpin, Base64 of the digits) ----

    private static Reply sendMpinOtp(Call call) {
        State.User user = call.requireUser();
        call.state().issueOtp(user.mobileNumber);
        return Reply.ok("OTP sent to " + user.mobileNumber, null);
    }

    private static Reply setMpin(Call call) {
        State.User user = call.requireUser();
        String digits = openMpin(call, call.str("txnMpin"));
        if (digits == null || !digits.matches("\\d{4}")) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid 4 digit MPIN");
        if (!call.state().useOtp(user.mobileNumber, call.str("otp"))) {
            return Reply.fail(ERROR_INVALID_OTP, "The OTP you entered is incorrect");
        }
        user.mpin = Base64.getEncoder().encodeToString(digits.getBytes(StandardCharsets.UTF_8));
        return Reply.ok("MPIN set successfully", null);
    }

    private static Reply verifyMpin(Call call) {
        State.User user = call.requireUser();
        Reply wrongMpin = checkMpin(call, user, call.str("mpin"));
        return wrongMpin != null ? wrongMpin : Reply.ok("MPIN verified", null);
    }

    /** Null when the MPIN the app sent (RSA-encrypted) is the user's; else the wrong-MPIN answer. */
    private static Reply checkMpin(Call call, State.User user, String sent) {
        if (user.mpin == null) return Reply.fail(ERROR_BAD_REQUEST, "Please set your MPIN first");
        String digits = openMpin(call, sent);
        String expected = new String(Base64.getDecoder().decode(user.mpin), StandardCharsets.UTF_8);
        if (digits == null || !digits.equals(expected)) {
            return Reply.fail(ERROR_INVALID_MPIN, "The MPIN you entered is incorrect");
        }
        return null;
    }

    /** The digits of an MPIN the app encrypted with the handed-on public key, or null. */
    private static String openMpin(Call call, String sent) {
        if (sent == null || sent.isEmpty()) return null;
        try {
            return call.server.decrypt(sent);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- transfer to bank ----

    /** One endpoint for every area's limits: limitType "addmoney" is the add-money area's. */
    private static Reply limits(Call call) {
        call.requireUser();
        String type = call.query("limitType");
        if ("addmoney".equals(type)) return AddMoneyRoutes.limits(call);
        List<Map<String, Object>> limits = new ArrayList<>();
        if ("send".equals(type)) {
            limits.add(limit("MAX_SEND_MEMBER_SIZE", MAX_SEND_MEMBER_SIZE, "You can add at most " + MAX_SEND_MEMBER_SIZE + " recipients"));
            limits.add(limit("MAX_GROUP_MEMBER_SIZE", MAX_GROUP_MEMBER_SIZE, "A group can have at most " + MAX_GROUP_MEMBER_SIZE + " members"));
            limits.add(limit("MAX_INDIVIDUAL_SEND_LIMIT", MAX_INDIVIDUAL_SEND_LIMIT, "You can send at most Rs " + MAX_INDIVIDUAL_SEND_LIMIT + " to one person"));
            limits.add(limit("MAX_GROUP_SEND_AMOUNT_LIMIT", MAX_GROUP_SEND_AMOUNT_LIMIT, "You can send at most Rs " + MAX_GROUP_SEND_AMOUNT_LIMIT + " at a time"));
        } else {
            limits.add(limit("MAX_MY_BENEFICIARY_ADD_COUNT_LIMIT", MAX_BENEFICIARIES, "You can add at most " + MAX_BENEFICIARIES + " bank accounts"));
            limits.add(limit("MAX_TRANSFER_TO_BANK_DAY_LIMIT", MAX_TRANSFER_TO_BANK_DAY_LIMIT, "You can transfer at most Rs " + MAX_TRANSFER_TO_BANK_DAY_LIMIT + " a day"));
            limits.add(limit("TRANSFER_TO_BANK_PROCESSING_FEE_PERCENT", PROCESSING_FEE_PERCENT, ""));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("neftMessage", "The amount reaches the bank account within 2 hours");
        data.put("message", "");
        data.put("limits", limits);
        return Reply.ok(data);
    }

    private static Map<String, Object> limit(String param, Object value, String message) {
        Map<String, Object> limit = new LinkedHashMap<>();
        String text = value instanceof Double && ((Double) value) == Math.floor((Double) value)
                ? Long.toString(((Double) value).longValue()) : value.toString();
        limit.put("param", param);
        limit.put("value", text);
        limit.put("message", message);
        return limit;
    }

    private static Reply beneficiaries(Call call) {
        State.User user = call.requireUser();
        return Reply.ok(area(call).beneficiaries.getOrDefault(user.mobileNumber, new ArrayList<>()));
    }

    private static Reply addBeneficiary(Call call) {
        State.User user = call.requireUser();
        String name = call.str("beneficiaryName");
        String account = call.str("beneficiaryAccountNumber");
        String ifsc = call.str("ifscCode");
        if (name == null || name.isBlank()) return Reply.fail(ERROR_BAD_REQUEST, "Please enter the account holder's name");
        if (account == null || !account.matches("\\d{9,18}")) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid account number");
        String bank = bankOf(ifsc);
        if (bank == null) return Reply.fail(ERROR_INVALID_IFSC, "Please enter a valid IFSC code");
        List<Map<String, Object>> list = area(call).beneficiaries.computeIfAbsent(user.mobileNumber, m -> new ArrayList<>());
        if (list.size() >= MAX_BENEFICIARIES) return Reply.fail(ERROR_BAD_REQUEST, "You can add at most " + MAX_BENEFICIARIES + " bank accounts");
        for (Map<String, Object> b : list) {
            if (account.equals(b.get("beneficiaryAccountNumber")) && ifsc.equalsIgnoreCase((String) b.get("beneficiaryIfscCode"))) {
                return Reply.fail(ERROR_BAD_REQUEST, "This bank account is already added");
            }
        }
        list.add(beneficiary(area(call), name, account, ifsc, bank, call.str("beneficiaryNickName"), call.str("beneficiaryAccountType")));
        return Reply.ok("Bank account added", null);
    }

    private static Map<String, Object> beneficiary(Area area, String name, String account, String ifsc, String bank,
                                                   String nickName, String accountType) {
        Map<String, Object> beneficiary = new LinkedHashMap<>();
        beneficiary.put("id", area.nextBeneficiaryId++);
        beneficiary.put("beneficiaryBankName", bank);
        beneficiary.put("beneficiaryIfscCode", ifsc.toUpperCase());
        beneficiary.put("beneficiaryAccountNumber", account);
        beneficiary.put("beneficiaryName", name);
        beneficiary.put("beneficiaryNickName", nickName);
        beneficiary.put("beneficiaryAccountType", accountType);
        beneficiary.put("bankLogoUrl", "");
        beneficiary.put("image", ifsc.substring(0, 4).toLowerCase() + ".png");
        return beneficiary;
    }

    /** A bank account the user of [mobile] added before (a known bank's IFSC); for the tests' own set-up. */
    public static void addBeneficiary(State state, String mobile, String name, String account, String ifsc) {
        Area area = state.area(Area.class, Area::new);
        area.beneficiaries.computeIfAbsent(mobile, m -> new ArrayList<>())
                .add(beneficiary(area, name, account, ifsc, bankOf(ifsc), name, "savings"));
    }

    /** The bank accounts the user of [mobile] has; for the tests' checks. */
    public static List<Map<String, Object>> beneficiaries(State state, String mobile) {
        return state.area(Area.class, Area::new).beneficiaries.getOrDefault(mobile, new ArrayList<>());
    }

    private static Reply deleteBeneficiary(Call call) {
        State.User user = call.requireUser();
        long id = call.body().has("beneficiaryId") ? call.body().get("beneficiaryId").getAsLong() : 0;
        List<Map<String, Object>> list = area(call).beneficiaries.getOrDefault(user.mobileNumber, new ArrayList<>());
        if (!list.removeIf(b -> ((Number) b.get("id")).longValue() == id)) {
            return Reply.fail(ERROR_BAD_REQUEST, "This bank account does not exist");
        }
        return Reply.ok("Bank account deleted", null);
    }

    private static Reply findByIfsc(Call call) {
        call.requireUser();
        String ifsc = call.param("ifscCode");
        String bank = bankOf(ifsc);
        if (bank == null) return Reply.fail(ERROR_INVALID_IFSC, "Please enter a valid IFSC code");
        String code = ifsc.toUpperCase();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bank", bank);
        data.put("ifsc", code);
        data.put("branch", bank + " branch " + code.substring(5));
        data.put("contact", "");
        data.put("address", "");
        data.put("city", "");
        data.put("district", "");
        data.put("state", "");
        return Reply.ok(data);
    }

    /** The bank of a well-formed IFSC (4 letters, 0, 6 letters or digits) with a known bank code, or null. */
    private static String bankOf(String ifsc) {
        if (ifsc == null || !ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) return null;
        return BANKS.get(ifsc.substring(0, 4).toUpperCase());
    }

    private static Reply processingFee(Call call) {
        call.requireUser();
        double amount;
        try {
            amount = Double.parseDouble(call.query("amount"));
        } catch (RuntimeException e) {
            return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid amount");
        }
        if (amount <= 0) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid amount");
        return Reply.ok(fee(amount));
    }

    private static Map<String, Object> fee(double amount) {
        double fee = Math.round(amount * PROCESSING_FEE_PERCENT) / 100.0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", amount);
        data.put("processingFeeAmount", fee);
        data.put("totalDeductionAmount", amount + fee);
        data.put("message", "A processing fee of " + PROCESSING_FEE_PERCENT + "% is deducted from your wallet");
        return data;
    }

    private static Reply transferToBank(Call call) {
        State.User user = call.requireUser();
        Reply wrongMpin = checkMpin(call, user, call.str("txnMpin"));
        if (wrongMpin != null) return wrongMpin;
        long id = call.body().has("beneficiaryId") ? call.body().get("beneficiaryId").getAsLong() : 0;
        Map<String, Object> beneficiary = null;
        for (Map<String, Object> b : area(call).beneficiaries.getOrDefault(user.mobileNumber, new ArrayList<>())) {
            if (((Number) b.get("id")).longValue() == id) beneficiary = b;
        }
        if (beneficiary == null) return Reply.fail(ERROR_BAD_REQUEST, "This bank account does not exist");
        double amount = call.body().has("amountToTransfer") ? call.body().get("amountToTransfer").getAsDouble() : 0;
        if (amount <= 0) return Reply.fail(ERROR_BAD_REQUEST, "Please enter a valid amount");
        String dayKey = user.mobileNumber + "|" + LocalDate.now();
        double today = area(call).bankTransfersToday.getOrDefault(dayKey, 0.0);
        if (today + amount > MAX_TRANSFER_TO_BANK_DAY_LIMIT) {
            return Reply.fail(ERROR_BAD_REQUEST, "You can transfer at most Rs " + MAX_TRANSFER_TO_BANK_DAY_LIMIT + " a day");
        }
        double total = (Double) fee(amount).get("totalDeductionAmount");
        if (total > user.balance) return Reply.fail(ERROR_LOW_BALANCE, "Insufficient wallet balance");
        user.balance -= total;
        StatementRoutes.record(call.state(), user, "dr", "BANK_TRANSFER", "Transfer to bank", total);
        area(call).bankTransfersToday.put(dayKey, today + amount);
        long txn = area(call).nextTxn++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", "Transfer successful");
        data.put("subMessage", "Rs " + amount + " sent to " + beneficiary.get("beneficiaryBankName") + " account "
                + mask((String) beneficiary.get("beneficiaryAccountNumber")));
        data.put("status", "success");
        data.put("transactionNumber", "T2B" + txn);
        data.put("transactionReferenceNumber", "NEFT" + txn);
        data.put("availableBalance", user.balance);
        return Reply.ok(data);
    }

    private static String mask(String account) {
        return account.length() <= 4 ? account : "XXXX" + account.substring(account.length() - 4);
    }

    // ---- JSON helpers ----

    private static JsonArray array(JsonObject body, String field) {
        JsonElement e = body.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject object, String field) {
        JsonElement e = object.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
