// Stand-in for AppLog's game events: hands each to AppLog.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) { AppLog.onEvent("register", method, success); }

    public static void onEventLogin(String method, boolean success) { AppLog.onEvent("login", method, success); }

    public static void onEventPurchase(String type, String name, String id, int number, String orderId,
                                       String currency, boolean success, int amount) {
        AppLog.onEvent("purchase", type, name, id, number, orderId, currency, success, amount);
    }
}
