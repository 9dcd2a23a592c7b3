// Stands in for the app's school server: the "web_api" service on port 8089 (every path the app calls, plus the
// images it hands out) and the update file on port 7788. State starts from stubs/schoolserver/seed.json.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;

import javax.imageio.ImageIO;

public class SchoolServer {
    private static final String HOST = "http://www.schoolpaper.example";
    private static HttpServer server;
    private static final Map<String, JsonObject> users = new LinkedHashMap<>(), schools = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static JsonObject groups, friends;
    private static JsonArray services;
    private static JsonObject version;
    private static int nextId;

    /** Listens on 127.0.0.1:8089 (web_api, images) and :7788 (update file); both relay to one HttpServer on a free port. */
    public static synchronized void start() {
        if (server != null) return;
        reset();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", SchoolServer::handle);
            server.start();
            for (int port : new int[]{8089, 7788}) {
                ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
                daemon(() -> {
                    while (true) {
                        Socket c = front.accept();
                        daemon(() -> relay(c));
                    }
                });
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops every change: the state is read again from the seed. */
    public static synchronized void reset() {
        JsonObject seed;
        try (Reader r = new InputStreamReader(new FileInputStream("stubs/schoolserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users.clear();
        schools.clear();
        files.clear();
        nextId = 0;
        version = null;
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(s(e.getAsJsonObject(), "account"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("schools")) schools.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) files.put(e.getKey(), png(Integer.parseInt(e.getValue().getAsString(), 16)));
        groups = seed.getAsJsonObject("groups");
        friends = seed.getAsJsonObject("friends");
        services = seed.getAsJsonArray("services");
        for (JsonElement v : seed.getAsJsonArray("versions")) if (version == null || v.getAsJsonObject().get("version").getAsInt() > version.get("version").getAsInt()) version = v.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : groups.entrySet()) {
            for (JsonElement g : e.getValue().getAsJsonArray()) nextId = Math.max(nextId, Integer.parseInt(s(g.getAsJsonObject(), "groupid")));
        }
    }

    // ---- HTTP ----

    private interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** HttpServer refuses the raw JSON ({, }, \) that the app's OkHttp helpers put in the query: percent-encode the request line, pass one request on. */
    private static void relay(Socket c) throws IOException {
        try (Socket client = c; Socket back = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = client.getInputStream(), bin = back.getInputStream();
            String head = head(in);
            int eol = Math.max(head.indexOf("\r\n"), 0), from = head.indexOf(" ") + 1, to = Math.max(head.lastIndexOf(" ", eol), from);
            StringBuilder target = new StringBuilder();
            for (char ch : head.substring(from, to).toCharArray()) target.append(ch > ' ' && ch < 127 && "{}\"|\\^`<>".indexOf(ch) < 0 ? String.valueOf(ch) : String.format("%%%02X", (int) ch));
            back.getOutputStream().write((head.substring(0, from) + target + head.substring(to)).getBytes(StandardCharsets.ISO_8859_1));
            daemon(() -> copy(in, back.getOutputStream()));
            client.getOutputStream().write(head(bin).getBytes(StandardCharsets.ISO_8859_1));
            copy(bin, client.getOutputStream());
        }
    }

    /** Reads a request or response head and makes it "Connection: close". */
    private static String head(InputStream in) throws IOException {
        StringBuilder h = new StringBuilder();
        for (int b; (h.length() < 4 || !h.substring(h.length() - 4).equals("\r\n\r\n")) && (b = in.read()) >= 0; ) h.append((char) b);
        return h.toString().replaceAll("(?i)\r\nConnection:[^\r]*", "").replaceFirst("\r\n\r\n$", "\r\nConnection: close\r\n\r\n");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }

    /** Both ports: /web_api/... (GET, or multipart POST), /img/<name>, /version/teacherUpdate.xml and app.apk. */
    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8";
            Map<String, String> p = "POST".equals(ex.getRequestMethod()) ? multipart(ex) : query(ex.getRequestURI().getRawQuery());
            byte[] body = null;
            synchronized (SchoolServer.class) {
                if (path.startsWith("/img/")) {
                    body = files.get(path.substring(5));
                    type = "image/" + path.substring(path.lastIndexOf('.') + 1).replace("jpg", "jpeg");
                } else if (path.equals("/version/teacherUpdate.xml")) {
                    body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><version>" + s(version, "version") + "</version><name>" + s(version, "name")
                            + "</name><url>" + HOST + ":7788/version/app.apk</url></update>").getBytes(StandardCharsets.UTF_8);
                    type = "text/xml;charset=utf-8";
                } else if (path.equals("/version/app.apk")) {
                    body = ("versionCode=" + s(version, "version") + "\nversionName=" + s(version, "name") + "\n").getBytes(StandardCharsets.UTF_8);
                    type = "application/vnd.android.package-archive";
                } else if (path.contains("/web_api/")) {
                    JsonObject reply = call(path.substring(path.lastIndexOf('/') + 1), p);
                    body = reply == null ? null : reply.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Retrofit encodes the query; the OkHttp helpers send "?&k=v&k=v" with percent-encoded JSON. A raw "+" stays "+". */
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String kv : (raw == null ? "" : raw).split("&(?=(?:sessionId|token|type|data)=)")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
        }
        return p;
    }

    /** Text parts as UTF-8; a file part as its bytes in ISO-8859-1, its file name under "<part>.name". */
    private static Map<String, String> multipart(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        copy(ex.getRequestBody(), o);
        Matcher m = Pattern.compile("\\bname=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n(.*?)\r\n--" + Pattern.quote(ct.replaceAll(".*boundary=\"?([^\";]*).*", "$1")), Pattern.DOTALL)
                .matcher(new String(o.toByteArray(), StandardCharsets.ISO_8859_1));
        while (m.find()) {
            if (m.group(2) != null) p.put(m.group(1) + ".name", m.group(2));
            p.put(m.group(1), m.group(2) != null ? m.group(3) : new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return p;
    }

    // ---- endpoints ----

    private static JsonObject call(String path, Map<String, String> p) {
        String token = p.get("token"), data = p.get("data");
        if (token == null || token.isEmpty()) return obj("code", "tokenError", "msg", "签名为空");
        if (data == null || !token.equalsIgnoreCase(md5(nz(p.get("type")) + data + nz(p.get("sessionId"))))) return obj("code", "server_sign", "msg", "签名校验失败");
        JsonObject d;
        try {
            d = JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return err("参数格式错误");
        }
        String me = s(d, "userid");
        if (path.matches("GetFriends\\w*|Friends\\w+|CheckUserGroupList") && !users.containsKey(me)) return err("用户不存在");
        switch (path) {
            case "StuLogin": return login(d);
            case "AppHomeInit": return home(d);
            case "GetStuSynclassroom": return syncClassroom(d);
            case "StuContactList": return addressBook(d);
            case "GetFriendsList": return ok(map(arr(friends, me), f -> contact(me, f)));
            case "GetFriendsGroupList": return ok(map(arr(groups, me), g -> group(me, g)));
            case "FriendsGroupAdd": return groupAdd(me, d);
            case "FriendsGroupEdit": return groupEdit(me, d);
            case "FriendsAdd": return friendAdd(me, d);
            case "FriendsEdit": return friendEdit(me, d);
            case "FriendsDel": return friendDel(me, d);
            case "GetTeacherGenList": return search(d);
            case "CheckUserGroupList": return checkGroups(users.get(me), d);
            case "getclientList": return serviceList(d);
            case "getmoblnkList": return mobiles(d);
            case "PasswordChange": return passwordChange(d);
            case "NewForgetPassword": return forgetPassword(d);
            case "ImgUpdate": return imgUpdate(d, p);
            default: return null;
        }
    }

    /** password: the app's MD5(MD5(plain) upper case), upper case. */
    private static JsonObject login(JsonObject d) {
        JsonObject u = users.get(s(d, "account"));
        if (u == null || !s(d, "password").equalsIgnoreCase(hash(s(u, "password")))) return err("账号或密码错误");
        return ok("登录成功", obj("account", s(u, "account"), "name", s(u, "name"), "header", s(u, "header"), "schoolId", s(u, "schoolId"),
                "schoolName", schoolName(u), "studentId", student(s(u, "account")) == u ? s(u, "account") : s(u, "child")));
    }

    /** A function entry is "y" for the kinds of user it lists under "for", "n" for the others. */
    private static JsonObject home(JsonObject d) {
        JsonObject school = schools.get(s(d, "schoolId")), u = users.get(s(d, "account"));
        if (school == null) return err("学校不存在");
        JsonArray images = new JsonArray(), pid = new JsonArray(), rights = new JsonArray();
        for (JsonElement e : arr(school, "images")) images.add(copy(e.getAsJsonObject(), "url", "source"));
        for (JsonElement e : arr(school, "functions")) {
            JsonObject f = copy(e.getAsJsonObject(), "name", "url", "source");
            f.addProperty("flg", u != null && arr(e.getAsJsonObject(), "for").contains(u.get("kind")) ? "y" : "n");
            pid.add(f);
        }
        rights.add(obj("pid", pid));
        return ok(obj("images", images, "rights", rights));
    }

    private static JsonObject syncClassroom(JsonObject d) {
        JsonObject u = student(s(d, "stuid")), school = u == null ? null : schools.get(s(u, "schoolId"));
        if (school == null || !school.has("synclassroom")) return err("未找到该学生的同步课堂");
        return ok(s(school, "synclassroom") + "?stuid=" + s(u, "account") + "&classid=" + s(u, "classId"));
    }

    /** The student's class: parents, teachers, pupils. studentId/teacherId carry the account (the chat id). */
    private static JsonObject addressBook(JsonObject d) {
        JsonObject stu = student(s(d, "studentId"));
        if (stu == null) return err("未找到该学生");
        JsonArray gen = new JsonArray(), teachers = new JsonArray(), students = new JsonArray();
        for (JsonObject u : users.values()) {
            JsonObject child = student(s(u, "child")) != null ? student(s(u, "child")) : student(s(u, "account"));
            if (child != null && s(child, "classId").equals(s(stu, "classId"))) {
                (child == u ? students : gen).add(obj("mobtel", phone(u), "studentId", s(u, "account"), "name", s(u, "name"), "header", s(u, "header")));
            } else if (arr(u, "classes").contains(stu.get("classId"))) {
                teachers.add(obj("phone", phone(u), "teacherId", s(u, "account"), "name", s(u, "name"), "header", s(u, "header"), "department", s(u, "department")));
            }
        }
        return ok(obj("genlist", gen, "teachers", teachers, "students", students));
    }

    private static JsonObject groupAdd(String me, JsonObject d) {
        String name = s(d, "groupname");
        if (name.isEmpty() || find(arr(groups, me), "groupname", name) != null) return err(name.isEmpty() ? "分组名称不能为空" : "该分组已存在");
        JsonObject g = obj("groupid", ++nextId, "groupname", name, "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        arr(groups, me).add(g);
        return ok("添加分组成功", group(me, g));
    }

    /** status "0" deletes the group and moves its friends to the default group "0"; otherwise renames it. */
    private static JsonObject groupEdit(String me, JsonObject d) {
        String name = s(d, "groupname");
        JsonObject g = find(arr(groups, me), "groupid", s(d, "groupid")), same = find(arr(groups, me), "groupname", name);
        if (g == null) return err("分组不存在");
        if ("0".equals(s(d, "status"))) {
            arr(groups, me).remove(g);
            for (JsonElement f : arr(friends, me)) {
                if (s(g, "groupid").equals(s(f.getAsJsonObject(), "groupid"))) f.getAsJsonObject().addProperty("groupid", "0");
            }
            return ok("删除分组成功", group(me, g));
        }
        if (name.isEmpty() || same != null && same != g) return err(name.isEmpty() ? "分组名称不能为空" : "该分组已存在");
        g.addProperty("groupname", name);
        return ok("修改分组成功", group(me, g));
    }

    /** Adds the friend, or updates it when it is already there; a user of the school is listed under its own name. */
    private static JsonObject friendAdd(String me, JsonObject d) {
        String id = s(d, "friendid"), gid = s(d, "groupid").isEmpty() ? "0" : s(d, "groupid");
        if (!users.containsKey(id) && find(services, "ringid", id) == null) return err("用户不存在");
        if (!hasGroup(me, gid)) return err("分组不存在");
        JsonObject f = find(arr(friends, me), "friendid", id);
        if (f == null) arr(friends, me).add(f = obj("friendid", id));
        for (String k : new String[]{"friendname", "memo", "friendtype"}) f.addProperty(k, s(d, k));
        if (users.containsKey(id)) f.addProperty("friendname", s(users.get(id), "name"));  // the school's own name for its users
        f.addProperty("groupid", gid);
        return ok("添加好友成功", contact(me, f));
    }

    /** Moves the friend to changegroupid (else groupid) and stores memo and name. */
    private static JsonObject friendEdit(String me, JsonObject d) {
        String gid = s(d, "changegroupid").isEmpty() ? s(d, "groupid") : s(d, "changegroupid");
        JsonObject f = find(arr(friends, me), "friendid", s(d, "friendid"));
        if (f == null) return err("好友不存在");
        if (!gid.isEmpty() && !hasGroup(me, gid)) return err("分组不存在");
        if (!gid.isEmpty()) f.addProperty("groupid", gid);
        if (!s(d, "friendname").isEmpty()) f.addProperty("friendname", s(d, "friendname"));
        f.addProperty("memo", s(d, "memo"));
        return ok("修改成功", contact(me, f));
    }

    private static JsonObject friendDel(String me, JsonObject d) {
        JsonObject f = find(arr(friends, me), "friendid", s(d, "friendid"));
        if (f == null) return err("好友不存在");
        arr(friends, me).remove(f);
        return ok("删除成功", contact(me, f));
    }

    /** type "1" teachers, "0" parents, "2" students of that school; name or account contains KeyWord. */
    private static JsonObject search(JsonObject d) {
        String type = s(d, "type"), key = s(d, "KeyWord"), school = s(d, "schoolId");
        JsonArray r = new JsonArray();
        for (JsonObject u : users.values()) {
            String kind = s(u, "kind"), t = "parent".equals(kind) ? "0" : "teacher".equals(kind) ? "1" : "2";
            if (t.equals(type) && (school.isEmpty() || school.equals(s(u, "schoolId"))) && (s(u, "name").contains(key) || s(u, "account").contains(key))) {
                r.add(obj("headerimg", s(u, "header"), "userid", s(u, "account"), "username", s(u, "name"), "schoolId", s(u, "schoolId"),
                        "schoolName", schoolName(u), "friendtype", type));
            }
        }
        return ok(r);
    }

    /** A group may be joined ("y") when its owner is a user of the asking user's school. */
    private static JsonObject checkGroups(JsonObject me, JsonObject d) {
        JsonArray r = new JsonArray();
        for (JsonElement e : arr(d, "grouplist")) {
            JsonObject owner = users.get(s(e.getAsJsonObject(), "account"));
            r.add(obj("account", s(e.getAsJsonObject(), "account"), "groupid", s(e.getAsJsonObject(), "groupid"), "groupname", "",
                    "flg", owner != null && s(owner, "schoolId").equals(s(me, "schoolId")) ? "y" : "n"));
        }
        return ok(r);
    }

    /** The school's service accounts open to that kind of user ("stu" or "teh"). */
    private static JsonObject serviceList(JsonObject d) {
        JsonArray r = new JsonArray();
        for (JsonElement e : services) {
            JsonObject sv = e.getAsJsonObject();
            if (s(sv, "schoolId").equals(s(d, "schoolId")) && arr(sv, "types").contains(d.get("type"))) r.add(copy(sv, "ringid", "nickname"));
        }
        return ok(r);
    }

    /** {mobtel}: GetMobilesRoot {"list":[{mobtel, othermobtel}]}; with othermobtel: links it, result {code, msg}. */
    private static JsonObject mobiles(JsonObject d) {
        JsonObject u = users.get(s(d, "mobtel"));
        String other = s(d, "othermobtel");
        if (u == null) return err("用户不存在");
        if (!d.has("othermobtel")) {
            JsonArray list = new JsonArray();
            for (JsonElement n : arr(u, "linked")) list.add(obj("mobtel", s(u, "account"), "othermobtel", n));
            return ok(obj("list", list));
        }
        String msg = other.isEmpty() ? "手机号不能为空" : arr(u, "linked").contains(d.get("othermobtel")) ? "该号码已添加" : null;
        if (msg == null) arr(u, "linked").add(other);
        JsonObject res = msg == null ? obj("code", "0", "msg", "添加成功") : err(msg);
        return obj("code", s(res, "code"), "msg", s(res, "msg"), "result", res);
    }

    /** oldPassword comes hashed as at login, newPassword as typed; the next login needs the new one. */
    private static JsonObject passwordChange(JsonObject d) {
        JsonObject u = users.get(s(d, "teacherId"));
        if (u == null) return err("用户不存在");
        if (!s(d, "oldPassword").equalsIgnoreCase(hash(s(u, "password")))) return err("原密码错误");
        if (s(d, "newPassword").isEmpty()) return err("新密码不能为空");
        u.addProperty("password", s(d, "newPassword"));
        return ok("修改密码成功", "");
    }

    private static JsonObject forgetPassword(JsonObject d) {
        for (JsonObject u : users.values()) {
            if (arr(u, "phones").contains(d.get("account"))) return ok("新密码已通过短信发送到" + s(d, "account"), "");
        }
        return err("该手机号未注册");
    }

    /** Stores file0, makes it that student's header and answers its URL, which /img/ then serves. */
    private static JsonObject imgUpdate(JsonObject d, Map<String, String> p) {
        JsonObject u = student(s(d, "stuid"));
        String img = nz(p.get("file0")), file = nz(p.get("file0.name"));
        if (img.isEmpty()) return err("图片不能为空");
        if (u == null) return err("未找到该学生");
        String name = "u" + (++nextId) + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg");
        files.put(name, img.getBytes(StandardCharsets.ISO_8859_1));
        u.addProperty("header", HOST + ":8089/img/" + name);
        return ok("上传成功", u.get("header"));
    }

    // ---- helpers ----

    private static JsonObject ok(Object result) {
        return ok("成功", result);
    }

    private static JsonObject ok(String msg, Object result) {
        return obj("code", "0", "msg", msg, "result", result);
    }

    private static JsonObject err(String msg) {
        return obj("code", "error", "msg", msg);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new JsonPrimitive(String.valueOf(kv[i + 1])));
        return r;
    }

    private static JsonObject contact(String me, JsonObject f) {
        JsonObject u = users.get(s(f, "friendid")), school = u == null ? users.get(me) : u, g = find(arr(groups, me), "groupid", s(f, "groupid"));
        return merge(copy(f, "friendid", "friendname", "memo", "groupid", "friendtype"),
                obj("headerimg", s(u, "header"), "schoolId", s(school, "schoolId"), "schoolName", schoolName(school), "groupname", s(g, "groupname")));
    }

    private static JsonObject group(String me, JsonObject g) {
        return merge(copy(g, "groupid", "groupname", "createtime"), obj("schoolId", s(users.get(me), "schoolId"), "userid", me, "status", "1"));
    }

    private static JsonArray map(JsonArray a, Function<JsonObject, JsonObject> f) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) r.add(f.apply(e.getAsJsonObject()));
        return r;
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    private static boolean hasGroup(String me, String gid) {
        return "0".equals(gid) || find(arr(groups, me), "groupid", gid) != null;
    }

    private static JsonObject student(String account) {
        JsonObject u = users.get(account);
        return u != null && "student".equals(s(u, "kind")) ? u : null;
    }

    private static String schoolName(JsonObject u) {
        return s(schools.get(s(u, "schoolId")), "name");
    }

    private static String phone(JsonObject u) {
        return arr(u, "phones").size() == 0 ? "" : arr(u, "phones").get(0).getAsString();
    }

    private static String hash(String plain) {
        return md5(md5(plain).toUpperCase()).toUpperCase();
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject copy(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, s(o, k));
        return r;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64x64 PNG of one colour (the seed's pictures). */
    private static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return o.toByteArray();
    }
}
