/*
 * Stands in for the app's REST backend (the API of app/network/api/*.java): an HTTP server on 127.0.0.1, state in
 * memory, JSON as the beans read it (lists as data + meta.pagination; errors as {status_code, message} with that
 * HTTP status; 401 without a valid token on protected routes).
 * Use: s = BackendServer.start(0) (0 = any free port); s.baseUrl() = "http://127.0.0.1:<port>/" (give it to the
 * app as the system property tata.api.base); s.stop(). Alone: java com.meltavex.tata.backend.BackendServer [port].
 * SMS codes are made here and printed to System.out as "SMS <phone> <code>"; s.lastSmsCode(phone) reads them.
 * Tokens: /users and /authorizations answer {access_token, token_type "Bearer"}; requests send
 * "Authorization: <token_type> <access_token>". One-tap login: POST /authorizations takes AccessToken
 * "auth:<phone>", the token the number-auth stand-in gives for the phone in the system property tata.auth.phone.
 * Uploaded voices, posts and anchor applications wait for review ("等待审核"), as no admin exists here:
 * s.review("sound"|"note"|"apply", id, pass) decides (apply: the user id); -Dtata.backend.autoreview=true passes
 * them at once. -Dtata.backend.version=<v> reports that release (its package served at files/tata-<v>.apk),
 * -Dtata.backend.forceupdate=1 marks it forced. Pay orders stay unpaid. Test hooks: user(phone), credit(phone, coins), blacklist(phone, on).
 * Uploaded files are served back at <baseUrl>files/<name>.
 */
package com.meltavex.tata.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BackendServer {
    private static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    private static final java.nio.charset.Charset U8 = StandardCharsets.UTF_8, L1 = StandardCharsets.ISO_8859_1;
    private static final String T = "yyyy-MM-dd HH:mm:ss";

    interface H { Object run(Req r) throws Exception; }

    static final class Route { String m; String[] p; boolean auth; H h; }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Raw {
        final int code; final byte[] body; final String type;
        Raw(int code, byte[] body, String type) { this.code = code; this.body = body; this.type = type; }
    }

    final class Req {
        final Map<String, String> pv = new HashMap<>(), q = new HashMap<>();
        JsonObject b = new JsonObject();
        final List<Object[]> files = new ArrayList<>(); // {field, filename, bytes}
        JsonObject me;
        long uid;

        boolean has(String k) { return pv.containsKey(k) || (b.has(k) && !b.get(k).isJsonNull()) || q.containsKey(k); }
        String s(String k) { return pv.containsKey(k) ? pv.get(k) : b.has(k) ? str(b, k) : q.getOrDefault(k, ""); }
        long l(String k) { return (long) num(s(k)); }
        int i(String k) { return (int) num(s(k)); }
        double d(String k) { return num(s(k)); }
        /** The first of the given keys that is present: request beans not all name their fields alike. */
        long any(String... ks) { for (String k : ks) if (has(k)) return l(k); return 0; }
        /** Keeps the uploaded file of that part name (or, with orAny, the first file) and answers its URL. */
        String file(String field, boolean orAny) {
            for (Object[] f : files) if (field.equals(f[0])) return keep((String) f[1], (byte[]) f[2]);
            return orAny && !files.isEmpty() ? keep((String) files.get(0)[1], (byte[]) files.get(0)[2]) : null;
        }
    }

    private final HttpServer http;
    private final java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, JsonObject> keys = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> rel = new LinkedHashMap<>(); // "fol:a:b", "zan:s:u:id", "zan:n:u:id", "col:u:id" -> created_at
    private final Map<Long, Double> bal = new HashMap<>();
    private final Set<Long> black = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random rnd = new Random();
    private long seq = 100;

    // ---- start / stop / test API

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not listen on 127.0.0.1:" + port, e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }
    public synchronized JsonObject user(String phone) { return byPhone(phone); }

    public synchronized void credit(String phone, double coins) {
        JsonObject u = byPhone(phone);
        if (u == null) u = newUser(phone);
        change(id(u), coins, "系统充值", "recharge");
    }

    public synchronized void blacklist(String phone, boolean on) {
        JsonObject u = byPhone(phone);
        if (u != null) { if (on) black.add(id(u)); else black.remove(id(u)); }
    }

    /** Decides a pending review: kind "sound" or "note" (their id) or "apply" (the user's id). */
    public synchronized void review(String kind, long id, boolean pass) {
        if (kind.equals("apply")) {
            JsonObject u = t("users").get(id);
            if (u == null) return;
            set(u, "sound_status", pass ? 2 : 3, "sound_failed_mark", pass ? "" : "试音未通过，请重新录制");
            notice(id, 12, "入驻审核", pass ? "恭喜您！您的入驻申请已通过审核" : "很遗憾，您的入驻申请未通过审核", id, "", 0);
            return;
        }
        JsonObject o = t(kind.equals("sound") ? "sounds" : "notes").get(id);
        if (o == null) return;
        set(o, "status", pass ? 1 : 3);
        if (kind.equals("note")) return;
        set(o, "mark", pass ? "" : "内容未通过审核");
        notice(l(o, "user_id"), 2, "声音审核", "您的声音《" + str(o, "sound_name") + "》" + (pass ? "已通过审核" : "未通过审核"), id, pass ? "0" : "2", 0);
        if (pass && l(o, "is_share_note") == 1)
            add("notes", o("user_id", l(o, "user_id"), "title", str(o, "sound_name"), "sound_id", id, "_types", "", "pics", new JsonArray(), "status", 1, "share_num", 0, "created_at", now(), "updated_at", now()));
    }

    public static void main(String[] a) throws Exception {
        System.out.println("backend stand-in at " + start(a.length > 0 ? Integer.parseInt(a[0]) : 0).baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        seed();
        routes();
    }

    private void on(String spec, H h) { route(spec, true, h); }
    private void pub(String spec, H h) { route(spec, false, h); }

    private void route(String spec, boolean auth, H h) {
        Route r = new Route();
        String[] mp = spec.split(" ");
        r.m = mp[0]; r.p = mp[1].substring(1).split("/"); r.auth = auth; r.h = h;
        routes.add(r);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200; byte[] out; String type = "application/json; charset=utf-8";
        try {
            Object res;
            synchronized (this) { res = dispatch(ex); }
            if (res instanceof Raw) { Raw w = (Raw) res; code = w.code; out = w.body; if (w.type != null) type = w.type; }
            else out = G.toJson(res instanceof JsonElement ? (JsonElement) res : G.toJsonTree(res)).getBytes(U8);
        } catch (Fail f) {
            code = f.code; out = G.toJson(o("status_code", code, "message", f.getMessage())).getBytes(U8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500; out = G.toJson(o("status_code", 500, "message", "服务器错误: " + e)).getBytes(U8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (out == null || code == 204) ex.sendResponseHeaders(code, -1);
        else {
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        }
        ex.close();
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        Req r = new Req();
        String m = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        String rq = ex.getRequestURI().getRawQuery();
        if (rq != null) for (String kv : rq.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) r.q.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("multipart/")) multipart(r, body, ct);
        else if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, U8));
                if (e.isJsonObject()) r.b = e.getAsJsonObject();
            } catch (Exception ignored) { throw new Fail(400, "请求格式错误"); }
        }
        String[] segs = path.substring(1).split("/");
        Route hit = null;
        for (int pass = 0; pass < 2 && hit == null; pass++)
            for (Route rt : routes) {
                if (!rt.m.equals(m) || rt.p.length != segs.length) continue;
                boolean ok = true;
                for (int i = 0; i < segs.length && ok; i++)
                    ok = rt.p[i].equals(segs[i]) || (pass == 1 && rt.p[i].startsWith("{"));
                if (ok) { hit = rt; break; }
            }
        if (hit == null) throw new Fail(404, "404 Not Found");
        for (int i = 0; i < segs.length; i++)
            if (hit.p[i].startsWith("{")) r.pv.put(hit.p[i].substring(1, hit.p[i].length() - 1), URLDecoder.decode(segs[i], "UTF-8"));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.trim().isEmpty()) {
            String[] ap = auth.trim().split("\\s+");
            Long uid = tokens.get(ap[ap.length - 1]);
            if (uid != null && t("users").containsKey(uid)) { r.uid = uid; r.me = t("users").get(uid); }
        }
        if (hit.auth && r.me == null) throw new Fail(401, "Unauthenticated.");
        return hit.h.run(r);
    }

    private void multipart(Req r, byte[] body, String ct) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) throw new Fail(400, "请求格式错误");
        for (String part : new String(body, L1).split(Pattern.quote("--" + bm.group(1)))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he), data = part.substring(he + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head), fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!nm.find()) continue;
            byte[] bytes = data.getBytes(L1);
            if (fm.find()) r.files.add(new Object[]{nm.group(1), fm.group(1), bytes});
            else r.b.addProperty(nm.group(1), new String(bytes, U8));
        }
    }

    // ---- helpers

    static JsonObject o(Object... kv) { return set(new JsonObject(), kv); }

    static JsonObject set(JsonObject j, Object... kv) {
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonArray arr(Stream<?> s) {
        JsonArray a = new JsonArray();
        s.forEach(x -> a.add(x instanceof JsonElement ? (JsonElement) x : G.toJsonTree(x)));
        return a;
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(String s) { try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; } }
    static long l(JsonObject j, String k) { return (long) num(str(j, k)); }
    static long id(JsonObject j) { return l(j, "id"); }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static String now() { return fmt(System.currentTimeMillis(), T); }
    static String fmt(long ms, String p) { return new SimpleDateFormat(p, Locale.ROOT).format(new Date(ms)); }

    /** Booking slots are 5 minutes long, named "yyyy-MM-dd HH:mm". */
    static String slot(long ms) { return fmt(ms, "yyyy-MM-dd HH:mm"); }

    static long at(String s) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(s).getTime(); } catch (Exception e) { throw new Fail(422, "时间格式错误"); }
    }

    static JsonObject msg(String m) { return o("status_code", 200, "message", m); }
    private Map<Long, JsonObject> t(String n) { return tables.computeIfAbsent(n, k -> new LinkedHashMap<>()); }

    private JsonObject add(String table, JsonObject j) {
        long id = ++seq;
        j.addProperty("id", id);
        t(table).put(id, j);
        return j;
    }

    private Stream<JsonObject> all(String n) { return new ArrayList<>(t(n).values()).stream(); }
    private Stream<JsonObject> newest(String n) { return all(n).sorted((a, b) -> Long.compare(id(b), id(a))); }
    private Stream<JsonObject> by(String n, String key, long v) { return newest(n).filter(j -> l(j, key) == v); }

    private JsonObject get(String table, long id, String what) {
        JsonObject j = t(table).get(id);
        if (j == null) throw new Fail(404, what + "不存在");
        return j;
    }

    private JsonObject mine(String table, long id, Req r, String what) {
        JsonObject j = get(table, id, what);
        if (l(j, "user_id") != r.uid) throw new Fail(403, "无权操作该" + what);
        return j;
    }

    private static void need(boolean ok, String m) { if (!ok) throw new Fail(422, m); }

    private JsonObject page(Req r, Stream<JsonObject> items) {
        List<JsonObject> list = items.collect(Collectors.toList());
        int per = r.q.containsKey("per_page") ? Math.max(1, r.i("per_page")) : 10, pg = Math.max(1, r.i("page"));
        int from = Math.min(list.size(), (pg - 1) * per), to = Math.min(list.size(), from + per);
        return o("data", arr(list.subList(from, to).stream()), "meta", o("pagination", o("total", list.size(), "count", to - from,
                "per_page", per, "current_page", pg, "total_pages", (list.size() + per - 1) / per)));
    }

    private String keep(String name, byte[] data) {
        String n = (++seq) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(n, data);
        return baseUrl() + "files/" + n;
    }

    private boolean has(String k) { return rel.containsKey(k); }
    private void toggle(String k, boolean on) { if (on) rel.putIfAbsent(k, now()); else rel.remove(k); }

    /** Relations of one kind ("fol", "zan:s", "zan:n", "col") as {a, b} pairs, oldest first. */
    private List<long[]> pairs(String kind) {
        List<long[]> out = new ArrayList<>();
        for (String k : rel.keySet())
            if (k.startsWith(kind + ":")) {
                String[] p = k.substring(kind.length() + 1).split(":");
                out.add(new long[]{Long.parseLong(p[0]), Long.parseLong(p[1])});
            }
        return out;
    }

    private long count(String kind, int side, long v) { return pairs(kind).stream().filter(p -> p[side] == v).count(); }
    private boolean follows(long a, long b) { return has("fol:" + a + ":" + b); }
    private JsonObject byPhone(String phone) { return all("users").filter(u -> str(u, "phone").equals(phone)).findFirst().orElse(null); }

    private JsonObject newUser(String phone) {
        return add("users", o("phone", phone, "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "sex", 0,
                "avatar_url", "", "birthday", "", "note_bg_pic_url", "", "introduction", "", "ditch_id", 1, "ditch_name", "",
                "sound_status", 0, "sound_failed_mark", "", "sound_time", "", "sound_demo", "", "address", "",
                "district_id", 0, "province_id", 0, "city_id", 0, "area_id", 0, "out_alipay", "", "created_at", now()));
    }

    private double balance(long uid) { return bal.getOrDefault(uid, 0.0); }

    private void change(long uid, double amount, String reason, String type) {
        need(balance(uid) + amount >= -1e-9, "余额不足");
        bal.put(uid, balance(uid) + amount);
        add("balances", o("user_id", uid, "change_balance", amount, "reason", reason, "type", type, "created_at", now()));
    }

    private double sum(Stream<JsonObject> rows, long uid, String field) {
        return rows.filter(j -> l(j, "user_id") == uid).mapToDouble(j -> num(str(j, field))).sum();
    }

    private JsonObject userOut(JsonObject u, long viewer) {
        long id = id(u);
        JsonObject x = u.deepCopy();
        x.remove("out_alipay");
        x.remove("mac");
        set(x, "fans_nums", count("fol", 1, id), "follow_nums", count("fol", 0, id),
                "friend_num", pairs("fol").stream().filter(p -> p[0] == id && follows(p[1], id)).count(),
                "wakeup_nums", all("records").filter(j -> l(j, "user_id") == id).count(),
                "be_wakeup_nums", all("records").filter(j -> soundOwner(l(j, "get_up_sound_id")) == id).count(),
                "gift_num", all("giftlogs").filter(j -> l(j, "to_user_id") == id).count(),
                "gift_send_nums", all("giftlogs").filter(j -> l(j, "from_user_id") == id).count(), "balance", money(balance(id)),
                "income_total", money(sum(all("balances").filter(j -> str(j, "type").equals("income")), id, "change_balance")),
                "payout_total", money(sum(all("payouts"), id, "coin")),
                "pay_total", money(sum(all("payorders").filter(j -> l(j, "status") == 1), id, "money")), "is_follow", follows(viewer, id) ? 1 : 0);
        if (viewer != id) x.remove("phone");
        return x;
    }

    private JsonObject u(long id) { JsonObject j = t("users").get(id); return j != null ? j : o("id", id, "nickname", "已注销用户", "avatar_url", "", "sex", 0); }

    private JsonObject token(JsonObject u, boolean isNew) {
        String tk = UUID.randomUUID().toString().replace("-", "");
        tokens.put(tk, id(u));
        return o("access_token", tk, "token_type", "Bearer", "expires_in", 1296000, "is_new", isNew ? 1 : 0, "user_id", id(u));
    }

    private JsonObject login(String phone, Req r) {
        JsonObject u = byPhone(phone);
        boolean created = u == null;
        if (created) u = newUser(phone);
        if (r.has("ditch_id")) u.addProperty("ditch_id", r.l("ditch_id"));
        if (r.has("mac")) u.addProperty("mac", r.s("mac"));
        return token(u, created);
    }

    /** A phone key (an SMS code was sent) or a pass key (the phone was verified) for one purpose and user. */
    private JsonObject key(String kind, String phone, String code, String purpose, long uid, long ttl) {
        String key = kind + "_" + UUID.randomUUID().toString().replace("-", "");
        long exp = System.currentTimeMillis() + ttl;
        keys.put(key, o("phone", phone, "code", code, "purpose", purpose, "user_id", uid, "exp", exp));
        return o("phone", phone, kind + "_key", key, "expired_at", fmt(exp, T));
    }

    private String phoneOf(String key, String purpose, long uid, String failMsg) {
        JsonObject k = keys.get(key);
        need(k != null && l(k, "exp") > System.currentTimeMillis() && str(k, "purpose").equals(purpose) && l(k, "user_id") == uid, failMsg);
        return str(k, "phone");
    }

    private JsonObject sms(String phone, String purpose, long uid) {
        need(phone.matches("\\d{5,15}"), "手机号格式不正确");
        String code = String.format("%04d", rnd.nextInt(10000));
        lastSms.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return key("phone", phone, code, purpose, uid, 600_000);
    }

    private String verify(Req r, String purpose) {
        String phone = phoneOf(r.s("phone_key"), purpose, r.uid, "验证码已失效，请重新获取");
        need(str(keys.get(r.s("phone_key")), "code").equals(r.s("phone_code")), "验证码错误");
        keys.remove(r.s("phone_key"));
        return phone;
    }

    private JsonObject passKey(String phone, String purpose, long uid) { return key("phone_pass", phone, "", purpose, uid, 1_800_000); }
    private String pass(String key, String purpose, long uid) { return phoneOf(key, purpose, uid, "手机验证已失效，请重新验证"); }

    private void notice(long to, int type, String title, String content, long subId, String extend, long from) {
        JsonObject f = u(from);
        add("notices", o("user_id", to, "type", type, "title", title, "content", content, "avatar", str(f, "avatar_url"),
                "sex", l(f, "sex"), "is_read", 0, "sub_id", subId, "extend", extend, "type_name", title, "created_at", now(), "updated_at", now()));
    }

    // ---- sounds, clocks, notes

    private JsonObject anySound(long id) { JsonObject s = t("sounds").get(id); return s != null ? s : t("syssounds").get(id); }
    private long soundOwner(long soundId) { JsonObject s = t("sounds").get(soundId); return s == null ? -1 : l(s, "user_id"); }

    private JsonObject getset(long uid) {
        return all("getsets").filter(g -> l(g, "user_id") == uid).findFirst()
                .orElseGet(() -> add("getsets", o("user_id", uid, "status", 0, "start", "06:00:00", "end", "10:00:00", "pre_price", 1.0)));
    }

    private JsonObject soundOut(JsonObject s, long viewer) {
        JsonObject x = s.deepCopy(), ow = u(l(s, "user_id"));
        long id = id(s), owner = id(ow);
        for (String k : new String[]{"nickname", "avatar_url", "birthday", "sex", "city_id"}) x.add(k, ow.has(k) ? ow.get(k) : G.toJsonTree(""));
        long zan = count("zan:s", 1, id);
        JsonObject g = t("users").containsKey(owner) ? getset(owner) : o("status", 0, "pre_price", 0);
        set(x, "zan_num", zan, "zan_num_cp", zan, "sound_favour", has("zan:s:" + viewer + ":" + id) ? 1 : 0,
                "sound_collect", has("col:" + viewer + ":" + id) ? 1 : 0, "is_follow", follows(viewer, owner) ? 1 : 0,
                "fans_nums", count("fol", 1, owner), "gift_nums", all("giftlogs").filter(j -> l(j, "to_user_id") == owner).count(),
                "share_url", baseUrl() + "share/sound/" + id, "set_status", l(ow, "sound_status") == 2 ? l(g, "status") : 0,
                "set_pre_price", num(str(g, "pre_price")));
        return x;
    }

    private boolean shown(JsonObject j) { return l(j, "status") == 1; }

    private Stream<JsonObject> ranked(Stream<JsonObject> s, String kind, boolean byLikes) {
        return byLikes ? s.sorted((a, b) -> Long.compare(count(kind, 1, id(b)), count(kind, 1, id(a)))) : s;
    }

    private JsonObject clockOut(JsonObject c) {
        JsonObject x = c.deepCopy(), s = anySound(l(c, "sound_id"));
        if (s != null) set(x, "sound_name", str(s, "sound_name"), "sound_url", str(s, "sound_url"), "sound_image", str(s, "image"));
        return x;
    }

    private void wake(long uid, long clockId, long soundId, long soundType, String time, long status) {
        add("records", o("user_id", uid, "clock_id", clockId, "get_up_time", time.isEmpty() ? now() : time, "get_up_status", status,
                "get_up_sound_id", soundId, "get_up_sound_type", soundType, "created_at", now()));
        JsonObject s = t("sounds").get(soundId);
        if (s != null) s.addProperty("clock_num", l(s, "clock_num") + 1);
    }

    private JsonObject recordOut(JsonObject rec, long viewer) {
        JsonObject x = rec.deepCopy();
        long owner = soundOwner(l(rec, "get_up_sound_id"));
        JsonObject ow = owner > 0 ? u(owner) : o();
        return set(x, "get_up_sound_user_id", owner > 0 ? String.valueOf(owner) : "", "get_up_sound_user_nickname", str(ow, "nickname"),
                "get_up_sound_user_sex", str(ow, "sex"), "get_up_sound_user_avatar_url", str(ow, "avatar_url"),
                "get_up_sound_user_is_follow", follows(viewer, owner) ? 1 : 0);
    }

    private JsonObject topicOut(JsonObject tp) {
        return set(tp.deepCopy(), "num", all("notes").filter(n -> shown(n) && types(n).contains(id(tp))).count());
    }

    private List<Long> types(JsonObject n) {
        return Arrays.stream(str(n, "_types").split(",")).filter(s -> !s.trim().isEmpty()).map(s -> (long) num(s)).collect(Collectors.toList());
    }

    private JsonObject noteOut(JsonObject n, long viewer) {
        JsonObject x = n.deepCopy(), ow = u(l(n, "user_id")), s = anySound(l(n, "sound_id"));
        long id = id(n);
        x.remove("_types");
        if (s == null) s = o();
        return set(x, "avatar_url", str(ow, "avatar_url"), "sex", l(ow, "sex"), "username", str(ow, "nickname"), "nickname", str(ow, "nickname"),
                "sound_url", str(s, "sound_url"), "sound_image", str(s, "image"), "sound_name", str(s, "sound_name"),
                "comment_num", all("notecomments").filter(c -> l(c, "user_note_id") == id).count(), "favour_num", count("zan:n", 1, id),
                "user_note_favour", has("zan:n:" + viewer + ":" + id) ? 1 : 0, "now_time", now(),
                "note_type", arr(types(n).stream().map(t("topics")::get).filter(Objects::nonNull).map(this::topicOut)));
    }

    private JsonObject noteCommentOut(JsonObject c) {
        JsonObject w = u(l(c, "user_id"));
        return set(c.deepCopy(), "nickname", str(w, "nickname"), "avatar_url", str(w, "avatar_url"),
                "reply_nickname", l(c, "reply_user_id") > 0 ? str(u(l(c, "reply_user_id")), "nickname") : "");
    }

    private JsonObject soundCommentOut(JsonObject c) {
        JsonObject w = u(l(c, "user_id")), s = anySound(l(c, "sound_id"));
        return set(c.deepCopy(), "nickname", str(w, "nickname"), "avatar_url", str(w, "avatar_url"), "sound_name", s == null ? "" : str(s, "sound_name"));
    }

    private JsonObject orderOut(JsonObject od) {
        JsonObject x = od.deepCopy(), b = u(l(od, "buyer_id")), a = u(l(od, "user_id"));
        return set(x, "buyer_nickname", str(b, "nickname"), "buyer_avatar", str(b, "avatar_url"), "buyer_sex", l(b, "sex"),
                "user_nickname", str(a, "nickname"), "user_avatar", str(a, "avatar_url"), "user_sex", l(a, "sex"), "now", now(), "time", str(od, "start").substring(11, 16) + "-" + str(od, "end").substring(11, 16));
    }

    // ---- catalogue data

    private void seed() {
        String wav = keep("ring.wav", wav()), png = keep("pic.png", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC"));
        for (String n : new String[]{"清晨鸟鸣", "海浪", "钢琴"})
            add("syssounds", o("sound_name", n, "sound_url", wav, "image", png, "sound_type", 1));
        String[][] gifts = {{"玫瑰", "1"}, {"咖啡", "5"}, {"蛋糕", "10"}, {"跑车", "100"}};
        for (String[] g : gifts) add("gifts", o("name", g[0], "price", money(num(g[1])), "pic", png));
        int[][] items = {{60, 6}, {300, 30}, {980, 98}, {1980, 198}};
        for (int[] it : items) add("payitems", o("coin", it[0], "price", money(it[1])));
        add("paytypes", o("ditch_id", 1, "pay_name", "支付宝", "pay_type", 10));
        add("paytypes", o("ditch_id", 1, "pay_name", "微信", "pay_type", 20));
        for (String n : new String[]{"早起打卡", "晚安", "心情", "搞笑", "情感"}) add("topics", o("name", n, "status", 1));
        for (String n : new String[]{"声音好听", "很温柔", "元气满满", "有趣", "治愈"}) add("tags", o("name", n));
        add("advs", o("src", png, "url", "", "block", "", "title", "塔塔闹钟"));
        for (String n : new String[]{"早上好！新的一天开始了。", "太阳晒屁股啦，快起床吧！"}) add("tips", o("type", 1, "content", n));
        for (String n : new String[]{"唱一段你最喜欢的歌。", "哼一首轻快的小曲。"}) add("tips", o("type", 2, "content", n));
        add("guides", o("pics", arr(Stream.of(png, png))));
    }

    private static byte[] wav() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(L1)).putInt(36 + n).put("WAVEfmt ".getBytes(L1)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes(L1)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) 128);
        return b.array();
    }


    private JsonObject restDays() {
        JsonArray rest = new JsonArray(), work = new JsonArray();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] fixed = {"01.01", "05.01", "05.02", "05.03", "10.01", "10.02", "10.03", "10.04", "10.05", "10.06", "10.07"};
        for (int y = year; y <= year + 1; y++) for (String d : fixed) rest.add(y + "." + d); // yyyy.MM.dd, as the alarm receiver looks dates up
        return o("work", work, "rest", rest);
    }

    // ---- routes

    private void routes() {
        // ---- auth (AuthApi)
        pub("POST /captchas", r -> sms(r.s("phone"), "login", 0));
        pub("POST /checkPhoneCodes", r -> sms(r.s("phone"), "login", 0));
        pub("POST /users", r -> login(verify(r, "login"), r));
        pub("POST /authorizations", r -> {
            String tk = r.s("AccessToken");
            need(tk.matches("auth:\\d{5,15}"), "一键登录失败，请使用验证码登录");
            return login(tk.substring(5), r);
        });
        on("PUT /authorizations/current", r -> {
            tokens.values().removeIf(v -> v == r.uid);
            return token(r.me, false);
        });

        // ---- user, phone, follows (ApiService)
        on("GET /user", r -> userOut(r.me, r.uid));
        on("GET /users/{userId}", r -> userOut(get("users", r.l("userId"), "用户"), r.uid));
        on("PATCH /user", r -> {
            for (String k : new String[]{"address", "birthday", "nickname", "introduction"}) if (r.has(k)) r.me.addProperty(k, r.s(k));
            for (String k : new String[]{"area_id", "sex"}) if (r.has(k)) r.me.addProperty(k, r.l(k));
            need(!str(r.me, "nickname").trim().isEmpty(), "昵称不能为空");
            return userOut(r.me, r.uid);
        });
        on("DELETE /user", r -> {
            verify(r, "old");
            t("users").remove(r.uid);
            tokens.values().removeIf(v -> v == r.uid);
            rel.keySet().removeIf(k -> k.matches("(fol|col|zan:s|zan:n):" + r.uid + ":\\d+") || k.matches("fol:\\d+:" + r.uid));
            return msg("账号已注销");
        });
        on("GET /phone", r -> sms(str(r.me, "phone"), "old", r.uid));
        on("PUT /phone", r -> passKey(verify(r, "old"), "change", r.uid));
        on("POST /phone", r -> {
            pass(r.s("phone_pass_key"), "change", r.uid);
            JsonObject other = byPhone(r.s("phone"));
            need(other == null || id(other) == r.uid, "该手机号已被注册");
            return sms(r.s("phone"), "new", r.uid);
        });
        on("PATCH /phone", r -> {
            String phone = verify(r, "new");
            JsonObject other = byPhone(phone);
            need(other == null || id(other) == r.uid, "该手机号已被注册");
            r.me.addProperty("phone", phone);
            return o("phone", phone);
        });
        on("POST /follows", r -> {
            long to = r.l("follow_user_id");
            get("users", to, "用户");
            need(to != r.uid, "不能关注自己");
            if (!follows(r.uid, to)) notice(to, 14, "新的关注", str(r.me, "nickname") + " 关注了你", r.uid, "", r.uid);
            toggle("fol:" + r.uid + ":" + to, true);
            return msg("关注成功");
        });
        on("DELETE /follows", r -> { toggle("fol:" + r.uid + ":" + r.l("follow_user_id"), false); return msg("已取消关注"); });
        on("GET /follows", r -> page(r, friends(pairs("fol").stream().filter(p -> p[0] == r.uid).map(p -> p[1]), r.uid, true)));
        on("GET /fans", r -> page(r, friends(pairs("fol").stream().filter(p -> p[1] == r.uid && (r.l("is_friend") != 1 || follows(r.uid, p[0])))
                .map(p -> p[0]), r.uid, false)));

        // ---- clocks, wake records (ClockApi)
        on("GET /clocks", r -> o("data", arr(all("clocks").filter(c -> l(c, "user_id") == r.uid).map(this::clockOut))));
        H save = r -> {
            JsonObject c = t("clocks").get(r.l("id"));
            if (c == null || l(c, "user_id") != r.uid) {
                need(!r.s("clock_time").isEmpty(), "请设置闹钟时间");
                c = add("clocks", o("user_id", r.uid, "clock_name", "", "repeat_con", "onetime", "status", 1, "shake", 0, "sound_type", 4, "sound_id", 0, "created_at", now()));
            }
            for (String k : new String[]{"clock_name", "clock_time", "repeat_con"}) if (r.has(k)) c.addProperty(k, r.s(k));
            for (String k : new String[]{"sound_type", "sound_id", "status", "shake"}) if (r.has(k)) c.addProperty(k, r.l(k));
            return clockOut(c);
        };
        on("POST /clocks", r -> { r.pv.put("id", "0"); return save.run(r); }); // POST creates: an id in the body is ignored
        on("PATCH /clocks", r -> { mine("clocks", r.l("id"), r, "闹钟"); return save.run(r); }); // PATCH edits one of the user's clocks
        on("PUT /clocks", r -> {
            JsonObject c = mine("clocks", r.l("id"), r, "闹钟");
            c.addProperty("status", r.any("is_open", "status", "open"));
            return clockOut(c);
        });
        on("DELETE /clocks", r -> { mine("clocks", r.l("id"), r, "闹钟"); t("clocks").remove(r.l("id")); return msg("删除成功"); });
        on("POST /clocks/getup", r -> {
            if (r.has("dataJson")) {
                JsonElement e = JsonParser.parseString(r.s("dataJson"));
                for (JsonElement w : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
                    JsonObject x = w.getAsJsonObject();
                    wake(r.uid, l(x, "clock_id"), l(x, "sound_id"), l(x, "sound_type"), str(x, "get_time"), l(x, "get_status"));
                }
                return new Raw(204, null, null);
            }
            JsonObject c = t("clocks").get(r.l("id"));
            wake(r.uid, r.l("id"), r.l("sound_id"), c == null ? 0 : l(c, "sound_type"), now(), 1);
            return msg("起床成功");
        });
        on("GET /clocks/record", r -> page(r, by("records", "user_id", r.uid).map(j -> recordOut(j, r.uid))));
        on("GET /clocks/info", r -> {
            JsonObject c = mine("clocks", r.l("clock_id"), r, "闹钟"), rec = t("records").get(r.l("record_id")), x = clockOut(c);
            long sid = r.l("sound_id") > 0 ? r.l("sound_id") : rec != null ? l(rec, "get_up_sound_id") : l(c, "sound_id");
            JsonObject s = anySound(sid);
            if (s != null) {
                long owner = soundOwner(sid);
                JsonObject ow = owner > 0 ? u(owner) : o();
                set(x, "sound_id", sid, "sound_name", str(s, "sound_name"), "sound_url", str(s, "sound_url"), "sound_image", str(s, "image"),
                        "sound_user_id", Math.max(owner, 0), "sound_user_nickname", str(ow, "nickname"), "sound_user_sex", str(ow, "sex"),
                        "sound_user_avatar_url", str(ow, "avatar_url"), "sound_grade", all("soundcomments").filter(j -> l(j, "sound_id") == sid && l(j, "user_id") == r.uid)
                        .mapToLong(j -> l(j, "grade")).max().orElse(0));
            }
            return x;
        });
        on("GET /soundsystem", r -> o("data", arr(all("syssounds"))));
        on("GET /clocks/randsound", r -> {
            long sex = r.l("sex");
            List<JsonObject> list = all("sounds").filter(s -> shown(s) && (sex != 1 && sex != 2 || l(u(l(s, "user_id")), "sex") == sex))
                    .map(s -> soundOut(s, r.uid)).collect(Collectors.toList());
            Collections.shuffle(list, rnd);
            return o("data", arr(list.stream().limit(10)));
        });
        on("GET /soundcomment/tags", r -> arr(all("tags").limit(r.l("num") > 0 ? r.l("num") : Long.MAX_VALUE)));
        on("GET /soundcomment/soundcomment", r -> {
            JsonObject s = get("sounds", r.l("sound_id"), "声音");
            need(!r.s("content").trim().isEmpty() || r.l("grade") > 0, "请输入评论内容");
            add("soundcomments", o("sound_id", id(s), "user_id", r.uid, "to_user_id", l(s, "user_id"), "content", r.s("content"),
                    "grade", r.l("grade"), "created_at", now()));
            return msg("评论成功");
        });

        // ---- voices and their comments (SoundApi, ApiService)
        on("POST /sound", r -> {
            String url = r.file("sound", true);
            need(url != null, "请上传声音");
            need(!r.s("sound_name").trim().isEmpty(), "请输入声音名称");
            String img = r.file("image", false);
            JsonObject s = add("sounds", o("user_id", r.uid, "sound_name", r.s("sound_name"), "sound_url", url, "image", img == null ? "" : img,
                    "status", 2, "mark", "", "is_share_note", r.l("is_share_note"), "share_num", 0, "clock_num", 0, "sound_type", 2, "created_at", now()));
            if (Boolean.getBoolean("tata.backend.autoreview")) review("sound", id(s), true);
            return msg("发布成功,等待审核");
        });
        on("GET /sound", r -> page(r, ranked(newest("sounds").filter(this::shown), "zan:s", r.l("is_recommend") == 1).map(s -> soundOut(s, r.uid))));
        on("GET /sound/follow", r -> page(r, newest("sounds").filter(s -> shown(s) && follows(r.uid, l(s, "user_id"))).map(s -> soundOut(s, r.uid))));
        on("GET /sound/my", r -> page(r, newest("sounds").filter(s -> l(s, "user_id") == r.uid && (!r.has("status") || l(s, "status") == r.l("status")))
                .map(s -> soundOut(s, r.uid))));
        on("PATCH /sound/{id}", r -> {
            long id = get("sounds", r.l("id"), "声音").get("id").getAsLong();
            String k = "zan:s:" + r.uid + ":" + id;
            boolean on = !has(k);
            toggle(k, on);
            return msg(on ? "点赞成功" : "已取消点赞");
        });
        on("DELETE /sound", r -> {
            long id = r.any("id", "sound_id");
            mine("sounds", id, r, "声音");
            t("sounds").remove(id);
            return msg("删除成功");
        });
        on("POST /sound/soundtip", r -> {
            // SoundShareRequest{id} counts a share; SoundTipRequest{sound_id} asks a prompt: 1 to read, 2 to sing
            JsonObject s = t("sounds").get(r.l("id"));
            if (s != null) s.addProperty("share_num", l(s, "share_num") + 1);
            long type = r.has("type") ? r.l("type") : r.l("sound_id");
            List<JsonObject> tips = all("tips").filter(j -> l(j, "type") == type).collect(Collectors.toList());
            if (tips.isEmpty()) tips = all("tips").collect(Collectors.toList());
            return o("content", str(tips.get(rnd.nextInt(tips.size())), "content"));
        });
        on("POST /usercollectsound", r -> { get("sounds", r.l("sound_id"), "声音"); toggle("col:" + r.uid + ":" + r.l("sound_id"), true); return msg("已持有"); });
        on("DELETE /usercollectsound", r -> { toggle("col:" + r.uid + ":" + r.l("sound_id"), false); return msg("已取消持有"); });
        on("GET /usercollectsound", r -> {
            List<long[]> ps = pairs("col");
            Collections.reverse(ps);
            return page(r, ps.stream().filter(p -> p[0] == r.uid && t("sounds").containsKey(p[1])).map(p -> {
                JsonObject s = t("sounds").get(p[1]), w = u(l(s, "user_id"));
                return o("id", p[1], "sound_name", str(s, "sound_name"), "sound_url", str(s, "sound_url"), "image", str(s, "image"),
                        "sex", l(w, "sex"), "nickname", str(w, "nickname"), "user_id", id(w));
            }));
        });
        on("GET /soundcomment", r -> {
            long owner = r.l("user_id") > 0 ? r.l("user_id") : r.uid;
            return page(r, by("soundcomments", "to_user_id", owner).map(this::soundCommentOut));
        });
        on("POST /soundcomment", r -> {
            JsonObject c = get("soundcomments", r.l("sound_comment_id"), "评论");
            need(l(c, "to_user_id") == r.uid, "只能回复自己声音下的评论");
            need(!r.s("content").trim().isEmpty(), "请输入回复内容");
            if (!c.has("suppy")) c.add("suppy", new JsonArray());
            c.getAsJsonArray("suppy").add(o("id", ++seq, "user_id", r.uid, "nickname", str(r.me, "nickname"), "content", r.s("content"), "sound_comment_id", id(c)));
            return msg("回复成功");
        });
        on("POST /soundcomment/deletecomment", r -> {
            long rid = r.any("id", "comment_id");
            // a reply (suppy) is deleted by its own id, by its author
            for (JsonObject p : all("soundcomments").filter(j -> j.has("suppy")).collect(Collectors.toList()))
                for (JsonElement e : p.getAsJsonArray("suppy")) if (l(e.getAsJsonObject(), "id") == rid) {
                    need(l(e.getAsJsonObject(), "user_id") == r.uid, "无权删除该回复");
                    p.getAsJsonArray("suppy").remove(e);
                    return msg("删除成功");
                }
            JsonObject c = get("soundcomments", rid, "评论");
            need(l(c, "user_id") == r.uid || l(c, "to_user_id") == r.uid, "无权删除该评论");
            t("soundcomments").remove(id(c));
            return msg("删除成功");
        });

        // ---- discover posts, topics, likes, comments (DiscoverApi)
        on("POST /usernotes", r -> {
            JsonArray pics = new JsonArray();
            for (Object[] f : r.files) pics.add(keep((String) f[1], (byte[]) f[2]));
            need(!r.s("title").trim().isEmpty() || pics.size() > 0, "请输入内容");
            if (r.l("sound_id") > 0) get("sounds", r.l("sound_id"), "声音");
            JsonObject n = add("notes", o("user_id", r.uid, "title", r.s("title"), "sound_id", r.l("sound_id"), "_types", r.s("note_type"), "pics", pics,
                    "status", Boolean.getBoolean("tata.backend.autoreview") ? 1 : 2, "share_num", 0, "is_recommend", 0, "position", 0,
                    "recommend_at", "", "created_at", now(), "updated_at", now()));
            return o("status_code", 200, "message", "发布成功,等待审核", "id", id(n));
        });
        on("GET /usernotes", r -> page(r, ranked(newest("notes").filter(this::shown), "zan:n", r.l("is_recommend") == 1).map(n -> noteOut(n, r.uid))));
        on("GET /usernotes/follow", r -> page(r, newest("notes").filter(n -> shown(n) && follows(r.uid, l(n, "user_id"))).map(n -> noteOut(n, r.uid))));
        on("GET /usernotes/userpage", r -> {
            long who = r.l("user_id") > 0 ? r.l("user_id") : r.uid;
            return page(r, newest("notes").filter(n -> l(n, "user_id") == who && (who == r.uid || shown(n))).map(n -> noteOut(n, r.uid)));
        });
        on("GET /usernotes/topic", r -> page(r, newest("notes").filter(n -> shown(n) && types(n).contains(r.l("note_type"))).map(n -> noteOut(n, r.uid))));
        on("GET /usernotes/detail", r -> noteOut(get("notes", r.l("id"), "动态"), r.uid));
        on("PATCH /usernotes/{id}", r -> {
            JsonObject n = get("notes", r.l("id"), "动态");
            String k = "zan:n:" + r.uid + ":" + id(n);
            if (!has(k) && l(n, "user_id") != r.uid) notice(l(n, "user_id"), 3, "新的点赞", str(r.me, "nickname") + " 赞了你的动态", id(n), "", r.uid);
            toggle(k, true);
            return msg("点赞成功");
        });
        on("PATCH /usernotes/cancelzan/{id}", r -> { get("notes", r.l("id"), "动态"); toggle("zan:n:" + r.uid + ":" + r.l("id"), false); return msg("已取消点赞"); });
        on("GET /usernotecomment/notecomment", r -> page(r, by("notecomments", "user_note_id", r.l("id")).map(this::noteCommentOut)));
        on("POST /usernotes/comment", r -> {
            JsonObject n = get("notes", r.l("user_note_id"), "动态");
            need(!r.s("content").trim().isEmpty(), "请输入评论内容");
            long ref = r.l("user_note_comment_id"), replyTo = 0;
            JsonObject target = t("notecomments").get(ref);
            if (target != null && l(target, "user_note_id") == id(n)) replyTo = l(target, "user_id");
            else if (t("users").containsKey(ref)) replyTo = ref;
            else ref = 0;
            JsonObject c = add("notecomments", o("user_note_id", id(n), "user_id", r.uid, "content", r.s("content"), "reply_user_id", replyTo,
                    "user_note_comment_id", ref, "created_at", now(), "updated_at", now()));
            long to = replyTo > 0 ? replyTo : l(n, "user_id");
            if (to != r.uid) notice(to, 3, "新的评论", str(r.me, "nickname") + ": " + r.s("content"), id(n), "", r.uid);
            return noteCommentOut(c);
        });
        on("POST /usernotes/deletecomment", r -> {
            JsonObject c = get("notecomments", r.any("id", "comment_id"), "评论");
            need(l(c, "user_id") == r.uid || l(t("notes").getOrDefault(l(c, "user_note_id"), o()), "user_id") == r.uid, "无权删除该评论");
            t("notecomments").remove(id(c));
            return msg("删除成功");
        });
        on("DELETE /usernotes", r -> {
            long id = r.any("id", "user_note_id");
            mine("notes", id, r, "动态");
            t("notes").remove(id);
            t("notecomments").values().removeIf(c -> l(c, "user_note_id") == id);
            return msg("删除成功");
        });
        on("GET /usernotes/notetype", r -> {
            Stream<JsonObject> s = all("topics").filter(tp -> l(tp, "status") == 1).map(this::topicOut);
            if (r.l("type") == 1) s = s.sorted((a, b) -> Long.compare(l(b, "num"), l(a, "num")));
            return arr(s.limit(r.l("num") > 0 ? r.l("num") : Long.MAX_VALUE));
        });

        // ---- anchors: settings, times, orders (GetsetApi)
        on("POST /apply", r -> {
            String url = r.file("voice", true);
            need(url != null, "请上传试音");
            need(l(r.me, "sound_status") != 1 && l(r.me, "sound_status") != 2, l(r.me, "sound_status") == 2 ? "您已入驻" : "申请审核中");
            set(r.me, "sound_demo", url, "sound_time", now(), "sound_status", 1);
            if (r.has("sex")) r.me.addProperty("sex", r.l("sex"));
            if (r.has("introduction")) r.me.addProperty("introduction", r.s("introduction"));
            if (r.has("out_alipay")) r.me.addProperty("out_alipay", r.s("out_alipay"));
            if (Boolean.getBoolean("tata.backend.autoreview")) review("apply", r.uid, true);
            return msg("申请入驻提交成功,等待审核");
        });
        on("GET /getsets", r -> arr(Stream.of("1.00", "2.00", "5.00", "10.00")));
        on("GET /getsets/{uid}", r -> {
            JsonObject w = get("users", r.l("uid"), "用户"), x = getset(id(w)).deepCopy();
            return set(x, "nickname", str(w, "nickname"), "sound_status", l(w, "sound_status"));
        });
        on("PATCH /getsets", r -> {
            if (l(r.me, "sound_status") != 2) throw new Fail(403, "您还不是主播");
            JsonObject g = getset(r.uid);
            if (r.has("pre_price")) { need(r.d("pre_price") > 0, "请设置接单价格"); g.addProperty("pre_price", r.d("pre_price")); }
            // times of day as the app sends them, HH:mm:ss (HH:mm is taken too)
            for (String k : new String[]{"start", "end"}) if (r.has(k)) { need(r.s(k).matches("\\d{2}:\\d{2}(:\\d{2})?"), "时间格式错误"); g.addProperty(k, r.s(k).length() == 5 ? r.s(k) + ":00" : r.s(k)); }
            need(str(g, "start").compareTo(str(g, "end")) < 0, "结束时间须晚于开始时间");
            if (r.has("status")) g.addProperty("status", r.l("status"));
            return g;
        });
        on("GET /getsettimes", r -> {
            JsonObject g = getset(r.l("user_id"));
            String day = r.s("date").length() >= 10 ? r.s("date").substring(0, 10) : fmt(System.currentTimeMillis(), "yyyy-MM-dd");
            Set<String> booked = booked(r.l("user_id"));
            JsonArray data = new JsonArray();
            for (long t = at(day + " " + str(g, "start")), t1 = at(day + " " + str(g, "end")); t < t1; t += 300_000) {
                String d = slot(t);
                boolean can = l(g, "status") == 1 && t > System.currentTimeMillis() && !booked.contains(d);
                data.add(o("time", d.substring(11), "date", d + ":00", "can_order", can ? 1 : 0));
            }
            return o("data", data);
        });
        on("PUT /mygetorders", r -> sms(r.s("phone"), "order", r.uid));
        on("PATCH /mygetorders", r -> passKey(verify(r, "order"), "orderpass", r.uid));
        on("POST /mygetorders", r -> {
            long anchor = r.l("user_id");
            JsonObject a = get("users", anchor, "主播"), g = getset(anchor);
            need(anchor != r.uid, "不能预约自己");
            need(l(a, "sound_status") == 2 && l(g, "status") == 1, "该主播暂停接单");
            int n = r.i("num");
            need(n >= 1, "请设置预约时间");
            long t0 = at(r.s("start"));
            Set<String> booked = booked(anchor);
            for (int i = 0; i < n; i++) {
                String d = slot(t0 + i * 300_000L);
                need(!booked.contains(d) && (d.substring(11) + ":00").compareTo(str(g, "start")) >= 0 && (d.substring(11) + ":00").compareTo(str(g, "end")) < 0, "该时段不可预约");
            }
            need(t0 > System.currentTimeMillis(), "该时段不可预约");
            String phone = r.s("phone_pass_key").isEmpty() ? str(r.me, "phone") : pass(r.s("phone_pass_key"), "orderpass", r.uid);
            double total = n * num(str(g, "pre_price"));
            change(r.uid, -total, "预约叫醒", "order");
            JsonObject od = add("orders", o("buyer_id", r.uid, "user_id", anchor, "start", slot(t0) + ":00", "end", slot(t0 + n * 300_000L - 60_000L) + ":00",
                    "num", n, "type", r.l("type"), "remark", r.s("remark"), "total_price", money(total), "status", 1, "phone", phone, "reason", "", "created_at", now()));
            notice(anchor, 5, "新的预约", str(r.me, "nickname") + " 预约了你的叫醒服务", id(od), "", r.uid);
            return msg("预约成功");
        });
        on("GET /mygetorders", r -> page(r, by("orders", "buyer_id", r.uid).map(this::orderOut)));
        on("GET /getsetorders", r -> page(r, newest("orders").filter(od -> l(od, "user_id") == r.uid && (r.l("type") != 1 || l(od, "status") == 1)).map(this::orderOut)));
        on("PUT /getsetorders", r -> {
            JsonObject od = mine("orders", r.any("id", "order_id"), r, "订单");
            if (l(od, "status") == 1) {
                od.addProperty("status", 2);
                change(r.uid, num(str(od, "total_price")), "叫醒收入", "income");
                notice(l(od, "buyer_id"), 4, "预约已完成", str(r.me, "nickname") + " 已完成你的叫醒预约", id(od), "", r.uid);
            }
            return o("phone", str(od, "phone"));
        });

        // ---- wallet, pay, payouts, gifts (ApiService, PayApi)
        on("GET /balance", r -> page(r, by("balances", "user_id", r.uid)));
        on("GET /pay/payitems", r -> o("data", arr(all("payitems"))));
        on("GET /pay/paytypes", r -> o("data", arr(all("paytypes"))));
        on("POST /pay", r -> {
            JsonObject it = get("payitems", r.l("pay_item_id"), "充值项");
            long type = r.l("pay_type");
            need(type == 10 || type == 20, "不支持的支付方式");
            String no = "P" + fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + (++seq);
            add("payorders", o("user_id", r.uid, "order_no", no, "pay_name", type == 10 ? "支付宝" : "微信", "coin", l(it, "coin"), "money", str(it, "price"),
                    "status", 0, "statusStr", "未支付", "pay_time", "", "created_at", now()));
            String sign = Integer.toHexString((no + str(it, "price")).hashCode());
            if (type == 10)
                return o("data", "method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + str(it, "price") + "&sign=" + sign);
            return o("appid", "stand-in", "partnerid", "stand-in", "prepayid", "wx" + no, "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", System.currentTimeMillis() / 1000, "sign", sign);
        });
        on("GET /pay/payrecord", r -> page(r, by("payorders", "user_id", r.uid)));
        on("GET /payout", r -> {
            String acc = str(r.me, "out_alipay");
            String masked = acc.length() > 4 ? acc.substring(0, 3) + "****" + acc.substring(acc.length() - Math.min(4, acc.length() - 3)) : acc;
            return o("balance", money(balance(r.uid)), "out_alipay", masked, "out_alipay_all", acc, "handling_charge", "5", "min_coin", "100");
        });
        on("POST /payout", r -> {
            int coin = r.i("coin");
            need(!str(r.me, "out_alipay").isEmpty(), "请先绑定支付宝账号");
            need(coin >= 100, "最低提现100钻");
            change(r.uid, -coin, "提现", "payout");
            add("payouts", o("user_id", r.uid, "out_account", str(r.me, "out_alipay"), "coin", String.valueOf(coin), "money", money(coin * 0.95),
                    "status", 0, "status_str", "审核中", "remark", "", "created_at", now(), "out_type", r.l("out_type"), "out_type_str", "支付宝"));
            return msg("申请提现成功,请等待审核");
        });
        on("GET /payout/record", r -> page(r, by("payouts", "user_id", r.uid)));
        on("GET /gifts", r -> o("data", arr(all("gifts"))));
        on("POST /giftlogs", r -> {
            JsonObject g = get("gifts", r.l("gift_id"), "礼物"), to = get("users", r.l("to_user_id"), "用户");
            need(id(to) != r.uid, "不能给自己送礼物");
            double price = num(str(g, "price"));
            change(r.uid, -price, "赠送礼物 " + str(g, "name"), "gift");
            change(id(to), price, "收到礼物 " + str(g, "name"), "income");
            add("giftlogs", o("from_user_id", r.uid, "to_user_id", id(to), "gift_id", id(g), "name", str(g, "name"), "pic", str(g, "pic"),
                    "price", str(g, "price"), "created_at", now()));
            notice(id(to), 10, "收到礼物", str(r.me, "nickname") + " 送给你 " + str(g, "name"), id(g), "", r.uid);
            return msg("赠送成功");
        });
        on("GET /giftlogs", r -> page(r, newest("giftlogs").filter(j -> l(j, r.l("type") == 2 ? "from_user_id" : "to_user_id") == r.uid).map(j -> {
            JsonObject x = j.deepCopy();
            x.addProperty("from_nickname", str(u(l(j, "from_user_id")), "nickname"));
            x.addProperty("to_nickname", str(u(l(j, "to_user_id")), "nickname"));
            return x;
        })));

        // ---- notices, messages, reports, configs (ConfigApi)
        on("GET /notices", r -> page(r, by("notices", "user_id", r.uid)));
        on("GET /notices/{id}", r -> {
            JsonObject n = mine("notices", r.l("id"), r, "通知");
            n.addProperty("is_read", 1);
            return n;
        });
        on("PATCH /notices", r -> {
            long id = r.any("id", "notice_id");
            all("notices").filter(j -> l(j, "user_id") == r.uid && (id <= 0 || id(j) == id)).forEach(j -> j.addProperty("is_read", 1));
            return page(r, by("notices", "user_id", r.uid));
        });
        on("POST /usermsgs", r -> {
            need(!r.s("msg").trim().isEmpty(), "请输入内容");
            add("usermsgs", o("user_id", r.uid, "to_user_id", r.s("to_user_id"), "msg", r.s("msg"), "created_at", now()));
            return msg("发送成功");
        });
        on("POST /servicemsgs", r -> {
            String m = r.has("msg") ? r.s("msg") : r.s("content");
            need(!m.trim().isEmpty(), "请输入内容");
            add("servicemsgs", o("user_id", r.uid, "msg", m, "created_at", now()));
            return msg("发送成功");
        });
        on("POST /reports", r -> {
            need(r.l("sub_id") > 0, "举报对象不存在");
            add("reports", o("user_id", r.uid, "type", r.l("type"), "sub_id", r.l("sub_id"), "content", r.s("content"), "created_at", now()));
            return msg("举报成功");
        });
        on("POST /sysblacks", r -> o("is_black", black.contains(r.uid), "msg", black.contains(r.uid) ? "您已被放入系统黑名单" : ""));
        pub("GET /pointsetguide", r -> all("guides").findFirst().orElse(o("pics", new JsonArray())));
        pub("GET /advs", r -> o("data", arr(all("advs").filter(a -> str(a, "block").isEmpty() || str(a, "block").equals(r.s("block"))))));
        pub("GET /configs", r -> o("agreement", "<h3>用户协议</h3>", "privacy_agreement", "<h3>隐私政策</h3>", "enter_agreement", "<h3>入驻协议</h3>"));
        pub("GET /configs/rest", r -> restDays());
        pub("GET /configs/stop", r -> o("stop_footer_button", new JsonArray()));
        pub("GET /configs/version", r -> {
            String v = System.getProperty("tata.backend.version", "1.0.0");
            files.putIfAbsent("tata-" + v + ".apk", ("APK " + v).getBytes(U8)); // the release package the url names
            return o("ditch_id", r.l("ditch_id"), "version", v, "url", baseUrl() + "files/tata-" + v + ".apk", "update_content", "新版本 " + v,
                    "is_force_update", Integer.getInteger("tata.backend.forceupdate", 0), "version_num", (long) num(v.replaceAll("\\D", "")));
        });

        // ---- uploads
        on("POST /images", r -> {
            String url = r.file("image", true);
            need(url != null, "请选择图片");
            if (r.l("type") == 1) r.me.addProperty("avatar_url", url);
            if (r.l("type") == 2) r.me.addProperty("note_bg_pic_url", url);
            return o("url", url, "thumb_url", url);
        });
        pub("GET /files/{name}", r -> {
            byte[] b = files.get(r.s("name"));
            if (b == null) throw new Fail(404, "文件不存在");
            String type = java.net.URLConnection.guessContentTypeFromName(r.s("name"));
            return new Raw(200, b, type != null ? type : r.s("name").endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream");
        });
    }

    private Stream<JsonObject> friends(Stream<Long> ids, long me, boolean following) {
        return ids.filter(t("users")::containsKey).map(id -> {
            JsonObject w = u(id);
            String since = rel.get(following ? "fol:" + me + ":" + id : "fol:" + id + ":" + me);
            return o("id", id, "user_id", id, "nickname", str(w, "nickname"), "avatar", str(w, "avatar_url"), "created_at", since,
                    "is_friend", follows(me, id) && follows(id, me) ? 1 : 0, "sex", l(w, "sex"));
        }).collect(Collectors.toList()).stream().sorted((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
    }

    private Set<String> booked(long anchor) {
        Set<String> s = new HashSet<>();
        by("orders", "user_id", anchor).forEach(od -> { for (int i = 0; i < l(od, "num"); i++) s.add(slot(at(str(od, "start")) + i * 300_000L)); });
        return s;
    }
}
