// Stand-in for the pay half of the Jolo back end (a pay service that can't be had): the pay channels, the user's
// Jolo-coin (G宝) account, direct pay of a game's order, recharge and the order check, answered with the SDK's own TLV
// beans (com.pelterel.jolopay.bean). A game's order must carry the sign that the game's key makes (the jule adapter's
// RsaSign with channel_private_key_pkcs8 of the QuickSDK config); its public half, `publicKey` in the seed, checks it.
// Orders stay unpaid until a test's own call marks one paid (/__stub/joloPaid?order=): a G宝 order then takes its
// amount from the balance, a recharge adds its amount to it, a ticket's recharge (isTicket) gives the user the ticket
// of its order's product_id (JoloContent). A balance pays only what it holds.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.jolopay.RsaCheck;
import com.pelterel.jolopay.bean.CheckOrderResp;
import com.pelterel.jolopay.bean.DirectPayResp;
import com.pelterel.jolopay.bean.GetPayAccountResp;
import com.pelterel.jolopay.bean.GetPayChannelResp;
import com.pelterel.jolopay.bean.PayAccount;
import com.pelterel.jolopay.bean.PayChannel;
import com.pelterel.jolopay.bean.PayReq;
import com.pelterel.jolopay.bean.RechargeResp;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.JoloBackend.OK;
import static stubs.server.JoloBackend.answer;
import static stubs.server.JoloBackend.get;
import static stubs.server.JoloBackend.set;

class JoloPayments {
    /** The order check's answers that the SDK reads (CheckOrder): no such order, not paid yet. */
    static final int NO_ORDER = 90110001;
    static final int PAYING = 90110002;
    /** This stand-in's refusals: no valid session, an order whose sign does not match it, a balance too low. */
    static final int NO_SESSION = 90100001;
    static final int BAD_SIGN = 90100002;
    static final int LOW_BALANCE = 90100003;
    private static final String SIGN_ALGORITHM = "SHA1WithRSA";

    static class Order {
        String order;
        String usercode;
        String channel;
        int amount;
        boolean recharge;
        boolean paid;
        String ticket;
        transient String orderString;
    }

    private final JsonObject data;
    /** The back end's own key, which signs what it hands back (the pay results, the WeChat H5 pages). */
    private final KeyPair ownKey;
    private final JoloContent content;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> balances = new HashMap<>();
    private int nextOrder = 1;

    JoloPayments(JoloBackend jolo, JsonObject data, JoloContent content) {
        this.data = data;
        this.content = content;
        try {
            ownKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        jolo.on("getpaychannels", PayReq.class, this::channels);
        jolo.on("getpayaccount", PayReq.class, req -> {
            String user = jolo.user(req);
            if (user == null) {
                return answer(GetPayAccountResp.class, NO_SESSION, "请重新登录");
            }
            return set(answer(GetPayAccountResp.class, OK, null), "payAccount", set(new PayAccount(), "balance", balance(user)));
        });
        jolo.on("directpay", PayReq.class, req -> {
            String user = jolo.user(req);
            String orderString = (String) get(req, "orderString");
            if (user == null) {
                return answer(DirectPayResp.class, NO_SESSION, "请重新登录");
            } else if (!RsaCheck.doCheck(orderString, (String) get(req, "orderSign"), data.get("publicKey").getAsString())) {
                return answer(DirectPayResp.class, BAD_SIGN, "订单签名不符");
            }
            int amount = (int) Float.parseFloat(JsonParser.parseString(orderString).getAsJsonObject().get("amount").getAsString());
            if ("0_GB".equals(get(req, "payChannelName")) && balance(user) < amount) {
                return answer(DirectPayResp.class, LOW_BALANCE, "G宝余额不足");
            }
            return channelOrder(DirectPayResp.class, newOrder(user, req, amount, false, orderString));
        });
        jolo.on("recharge", PayReq.class, req -> {
            String user = jolo.user(req);
            if (user == null) {
                return answer(RechargeResp.class, NO_SESSION, "请重新登录");
            }
            String orderString = (String) get(req, "orderString");
            boolean ticket = Byte.valueOf((byte) 1).equals(get(req, "isTicket"));
            Order order = newOrder(user, req, (Integer) get(req, "amount"), !ticket, orderString);
            if (ticket) {
                order.ticket = JsonParser.parseString(orderString).getAsJsonObject().get("product_id").getAsString();
            }
            return channelOrder(RechargeResp.class, order);
        });
        jolo.on("checkpayorder", PayReq.class, req -> {
            Order order = orders.get((String) get(req, "joloOrderId"));
            String user = jolo.user(req);
            CheckOrderResp resp = order == null || !order.usercode.equals(user) ? answer(CheckOrderResp.class, NO_ORDER, null)
                    : !order.paid ? answer(CheckOrderResp.class, PAYING, null) : answer(CheckOrderResp.class, OK, null);
            if (resp.getResponseCode() == OK) {
                set(resp, "orderString", order.orderString);
                set(resp, "sign", sign(order.orderString));
            }
            // the SDK reads the balance and the tip's way from every answer of the check
            set(resp, "balance", user == null ? 0 : balance(user));
            return set(resp, "tipType", (byte) 0);
        });
        jolo.control("joloPaid", form -> markPaid(orders.get(form.getOrDefault("order", ""))));
        jolo.control("joloOrders", form -> {
            List<Order> list = new ArrayList<>();
            for (Order order : orders.values()) {
                if (order.usercode.equals(form.get("usercode"))) {
                    list.add(order);
                }
            }
            return new Gson().toJson(list);
        });
        jolo.control("joloBalance", form -> {
            if (form.containsKey("value")) {
                balances.put(form.get("usercode"), Integer.parseInt(form.get("value")));
            }
            return String.valueOf(balance(form.get("usercode")));
        });
    }

    /** The channels of the seed: those of a direct pay (payType 1), or those of a recharge. */
    private BaseResp channels(PayReq req) throws Exception {
        ArrayList<PayChannel> channels = new ArrayList<>();
        for (JsonElement name : data.getAsJsonArray(get(req, "payType") == null ? "rechargeChannels" : "payChannels")) {
            PayChannel channel = set(new PayChannel(), "payChannelName", name.getAsString());
            channels.add(set(channel, "discountSupport", (byte) 0));
        }
        return set(answer(GetPayChannelResp.class, OK, null), "payChannels", channels);
    }

    private int balance(String usercode) {
        return balances.getOrDefault(usercode, 0);
    }

    private Order newOrder(String usercode, PayReq req, int amount, boolean recharge, String orderString) {
        Order order = new Order();
        order.order = "J" + nextOrder++;
        order.usercode = usercode;
        order.channel = (String) get(req, "payChannelName");
        order.amount = amount;
        order.recharge = recharge;
        order.orderString = orderString;
        return order;
    }

    /**
     * A new order's answer: its id, and what the channel's SDK or page is handed (the trade number of UnionPay and
     * ipaynow; the order string of Alipay, of a QR code's picture and of the WeChat H5 page, with its sign).
     */
    private <T extends DirectPayResp> T channelOrder(Class<T> type, Order order) throws Exception {
        orders.put(order.order, order);
        String page = "http://pas.sdkhost.example/pay/" + order.channel + "?order=" + order.order;
        T resp = set(answer(type, OK, null), "joloOrderId", order.order);
        set(resp, "channelTradeNumber", order.order);
        set(resp, "orderString", page);
        return set(resp, "sign", sign(page));
    }

    private String markPaid(Order order) {
        if (order == null) {
            return "no such order";
        } else if (!order.paid && "0_GB".equals(order.channel)) {
            if (balance(order.usercode) < order.amount) {
                return "balance too low";
            }
            balances.put(order.usercode, balance(order.usercode) - order.amount);
        } else if (!order.paid && order.recharge) {
            balances.put(order.usercode, balance(order.usercode) + order.amount);
        } else if (!order.paid && order.ticket != null) {
            content.giveTicket(order.usercode, order.ticket);
        }
        order.paid = true;
        return "paid";
    }

    private String sign(String content) throws Exception {
        Signature signer = Signature.getInstance(SIGN_ALGORITHM);
        signer.initSign(ownKey.getPrivate());
        signer.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signer.sign());
    }
}
