// Part of the server stand-in (BackendServer): wallet endpoints of the main server, answered from the
// signed-in user's wallet in State (core BalanceResponse and its DOF credit line, from the user's Plus application and dues).
package com.zaldaVia.backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(BackendServer server) {
        server.main.get("v3/user/balance", WalletRoutes::balance);
    }

    private static Reply balance(Call call) {
        State.User user = call.requireUser();
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("walletBalance", user.balance);
        balance.put("totalAmount", user.balance);
        balance.put("totalAmountAfterZoning", user.balance);
        balance.put("dof", StatementRoutes.hasCreditLine(call.state(), user) ? creditLine(call.state(), user) : noCreditLine());
        balance.put("creditAmountBannerOnBillPayEnabled", false);
        balance.put("isFreeTrialRaltevoPlusUser", false);
        balance.put("kycLevel", user.kycLevel);
        balance.put("isHighRiskUser", false);
        return Reply.ok(balance);
    }

    /** The DOF block of a user with a credit line: its limit, less the dues now and upcoming. */
    static Map<String, Object> creditLine(State state, State.User user) {
        PlusRoutes.Application app = PlusRoutes.plus(state).of(user);
        double limit = app.creditLimit, used = StatementRoutes.used(state, user);
        Map<String, Object> dof = noCreditLine();
        dof.put("assignedLimit", limit);
        dof.put("creditLimitLeft", limit - used);
        dof.put("dailyLimitAssigned", limit);
        dof.put("dailyLimitLeft", limit - used);
        dof.put("totalLimitUsed", used);
        dof.put("dailyLimitUsed", used);
        dof.put("dofEnabled", true);
        dof.put("status", "blocked".equals(app.status) ? "inactive" : "active");
        dof.put("applicationStage", app.status);
        dof.put("isDofMembershipFeeRequired", !app.membershipPaid);
        dof.put("assignedLimitHint", "The credit limit assigned to you");
        return dof;
    }

    /** The DOF block of a user without a credit line: disabled, every limit 0. */
    static Map<String, Object> noCreditLine() {
        Map<String, Object> dof = new LinkedHashMap<>();
        dof.put("assignedLimit", 0.0);
        dof.put("creditLimitLeft", 0.0);
        dof.put("dailyLimitAssigned", 0.0);
        dof.put("dailyLimitLeft", 0.0);
        dof.put("dofEnabled", false);
        dof.put("status", "inactive");
        dof.put("actionUrl", "");
        dof.put("actionType", "");
        dof.put("actionPageTitle", "");
        dof.put("dailyLimitHint", "");
        dof.put("assignedLimitHint", "");
        return dof;
    }
}
