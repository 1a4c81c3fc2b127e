package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the flow host's work orders (E1-E4): dust, car and patrol alarms, issue reports and
 * cases, settlement alarms. An order ("flows") waits at a node of its business ("flow_nodes"); the
 * node's form ("forms", sections of items) is filled and submitted, which records the node in the
 * order's history and moves the order to the node's next one (0: done, with the node's or the
 * business's done_status); a node marked "rectify" counts as one rectification of a case. Counts,
 * tabs and the lists are worked out from the orders the user may see: those of the user's area,
 * and of the user's department when the order names one. Settlement alarms are the orders that
 * carry an alarm "type".
 *
 * Also the video patrols (F1, F2): the sites a user may patrol ("patrol_instances"), a patrol
 * started ("video_checks", status 0) whose id names its stream on the live video server
 * (RtmpServer), ended when that stream ends (status 1, waiting to be scored), and its scoring by
 * check item ("patrol_check_items").
 *
 * And the assistant (F4): its home lines ("bot_home"), questions answered from the user's area
 * ("bot_questions"), what is said to a device or in a meeting ("bot_web", "meeting_notes").
 */
public class FlowJob implements TfblueServer.Job {

    /** The business of issue reports, whose orders are the cases (XD_ISSUE_REPORT). */
    private static final int CASES = 105;

    @Override
    public void register(TfblueServer server) {
        server.on("flow", "api/flow/getCount", this::count);
        server.on("flow", "api/flow/getList", this::list);
        server.on("flow", "api/flow/getDetail", this::detail);
        server.on("flow", "api/flow/getForm", call -> {
            JsonObject form = new JsonObject();
            JsonObject extra = new JsonObject();
            extra.addProperty("area_id", String.valueOf(call.areaId()));
            extra.addProperty("main_id", call.str("main_id"));
            form.add("extra", extra);
            form.add("list", node(call, call.integer("node_id", 0)).get("forms").deepCopy());
            return form;
        });
        server.on("flow", "api/flow/submitForm", this::submit);
        server.on("flow", "api/api/index", call -> {
            JsonArray out = new JsonArray();
            JsonObject params = call.params.has("params") && call.params.get("params").isJsonObject()
                    ? call.params.getAsJsonObject("params") : new JsonObject();
            for (JsonElement e : options(call, call.str("index"))) {
                boolean keep = true;
                for (String key : params.keySet()) {
                    JsonObject option = e.getAsJsonObject();
                    keep &= !option.has(key) || option.get(key).getAsString().equals(params.get(key).getAsString());
                }
                if (keep) {
                    out.add(e);
                }
            }
            return out;
        });
        server.on("flow", "api/question/type", call -> call.store.list("question_types"));
        server.on("tfblue", "tfblueapp/video_centre/checkCanLiving", this::canLive);
        server.on("tfblue", "city/Huanxing_log/getCalleeInstances", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : call.store.list("patrol_instances")) {
                JsonObject instance = e.getAsJsonObject();
                if (instance.get("area_id").getAsInt() == call.areaId()
                        && instance.get("instance_type").getAsInt() == call.integer("instance_type", 1)) {
                    out.add(instance);
                }
            }
            return out;
        });
        server.on("tfblue", "tfblueapp/video_centre/startVideo", call -> startPatrol(call, server));
        server.on("tfblue", "tfblueapp/video_centre/getCheckItem", call -> checkItems(call, call.str("instance_id")));
        server.on("tfblue", "tfblueapp/video_centre/unfinished", call -> {
            JsonObject check = patrol(call, call.need("id", "缺少巡检id"));
            check.addProperty("is_ok", 0);
            check.add("check_config", new JsonArray());
            JsonObject note = new JsonObject();
            note.addProperty("content", "巡检项目未检查完");
            check.getAsJsonArray("check_config").add(note);
            return "ok";
        });
        server.on("tfblue", "tfblueapp/video_centre/getRecordTime", this::recordTime);
        server.on("tfblue", "city/Huanxing_log/update", this::mark);
        server.on("tfblue", "tfblueapp/blue_bot/index", call -> bot("", 0, call.store.list("bot_home")));
        server.on("tfblue", "tfblueapp/blue_bot/parse", this::answer);
        server.on("tfblue", "tfblueapp/blue_bot/sendWeb", call -> note(call, "bot_web", call.need("target", "请先扫码选择设备")));
        server.on("tfblue", "tfblueapp/blue_bot/parseToWeb", call -> note(call, "meeting_notes", ""));
        server.on("tfblue", "home/weather/weather", call -> {
            JsonObject area = call.store.area(call.areaId());
            JsonObject weather = new JsonObject();
            weather.add("weather", area.getAsJsonObject("weather").get("weather"));
            weather.addProperty("temperature", area.getAsJsonObject("weather").get("temperature").getAsString().replace("℃", ""));
            JsonObject air = new JsonObject();
            air.add("pm10", UrbanJob.air(call).get("pm10"));
            JsonObject data = new JsonObject();
            data.add("weather", weather);
            data.add("pm_aqi", air);
            return data;
        });
        server.rtmp.setListener((stream, live) -> {
            synchronized (server.store) {
                JsonObject check = server.store.find("video_checks", "id", stream);
                if (check == null || check.get("status").getAsInt() != 0) {
                    return;
                }
                if (live) {
                    check.addProperty("stream", server.hostUrl("rtmp") + "/" + stream);
                } else {
                    // The stream ended: the patrol is done and its recording waits to be scored.
                    check.addProperty("status", 1);
                    check.addProperty("end_time", Store.now());
                    check.addProperty("is_ok", check.get("is_ok").getAsInt() == -2 ? -1 : check.get("is_ok").getAsInt());
                    check.addProperty("scoring", 1);
                    JsonArray files = new JsonArray();
                    files.add(check.get("stream"));
                    check.add("video_file", files);
                }
            }
        });
        server.on("flow", "api/question/all", call -> questions(call, false));
        server.on("flow", "api/question/multiple", call -> questions(call, true));
    }

    /** The assistant's reply (SmartBlueBean): the text it says and the lines it shows. */
    private static JsonObject bot(String text, int type, JsonArray lines) {
        JsonObject info = new JsonObject();
        info.addProperty("text", text);
        info.add("html_text", lines);
        JsonObject reply = new JsonObject();
        reply.addProperty("audio_text", text);
        reply.addProperty("type", type);
        reply.add("info", info);
        reply.add("next_params", new JsonObject());
        return reply;
    }

    /** A question to the assistant, answered from the user's area: its weather, alarms waiting, patrols of today. */
    private Object answer(Call call) {
        String question = call.need("audioText", "没有听清您的问题");
        JsonObject area = call.store.area(call.areaId());
        String answer;
        if (question.contains("天气") || question.contains("空气")) {
            JsonObject air = UrbanJob.air(call);
            answer = area.get("name").getAsString() + "今天" + area.getAsJsonObject("weather").get("weather").getAsString()
                    + "，" + area.getAsJsonObject("weather").get("temperature").getAsString() + "，空气质量"
                    + air.get("subTitle").getAsString() + "，AQI " + air.get("aqi").getAsString();
        } else if (question.contains("告警") || question.contains("扬尘")) {
            int waiting = 0;
            for (JsonObject o : orders(call, 104, false)) {
                waiting += o.get("status").getAsInt() == 1 ? 1 : 0;
            }
            answer = "当前有" + waiting + "条扬尘告警待处理";
        } else if (question.contains("巡检")) {
            int done = 0;
            int live = 0;
            for (JsonObject check : HomeJob.mine(call, "video_checks")) {
                done += check.get("status").getAsInt() == 1 && check.get("start_time").getAsString().startsWith(Store.now().substring(0, 10)) ? 1 : 0;
                live += check.get("status").getAsInt() == 0 ? 1 : 0;
            }
            answer = "今天已完成" + done + "次视频巡检，" + live + "个工地正在巡检";
        } else {
            answer = "抱歉，小蓝还不会回答这个问题";
        }
        JsonObject asked = new JsonObject();
        asked.addProperty("user_id", call.userId());
        asked.addProperty("question", question);
        asked.addProperty("answer", answer);
        asked.addProperty("time", Store.now());
        call.store.add("bot_questions", asked);
        JsonArray lines = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("type", 1);
        line.addProperty("html", answer);
        lines.add(line);
        return bot(answer, 1, lines);
    }

    /** What was said to a device (sendWeb, its target) or in a meeting (parseToWeb), kept with its audio. */
    private static Object note(Call call, String list, String target) {
        JsonObject note = new JsonObject();
        note.addProperty("user_id", call.userId());
        note.addProperty("target", target);
        note.addProperty("text", call.need("audioText", "没有听清您说的内容"));
        note.addProperty("audio", call.str("audio"));
        note.addProperty("time", Store.now());
        call.store.add(list, note);
        return "已发送";
    }

    private static JsonObject patrol(Call call, String id) {
        JsonObject check = call.store.find("video_checks", "id", id);
        if (check == null) {
            throw new ApiError(400, "巡检记录不存在");
        }
        return check;
    }

    /** 0: the patrol may start; 1: the area's live patrols are at its limit; 2: the site's information is incomplete. */
    private Object canLive(Call call) {
        int live = 0;
        for (JsonObject check : HomeJob.mine(call, "video_checks")) {
            live += check.get("status").getAsInt() == 0 && check.has("stream") ? 1 : 0;
        }
        JsonObject instance = call.store.find("patrol_instances", "checked_instance_id", call.str("instanceId"));
        JsonObject limit = call.store.find("patrol_limits", "area_id", call.areaId());
        if (limit != null && live >= limit.get("limit").getAsInt()) {
            return 1;
        }
        return instance != null && instance.has("incomplete") ? 2 : 0;
    }

    /** A live patrol of a site starts: a patrol in progress (status 0, is_ok -2), whose id names its stream. */
    private Object startPatrol(Call call, TfblueServer server) {
        JsonObject instance = call.store.find("patrol_instances", "checked_instance_id", call.need("instance_id", "请选择巡检对象"));
        if (instance == null) {
            throw new ApiError(400, "巡检对象不存在");
        }
        JsonObject area = call.store.area(call.areaId());
        JsonObject check = new JsonObject();
        check.addProperty("area_id", call.areaId());
        check.add("area_name", area.get("name"));
        check.add("name", instance.get("checked_instance_name"));
        check.add("address", instance.get("checked_instance_address"));
        check.add("instance_id", instance.get("checked_instance_id"));
        check.add("department_id", instance.get("checked_department_id"));
        check.add("user_name", call.user.get("name"));
        check.add("telephone", call.user.get("telephone"));
        check.add("call_user_name", call.user.get("name"));
        check.add("call_user_position", call.user.getAsJsonObject("position").get("name"));
        // The app's patrol types name a road 2 and a greenbelt 3, the places' instance types the other way round.
        int type = instance.get("instance_type").getAsInt();
        check.addProperty("callee_type", type == 2 ? 3 : type == 3 ? 2 : type);
        check.add("callee_type_name", instance.get("type_name"));
        check.addProperty("callee_address", call.str("callee_address"));
        check.addProperty("reviwer_name", "");
        check.addProperty("screenshot", "");
        check.addProperty("start_time", Store.now());
        check.addProperty("end_time", "");
        check.addProperty("status", 0);
        check.addProperty("is_ok", -2);
        check.addProperty("scoring", 0);
        call.store.add("video_checks", check);
        return check.get("id").getAsString();
    }

    /** The check items of the patrolled place (patrol_instances): those of its instance_type. */
    private static JsonArray checkItems(Call call, Object instanceId) {
        JsonObject instance = call.store.find("patrol_instances", "checked_instance_id", instanceId);
        JsonArray items = new JsonArray();
        for (JsonElement e : call.store.list("patrol_check_items")) {
            if (instance != null && e.getAsJsonObject().get("instance_type").equals(instance.get("instance_type"))) {
                items.add(e);
            }
        }
        return items;
    }

    /** The check items of a patrol with their recorded times and marks (RecordTimeBean and BlueRecordTime). */
    private Object recordTime(Call call) {
        JsonObject check = patrol(call, call.need("log_id", "缺少巡检id"));
        JsonArray items = new JsonArray();
        for (JsonElement e : checkItems(call, check.get("instance_id"))) {
            JsonObject item = new JsonObject();
            item.add("id", e.getAsJsonObject().get("id"));
            item.add("name", e.getAsJsonObject().get("title"));
            item.add("desc", e.getAsJsonObject().get("desc"));
            item.add("record", new JsonArray());
            item.addProperty("check_pass", -1);
            for (JsonElement mark : check.has("check_config") ? check.getAsJsonArray("check_config") : new JsonArray()) {
                if (mark.getAsJsonObject().has("id") && mark.getAsJsonObject().get("id").equals(item.get("id"))) {
                    item.add("check_pass", mark.getAsJsonObject().get("check_pass"));
                }
            }
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("record_time", items);
        return data;
    }

    /**
     * A reviewer's marks of a recorded patrol (check_config: each item passed or failed with its
     * reason): the patrol passes when every item does; a failed one starts a rectification order
     * (business 101), whose id is returned, as the patrol's own id is for a pass.
     */
    private Object mark(Call call) {
        JsonObject check = patrol(call, call.need("id", "缺少巡检id"));
        JsonArray marks = JsonParser.parseString(call.need("check_config", "请完成检查项打分")).getAsJsonArray();
        if (marks.size() == 0) {
            throw new ApiError(400, "请完成检查项打分");
        }
        boolean ok = true;
        for (JsonElement mark : marks) {
            ok &= mark.getAsJsonObject().get("check_pass").getAsInt() == 1;
        }
        check.add("check_config", marks);
        check.addProperty("is_ok", ok ? 1 : 0);
        check.addProperty("scoring", 0);
        check.addProperty("punished", call.integer("punished", 0));
        check.add("reviwer_name", call.user.get("name"));
        if (ok) {
            return check.get("id").getAsString();
        }
        JsonObject order = new JsonObject();
        order.addProperty("business_id", 101);
        order.add("area_id", check.get("area_id"));
        for (String field : new String[]{"name", "address", "area_name", "start_time", "user_name", "callee_type", "callee_type_name", "screenshot"}) {
            order.add(field, check.get(field));
        }
        order.add("reviewer_name", call.user.get("name"));
        order.add("patrol_id", check.get("id"));
        order.addProperty("create_time", Store.now());
        order.addProperty("node_id", 43);
        order.addProperty("node_time", Store.now());
        order.addProperty("status", 1);
        order.add("history", new JsonArray());
        return call.store.add("flows", order).get("id").getAsString();
    }

    /** The options of a select the server fills: those listed under its source in "flow_indexes". */
    private static JsonArray options(Call call, String index) {
        JsonArray options = call.store.object("flow_indexes").getAsJsonArray(index);
        return options == null ? new JsonArray() : options;
    }

    private static JsonObject business(Call call, int id) {
        JsonObject business = call.store.find("flow_businesses", "id", id);
        if (business == null) {
            throw new ApiError(400, "业务不存在");
        }
        return business;
    }

    private static JsonObject node(Call call, int id) {
        JsonObject node = call.store.find("flow_nodes", "id", id);
        if (node == null) {
            throw new ApiError(400, "流程节点不存在");
        }
        return node;
    }

    /** The orders of the business the user may see; alarms (with a "type") or the others. */
    private static List<JsonObject> orders(Call call, int business, boolean alarms) {
        int department = call.user.getAsJsonObject("department").get("id").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("flows")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("business_id").getAsInt() == business && o.get("area_id").getAsInt() == call.areaId()
                    && (!o.has("department_id") || o.get("department_id").getAsInt() == department)
                    && o.has("type") == alarms && inTime(call, o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The request's "time" [first day, last day], or its other time range, holds the order's create_time. */
    private static boolean inTime(Call call, JsonObject o) {
        JsonElement time = call.params.get("time");
        if (time == null || !time.isJsonArray() || time.getAsJsonArray().size() != 2) {
            return call.inRange(o, "create_time");
        }
        String created = o.get("create_time").getAsString();
        return created.compareTo(time.getAsJsonArray().get(0).getAsString()) >= 0
                && created.compareTo(time.getAsJsonArray().get(1).getAsString() + " 23:59:59") <= 0;
    }

    /** Whether the order's status is one the request asks for ("status": a list, or one status; none or 0: all). */
    private static boolean hasStatus(Call call, JsonObject o) {
        JsonElement status = call.params.get("status");
        if (status == null || status.isJsonNull()) {
            return true;
        }
        JsonArray wanted = status.isJsonArray() ? status.getAsJsonArray() : new JsonArray();
        if (status.isJsonPrimitive() && status.getAsInt() != 0) {
            wanted.add(status);
        }
        for (JsonElement s : wanted) {
            if (s.getAsInt() == o.get("status").getAsInt()) {
                return true;
            }
        }
        return wanted.size() == 0;
    }

    private Object count(Call call) {
        JsonObject business = business(call, call.integer("business_id", 0));
        List<JsonObject> orders = orders(call, business.get("id").getAsInt(), false);
        JsonArray tabs = new JsonArray();
        for (JsonElement e : business.getAsJsonArray("tabs")) {
            JsonObject tab = e.getAsJsonObject().deepCopy();
            int n = 0;
            for (JsonObject o : orders) {
                n += tab.getAsJsonArray("value").contains(o.get("status")) ? 1 : 0;
            }
            tab.addProperty("count", n);
            tabs.add(tab);
        }
        JsonObject data = new JsonObject();
        data.add("count", tabs);
        if (business.has("start_node")) {
            JsonObject start = node(call, business.get("start_node").getAsInt());
            JsonObject startNode = new JsonObject();
            startNode.add("id", start.get("id"));
            startNode.addProperty("show", true);
            startNode.add("name", start.get("name"));
            data.add("start_node", startNode);
        }
        return data;
    }

    private Object list(Call call) {
        boolean alarms = call.params.has("alarm_type");
        int alarmType = call.integer("alarm_type", 0);
        JsonArray all = new JsonArray();
        for (JsonObject o : orders(call, call.integer("business_id", 0), alarms)) {
            if (hasStatus(call, o) && (alarmType == 0 || o.get("type").getAsInt() == alarmType)) {
                all.add(call.params.has("time") ? caseView(call, o) : view(call, o));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("data", call.page(all));
        return data;
    }

    /** Cases: the issue reports of the user's department, filtered by type, closing, overdue and rectification count. */
    private Object questions(Call call, boolean multiple) {
        int type = call.integer("question_type", 0);
        int completed = call.integer("completed", -1);
        int overdue = call.integer("status", -1);
        int count = call.integer("count", 1);
        JsonArray all = new JsonArray();
        for (JsonObject o : orders(call, CASES, false)) {
            JsonObject v = caseView(call, o);
            int n = v.get("count").getAsInt();
            boolean keep = (type == 0 || type == o.get("question_type_id").getAsInt())
                    && (completed == -1 || completed == (o.get("node_id").getAsInt() == 0 ? 1 : 0))
                    && (overdue == -1 || overdue == v.get("status").getAsInt())
                    && (!multiple || (count == 1 ? n >= 2 : count == 4 ? n > 3 : n == count));
            if (keep) {
                all.add(v);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("data", call.page(all));
        return data;
    }

    /** An issue report as a case list (and the reporter's list, asked by "time") shows it: its status is whether it is overdue. */
    private static JsonObject caseView(Call call, JsonObject o) {
        JsonObject v = view(call, o);
        v.add("status", v.get("overdue"));
        return v;
    }

    /** An order as the lists show it: its fields, its node and status in words, rectifications and overdue state. */
    private static JsonObject view(Call call, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("history");
        int node = o.get("node_id").getAsInt();
        v.addProperty("node_names", node == 0 ? "已完成" : node(call, node).get("name").getAsString());
        JsonObject names = business(call, o.get("business_id").getAsInt()).getAsJsonObject("statuses");
        v.add("status_text", names.get(o.get("status").getAsString()));
        int rectified = 0;
        for (JsonElement h : o.getAsJsonArray("history")) {
            rectified += node(call, h.getAsJsonObject().get("node_id").getAsInt()).has("rectify") ? 1 : 0;
        }
        v.addProperty("count", rectified);
        v.addProperty("count_text", "整改" + rectified + "次");
        if (o.has("deadline")) {
            String deadline = o.get("deadline").getAsString();
            boolean late = (node == 0 ? o.get("done_time").getAsString() : Store.now()).compareTo(deadline) > 0;
            long left = java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(deadline, Store.TIME)).toDays();
            v.addProperty("overdue", late ? 1 : 0);
            v.addProperty("time_distance", late ? "已逾期" : node == 0 ? "按期完成" : "剩余" + left + "天");
        }
        return v;
    }

    private Object detail(Call call) {
        JsonObject o = call.store.find("flows", "id", call.need("id", "缺少工单id"));
        if (o == null) {
            throw new ApiError(400, "工单不存在");
        }
        JsonArray nodes = new JsonArray();
        JsonArray nodeIds = new JsonArray();
        int at = o.get("node_id").getAsInt();
        if (at != 0) {
            JsonObject current = new JsonObject();
            current.addProperty("id", at);
            current.addProperty("status", 2);
            current.addProperty("status_text", "待处理");
            current.add("node_name", node(call, at).get("name"));
            current.add("created_time", o.get("node_time"));
            current.add("forms", new JsonArray());
            nodes.add(current);
            JsonObject button = new JsonObject();
            button.addProperty("id", at);
            button.add("name", node(call, at).get("name"));
            nodeIds.add(button);
        }
        JsonArray history = o.getAsJsonArray("history");
        for (int i = history.size() - 1; i >= 0; i--) {
            nodes.add(history.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("node_ids", nodeIds);
        data.add("nodes", nodes);
        return data;
    }

    /**
     * A node's filled form: checks the required answers, starts a new order at a start node (main_id
     * 0), records the node in the order's history (answers as the detail shows them: texts 101 and
     * 102, photos 103, video 114, address 115) and moves the order on: to the node's "reject" node
     * when the answer "result" is 0, else to its "next".
     */
    private Object submit(Call call) {
        JsonObject node = node(call, call.integer("node_id", 0));
        JsonArray forms = call.params.has("forms") ? call.params.getAsJsonArray("forms") : new JsonArray();
        JsonObject order;
        if (call.integer("main_id", 0) == 0) {
            if (!node.has("start")) {
                throw new ApiError(400, "该节点不能发起工单");
            }
            order = new JsonObject();
        } else {
            order = call.store.find("flows", "id", call.str("main_id"));
            if (order == null || order.get("node_id").getAsInt() != node.get("id").getAsInt()) {
                throw new ApiError(400, "工单已流转，请刷新后重试");
            }
        }
        JsonObject answers = new JsonObject();
        JsonArray shown = new JsonArray();
        for (JsonElement section : forms) {
            JsonArray items = new JsonArray();
            for (JsonElement e : section.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                String submit = item.has("submit") ? item.get("submit").getAsString() : "";
                String name = item.get("name").getAsString();
                if (submit.isEmpty() && item.has("require") && item.get("require").getAsInt() == 1) {
                    throw new ApiError(400, name + "不能为空");
                }
                int type = item.get("type").getAsInt();
                String text = submit;
                JsonArray options = item.has("source") && item.get("source").getAsInt() != 0
                        ? options(call, String.valueOf(item.get("source").getAsInt())) : item.has("value") ? item.getAsJsonArray("value") : new JsonArray();
                for (JsonElement option : options) {
                    if ((type == 4 || type == 10) && !submit.isEmpty() && option.getAsJsonObject().get("id").getAsString().equals(submit)) {
                        text = option.getAsJsonObject().get("name").getAsString();
                    }
                }
                if (item.has("key")) {
                    answers.addProperty(item.get("key").getAsString(), submit);
                    answers.addProperty(item.get("key").getAsString() + "_text", text);
                }
                JsonObject show = new JsonObject();
                show.addProperty("type", type == 5 ? 103 : type == 2 || type == 14 || type == 15 ? 100 + type : 101);
                show.addProperty("name", name);
                show.addProperty("submit", text);
                items.add(show);
            }
            JsonObject shownSection = new JsonObject();
            shownSection.add("name", section.getAsJsonObject().get("name"));
            shownSection.add("items", items);
            shown.add(shownSection);
        }
        String now = Store.now();
        if (!order.has("id")) {
            order.add("business_id", node.get("business_id"));
            order.addProperty("area_id", call.areaId());
            order.add("department_id", call.user.getAsJsonObject("department").get("id"));
            order.add("user_name", call.user.get("name"));
            order.addProperty("create_time", now);
            order.addProperty("deadline", LocalDateTime.now().plusDays(3).format(Store.TIME));
            order.addProperty("node_time", now);
            order.add("history", new JsonArray());
            call.store.add("flows", order);
        }
        if (answers.has("question_type")) {
            order.add("question_type_id", answers.get("question_type"));
            order.add("question_type", answers.get("question_type_text"));
        }
        for (String key : new String[]{"desc", "address", "photo"}) {
            if (answers.has(key)) {
                order.addProperty(key, key.equals("photo") ? answers.get(key).getAsString().split(",")[0] : answers.get(key).getAsString());
            }
        }
        JsonObject done = new JsonObject();
        done.add("node_id", node.get("id"));
        done.add("node_name", node.get("name"));
        done.addProperty("status", 4);
        done.addProperty("status_text", "已处理");
        done.add("created_time", order.get("node_time"));
        done.addProperty("deal_time", now);
        done.add("department_name", call.user.getAsJsonObject("department").get("name"));
        done.add("user_name", call.user.get("name"));
        done.add("forms", shown);
        order.getAsJsonArray("history").add(done);

        int next = node.has("reject") && answers.has("result") && answers.get("result").getAsString().equals("0")
                ? node.get("reject").getAsInt() : node.get("next").getAsInt();
        order.addProperty("node_id", next);
        order.addProperty("node_time", now);
        JsonObject ends = node.has("done_status") ? node : business(call, order.get("business_id").getAsInt());
        order.add("status", next == 0 ? ends.get("done_status") : node(call, next).get("status"));
        if (next == 0) {
            order.addProperty("done_time", now);
        }
        return "提交成功";
    }
}
