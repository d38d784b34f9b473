// Part of the server stand-in (BackendServer): the wallet home's endpoints of the main server and the
// tiles the status screens suggest next (from the same catalogue). The
// services list is the catalogue of the app's in-app destinations (raltevo:// deep links the app's
// DeepLinkUtils opens), gated by the signed-in user's KYC level; due bills, the credit line and the
// marketing banners come from the user's state, which holds none of them here. The transfer money
// page's tiles are the services' transfer section. The balance tile shows
// the user's wallet cash and coins (as the rewards' points balance counts them). The pictures the stand-in's
// image addresses name (/images/…) are drawn here.
package com.zaldaVia.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class ServicesRoutes {
    private ServicesRoutes() {
    }

    static void register(BackendServer server) {
        server.main.get("v1/user/services", ServicesRoutes::services);
        server.main.get("v1/user/tiles/{type}", ServicesRoutes::suggestedTiles);
        server.main.get("v1/billpay-recharge/get-due-bills", ServicesRoutes::dueBills);
        server.main.get("v1/creditline/curative-tile", ServicesRoutes::curativeTile);
        server.main.get("v2/user/app-static/dhaniplus/membership-v2", ServicesRoutes::membership);
        server.main.get("v1/user/marketing-banners/{type}", ServicesRoutes::marketingBanners);
        server.main.get("raltevo/v3/user/get-balance", ServicesRoutes::balanceTile);
        server.main.get("v1/user/transfermoney", ServicesRoutes::transferMoneyTiles);
        // The pictures the handed-out image addresses name (base/name, or base/density/name as the app asks).
        server.main.get("images/{name}", ServicesRoutes::image);
        server.main.get("images/{density}/{name}", ServicesRoutes::image);
    }

    /** The picture the stand-in draws for an image name: a disc of the name's own colour on clear ground (PNG). */
    private static Reply image(Call call) throws IOException {
        int size = 48, colour = 0xFF000000 | (call.param("name").hashCode() & 0xFFFFFF);
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int dx = 2 * x + 1 - size, dy = 2 * y + 1 - size;
                if (dx * dx + dy * dy <= size * size) picture.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return Reply.file("image/png", png.toByteArray());
    }

    private static Reply services(Call call) {
        State.User user = call.requireUser();
        List<Object> services = new ArrayList<>();
        services.add(section("raltevo_wallet", "My Raltevo Wallet",
                tile("Add Money", "ADD_MONEY", "raltevo://add-money", "MIN_KYC"),
                tile("Statement", "STATEMENT", "raltevo://my-transaction", "NO_KYC"),
                tile("My Card", "CARD", "raltevo://app-card", "MIN_KYC")));
        services.add(transferMoney());
        services.add(rechargeAndBills("rec_bill"));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("cacheTTLinMilliSeconds", 0);
        response.put("corporateInfo", null);
        response.put("services", services);
        response.put("reKycDetail", null);
        response.put("isHighRiskUser", false);
        response.put("availableType", List.of("MOBILE", "DTH", "ELECTRICITY"));
        return Reply.ok(response);
    }

    private static Map<String, Object> transferMoney() {
        return section("transfer_money", "Transfer Money",
                tile("Send Money", "SEND_MONEY", "raltevo://send-money", "MIN_KYC"),
                tile("To Bank", "TO_BANK", "raltevo://transfer-to-bank", "FULL_KYC"),
                tile("To UPI ID", "UPI", "raltevo://upi-to-upi-id", "FULL_KYC"));
    }

    private static Map<String, Object> rechargeAndBills(String type) {
        return section(type, "Recharge & Bill Payments",
                tile("Mobile", "MOBILE", "raltevo://mobile-recharge", "NO_KYC"),
                tile("DTH", "DTH", "raltevo://dth-recharge", "NO_KYC"),
                tile("Electricity", "ELECTRICITY", "raltevo://electricity-bill", "NO_KYC"));
    }

    /**
     * The tiles a status screen suggests next, from the services catalogue: after a UPI payment or
     * the UPI set-up ("rec_bill_upi") the recharges and bills, after a bill payment ("payment_upi")
     * the ways to send money.
     */
    private static Reply suggestedTiles(Call call) {
        call.requireUser();
        String type = call.param("type");
        Map<String, Object> section;
        if (type.equals("rec_bill_upi")) section = rechargeAndBills(type);
        else if (type.equals("payment_upi")) section = transferMoney();
        else return Reply.fail(404, "No tiles of type " + type);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("cacheTTLinMilliSeconds", 0);
        response.put("services", List.of(section));
        return Reply.ok(response);
    }

    /** The transfer money page (page 43, raltevo://transfer-money): the services' transfer tiles, in order. */
    private static Reply transferMoneyTiles(Call call) {
        call.requireUser();
        List<Map<String, Object>> tiles = new ArrayList<>();
        for (Object t : (List<?>) transferMoney().get("tiles")) {
            Map<String, Object> tile = new LinkedHashMap<>();
            ((Map<?, ?>) t).forEach((k, v) -> tile.put((String) k, v));
            tile.put("displayOrder", tiles.size() + 1);
            tiles.add(tile);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("displayText", "Transfer money from your wallet");
        response.put("tiles", tiles);
        return Reply.ok(response);
    }

    private static Map<String, Object> section(String type, String displayText, Map<?, ?>... tiles) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("catageryType", type);
        section.put("displayText", displayText);
        section.put("tiles", List.of(tiles));
        section.put("subTiles", null);
        return section;
    }

    private static Map<String, Object> tile(String title, String tileType, String actionUrl, String kycLevel) {
        Map<String, Object> tile = new LinkedHashMap<>();
        tile.put("actionPageTitle", title);
        tile.put("actionType", "inapp");
        tile.put("actionUrl", actionUrl);
        tile.put("displayText", title);
        tile.put("displayTitle", title);
        tile.put("imageBaseUrl", "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/images");
        tile.put("imageName", tileType.toLowerCase() + ".png");
        tile.put("requiredKycLevel", kycLevel);
        tile.put("tileType", tileType);
        tile.put("reKycRequired", false);
        return tile;
    }

    private static Reply dueBills(Call call) {
        call.requireUser();
        Map<String, Object> due = new LinkedHashMap<>();
        due.put("dueBills", new ArrayList<>());
        return Reply.ok(due);
    }

    private static Reply curativeTile(Call call) {
        State.User user = call.requireUser();
        double due = StatementRoutes.due(call.state(), user);
        double upcoming = StatementRoutes.used(call.state(), user) - due;
        // The yearly membership fee is due on a credit line while the Plus membership is unpaid.
        boolean feeRequired = StatementRoutes.hasCreditLine(call.state(), user)
                && !PlusRoutes.plus(call.state()).of(user).membershipPaid;
        double fee = PlusRoutes.MEMBERSHIP.sellingPrice();
        Map<String, Object> membership = new LinkedHashMap<>();
        membership.put("isDofMembershipFeeRequired", feeRequired);
        membership.put("detailText", feeRequired ? "Pay the yearly membership fee to keep your credit line" : null);
        membership.put("feeAmount", feeRequired ? fee : 0.0);
        membership.put("feeHint", feeRequired ? "Membership fee for one year" : null);
        membership.put("payText", "Pay now");
        membership.put("membershipExpiryDate", null);
        Map<String, Object> tile = new LinkedHashMap<>();
        tile.put("amount", due);
        tile.put("dueAmount", due);
        tile.put("upcomingPaymentAmount", upcoming);
        tile.put("emiAmountOnly", due);
        tile.put("latePaymentFeesOnly", 0.0);
        tile.put("closureAmount", due + upcoming);
        tile.put("isOverDue", due > 0);
        tile.put("forceDowngrade", false);
        // Repayments go through the wallet payment flow (wallet first, the gateway for the rest).
        tile.put("byPassWalletForDofPayment", true);
        tile.put("dofMembership", membership);
        tile.put("amountWithDofMembershipFee", feeRequired ? due + fee : due);
        tile.put("advanceRepaymentAmount", upcoming);
        tile.put("dueNowHint", "What you owe on your credit line now");
        tile.put("advanceRepaymentHint", "You can repay upcoming dues early");
        return Reply.ok(tile);
    }

    /** What the Plus membership card shows: its picture and its advantages. */
    private static Reply membership(Call call) {
        call.requireUser();
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("baseImageUrl", "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/images");
        content.put("image", "membership.png");
        content.put("raltevoPlusAdvantages", List.of(
                Map.of("icon", "credit.png", "title", "A credit line for shopping and bills"),
                Map.of("icon", "cashback.png", "title", "Cashback on store orders")));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("content", content);
        response.put("defaultFccCashback", 0);
        response.put("defaultMetalCashback", 0);
        response.put("defaultSSCashback", 0);
        return Reply.ok(response);
    }

    private static Reply marketingBanners(Call call) {
        Map<String, Object> banners = new LinkedHashMap<>();
        banners.put("marketingBanners", new ArrayList<>());
        return Reply.ok(banners);
    }

    private static Reply balanceTile(Call call) {
        return Reply.ok(userBalance(call.state(), call.requireUser()));
    }

    /** The balance tile's content (cash and coins), which status answers also carry as their userBalance. */
    static Map<String, Object> userBalance(State state, State.User user) {
        double coins = ProfileRoutes.extras(state, user).referralEarnings.size() * (double) ProfileRoutes.COINS_PER_REFERRAL;
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("balances", List.of(balance("cash", "\u20B9", user.balance, "Raltevo Cash"),
                balance("dhanipoints", "", coins, "Raltevo Coins")));
        response.put("headline", null);
        response.put("kycLevel", user.kycLevel);
        response.put("isHighRiskUser", false);
        return response;
    }

    private static Map<String, Object> balance(String code, String symbol, double amount, String name) {
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("symbol", symbol);
        balance.put("code", code);
        balance.put("balance", amount);
        balance.put("iconName", code + ".png");
        balance.put("name", name);
        balance.put("visible", true);
        balance.put("iconPath", "http://127.0.0.1:" + BackendServer.MAIN_PORT + "/images/");
        return balance;
    }
}
