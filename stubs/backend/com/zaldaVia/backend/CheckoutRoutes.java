// Part of the server stand-in (BackendServer): the checkout's endpoints on the pharmacy server
// (EPharmacyService): coupons, delivery addresses, the order summary (checkout), the bank list and
// placing an order. Everything is computed from the user's cart (StoreRoutes.Store) and this area's
// in-memory state: the applied coupon is checked against the cart total, a wallet payment needs the
// user's MPIN and enough balance, and a card / net-banking order ("pg") stays pending until the
// gateway's callback reports a payment (the Razorpay stand-in answers "not paid" unless a test's
// own call sets an outcome); the app polls the order's state. The user's Raltevo cash (ProfileRoutes)
// pays what it can of an order, used once the order is paid. A paid order holding the Plus
// membership product makes the user a member (PlusRoutes). A received quotation (OrderRoutes) is checked
// out and placed the same way, from its medicines instead of the cart. The PIN codes delivered to (PINCODES) give
// an address its city and state and a product its delivery dates; the user adds, edits and deletes
// addresses.
package com.zaldaVia.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CheckoutRoutes {
    static final int PROMO_NOT_APPLICABLE = 4101;
    static final int EMPTY_CART = 4102;
    /** The app reads this code as a wrong MPIN (EPPaymentViewModel.checkForPlaceOrderApiSuccess). */
    static final int WRONG_MPIN = 100054;
    static final int LOW_BALANCE = 4104;
    static final int NO_ADDRESS = 4105;
    static final int ORDER_NOT_FOUND = 4106;
    static final double FREE_DELIVERY_ABOVE = 499.0;
    static final double DELIVERY_FEE = 49.0;
    static final int UNKNOWN_PINCODE = 4107;
    static final int BAD_ADDRESS = 4108;

    /** A PIN code the store delivers to: its city and state, and the days a delivery there takes. */
    record Pincode(int pincode, String city, String state, int days) {
    }

    static final Map<Integer, Pincode> PINCODES = Map.of(
            700016, new Pincode(700016, "Kolkata", "West Bengal", 2),
            110001, new Pincode(110001, "New Delhi", "Delhi", 3),
            400001, new Pincode(400001, "Mumbai", "Maharashtra", 3),
            560001, new Pincode(560001, "Bengaluru", "Karnataka", 4));

    private CheckoutRoutes() {
    }

    /** A coupon: a flat amount or a percentage (capped) off carts at or above a minimum. */
    record Coupon(int id, String code, String title, double flat, double percent, double maxDiscount, double minPurchase) {
        double discountOn(double total) {
            if (total < minPurchase) return 0;
            double off = flat > 0 ? flat : Math.min(total * percent / 100, maxDiscount);
            return Math.min(off, total);
        }
    }

    /** The checkout's state: coupons, each user's addresses and orders. */
    static final class Checkout {
        final List<Coupon> coupons = new ArrayList<>(List.of(
                new Coupon(1, "SAVE50", "Flat ₹50 off", 50, 0, 50, 200),
                new Coupon(2, "HEALTH10", "10% off up to ₹100", 0, 10, 100, 300)));
        final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
        final Map<String, List<Map<String, Object>>> orders = new HashMap<>();
        /** Gateway orders by their transaction code, until the callback settles them. */
        final Map<String, Map<String, Object>> gatewayOrders = new HashMap<>();
        int nextOrderId = 5001;
        long nextAddressId = 1;

        Coupon coupon(String code) {
            if (code == null) return null;
            for (Coupon c : coupons) if (c.code.equalsIgnoreCase(code.trim())) return c;
            return null;
        }

        List<Map<String, Object>> addresses(State.User user) {
            return addresses.computeIfAbsent(user.mobileNumber, m -> {
                List<Map<String, Object>> list = new ArrayList<>();
                Map<String, Object> home = new LinkedHashMap<>();
                home.put("id", nextAddressId++);
                home.put("name", user.fullName == null ? "Home" : user.fullName);
                home.put("mobile", user.mobileNumber);
                home.put("line1", "12 Park Street");
                home.put("line2", "");
                home.put("city", "Kolkata");
                home.put("state", "West Bengal");
                home.put("fullAddress", "12 Park Street, Kolkata, West Bengal");
                home.put("pincode", 700016L);
                home.put("email", user.emailId == null ? "" : user.emailId);
                home.put("isDefault", true);
                home.put("isServiceable", 1);
                home.put("codAvailable", 1);
                list.add(home);
                return list;
            });
        }
    }

    static void register(BackendServer server) {
        server.pharmacy
                .post("api/v3/order/checkout", CheckoutRoutes::checkout)
                .post("api/v3/order/open-checkout", CheckoutRoutes::checkout)
                .post("api/v2/home/offers", CheckoutRoutes::offers)
                .get("api/v1/customer/addresses", CheckoutRoutes::addresses)
                .get("api/v1/payment/get-banks", CheckoutRoutes::banks)
                .get("api/v1/payment/bin-type", AddMoneyRoutes::binType)
                .post("api/v3/payment/validate-card", CheckoutRoutes::validateCard)
                .post("api/v3/order/place", CheckoutRoutes::placeOrder)
                .post("api/v3/order/quotation/place", CheckoutRoutes::placeOrder)
                .post("api/v1/payment/razorpay/callback/{orderId}", CheckoutRoutes::razorpayCallback)
                .get("api/v3/payment/pg-polling", CheckoutRoutes::pgPolling)
                .get("api/v1/pincode/detail", CheckoutRoutes::pincodeDetail)
                .get("api/v1/product/edd", CheckoutRoutes::deliveryDates)
                .post("api/v1/customer/address", CheckoutRoutes::saveAddress)
                .put("api/v1/customer/address", CheckoutRoutes::saveAddress)
                .delete("api/v1/customer/address", CheckoutRoutes::deleteAddress);
    }

    private static Checkout area(Call call) {
        return call.state().area(Checkout.class, Checkout::new);
    }

    private static StoreRoutes.Store store(Call call) {
        return call.state().area(StoreRoutes.Store.class, StoreRoutes.Store::new);
    }

    /** What an order is made of: a received quotation's medicines (its id in the request), else the cart's lines. */
    private static Map<Integer, Integer> lines(Call call, State.User user) {
        String quotation = call.str("order_uuid") != null ? call.str("order_uuid") : call.str("orderId");
        return quotation == null ? store(call).cart(user) : OrderRoutes.quotationLines(call.state(), user, quotation);
    }

    /** Sum of the order's in-stock lines: {mrp, selling total}. */
    private static double[] totals(Call call, State.User user) {
        StoreRoutes.Store store = store(call);
        double mrp = 0, total = 0;
        for (Map.Entry<Integer, Integer> line : lines(call, user).entrySet()) {
            StoreRoutes.Product p = store.byId(line.getKey());
            if (p == null || !p.inStock()) continue;
            mrp += p.mrp() * line.getValue();
            total += p.sellingPrice() * line.getValue();
        }
        return new double[]{mrp, total};
    }

    private static Reply checkout(Call call) {
        State.User user = call.requireUser();
        Checkout checkout = area(call);
        double[] t = totals(call, user);
        String promo = call.str("promo_code");
        Coupon coupon = checkout.coupon(promo);
        double discount = coupon == null ? 0 : coupon.discountOn(t[1]);
        boolean promoGiven = promo != null && !promo.isBlank();
        boolean applicable = promoGiven && discount > 0;
        double delivery = t[1] == 0 || t[1] >= FREE_DELIVERY_ABOVE ? 0 : DELIVERY_FEE;
        // The user's Raltevo cash pays for what it can of the order (ProfileRoutes).
        double cash = ProfileRoutes.cashFor(call.state(), user, t[1] - discount + delivery);
        double orderTotal = t[1] - discount + delivery - cash;

        Map<String, Object> r = new LinkedHashMap<>();
        r.put("itemsValue", t[1]);
        r.put("itemsValueDisplay", rupees(t[1]));
        r.put("totalMrp", t[0]);
        r.put("deliveryFee", delivery);
        r.put("deliveryFeeDisplay", delivery == 0 ? "FREE" : rupees(delivery));
        r.put("orderTotal", orderTotal);
        r.put("orderTotalDisplay", StoreRoutes.amount(orderTotal));
        // The price lines the cart, summary and payment pages list (OrderTotalDetails; sign is read as given).
        List<Map<String, Object>> lines = new ArrayList<>(List.of(Map.of("label", "Items total", "sign", "", "displayValue", rupees(t[1]))));
        if (applicable) lines.add(Map.of("label", "Coupon discount", "sign", "-", "displayValue", rupees(discount)));
        lines.add(Map.of("label", "Delivery fee", "sign", "", "displayValue", delivery == 0 ? "FREE" : rupees(delivery)));
        if (cash > 0) lines.add(Map.of("label", "Raltevo cash", "sign", "-", "displayValue", rupees(cash)));
        lines.add(Map.of("label", "Order total", "sign", "", "displayValue", rupees(orderTotal)));
        r.put("orderTotalDetails", lines);
        r.put("savings", t[0] - t[1] + discount);
        r.put("savingsDisplay", rupees(t[0] - t[1] + discount));
        r.put("savingsPercent", t[0] == 0 ? 0.0 : Math.round((t[0] - t[1] + discount) * 100 / t[0]));
        r.put("expectedDelivery", "in 2-3 days");
        r.put("kycLevel", user.kycLevel);
        r.put("promoApplicable", applicable);
        r.put("showPromoCodeTextbox", true);
        r.put("promoCodeDisplayLine1", checkout.coupons.size() + " coupons available");
        if (promoGiven && !applicable) {
            r.put("promoErrorMessage", coupon == null ? "This coupon code is not valid"
                    : "Add items worth " + rupees(coupon.minPurchase - t[1]) + " more to use " + coupon.code);
        }
        if (applicable) {
            r.put("promoDiscountDisplay", "-" + rupees(discount));
            r.put("promoCodeAppliedText", coupon.code + " applied");
            r.put("promoCodePopupLine_1", "'" + coupon.code + "' applied");
            r.put("promoCodePopupLine_2", "You saved " + rupees(discount));
            r.put("promoCodePopupLine_3", "with this coupon");
            r.put("showPromoCodeDialog", true);
        }
        // The cart's checkout holds its lines under a block id (the app places a cart order with it; a
        // quotation's checkout, with an order id, has none).
        if (call.str("order_uuid") == null) r.put("blockId", "BLOCK-" + user.mobileNumber);
        r.put("isWalletEnabled", true);
        // Method types and sub-method keys as the app's PharmacyPaymentType names them.
        r.put("paymentMethods", List.of(
                method("Wallet", "wallet", List.of(sub("pay_wallet", "Wallet (balance " + rupees(user.balance) + ")", user.balance >= orderTotal, orderTotal,
                        List.of(Map.of("text", "Pay " + rupees(orderTotal) + " from the wallet", "iconUrl", ""))))),
                method("Pay online", "pg", List.of(
                        sub("pay_credit_debit_cards", "Credit / Debit card", true, orderTotal, List.of()),
                        sub("pay_online_banking", "Net banking", true, orderTotal, List.of())))));
        return Reply.ok(r);
    }

    private static Map<String, Object> method(String header, String type, List<Map<String, Object>> subs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("header", header);
        m.put("type", type);
        m.put("subPaymentMethods", subs);
        return m;
    }

    /** A payment sub-method; its children are the rows the user picks once it is opened. */
    private static Map<String, Object> sub(String key, String label, boolean active, double total, List<Map<String, Object>> children) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("children", children);
        m.put("key", key);
        m.put("label", label);
        m.put("isActive", active);
        m.put("orderTotal", total);
        m.put("netPayableAmount", total);
        return m;
    }

    private static Reply offers(Call call) {
        State.User user = call.requireUser();
        double total = totals(call, user)[1];
        List<Map<String, Object>> list = new ArrayList<>();
        // One page of the coupons (pageNumber from 1, pageSize a page).
        int size = Math.max(1, intOr(call.query("pageSize"), 5));
        int from = (Math.max(1, intOr(call.query("pageNumber"), 1)) - 1) * size;
        List<Coupon> all = area(call).coupons;
        for (Coupon c : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("promoCode", c.code);
            m.put("title", c.title);
            m.put("displayTitle", c.title);
            m.put("shortText", "On orders of " + rupees(c.minPurchase) + " or more");
            m.put("description", c.title + " on orders of " + rupees(c.minPurchase) + " or more");
            m.put("flatDiscountAmount", c.flat);
            m.put("discountPercentage", c.percent);
            m.put("maxDiscountAmount", c.maxDiscount);
            m.put("minPurchaseAmountForDiscount", c.minPurchase);
            m.put("isApplicable", total >= c.minPurchase);
            m.put("status", "active");
            list.add(m);
        }
        return Reply.ok(Map.of("promoCodes", list));
    }

    private static Reply addresses(Call call) {
        State.User user = call.requireUser();
        List<Map<String, Object>> list = area(call).addresses(user);
        Map<String, Object> r = new LinkedHashMap<>();
        int page = Math.max(1, intOr(call.query("pageNumber"), 1));
        int size = Math.max(1, intOr(call.query("pageSize"), 5));
        int from = Math.min(list.size(), (page - 1) * size);
        r.put("addresses", list.subList(from, Math.min(list.size(), from + size)));
        r.put("pagination", Map.of("pageNumber", page, "pageSize", size,
                "totalPages", Math.max(1, (list.size() + size - 1) / size), "totalAddresses", list.size()));
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("firstName", user.fullName == null ? "" : user.fullName);
        details.put("email", user.emailId);
        details.put("mobile", user.mobileNumber);
        r.put("userDetails", details);
        return Reply.ok(r);
    }

    private static Pincode pincode(String pin) {
        Pincode known = PINCODES.get(intOr(pin, -1));
        if (known == null) throw new Reply.Failure(Reply.fail(UNKNOWN_PINCODE, "We don't deliver to this pincode yet"));
        return known;
    }

    /** The city and state of a PIN code delivered to (the address form fills them in). */
    private static Reply pincodeDetail(Call call) {
        call.requireUser();
        Pincode pin = pincode(call.query("pincode"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("city", pin.city());
        r.put("state", pin.state());
        r.put("pincode", pin.pincode());
        r.put("isServiceable", 1);
        r.put("deliveryEtaInDays", pin.days());
        r.put("customerCode", "");
        r.put("facilityCode", "");
        return Reply.ok(r);
    }

    /** When an in-stock product reaches a PIN code delivered to: from its days there to two days later. */
    private static Reply deliveryDates(Call call) {
        StoreRoutes.Product product = store(call).byId(intOr(call.query("product_id"), -1));
        if (product == null || !product.inStock()) return Reply.fail(StoreRoutes.PRODUCT_NOT_FOUND, "This product is not available");
        Pincode pin = pincode(call.query("drop_pincode"));
        java.time.LocalDate first = java.time.LocalDate.now().plusDays(pin.days());
        java.time.LocalDate last = first.plusDays(2);
        java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("minDeliveryDate", first.toString());
        r.put("maxDeliveryDate", last.toString());
        r.put("maxDeliveryDateMessage", "Delivery to " + pin.city() + " by " + last.format(shown));
        return Reply.ok(r);
    }

    /** Adds an address (POST) or changes the one of its id (PUT); its PIN code must be delivered to. */
    private static Reply saveAddress(Call call) {
        State.User user = call.requireUser();
        List<Map<String, Object>> list = area(call).addresses(user);
        Map<String, Object> address = null;
        if (call.request.method.equals("PUT")) {
            for (Map<String, Object> a : list) if (String.valueOf(a.get("id")).equals(call.str("id"))) address = a;
            if (address == null) return Reply.fail(BAD_ADDRESS, "This address was not found");
        }
        String name = call.str("name"), mobile = call.str("mobile"), line1 = call.str("line1");
        if (name == null || name.isBlank() || line1 == null || line1.isBlank() || mobile == null || !mobile.matches("\\d{10}")) {
            return Reply.fail(BAD_ADDRESS, "Please fill in the name, a 10-digit mobile number and the address");
        }
        Pincode pin = pincode(call.str("pincode"));
        if (address == null) {
            address = new LinkedHashMap<>();
            address.put("id", area(call).nextAddressId++);
            list.add(address);
        }
        String line2 = call.str("line2") == null ? "" : call.str("line2");
        address.put("name", name);
        address.put("mobile", mobile);
        address.put("line1", line1);
        address.put("line2", line2);
        address.put("nearbyLocation", call.str("nearby_location") == null ? "" : call.str("nearby_location"));
        address.put("city", pin.city());
        address.put("state", pin.state());
        address.put("fullAddress", line1 + (line2.isEmpty() ? "" : ", " + line2) + ", " + pin.city() + ", " + pin.state());
        address.put("pincode", (long) pin.pincode());
        address.put("email", call.str("email") == null ? "" : call.str("email"));
        address.put("isServiceable", 1);
        address.put("codAvailable", 1);
        boolean makeDefault = call.body().has("make_default") && call.body().get("make_default").getAsBoolean();
        if (makeDefault) for (Map<String, Object> a : list) a.put("isDefault", a == address);
        else address.putIfAbsent("isDefault", false);
        return Reply.ok(address);
    }

    private static Reply deleteAddress(Call call) {
        State.User user = call.requireUser();
        List<Map<String, Object>> list = area(call).addresses(user);
        if (!list.removeIf(a -> String.valueOf(a.get("id")).equals(call.query("id")))) {
            return Reply.fail(BAD_ADDRESS, "This address was not found");
        }
        return Reply.ok(Map.of());
    }

    private static Reply banks(Call call) {
        call.requireUser();
        List<Map<String, Object>> banks = new ArrayList<>();
        for (String[] b : new String[][]{{"HDFC", "HDFC Bank"}, {"ICIC", "ICICI Bank"}, {"SBIN", "State Bank of India"}}) {
            banks.add(Map.of("bankCode", b[0], "bankLogo", "", "bankName", b[1]));
        }
        return Reply.ok(Map.of("allBanks", banks, "popularBanks", banks.subList(0, 2)));
    }

    /** A card the user adds at checkout: its masked number (first six and last digits) must be given. */
    private static Reply validateCard(Call call) {
        call.requireUser();
        String masked = call.str("masked_card_number");
        if (masked == null || !masked.replace(" ", "").matches("\\d{6}.*\\d")) return Reply.fail(400, "Enter a valid card number");
        return Reply.ok(null);
    }

    private static Reply placeOrder(Call call) {
        State.User user = call.requireUser();
        Checkout checkout = area(call);
        double[] t = totals(call, user);
        if (t[1] == 0) return Reply.fail(EMPTY_CART, "Your cart is empty");
        String addressId = call.str("addressId");
        boolean addressKnown = false;
        for (Map<String, Object> a : checkout.addresses(user)) {
            if (String.valueOf(a.get("id")).equals(addressId)) addressKnown = true;
        }
        if (!addressKnown) return Reply.fail(NO_ADDRESS, "Please choose a delivery address");
        Coupon coupon = checkout.coupon(call.str("promoCode"));
        double discount = coupon == null ? 0 : coupon.discountOn(t[1]);
        double delivery = t[1] >= FREE_DELIVERY_ABOVE ? 0 : DELIVERY_FEE;
        double cash = ProfileRoutes.cashFor(call.state(), user, t[1] - discount + delivery);
        double orderTotal = t[1] - discount + delivery - cash;
        String method = lower(call.str("paymentMethod"));

        String orderStatus, paymentStatus;
        if (method.equals("wallet")) {
            // The MPIN sheet sends the MPIN encrypted with the handed-on public key.
            String mpin = call.str("mPin");
            if (mpin == null || !BillPaymentRoutes.mpinMatches(user.mpin, call.server.decrypt(mpin))) return Reply.fail(WRONG_MPIN, "Incorrect MPIN");
            if (user.balance < orderTotal) return Reply.fail(LOW_BALANCE, "Your wallet balance is too low for this order");
            user.balance -= orderTotal;
            StatementRoutes.record(call.state(), user, "dr", "STORE_ORDER", "Store order", orderTotal);
            orderStatus = "placed";
            paymentStatus = "success";
        } else {
            orderStatus = "pending";
            paymentStatus = "pending";
        }
        int orderId = checkout.nextOrderId++;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", orderId);
        r.put("orderUuid", "ORD" + orderId);
        r.put("paymentMethod", method);
        r.put("subPaymentMethod", method);
        r.put("orderStatus", orderStatus);
        r.put("paymentStatus", paymentStatus);
        r.put("isDofCustomer", false);
        r.put("defaultAddressId", Long.valueOf(addressId));
        r.put("orderConfirmMessage", orderStatus.equals("placed")
                ? "Your order of " + rupees(orderTotal) + " is placed" : "Your payment of " + rupees(orderTotal) + " is pending");
        r.put("displayTitle", orderStatus.equals("placed") ? "Order placed" : "Payment pending");
        if (!method.equals("wallet")) {
            // What the app hands to the payment gateway (Razorpay): amount in paise and the order.
            String txn = "TXN" + orderId;
            Map<String, Object> rp = new LinkedHashMap<>();
            rp.put("amount", Math.round(orderTotal * 100));
            rp.put("key", "rzp_stand_in");
            rp.put("currency", "INR");
            rp.put("orderId", "order_" + orderId);
            rp.put("contact", user.mobileNumber);
            // The gateway is asked for the method and bank the app chose (AddMoneyRequest).
            com.google.gson.JsonObject pg = call.body().getAsJsonObject("addMoneyPGRequest");
            if (pg != null && pg.has("method")) rp.put("method", pg.get("method").getAsString());
            if (pg != null && pg.has("netbankingInfo") && pg.getAsJsonObject("netbankingInfo").has("bankCode")) {
                rp.put("bank", pg.getAsJsonObject("netbankingInfo").get("bankCode").getAsString());
            }
            rp.put("email", user.emailId == null ? "" : user.emailId);
            Map<String, Object> paymentData = new LinkedHashMap<>();
            paymentData.put("orderId", String.valueOf(orderId));
            paymentData.put("txnCode", txn);
            paymentData.put("provider", "razorpay");
            paymentData.put("rpPayload", rp);
            r.put("paymentData", paymentData);
            checkout.gatewayOrders.put(txn, r);
            checkout.gatewayOrders.put("order_" + orderId, r);
        }
        r.put("items", new LinkedHashMap<>(lines(call, user)));
        r.put("raltevoCashUsed", cash);
        if (call.str("orderId") != null) r.put("quotationUuid", call.str("orderId"));
        checkout.orders.computeIfAbsent(user.mobileNumber, m -> new ArrayList<>()).add(r);
        if (orderStatus.equals("placed")) paid(call.state(), user, r);
        return Reply.ok(r);
    }

    /**
     * An order of one product, placed and paid, as placeOrder records it (for tests that start from
     * an order the user has already placed); returns its id.
     */
    public static int placedOrder(State state, String mobileNumber, int productId, int quantity) {
        Checkout checkout = state.area(Checkout.class, Checkout::new);
        int orderId = checkout.nextOrderId++;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", orderId);
        r.put("orderUuid", "ORD" + orderId);
        r.put("paymentMethod", "wallet");
        r.put("orderStatus", "placed");
        r.put("paymentStatus", "success");
        r.put("items", new LinkedHashMap<>(Map.of(productId, quantity)));
        checkout.orders.computeIfAbsent(mobileNumber, m -> new ArrayList<>()).add(r);
        return orderId;
    }

    /**
     * A paid order empties the cart (one of a quotation marks the quotation ordered instead) and uses
     * the Raltevo cash it counted on; one that holds the Plus membership makes the user a member.
     */
    private static void paid(State state, State.User user, Map<String, Object> order) {
        if (order.get("quotationUuid") != null) OrderRoutes.quotationOrdered(state, user, (String) order.get("quotationUuid"));
        else state.area(StoreRoutes.Store.class, StoreRoutes.Store::new).cart(user).clear();
        if (order.get("raltevoCashUsed") instanceof Double cash) ProfileRoutes.useCash(state, user, order.get("orderId"), cash);
        if (((Map<?, ?>) order.get("items")).containsKey(PlusRoutes.MEMBERSHIP.id())) PlusRoutes.plus(state).setPaid(user, true);
    }

    /** The gateway's report for a pending order: a payment id settles it as paid, none as failed. */
    private static Reply razorpayCallback(Call call) {
        State.User user = call.requireUser();
        Map<String, Object> order = area(call).gatewayOrders.get(call.param("orderId"));
        if (order == null) return Reply.fail(ORDER_NOT_FOUND, "This payment is not known");
        String paymentId = call.str("razorpay_payment_id");
        boolean paid = paymentId != null && !paymentId.isBlank();
        order.put("paymentStatus", paid ? "success" : "failed");
        order.put("orderStatus", paid ? "placed" : "failed");
        order.put("displayTitle", paid ? "Order placed" : "Payment failed");
        order.put("orderConfirmMessage", paid ? "Your order is placed" : "Your payment did not go through");
        if (paid) paid(call.state(), user, order);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", paid ? "success" : "failed");
        r.put("retryCount", 0);
        r.put("retryDuration", 0);
        return Reply.ok(r);
    }

    /** The current state of a gateway order, as PlaceOrderResponse. */
    private static Reply pgPolling(Call call) {
        call.requireUser();
        Map<String, Object> order = area(call).gatewayOrders.get(call.query("txnNum"));
        if (order == null) return Reply.fail(ORDER_NOT_FOUND, "This payment is not known");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("placeOrderData", order);
        return Reply.ok(r);
    }

    private static String rupees(double amount) {
        return amount == Math.rint(amount) ? "₹" + (long) amount : String.format(Locale.ROOT, "₹%.2f", amount);
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
