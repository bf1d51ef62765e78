// Stand-in for the pay half of the Xinxin back end (a pay service that can't be had): the pay switch, the orders and
// their discount, the pay dialog's notice line, Alipay's switch, the web pay pages, UnionPay's order, the result
// queries and the pay records, answered with the JSON the SDK's beans read ("ret" 1 is success). Orders are kept in
// memory; each stays unpaid until a test's own call marks it paid (/__stub/paid?order=). The pay pages take no payment.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

class XinxinPay {
    private static final String PAGE = "https://pay.sdk-service.example/mpsw/pay_page.php";

    static class Order {
        String oi;
        String uname;
        String product;
        double price;
        double money;
        LocalDateTime paid;
    }

    private final XinxinBackend xinxin;
    private final JsonObject data;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final JsonObject paySwitch = new JsonObject();
    private String aliSwitch;
    private int nextOrder = 1;

    XinxinPay(XinxinBackend xinxin, JsonObject data) {
        this.xinxin = xinxin;
        this.data = data;
        setSwitches(Map.of());
    }

    /** Answers a pay request, or null when the request is not one. */
    String handle(String path, Map<String, String> form) {
        String action = form.containsKey("do") ? form.get("do") : form.getOrDefault("op", path);
        if (path.endsWith("/lyZt.php")) {
            return "pay".equals(action) ? paySwitch.toString() : null;
        }
        switch (action) {
            case "getorder":
                return newOrder(form);
            case "pmd":
                JsonObject notice = new JsonObject();
                notice.add("data", data.getAsJsonArray("payNotice"));
                return XinxinBackend.ok(notice);
            case "ali_switch":
                JsonObject way = new JsonObject();
                way.addProperty("pay_do", aliSwitch);
                return XinxinBackend.ok(way);
            case "w_ym":
                return payPage(form, "alipay");
            case "w_htm":
                return payPage(form, "wei");
            case "unionpay":
                return unionpay(form);
            case "Payquery":
                return query(orders.get(form.getOrDefault("oi", "")));
            case "getorderresult":
                Order order = orders.get(form.getOrDefault("orderid", ""));
                return order != null && order.paid != null ? "1" : "0";
            case "pay_record":
                return records(form);
            case "/mpsw/pay_page.php":
                return page(orders.get(form.getOrDefault("oi", "")));
            default:
                return null;
        }
    }

    String control(String name, Map<String, String> form) {
        switch (name) {
            case "paid":
                Order order = orders.get(form.getOrDefault("order", ""));
                if (order == null) {
                    return "no such order";
                }
                order.paid = LocalDateTime.now();
                return "ok";
            case "orders":
                JsonArray list = new JsonArray();
                for (Order each : orders.values()) {
                    if (each.uname.equals(form.get("uname"))) {
                        JsonObject json = new JsonObject();
                        json.addProperty("oi", each.oi);
                        json.addProperty("product", each.product);
                        json.addProperty("price", each.price);
                        json.addProperty("money", each.money);
                        json.addProperty("paid", each.paid != null);
                        list.add(json);
                    }
                }
                return list.toString();
            case "paySwitch":
                setSwitches(form);
                return "ok";
            default:
                return "unknown control";
        }
    }

    /** The pay switch's answer and Alipay's way: the seed's, or what the control gives. */
    private void setSwitches(Map<String, String> form) {
        JsonObject seed = data.getAsJsonObject("paySwitch");
        paySwitch.addProperty("ret", Integer.parseInt(form.getOrDefault("ret", "1")));
        paySwitch.addProperty("msg", form.getOrDefault("msg", "成功"));
        paySwitch.addProperty("platform", form.getOrDefault("platform", seed.get("platform").getAsString()));
        aliSwitch = form.getOrDefault("pay_do", seed.get("pay_do").getAsString());
    }

    /** An order for the logged-in user, priced by the game; the product's discount, if any, gives what is paid. */
    private String newOrder(Map<String, String> form) {
        XinxinBackend.User user = xinxin.sessionUser(form);
        if (user == null || !user.uname.equals(form.get("urN"))) {
            return XinxinBackend.error(0, "登录已失效，请重新登录");
        }
        double price;
        try {
            price = Double.parseDouble(form.getOrDefault("oiM", ""));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            return XinxinBackend.error(0, "订单金额错误");
        }
        Order order = new Order();
        order.oi = String.format("XX%tY%<tm%<td%06d", LocalDateTime.now(), nextOrder++);
        order.uname = user.uname;
        order.product = form.getOrDefault("prdti", "");
        order.price = price;
        order.money = price;
        JsonObject discount = new JsonObject();
        JsonObject rule = data.getAsJsonObject("discounts").getAsJsonObject(order.product);
        discount.addProperty("has_discount", rule == null ? 0 : 1);
        if (rule != null) {
            order.money = Math.round(price * rule.get("rate").getAsDouble() * 100) / 100.0;
            discount.addProperty("discount_label", rule.get("label").getAsString());
            discount.addProperty("after_discount_money", "金额：" + order.money + "元");
        }
        orders.put(order.oi, order);
        JsonObject result = new JsonObject();
        result.addProperty("oi", order.oi);
        result.addProperty("extension", form.getOrDefault("ext", ""));
        result.addProperty("ntfUrl", data.get("ntfUrl").getAsString());
        result.add("discount", discount);
        JsonObject json = new JsonObject();
        json.add("data", result);
        return XinxinBackend.ok(json);
    }

    /** w_ym / w_htm: the address of the order's web pay page. */
    private String payPage(Map<String, String> form, String way) {
        Order order = orders.get(form.getOrDefault("oi", ""));
        if (order == null || !order.uname.equals(form.get("urN"))) {
            return XinxinBackend.error(0, "订单不存在");
        }
        JsonObject json = new JsonObject();
        json.addProperty("data", PAGE + "?oi=" + order.oi + "&bg=" + way);
        return XinxinBackend.ok(json);
    }

    private static String page(Order order) {
        return order == null ? "<html><body><p>订单不存在</p></body></html>"
                : "<html><body><p>订单 " + order.oi + "，应付 " + order.money + " 元</p><p>模拟支付页，不收款。</p></body></html>";
    }

    /** UnionPay's order: the transaction number its pay screen starts with. */
    private String unionpay(Map<String, String> form) {
        Order order = orders.get(form.getOrDefault("ext", ""));
        if (order == null || !order.uname.equals(form.get("username"))) {
            return XinxinBackend.error(0, "订单不存在");
        }
        JsonObject json = new JsonObject();
        json.addProperty("orderid", "UP" + order.oi);
        return XinxinBackend.ok(json);
    }

    private static String query(Order order) {
        if (order == null) {
            return XinxinBackend.error(0, "订单不存在");
        }
        if (order.paid == null) {
            return XinxinBackend.error(0, "订单未支付");
        }
        JsonObject json = new JsonObject();
        json.addProperty("is_report", 1);
        json.addProperty("tou_tiao_money", order.money);
        XinxinBackend.ok(json);
        json.addProperty("msg", "支付成功");
        return json.toString();
    }

    /** The logged-in user's paid orders of one month. */
    private String records(Map<String, String> form) {
        XinxinBackend.User user = xinxin.sessionUser(form);
        if (user == null) {
            return XinxinBackend.error(0, "登录已失效，请重新登录");
        }
        JsonArray list = new JsonArray();
        for (Order order : orders.values()) {
            if (order.uname.equals(user.uname) && order.paid != null
                    && String.valueOf(order.paid.getYear()).equals(form.get("year"))
                    && String.valueOf(order.paid.getMonthValue()).equals(form.get("month"))) {
                JsonObject json = new JsonObject();
                json.addProperty("orderid", order.oi);
                json.addProperty("money", String.valueOf(order.money));
                json.addProperty("pay_time", order.paid.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                list.add(json);
            }
        }
        JsonObject json = new JsonObject();
        json.add("data", list);
        return XinxinBackend.ok(json);
    }
}
