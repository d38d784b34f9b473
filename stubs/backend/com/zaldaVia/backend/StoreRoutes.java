// Part of the server stand-in (BackendServer): the store's endpoints on the pharmacy server
// (EPharmacyService): menu and home layout, search with autocomplete, product pages, the cart, the
// wishlist and the store profile. The catalogue is this stand-in's own small product list; carts and
// wishlists are kept per signed-in user in State, and every answer is computed from them.
package com.zaldaVia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class StoreRoutes {
    static final int PRODUCT_NOT_FOUND = 404;
    static final int QUANTITY_ABOVE_LIMIT = 4001;
    static final int INVALID_PINCODE = 4002;
    static final int INVALID_PROFILE = 4003;

    private StoreRoutes() {
    }

    /** One product of the catalogue; its variant is what the product page shows as "variantType: variant". */
    record Product(int id, String slug, String name, String categorySlug, String categoryName,
                   double mrp, double sellingPrice, boolean inStock, int maxQuantity, String supplier,
                   String variantType, String variant) {
    }

    /** The store's state: the catalogue, and each user's cart (product id to quantity) and wishlist. */
    static final class Store {
        final List<Product> catalogue = new ArrayList<>(List.of(
                new Product(101, "paracetamol-500-tablet", "Paracetamol 500 Tablet", "medicines", "Medicines", 30.0, 27.0, true, 6, "City Pharmacy", "Strength", "500 mg"),
                new Product(102, "cough-syrup-100ml", "Cough Syrup 100 ml", "medicines", "Medicines", 120.0, 102.0, true, 4, "City Pharmacy", "Pack size", "100 ml"),
                new Product(103, "vitamin-c-chewable", "Vitamin C Chewable Tablets", "wellness", "Wellness", 250.0, 200.0, true, 6, "Health Mart", "Pack size", "10 tablets"),
                new Product(104, "digital-thermometer", "Digital Thermometer", "devices", "Health Devices", 350.0, 299.0, true, 2, "Health Mart", "Pack size", "1 unit"),
                new Product(105, "hand-sanitizer-200ml", "Hand Sanitizer 200 ml", "wellness", "Wellness", 99.0, 89.0, false, 6, "City Pharmacy", "Pack size", "200 ml")));
        final Map<String, Map<Integer, Integer>> carts = new HashMap<>();
        final Map<String, Set<Integer>> wishlists = new HashMap<>();
        final Map<String, Integer> pincodes = new HashMap<>();
        /** Each user's gender and occupation, as their store profile was last saved. */
        final Map<String, String[]> about = new HashMap<>();
        /** The products the server marks as Plus products (isDpProduct: the product page offers the Plus credit). */
        final Set<Integer> dpProducts = new HashSet<>(Set.of(102));
        /** The users who agreed to hear from the store on WhatsApp. */
        final Set<String> whatsAppConsent = new HashSet<>();

        Product byId(int id) {
            for (Product p : catalogue) if (p.id == id) return p;
            return id == PlusRoutes.MEMBERSHIP.id() ? PlusRoutes.MEMBERSHIP : null;
        }

        Product bySlug(String slug) {
            for (Product p : catalogue) if (p.slug.equals(slug)) return p;
            return null;
        }

        Map<Integer, Integer> cart(State.User user) {
            return carts.computeIfAbsent(user.mobileNumber, m -> new LinkedHashMap<>());
        }

        Set<Integer> wishlist(State.User user) {
            return wishlists.computeIfAbsent(user.mobileNumber, m -> new LinkedHashSet<>());
        }
    }

    static void register(BackendServer server) {
        server.pharmacy
                .get("api/v1/config", StoreRoutes::config)
                .get("api/v1/menu", StoreRoutes::menu)
                .get("api/v1/home/content", StoreRoutes::homeContent)
                .get("api/v1/home/layout", StoreRoutes::homeLayout)
                .get("api/v1/image_layout", StoreRoutes::imageLayout)
                .get("api/v1/products/popular", StoreRoutes::popular)
                .get("api/v2/products/autocomplete", StoreRoutes::autocomplete)
                .post("api/v1/products/search", StoreRoutes::search)
                .get("api/v1/slug/{slug}", StoreRoutes::product)
                .post("api/v1/product/widget/recommendation", StoreRoutes::recommendation)
                .get("api/v1/customer/profile", StoreRoutes::profile)
                .put("api/v1/customer/profile", StoreRoutes::updateProfile)
                .get("api/v1/analytics/whatsapp-consent/get-status", StoreRoutes::whatsAppConsent)
                .post("api/v1/analytics/whatsapp-consent/set", StoreRoutes::setWhatsAppConsent)
                .post("api/v1/customer/profile/default-pincode", StoreRoutes::setPincode)
                .get("api/v1/cart", StoreRoutes::cart)
                .get("api/v1/cart/lite", StoreRoutes::cartCount)
                .post("api/v1/cart", StoreRoutes::setCartQuantity)
                .delete("api/v1/cart", StoreRoutes::removeFromCart)
                .add("DELETE", "api/v1/cart/remove/multiple", StoreRoutes::removeManyFromCart)
                .get("api/v1/wishlist", StoreRoutes::wishlist)
                .post("api/v1/wishlist", StoreRoutes::addToWishlist)
                .delete("api/v1/wishlist", StoreRoutes::removeFromWishlist);
        // The PIN code sheet without a store session: the PIN code typed (or the saved default), if it is delivered to.
        server.pharmacy.get("api/v1/customer/profile/default-pincode", call -> {
            String pin = call.query("pincode");
            State.User user = call.user();
            if ((pin == null || pin.isEmpty()) && user != null) pin = String.valueOf(store(call).pincodes.getOrDefault(user.mobileNumber, 0));
            return CheckoutRoutes.PINCODES.containsKey(intOr(pin, -1)) ? Reply.ok(Map.of("pincode", pin))
                    : Reply.fail(CheckoutRoutes.UNKNOWN_PINCODE, "We don't deliver to this pincode yet");
        });
    }

    private static Store store(Call call) {
        return call.state().area(Store.class, Store::new);
    }

    private static Reply config(Call call) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("orderRatingText", List.of());
        config.put("pdpPageDescriptionReadmoreCharacterLimit", 500);
        config.put("showOutOfStock", true);
        // Support chat is offered (its address comes from v1/user/chat-setting).
        config.put("enableKaptureChatSetting", true);
        // The reasons the cancel screen offers; "Other" needs the user's own words.
        config.put("cancelOptions", List.of(
                Map.of("isCommentRequired", false, "isPhotosRequired", false, "reason", "Ordered by mistake"),
                Map.of("isCommentRequired", false, "isPhotosRequired", false, "reason", "Delivery is too late"),
                Map.of("isCommentRequired", true, "isPhotosRequired", false, "reason", "Other")));
        // The occupations the store profile offers.
        config.put("jobOccupation", List.of("Salaried", "Self employed", "Student", "Homemaker"));
        // The prescription files the upload takes, up to 5 MB.
        config.put("prescriptionFileType", List.of("png", "jpg", "jpeg", "pdf"));
        config.put("maxPrescriptionFileSize", 5 * 1024 * 1024);
        // A return needs no photo of the shipping label or the package.
        config.put("returnRequestShippingLabelMandatory", false);
        config.put("returnRequestPackageConditionMandatory", false);
        // The Plus credit banner of Plus products (a picture the stand-in draws, ServicesRoutes).
        config.put("raltevoPlusCreditAvailableImage", "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/images/credit_available.png");
        return Reply.ok(config);
    }

    /** One menu entry per category of the catalogue; a child opens that category's listing. */
    private static Reply menu(Call call) {
        Map<String, List<Map<String, Object>>> byTitle = new LinkedHashMap<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Product p : store(call).catalogue) {
            if (!seen.add(p.categorySlug)) continue;
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("title", p.categoryName);
            child.put("imagePath", "");
            child.put("redirectUrl", p.categorySlug);
            child.put("redirectionType", "inapp");
            byTitle.computeIfAbsent("Shop by category", t -> new ArrayList<>()).add(child);
        }
        List<Map<String, Object>> menu = new ArrayList<>();
        byTitle.forEach((title, children) -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("title", title);
            entry.put("children", children);
            entry.put("selectedImagePath", "");
            entry.put("unselectedImagePath", "");
            menu.add(entry);
        });
        return Reply.ok(Map.of("menu", menu));
    }

    private static Reply homeContent(Call call) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("contents", List.of());
        content.put("contactDetails", Map.of());
        content.put("contentRefreshTtl", 300);
        return Reply.ok(content);
    }

    /** The home page: one image layout (id 1), the category tiles. */
    private static Reply homeLayout(Call call) {
        Map<String, Object> layout = new LinkedHashMap<>();
        layout.put("type", "image_layout");
        layout.put("entityId", 1);
        return Reply.ok(Map.of("layouts", List.of(layout)));
    }

    private static Reply imageLayout(Call call) {
        List<Map<String, Object>> images = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Product p : store(call).catalogue) {
            if (!seen.add(p.categorySlug)) continue;
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", images.size() + 1);
            image.put("title", p.categoryName);
            image.put("imageUrl", "");
            image.put("redirectTarget", "inapp");
            image.put("redirectUrl", p.categorySlug);
            image.put("sequence", images.size() + 1);
            images.add(image);
        }
        List<Map<String, Object>> layouts = new ArrayList<>();
        String ids = call.query("ids");
        if (ids != null && List.of(ids.split(",")).contains("1")) {
            Map<String, Object> layout = new LinkedHashMap<>();
            layout.put("id", 1);
            layout.put("name", "Shop by category");
            layout.put("type", "multiple");
            layout.put("size", "small");
            layout.put("images", images);
            layouts.add(layout);
        }
        return Reply.ok(Map.of("imageLayouts", layouts));
    }

    private static Reply popular(Call call) {
        List<String> words = new ArrayList<>();
        for (Product p : store(call).catalogue) if (!words.contains(p.categoryName)) words.add(p.categoryName);
        Map<String, Object> popular = new LinkedHashMap<>();
        popular.put("popularSearchWords", words);
        popular.put("recentSearchCount", 5);
        popular.put("ttl", 600);
        return Reply.ok(popular);
    }

    /** Suggestions for what has been typed: the categories and products whose name contains it. */
    private static Reply autocomplete(Call call) {
        String q = lower(call.query("q"));
        List<Map<String, Object>> suggestions = new ArrayList<>();
        Set<String> categories = new LinkedHashSet<>();
        for (Product p : store(call).catalogue) {
            if (!q.isEmpty() && lower(p.categoryName).contains(q) && categories.add(p.categorySlug)) {
                suggestions.add(suggestion("category", p.categoryName, List.of(p.categorySlug), ""));
            }
        }
        for (Product p : store(call).catalogue) {
            if (!q.isEmpty() && lower(p.name).contains(q)) {
                suggestions.add(suggestion("product", p.name, List.of(p.categorySlug), p.supplier));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("products", suggestions);
        result.put("total", suggestions.size());
        return Reply.ok(result);
    }

    private static Map<String, Object> suggestion(String docType, String text, List<String> categorySlug, String supplier) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("docType", docType);
        s.put("categorySlug", categorySlug);
        s.put("brands", List.of());
        s.put("categoryTags", List.of());
        s.put("searchableText", text);
        s.put("displayText", text);
        s.put("searchQuery", text);
        s.put("isRecentSearch", false);
        s.put("supplierName", supplier);
        return s;
    }

    /**
     * The products that match the query text (in their name or category) and the categories the
     * body asks for, one page of them (page from 1, size items a page).
     */
    private static Reply search(Call call) {
        String q = lower(call.query("q"));
        Set<String> categories = new LinkedHashSet<>();
        JsonElement slugs = call.body().get("category_slug");
        if (slugs != null && slugs.isJsonArray()) for (JsonElement s : slugs.getAsJsonArray()) categories.add(s.getAsString());
        State.User user = call.user();
        List<Map<String, Object>> matching = new ArrayList<>();
        // The categories of the matching products (the first one's banner heads a category listing).
        List<Map<String, Object>> found = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Product p : store(call).catalogue) {
            boolean textMatches = q.isEmpty() || lower(p.name).contains(q) || lower(p.categoryName).contains(q) || p.categorySlug.equals(q);
            if (textMatches && (categories.isEmpty() || categories.contains(p.categorySlug))) {
                matching.add(baseProduct(call, p, user));
                if (seen.add(p.categorySlug)) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("id", found.size() + 1);
                    c.put("name", p.categoryName);
                    c.put("slug", p.categorySlug);
                    c.put("H1", p.categoryName);
                    c.put("bannerUrl", "");
                    found.add(c);
                }
            }
        }
        int size = intOr(call.query("size"), 20);
        int page = Math.max(1, intOr(call.query("page"), 1));
        int from = Math.min(matching.size(), (page - 1) * size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", page);
        result.put("total", matching.size());
        result.put("products", matching.subList(from, Math.min(matching.size(), from + size)));
        result.put("fuzzy", false);
        result.put("categories", found);
        result.put("childCategories", List.of());
        result.put("breadcrumb", found);
        result.put("topProducts", List.of());
        result.put("aggregations", List.of());
        result.put("sortingOptions", List.of(Map.of("displayText", "Relevance", "key", "relevance")));
        return Reply.ok(result);
    }

    private static Reply product(Call call) {
        Product p = store(call).bySlug(call.param("slug"));
        if (p == null) return Reply.fail(PRODUCT_NOT_FOUND, "This product is not available");
        Map<String, Object> detail = baseProduct(call, p, call.user());
        detail.put("description", p.name + " from " + p.supplier + ".");
        detail.put("supplierName", p.supplier);
        detail.put("size", "");
        return Reply.ok(detail);
    }

    /**
     * The in-stock products of the same categories as the given ones (the given ones left out), as
     * RecommendationResponse reads them: a bare {data: [...]}, not the usual envelope.
     */
    private static Reply recommendation(Call call) {
        Store store = store(call);
        Set<Integer> given = new LinkedHashSet<>();
        JsonElement ids = call.body().get("product_ids");
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) given.add(id.getAsInt());
        Set<String> categories = new LinkedHashSet<>();
        for (int id : given) if (store.byId(id) != null) categories.add(store.byId(id).categorySlug);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Product p : store.catalogue) {
            if (p.inStock && !given.contains(p.id) && categories.contains(p.categorySlug)) data.add(baseProduct(call, p, call.user()));
        }
        return Reply.text(BackendServer.GSON.toJson(Map.of("data", data)));
    }

    private static Reply profile(Call call) {
        State.User user = call.requireUser();
        String[] names = user.fullName == null ? new String[]{""} : user.fullName.trim().split("\\s+", 2);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", Long.parseLong(user.plUserId.substring(2)));
        profile.put("firstName", names[0]);
        profile.put("lastName", names.length > 1 ? names[1] : "");
        profile.put("mobile", user.mobileNumber);
        profile.put("email", user.emailId == null ? "" : user.emailId);
        String[] about = store(call).about.getOrDefault(user.mobileNumber, new String[]{"", ""});
        profile.put("gender", about[0]);
        profile.put("occupation", about[1]);
        profile.put("defaultPincode", store(call).pincodes.getOrDefault(user.mobileNumber, 0));
        profile.put("noOfCartItems", units(call, user));
        profile.put("kycLevel", user.kycLevel);
        PlusRoutes.Application plus = PlusRoutes.plus(call.state()).of(user);
        profile.put("dpProductId", PlusRoutes.MEMBERSHIP.id());
        profile.put("isRaltevoPlusMember", plus.membershipPaid);
        profile.put("creditLimitExist", plus.creditLimit != null);
        profile.put("isDpInvoiceAvailable", plus.membershipPaid);
        return Reply.ok(profile);
    }

    /** Saves the profile's name, email, gender and occupation (a first name is needed) and answers it. */
    private static Reply updateProfile(Call call) {
        State.User user = call.requireUser();
        String first = call.str("first_name");
        if (first == null || first.isBlank()) return Reply.fail(INVALID_PROFILE, "Please enter your first name");
        String last = call.str("last_name");
        user.fullName = (first.trim() + " " + (last == null ? "" : last.trim())).trim();
        if (call.str("email") != null) user.emailId = call.str("email");
        store(call).about.put(user.mobileNumber, new String[]{String.valueOf(call.str("gender")), String.valueOf(call.str("occupation"))});
        return profile(call);
    }

    /** Whether the user agreed to WhatsApp messages (consent_mode OPT_IN / OPT_OUT sets it). */
    private static Reply whatsAppConsent(Call call) {
        State.User user = call.requireUser();
        boolean agreed = store(call).whatsAppConsent.contains(user.mobileNumber);
        return Reply.ok(Map.of("consent_status", agreed, "mobile_number", user.mobileNumber,
                "message", agreed ? "You get order updates on WhatsApp" : "You get no WhatsApp messages"));
    }

    private static Reply setWhatsAppConsent(Call call) {
        State.User user = call.requireUser();
        if ("OPT_IN".equals(call.str("consent_mode"))) store(call).whatsAppConsent.add(user.mobileNumber);
        else store(call).whatsAppConsent.remove(user.mobileNumber);
        return whatsAppConsent(call);
    }

    /** Stores the user's delivery pincode (a 6-digit Indian pincode) and answers the updated profile. */
    private static Reply setPincode(Call call) {
        State.User user = call.requireUser();
        int pincode = call.body().has("pincode") ? call.body().get("pincode").getAsInt() : 0;
        if (pincode < 100000 || pincode > 999999) return Reply.fail(INVALID_PINCODE, "Please enter a valid pincode");
        store(call).pincodes.put(user.mobileNumber, pincode);
        return profile(call);
    }

    private static Reply cart(Call call) {
        State.User user = call.requireUser();
        Store store = store(call);
        List<Map<String, Object>> items = new ArrayList<>();
        double totalMrp = 0, totalCost = 0;
        int outOfStock = 0;
        for (Map.Entry<Integer, Integer> line : store.cart(user).entrySet()) {
            Product p = store.byId(line.getKey());
            int quantity = line.getValue();
            items.add(cartItem(p, quantity));
            if (p.inStock) {
                totalMrp += p.mrp * quantity;
                totalCost += p.sellingPrice * quantity;
            } else {
                outOfStock++;
            }
        }
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("totalMrp", totalMrp);
        cart.put("totalDiscount", totalMrp - totalCost);
        cart.put("totalCost", totalCost);
        cart.put("discountPercent", totalMrp == 0 ? 0.0 : Math.round((totalMrp - totalCost) * 100 / totalMrp * 100) / 100.0);
        cart.put("isPrescriptionRequired", false);
        cart.put("items", items);
        cart.put("noOfOutOfStockItems", outOfStock);
        cart.put("isSingleSupplier", true);
        return Reply.ok(cart);
    }

    private static Reply cartCount(Call call) {
        return Reply.ok(Map.of("count", units(call, call.requireUser())));
    }

    /**
     * Sets a product's quantity (0 takes it out); the body is one {product_id, quantity, type} or a
     * list of them (the local cart handed over after sign-in).
     */
    private static Reply setCartQuantity(Call call) {
        State.User user = call.requireUser();
        JsonElement json = call.request.json();
        JsonArray lines = new JsonArray();
        if (json.isJsonArray()) lines = json.getAsJsonArray();
        else if (json.isJsonObject()) lines.add(json);
        Store store = store(call);
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            Product p = line.has("product_id") && !line.get("product_id").isJsonNull() ? store.byId(line.get("product_id").getAsInt()) : null;
            if (p == null) return Reply.fail(PRODUCT_NOT_FOUND, "This product is not available");
            int quantity = line.has("quantity") ? line.get("quantity").getAsInt() : 1;
            if (quantity <= 0) {
                store.cart(user).remove(p.id);
                continue;
            }
            if (!p.inStock) return Reply.fail(PRODUCT_NOT_FOUND, p.name + " is out of stock");
            if (quantity > p.maxQuantity) {
                return Reply.fail(QUANTITY_ABOVE_LIMIT, "You can add at most " + p.maxQuantity + " of " + p.name);
            }
            store.cart(user).put(p.id, quantity);
        }
        return Reply.ok("Cart updated", checkoutSummary(call, user));
    }

    private static Reply removeFromCart(Call call) {
        State.User user = call.requireUser();
        store(call).cart(user).remove(intOr(call.query("product_id"), -1));
        return Reply.ok("Removed from cart", null);
    }

    private static Reply removeManyFromCart(Call call) {
        State.User user = call.requireUser();
        JsonElement ids = call.body().get("products");
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) store(call).cart(user).remove(id.getAsInt());
        return Reply.ok("Removed from cart", null);
    }

    /** The wishlist as one list of products, a page at a time (pageNumber from 1). */
    private static Reply wishlist(Call call) {
        State.User user = call.requireUser();
        Store store = store(call);
        List<Map<String, Object>> products = new ArrayList<>();
        for (int id : store.wishlist(user)) products.add(baseProduct(call, store.byId(id), user));
        int size = intOr(call.query("pageSize"), 10);
        int from = Math.min(products.size(), (Math.max(1, intOr(call.query("pageNumber"), 1)) - 1) * size);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("id", 1);
        list.put("name", "Wishlist");
        list.put("products", products.subList(from, Math.min(products.size(), from + size)));
        return Reply.ok(Map.of("wishlist", List.of(list)));
    }

    private static Reply addToWishlist(Call call) {
        State.User user = call.requireUser();
        Product p = store(call).byId(intOr(call.query("product_id"), -1));
        if (p == null) return Reply.fail(PRODUCT_NOT_FOUND, "This product is not available");
        store(call).wishlist(user).add(p.id);
        return Reply.ok("Added to your wishlist", checkoutSummary(call, user));
    }

    private static Reply removeFromWishlist(Call call) {
        State.User user = call.requireUser();
        store(call).wishlist(user).remove(intOr(call.query("product_id"), -1));
        return Reply.ok("Removed from your wishlist", null);
    }

    /** The product in the shape BaseProduct and EPProductDetailResponse read. */
    static Map<String, Object> baseProduct(Call call, Product p, State.User user) {
        Store store = store(call);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("slug", p.slug);
        m.put("name", p.name);
        m.put("company", p.supplier);
        m.put("manufacturerName", p.supplier);
        m.put("mrp", p.mrp);
        m.put("mrpDisplay", rupees(p.mrp));
        m.put("sellingPrice", p.sellingPrice);
        m.put("sellingPriceDisplay", amount(p.sellingPrice));
        m.put("discount", p.mrp - p.sellingPrice);
        m.put("discountPercent", (int) Math.round((p.mrp - p.sellingPrice) * 100 / p.mrp));
        m.put("inStock", p.inStock);
        m.put("isActive", true);
        m.put("isNotForSale", false);
        m.put("rxRequired", false);
        m.put("isDpProduct", store.dpProducts.contains(p.id));
        m.put("maxQuantity", p.maxQuantity);
        m.put("quantity", user == null ? 0 : store.cart(user).getOrDefault(p.id, 0));
        m.put("isWishlistProduct", user != null && store.wishlist(user).contains(p.id));
        m.put("images", List.of());
        m.put("fullImages", List.of());
        m.put("sideEffects", "");
        m.put("displayLevelType_1", p.variantType);
        m.put("displayLevelValue_1", p.variant);
        // Every product can be shared, with its own text (the app adds the product's link).
        m.put("canShare", true);
        m.put("shareText", "Buy " + p.name + " for ₹" + amount(p.sellingPrice) + " from " + p.supplier);
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("name", p.categoryName);
        category.put("slug", p.categorySlug);
        m.put("categories", List.of(category));
        return m;
    }

    /** A cart line in the shape the response CartItem reads. */
    static Map<String, Object> cartItem(Product p, int quantity) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("slug", p.slug);
        m.put("name", p.name);
        m.put("supplierName", p.supplier);
        m.put("mrp", p.mrp);
        m.put("mrpDisplay", rupees(p.mrp));
        m.put("sellingPrice", p.sellingPrice);
        m.put("sellingPriceDisplay", rupees(p.sellingPrice));
        m.put("discount", p.mrp - p.sellingPrice);
        m.put("discountedPrice", p.sellingPrice * quantity);
        m.put("quantity", quantity);
        m.put("maxQuantity", p.maxQuantity);
        m.put("inStock", p.inStock);
        m.put("isNotForSale", false);
        m.put("rxRequired", false);
        m.put("fullImages", List.of());
        return m;
    }

    /** What the cart now holds, in EPCheckoutResponse's fields. */
    private static Map<String, Object> checkoutSummary(Call call, State.User user) {
        Store store = store(call);
        double mrp = 0, total = 0;
        for (Map.Entry<Integer, Integer> line : store.cart(user).entrySet()) {
            Product p = store.byId(line.getKey());
            mrp += p.mrp * line.getValue();
            total += p.sellingPrice * line.getValue();
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("itemsValue", total);
        summary.put("itemsValueDisplay", amount(total));
        summary.put("totalMrp", mrp);
        summary.put("orderTotal", total);
        summary.put("orderTotalDisplay", amount(total));
        summary.put("noOfCartItems", units(call, user));
        return summary;
    }

    /** Units of in-stock products in the user's cart (the cart badge). */
    private static int units(Call call, State.User user) {
        Store store = store(call);
        int units = 0;
        for (Map.Entry<Integer, Integer> line : store.cart(user).entrySet()) {
            if (store.byId(line.getKey()).inStock) units += line.getValue();
        }
        return units;
    }

    private static String rupees(double amount) {
        return "₹" + amount(amount);
    }

    /** An amount as the app shows it after its own rupee symbol (the selling price and totals). */
    static String amount(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
