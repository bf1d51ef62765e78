// Stand-in for the content half of the Jolo back end (a content service that can't be had): gifts and their codes,
// my gifts, the ticket store and each user's tickets, messages, questions and their answers, trade records, the
// contact and SDK config, the SDK's ads and the login ad, answered with the SDK's own TLV beans (com.tordarex.home.bean,
// com.pelterel.account.net.beans). Seeded from data.json ("joloContent"; its keys are the beans' field names); a
// user's content is kept in memory by user code ("users" seeds some). A gift's code goes to one user only, and a user
// gets one code of a gift; the gift list refuses a session it doesn't know; a logged-in user may buy or get any ticket
// of the store. Lists are paged by "pageSize". A test answers a user's latest question
// (/__stub/joloAnswer?usercode=&answer=).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelterel.account.net.beans.WebGameAd;
import com.pelterel.account.net.beans.WebGameEmbedAd;
import com.pelterel.account.net.beans.req.GetSdkAdReq;
import com.pelterel.account.net.beans.req.GetSdkAdResp;
import com.pelterel.account.net.beans.req.GetWebGameAdReq;
import com.pelterel.account.net.beans.req.GetWebGameAdResp;
import com.pelterel.account.net.beans.req.GetWebGameBasicReq;
import com.pelterel.account.net.beans.req.GetWebGameBasicResp;
import com.pelterel.account.net.beans.req.SdkAd;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.ContactConfig;
import com.tordarex.home.bean.GameGift;
import com.tordarex.home.bean.GameGiftBean;
import com.tordarex.home.bean.GameQuestion;
import com.tordarex.home.bean.GameTicket;
import com.tordarex.home.bean.GameTicketNumber;
import com.tordarex.home.bean.Page;
import com.tordarex.home.bean.SdkConfig;
import com.tordarex.home.bean.TradeRecord;
import com.tordarex.home.bean.UserMsg;
import com.tordarex.home.bean.req.CheckTicketBuyChanceReq;
import com.tordarex.home.bean.req.GetContactConfigReq;
import com.tordarex.home.bean.req.GetGameGiftDetailReq;
import com.tordarex.home.bean.req.GetGameGiftGoodsReq;
import com.tordarex.home.bean.req.GetGameGiftListReq;
import com.tordarex.home.bean.req.GetGameQuestionReq;
import com.tordarex.home.bean.req.GetGameTicketNumberReq;
import com.tordarex.home.bean.req.GetGameTicketStoreReq;
import com.tordarex.home.bean.req.GetMyGameGiftListReq;
import com.tordarex.home.bean.req.GetSdkConfigReq;
import com.tordarex.home.bean.req.GetTradeRecordReq;
import com.tordarex.home.bean.req.GetUserMsgReq;
import com.tordarex.home.bean.req.SubmitGameQuestionReq;
import com.tordarex.home.bean.resp.CheckTicketBuyChanceResp;
import com.tordarex.home.bean.resp.GetContactConfigResp;
import com.tordarex.home.bean.resp.GetGameGiftDetailResp;
import com.tordarex.home.bean.resp.GetGameGiftGoodsResp;
import com.tordarex.home.bean.resp.GetGameGiftListResp;
import com.tordarex.home.bean.resp.GetGameQuestionResp;
import com.tordarex.home.bean.resp.GetGameTicketNumberResp;
import com.tordarex.home.bean.resp.GetGameTicketStoreResp;
import com.tordarex.home.bean.resp.GetMyGameGiftListResp;
import com.tordarex.home.bean.resp.GetSdkConfigResp;
import com.tordarex.home.bean.resp.GetTradeRecordResp;
import com.tordarex.home.bean.resp.GetUserMsgResp;
import com.tordarex.home.bean.resp.SubmitGameQuestionResp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.JoloBackend.OK;
import static stubs.server.JoloBackend.answer;
import static stubs.server.JoloBackend.get;
import static stubs.server.JoloBackend.set;

class JoloContent {
    /** This stand-in's refusals: no valid session, no such gift, a gift past its end, a gift with no code left. */
    static final int NO_SESSION = 90100001;
    static final int NO_GIFT = 90120001;
    static final int GIFT_ENDED = 90120002;
    static final int GIFT_GONE = 90120003;
    /** A gift's state for a user (GameGiftBean.gameGiftStatus). */
    private static final byte GETTABLE = 1, GOTTEN = 2, ENDED = 3, GONE = 4;
    /** A ticket's state: usable, used, past its end (GameTicketNumber.ticketStatus); the kinds a list asks for. */
    private static final byte USABLE = 1, EXPIRED = 3;

    static class User {
        final Map<String, String> giftCodes = new LinkedHashMap<>();
        final List<GameTicketNumber> tickets = new ArrayList<>();
        final List<GameQuestion> questions = new ArrayList<>();
        final List<TradeRecord> tradeRecords = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final int pageSize;
    private final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    private final Map<String, Deque<String>> freeCodes = new HashMap<>();
    private final Map<String, JsonObject> store = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private int nextTicket = 1;

    JoloContent(JoloBackend jolo, JsonObject data) {
        this.data = data;
        pageSize = data.get("pageSize").getAsInt();
        for (JsonElement gift : data.getAsJsonArray("gifts")) {
            String code = gift.getAsJsonObject().get("gameGiftCode").getAsString();
            gifts.put(code, gift.getAsJsonObject());
            freeCodes.put(code, new ArrayDeque<>(gson.fromJson(gift.getAsJsonObject().get("codes"), List.class)));
        }
        for (JsonElement ticket : data.getAsJsonArray("ticketStore")) {
            store.put(ticket.getAsJsonObject().get("ticketCode").getAsString(), ticket.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> seed : data.getAsJsonObject("users").entrySet()) {
            User user = user(seed.getKey());
            JsonObject content = seed.getValue().getAsJsonObject();
            content.getAsJsonArray("tickets").forEach(t -> addTicket(seed.getKey(), t.getAsJsonObject()));
            content.getAsJsonArray("questions").forEach(q -> user.questions.add(gson.fromJson(q, GameQuestion.class)));
            content.getAsJsonArray("tradeRecords").forEach(r -> user.tradeRecords.add(gson.fromJson(r, TradeRecord.class)));
        }

        jolo.on("getgamegiftlist", GetGameGiftListReq.class, req -> {
            if (get(req, "sessionid") != null && jolo.user(req) == null) {
                return answer(GetGameGiftListResp.class, NO_SESSION, "请重新登录");
            }
            List<GameGiftBean> list = new ArrayList<>();
            for (String code : gifts.keySet()) {
                list.add(gift(code, jolo.user(req)));
            }
            return set(answer(GetGameGiftListResp.class, OK, null), "gameGiftList", list);
        });
        jolo.on("getgamegiftdetail", GetGameGiftDetailReq.class, req -> {
            String code = (String) get(req, "gameGiftCode");
            return gifts.containsKey(code) ? set(answer(GetGameGiftDetailResp.class, OK, null), "gameGift", gift(code, jolo.user(req)))
                    : answer(GetGameGiftDetailResp.class, NO_GIFT, "礼包不存在");
        });
        jolo.on("getgamegiftgoods", GetGameGiftGoodsReq.class, req -> {
            String user = jolo.user(req);
            String code = (String) get(req, "gameGiftCode");
            GameGiftBean gift = gifts.containsKey(code) ? gift(code, user) : null;
            if (user == null) {
                return answer(GetGameGiftGoodsResp.class, NO_SESSION, "请重新登录");
            } else if (gift == null) {
                return answer(GetGameGiftGoodsResp.class, NO_GIFT, "礼包不存在");
            } else if (gift.gameGiftStatus == ENDED) {
                return answer(GetGameGiftGoodsResp.class, GIFT_ENDED, "礼包已过期");
            } else if (gift.gameGiftStatus == GONE) {
                return answer(GetGameGiftGoodsResp.class, GIFT_GONE, "礼包已领完");
            }
            String goods = user(user).giftCodes.computeIfAbsent(code, c -> freeCodes.get(c).poll());
            return set(answer(GetGameGiftGoodsResp.class, OK, null), "gameGift", myGift(code, goods));
        });
        jolo.on("getmygamegiftlist", GetMyGameGiftListReq.class, req -> {
            String user = jolo.user(req);
            if (user == null) {
                return answer(GetMyGameGiftListResp.class, NO_SESSION, "请重新登录");
            }
            List<GameGift> mine = new ArrayList<>();
            user(user).giftCodes.forEach((code, goods) -> mine.add(0, myGift(code, goods)));
            return paged(answer(GetMyGameGiftListResp.class, OK, null), "gameGiftList", mine, req);
        });
        jolo.on("getgameticketstore", GetGameTicketStoreReq.class, req -> {
            List<GameTicket> list = new ArrayList<>();
            store.values().forEach(t -> list.add(gson.fromJson(t, GameTicket.class)));
            return paged(answer(GetGameTicketStoreResp.class, OK, null), "gameTicketList", list, req);
        });
        jolo.on("checkticketbuychance", CheckTicketBuyChanceReq.class, req -> jolo.user(req) == null
                ? answer(CheckTicketBuyChanceResp.class, NO_SESSION, "请重新登录") : answer(CheckTicketBuyChanceResp.class, OK, null));
        jolo.on("getgameticketnumber", GetGameTicketNumberReq.class, req -> {
            String user = jolo.user(req);
            if (user == null) {
                return answer(GetGameTicketNumberResp.class, NO_SESSION, "请重新登录");
            }
            boolean usable = (Byte) get(req, "ticketReqType") == USABLE;
            List<GameTicketNumber> list = new ArrayList<>();
            for (GameTicketNumber ticket : user(user).tickets) {
                if (ticket.getTicketStatus() == USABLE && ticket.getTicketEndTime() < System.currentTimeMillis()) {
                    set(ticket, "ticketStatus", EXPIRED);
                }
                if ((ticket.getTicketStatus() == USABLE) == usable) {
                    list.add(ticket);
                }
            }
            GetGameTicketNumberResp resp = set(answer(GetGameTicketNumberResp.class, OK, null), "totalNumber", list.size());
            return paged(resp, "gameTicketNumberList", list, req);
        });
        jolo.on("getusermsg", GetUserMsgReq.class, req -> {
            List<UserMsg> list = new ArrayList<>();
            for (JsonElement msg : data.getAsJsonArray("messages")) {
                if (msg.getAsJsonObject().get("msgId").getAsLong() > (Long) get(req, "latestMsgId")) {
                    list.add(gson.fromJson(msg, UserMsg.class));
                }
            }
            return set(answer(GetUserMsgResp.class, OK, null), "msgList", list);
        });
        jolo.on("submitgamequestion", SubmitGameQuestionReq.class, req -> {
            String user = jolo.user(req);
            if (user == null) {
                return answer(SubmitGameQuestionResp.class, NO_SESSION, "请重新登录");
            }
            GameQuestion question = set(new GameQuestion(), "questionContent", get(req, "questionContent"));
            set(question, "questionImgs", get(req, "questionImgs"));
            user(user).questions.add(0, set(question, "questionTime", System.currentTimeMillis()));
            return answer(SubmitGameQuestionResp.class, OK, null);
        });
        jolo.on("getgamequestion", GetGameQuestionReq.class, req -> {
            String user = jolo.user(req);
            return user == null ? answer(GetGameQuestionResp.class, NO_SESSION, "请重新登录")
                    : paged(answer(GetGameQuestionResp.class, OK, null), "gameQuestionList", user(user).questions, req);
        });
        // the records after the lastItemId the client already holds, newest first; isLast 1 on the last page
        jolo.on("getTradeRecord", GetTradeRecordReq.class, req -> {
            String user = jolo.user(req);
            if (user == null) {
                return answer(GetTradeRecordResp.class, NO_SESSION, "请重新登录");
            }
            List<TradeRecord> all = user(user).tradeRecords;
            int from = Math.min((Integer) get(req, "lastItemId"), all.size());
            int to = Math.min(from + pageSize, all.size());
            GetTradeRecordResp resp = set(answer(GetTradeRecordResp.class, OK, null), "tradeRecord", new ArrayList<>(all.subList(from, to)));
            return set(resp, "isLast", (short) (to == all.size() ? 1 : 0));
        });
        jolo.on("getcontactconfig", GetContactConfigReq.class, req -> set(answer(GetContactConfigResp.class, OK, null),
                "contactConfig", gson.fromJson(data.get("contactConfig"), ContactConfig.class)));
        jolo.on("getsdkconfig", GetSdkConfigReq.class, req -> set(answer(GetSdkConfigResp.class, OK, null),
                "sdkConfig", gson.fromJson(data.get("sdkConfig"), SdkConfig.class)));
        jolo.on("getsdkad", GetSdkAdReq.class, req -> {
            ArrayList<SdkAd> ads = new ArrayList<>();
            data.getAsJsonArray("sdkAds").forEach(ad -> ads.add(gson.fromJson(ad, SdkAd.class)));
            return set(answer(GetSdkAdResp.class, OK, null), "sdkAdList", ads);
        });
        jolo.on("getwebgamead", GetWebGameAdReq.class, req -> {
            GetWebGameAdResp resp = set(answer(GetWebGameAdResp.class, OK, null), "webGameAd", gson.fromJson(data.get("webGameAd"), WebGameAd.class));
            return set(resp, "webGameEmbedAd", gson.fromJson(data.get("webGameEmbedAd"), WebGameEmbedAd.class));
        });
        jolo.on("getwebgamebasic", GetWebGameBasicReq.class, req -> {
            JsonObject basic = data.getAsJsonObject("gameBasic");
            GetWebGameBasicResp resp = set(answer(GetWebGameBasicResp.class, OK, null), "phone", basic.get("phone").getAsString());
            return set(resp, "qqGroup", basic.get("qqGroup").getAsString());
        });
        jolo.control("joloAnswer", form -> {
            List<GameQuestion> questions = user(form.get("usercode")).questions;
            if (questions.isEmpty()) {
                return "no question";
            }
            set(questions.get(0), "feedbackContent", form.get("answer"));
            return "ok";
        });
    }

    /** Gives a user a ticket of the store (for the halves that sell or hand out tickets), usable until its end. */
    GameTicketNumber giveTicket(String usercode, String ticketCode) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketCode", ticketCode);
        return addTicket(usercode, ticket);
    }

    /** Adds a ticket of the store to the user's, with a new number; the seed's own fields (its state, its end) win. */
    private GameTicketNumber addTicket(String usercode, JsonObject seed) {
        JsonObject ticket = store.get(seed.get("ticketCode").getAsString()).deepCopy();
        ticket.addProperty("ticketNumber", "JT" + nextTicket++);
        ticket.addProperty("ticketStatus", USABLE);
        seed.entrySet().forEach(e -> ticket.add(e.getKey(), e.getValue()));
        GameTicketNumber number = gson.fromJson(ticket, GameTicketNumber.class);
        user(usercode).tickets.add(number);
        return number;
    }

    private User user(String usercode) {
        return users.computeIfAbsent(usercode, u -> new User());
    }

    /** A gift as this user sees it: gotten (with the user's code), past its end, none left, or gettable. */
    private GameGiftBean gift(String code, String usercode) {
        GameGiftBean gift = gson.fromJson(gifts.get(code), GameGiftBean.class);
        gift.gameGiftGoodsCode = usercode == null ? null : user(usercode).giftCodes.get(code);
        gift.gameGiftGoodsTotalNum = gifts.get(code).getAsJsonArray("codes").size();
        gift.gameGiftGoodsRemainNum = freeCodes.get(code).size();
        gift.gameGiftStatus = gift.gameGiftGoodsCode != null ? GOTTEN : gift.gameGiftEndTime < System.currentTimeMillis() ? ENDED
                : gift.gameGiftGoodsRemainNum == 0 ? GONE : GETTABLE;
        return gift;
    }

    private GameGift myGift(String code, String goods) {
        return set(gson.fromJson(gifts.get(code), GameGift.class), "gameGiftGoodsCode", goods);
    }

    /** The page the request asks for (page.pageIndex, from 1), with its index and the page count. */
    private <T extends BaseResp> T paged(T resp, String field, List<?> all, Object req) {
        int index = ((Page) get(req, "page")).getPageIndex();
        int from = Math.min((index - 1) * pageSize, all.size());
        set(resp, field, new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
        Page page = new Page();
        page.setPageIndex(index);
        return set(resp, "page", set(page, "pageCount", (all.size() + pageSize - 1) / pageSize));
    }
}
