package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.AppServer.Call;
import stub.server.AppServer.Raw;
import stub.server.Store.Order;
import stub.server.Store.Refusal;
import stub.server.Store.User;

/**
 * Stands in for the app server's own business: accounts and passwords, version info, home page,
 * device combos, profile steps (real name, images, contacts), orders with logistics, renewal and
 * repayment info, messages, feedback, customer service, and the pages and pictures it serves.
 * Keys of each answer are the field names of the app's VOs (vo/*.java).
 */
final class Api {
    static final long DAY = 24L * 60 * 60 * 1000;

    /** A device combo: the amount paid out for the device, its term and its fee. */
    static final class Combo {
        final String id;
        final int amount;
        final int days;
        final int interest;
        final String name;
        final String memory;
        final String degree;

        Combo(String id, int amount, int days, int interest, String name, String memory, String degree) {
            this.id = id;
            this.amount = amount;
            this.days = days;
            this.interest = interest;
            this.name = name;
            this.memory = memory;
            this.degree = degree;
        }
    }

    /** Ascending by amount, as the home slider needs. */
    static final List<Combo> COMBOS = Arrays.asList(
            new Combo("1", 500, 7, 50, "iPhone 6", "16G", "8"),
            new Combo("2", 1000, 7, 100, "iPhone 6s", "64G", "9"),
            new Combo("3", 1500, 7, 150, "iPhone 7", "128G", "9"),
            new Combo("4", 2000, 7, 200, "iPhone 8", "64G", "9.5"),
            new Combo("5", 3000, 7, 300, "iPhone X", "256G", "9.9"));

    static final List<Map<String, Object>> AREAS = Arrays.asList(
            area(110000, "北京市", area(110100, "北京市", area(110101, "东城区"), area(110102, "西城区"), area(110105, "朝阳区"))),
            area(310000, "上海市", area(310100, "上海市", area(310101, "黄浦区"), area(310104, "徐汇区"), area(310115, "浦东新区"))),
            area(440000, "广东省",
                    area(440100, "广州市", area(440104, "越秀区"), area(440106, "天河区")),
                    area(440300, "深圳市", area(440304, "福田区"), area(440305, "南山区"))),
            area(330000, "浙江省",
                    area(330100, "杭州市", area(330102, "上城区"), area(330106, "西湖区")),
                    area(330200, "宁波市", area(330203, "海曙区"), area(330212, "鄞州区"))));

    static final List<Map<String, Object>> EDUCATION = Arrays.asList(radio("博士", 1), radio("硕士", 2),
            radio("本科", 3), radio("大专", 4), radio("高中/中专", 5), radio("初中及以下", 6));
    static final List<Map<String, Object>> MARRIAGE = Arrays.asList(radio("未婚", 1), radio("已婚", 2),
            radio("离异", 3), radio("丧偶", 4));
    static final List<Map<String, Object>> STAY = Arrays.asList(radio("半年以内", 1), radio("半年到一年", 2),
            radio("一到三年", 3), radio("三年以上", 4));

    static final Map<Integer, String> COMPANIES = new LinkedHashMap<>();

    static {
        COMPANIES.put(1, "顺丰速运");
        COMPANIES.put(2, "中通快递");
        COMPANIES.put(3, "圆通速递");
        COMPANIES.put(4, "韵达快递");
        COMPANIES.put(5, "EMS");
    }

    private final AppServer server;
    private final Store store;
    private final Map<String, byte[]> images = new LinkedHashMap<>();

    Api(AppServer server) {
        this.server = server;
        this.store = server.store;
        int[] colours = {0xE53935, 0x43A047, 0x1E88E5, 0xFB8C00, 0x8E24AA};
        for (int i = 1; i <= 3; i++) {
            images.put("banner" + i + ".png", Png.solid(750, 300, colours[i - 1]));
        }
        for (int i = 1; i <= COMBOS.size(); i++) {
            images.put("combo" + i + ".png", Png.solid(200, 200, colours[i - 1]));
        }
    }

    void register() {
        Map<String, AppServer.Handler> r = server.routes;
        // account
        r.put("borrowUser/loginOne", c -> map("code", store.usersByPhone.containsKey(phone(c)) ? "1" : "0"));
        r.put("captcha/image", c -> {
            String code = Store.digits(4);
            store.captchas.put(phone(c), code);
            System.out.println("[stub server] captcha for " + phone(c) + ": " + code);
            return new Raw("image/png", Png.captcha(code));
        });
        r.put("sms/app/getSmsCodeCaptcha", c -> {
            String phone = phone(c);
            String captcha = store.captchas.get(phone);
            if (captcha == null || !captcha.equalsIgnoreCase(c.get("captcha"))) {
                throw new Refusal("图形验证码错误");
            }
            store.captchas.remove(phone);
            store.sendSms(phone, "account");
            return null;
        });
        r.put("borrowUser/registered", c -> {
            String phone = phone(c);
            if (store.usersByPhone.containsKey(phone)) {
                throw new Refusal("该手机号已注册，请直接登录");
            }
            if (c.get("userPassword").isEmpty()) {
                throw new Refusal("请输入密码");
            }
            store.checkSms(phone, c.get("smsCode"));
            User user = new User();
            user.id = store.nextId();
            user.phone = phone;
            user.password = c.get("userPassword");
            store.usersByPhone.put(phone, user);
            store.addMessage(user, "注册成功", "欢迎注册！完善资料后即可申请借款。");
            return map("token", store.issueToken(user));
        });
        r.put("borrowUser/login", c -> {
            User user = registered(phone(c));
            if (!user.password.equals(c.get("userPassword"))) {
                throw new Refusal("密码错误");
            }
            return map("token", store.issueToken(user));
        });
        r.put("borrowUser/getBackOne", c -> {
            User user = registered(phone(c));
            store.checkSms(user.phone, c.get("smsCode"));
            user.resetAllowed = true;
            return null;
        });
        r.put("borrowUser/getBackTwo", c -> {
            User user = registered(phone(c));
            if (!user.resetAllowed) {
                throw new Refusal("请先验证短信验证码");
            }
            if (c.get("userPassword").isEmpty()) {
                throw new Refusal("请输入新密码");
            }
            user.password = c.get("userPassword");
            user.resetAllowed = false;
            store.usersByToken.values().removeIf(u -> u == user);
            return null;
        });
        r.put("borrowUser/updatePassWord", c -> {
            User user = c.user();
            String old = c.get("oldPassWord");
            String fresh = c.get("newPassWord");
            if ("1".equals(c.get("type"))) {
                if (!user.password.equals(old)) {
                    throw new Refusal("原密码错误");
                }
                if (fresh.isEmpty()) {
                    throw new Refusal("请输入新密码");
                }
                user.password = fresh;
            } else if ("0".equals(c.get("type"))) {
                if (user.payPassword == null) {
                    throw new Refusal("请先设置交易密码");
                }
                if (!user.payPassword.equals(old)) {
                    throw new Refusal("当前交易密码不正确");
                }
                user.payPassword = payPassword(fresh);
            } else {
                throw new Refusal("参数错误");
            }
            return null;
        });
        r.put("borrowUser/getIsTransPassWord", c -> c.user().payPassword == null ? "0" : "1");
        r.put("borrowUser/checkTRansPassword", c -> {
            User user = c.user();
            if (user.payPassword == null) {
                throw new Refusal("请先设置交易密码");
            }
            if (!user.payPassword.equals(c.get("transPassword"))) {
                throw new Refusal("当前交易密码不正确");
            }
            return null;
        });
        r.put("borrowUser/setTransPassWord", c -> {
            User user = c.user();
            if (user.payPassword != null && !user.resetAllowed) {
                throw new Refusal("交易密码已设置，请修改交易密码");
            }
            if (!c.get("transPasswordOne").equals(c.get("transPasswordTwo"))) {
                throw new Refusal("两次输入的交易密码不一致");
            }
            user.payPassword = payPassword(c.get("transPasswordOne"));
            user.resetAllowed = false;
            return null;
        });

        // app-wide information
        r.put("version/control/getVersionInfo", c -> map("isView", server.isView,
                "isUpdate", Integer.getInteger("server.isUpdate", 0),
                "msg", System.getProperty("server.msg", "发现新版本，请更新后使用"),
                "downloadUrl", System.getProperty("server.downloadUrl", server.base + "page/download")));
        r.put("borrowUser/getSystemParams", c -> map("faceIdentificationType", "st"));
        r.put("customerService/getInfo", c -> map("xz_name", "客服热线", "xz_value", "400-800-8000", "xz_type", "1"));
        r.put("sysCode/getRbArea", c -> AREAS);
        r.put("borrowUser/getIndexInfo", c -> {
            List<Object> banners = new ArrayList<>();
            String[] titles = {"新用户专享", "按时还款提额", "设备回收说明"};
            for (int i = 1; i <= titles.length; i++) {
                banners.add(map("url", server.base + "img/banner" + i + ".png", "title", titles[i - 1],
                        "reurl", server.base + "page/banner" + i));
            }
            List<String> rolling = new ArrayList<>();
            for (Order o : store.orders.values()) {
                rolling.add(0, Store.masked(o.user.phone) + " 成功借款 " + o.combo.amount + " 元");
            }
            rolling.add("按时还款，下次借款额度更高");
            rolling.add("资料完善后最快当天放款");
            return map("bannerList", banners, "borrowOrderList", rolling.size() > 10 ? rolling.subList(0, 10) : rolling);
        });
        r.put("combo/userCombos", this::combos);
        r.put("borrowUser/getEquipmentInfo", this::combos);
        r.put("img/*", c -> image(c.path));

        // profile
        r.put("borrowUser/queryBorrowUserIndex", c -> {
            User user = c.user();
            Combo top = topCombo(user);
            return map("combosId", top == null ? "" : top.id, "computAmount", String.valueOf(user.credit),
                    "isVerified", flag(user.verified), "isPhone", flag(user.contacts != null),
                    "isOperator", flag(user.operator), "isCard", flag(user.card != null), "isZhima", flag(user.zhima));
        });
        r.put("borrowUser/queryBorrowUserInfo", c -> {
            User u = c.user();
            boolean saved = u.verified;
            return map("id", String.valueOf(u.id), "isVerified", saved ? "1" : "0",
                    "cardCode", u.card == null ? "" : u.card.cardNo, "cardName", u.card == null ? "" : u.card.bankName,
                    "humanFaceImg", u.faceImg, "cardPositiveImg", u.frontImg, "cardAntiImg", u.backImg,
                    "userName", u.name, "userCardNo", u.cardNo, "userAddress", u.address,
                    "userEducation", saved ? String.valueOf(u.education) : "",
                    "userMarriage", saved ? String.valueOf(u.marriage) : "",
                    "userProvince", saved ? String.valueOf(u.province) : "",
                    "userCity", saved ? String.valueOf(u.city) : "",
                    "userArea", saved ? String.valueOf(u.area) : "",
                    "lengthOfStay", saved ? String.valueOf(u.lengthOfStay) : "",
                    "ueList", EDUCATION, "umList", MARRIAGE, "lsList", STAY);
        });
        r.put("picture/upload-image", c -> {
            User user = c.user();
            AppServer.Part part = c.files.get("attach");
            if (part == null || part.bytes.length == 0) {
                throw new Refusal("请选择图片");
            }
            if (user.verified) {
                throw new Refusal("已完成实名认证，不能修改");
            }
            String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".jpg";
            String type = part.contentType.contains("*") ? "image/jpeg" : part.contentType;
            String name = store.nextId() + ext;
            store.files.put(name, new Store.StoredFile(type, part.bytes));
            String url = server.base + "files/" + name;
            switch (c.get("type")) {
                case "1":
                    user.faceImg = url;
                    return map("fullFileUrl", url);
                case "2":
                    // No OCR here: the name and number stay empty, so the user types them.
                    user.frontImg = url;
                    return map("fullFileUrl", url, "realName", "", "idCardNumber", "");
                case "3":
                    user.backImg = url;
                    return map("fullFileUrl", url);
                default:
                    throw new Refusal("图片类型错误");
            }
        });
        r.put("files/*", c -> {
            Store.StoredFile file = store.files.get(c.path.substring("files/".length()));
            if (file == null) {
                throw new Refusal(404, "文件不存在");
            }
            return new Raw(file.contentType, file.bytes);
        });
        r.put("borrowUser/updateBorrowUserInfo", this::saveRealName);
        r.put("borrowUser/uploadBorrowUserPhone", c -> {
            User user = c.user();
            if (c.get("userPhones").isEmpty()) {
                throw new Refusal("通讯录为空");
            }
            user.contacts = c.get("userPhones");
            return null;
        });

        // borrowing and orders
        r.put("borrowUser/checkBorrow", c -> {
            if (store.openOrder(c.user()) == null) {
                return null;
            }
            return map("message", "您有未完成的订单，请完成后再申请", "androidUrl", server.base + "page/market");
        });
        r.put("baoFooBindCard/validBorrowOrder", c -> {
            if (store.openOrder(c.user()) != null) {
                throw new Refusal("您有未完成的订单，请完成后再申请");
            }
            return null;
        });
        r.put("order/getOrderBeforeV2", c -> {
            User user = c.user();
            Combo combo = combo(user, c.get("equipmentId"));
            return map("equipmentName", combo.name + " " + combo.memory, "perPayMoney", money(combo.amount),
                    "penaltyAmount", money(combo.interest), "performanceDay", String.valueOf(combo.days),
                    "userCardCode", user.card == null ? "" : user.card.cardNo,
                    "userCardName", user.card == null ? "" : user.card.bankName);
        });
        r.put("credit-loan/apply-loan", this::applyLoan);
        r.put("order/orderList", c -> {
            User user = c.user();
            boolean finished = c.getInt("orderEnd") == 1;
            List<Object> list = new ArrayList<>();
            for (Order o : store.orders.values()) {
                if (o.user == user && (o.status == 8) == finished) {
                    list.add(0, orderVo(o));
                }
            }
            return map("list", page(list, c.getInt("pageNum"), c.getInt("pageSize")));
        });
        r.put("order/detail", c -> orderVo(store.order(c.user(), c.get("id"))));
        r.put("order/logisticsBeforeInfo", c -> {
            store.order(c.user(), c.get("orderId"));
            return map("logisticsCompany", COMPANIES, "addressee", "设备回收中心", "phone", "400-800-8000",
                    "addr", "广东省深圳市南山区科技园路1号", "resInfo", "请在申请后24小时内寄出设备，并填写快递单号");
        });
        r.put("order/addLogistics", c -> {
            Order o = store.order(c.user(), c.get("orderId"));
            if (o.status != 1) {
                throw new Refusal("该订单无需填写物流信息");
            }
            if (c.get("ogisticsNo").isEmpty()) {
                throw new Refusal("请输入快递单号");
            }
            String company = COMPANIES.get(c.getInt("ogisticsKey"));
            if (company == null) {
                throw new Refusal("请选择快递公司");
            }
            o.trackingNo = c.get("ogisticsNo");
            o.status = 3;
            o.loanEnd = System.currentTimeMillis() + o.combo.days * DAY;
            history(o, "设备已寄出\\n" + company + " " + o.trackingNo);
            history(o, "已放款 " + money(o.combo.amount) + " 元\\n请于 " + Store.time(o.loanEnd).substring(0, 10) + " 前还款");
            store.addMessage(o.user, "放款成功", "订单 " + o.id + " 已放款 " + money(o.combo.amount) + " 元，请按时还款。");
            return null;
        });
        r.put("order/renewalBeforeInfo", c -> {
            Order o = due(store.order(c.user(), c.get("orderId")));
            return map("renewalDay", String.valueOf(o.combo.days), "renewalMoney", money(o.combo.interest));
        });
        r.put("order/cancelOrderBeforeInfo", c -> {
            Order o = due(store.order(c.user(), c.get("orderId")));
            return map("map", map("perPayMoney", money(o.combo.amount), "penaltyAmount", money(o.combo.interest),
                    "lateMoney", money(lateMoney(o)), "totalMoney", money(repayment(o))));
        });

        // messages and feedback
        r.put("borrowUser/getBorrowUserMessage", c -> {
            List<Object> list = new ArrayList<>();
            for (Store.Message m : c.user().messages) {
                list.add(messageVo(m));
            }
            return page(list, c.getInt("pageNum"), c.getInt("numPerPage"));
        });
        r.put("borrowUser/getBorrowUserMessageDetail", c -> {
            for (Store.Message m : c.user().messages) {
                if (String.valueOf(m.id).equals(c.get("id"))) {
                    m.isread = 1;
                    return messageVo(m);
                }
            }
            throw new Refusal("消息不存在");
        });
        r.put("platfromAdvise/savePlatfromAdvise", c -> {
            User user = c.user();
            if (c.get("adviseContent").isEmpty()) {
                throw new Refusal("请输入反馈内容");
            }
            user.feedback.add(Store.now() + " " + c.get("adviseContent"));
            return null;
        });

        // pages the app opens by URL
        r.put("page/registerAgreement", c -> Raw.page("用户注册协议",
                "欢迎注册。注册即表示您同意按本协议使用本应用的借款与设备回收服务，并按时履约还款。"));
        r.put("page/zmSuccess", c -> Raw.page("芝麻信用认证", "芝麻信用授权已完成，感谢您的配合。"));
        r.put("page/market", c -> Raw.page("更多借款产品", "暂无其他可推荐的借款产品。"));
        r.put("page/download", c -> Raw.page("下载新版本", "请前往应用商店更新到最新版本。"));
        r.put("page/*", c -> Raw.page("活动详情", "活动详情以页面说明为准：按时还款可提高下次借款额度。"));
    }

    /** What a test's markPaid does: the order's latest payment request takes effect. */
    void markPaid(String orderId) {
        Order o = store.orders.get(Integer.valueOf(orderId));
        if (o == null || (o.status != 3)) {
            throw new IllegalStateException("order " + orderId + " is not waiting for payment");
        }
        Store.Payment p = o.lastPayment;
        if (p == null || p.paid) {
            p = new Store.Payment();
            p.infoId = store.nextId();
            p.order = o;
            p.type = 1;
            store.payments.put(p.infoId, p);
            o.lastPayment = p;
        }
        p.paid = true;
        if (p.type == 2) {
            o.loanEnd = Math.max(o.loanEnd, System.currentTimeMillis()) + o.combo.days * DAY;
            history(o, "续期成功\\n新的还款日 " + Store.time(o.loanEnd).substring(0, 10));
            store.addMessage(o.user, "续期成功", "订单 " + o.id + " 已续期 " + o.combo.days + " 天。");
        } else {
            o.status = 8;
            history(o, "已还款\\n订单完成");
            o.user.credit = Math.min(o.user.credit + 500, COMBOS.get(COMBOS.size() - 1).amount);
            store.addMessage(o.user, "还款成功", "订单 " + o.id + " 已还清，您的额度已提升。");
        }
    }

    /** The amount due now on an open order: amount and fee, plus 1% of the amount per day late. */
    static int repayment(Order o) {
        return o.combo.amount + o.combo.interest + lateMoney(o);
    }

    static Order due(Order o) {
        if (o.status != 3) {
            throw new Refusal("该订单当前无需还款");
        }
        return o;
    }

    private static int lateMoney(Order o) {
        long late = o.status == 3 ? System.currentTimeMillis() - o.loanEnd : 0;
        return late <= 0 ? 0 : (int) ((late + DAY - 1) / DAY) * o.combo.amount / 100;
    }

    private Object combos(Call c) {
        User user = c.headers.containsKey("token") ? store.usersByToken.get(c.headers.get("token")) : null;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < COMBOS.size(); i++) {
            Combo combo = COMBOS.get(i);
            list.add(map("id", combo.id, "moneyAmount", combo.amount, "moneyDay", combo.days,
                    "interest", String.valueOf(combo.interest), "comboName", combo.name, "memory", combo.memory,
                    "degree", combo.degree, "priceUrl", server.base + "img/combo" + (i + 1) + ".png",
                    "belong", user != null && combo.amount <= user.credit));
        }
        return list;
    }

    private Raw image(String path) {
        byte[] png = images.get(path.substring("img/".length()));
        if (png == null) {
            throw new Refusal(404, "图片不存在");
        }
        return new Raw("image/png", png);
    }

    private Object saveRealName(Call c) {
        User user = c.user();
        if (user.verified) {
            throw new Refusal("已完成实名认证");
        }
        if (user.faceImg.isEmpty() || user.frontImg.isEmpty() || user.backImg.isEmpty()) {
            throw new Refusal("请先上传人脸照片和身份证正反面照片");
        }
        if (!c.get("userName").matches("[\\u4e00-\\u9fa5·]{2,10}")) {
            throw new Refusal("请输入10个字以内的汉字姓名");
        }
        if (!c.get("userCardNo").matches("\\d{17}[\\dXx]")) {
            throw new Refusal("请输入正确的二代身份证");
        }
        if (c.getInt("userEducation") < 1 || c.getInt("userEducation") > EDUCATION.size()) {
            throw new Refusal("请选择学历");
        }
        Map<String, Object> city = child(child(AREAS, c.getInt("userProvince")), c.getInt("userCity"));
        if (child(city, c.getInt("userArea")) == null) {
            throw new Refusal("请选择居住地址");
        }
        if (c.get("userAddress").isEmpty()) {
            throw new Refusal("请输入详细地址");
        }
        user.name = c.get("userName");
        user.cardNo = c.get("userCardNo").toUpperCase();
        user.education = c.getInt("userEducation");
        user.marriage = c.getInt("userMarriage");
        user.province = c.getInt("userProvince");
        user.city = c.getInt("userCity");
        user.area = c.getInt("userArea");
        user.address = c.get("userAddress");
        user.lengthOfStay = c.getInt("lengthOfStay");
        user.verified = true;
        return null;
    }

    private Object applyLoan(Call c) {
        User user = c.user();
        if (!(user.verified && user.contacts != null && user.operator && user.card != null && user.zhima)) {
            throw new Refusal("请先完善资料");
        }
        if (store.openOrder(user) != null) {
            throw new Refusal("您有未完成的订单，请完成后再申请");
        }
        if (user.payPassword == null) {
            throw new Refusal("请先设置交易密码");
        }
        if (!user.payPassword.equals(c.get("payPassword"))) {
            throw new Refusal("交易密码错误");
        }
        Combo combo = combo(user, c.get("comboId"));
        Order o = new Order();
        o.id = store.nextId();
        o.user = user;
        o.combo = combo;
        o.status = 1;
        o.dateTime = Store.now();
        o.deviceModel = c.get("deviceModel").isEmpty() ? combo.name + " " + combo.memory : c.get("deviceModel");
        o.deviceNumber = c.get("deviceNumber");
        o.deviceType = c.get("deviceType");
        store.orders.put(o.id, o);
        history(o, "申请已提交\\n请在24小时内寄出设备并填写快递单号");
        store.addMessage(user, "借款申请已提交", "订单 " + o.id + " 已提交，请寄出设备并填写快递单号。");
        return String.valueOf(o.id);
    }

    private Combo combo(User user, String id) {
        for (Combo combo : COMBOS) {
            if (combo.id.equals(id)) {
                if (combo.amount > user.credit) {
                    throw new Refusal("您的信用当前无法回购该设备，按时履约将提高下次回购价格");
                }
                return combo;
            }
        }
        throw new Refusal("设备不存在");
    }

    private static Combo topCombo(User user) {
        Combo top = null;
        for (Combo combo : COMBOS) {
            if (combo.amount <= user.credit) {
                top = combo;
            }
        }
        return top;
    }

    private Map<String, Object> orderVo(Order o) {
        boolean overdue = o.status == 3 && System.currentTimeMillis() > o.loanEnd;
        int status = overdue ? 7 : o.status;
        String statusStr = status == 1 ? "待寄出设备" : status == 3 ? "待还款" : status == 7 ? "已逾期" : "已还款";
        List<Object> history = new ArrayList<>();
        for (String[] h : o.history) {
            history.add(map("statusStr", h[0], "dateTime", h[1]));
        }
        return map("id", String.valueOf(o.id), "status", status, "statusStr", statusStr, "dateTime", o.dateTime,
                "deviceModel", o.deviceModel, "perPayMoney", money(o.combo.amount),
                "penaltyAmount", money(o.combo.interest + lateMoney(o)),
                "userCardCode", o.user.card == null ? "" : o.user.card.cardNo,
                "userCardType", o.user.card == null ? "" : o.user.card.bankName,
                "loanEndTime", o.loanEnd == 0 ? "" : Store.time(o.loanEnd).substring(0, 10), "historyList", history);
    }

    private static Map<String, Object> messageVo(Store.Message m) {
        return map("id", String.valueOf(m.id), "title", m.title, "content", m.content, "isread", m.isread,
                "createTime", m.createTime);
    }

    private static void history(Order o, String text) {
        o.history.add(new String[]{text, Store.now()});
    }

    /** Page pageNum (from 1) of pageSize items. */
    private static List<Object> page(List<Object> all, int pageNum, int pageSize) {
        if (pageNum < 1 || pageSize < 1) {
            throw new Refusal("分页参数错误");
        }
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
    }

    private static String phone(Call c) {
        String phone = c.get("userPhone");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        return phone;
    }

    private User registered(String phone) {
        User user = store.usersByPhone.get(phone);
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        return user;
    }

    private static String payPassword(String value) {
        if (!value.matches("\\d{6}")) {
            throw new Refusal("交易密码须为6位数字");
        }
        return value;
    }

    static String money(int amount) {
        return amount + ".00";
    }

    private static int flag(boolean done) {
        return done ? 1 : 0;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> child(Object parent, int id) {
        if (parent == null) {
            return null;
        }
        List<Map<String, Object>> children = parent instanceof List
                ? (List<Map<String, Object>>) parent : (List<Map<String, Object>>) ((Map<String, Object>) parent).get("childer");
        for (Map<String, Object> a : children == null ? new ArrayList<Map<String, Object>>() : children) {
            if (((Integer) a.get("id")) == id) {
                return a;
            }
        }
        return null;
    }

    @SafeVarargs
    private static Map<String, Object> area(int id, String name, Map<String, Object>... children) {
        Map<String, Object> a = map("id", id, "areaName", name);
        if (children.length > 0) {
            a.put("childer", Arrays.asList(children));
        }
        return a;
    }

    private static Map<String, Object> radio(String name, int value) {
        return map("name", name, "value", value);
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
