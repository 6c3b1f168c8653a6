package stub.server;

import java.util.HashMap;
import java.util.Map;

import stub.server.AppServer.Call;
import stub.server.AppServer.Raw;
import stub.server.Store.Card;
import stub.server.Store.Order;
import stub.server.Store.Payment;
import stub.server.Store.Refusal;
import stub.server.Store.User;

import static stub.server.Api.map;
import static stub.server.Api.money;

/**
 * Plain stand-ins, not rebuilt, for the outside services behind the app's server: payment
 * (huichao, helipay: they always answer unpaid; only AppServer.markPaid, a test's own call, makes
 * a payment count), bank-card binding and card-bin lookup (baoFoo), sesame credit (zhima: an auth
 * page on this server that marks the user authorised when opened) and carrier-data collection
 * (operator: an SMS code round).
 */
final class Outside {
    /** Card-bin table: first six digits of the card number, bank id, bank name. */
    private static final String[][] BINS = {
            {"622202", "ICBC", "中国工商银行"},
            {"622848", "ABC", "中国农业银行"},
            {"621700", "CCB", "中国建设银行"},
            {"621661", "BOC", "中国银行"},
            {"622588", "CMB", "招商银行"}};

    private final AppServer server;
    private final Store store;
    private final Map<User, Card> pendingCards = new HashMap<>();
    private final Map<String, User> zhimaTickets = new HashMap<>();
    private final Map<String, User> operatorTokens = new HashMap<>();

    Outside(AppServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        Map<String, AppServer.Handler> r = server.routes;
        // payment
        r.put("huichao/userpay", c -> {
            Payment p = request(c);
            return map("map", map("url", server.base + "pay/huichao?infoId=" + p.infoId));
        });
        r.put("pay/huichao", c -> {
            Payment p = store.payments.get(c.getInt("infoId"));
            if (p == null) {
                return Raw.page("支付", "支付信息不存在");
            }
            return p.paid ? Raw.page("支付", "支付成功")
                    : Raw.page("支付", "订单 " + p.order.id + " 应付 " + amount(p) + " 元，尚未支付。");
        });
        r.put("helipay/userPay", c -> {
            User user = c.user();
            if (user.card == null) {
                throw new Refusal("请先绑定银行卡");
            }
            Payment p = request(c);
            return map("map", map("infoId", p.infoId, "userCardName", user.name,
                    "phoneSensitive", Store.masked(user.card.phone), "amt", amount(p),
                    "bankcodeLast4", user.card.cardNo.substring(user.card.cardNo.length() - 4)));
        });
        r.put("helipay/sendValidateCode", c -> {
            Payment p = payment(c);
            store.sendSms(p.order.user.card.phone, "payment");
            return map("map", map("success", true, "message", "验证码已发送"));
        });
        r.put("helipay/confirmPay", c -> {
            Payment p = payment(c);
            String sent = store.smsCodes.get(p.order.user.card.phone);
            if (sent == null || !sent.equals(c.get("validateCode"))) {
                return map("map", map("success", false, "message", "验证码错误"));
            }
            return map("map", p.paid ? map("success", true, "message", "支付成功")
                    : map("success", false, "message", "支付未完成，请稍后再试"));
        });

        // bank card
        r.put("baoFooBindCard/cardBin", c -> {
            String[] bin = bin(c.get("bankCard"));
            return map("bankId", bin[1], "bankName", bin[2]);
        });
        r.put("baoFooBindCard/sendBindVerifyCode", c -> {
            User user = c.user();
            if (!user.verified) {
                throw new Refusal("请先进行实名认证");
            }
            if (!c.get("phone").matches("1\\d{10}")) {
                throw new Refusal("请输入正确的手机号");
            }
            String[] bin = bin(c.get("card_no"));
            if (!bin[1].equals(c.get("bank_id"))) {
                throw new Refusal("银行卡与所选银行不符");
            }
            Card card = new Card();
            card.bankId = bin[1];
            card.bankName = bin[2];
            card.cardNo = c.get("card_no");
            card.phone = c.get("phone");
            pendingCards.put(user, card);
            store.sendSms(card.phone, "bank card");
            return null;
        });
        r.put("baoFooBindCard/bindCard", c -> {
            User user = c.user();
            Card card = pendingCards.get(user);
            if (card == null || !card.phone.equals(c.get("phone")) || !card.bankId.equals(c.get("bank_id"))
                    || !card.cardNo.equals(c.get("card_no"))) {
                throw new Refusal("请先获取验证码");
            }
            store.checkSms(card.phone, c.get("verify_code"));
            pendingCards.remove(user);
            user.card = card;
            store.addMessage(user, "绑卡成功", card.bankName + "（尾号" + card.cardNo.substring(card.cardNo.length() - 4)
                    + "）已绑定。");
            return null;
        });

        // sesame credit
        r.put("zm/creditreport/zm-mobile-api", c -> {
            User user = c.user();
            if (user.zhima) {
                return map("isAuth", "1", "authUrl", "");
            }
            String ticket = Long.toHexString(Store.RANDOM.nextLong());
            zhimaTickets.put(ticket, user);
            return map("isAuth", "0", "authUrl", server.base + "zhima/auth?ticket=" + ticket);
        });
        r.put("zhima/auth", c -> {
            User user = zhimaTickets.remove(c.get("ticket"));
            if (user == null) {
                return Raw.page("芝麻信用授权", "授权链接已失效，请返回应用重新发起。");
            }
            user.zhima = true;
            return Raw.page("芝麻信用授权", "授权成功，请返回应用。");
        });

        // carrier data
        r.put("borrowUser/updateOperatorInfo", c -> {
            User user = c.user();
            if (!user.phone.equals(c.get("userPhone"))) {
                throw new Refusal("请使用注册手机号进行认证");
            }
            if (c.get("operatorPassword").isEmpty()) {
                throw new Refusal("请输入服务密码");
            }
            String token = Long.toHexString(Store.RANDOM.nextLong());
            operatorTokens.put(token, user);
            store.sendSms(user.phone, "carrier");
            return map("code", "001", "jxlToken", token, "website", "operator");
        });
        r.put("borrowUser/applyCollect", c -> {
            User user = c.user();
            if (operatorTokens.get(c.get("jxlToken")) != user || !user.phone.equals(c.get("userPhone"))) {
                throw new Refusal("认证已过期，请重新提交");
            }
            store.checkSms(user.phone, c.get("smsCaptcha"));
            operatorTokens.remove(c.get("jxlToken"));
            user.operator = true;
            return map("code", "000", "jxlToken", c.get("jxlToken"), "website", c.get("website"));
        });
    }

    /** A payment request for one of the user's orders that is due: type 1 repayment, 2 renewal. */
    private Payment request(Call c) {
        Order o = Api.due(store.order(c.user(), c.get("orderId")));
        int type = c.getInt("type");
        if (type != 1 && type != 2) {
            throw new Refusal("支付类型错误");
        }
        Payment p = new Payment();
        p.infoId = store.nextId();
        p.order = o;
        p.type = type;
        store.payments.put(p.infoId, p);
        o.lastPayment = p;
        return p;
    }

    private Payment payment(Call c) {
        Payment p = store.payments.get(c.getInt("infoId"));
        if (p == null || p.order.user != c.user() || p.order.user.card == null) {
            throw new Refusal("支付信息不存在");
        }
        return p;
    }

    private static String amount(Payment p) {
        return money(p.type == 2 ? p.order.combo.interest : Api.repayment(p.order));
    }

    private static String[] bin(String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) {
            throw new Refusal("请输入正确的银行卡号");
        }
        for (String[] bin : BINS) {
            if (cardNo.startsWith(bin[0])) {
                return bin;
            }
        }
        throw new Refusal("暂不支持该银行卡");
    }
}
