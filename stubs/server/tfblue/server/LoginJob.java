/*
 * Registers the account endpoints on the server and answers them from JSON kept in the call's
 * store: users, per-phone SMS codes, areas, app versions and documents. Login finds the user by
 * phone or WeChat openId, checks an SMS code or the password MD5, stores a fresh key on the user
 * and returns it through loginData, which reads the user's role, department and position objects.
 * Codes are six digits keyed by phone; a successful check removes the code, except at check_code,
 * so the password change that follows can send it again.
 */
package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the start, area choice, login and password jobs (A1-A4): the host list, login by
 * password, SMS code or WeChat openId, the SMS code, key check, push token, version check,
 * heartbeat, logout and the password change.
 */
public class LoginJob implements TfblueServer.Job {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(TfblueServer server) {
        server.open("base", "web/login/area", this::hosts);
        server.open("tfblue", "city/user/login", this::login);
        server.open("ticket", "tfl/user/get-code", this::sendCode);
        server.open("tfblue", "city/user/check_code", call -> {
            // Checked only: the password change that follows sends the same code.
            checkCode(call, call.str("phone"), call.str("code"), false);
            return "验证通过";
        });
        server.open("tfblue", "city/user/changePassword", this::changePassword);
        server.open("tfblue", "city/user/bindWechat", call -> {
            JsonObject user = known(call, call.str("tel"));
            checkCode(call, call.str("tel"), call.str("msg_code"));
            user.addProperty("wx_openid", call.need("openId", "缺少微信openId"));
            return "绑定成功";
        });
        server.open("tfblue", "city/user/v2/bindWechat", call -> {
            JsonObject user = known(call, call.str("username"));
            checkPassword(user, call.str("password"));
            user.addProperty("wx_openid", call.need("openId", "缺少微信openId"));
            return "绑定成功";
        });
        server.open("tfblue", "tfblueapp/version/versionCheck", call -> {
            // The app's own "type" goes under the signing envelope's: the client type (city_app) names the app.
            JsonObject version = call.store.object("versions").getAsJsonObject(call.str("type"));
            if (version == null) {
                throw new ApiError(400, "没有该应用的版本信息");
            }
            return version;
        });
        for (String document : new String[]{"agreement", "privacy_policy"}) {
            server.open("tfblue", "tfblueapp/document/" + document, call -> {
                JsonObject doc = call.store.object("documents").getAsJsonObject(document);
                return page(doc.get("title").getAsString(), doc.get("body").getAsString());
            });
        }
        server.on("tfblue", "city/user/logout", call -> {
            call.user.remove("key");
            return "退出成功";
        });
        server.on("tfblue", "city/user/signIsOk", call -> "ok");
        server.on("tfblue", "city/user/updateTokenUuid", call -> {
            call.user.addProperty("push_token", call.str("pushToken"));
            call.user.addProperty("device_uuid", call.str("deviceUuid"));
            call.user.addProperty("device_type", call.str("deviceType"));
            return "ok";
        });
        server.on("base", "tao/user/online", call -> {
            call.user.addProperty("online_time", Store.now());
            return "ok";
        });
        server.on("tfblue", "tfblueapp/video_centre/getArea", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : call.store.list("areas")) {
                JsonObject area = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", area.get("id"));
                item.add("name", area.get("name"));
                item.add("area_id", area.get("id"));
                item.add("area_name", area.get("name"));
                item.add("center_pos", area.get("center_pos"));
                out.add(item);
            }
            return out;
        });
        server.on("ticket", "app/Materiel/getAll", call -> call.store.list("materiels"));
    }

    /** The areas, each with all its hosts pointing at this replacement (CommonHost). */
    private Object hosts(Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("areas")) {
            JsonObject area = e.getAsJsonObject();
            JsonObject host = new JsonObject();
            host.add("id", area.get("id"));
            host.add("name", area.get("name"));
            for (String h : TfblueServer.HOSTS) {
                host.addProperty(h, call.server.hostUrl(h));
            }
            out.add(host);
        }
        return out;
    }

    private Object login(Call call) {
        String phone = call.str("phone").isEmpty() ? call.str("telephone") : call.str("phone");
        String openId = call.str("openId").isEmpty() ? call.str("wx_openid") : call.str("openId");
        JsonObject user;
        if (phone.isEmpty() && !openId.isEmpty()) {
            user = call.store.find("users", "wx_openid", openId);
            if (user == null) {
                throw new ApiError(151, "该微信尚未绑定账号");
            }
        } else {
            user = known(call, phone);
            if (!call.str("msg_code").isEmpty()) {
                checkCode(call, phone, call.str("msg_code"));
            } else {
                checkPassword(user, call.str("password"));
            }
            if (!openId.isEmpty()) {
                user.addProperty("wx_openid", openId);
            }
        }
        // A fresh key ends any session of the same user elsewhere.
        user.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
        return loginData(call.store, user);
    }

    /** Sends a six-digit code; the console stands in for the SMS gateway. */
    private Object sendCode(Call call) {
        String phone = call.need("phone", "请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        call.store.object("sms_codes").addProperty(phone, code);
        System.out.println("tfblue server: SMS code for " + phone + " is " + code);
        return "验证码已发送";
    }

    private Object changePassword(Call call) {
        String phone = call.str("telephone").isEmpty() ? call.str("tel") : call.str("telephone");
        // A logged-in user changing the password with the old one sends no phone: the session names the user.
        JsonObject user = phone.isEmpty() && call.user != null ? call.user : known(call, phone);
        if (!call.str("msg_code").isEmpty()) {
            checkCode(call, phone, call.str("msg_code"));
        } else {
            checkPassword(user, call.str("password"));
        }
        String password = call.need("new_password", "请输入新密码");
        if (!password.equalsIgnoreCase(call.str("double_password"))) {
            throw new ApiError(400, "两次输入的密码不一致");
        }
        user.addProperty("password_md5", password.toLowerCase());
        return "修改密码成功";
    }

    private static JsonObject known(Call call, String phone) {
        JsonObject user = phone.isEmpty() ? null : call.store.userByPhone(phone);
        if (user == null) {
            throw new ApiError(153, "该账号未注册");
        }
        return user;
    }

    private static void checkPassword(JsonObject user, String md5) {
        if (!user.get("password_md5").getAsString().equalsIgnoreCase(md5)) {
            throw new ApiError(400, "账号或密码错误");
        }
    }

    /** A code is good once: it is dropped when used. */
    private static void checkCode(Call call, String phone, String code) {
        checkCode(call, phone, code, true);
    }

    private static void checkCode(Call call, String phone, String code, boolean use) {
        JsonObject codes = call.store.object("sms_codes");
        if (code.isEmpty() || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
            throw new ApiError(400, "验证码错误");
        }
        if (use) {
            codes.remove(phone);
        }
    }

    /** A plain page for the app's WebView. */
    static TfblueServer.Raw page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3><p>" + escape(text).replace("\n", "<br>") + "</p></body></html>";
        return new TfblueServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The user as LoginData: key, role list, auth codes and user_info. */
    static JsonObject loginData(Store store, JsonObject user) {
        JsonObject area = store.area(user.get("area_id").getAsInt());
        JsonObject role = user.getAsJsonObject("role");
        JsonObject department = user.getAsJsonObject("department");
        JsonObject position = user.getAsJsonObject("position");

        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "name", "telephone", "username", "area_id"}) {
            info.add(field, user.get(field));
        }
        info.add("area_name", area == null ? null : area.get("name"));
        info.addProperty("role_id", role.get("id").getAsString());
        info.add("role_name", role.get("name"));
        info.add("own_department", department);
        info.add("own_position", position);
        info.add("department_id", department.get("id"));
        info.add("department_name", department.get("name"));
        info.add("position_id", position.get("id"));
        info.add("position", position.get("id"));
        info.add("position_name", position.get("name"));
        info.add("user_instance", user.has("instances") ? user.get("instances") : new JsonArray());
        info.add("own_instance", info.get("user_instance")); // the user's work places, the first one chosen
        info.add("accessControlList", user.get("accessControlList"));

        JsonObject roleItem = new JsonObject();
        roleItem.add("id", role.get("id"));
        roleItem.add("role_name", role.get("name"));
        roleItem.add("name", role.get("name"));
        JsonArray roles = new JsonArray();
        roles.add(roleItem);

        JsonArray showBlue = new JsonArray();
        for (JsonElement e : store.list("areas")) {
            if (e.getAsJsonObject().has("show_blue") && e.getAsJsonObject().get("show_blue").getAsBoolean()) {
                showBlue.add(e.getAsJsonObject().get("id").getAsString());
            }
        }

        JsonObject data = new JsonObject();
        data.add("key", user.get("key"));
        data.add("user_info", info);
        data.add("role", roles);
        data.add("accessControlList", user.get("accessControlList"));
        data.add("show_blue_area", showBlue);
        data.add("authentication", user.get("authentication"));
        data.add("company_name", user.get("company_name"));
        return data;
    }
}
