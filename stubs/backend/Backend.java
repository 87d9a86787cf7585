/*
 * Each GET request goes through the synchronized handle method. The raw query is URL-decoded into
 * a map, where a later duplicate key replaces an earlier one. Only the last path segment picks the
 * case in answer, so any prefix before it is ignored. Pages that change a user go through change,
 * which edits the shared User objects and the winners list. Every such answer is built by myData
 * around the same shared JsonObjects, so later edits to data or the other blocks show up in later
 * answers. An unknown page gets status 404 with the body null.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldato.luckyspin.luckywheel.StaticUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the app's backend, which can't be had here: the GET paths of
 * WebServices/ApiConstants.java on 127.0.0.1, answering in the JSON keys of the app's Gson models.
 * Users live in memory and every answer is computed from the requests; the app-wide blocks are
 * public settings that whoever starts it may change.
 */
public class Backend {

    /** The "data" block (AppDetailsResponse), also the answer of share-scratchapp-kk.php. */
    public final JsonObject data = new JsonObject();
    public final JsonObject upiPaymentData = new JsonObject();
    public final JsonObject offerData = new JsonObject();
    public final JsonObject appUpdateData = new JsonObject();
    public boolean isSpin = true;
    /** The UPI apps offered, comma-separated. */
    public String paymentMode = "bhim,phonepe,paytm,googlepay";
    public int amountOnRefer = 10;
    public int minRandom = 50;
    public int maxRandom = 100;

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Wins, latest first. */
    public final List<JsonObject> winners = new ArrayList<>();

    private final HttpServer server;

    public static class User {
        public String name, email, deviceToken, referalCode, referedBy = "";
        public int deposits, winnings;
        public final List<Map<String, String>> orders = new ArrayList<>();
        public final List<Map<String, String>> withdrawals = new ArrayList<>();
    }

    /** Starts on the given port, or on a free one when it is 0. */
    public Backend(int port) throws IOException {
        data.addProperty("is_ads", false);
        data.addProperty("isRefer", true);
        data.addProperty("referMsg", "Spin the wheel and win! Sign up with my referral code");
        data.addProperty("shareLink", "https://app.example/luckywheel");
        data.addProperty("fb_full_id", "interstitial-placement");
        data.addProperty("fb_rewarded_id", "rewarded-placement");
        upiPaymentData.addProperty("upiId", "merchant@upi.example");
        upiPaymentData.addProperty("merchantName", "Spin Wheel");
        upiPaymentData.addProperty("merchantCode", "");
        upiPaymentData.addProperty("paymentMode", "upi");
        upiPaymentData.addProperty("razorpayId", "checkout-key");
        upiPaymentData.addProperty("minimumDepositAmount", 50);
        offerData.addProperty("status", false);
        offerData.addProperty("message", "Pay 50 and get <b>100</b> in deposits");
        offerData.addProperty("amountToPay", "50");
        offerData.addProperty("amountInDeposits", "100");
        offerData.addProperty("offerLimitAmount", "100");
        offerData.addProperty("btnName", "Pay 50");
        appUpdateData.addProperty("status", false);
        appUpdateData.addProperty("newVersion", "1.1");
        appUpdateData.addProperty("title", "Update available");
        appUpdateData.addProperty("message", "A new version of the app is out.");
        appUpdateData.addProperty("appLink", "https://app.example/luckywheel/update");
        appUpdateData.addProperty("required", false);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = answer(path.substring(path.lastIndexOf('/') + 1), q);
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String page, Map<String, String> q) {
        String userId = q.getOrDefault("user_id", "");
        User user = users.get(userId);
        switch (page) {
            case "login.php":
                if (userId.isEmpty()) {
                    return status(false, "User id is missing");
                }
                if (user == null) {
                    user = new User();
                    user.referalCode = q.get("referal_code");
                    users.put(userId, user);
                }
                user.name = q.get("name");
                user.email = q.get("email");
                user.deviceToken = q.get("device_token");
                return status(true, "Logged in");
            case "winners.php":
                JsonArray list = new JsonArray();
                winners.stream().limit(20).forEach(list::add);
                JsonObject answer = status(true, "");
                answer.add("data", list);
                return answer;
            case "share-scratchapp-kk.php":
                return data;
            case "get-my-data.php":
            case "set-my-data.php":
            case "add-money-new.php":
            case "request-withdrawal.php":
            case "set-referal.php":
                return user == null ? myData(null, false, "User not found") : change(page, user, q);
            default:
                return null;
        }
    }

    private JsonObject change(String page, User user, Map<String, String> q) {
        switch (page) {
            case "set-my-data.php":
                if (user.deposits < StaticUtils.SPIN_AMOUNT) {
                    return myData(user, false, "Not enough deposits to spin");
                }
                int value = Integer.parseInt(q.get("winnings"));
                user.deposits -= StaticUtils.SPIN_AMOUNT;
                user.winnings = Math.max(0, user.winnings + value);
                if (value > 0) {
                    JsonObject win = new JsonObject();
                    win.addProperty("name", user.name);
                    win.addProperty("mobile", "");
                    win.addProperty("price", String.valueOf(value));
                    winners.add(0, win);
                }
                return myData(user, true, value > 0 ? "You won " + value : "Better luck next time");
            case "add-money-new.php":
                user.deposits += Integer.parseInt(q.get("amount_to_add"));
                user.orders.add(q);
                return myData(user, true, q.get("amount_to_add") + " added to your deposits");
            case "request-withdrawal.php":
                int amount = Integer.parseInt(q.get("amount"));
                if (user.winnings < StaticUtils.WINNING_AMOUNT || amount > user.winnings) {
                    return myData(user, false, "Minimum withdrawal is " + StaticUtils.WINNING_AMOUNT);
                }
                user.winnings -= amount;
                user.withdrawals.add(q);
                return myData(user, true, "Withdrawal of " + amount + " requested");
            case "set-referal.php":
                String code = q.getOrDefault("referralCode", "");
                boolean known = users.values().stream().anyMatch(u -> u != user && code.equals(u.referalCode));
                if (!known || !user.referedBy.isEmpty()) {
                    return myData(user, false, known ? "You are already referred" : "Invalid referral code");
                }
                user.referedBy = code;
                user.deposits += amountOnRefer;
                return myData(user, true, amountOnRefer + " added to your deposits");
            default:
                return myData(user, true, "");
        }
    }

    /** A MyDataResponse: the user's figures, when known, and the app-wide blocks. */
    private JsonObject myData(User user, boolean status, String message) {
        JsonObject answer = status(status, message);
        if (user != null) {
            answer.addProperty("deposits", String.valueOf(user.deposits));
            answer.addProperty("winnings", String.valueOf(user.winnings));
            answer.addProperty("referalCode", user.referalCode);
            answer.addProperty("referedBy", user.referedBy);
        }
        answer.add("data", data);
        answer.add("upiPaymentData", upiPaymentData);
        answer.add("offerData", offerData);
        answer.add("appUpdateData", appUpdateData);
        answer.addProperty("isSpin", isSpin);
        answer.addProperty("paymentMode", paymentMode);
        answer.addProperty("amountOnRefer", String.valueOf(amountOnRefer));
        answer.addProperty("minRandom", String.valueOf(minRandom));
        answer.addProperty("maxRandom", String.valueOf(maxRandom));
        return answer;
    }

    private static JsonObject status(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }
}
