package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the urban supervision jobs (D1-D8): supervision orders dispatched down the
 * district / department / position tree and moved along their flow, the leader's dashboard and its
 * lists, data report counts, AQI ranking and station map, exposure notices, stationary sources and
 * their contacts, key problem sites, and checkpoint cameras with their PTZ commands. Every answer is
 * worked out from the records of the data file.
 */
public class UrbanJob implements TfblueServer.Job {

    /** A station whose PM10 is above this is over the limit (超标). */
    static final int PM10_LIMIT = 150;

    @Override
    public void register(TfblueServer server) {
        // D1 supervision orders
        server.on("tfblue", "tfblueapp/dispatch/getAreas", call -> select(call, "urban_districts", "city_id", call.integer("area_id", call.areaId())));
        server.on("tfblue", "tfblueapp/dispatch/getDepartments", call -> departments(call, call.integer("area_id", -1), 0));
        server.on("tfblue", "tfblueapp/dispatch/getPositionsOrInstances", call -> {
            JsonObject data = new JsonObject();
            int department = call.integer("department_id", -1);
            data.add("position", select(call, "urban_positions", "department_id", department));
            data.add("department", departments(call, call.integer("area_id", -1), department));
            JsonArray instances = new JsonArray(); // the sources the department supervises
            for (JsonElement e : select(call, "stationary_sources", "department_id", department)) {
                JsonObject instance = new JsonObject();
                instance.add("id", e.getAsJsonObject().get("id"));
                instance.add("name", e.getAsJsonObject().get("name"));
                instances.add(instance);
            }
            data.add("instance", instances);
            return data;
        });
        server.on("tfblue", "tfblueapp/dispatch/getUsers", this::dispatchUsers);
        server.on("tfblue", "tfblueapp/dispatch/add_ajax", this::dispatch);
        server.on("tfblue", "tfblueapp/dispatch/dispatchflow", this::flow);
        server.on("tfblue", "tfblueapp/dispatch/deal_ajax", this::deal);
        server.on("tfblue", "tfblueapp/dispatch/mylist", this::myList);
        // D2 leader dashboard, D3 data report
        server.on("tfblue", "home/index/leaderHome", this::leaderHome);
        server.on("tfblue", "home/index/check", this::check);
        server.on("tfblue", "home/index/gps", this::gps);
        server.on("tfblue", "home/illegal/rank", this::illegalRank);
        server.on("tfblue", "home/illegal/transportRank", this::transportRank);
        server.on("tfblue", "home/illegal/illegalList", call -> cases(call, "illegal", "transport_id"));
        server.on("tfblue", "home/illegal/accidentList", call -> cases(call, "accident", "area_id"));
        server.on("tfblue", "home/alarm/areaList", this::alarmAreaList);
        server.on("tfblue", "tfblueapp/Form/formCount", this::formCount);
        // D4 AQI
        server.on("tfblue", "home/weather/rankNew", this::aqiRank);
        server.on("ticket", "tfl/air-station/map-list", UrbanJob::aqiMap);
        server.on("ticket", "tfl/area/boundary", this::boundary);
        // D5 exposure notices
        server.on("ticket", "app/exposed/getExposedRecordLists", this::exposed);
        server.on("ticket", "app/exposed/setReadCount", call -> {
            JsonObject record = call.store.find("exposed_records", "id", call.need("id", "缺少曝光id"));
            if (record == null) {
                throw new ApiError(400, "曝光记录不存在");
            }
            record.addProperty("catNum", String.valueOf(record.get("catNum").getAsInt() + 1));
            return "ok";
        });
        // D6 stationary sources
        server.on("tfblue", "tfblueapp/stationarySource/getAllStationarySource", this::stationarySources);
        server.on("tfblue", "tfblueapp/stationarySource/checkingVideo", call -> source(call, "buildingId").get("cameras"));
        server.on("tfblue", "city/user/getTargetUsers", call -> source(call, "instance_id").get("contacts"));
        // F5 a video call rung on a patrolling user (D6 starts one): its id, the users it may be handed on to,
        // and the task put off to a time or handed on ("call_ends")
        server.on("tfblue", "tfblueapp/video_centre/produceUUID", call -> {
            JsonObject uuid = new JsonObject();
            uuid.addProperty("uuid", java.util.UUID.randomUUID().toString());
            return uuid;
        });
        server.on("tfblue", "tfblueapp/video_centre/getOtherUser", this::otherUsers);
        server.on("tfblue", "tfblueapp/Blue/taskDelayOrReplace", this::delayOrReplace);
        // D7 key problem sites
        server.on("ticket", "app/stationary_source/getItemCount", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("oftenAlarmCount", problemSites(call, "urban_alarms", 7).size());
            data.addProperty("videoLogCount", problemSites(call, "site_patrols", 3).size());
            data.addProperty("nightWorkCount", problemSites(call, "night_trips", 10).size());
            return data;
        });
        server.on("ticket", "app/stationary_source/getOftenAlarmLists", call -> problemSites(call, "urban_alarms", 7));
        server.on("ticket", "app/stationary_source/getVideoLogLists", call -> problemSites(call, "site_patrols", 3));
        server.on("ticket", "app/stationary_source/getNightWorkLists", call -> problemSites(call, "night_trips", 10));
        server.on("ticket", "app/stationary_source/getNightWorkDetails", this::nightWork);
        // D8 checkpoint cameras
        server.on("ticket", "app/bayonet/list", this::cameras);
        server.on("ticket", "app/bayonet/getVideo", call -> {
            JsonObject camera = camera(call);
            if (camera.get("status").getAsInt() != 1) {
                throw new ApiError(400, "卡口不在线");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", call.server.hostUrl("rtmp") + "/live/" + camera.get("stream").getAsString());
            return data;
        });
        server.on("ticket", "app/bayonet/controlDevice", call -> {
            JsonObject camera = camera(call);
            int direction = call.integer("direction", -1);
            if (direction < 1 || direction > 9) {
                throw new ApiError(400, "云台指令无效");
            }
            camera.getAsJsonArray("commands").add(direction);
            return "ok";
        });
    }

    /** The records of a list whose field has this value, as they are. */
    private static JsonArray select(Call call, String list, String field, int value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list(list)) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) {
                out.add(e);
            }
        }
        return out;
    }

    /** The departments of a district under a parent (0: the top ones). */
    private static JsonArray departments(Call call, int district, int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("urban_departments")) {
            JsonObject d = e.getAsJsonObject();
            if ((district == -1 || d.get("district_id").getAsInt() == district) && d.get("parent_id").getAsInt() == parent) {
                out.add(d);
            }
        }
        return out;
    }

    private static int id(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : -1;
    }

    /** The users of a department (or its sub-department) holding a position. */
    private Object dispatchUsers(Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("department") && id(u.getAsJsonObject("department"), "id") == call.integer("department_id", -1)
                    && u.has("position") && id(u.getAsJsonObject("position"), "id") == call.integer("position_id", -1)) {
                JsonObject item = new JsonObject();
                item.add("id", u.get("id"));
                item.add("name", u.get("name"));
                out.add(item);
            }
        }
        return out;
    }

    private static String name(Call call, String list, int id) {
        JsonObject o = call.store.find(list, "id", id);
        return o == null ? "" : o.get("name").getAsString();
    }

    private static JsonArray item(String title, String content, String type) {
        JsonArray item = new JsonArray();
        item.add(title);
        item.add(content);
        item.add(type);
        return item;
    }

    private static JsonObject node(JsonObject order, String name, int userId) {
        JsonArray flow = order.getAsJsonArray("flow");
        JsonObject node = new JsonObject();
        node.addProperty("id", flow.size() + 1);
        node.addProperty("pn_name", name);
        node.addProperty("user_id", userId);
        node.addProperty("status", 1);
        node.addProperty("create_time", Store.now());
        node.addProperty("deal_time", "");
        node.add("items", new JsonArray());
        flow.add(node);
        return node;
    }

    /** Dispatches a new order: the dispatch step is done, the handling step waits for the chosen user. */
    private Object dispatch(Call call) {
        String description = call.need("description", "请输入任务描述");
        String address = call.need("address", "请先获取位置信息");
        int userId = call.integer("user_id", -1);
        if (call.store.userById(String.valueOf(userId)) == null) {
            throw new ApiError(400, "请选择执行人员");
        }
        JsonObject order = new JsonObject();
        JsonObject district = call.store.find("urban_districts", "id", call.integer("area_id", -1));
        order.addProperty("area_id", district == null ? call.areaId() : district.get("city_id").getAsInt());
        order.addProperty("district_id", call.integer("area_id", -1));
        order.addProperty("department_id", call.integer("department_id", -1));
        order.addProperty("position_id", call.integer("position_id", -1));
        order.addProperty("instance_id", call.integer("instance_id", -1));
        order.addProperty("task_type", 1);
        order.addProperty("creator_id", call.userId());
        order.addProperty("address", address);
        order.addProperty("lng", call.str("lng"));
        order.addProperty("lat", call.str("lat"));
        order.add("images", images(call));
        order.addProperty("description", description);
        order.addProperty("create_time", Store.now());
        order.add("flow", new JsonArray());
        call.store.add("dispatch_orders", order);
        JsonObject first = node(order, "派单", call.userId());
        done(first, 2, item("任务描述", description, "1"), item("地址", address, "1"), photos(order.getAsJsonArray("images")));
        node(order, "处理", userId);
        return null;
    }

    private static JsonArray images(Call call) {
        JsonElement images = call.params.get("images");
        return images != null && images.isJsonArray() ? images.getAsJsonArray() : new JsonArray();
    }

    /** The photos as one flow line (data type 5: paths joined by "|"), or null without photos. */
    private static JsonArray photos(JsonArray images) {
        if (images.size() == 0) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        images.forEach(image -> paths.add(image.getAsString()));
        return item("照片", String.join("|", paths), "5");
    }

    private static void done(JsonObject node, int status, JsonArray... items) {
        node.addProperty("status", status);
        node.addProperty("deal_time", Store.now());
        if (!node.has("items")) {
            node.add("items", new JsonArray());
        }
        for (JsonArray item : items) {
            if (item != null) {
                node.getAsJsonArray("items").add(item);
            }
        }
    }

    private static JsonObject order(Call call) {
        JsonObject order = call.store.find("dispatch_orders", "id", call.need("id", "缺少派单id"));
        if (order == null) {
            throw new ApiError(400, "派单不存在");
        }
        return order;
    }

    /** The step of the order waiting for someone, or null when the order is closed. */
    private static JsonObject pending(JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("flow")) {
            if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String status(JsonObject order) {
        JsonObject pending = pending(order);
        return pending == null ? "已完成" : "处理".equals(pending.get("pn_name").getAsString()) ? "待处理" : "待确认";
    }

    /** The order's flow (latest step first), with what the user may do on its waiting step. */
    private Object flow(Call call) {
        JsonObject order = order(call);
        JsonObject pending = pending(order);
        boolean mine = pending != null && pending.get("user_id").getAsInt() == call.userId();
        boolean handle = mine && "处理".equals(pending.get("pn_name").getAsString());
        boolean confirm = mine && !handle;
        JsonObject auth = new JsonObject();
        auth.addProperty("handle", handle);
        auth.addProperty("forward", handle);
        auth.addProperty("refuse", handle);
        auth.addProperty("confirm", confirm);
        auth.addProperty("repulse", confirm);
        auth.addProperty("dhzj", confirm);
        JsonArray flow = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("flow")) {
            JsonObject node = e.getAsJsonObject();
            JsonObject user = call.store.userById(node.get("user_id").getAsString());
            JsonObject out = new JsonObject();
            for (String field : new String[]{"id", "pn_name", "user_id", "status", "create_time", "deal_time"}) {
                out.add(field, node.get(field));
            }
            out.add("user_name", user.get("name"));
            out.add("department_name", user.getAsJsonObject("department").get("name"));
            JsonArray lines = new JsonArray();
            if (node.has("items") && node.getAsJsonArray("items").size() > 0) {
                JsonObject list = new JsonObject();
                list.addProperty("list_content", node.get("pn_name").getAsString() + "内容");
                JsonArray items = new JsonArray();
                for (JsonElement i : node.getAsJsonArray("items")) {
                    JsonObject line = new JsonObject();
                    line.add("title", i.getAsJsonArray().get(0));
                    line.add("content", i.getAsJsonArray().get(1));
                    line.add("data_type", i.getAsJsonArray().get(2));
                    items.add(line);
                }
                list.add("item", items);
                lines.add(list);
            }
            out.add("list", lines);
            flow.add(out);
        }
        JsonArray latestFirst = new JsonArray();
        for (int i = flow.size() - 1; i >= 0; i--) {
            latestFirst.add(flow.get(i));
        }
        JsonObject dispatch = order.deepCopy();
        dispatch.remove("flow");
        dispatch.add("image", dispatch.remove("images"));
        JsonObject data = new JsonObject();
        data.add("deal_auth", auth);
        data.add("flow", latestFirst);
        data.add("dispatch", dispatch);
        return data;
    }

    /**
     * Moves the order on (types: 1 handle, 3 forward, 4 refuse, 5 send back, 6 confirm, 7 send back
     * to another user): the waiting step must be the user's.
     */
    private Object deal(Call call) {
        JsonObject order = order(call);
        JsonObject pending = pending(order);
        if (pending == null || pending.get("user_id").getAsInt() != call.userId()) {
            throw new ApiError(400, "当前派单无需您处理");
        }
        String type = call.str("types");
        boolean handling = "处理".equals(pending.get("pn_name").getAsString());
        if (handling != ("1".equals(type) || "3".equals(type) || "4".equals(type))) {
            throw new ApiError(400, "当前步骤不能进行该操作");
        }
        String remark = call.str("description");
        int creator = order.get("creator_id").getAsInt();
        switch (type) {
            case "1":
                done(pending, 2, item("备注", call.need("description", "请输入任务描述"), "1"),
                        item("地址", call.need("address", "请先获取位置信息"), "1"), photos(images(call)));
                node(order, "确认", creator);
                return "处理成功";
            case "3":
            case "7":
                int to = call.integer("user_id", -1);
                if (call.store.userById(String.valueOf(to)) == null) {
                    throw new ApiError(400, "请选择执行人员");
                }
                done(pending, 3, item("备注", remark, "1"));
                node(order, "处理", to);
                return "转交成功";
            case "4":
                done(pending, 2, item("拒绝原因", call.need("description", "请输入拒绝原因"), "1"));
                node(order, "确认", creator);
                return "已拒绝";
            case "5":
                done(pending, 2, item("打回原因", call.need("description", "请输入打回原因"), "1"));
                node(order, "处理", lastHandler(order));
                return "已打回";
            case "6":
                done(pending, 2);
                return "已确认";
            default:
                throw new ApiError(400, "未知的处理类型");
        }
    }

    private static int lastHandler(JsonObject order) {
        int user = order.get("creator_id").getAsInt();
        for (JsonElement e : order.getAsJsonArray("flow")) {
            if ("处理".equals(e.getAsJsonObject().get("pn_name").getAsString())) {
                user = e.getAsJsonObject().get("user_id").getAsInt();
            }
        }
        return user;
    }

    /** The orders of the area the user dispatched or took part in, in the time range (SuperviseData). */
    private Object myList(Call call) {
        JsonArray lists = new JsonArray();
        for (JsonElement e : call.store.list("dispatch_orders")) {
            JsonObject order = e.getAsJsonObject();
            boolean mine = false;
            for (JsonElement n : order.getAsJsonArray("flow")) {
                mine |= n.getAsJsonObject().get("user_id").getAsInt() == call.userId();
            }
            int taskType = call.integer("task_type", 0);
            if (mine && order.get("area_id").getAsInt() == call.integer("area_id", call.areaId())
                    && (taskType == 0 || order.get("task_type").getAsInt() == taskType) && call.inRange(order, "create_time")) {
                JsonObject item = new JsonObject();
                item.add("id", order.get("id"));
                item.addProperty("area_name", name(call, "urban_districts", order.get("district_id").getAsInt()));
                item.add("address", order.get("address"));
                item.add("user_name", call.store.userById(order.get("creator_id").getAsString()).get("name"));
                item.add("create_time", order.get("create_time"));
                item.add("description", order.get("description"));
                item.addProperty("detailName", status(order));
                lists.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return data;
    }

    /** The records of a list in the user's area (or an area asked for). */
    private static List<JsonObject> area(Call call, String list, int area) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list(list)) {
            if (e.getAsJsonObject().get("area_id").getAsInt() == area) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean today(JsonObject record, String field) {
        return record.get(field).getAsString().startsWith(LocalDate.now().toString());
    }

    private static int count(List<JsonObject> records, String field, String value) {
        int n = 0;
        for (JsonObject r : records) {
            n += r.get(field).getAsString().equals(value) ? 1 : 0;
        }
        return n;
    }

    /** The leader's figures for the user's area, counted from its records (LeaderWatchBean). */
    private Object leaderHome(Call call) {
        int areaId = call.areaId();
        JsonObject air = (JsonObject) aqiMap(call); // the means of the area's stations
        JsonObject data = new JsonObject();
        JsonObject pmAqi = new JsonObject();
        pmAqi.add("aqi", air.get("aqi"));
        pmAqi.add("pm10", air.get("pm10"));
        pmAqi.add("point_area", call.store.area(areaId).get("name"));
        data.add("pm_aqi", pmAqi);

        List<JsonObject> companies = area(call, "companies", areaId);
        List<JsonObject> cars = new ArrayList<>();
        for (JsonElement e : call.store.list("cars")) {
            for (JsonObject company : companies) {
                if (e.getAsJsonObject().get("company_id").equals(company.get("id"))) {
                    cars.add(e.getAsJsonObject());
                }
            }
        }
        int drivers = 0;
        int urban = 0;
        int transport = 0;
        int other = 0;
        for (JsonObject user : area(call, "users", areaId)) {
            int role = user.getAsJsonObject("role").get("id").getAsInt();
            drivers += role == 102 ? 1 : 0;
            urban += role >= 2 && role <= 4 ? 1 : 0;
            transport += role == 101 || role == 102 ? 1 : 0;
            other += role == 1 || role > 102 ? 1 : 0;
        }
        JsonObject base = new JsonObject();
        base.addProperty("building", area(call, "sites", areaId).size());
        base.addProperty("car", cars.size());
        base.addProperty("driver", drivers);
        base.addProperty("transport", companies.size());
        data.add("base", base);
        data.add("check", checks(call, true));

        List<JsonObject> alarms = new ArrayList<>();
        for (JsonObject alarm : area(call, "urban_alarms", areaId)) {
            if (today(alarm, "time")) {
                alarms.add(alarm);
            }
        }
        int transporting = 0;
        double wait = 0;
        double moving = 0;
        double dealt = 0;
        for (JsonObject trip : area(call, "trips", areaId)) {
            boolean isToday = today(trip, "time");
            transporting += isToday && trip.get("transport").getAsInt() == 1 ? 1 : 0;
            double volume = trip.get("volumn").getAsDouble();
            if (trip.get("transport").getAsInt() == 0) {
                wait += volume;
            } else if (isToday) {
                moving += volume;
            } else {
                dealt += volume;
            }
        }
        JsonObject building = new JsonObject();
        building.addProperty("alarm", alarms.size());
        building.addProperty("deal", count(alarms, "dealt", "1"));
        building.addProperty("transporting", transporting);
        data.add("building", building);
        JsonObject users = new JsonObject();
        users.addProperty("yancheng", urban);
        users.addProperty("transport", transport);
        users.addProperty("other", other);
        data.add("user", users);
        data.add("gps", gpsOf(call, null, null));

        List<JsonObject> cases = area(call, "traffic_cases", areaId);
        JsonObject car = new JsonObject();
        car.addProperty("illegal", count(cases, "kind", "illegal"));
        car.addProperty("injury", sum(cases, "injury"));
        car.addProperty("death", sum(cases, "death"));
        data.add("car", car);
        List<JsonObject> points = area(call, "road_points", areaId);
        JsonObject road = new JsonObject();
        road.addProperty("alarm_num", count(points, "alarm", "1"));
        road.addProperty("point_num", points.size());
        data.add("road", road);

        JsonObject question = new JsonObject();
        List<JsonObject> orders = area(call, "dispatch_orders", areaId);
        int solved = 0;
        for (JsonObject order : orders) {
            solved += pending(order) == null ? 1 : 0;
        }
        question.addProperty("occur", orders.size());
        question.addProperty("solve", solved);
        question.addProperty("reform", orders.size() - solved);
        data.add("question", question);
        JsonObject rubbish = new JsonObject();
        rubbish.addProperty("wait", wait);
        rubbish.addProperty("transport", moving);
        rubbish.addProperty("deal", dealt);
        data.add("rubbish", rubbish);
        JsonObject statistics = new JsonObject();
        int aa = 0;
        int a = 0;
        int online = 0;
        for (JsonObject c : cars) {
            int score = c.get("score").getAsInt();
            aa += score >= 90 ? 1 : 0;
            a += score >= 80 && score < 90 ? 1 : 0;
            online += c.get("online").getAsInt();
        }
        statistics.addProperty("AA", aa);
        statistics.addProperty("A", a);
        statistics.addProperty("B", cars.size() - aa - a);
        statistics.addProperty("emission", online);
        statistics.addProperty("permit", cars.size());
        data.add("statistics", statistics);
        return data;
    }

    private static int sum(List<JsonObject> records, String field) {
        int n = 0;
        for (JsonObject r : records) {
            n += r.get(field).getAsInt();
        }
        return n;
    }

    /** The area's site checks (today, or in the request's range) by result (LeaderWatchBean.Check). */
    private JsonObject checks(Call call, boolean today) {
        List<JsonObject> checks = new ArrayList<>();
        List<String> sites = new ArrayList<>();
        for (JsonObject check : area(call, "urban_checks", call.areaId())) {
            if (today ? today(check, "time") : call.inRange(check, "time")) {
                checks.add(check);
                if (!sites.contains(check.get("instance_id").getAsString())) {
                    sites.add(check.get("instance_id").getAsString());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", checks.size());
        data.addProperty("time", sites.size());
        for (String result : new String[]{"ok", "no_ok", "reform", "chufa"}) {
            data.addProperty(result, count(checks, "result", result));
        }
        return data;
    }

    private Object check(Call call) {
        return checks(call, false);
    }

    /** The area's GPS online rate (mean of the days in the range, or the latest day) and over-speeds. */
    private JsonObject gpsOf(Call call, String start, String end) {
        double rate = 0;
        int days = 0;
        String latest = "";
        for (JsonObject day : area(call, "gps_rates", call.areaId())) {
            String time = day.get("time").getAsString();
            if (start == null ? time.compareTo(latest) > 0 : call.inRange(day, "time")) {
                rate = start == null ? day.get("online_rate").getAsDouble() : rate + day.get("online_rate").getAsDouble();
                days = start == null ? 1 : days + 1;
                latest = time;
            }
        }
        int overSpeed = 0;
        for (JsonObject alarm : area(call, "over_speeds", call.areaId())) {
            overSpeed += start == null || call.inRange(alarm, "createTime") ? 1 : 0;
        }
        JsonObject gps = new JsonObject();
        gps.addProperty("online_rate", days == 0 ? 0 : Math.round(rate / days * 100) / 100.0);
        gps.addProperty("over_speed", overSpeed);
        return gps;
    }

    private Object gps(Call call) {
        String[] range = call.range();
        return gpsOf(call, range[0] == null ? "" : range[0], range[1]);
    }

    /** The areas ranked by illegal acts a car in the range, and the user's area (IllegalRankBean). */
    private Object illegalRank(Call call) {
        List<JsonObject> ranks = new ArrayList<>();
        for (JsonElement e : call.store.list("areas")) {
            JsonObject area = e.getAsJsonObject();
            int id = area.get("id").getAsInt();
            int cars = 0;
            for (JsonElement c : call.store.list("cars")) {
                JsonObject company = call.store.find("companies", "id", c.getAsJsonObject().get("company_id").getAsInt());
                cars += company != null && company.get("area_id").getAsInt() == id ? 1 : 0;
            }
            int illegal = 0;
            for (JsonObject c : area(call, "traffic_cases", id)) {
                illegal += "illegal".equals(c.get("kind").getAsString()) && call.inRange(c, "time") ? 1 : 0;
            }
            JsonObject rank = new JsonObject();
            rank.addProperty("area_id", id);
            rank.add("area_name", area.get("name"));
            rank.addProperty("range", cars == 0 ? 0 : Math.round(illegal * 100.0 / cars) / 100.0);
            ranks.add(rank);
        }
        ranks.sort(Comparator.comparingDouble((JsonObject r) -> r.get("range").getAsDouble()).reversed());
        JsonObject data = new JsonObject();
        JsonArray rank = new JsonArray();
        ranks.forEach(rank::add);
        data.add("rank", rank);
        for (int i = 0; i < ranks.size(); i++) {
            if (ranks.get(i).get("area_id").getAsInt() == call.areaId()) {
                JsonObject exit = new JsonObject();
                exit.add("area_id", ranks.get(i).get("area_id"));
                exit.add("area_name", ranks.get(i).get("area_name"));
                exit.addProperty("rank_index", i + 1);
                data.add("exit", exit);
            }
        }
        return data;
    }

    /** The area's transport companies by illegal acts a car in the range, paged (TransportRankBean). */
    private Object transportRank(Call call) {
        int areaId = call.integer("area_id", 0) == 0 ? call.areaId() : call.integer("area_id", 0);
        List<JsonObject> ranks = new ArrayList<>();
        int allCars = 0;
        int allIllegal = 0;
        for (JsonObject company : area(call, "companies", areaId)) {
            int cars = 0;
            for (JsonElement c : call.store.list("cars")) {
                cars += c.getAsJsonObject().get("company_id").equals(company.get("id")) ? 1 : 0;
            }
            int illegal = 0;
            for (JsonElement e : call.store.list("traffic_cases")) {
                JsonObject c = e.getAsJsonObject();
                illegal += c.get("transport_id").equals(company.get("id")) && "illegal".equals(c.get("kind").getAsString())
                        && call.inRange(c, "time") ? 1 : 0;
            }
            allCars += cars;
            allIllegal += illegal;
            JsonObject rank = new JsonObject();
            rank.add("transport_id", company.get("id"));
            rank.add("transport_name", company.get("name"));
            rank.addProperty("car", cars);
            rank.addProperty("illegal", illegal);
            rank.addProperty("rank", cars == 0 ? 0 : Math.round(illegal * 100.0 / cars) / 100.0);
            ranks.add(rank);
        }
        ranks.sort(Comparator.comparingDouble((JsonObject r) -> r.get("rank").getAsDouble()).reversed());
        JsonArray all = new JsonArray();
        ranks.forEach(all::add);
        JsonObject inner = new JsonObject();
        inner.addProperty("total_rank", allCars == 0 ? 0 : Math.round(allIllegal * 100.0 / allCars) / 100.0);
        inner.add("rank", call.page(all));
        JsonObject data = new JsonObject();
        data.add("data", inner);
        return data;
    }

    /** Illegal acts of a company, or accidents of an area, in the range (IllegalListBean, AccidentListBean). */
    private Object cases(Call call, String kind, String by) {
        JsonArray out = new JsonArray();
        // An area missing or 0 is the user's own.
        int wanted = call.integer(by, 0) == 0 && "area_id".equals(by) ? call.areaId() : call.integer(by, -1);
        for (JsonElement e : call.store.list("traffic_cases")) {
            JsonObject c = e.getAsJsonObject();
            if (kind.equals(c.get("kind").getAsString()) && c.get(by).getAsInt() == wanted && call.inRange(c, "time")) {
                JsonObject item = c.deepCopy();
                JsonObject company = call.store.find("companies", "id", c.get("transport_id").getAsInt());
                item.addProperty("transport_name", company == null ? "" : company.get("name").getAsString());
                out.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", out.size());
        data.add("data", out);
        return data;
    }

    /** The area's sites with dust alarms, with alarms dealt and dealing, paged (AlarmAreaListBean). */
    private Object alarmAreaList(Call call) {
        int areaId = call.integer("area_id", call.areaId());
        Map<String, JsonObject> sites = new LinkedHashMap<>();
        for (JsonObject alarm : area(call, "urban_alarms", areaId)) {
            JsonObject site = sites.computeIfAbsent(alarm.get("instance_id").getAsString(), k -> {
                JsonObject o = new JsonObject();
                o.add("name", alarm.get("name"));
                o.add("address", alarm.get("address"));
                o.addProperty("area_name", call.store.area(areaId).get("name").getAsString());
                o.addProperty("dealed", 0);
                o.addProperty("dealing", 0);
                return o;
            });
            String field = alarm.get("dealt").getAsInt() == 1 ? "dealed" : "dealing";
            site.addProperty(field, site.get(field).getAsInt() + 1);
        }
        JsonArray all = new JsonArray();
        sites.values().forEach(all::add);
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("data", call.page(all));
        return data;
    }

    /** The sums of the area's data reports in the months asked for (DataSubmitBean). */
    private Object formCount(Call call) {
        String start = call.str("start_time");
        String end = call.str("end_time");
        JsonObject data = new JsonObject();
        for (JsonObject report : area(call, "data_reports", call.integer("area_id", call.areaId()))) {
            String month = report.get("time").getAsString().substring(0, 7);
            if ((start.isEmpty() || month.compareTo(start.substring(0, 7)) >= 0) && (end.isEmpty() || month.compareTo(end.substring(0, 7)) <= 0)) {
                for (Map.Entry<String, JsonElement> group : report.entrySet()) {
                    if (group.getValue().isJsonObject()) {
                        JsonObject sums = data.has(group.getKey()) ? data.getAsJsonObject(group.getKey()) : new JsonObject();
                        data.add(group.getKey(), sums);
                        for (Map.Entry<String, JsonElement> value : group.getValue().getAsJsonObject().entrySet()) {
                            double sum = (sums.has(value.getKey()) ? sums.get(value.getKey()).getAsDouble() : 0) + value.getValue().getAsDouble();
                            sums.add(value.getKey(), sum == Math.rint(sum) ? new JsonPrimitive((long) sum) : new JsonPrimitive(sum));
                        }
                    }
                }
            }
        }
        return data;
    }

    private static String field(String asked) {
        return "pm2.5".equals(asked) ? "pm25" : "aqi".equals(asked) ? "aqi" : "pm10";
    }

    /** The cities ranked by the mean of their stations' value (PM10, PM2.5 or AQI), best first (AQIListData). */
    private Object aqiRank(Call call) {
        String field = field(call.str("field"));
        Map<String, double[]> cities = new LinkedHashMap<>();
        String updated = "";
        for (JsonElement e : call.store.list("aqi_stations")) {
            JsonObject station = e.getAsJsonObject();
            double[] sum = cities.computeIfAbsent(station.get("city").getAsString(), c -> new double[2]);
            sum[0] += station.get(field).getAsDouble();
            sum[1]++;
            updated = station.get("updated").getAsString().compareTo(updated) > 0 ? station.get("updated").getAsString() : updated;
        }
        List<JsonObject> rank = new ArrayList<>();
        for (Map.Entry<String, double[]> city : cities.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("point_area", city.getKey());
            item.addProperty("value", String.valueOf(Math.round(city.getValue()[0] / city.getValue()[1])));
            item.addProperty("main", "pm10".equals(field) ? "PM10" : "pm25".equals(field) ? "PM2.5" : "AQI");
            rank.add(item);
        }
        rank.sort(Comparator.comparingInt((JsonObject r) -> r.get("value").getAsInt()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < rank.size(); i++) {
            rank.get(i).addProperty("rank", i + 1);
            list.add(rank.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("rank", list);
        data.addProperty("created_time", updated);
        data.addProperty("source", "空气质量监测站");
        return data;
    }

    private static int level(int aqi) {
        return aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : 5;
    }

    private static void aqiLevel(JsonObject o, int aqi) {
        int level = level(aqi);
        o.addProperty("aqiLevel", level);
        o.addProperty("aqiLevelColor", new String[]{"#00E400", "#FFFF00", "#FF7E00", "#FF0000", "#99004C"}[level - 1]);
        o.addProperty("aqiLevelText", new String[]{"优", "良", "轻度污染", "中度污染", "重度污染"}[level - 1]);
    }

    private static long seconds(String time) {
        return LocalDateTime.parse(time, Store.TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The area's stations of the types asked for, each over the limit or not, and the counts (AQIMapData). */
    private static Object aqiMap(Call call) {
        List<Integer> types = new ArrayList<>();
        JsonElement asked = call.params.get("stationTypes");
        if (asked != null && asked.isJsonArray()) {
            asked.getAsJsonArray().forEach(t -> types.add(t.getAsInt()));
        }
        int[] counts = new int[4];
        int[] outs = new int[4];
        JsonArray stations = new JsonArray();
        int aqi = 0;
        int pm10 = 0;
        long updated = 0;
        for (JsonObject s : area(call, "aqi_stations", call.integer("areaId", call.areaId()))) {
            int type = s.get("station_type").getAsInt();
            if (!types.isEmpty() && !types.contains(type)) {
                continue;
            }
            int out = s.get("pm10").getAsInt() > PM10_LIMIT ? 1 : 0;
            counts[type]++;
            outs[type] += out;
            aqi += s.get("aqi").getAsInt();
            pm10 += s.get("pm10").getAsInt();
            JsonObject station = new JsonObject();
            for (String field : new String[]{"id", "lat", "lng", "mn", "name", "aqi", "pm10", "pm25"}) {
                station.add(field, s.get(field));
            }
            aqiLevel(station, s.get("aqi").getAsInt());
            station.addProperty("outof", out);
            station.addProperty("stationType", type);
            station.addProperty("stationTypeText", new String[]{"", "省站", "国站", "微站"}[type]);
            station.addProperty("updatedAt", seconds(s.get("updated").getAsString()));
            updated = Math.max(updated, seconds(s.get("updated").getAsString()));
            stations.add(station);
        }
        JsonObject data = new JsonObject();
        int n = Math.max(1, stations.size());
        data.addProperty("aqi", aqi / n);
        aqiLevel(data, aqi / n);
        data.addProperty("pm10", pm10 / n);
        data.addProperty("province", counts[1]);
        data.addProperty("provinceOut", outs[1]);
        data.addProperty("country", counts[2]);
        data.addProperty("countryOut", outs[2]);
        data.addProperty("micro", counts[3]);
        data.addProperty("microOut", outs[3]);
        data.addProperty("updatedAt", updated);
        data.add("data", stations);
        return data;
    }

    /** The area's air record (its rank and titles) with the AQI and PM10 of its stations, as the dashboard counts them. */
    static JsonObject air(Call call) {
        JsonObject stations = (JsonObject) aqiMap(call);
        JsonObject air = call.store.area(call.areaId()).getAsJsonObject("air").deepCopy();
        air.add("aqi", stations.get("aqi"));
        air.add("pm10", stations.get("pm10"));
        return air;
    }

    private Object boundary(Call call) {
        JsonArray areas = new JsonArray();
        for (JsonObject b : area(call, "area_boundaries", call.areaId())) {
            JsonArray points = new JsonArray();
            for (JsonElement p : b.getAsJsonArray("points")) {
                JsonObject point = new JsonObject();
                point.add("lat", p.getAsJsonArray().get(0));
                point.add("lng", p.getAsJsonArray().get(1));
                points.add(point);
            }
            JsonObject area = new JsonObject();
            area.add("name", b.get("name"));
            area.add("data", points);
            areas.add(area);
        }
        JsonObject data = new JsonObject();
        data.add("data", areas);
        return data;
    }

    /** The area's exposure notices in the time range whose title or content has the keyword, latest first, paged. */
    private Object exposed(Call call) {
        String keyword = call.str("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : area(call, "exposed_records", call.integer("area_id", call.areaId()))) {
            if (call.inRange(record, "create_time") && (keyword.isEmpty() || record.get("title").getAsString().contains(keyword)
                    || record.get("content").getAsString().contains(keyword))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> r.get("create_time").getAsString()).reversed());
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.addProperty("total", all.size());
        data.add("lists", call.page(all));
        return data;
    }

    /** The stationary sources of the user's area, with their alarm state against the limit (ExhaustDailyPmData). */
    private Object stationarySources(Call call) {
        JsonArray lists = new JsonArray();
        for (JsonObject source : area(call, "stationary_sources", call.areaId())) {
            JsonObject item = source.deepCopy();
            item.remove("cameras");
            item.remove("contacts");
            item.addProperty("is_alarm", source.get("pm_10").getAsInt() > PM10_LIMIT ? 1 : 0);
            item.addProperty("camera_count", source.getAsJsonArray("cameras").size());
            item.addProperty("user_count", source.getAsJsonArray("contacts").size());
            lists.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", lists.size());
        data.addProperty("pm10", PM10_LIMIT);
        data.add("lists", lists);
        data.add("statusLists", call.store.list("stationary_statuses"));
        return data;
    }

    /** The users of the site's area with the caller's role, but the caller (UserInfo). */
    private JsonArray otherUsers(Call call) {
        JsonObject instance = call.store.find("patrol_instances", "checked_instance_id", call.need("instance_id", "缺少工地id"));
        int area = instance == null ? call.areaId() : instance.get("area_id").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("area_id").getAsInt() == area && user.get("id").getAsInt() != call.userId()
                    && user.getAsJsonObject("role").get("id").equals(call.user.getAsJsonObject("role").get("id"))) {
                JsonObject other = new JsonObject();
                other.add("id", user.get("id"));
                other.add("name", user.get("name"));
                other.add("telephone", user.get("telephone"));
                out.add(other);
            }
        }
        return out;
    }

    /** The rung user puts the task off to a time (delay) or hands it on to another user (replace). */
    private Object delayOrReplace(Call call) {
        JsonObject end = new JsonObject();
        end.addProperty("user_id", call.userId());
        end.addProperty("types", call.need("types", "缺少类型"));
        if ("replace".equals(call.str("types"))) {
            JsonObject to = call.store.find("users", "id", call.need("id_or_num", "请选择人员"));
            if (to == null) {
                throw new ApiError(400, "人员不存在");
            }
            end.add("to_user_id", to.get("id"));
        } else {
            end.addProperty("delay_time", call.need("delay_time", "请选择时间"));
        }
        end.addProperty("instance_id", call.integer("instance_id", -1));
        end.addProperty("department_id", call.integer("department_id", -1));
        end.addProperty("time", Store.now());
        call.store.add("call_ends", end);
        return "ok";
    }

    private static JsonObject source(Call call, String field) {
        JsonObject source = call.store.find("stationary_sources", "id", call.need(field, "缺少排污源id"));
        if (source == null) {
            throw new ApiError(400, "排污源不存在");
        }
        return source;
    }

    /**
     * The sites of the user's area with at least this many events of the list in the last seven
     * days (alarms, failed patrols, night trips), most first (ProblemSiteBean).
     */
    private static JsonArray problemSites(Call call, String list, int least) {
        String weekAgo = LocalDateTime.now().minusDays(7).format(Store.TIME);
        Map<String, JsonObject> sites = new LinkedHashMap<>();
        for (JsonObject event : area(call, list, call.areaId())) {
            if (event.get("time").getAsString().compareTo(weekAgo) < 0 || (event.has("is_ok") && event.get("is_ok").getAsInt() != 2)) {
                continue;
            }
            JsonObject site = sites.computeIfAbsent(event.get("instance_id").getAsString(), k -> {
                JsonObject o = new JsonObject();
                o.add("id", event.get("instance_id"));
                o.add("instance_id", event.get("instance_id"));
                o.add("area_id", event.get("area_id"));
                o.add("name", event.get("name"));
                o.add("address", event.get("address"));
                o.addProperty("department_id", event.has("department_id") ? event.get("department_id").getAsInt() : 0);
                o.addProperty("alarm_count", 0);
                o.addProperty("create_time", "");
                return o;
            });
            site.addProperty("alarm_count", site.get("alarm_count").getAsInt() + 1);
            if (event.get("time").getAsString().compareTo(site.get("create_time").getAsString()) > 0) {
                site.add("create_time", event.get("time"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject site : sites.values()) {
            if (site.get("alarm_count").getAsInt() >= least) {
                found.add(site);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject s) -> s.get("alarm_count").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** A site's night trips in the range, of a car type (1: all) and plate (NightWorkDetailBean). */
    private Object nightWork(Call call) {
        JsonArray out = new JsonArray();
        String plate = call.str("car_number");
        int type = call.integer("car_type", 0);
        for (JsonElement e : call.store.list("night_trips")) {
            JsonObject trip = e.getAsJsonObject();
            if (trip.get("instance_id").getAsInt() == call.integer("instance_id", -1) && call.inRange(trip, "time")
                    && (type <= 1 || trip.get("car_type").getAsInt() == type) && trip.get("car_num").getAsString().contains(plate)) {
                JsonObject item = trip.deepCopy();
                item.add("building_name", trip.get("name"));
                item.addProperty("area_name", call.store.area(trip.get("area_id").getAsInt()).get("name").getAsString());
                item.add("create_time", trip.get("time"));
                out.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", out.size());
        data.add("data", out);
        return data;
    }

    /** The cameras of the user's area whose name or address has the keyword (UrbanBayonetVideo). */
    private Object cameras(Call call) {
        String keyword = call.str("keyword");
        JsonArray out = new JsonArray();
        for (JsonObject camera : area(call, "bayonet_cameras", call.areaId())) {
            if (keyword.isEmpty() || camera.get("name").getAsString().contains(keyword) || camera.get("address").getAsString().contains(keyword)) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"device_id", "name", "address", "keepalive", "status"}) {
                    item.add(field, camera.get(field));
                }
                out.add(item);
            }
        }
        return call.page(out);
    }

    private static JsonObject camera(Call call) {
        JsonObject camera = call.store.find("bayonet_cameras", "device_id", call.need("device_id", "缺少卡口编号"));
        if (camera == null) {
            throw new ApiError(400, "卡口不存在");
        }
        return camera;
    }
}
