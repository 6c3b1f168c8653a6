package stub.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app server's database: users, orders, payments, messages, codes and uploaded
 * files, kept in memory for the life of one AppServer.
 */
final class Store {
    static final SecureRandom RANDOM = new SecureRandom();

    /** A refusal: the envelope gets this code and the Chinese message the app shows. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Refusal(String msg) {
            this(1, msg);
        }
    }

    static final class User {
        int id;
        String phone;
        String password;
        String payPassword;
        /** Set by a right SMS code at getBackOne; lets getBackTwo or setTransPassWord replace a password once. */
        boolean resetAllowed;
        int credit = 1000;
        // real name
        boolean verified;
        String name = "";
        String cardNo = "";
        int education;
        int marriage;
        int province;
        int city;
        int area;
        int lengthOfStay;
        String address = "";
        String faceImg = "";
        String frontImg = "";
        String backImg = "";
        // the other profile steps
        String contacts;
        boolean operator;
        boolean zhima;
        Card card;
        final List<Message> messages = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
    }

    static final class Card {
        String bankId;
        String bankName;
        String cardNo;
        String phone;
    }

    static final class Message {
        int id;
        String title;
        String content;
        String createTime;
        int isread;
    }

    static final class Order {
        int id;
        User user;
        Api.Combo combo;
        /** 1 waiting for the device to be sent, 3 loan paid out and due, 8 repaid; read as 7 when overdue. */
        int status;
        String dateTime;
        String deviceModel;
        String deviceNumber;
        String deviceType;
        /** Due time in milliseconds; 0 until the loan is paid out. */
        long loanEnd;
        String trackingNo;
        final List<String[]> history = new ArrayList<>();
        Payment lastPayment;
    }

    /** One payment request for an order: type 1 repayment, 2 renewal. */
    static final class Payment {
        int infoId;
        Order order;
        int type;
        boolean paid;
    }

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Payment> payments = new HashMap<>();
    /** Current captcha code per phone, and last SMS code per phone. */
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    private int nextId = 1000;

    int nextId() {
        return ++nextId;
    }

    static String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String masked(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Sends an SMS code: a person running the stand-in reads it on stdout, a test through AppServer.smsCode. */
    String sendSms(String phone, String purpose) {
        String code = digits(6);
        smsCodes.put(phone, code);
        System.out.println("[stub server] SMS to " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and uses up the last SMS code sent to the phone. */
    void checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Refusal("短信验证码错误");
        }
        smsCodes.remove(phone);
    }

    String issueToken(User user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        usersByToken.put(token, user);
        return token;
    }

    void addMessage(User user, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.title = title;
        m.content = content;
        m.createTime = now();
        user.messages.add(0, m);
    }

    Order openOrder(User user) {
        for (Order o : orders.values()) {
            if (o.user == user && o.status != 8) {
                return o;
            }
        }
        return null;
    }

    Order order(User user, String id) {
        Order o;
        try {
            o = orders.get(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null || o.user != user) {
            throw new Refusal("订单不存在");
        }
        return o;
    }
}
