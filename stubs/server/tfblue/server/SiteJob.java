package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the building-site jobs (C1-C8): dust alarms and their flow, daily and assigned
 * checks with rectification and audit, spot-check assignment, two-person checks, question reports,
 * construction periods and pending sites. Records live under the data file's "site_" keys; a site
 * user (role 1) works on its own department's records, others on their area's.
 */
public class SiteJob implements TfblueServer.Job {

    /** An alarm's steps: the auth flag that acts on it, the node's name and the step after it. */
    private static final String[][] ALARM_STEPS = {
            {"assign", "告警分派", "deal"}, {"double_assign", "告警分派", "deal"}, {"deal", "告警处理", "audition"},
            {"check", "告警处理", "audition"}, {"change", "整改", "audition"}, {"reform", "整改", "audition"},
            {"audition", "审核", "close"}, {"close", "推送环保", "close_next"}, {"close_next", "环保处理", "done"}};

    @Override
    public void register(TfblueServer server) {
        server.on("tfblue", "tfblueapp/alarm/status_count", this::alarmCounts);
        server.on("tfblue", "tfblueapp/alarm/get_data", call -> call.page(alarms(call, call.str("status"), call.str("token"))));
        server.on("tfblue", "tfblueapp/alarm/alarmflow", this::alarmFlow);
        server.on("tfblue", "tfblueapp/alarm/assign_add", call -> departments(call, call.areaId()));
        server.on("tfblue", "tfblueapp/alarm/links_by_department", call -> links(call, call.integer("department_id", 0)));
        for (String step : new String[]{"assign", "double_assign"}) {
            server.on("tfblue", "tfblueapp/alarm/" + step + "_ajax", call -> {
                JsonObject alarm = alarmAt(call, step);
                JsonObject department = department(call, call.integer("department_id", 0));
                alarm.addProperty("department_id", department.get("id").getAsInt());
                JsonObject link = find(department.getAsJsonArray("links"), call.integer("link_id", -1));
                alarm.addProperty("link_name", link == null ? "" : link.get("name").getAsString());
                moveAlarm(call, alarm, step, new JsonArray(), department.get("name").getAsString());
                return "分派成功";
            });
        }
        for (String step : new String[]{"deal", "check", "change", "audition", "closenext", "reform"}) {
            server.on("tfblue", "tfblueapp/alarm/" + step, call -> alarmForm(call, step));
        }
        server.on("tfblue", "tfblueapp/alarm/close", call -> alarmForm(call, "close"));
        for (String step : new String[]{"deal", "check", "change", "audition", "closenext", "reform"}) {
            server.on("tfblue", "tfblueapp/alarm/" + step + "_ajax", call -> {
                String key = step.equals("closenext") ? "close_next" : step;
                JsonObject alarm = alarmAt(call, key);
                JsonArray list = filled(call);
                // An audit that fails any item sends the alarm back to be dealt with again.
                moveAlarm(call, alarm, key, list, null);
                if (key.equals("audition") && !passed(list)) {
                    alarm.addProperty("step", "deal");
                }
                return "提交成功";
            });
        }
        server.on("tfblue", "tfblueapp/alarm/close_ajax", call -> {
            JsonObject alarm = alarmAt(call, "close");
            boolean post = call.str("post").equals("Y");
            moveAlarm(call, alarm, "close", item("是否推送环保", post ? "推送环保" : "不推送环保"), null);
            if (!post) {
                finish(alarm);
            }
            return post ? "已推送环保" : "告警已结案";
        });
    }

    // ---------------------------------------------------------------- records seen by the user

    /** Whether the user works on this record: a site user its department's, others their area's. */
    static boolean mine(Call call, JsonObject record) {
        if (call.user.getAsJsonObject("role").get("id").getAsInt() == 1) {
            return record.get("department_id").getAsInt() == call.user.getAsJsonObject("department").get("id").getAsInt();
        }
        return record.get("area_id").getAsInt() == call.areaId();
    }

    static List<JsonObject> mine(Call call, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list(list)) {
            if (mine(call, e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user's record of the list with the id the parameter names, or ApiError. */
    static JsonObject record(Call call, String list, String param, String missing) {
        JsonObject record = call.store.find(list, "id", call.str(param));
        if (record == null || !mine(call, record)) {
            throw new ApiError(400, missing);
        }
        return record;
    }

    static JsonObject find(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The departments of an area, as id and name. */
    static JsonArray departments(Call call, int areaId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("site_departments")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("area_id").getAsInt() == areaId) {
                out.add(idName(d.get("id").getAsInt(), d.get("name").getAsString()));
            }
        }
        return out;
    }

    static JsonObject department(Call call, int id) {
        JsonObject department = call.store.find("site_departments", "id", id);
        if (department == null) {
            throw new ApiError(400, "请选择部门");
        }
        return department;
    }

    /** The links (objects checked, parts of a site) of a department, as id and name. */
    static JsonArray links(Call call, int departmentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : department(call, departmentId).getAsJsonArray("links")) {
            JsonObject link = e.getAsJsonObject();
            out.add(idName(link.get("id").getAsInt(), link.get("name").getAsString()));
        }
        return out;
    }

    static JsonObject idName(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** One filled form group: a title and one answer. */
    static JsonArray item(String title, String content) {
        JsonObject value = new JsonObject();
        value.addProperty("name", title);
        value.addProperty("type", 1);
        value.addProperty("value", content);
        JsonArray values = new JsonArray();
        values.add(value);
        JsonObject group = new JsonObject();
        group.addProperty("name", title);
        group.add("item", values);
        JsonArray list = new JsonArray();
        list.add(group);
        return list;
    }

    /**
     * The form the app filled (CheckDailyUploadData: groups with items of a type and a value);
     * every value must be given.
     */
    static JsonArray filled(Call call) {
        JsonElement list = call.params.get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "请填写检查内容");
        }
        for (JsonElement group : list.getAsJsonArray()) {
            JsonArray items = group.getAsJsonObject().getAsJsonArray("item");
            for (int i = 0; items != null && i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (!item.has("value") || item.get("value").isJsonNull() || item.get("value").getAsString().isEmpty()) {
                    throw new ApiError(400, "请填写" + item.get("name").getAsString());
                }
            }
        }
        return list.getAsJsonArray();
    }

    /** Whether every choice of a filled form (type 10) passed: the app sends "1" for the first option (合格), "0" for the second. */
    static boolean passed(JsonArray list) {
        for (JsonElement group : list) {
            JsonArray items = group.getAsJsonObject().getAsJsonArray("item");
            for (int i = 0; items != null && i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (item.get("type").getAsInt() == 10 && !item.get("value").getAsString().equals("1")) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A filled form as flow items: groups (list_content) with their answers (title, content, data_type). */
    static JsonArray flowItems(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject group = e.getAsJsonObject();
            JsonObject flowGroup = new JsonObject();
            flowGroup.add("list_id", group.get("id"));
            flowGroup.add("list_content", group.get("name"));
            JsonArray items = new JsonArray();
            JsonArray values = group.getAsJsonArray("item");
            for (int i = 0; values != null && i < values.size(); i++) {
                JsonObject value = values.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("title", value.get("name"));
                item.add("content", value.get("value"));
                item.addProperty("data_type", value.get("type").getAsString());
                items.add(item);
            }
            flowGroup.add("item", items);
            out.add(flowGroup);
        }
        return out;
    }

    /** A flow record of a step done now by the user. */
    static JsonObject flowRecord(Call call, String name, JsonArray list, String department) {
        JsonObject record = new JsonObject();
        record.addProperty("pn_name", name);
        record.addProperty("department_name", department != null ? department
                : call.user.getAsJsonObject("department").get("name").getAsString());
        record.add("user_name", call.user.get("name"));
        record.addProperty("create_time", Store.now());
        record.addProperty("deal_time", Store.now());
        record.addProperty("status", 1);
        record.add("list", flowItems(list));
        return record;
    }

    // ---------------------------------------------------------------- C1 dust alarms

    /** The user's alarms with this status ("" any) and token ("" any), newest first. */
    private static JsonArray alarms(Call call, String status, String token) {
        int instance = call.integer("search_instance_id", -1);
        JsonArray out = new JsonArray();
        for (JsonObject alarm : mine(call, "site_alarms")) {
            if ((status.isEmpty() || alarm.get("status").getAsString().equals(status))
                    && (token.isEmpty() || alarm.get("token").getAsString().equals(token))
                    && (instance == -1 || alarm.get("instance_id").getAsInt() == instance)) {
                JsonObject item = alarm.deepCopy();
                item.remove("flow");
                out.add(item);
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        out.forEach(sorted::add);
        sorted.sort((a, b) -> b.getAsJsonObject().get("create_time").getAsString()
                .compareTo(a.getAsJsonObject().get("create_time").getAsString()));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    /** The tabs pending, still alarming (pending, not released) and handled: their counts, status and token. */
    private Object alarmCounts(Call call) {
        String[][] tabs = {{"1", ""}, {"1", "0"}, {"2", ""}};
        JsonArray count = new JsonArray();
        JsonArray status = new JsonArray();
        JsonArray token = new JsonArray();
        for (String[] tab : tabs) {
            count.add(alarms(call, tab[0], tab[1]).size());
            status.add(tab[0]);
            token.add(tab[1]);
        }
        JsonObject data = new JsonObject();
        data.add("count", count);
        data.add("status", status);
        data.add("token", token);
        return data;
    }

    /** The alarm, its flow, and the one action its step offers (a closed alarm offers none). */
    private Object alarmFlow(Call call) {
        JsonObject alarm = record(call, "site_alarms", "id", "告警不存在");
        JsonObject auth = new JsonObject();
        for (String[] step : ALARM_STEPS) {
            auth.addProperty(step[0], step[0].equals(alarm.get("step").getAsString()));
        }
        JsonObject data = new JsonObject();
        JsonObject item = alarm.deepCopy();
        item.remove("flow");
        data.add("alarm", item);
        data.add("auth", auth);
        data.add("datas", alarm.getAsJsonArray("flow"));
        data.add("nodes", new JsonArray());
        return data;
    }

    /** The alarm of the request (alarm_id) when its step is this one. */
    private static JsonObject alarmAt(Call call, String step) {
        JsonObject alarm = record(call, "site_alarms", "alarm_id", "告警不存在");
        if (!alarm.get("step").getAsString().equals(step)) {
            throw new ApiError(400, "该告警当前无需此操作");
        }
        return alarm;
    }

    /** The form a step asks for (the alarm's id comes as pn_id). */
    private static Object alarmForm(Call call, String step) {
        JsonArray form = call.store.object("site_alarm_forms").getAsJsonArray(step);
        return form == null ? new JsonArray() : form;
    }

    /** Records the step in the alarm's flow (newest first) and moves it to the next step. */
    private static void moveAlarm(Call call, JsonObject alarm, String step, JsonArray list, String department) {
        for (String[] s : ALARM_STEPS) {
            if (s[0].equals(step)) {
                alarm.getAsJsonArray("flow").asList().add(0, flowRecord(call, s[1], list, department));
                alarm.addProperty("step", s[2]);
                if (s[2].equals("done")) {
                    finish(alarm);
                }
            }
        }
    }

    private static void finish(JsonObject alarm) {
        alarm.addProperty("step", "done");
        alarm.addProperty("status", 2);
        alarm.addProperty("solve_time", Store.now());
    }
}
