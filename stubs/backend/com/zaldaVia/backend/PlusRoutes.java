// Part of the server stand-in (BackendServer): the Plus membership and credit onboarding endpoints of the
// main server. Each signed-in user has one application, kept in memory, that moves through the
// statuses the app knows (initiated, pan_verified, daas_approved, bank_verified, selfie_uploaded,
// address_submitted) as the steps are answered (the bank list is KycRoutes'). The credit check is a
// plain rule on the applicant's age and monthly income. The membership is paid by a paid order of its product
// (CheckoutRoutes: from the wallet, or through the gateway, whose stand-in answers unpaid unless a test's own call
// sets it), or by a credit line's repayment from the wallet that activates it (StatementRoutes); once paid it is one
// subscription, for a year from that day, whose invoice (like the terms' document) is a StatementRoutes document.
package com.zaldaVia.backend;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlusRoutes {
    /** Monthly income (rupees) below which the credit check declines. */
    static final int MIN_MONTHLY_INCOME = 15000;
    /** The membership, a product sold only through Plus (the store profile's dpProductId); not in the catalogue's lists. */
    static final StoreRoutes.Product MEMBERSHIP = new StoreRoutes.Product(900, "raltevo-plus-membership",
            "Raltevo Plus Membership", "membership", "Membership", 999.0, 499.0, true, 1, "Raltevo", "Validity", "1 year");
    /** Wrong bank details allowed before the step is closed (the app's max-attempt error). */
    static final int MAX_BANK_ATTEMPTS = 3;

    /** One user's application. */
    public static final class Application {
        public String status = "initiated";
        String panNumber;
        String dob;
        String occupation;
        Integer monthlyIncome;
        public Integer creditLimit;
        String declinedReason;
        int bankAttempts;
        String bankAccount;
        String selfieRequestId;
        Map<String, Object> submittedAddress;
        public boolean membershipPaid;
        /** The day the membership was paid (its subscription starts then, for a year). */
        LocalDate paidOn;

        /** Whether the application has become a credit line: onboarded (or since blocked) with a limit. */
        boolean hasCreditLine() {
            return creditLimit != null && ("onboarded".equals(status) || "blocked".equals(status));
        }
    }

    /** The applications, by the user's mobile number. */
    public static final class Plus {
        final Map<String, Application> applications = new HashMap<>();

        public Application of(State.User user) {
            return applications.computeIfAbsent(user.mobileNumber, m -> new Application());
        }

        /** What a paid order of the membership (CheckoutRoutes) or its fee paid with the dues (StatementRoutes) does; tests start from a member or not with it. */
        public void setPaid(State.User user, boolean paid) {
            of(user).membershipPaid = paid;
            of(user).paidOn = paid ? LocalDate.now() : null;
        }
    }

    private PlusRoutes() {
    }

    public static Plus plus(State state) {
        return state.area(Plus.class, Plus::new);
    }

    static void register(BackendServer server) {
        server.main.get("v1/dhaniplus/application", PlusRoutes::application);
        server.main.post("v1/dhaniplus/pan-verification", PlusRoutes::panVerification);
        server.main.post("v1/dhaniplus/daas-check", PlusRoutes::creditCheck);
        server.main.put("v1/dhaniplus/application/validate-bank", PlusRoutes::validateBank);
        server.main.post("v1/dhaniplus/selfie/initiate", PlusRoutes::selfieInitiate);
        server.main.get("v1/dhaniplus/selfie/status/{reqId}", PlusRoutes::selfieStatus);
        server.main.post("v1/dhaniplus/selfie-upload", PlusRoutes::selfieUpload);
        server.main.get("v2/user/app-static/dhaniplus/document", PlusRoutes::documents);
        server.main.put("v1/dhaniplus/application/address", PlusRoutes::address);
        server.main.get("v2/user/app-static/grievance/popup", PlusRoutes::grievance);
        // The membership's invoices (the credit line settings' Download invoice) and its terms' document.
        server.main.get("v1/dhaniplus/subscription/list", PlusRoutes::subscriptions);
        server.main.get("v1/dhaniplus/subscription/invoice/{invoice_number}", call -> call.param("invoice_number").equals(subscriptionId(call))
                ? Reply.ok(Map.of("documentUrl", StatementRoutes.document(call, "invoice")))
                : Reply.fail(404, "No such invoice."));
        server.main.get("v1/dhaniplus/document/links", call -> Reply.ok(Map.of("applicationInfo", StatementRoutes.document(call, "application"))));
    }

    /** The id of the user's membership subscription, or null while it is unpaid. */
    private static String subscriptionId(Call call) {
        State.User user = call.requireUser();
        return plus(call.state()).of(user).paidOn == null ? null : "SUB" + user.plUserId;
    }

    /** The membership's subscription, once paid: its price, for a year from the day it was paid. */
    private static Reply subscriptions(Call call) {
        String id = subscriptionId(call);
        Application app = plus(call.state()).of(call.requireUser());
        List<Object> list = new ArrayList<>();
        if (id != null) {
            Map<String, Object> subscription = new LinkedHashMap<>();
            subscription.put("subscriptionId", id);
            subscription.put("subscriptionAmount", MEMBERSHIP.sellingPrice());
            subscription.put("subscriptionFee", MEMBERSHIP.sellingPrice());
            subscription.put("gst", 0.0);
            subscription.put("paymentStatus", "Paid");
            subscription.put("startDate", app.paidOn.toString());
            subscription.put("endDate", app.paidOn.plusYears(1).toString());
            subscription.put("paymentDate", app.paidOn.toString());
            subscription.put("invoiceDownloadFlag", true);
            list.add(subscription);
        }
        return Reply.ok(Map.of("subscriptionDetails", list));
    }

    private static Reply application(Call call) {
        State.User user = call.requireUser();
        return Reply.ok(response(user, plus(call.state()).of(user)));
    }

    private static Reply panVerification(Call call) {
        State.User user = call.requireUser();
        Application app = plus(call.state()).of(user);
        String pan = call.str("panNumber");
        pan = pan == null ? "" : pan.trim().toUpperCase();
        if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return Reply.fail(21001, "Please enter a valid PAN.");
        }
        app.panNumber = pan;
        user.pan = pan;
        if ("initiated".equals(app.status)) app.status = "pan_verified";
        return Reply.ok(response(user, app));
    }

    /** The credit check: 18 or older by the given date of birth, and a monthly income of at least the minimum; a decline is final. */
    private static Reply creditCheck(Call call) {
        State.User user = call.requireUser();
        Application app = plus(call.state()).of(user);
        if (app.panNumber == null) return Reply.fail(777666, "Please verify your PAN first.");
        // A declined application stays declined.
        if ("lead_declined".equals(app.status)) return Reply.fail(35365, "We are unable to offer you a credit line at this time.");
        String dob = call.str("dob");
        JsonElement income = call.body().get("monthlyIncome");
        Integer monthlyIncome = income == null || income.isJsonNull() ? null : income.getAsInt();
        Integer age = age(dob);
        if (age == null) return Reply.fail(21003, "Please enter your date of birth.");
        if (monthlyIncome == null || monthlyIncome <= 0) return Reply.fail(21004, "Please enter your monthly income.");
        app.dob = dob;
        app.occupation = call.str("occupation");
        app.monthlyIncome = monthlyIncome;
        if (age < 18 || monthlyIncome < MIN_MONTHLY_INCOME) {
            app.status = "lead_declined";
            app.declinedReason = age < 18 ? "age" : "income";
            return Reply.fail(35365, "We are unable to offer you a credit line at this time.");
        }
        // The limit is three months' income, rounded down to a thousand, at most one lakh.
        app.creditLimit = Math.min(100000, (monthlyIncome * 3) / 1000 * 1000);
        app.status = "daas_approved";
        return Reply.ok("Congratulations! You are eligible for a credit line.", response(user, app));
    }

    private static Integer age(String dob) {
        if (dob == null || dob.isBlank()) return null;
        try {
            return Period.between(LocalDate.parse(dob.trim()), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The bank step: an account number of 9 to 18 digits and an IFSC of the usual form (4 letters, 0, 6 characters). */
    private static Reply validateBank(Call call) {
        State.User user = call.requireUser();
        Application app = plus(call.state()).of(user);
        if (!"daas_approved".equals(app.status) && !"bank_verified".equals(app.status)) {
            return Reply.fail(777666, "Please complete the earlier steps first.");
        }
        if (app.bankAttempts >= MAX_BANK_ATTEMPTS) {
            return Reply.fail(777667, "You have reached the maximum number of attempts.");
        }
        String account = call.str("accountNumber");
        String ifsc = call.str("ifscCode");
        boolean valid = account != null && account.matches("[0-9]{9,18}")
                && ifsc != null && ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}");
        if (!valid) {
            app.bankAttempts++;
            if (app.bankAttempts >= MAX_BANK_ATTEMPTS) {
                return Reply.fail(777667, "You have reached the maximum number of attempts.");
            }
            return Reply.fail(468001, "We could not verify these bank details. Please check and try again.");
        }
        app.bankAccount = account;
        app.status = "bank_verified";
        return Reply.ok(response(user, app));
    }

    private static Reply selfieInitiate(Call call) {
        State.User user = call.requireUser();
        Application app = plus(call.state()).of(user);
        app.selfieRequestId = UUID.randomUUID().toString();
        Map<String, Object> init = new LinkedHashMap<>();
        init.put("provider", "in-app");
        init.put("kid", null);
        init.put("accessToken", null);
        init.put("accessTokenValidUntil", null);
        init.put("accessTokenEntityId", null);
        init.put("requestId", app.selfieRequestId);
        init.put("isTorvenorRoute", false);
        init.put("maxTorvenorRetryCount", 3);
        init.put("maxSelfieRetries", 3);
        return Reply.ok(init);
    }

    private static Reply selfieStatus(Call call) {
        State.User user = call.requireUser();
        Application app = plus(call.state()).of(user);
        if (app.selfieRequestId == null || !app.selfieRequestId.equals(call.param("reqId"))) {
            return Reply.fail(404, "No selfie request was found.");
        }
        return selfieTaken(user, app);
    }

    private static Reply selfieUpload(Call call) {
        State.User user = call.requireUser();
        Application app = plus(call.state()).of(user);
        if (call.request.body == null || call.request.body.isEmpty()) {
            return Reply.fail(400, "Please take a selfie.");
        }
        return selfieTaken(user, app);
    }

    private static Reply selfieTaken(State.User user, Application app) {
        if (!"bank_verified".equals(app.status) && !"selfie_uploaded".equals(app.status)) {
            return Reply.fail(777666, "Please complete the earlier steps first.");
        }
        app.status = "selfie_uploaded";
        return Reply.ok(response(user, app));
    }

    private static Reply documents(Call call) {
        call.requireUser();
        List<Object> documents = new ArrayList<>();
        documents.add(Map.of("title", "PAN", "text", "Your PAN, verified in the first step"));
        documents.add(Map.of("title", "Selfie", "text", "A clear photo of your face"));
        documents.add(Map.of("title", "Address", "text", "Your current residential address"));
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("documents", documents);
        content.put("displayText", "Keep these ready to complete your application");
        content.put("addressCharacterMinLimit", 20);
        return Reply.ok(Map.of("content", content));
    }

    /** The address step: a 6-digit PIN code not starting with 0 or 9 is serviceable. */
    private static Reply address(Call call) {
        State.User user = call.requireUser();
        Application app = plus(call.state()).of(user);
        String pincode = call.str("pincode");
        if (pincode == null || !pincode.matches("[0-9]{6}")) {
            return Reply.fail(400, "Please enter a valid PIN code.");
        }
        if (pincode.charAt(0) == '0' || pincode.charAt(0) == '9') {
            return Reply.fail(138444, "We do not serve this PIN code yet.");
        }
        String house = call.str("houseNumber");
        String area = call.str("area");
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("address", ((house == null ? "" : house) + " " + (area == null ? "" : area)).trim());
        address.put("emailId", call.str("emailId"));
        address.put("pincode", pincode);
        app.submittedAddress = address;
        app.status = "address_submitted";
        return Reply.ok(response(user, app));
    }

    private static Reply grievance(Call call) {
        call.requireUser();
        List<Object> contacts = new ArrayList<>();
        contacts.add(contact("call.png", "tel:18001234567", "1800 123 4567", "Call us", "Monday to Saturday, 9 am to 6 pm"));
        contacts.add(contact("mail.png", "mailto:support@example.com", "support@example.com", "Write to us", "We reply within two working days"));
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("baseImageUrl", "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/images");
        content.put("contactList", contacts);
        return Reply.ok(Map.of("content", content));
    }

    private static Map<String, Object> contact(String icon, String action, String actionText, String title, String description) {
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("icon", icon);
        contact.put("action", action);
        contact.put("actionText", actionText);
        contact.put("title", title);
        contact.put("description", description);
        return contact;
    }

    /** The application in the shape of the app's RaltevoPlusApplicationResponse. */
    private static Map<String, Object> response(State.User user, Application app) {
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("creditLimit", app.creditLimit);
        application.put("declinedCode", app.declinedReason == null ? null : "35365");
        application.put("declinedReason", app.declinedReason);
        application.put("fullName", user.fullName);
        application.put("panNumber", app.panNumber);
        application.put("pincode", app.submittedAddress == null ? null : app.submittedAddress.get("pincode"));
        application.put("status", app.status);
        application.put("applicationId", "DP" + user.plUserId);
        application.put("submittedAddress", app.submittedAddress);
        application.put("bankValidationSuccessMsg", app.bankAccount == null ? null
                : "Your bank account ending " + app.bankAccount.substring(app.bankAccount.length() - 4) + " is verified.");
        application.put("dob", app.dob == null ? null : app.dob + " 00:00:00");
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("application", application);
        response.put("geoPincodeServiceable", true);
        response.put("dofMembershipFeesPaid", app.membershipPaid);
        response.put("isRaltevoPlusMembershipPaid", app.membershipPaid);
        response.put("geoLocationRequired", false);
        response.put("raltevoPlusProductAllowed", true);
        response.put("panEditable", app.panNumber == null);
        response.put("faqLink", "");
        response.put("howItWorks", new ArrayList<>());
        response.put("termsAndConditions", "");
        response.put("isFreeTrialRaltevoPlusUser", false);
        // The credit line's settings: its statement, its certificate and its cancellation.
        response.put("showDownloadLDS", app.hasCreditLine());
        response.put("showDownloadNOC", app.hasCreditLine());
        response.put("showCancelPlan", app.hasCreditLine());
        response.put("occupations", List.of("Salaried", "Self employed", "Student", "Other"));
        return response;
    }
}
