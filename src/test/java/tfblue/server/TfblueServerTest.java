package tfblue.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server replacement's start, login, account and home endpoints, called the way the app
 * calls them: JSON POSTs, passwords as md5, signed with the key from login in the Melrolin-*
 * headers.
 */
public class TfblueServerTest {

    private TfblueServer server;
    private String userId = "";
    private String key = "";

    @Before
    public void start() throws Exception {
        server = new TfblueServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Melrolin-User", userId);
        c.setRequestProperty("Melrolin-Time", time);
        c.setRequestProperty("Melrolin-Sign", TfblueServer.md5(key + time + "city_app" + userId));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject post(String host, String path, String json) throws Exception {
        return post(server.hostUrl(host) + "/" + path, json);
    }

    /** A photo sent the way the app's upload sends it: one multipart part named by its path. */
    private String upload(String path, byte[] content) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.hostUrl("file") + "/files").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--b0undary\r\nContent-Disposition: form-data; name=\"" + path + "\"; filename=\"id1.jpg\"\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(content);
            out.write("\r\n--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        return reply.getAsJsonArray("data").get(0).getAsJsonObject().get("url").getAsString();
    }

    private JsonObject login(String phone, String password) throws Exception {
        JsonObject reply = post("tfblue", "city/user/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"" + TfblueServer.md5(password).toUpperCase() + "\"}");
        if (reply.get("code").getAsInt() == 200) {
            key = reply.getAsJsonObject("data").get("key").getAsString();
            userId = reply.getAsJsonObject("data").getAsJsonObject("user_info").get("id").getAsString();
        }
        return reply;
    }

    @Test
    public void hostListPointsEveryHostAtTheReplacement() throws Exception {
        JsonObject area = post(server.getBaseUrl() + "/web/login/area", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("成都市", area.get("name").getAsString());
        // The app appends "/" to the stored host and some paths start with "/" themselves.
        JsonObject reply = post(area.get("tfblue").getAsString() + "//city/user/login",
                "{\"phone\":\"13800000001\",\"password\":\"" + TfblueServer.md5("Tfb@7e5x") + "\"}");
        assertEquals(200, reply.get("code").getAsInt());
    }

    @Test
    public void loginChecksThePasswordAndHandsOutRoleAndAuths() throws Exception {
        assertEquals(400, login("13800000001", "wrong@Pw1").get("code").getAsInt());
        assertEquals(153, login("13900000000", "Tfb@7e5x").get("code").getAsInt());
        JsonObject data = login("13800000001", "Tfb@7e5x").getAsJsonObject("data");
        assertEquals(2, data.getAsJsonArray("role").get(0).getAsJsonObject().get("id").getAsInt());
        assertTrue(data.getAsJsonArray("accessControlList").size() > 0);
        assertEquals("锦江区城管局", data.getAsJsonObject("user_info").get("department_name").getAsString());
    }

    @Test
    public void theKeyIsTheSessionUntilLogoutOrALoginElsewhere() throws Exception {
        assertEquals(100, post("tfblue", "city/user/signIsOk", "{}").get("code").getAsInt());
        login("13800000001", "Tfb@7e5x");
        assertEquals(200, post("tfblue", "city/user/signIsOk", "{}").get("code").getAsInt());
        String firstKey = key;
        login("13800000001", "Tfb@7e5x");
        assertEquals(200, post("ticket", "tao/user/functions", "{}").get("code").getAsInt());
        key = firstKey;
        assertEquals(100, post("ticket", "tao/user/functions", "{}").get("code").getAsInt());
        login("13800000001", "Tfb@7e5x");
        assertEquals(200, post("tfblue", "city/user/logout", "{}").get("code").getAsInt());
        assertEquals(100, post("ticket", "tao/user/home", "{}").get("code").getAsInt());
    }

    @Test
    public void passwordChangeAndResetTakeEffect() throws Exception {
        String change = "{\"telephone\":\"13800000003\",\"password\":\"%s\",\"new_password\":\"%s\",\"double_password\":\"%s\"}";
        String md5New = TfblueServer.md5("Nx#5p8Qv");
        assertEquals(400, post("tfblue", "/city/user/changePassword",
                String.format(change, TfblueServer.md5("Bad#1pwd"), md5New, md5New)).get("code").getAsInt());
        assertEquals(400, post("tfblue", "/city/user/changePassword",
                String.format(change, TfblueServer.md5("Wz!8r4Tn"), md5New, TfblueServer.md5("Other#9x"))).get("code").getAsInt());
        assertEquals(200, post("tfblue", "/city/user/changePassword",
                String.format(change, TfblueServer.md5("Wz!8r4Tn"), md5New, md5New)).get("code").getAsInt());
        assertEquals(400, login("13800000003", "Wz!8r4Tn").get("code").getAsInt());
        assertEquals(200, login("13800000003", "Nx#5p8Qv").get("code").getAsInt());

        // Forgotten password: an SMS code stands for the old one, once.
        post("ticket", "tfl/user/get-code", "{\"phone\":\"13800000003\"}");
        String code = server.getStore().object("sms_codes").get("13800000003").getAsString();
        String reset = "{\"tel\":\"13800000003\",\"msg_code\":\"" + code + "\",\"new_password\":\"" + TfblueServer.md5("Rt$4k7Wm")
                + "\",\"double_password\":\"" + TfblueServer.md5("Rt$4k7Wm") + "\"}";
        assertEquals(200, post("tfblue", "/city/user/changePassword", reset).get("code").getAsInt());
        assertEquals(400, post("tfblue", "/city/user/changePassword", reset).get("code").getAsInt());
        assertEquals(200, login("13800000003", "Rt$4k7Wm").get("code").getAsInt());
    }

    @Test
    public void homeShowsTheUsersWorkAndKeepsWhatIsRead() throws Exception {
        login("13800000001", "Tfb@7e5x");
        JsonObject home = post("ticket", "tao/user/home", "{}").getAsJsonObject("data");
        assertEquals(2, home.get("pend").getAsInt());
        assertEquals(1, home.getAsJsonArray("work_plan").size());
        post("tfblue", "home/index/read", "{}");
        assertEquals(0, post("ticket", "tao/user/home", "{}").getAsJsonObject("data").getAsJsonArray("work_plan").size());

        JsonObject page = post("tfblue", "tfblueapp/video_centre/getList", "{\"page\":2,\"limit\":1}").getAsJsonObject("data");
        assertEquals(5, page.get("total").getAsInt()); // two done before today, three today (the patrolled sites of F3)
        assertEquals("龙泉驿消纳场", page.getAsJsonArray("lists").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void driverIdentityAndProfileChangesAreStored() throws Exception {
        login("13800000002", "Kq#3v9Lm");
        assertFalse(post("tfblue", "city/user/me", "{}").getAsJsonObject("data").get("authentication").getAsBoolean());
        JsonObject missing = post("ticket", "app/driver/updateIdentityAuthentication", "{\"real_name\":\"刘强\",\"id_card\":\"510100199001011234\"}");
        assertEquals("请完善身份证照片", missing.get("msg").getAsString());
        String photo = upload("/storage/emulated/0/DCIM/id1.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, 13, 10, 0, 1});
        assertEquals(6, new URL(server.hostUrl("file") + photo).openStream().readAllBytes().length);
        post("ticket", "app/driver/updateIdentityAuthentication", "{\"id_card_photo\":\"" + photo + "\",\"real_name\":\"刘强\",\"id_card\":\"510100199001011234\"}");
        post("ticket", "app/driver/saveNewName", "{\"name\":\"刘强\"}");
        JsonObject me = post("tfblue", "city/user/me", "{}").getAsJsonObject("data");
        assertTrue(me.get("authentication").getAsBoolean());
        assertEquals("刘强", me.getAsJsonObject("user_info").get("name").getAsString());
        assertEquals("刘强", post("ticket", "app/driver/identityAuthentication", "{}").getAsJsonArray("data")
                .get(0).getAsJsonArray().get(0).getAsJsonObject().get("submit").getAsString());
    }
}
