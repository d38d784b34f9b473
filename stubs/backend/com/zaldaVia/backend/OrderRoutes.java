// Part of the server stand-in (BackendServer): the order endpoints of the pharmacy server
// (EPharmacyService): the order list and an item's details, cancelling, returning and rating an
// item, its invoice (and the Plus membership's), and the medicine order by prescription (upload, saved and selected
// prescriptions, the quotation request and the quotation orders). The orders are those placed
// through CheckoutRoutes (each with the cart lines it was placed with); everything is computed from
// them and this area's per-user state. A requested quotation is answered by the pharmacy with the
// medicines it quotes for the prescription (quote(), the pharmacy's own act, which nothing here does
// by itself); the user then changes or removes them and places it through the checkout
// (CheckoutRoutes), after which they are the user's recently ordered prescription medicines.
package com.zaldaVia.backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OrderRoutes {
    static final int ITEM_NOT_FOUND = 404;
    static final int NOT_CANCELLABLE = 4101;
    static final int NOT_RETURNABLE = 4102;
    static final int BAD_RATING = 4103;
    static final int NO_PRESCRIPTION = 4104;
    static final int NO_ADDRESS = 4105;

    private OrderRoutes() {
    }

    /** One line of a placed order, with what happened to it since. */
    static final class Item {
        final int id;
        final String orderUuid;
        final int orderId;
        final StoreRoutes.Product product;
        final int quantity;
        String status = "placed";
        int rating;
        String ratingText = "";
        String review;
        int badRatingReasonId;
        String cancelReason;

        Item(int id, int orderId, String orderUuid, StoreRoutes.Product product, int quantity) {
            this.id = id;
            this.orderId = orderId;
            this.orderUuid = orderUuid;
            this.product = product;
            this.quantity = quantity;
        }
    }

    /** One prescription a user uploaded. */
    static final class Prescription {
        final int id;
        final String name;
        byte[] file = new byte[0];
        boolean selected;
        boolean ordered;

        Prescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** The orders area: each user's order items, prescriptions and quotation orders. */
    static final class Orders {
        final Map<String, List<Item>> items = new HashMap<>();
        final Map<String, List<Prescription>> prescriptions = new HashMap<>();
        final Map<String, List<Map<String, Object>>> quotations = new HashMap<>();
        /** The medicines quoted, by quotation id: product id to quantity. */
        final Map<String, Map<Integer, Integer>> quoted = new HashMap<>();
        int nextItemId = 1;
        int nextPrescriptionId = 1;
        int nextQuotationId = 9001;
    }

    static final List<String> RATING_TEXTS = List.of("Terrible", "Bad", "Okay", "Good", "Excellent");

    static void register(BackendServer server) {
        server.pharmacy
                .get("api/v1/order/search", OrderRoutes::orderList)
                .get("api/v1/order-item/detail", OrderRoutes::itemDetail)
                .get("api/v1/order/detail", OrderRoutes::orderDetail)
                .post("api/v1/order/partial-cancel", OrderRoutes::cancel)
                .post("api/v1/order/return", OrderRoutes::returnItem)
                .post("api/v1/order-item/rating", OrderRoutes::rate)
                .get("api/v1/order/get-invoice", OrderRoutes::invoice)
                .post("api/v1/prescription/upload", OrderRoutes::upload)
                .get("api/v1/prescription/history", OrderRoutes::savedPrescriptions)
                .get("api/v1/prescription/selected", OrderRoutes::selectedPrescriptions)
                .post("api/v1/prescription/select", OrderRoutes::select)
                .delete("api/v1/prescription/select/{prescriptionId}", OrderRoutes::unselect)
                .delete("api/v1/prescription/{prescriptionId}", OrderRoutes::deletePrescription)
                .post("api/v1/resource/base64", OrderRoutes::prescriptionFile)
                .post("api/v1/order/quotation/request", OrderRoutes::requestQuotation)
                .get("api/v1/order/quotation/history", OrderRoutes::quotationHistory);
        server.pharmacy
                .get("api/v1/order/quotation/view", OrderRoutes::quotationView)
                .post("api/v1/order/quotation/update-item", OrderRoutes::updateQuotationItem)
                .get("api/v2/order/recent-rx-ordered-items", OrderRoutes::recentRxItems)
                .get("api/v1/category/children", OrderRoutes::healthConditions);
    }

    private static Orders area(Call call) {
        return call.state().area(Orders.class, Orders::new);
    }

    /** A prescription file [user] uploaded earlier and keeps among the saved ones (not chosen for an order), for a test. */
    public static void savePrescription(State state, State.User user, String name, byte[] file) {
        Orders orders = state.area(Orders.class, Orders::new);
        Prescription p = new Prescription(orders.nextPrescriptionId++, name);
        p.file = file;
        orders.prescriptions.computeIfAbsent(user.mobileNumber, m -> new ArrayList<>()).add(p);
    }

    /** The user's order items, brought up to date with the orders placed through the checkout. */
    private static List<Item> items(Call call, State.User user) {
        Orders orders = area(call);
        List<Item> items = orders.items.computeIfAbsent(user.mobileNumber, m -> new ArrayList<>());
        CheckoutRoutes.Checkout checkout = call.state().area(CheckoutRoutes.Checkout.class, CheckoutRoutes.Checkout::new);
        StoreRoutes.Store store = call.state().area(StoreRoutes.Store.class, StoreRoutes.Store::new);
        for (Map<String, Object> order : checkout.orders.getOrDefault(user.mobileNumber, List.of())) {
            int orderId = ((Number) order.get("orderId")).intValue();
            boolean known = false;
            for (Item i : items) if (i.orderId == orderId) known = true;
            if (known || !"placed".equals(order.get("orderStatus"))) continue;
            Object lines = order.get("items");
            if (!(lines instanceof Map<?, ?> map)) continue;
            for (Map.Entry<?, ?> line : map.entrySet()) {
                StoreRoutes.Product p = store.byId(((Number) line.getKey()).intValue());
                if (p != null) {
                    items.add(new Item(orders.nextItemId++, orderId, String.valueOf(order.get("orderUuid")), p,
                            ((Number) line.getValue()).intValue()));
                }
            }
        }
        return items;
    }

    private static Item item(Call call, State.User user, int id) {
        for (Item i : items(call, user)) if (i.id == id) return i;
        throw new Reply.Failure(Reply.fail(ITEM_NOT_FOUND, "This order item was not found"));
    }

    private static Map<String, Object> listItem(Item i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderItemId", i.id);
        m.put("orderUuid", i.orderUuid);
        m.put("name", i.product.name());
        m.put("smallImageUrl", "");
        m.put("orderItemStatusText", statusText(i));
        m.put("orderItemStatusColor", i.status.equals("placed") ? "#1B873F" : "#C62828");
        if (i.status.equals("cancelled")) m.put("orderItemRefundText", "Refund of " + rupees(total(i)) + " started");
        m.put("isRatingAllowed", !i.status.equals("cancelled"));
        m.put("rating", i.rating);
        m.put("ratingText", i.ratingText);
        m.put("review", i.review);
        m.put("badRatingReasonId", i.badRatingReasonId);
        return m;
    }

    /** Orders of the user, newest first, filtered by status and by a text in the product names. */
    private static Reply orderList(Call call) {
        State.User user = call.requireUser();
        String q = lower(call.query("q"));
        String status = lower(call.query("status"));
        String uuid = call.query("order_uuid");
        int page = parse(call.query("page"), 1);
        int size = Math.max(1, parse(call.query("size"), 10));
        Map<String, List<Map<String, Object>>> byOrder = new LinkedHashMap<>();
        List<Item> items = new ArrayList<>(items(call, user));
        items.sort((a, b) -> b.id - a.id);
        for (Item i : items) {
            if (!q.isEmpty() && !lower(i.product.name()).contains(q)) continue;
            if (!status.isEmpty() && !status.equals("all") && !status.equals(i.status)) continue;
            if (uuid != null && !uuid.isEmpty() && !uuid.equals(i.orderUuid)) continue;
            byOrder.computeIfAbsent(i.orderUuid, u -> new ArrayList<>()).add(listItem(i));
        }
        List<Map<String, Object>> orders = new ArrayList<>();
        byOrder.forEach((u, lines) -> {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("orderItems", lines);
            o.put("orderUuid", u);
            o.put("orderedDate", "");
            o.put("status", "placed");
            orders.add(o);
        });
        int from = Math.min(orders.size(), (Math.max(page, 1) - 1) * size);
        List<Map<String, Object>> pageOrders = orders.subList(from, Math.min(orders.size(), from + size));
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("filters", List.of("all", "placed", "cancelled", "return_requested"));
        pagination.put("pageNumber", page);
        pagination.put("pageSize", size);
        pagination.put("totalOrders", orders.size());
        pagination.put("totalPages", (orders.size() + size - 1) / size);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orders", pageOrders);
        r.put("pagination", pagination);
        r.put("orderRatingText", ratingTexts());
        r.put("badReviewReasonText", List.of(reason(1, "Late delivery"), reason(2, "Damaged package"), reason(3, "Wrong item")));
        return Reply.ok(r);
    }

    private static Reply itemDetail(Call call) {
        State.User user = call.requireUser();
        return Reply.ok(detail(item(call, user, parse(call.query("order_item_id"), -1)), items(call, user)));
    }

    private static Reply orderDetail(Call call) {
        State.User user = call.requireUser();
        String uuid = call.query("orderUuid");
        for (Item i : items(call, user)) if (i.orderUuid.equals(uuid)) return Reply.ok(detail(i, items(call, user)));
        for (Map<String, Object> q : area(call).quotations.getOrDefault(user.mobileNumber, List.of())) {
            if (q.get("orderUuid").equals(uuid)) return Reply.ok(quotationDetail(call, q));
        }
        return Reply.fail(ITEM_NOT_FOUND, "This order was not found");
    }

    private static Map<String, Object> detail(Item i, List<Item> all) {
        Map<String, Object> m = listItem(i);
        m.put("id", i.id);
        m.put("orderId", i.orderId);
        m.put("productId", i.product.id());
        m.put("productSlug", i.product.slug());
        m.put("quantity", i.quantity);
        m.put("mrp", i.product.mrp());
        m.put("mrpDisplay", rupees(i.product.mrp()));
        m.put("sellingPrice", i.product.sellingPrice());
        m.put("sellingPriceDisplay", StoreRoutes.amount(i.product.sellingPrice()));
        m.put("totalPrice", total(i));
        m.put("status", i.status);
        m.put("supplierName", i.product.supplier());
        m.put("cancellable", i.status.equals("placed"));
        m.put("cancelledQuantity", i.status.equals("cancelled") ? i.quantity : 0);
        m.put("returnedQuantity", i.status.equals("return_requested") ? i.quantity : 0);
        m.put("shipmentDetails", List.of());
        List<Map<String, Object>> actions = new ArrayList<>();
        if (i.status.equals("placed")) {
            actions.add(action("Cancel item", "cancel_items"));
            Map<String, Object> ret = new LinkedHashMap<>(action("Return item", "return_items"));
            // The reasons the return screen offers; "Other" needs the user's own words.
            ret.put("returnReasons", List.of(
                    Map.of("isCommentRequired", false, "isPhotosRequired", false, "reason", "Item is damaged"),
                    Map.of("isCommentRequired", true, "isPhotosRequired", false, "reason", "Other")));
            actions.add(ret);
        }
        actions.add(action("Download invoice", "invoice_type"));
        m.put("actionButtonsV2", actions);
        m.put("downloadButtons", List.of());
        m.put("orderDetails", Map.of("orderUuid", i.orderUuid, "orderTotal", total(i), "orderTotalDisplay", StoreRoutes.amount(total(i)), "orderDate", ""));
        m.put("orderTotalDetails", List.of(Map.of("label", "Item total", "sign", "", "value", total(i),
                "displayValue", StoreRoutes.amount(total(i)), "children", List.of())));
        m.put("orderRatingText", ratingTexts());
        m.put("badReviewReasonText", List.of(reason(1, "Late delivery"), reason(2, "Damaged package"), reason(3, "Wrong item")));
        List<Map<String, Object>> others = new ArrayList<>();
        for (Item o : all) if (o.orderId == i.orderId && o.id != i.id) others.add(listItem(o));
        m.put("orderItems", others);
        if (i.status.equals("cancelled")) {
            m.put("refundDetails", List.of(Map.of("refundAmount", total(i), "refundAmountDisplay", StoreRoutes.amount(total(i)),
                    "refundStatus", "initiated", "paymentMethod", "wallet")));
        }
        return m;
    }

    private static Reply cancel(Call call) {
        State.User user = call.requireUser();
        JsonElement ids = call.body().get("order_item_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) {
            return Reply.fail(NOT_CANCELLABLE, "Please choose the items to cancel");
        }
        String reason = call.str("cancel_reason");
        if (reason == null || reason.isBlank()) return Reply.fail(NOT_CANCELLABLE, "Please choose a reason");
        List<Item> chosen = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            Item i = item(call, user, id.getAsInt());
            if (!i.status.equals("placed")) return Reply.fail(NOT_CANCELLABLE, i.product.name() + " can no longer be cancelled");
            chosen.add(i);
        }
        double refund = 0;
        for (Item i : chosen) {
            i.status = "cancelled";
            i.cancelReason = reason;
            refund += total(i);
        }
        return Reply.ok(Map.of("message", chosen.size() + " item(s) cancelled; " + rupees(refund) + " will be refunded"));
    }

    /** The return request comes as a multipart form; its order_item_id field names the item. */
    private static Reply returnItem(Call call) {
        State.User user = call.requireUser();
        String id = formField(call.request.body, "order_item_id");
        if (id == null) id = formField(call.request.body, "orderItemId");
        Item i = item(call, user, parse(id, -1));
        if (!i.status.equals("placed")) return Reply.fail(NOT_RETURNABLE, "This item can't be returned");
        i.status = "return_requested";
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("returnRequestId", i.id);
        r.put("status", i.status);
        return Reply.ok(r);
    }

    private static Reply rate(Call call) {
        State.User user = call.requireUser();
        Item i = item(call, user, parse(call.str("order_item_id"), -1));
        int rating = parse(call.str("rating"), 0);
        if (rating < 1 || rating > RATING_TEXTS.size()) return Reply.fail(BAD_RATING, "Please choose a rating from 1 to 5");
        i.rating = rating;
        i.ratingText = RATING_TEXTS.get(rating - 1);
        String review = call.str("review");
        if (review != null) i.review = review;
        i.badRatingReasonId = rating <= 2 ? parse(call.str("bad_rating_reason_id"), 0) : 0;
        return Reply.ok("Thanks for rating", listItem(i));
    }

    /** The invoice: a one-page PDF of the item, base64 as the app decodes it. */
    private static Reply invoice(Call call) {
        State.User user = call.requireUser();
        if (call.query("request_for_dp_invoice") != null) return membershipInvoice(call, user);
        Item i = item(call, user, parse(call.query("order_item_id"), -1));
        String text = "Invoice " + i.orderUuid + ": " + i.product.name() + " x " + i.quantity + " = Rs " + (long) total(i);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("file", Base64.getEncoder().encodeToString(pdf(text)));
        r.put("extension", "pdf");
        return Reply.ok(r);
    }

    /** The Plus membership's invoice (the membership screen's download), for a member who paid it. */
    private static Reply membershipInvoice(Call call, State.User user) {
        if (!PlusRoutes.plus(call.state()).of(user).membershipPaid) return Reply.fail(ITEM_NOT_FOUND, "No membership invoice");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("file", Base64.getEncoder().encodeToString(pdf("Invoice: " + PlusRoutes.MEMBERSHIP.name() + " = Rs " + (long) PlusRoutes.MEMBERSHIP.sellingPrice())));
        r.put("extension", "pdf");
        return Reply.ok(r);
    }

    /** A one-page PDF showing [text] in Helvetica, with its cross-reference table. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 12 Tf 40 780 Td (" + text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int n = 0; n < objects.length; n++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));
            out.append(n + 1).append(" 0 obj\n").append(objects[n]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static List<Prescription> prescriptions(Call call, State.User user) {
        return area(call).prescriptions.computeIfAbsent(user.mobileNumber, m -> new ArrayList<>());
    }

    private static Map<String, Object> prescription(Prescription p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prescriptionName", p.name);
        m.put("id", p.id);
        m.put("isOrdered", p.ordered);
        m.put("isSelected", p.selected);
        m.put("rawFileUrl", "prescriptions/" + p.id + "/" + p.name);
        m.put("status", p.ordered ? "ordered" : "uploaded");
        m.put("uploadTime", "");
        m.put("uploadedBy", "customer");
        return m;
    }

    /** The upload is a multipart form; its fileName field (or the file part's name) names it. */
    private static Reply upload(Call call) {
        State.User user = call.requireUser();
        String body = call.request.body == null ? "" : call.request.body;
        String name = formField(body, "fileName");
        if (name == null) {
            Matcher m = Pattern.compile("filename=\"([^\"]+)\"").matcher(body);
            name = m.find() ? m.group(1) : null;
        }
        if (name == null || name.isBlank()) return Reply.fail(NO_PRESCRIPTION, "Please choose a prescription file");
        Orders orders = area(call);
        Prescription p = new Prescription(orders.nextPrescriptionId++, name);
        // The file part's bytes: after its headers' blank line, up to the next boundary line.
        String latin = new String(call.request.bytes, StandardCharsets.ISO_8859_1);
        int part = latin.indexOf("name=\"file\"");
        if (part >= 0) {
            int start = latin.indexOf("\r\n\r\n", part) + 4;
            int end = latin.indexOf("\r\n--", start);
            p.file = latin.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        }
        p.selected = true;
        prescriptions(call, user).add(p);
        return Reply.ok(Map.of("file1", Map.of("status", "success", "filename", name)));
    }

    private static Reply savedPrescriptions(Call call) {
        State.User user = call.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Prescription p : prescriptions(call, user)) list.add(prescription(p));
        return Reply.ok(Map.of("prescriptions", list, "webRedirectFlag", false));
    }

    private static Reply selectedPrescriptions(Call call) {
        State.User user = call.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Prescription p : prescriptions(call, user)) if (p.selected) list.add(prescription(p));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("prescriptions", list);
        r.put("rxCartItemFlowBanner", "");
        r.put("quotationFlowBanner", list.isEmpty() ? "" : "Request a quotation for your prescription");
        return Reply.ok(r);
    }

    private static Reply select(Call call) {
        State.User user = call.requireUser();
        JsonElement ids = call.body().get("prescription_ids");
        if (ids == null || !ids.isJsonArray()) return Reply.fail(NO_PRESCRIPTION, "Please choose a prescription");
        List<Integer> chosen = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) chosen.add(id.getAsInt());
        for (Prescription p : prescriptions(call, user)) if (chosen.contains(p.id)) p.selected = true;
        return selectedPrescriptions(call);
    }

    private static Reply unselect(Call call) {
        State.User user = call.requireUser();
        prescription(call, user, parse(call.param("prescriptionId"), -1)).selected = false;
        return selectedPrescriptions(call);
    }

    private static Reply deletePrescription(Call call) {
        State.User user = call.requireUser();
        prescriptions(call, user).remove(prescription(call, user, parse(call.param("prescriptionId"), -1)));
        return Reply.ok(Map.of());
    }

    /** A prescription's file, base64, by the location its listing gave (s3_loc). */
    private static Reply prescriptionFile(Call call) {
        State.User user = call.requireUser();
        String location = call.str("s3_loc");
        for (Prescription p : prescriptions(call, user)) {
            if (prescription(p).get("rawFileUrl").equals(location)) {
                return Reply.ok(Map.of("fileLoc", location, "file", Base64.getEncoder().encodeToString(p.file)));
            }
        }
        return Reply.fail(ITEM_NOT_FOUND, "This prescription was not found");
    }

    private static Prescription prescription(Call call, State.User user, int id) {
        for (Prescription p : prescriptions(call, user)) if (p.id == id) return p;
        throw new Reply.Failure(Reply.fail(ITEM_NOT_FOUND, "This prescription was not found"));
    }

    /** A quotation request needs a selected prescription and one of the user's addresses. */
    private static Reply requestQuotation(Call call) {
        State.User user = call.requireUser();
        List<Prescription> selected = new ArrayList<>();
        for (Prescription p : prescriptions(call, user)) if (p.selected) selected.add(p);
        if (selected.isEmpty()) return Reply.fail(NO_PRESCRIPTION, "Please add a prescription first");
        String addressId = call.str("address_id");
        CheckoutRoutes.Checkout checkout = call.state().area(CheckoutRoutes.Checkout.class, CheckoutRoutes.Checkout::new);
        Map<String, Object> address = null;
        for (Map<String, Object> a : checkout.addresses.getOrDefault(user.mobileNumber, List.of())) {
            if (String.valueOf(a.get("id")).equals(addressId)) address = a;
        }
        if (address == null) return Reply.fail(NO_ADDRESS, "Please choose a delivery address");
        Orders orders = area(call);
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("orderUuid", "QUO" + orders.nextQuotationId++);
        q.put("orderedDate", "");
        q.put("status", "quotation_requested");
        q.put("address", address);
        q.put("orderItems", List.of());
        List<Object> urls = new ArrayList<>();
        for (Prescription p : selected) urls.add(prescription(p).get("rawFileUrl"));
        q.put("prescriptionUrls", urls);
        for (Prescription p : selected) {
            p.ordered = true;
            p.selected = false;
        }
        orders.quotations.computeIfAbsent(user.mobileNumber, m -> new ArrayList<>()).add(0, q);
        return Reply.ok("Your quotation request is placed", q);
    }

    private static Reply quotationHistory(Call call) {
        State.User user = call.requireUser();
        List<Map<String, Object>> list = area(call).quotations.getOrDefault(user.mobileNumber, List.of());
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("filters", List.of());
        pagination.put("pageNumber", 1);
        pagination.put("pageSize", list.size());
        pagination.put("totalOrders", list.size());
        pagination.put("totalPages", 1);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orders", list);
        r.put("pagination", pagination);
        r.put("orderRatingText", List.of());
        r.put("badReviewReasonText", List.of());
        return Reply.ok(r);
    }

    /** The user's quotation of this id. */
    private static Map<String, Object> quotation(State state, State.User user, String uuid) {
        for (Map<String, Object> q : state.area(Orders.class, Orders::new).quotations.getOrDefault(user.mobileNumber, List.of())) {
            if (q.get("orderUuid").equals(uuid)) return q;
        }
        throw new Reply.Failure(Reply.fail(ITEM_NOT_FOUND, "This quotation was not found"));
    }

    /**
     * A prescription the user uploaded and a quotation requested for it to the user's first address, as
     * requestQuotation records them (for tests that start from a request); returns the quotation's id.
     */
    public static String requestedQuotation(State state, String mobileNumber) {
        State.User user = state.user(mobileNumber);
        Orders orders = state.area(Orders.class, Orders::new);
        Prescription p = new Prescription(orders.nextPrescriptionId++, "prescription.jpeg");
        p.ordered = true;
        orders.prescriptions.computeIfAbsent(mobileNumber, m -> new ArrayList<>()).add(p);
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("orderUuid", "QUO" + orders.nextQuotationId++);
        q.put("orderedDate", "");
        q.put("status", "quotation_requested");
        q.put("address", state.area(CheckoutRoutes.Checkout.class, CheckoutRoutes.Checkout::new).addresses(user).get(0));
        q.put("orderItems", List.of());
        q.put("prescriptionUrls", List.of(prescription(p).get("rawFileUrl")));
        orders.quotations.computeIfAbsent(mobileNumber, m -> new ArrayList<>()).add(0, q);
        return (String) q.get("orderUuid");
    }

    /**
     * The pharmacy's answer to the user's latest quotation request: the medicines it quotes for the
     * prescription, as product id and quantity pairs. Returns the quotation's id.
     */
    public static String quote(State state, String mobileNumber, int... productAndQuantity) {
        Map<String, Object> q = state.area(Orders.class, Orders::new).quotations.get(mobileNumber).get(0);
        Map<Integer, Integer> medicines = new LinkedHashMap<>();
        for (int n = 0; n < productAndQuantity.length; n += 2) medicines.put(productAndQuantity[n], productAndQuantity[n + 1]);
        state.area(Orders.class, Orders::new).quoted.put((String) q.get("orderUuid"), medicines);
        q.put("status", "quotation_received");
        return (String) q.get("orderUuid");
    }

    /** The medicines of a received quotation, which an order of it is made of. */
    static Map<Integer, Integer> quotationLines(State state, State.User user, String uuid) {
        Map<String, Object> q = quotation(state, user, uuid);
        if (!"quotation_received".equals(q.get("status"))) throw new Reply.Failure(Reply.fail(NOT_CANCELLABLE, "This quotation can't be ordered"));
        return state.area(Orders.class, Orders::new).quoted.get(uuid);
    }

    /** A quotation placed as an order: it is ordered now. */
    static void quotationOrdered(State state, State.User user, String uuid) {
        quotation(state, user, uuid).put("status", "order_placed");
    }

    /** {mrp, selling total} of the quoted medicines. */
    private static double[] quotedTotals(Call call, String uuid) {
        StoreRoutes.Store store = call.state().area(StoreRoutes.Store.class, StoreRoutes.Store::new);
        double mrp = 0, total = 0;
        for (Map.Entry<Integer, Integer> line : area(call).quoted.getOrDefault(uuid, Map.of()).entrySet()) {
            mrp += store.byId(line.getKey()).mrp() * line.getValue();
            total += store.byId(line.getKey()).sellingPrice() * line.getValue();
        }
        return new double[]{mrp, total};
    }

    /** A quotation's details as the order details read them (EPharmacyOrderDetail). */
    private static Map<String, Object> quotationDetail(Call call, Map<String, Object> q) {
        String uuid = (String) q.get("orderUuid");
        StoreRoutes.Store store = call.state().area(StoreRoutes.Store.class, StoreRoutes.Store::new);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> line : area(call).quoted.getOrDefault(uuid, Map.of()).entrySet()) {
            StoreRoutes.Product p = store.byId(line.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("company", p.supplier());
            m.put("mrp", p.mrp());
            m.put("sellingPrice", p.sellingPrice());
            m.put("quantity", line.getValue());
            m.put("totalPrice", p.sellingPrice() * line.getValue());
            m.put("productDiscount", p.mrp() - p.sellingPrice());
            m.put("rxRequired", true);
            items.add(m);
        }
        double[] t = quotedTotals(call, uuid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", parse(uuid.substring(3), 0));
        m.put("orderUuid", uuid);
        m.put("orderType", "quotation");
        m.put("status", q.get("status"));
        m.put("address", q.get("address"));
        m.put("canCancel", false);
        m.put("createdTime", "");
        m.put("orderedDate", q.get("orderedDate"));
        m.put("deliveryFee", 0);
        m.put("maxDeliveryDate", "");
        m.put("minDeliveryDate", "");
        m.put("orderItems", items);
        m.put("payments", List.of());
        m.put("prescriptionUrls", q.getOrDefault("prescriptionUrls", List.of()));
        m.put("totalMrp", t[0]);
        m.put("totalMrpDisplay", rupees(t[0]));
        m.put("productPayable", t[1]);
        m.put("productDiscount", t[0] - t[1]);
        m.put("refundDetails", List.of());
        m.put("shipments", List.of());
        m.put("shipmentTimeline", List.of());
        return m;
    }

    /** A received quotation as the cart shows it (PharmacyQuotationResponse). */
    private static Reply quotationView(Call call) {
        State.User user = call.requireUser();
        String uuid = call.query("order_uuid");
        Map<String, Object> q = quotation(call.state(), user, uuid);
        StoreRoutes.Store store = call.state().area(StoreRoutes.Store.class, StoreRoutes.Store::new);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> line : area(call).quoted.getOrDefault(uuid, Map.of()).entrySet()) {
            items.add(StoreRoutes.cartItem(store.byId(line.getKey()), line.getValue()));
        }
        double[] t = quotedTotals(call, uuid);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("totalMrp", t[0]);
        r.put("productPayable", t[1]);
        r.put("productDiscount", t[0] - t[1]);
        r.put("address", q.get("address"));
        r.put("orderItems", items);
        r.put("prescriptionUrls", q.getOrDefault("prescriptionUrls", List.of()));
        return Reply.ok(r);
    }

    /** Changes a quoted medicine's quantity (up to the product's limit) or removes it. */
    private static Reply updateQuotationItem(Call call) {
        State.User user = call.requireUser();
        String uuid = call.str("order_uuid");
        Map<Integer, Integer> lines = quotationLines(call.state(), user, uuid);
        int productId = parse(call.str("product_id"), -1);
        if (!lines.containsKey(productId)) return Reply.fail(ITEM_NOT_FOUND, "This medicine is not in the quotation");
        boolean remove = call.body().has("remove") && call.body().get("remove").getAsBoolean();
        int quantity = parse(call.str("quantity"), 0);
        StoreRoutes.Product p = call.state().area(StoreRoutes.Store.class, StoreRoutes.Store::new).byId(productId);
        if (remove) lines.remove(productId);
        else if (quantity < 1 || quantity > p.maxQuantity()) return Reply.fail(NOT_CANCELLABLE, "You can order 1 to " + p.maxQuantity() + " of " + p.name());
        else lines.put(productId, quantity);
        return Reply.ok(Map.of("orderUuid", uuid, "items", lines.size()));
    }

    /** The medicines of the user's placed quotation (prescription) orders, newest first, each once. */
    private static Reply recentRxItems(Call call) {
        State.User user = call.requireUser();
        CheckoutRoutes.Checkout checkout = call.state().area(CheckoutRoutes.Checkout.class, CheckoutRoutes.Checkout::new);
        StoreRoutes.Store store = call.state().area(StoreRoutes.Store.class, StoreRoutes.Store::new);
        java.util.LinkedHashSet<Integer> ids = new java.util.LinkedHashSet<>();
        List<Map<String, Object>> orders = new ArrayList<>(checkout.orders.getOrDefault(user.mobileNumber, List.of()));
        java.util.Collections.reverse(orders);
        for (Map<String, Object> order : orders) {
            if (order.get("quotationUuid") == null || !"placed".equals(order.get("orderStatus"))) continue;
            for (Object id : ((Map<?, ?>) order.get("items")).keySet()) ids.add(((Number) id).intValue());
        }
        List<Map<String, Object>> products = new ArrayList<>();
        for (int id : ids) products.add(StoreRoutes.baseProduct(call, store.byId(id), user));
        return Reply.ok(Map.of("products", products));
    }

    /** The health conditions the store is shopped by, each opening the catalogue's category for it. */
    private static Reply healthConditions(Call call) {
        if (!"health-conditions".equals(call.query("category_slug"))) return Reply.fail(ITEM_NOT_FOUND, "This category was not found");
        List<Map<String, Object>> children = new ArrayList<>();
        for (String[] c : new String[][]{{"1", "Fever and cold", "medicines"}, {"2", "Immunity", "wellness"}, {"3", "Health checks", "devices"}}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c[0]);
            m.put("name", c[1]);
            m.put("slug", c[2]);
            m.put("iconUrl", "");
            m.put("showOnMenu", true);
            children.add(m);
        }
        return Reply.ok(Map.of("childCategories", children));
    }

    private static String statusText(Item i) {
        return switch (i.status) {
            case "cancelled" -> "Cancelled";
            case "return_requested" -> "Return requested";
            default -> "Order placed";
        };
    }

    private static List<Map<String, Object>> ratingTexts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int r = 1; r <= RATING_TEXTS.size(); r++) {
            list.add(Map.of("rating", r, "ratingText", RATING_TEXTS.get(r - 1), "color", r <= 2 ? "#C62828" : "#1B873F"));
        }
        return list;
    }

    private static Map<String, Object> reason(int id, String text) {
        return Map.of("id", id, "text", text);
    }

    /** An in-app action button (ActionButtons / DownloadButtons): its label and the screen it opens. */
    private static Map<String, Object> action(String label, String url) {
        return Map.of("label", label, "actionType", "inapp", "actionUrl", url);
    }

    private static double total(Item i) {
        return i.product.sellingPrice() * i.quantity;
    }

    /** A field's value in a multipart form body. */
    private static String formField(String body, String name) {
        if (body == null) return null;
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String rupees(double amount) {
        return amount == Math.rint(amount) ? "₹" + (long) amount : String.format(Locale.ROOT, "₹%.2f", amount);
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
