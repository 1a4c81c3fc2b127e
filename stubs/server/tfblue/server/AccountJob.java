package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the driver identity and personal centre jobs (A5, A6): user info, online mark,
 * rename, feedback, identity form and its answers, and deleting the account.
 */
public class AccountJob implements TfblueServer.Job {

    @Override
    public void register(TfblueServer server) {
        server.on("tfblue", "city/user/me", call -> LoginJob.loginData(call.store, call.user));
        server.on("tfblue", "city/user/onLine", call -> {
            call.user.addProperty("online_time", Store.now());
            return "ok";
        });
        server.on("ticket", "app/driver/saveNewName", call -> {
            call.user.addProperty("name", call.need("name", "请输入姓名"));
            return true;
        });
        server.on("ticket", "app/message_board/createFeedback", call -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user_id", call.userId());
            feedback.addProperty("recall", call.str("recall"));
            feedback.addProperty("message_type", call.str("message_type"));
            feedback.addProperty("desc", call.need("desc", "请输入反馈内容"));
            feedback.addProperty("create_time", Store.now());
            call.store.add("feedback", feedback);
            return "提交成功";
        });
        server.on("ticket", "app/driver/identityAuthentication", this::identityForm);
        server.on("ticket", "app/driver/updateIdentityAuthentication", this::updateIdentity);
        server.on("base", "tao/user/delete", call -> {
            call.store.list("users").remove(call.user);
            JsonObject done = new JsonObject();
            done.addProperty("code", 200);
            done.addProperty("message", "账号已注销");
            return done;
        });
    }

    /** The identity form (groups of fields), each field's submit holding the user's answer. */
    private Object identityForm(Call call) {
        JsonObject answers = answers(call.user);
        JsonArray groups = call.store.list("identity_form").deepCopy();
        for (JsonElement group : groups) {
            for (JsonElement field : group.getAsJsonArray()) {
                JsonObject f = field.getAsJsonObject();
                String key = f.get("key").getAsString();
                f.addProperty("submit", answers.has(key) ? answers.get(key).getAsString() : "");
            }
        }
        return groups;
    }

    /** Stores the answers sent (field key to value); a form with every required answer authenticates the user. */
    private Object updateIdentity(Call call) {
        JsonObject answers = answers(call.user);
        JsonObject merged = answers.deepCopy();
        for (JsonElement group : call.store.list("identity_form")) {
            for (JsonElement field : group.getAsJsonArray()) {
                String key = field.getAsJsonObject().get("key").getAsString();
                if (!call.str(key).isEmpty()) {
                    merged.addProperty(key, call.str(key));
                }
                if (field.getAsJsonObject().get("required").getAsBoolean() && !merged.has(key)) {
                    throw new ApiError(400, "请完善" + field.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        call.user.add("identity", merged);
        call.user.addProperty("authentication", true);
        return true;
    }

    private static JsonObject answers(JsonObject user) {
        return user.has("identity") ? user.getAsJsonObject("identity") : new JsonObject();
    }
}
