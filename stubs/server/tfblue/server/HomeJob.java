/*
 * Answers the home-screen requests by registering handlers with the server and building each reply
 * from the in-memory store, not from a real back end. Most handlers go through mine(): a record
 * counts as the user's when its user_id equals the caller's, or, lacking user_id, when it has no
 * area_id or its area_id matches the caller's area. Some handlers change the stored records
 * directly. They add the caller to a notice's or plan's readers array, which home() then uses to
 * hide that record; they set an alarm's identification to 1, which drops it from the over-speed
 * list; and they write the user's car_num, which later requests then read. The weekly pending and
 * done lists, and the home counts built from them, all come from work(), which recomputes its rows
 * from dispatch orders and flows on every call, so they change as soon as those records do.
 * Statistics group their rows in LinkedHashMaps, so the first time a site, material or day appears
 * sets its place in the reply.
 */
package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the home and weekly list jobs (B1-B3): the user's auth codes, the home data, its
 * menu entries and its cards (GPS online and over-speed rates, in/out and transport statistics, credit score),
 * work plans read, video patrols watched and done, the driver's car of the day, and the weekly
 * to-do / done lists. Everything is worked out from the user's area and records.
 */
public class HomeJob implements TfblueServer.Job {

    @Override
    public void register(TfblueServer server) {
        server.on("ticket", "tao/user/functions", call -> LoginJob.loginData(call.store, call.user));
        server.on("ticket", "tao/user/home", this::home);
        server.on("ticket", "app/home/home3", this::home);
        server.on("ticket", "app/home/gspRate", call -> gps(call, "online_rate"));
        server.on("ticket", "app/home/vehicleOverSpeed", call -> gps(call, "over_speed_rate"));
        server.on("ticket", "app/home/inout", this::inout);
        server.on("ticket", "app/home/transportStatics", this::transportStatics);
        server.on("ticket", "app/home/scoreDetail", this::scoreDetail);
        server.on("ticket", "app/ticket_alarm/identification", call -> {
            JsonObject alarm = call.store.find("over_speeds", "id", call.need("id", "缺少告警id"));
            if (alarm == null) {
                throw new ApiError(400, "告警不存在");
            }
            alarm.addProperty("identification", 1);
            return "辨认成功";
        });
        server.on("ticket", "tfl/dash-home-v2/static-page", this::todayTask);
        server.on("tfblue", "home/index/read", call -> {
            for (JsonObject plan : mine(call, "work_plans")) {
                readers(plan).add(call.userId());
            }
            return "ok";
        });
        server.open("sky", "app/notice.html", call -> {
            JsonObject notice = call.store.find("notices", "id", call.str("id"));
            if (notice == null) {
                throw new ApiError(404, "通知不存在");
            }
            JsonObject reader = call.store.userById(call.str("userId"));
            if (reader != null && !readers(notice).contains(reader.get("id"))) {
                readers(notice).add(reader.get("id"));
            }
            return LoginJob.page(notice.get("title").getAsString(), notice.get("desc").getAsString());
        });
        server.on("tfblue", "tfblueapp/video_centre/getList", call -> videoChecks(call, 1));
        server.on("tfblue", "tfblueapp/video_centre/getLook", call -> videoChecks(call, 0));
        server.on("ticket", "app/car/getCarNum", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject car : cars(call)) {
                JsonObject item = car.deepCopy();
                item.addProperty("select", car.get("car_num").getAsString().equals(carNum(call)) ? 1 : 0);
                out.add(item);
            }
            return out;
        });
        server.on("ticket", "app/car/sign", call -> {
            String carNum = call.need("car_num", "请选择车辆");
            for (JsonObject car : cars(call)) {
                if (car.get("car_num").getAsString().equals(carNum)) {
                    call.user.addProperty("car_num", carNum);
                    return "签到成功";
                }
            }
            throw new ApiError(400, "该车辆不属于本单位");
        });
        server.on("ticket", "tao/user/home-pend", call -> week(call, false));
        server.on("ticket", "tao/user/home-done", call -> week(call, true));
        server.on("tfblue", "tao/user/home-pend", call -> week(call, false));
        server.on("tfblue", "tao/user/home-done", call -> {
            JsonObject last = null;
            for (JsonObject check : mine(call, "video_checks")) {
                if (check.get("status").getAsInt() == 1 && Call.thisWeek(check, "end_time")) {
                    last = achieve(check);
                }
            }
            return last;
        });
        server.on("tfblue", "tfblueapp/check_video/historyAll", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject check : mine(call, "video_checks")) {
                if (check.get("status").getAsInt() == 1) {
                    out.add(achieve(check));
                }
            }
            return out;
        });
    }

    /** The records of the list that belong to the user's area (or to the user, with user_id). */
    static List<JsonObject> mine(Call call, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean mine = o.has("user_id") ? o.get("user_id").getAsInt() == call.userId()
                    : !o.has("area_id") || o.get("area_id").getAsInt() == call.areaId();
            if (mine) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray readers(JsonObject plan) {
        if (!plan.has("readers")) {
            plan.add("readers", new JsonArray());
        }
        return plan.getAsJsonArray("readers");
    }

    private static String carNum(Call call) {
        return call.user.has("car_num") ? call.user.get("car_num").getAsString() : "";
    }

    /** The cars of the user's transport company. */
    private static List<JsonObject> cars(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (call.user.has("company_id") && car.get("company_id").equals(call.user.get("company_id"))) {
                out.add(car);
            }
        }
        return out;
    }

    private Object home(Call call) {
        JsonObject area = call.store.area(call.areaId());
        JsonObject data = new JsonObject();
        data.addProperty("carNum", carNum(call));
        JsonObject car = new JsonObject();
        car.addProperty("car_num", carNum(call));
        for (JsonObject c : cars(call)) {
            if (c.get("car_num").getAsString().equals(carNum(call))) {
                car.addProperty("online", c.get("online").getAsString());
            }
        }
        data.add("car", car);
        data.add("isAuthentication", call.user.get("authentication"));
        data.add("weather", area.get("weather"));
        data.add("air", UrbanJob.air(call));

        JsonObject week = week(call, false);
        JsonObject done = week(call, true);
        data.add("pend", week.get("count"));
        data.add("done", done.get("count"));
        JsonObject checkStatus = new JsonObject();
        checkStatus.addProperty("left", week.get("count").getAsString());
        checkStatus.addProperty("right", done.get("count").getAsString());
        checkStatus.addProperty("show", true);
        data.add("check_status", checkStatus);
        JsonObject top = new JsonObject();
        top.add("left", idName(week.get("count").getAsInt(), "本周待处理"));
        top.add("right", idName(done.get("count").getAsInt(), "本周已完成"));
        data.add("top", top);

        JsonArray plans = new JsonArray();
        for (JsonObject plan : mine(call, "work_plans")) {
            if (!readers(plan).contains(call.user.get("id"))) {
                JsonObject p = plan.deepCopy();
                p.remove("readers");
                plans.add(p);
            }
        }
        data.add("work_plan", plans);
        JsonArray notices = new JsonArray();
        for (JsonObject notice : mine(call, "notices")) {
            if (!readers(notice).contains(call.user.get("id"))) {
                JsonObject n = notice.deepCopy();
                n.remove("readers");
                notices.add(n);
            }
        }
        data.add("import_message", notices);

        JsonArray looking = new JsonArray();
        JsonArray looked = new JsonArray();
        for (JsonObject check : mine(call, "video_checks")) {
            (check.get("status").getAsInt() == 0 ? looking : looked).add(check);
        }
        data.add("looking", looking);
        data.add("looked", looked);

        JsonArray overSpeeds = new JsonArray();
        for (JsonObject alarm : mine(call, "over_speeds")) {
            if (alarm.get("identification").getAsInt() != 1) {
                overSpeeds.add(alarm);
            }
        }
        JsonObject overSpeed = new JsonObject();
        overSpeed.add("data", overSpeeds);
        data.add("overSpeed", overSpeed);
        // The materials as IdName: the colour as an ARGB number, its text as the hint colour.
        JsonArray materiels = new JsonArray();
        for (JsonElement e : call.store.list("materiels")) {
            JsonObject item = idName(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString());
            item.addProperty("color", 0xFF000000 | Integer.parseInt(e.getAsJsonObject().get("color").getAsString().substring(1), 16));
            item.add("hintColor", e.getAsJsonObject().get("color"));
            materiels.add(item);
        }
        data.add("materiel", materiels);
        // The menu entries the user's auth codes give, in the order of the data file's menus.
        JsonArray menu = new JsonArray();
        for (JsonElement e : call.store.list("menus")) {
            if (call.user.getAsJsonArray("accessControlList").contains(e.getAsJsonObject().get("id"))) {
                menu.add(e);
            }
        }
        data.add("menu", menu);
        return data;
    }

    private static JsonObject idName(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** One rate a day of the area in the range (GpsOnline). */
    private Object gps(Call call, String field) {
        JsonArray items = new JsonArray();
        for (JsonObject rate : mine(call, "gps_rates")) {
            if (call.inRange(rate, "time")) {
                JsonObject item = new JsonObject();
                item.add("time", rate.get("time"));
                item.add("rate", rate.get(field));
                items.add(item);
            }
        }
        String[] range = call.range();
        JsonObject online = new JsonObject();
        online.addProperty("start_time", range[0]);
        online.addProperty("end_time", range[1]);
        online.add("data", items);
        JsonObject data = new JsonObject();
        data.add("gps_online", online);
        return data;
    }

    /** The area's trips in the range, kept when each flag asked for matches. */
    private static List<JsonObject> trips(Call call, String... flags) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject trip : mine(call, "trips")) {
            boolean keep = call.inRange(trip, "time");
            for (String flag : flags) {
                int wanted = call.integer("is_" + flag, -1);
                keep &= wanted == -1 || trip.get(flag).getAsInt() == wanted;
            }
            if (keep) {
                out.add(trip);
            }
        }
        return out;
    }

    private static JsonObject materielItem(Call call, JsonObject trip) {
        JsonObject materiel = call.store.find("materiels", "id", trip.get("materiel_id").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("count", 0);
        item.add("materiel_id", trip.get("materiel_id"));
        item.add("materiel_name", materiel.get("name"));
        item.add("color", materiel.get("color"));
        item.addProperty("volumn", "0");
        return item;
    }

    private static void count(JsonObject item, JsonObject trip) {
        item.addProperty("count", item.get("count").getAsInt() + 1);
        double volumn = Double.parseDouble(item.get("volumn").getAsString()) + trip.get("volumn").getAsDouble();
        item.addProperty("volumn", String.valueOf(Math.round(volumn * 100) / 100.0));
    }

    /** Counts and volumes by material in the range, and a line a material by day (InoutBean). */
    private Object inout(Call call) {
        Map<String, JsonObject> statics = new LinkedHashMap<>();
        Map<String, Map<String, JsonObject>> lines = new LinkedHashMap<>();
        for (JsonObject trip : trips(call)) {
            String materiel = trip.get("materiel_id").getAsString();
            count(statics.computeIfAbsent(materiel, m -> materielItem(call, trip)), trip);
            String day = trip.get("time").getAsString().substring(0, 10);
            JsonObject dayItem = lines.computeIfAbsent(materiel, m -> new LinkedHashMap<>()).computeIfAbsent(day, d -> {
                JsonObject o = new JsonObject();
                o.addProperty("time", d);
                o.addProperty("count", 0);
                o.addProperty("volumn", "0");
                return o;
            });
            count(dayItem, trip);
        }
        JsonObject inout = new JsonObject();
        String[] range = call.range();
        inout.addProperty("start_time", range[0]);
        inout.addProperty("end_time", range[1]);
        JsonArray staticList = new JsonArray();
        JsonArray lineList = new JsonArray();
        for (Map.Entry<String, JsonObject> e : statics.entrySet()) {
            staticList.add(e.getValue());
            JsonObject line = new JsonObject();
            line.add("materiel_name", e.getValue().get("materiel_name"));
            line.add("color", e.getValue().get("color"));
            JsonArray days = new JsonArray();
            for (JsonObject day : lines.get(e.getKey()).values()) {
                day.addProperty("volumn", day.get("volumn").getAsDouble());
                days.add(day);
            }
            line.add("item", days);
            lineList.add(line);
        }
        inout.add("statics", staticList);
        inout.add("lines", lineList);
        JsonObject data = new JsonObject();
        data.add("inout", inout);
        return data;
    }

    /** Counts and volumes by site and material in the range (TransportStaticBean). */
    private Object transportStatics(Call call) {
        Map<String, Map<String, JsonObject>> sites = new LinkedHashMap<>();
        for (JsonObject trip : trips(call, "transport", "steal")) {
            count(sites.computeIfAbsent(trip.get("site").getAsString(), s -> new LinkedHashMap<>())
                    .computeIfAbsent(trip.get("materiel_id").getAsString(), m -> materielItem(call, trip)), trip);
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Map<String, JsonObject>> site : sites.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", site.getKey());
            JsonArray materiels = new JsonArray();
            site.getValue().values().forEach(materiels::add);
            item.add("item", materiels);
            items.add(item);
        }
        JsonObject stat = new JsonObject();
        String[] range = call.range();
        stat.addProperty("start_time", range[0]);
        stat.addProperty("end_time", range[1]);
        stat.add("data", items);
        JsonObject data = new JsonObject();
        data.add("transport_static", stat);
        return data;
    }

    /**
     * The user's company score in the range: 100 less its deductions, split into affiliated
     * (guakao) and own (ziyou) cars, and its rank among the companies of the area.
     */
    private Object scoreDetail(Call call) {
        Map<String, Double> scores = new LinkedHashMap<>();
        JsonObject guakao = scoreItem();
        JsonObject ziyou = scoreItem();
        String company = call.user.has("company_id") ? call.user.get("company_id").getAsString() : "";
        for (JsonElement e : call.store.list("companies")) {
            if (e.getAsJsonObject().get("area_id").getAsInt() == call.areaId()) {
                scores.put(e.getAsJsonObject().get("id").getAsString(), 100.0);
            }
        }
        for (JsonObject deduction : mine(call, "score_deductions")) {
            if (!call.inRange(deduction, "time")) {
                continue;
            }
            String owner = deduction.get("company_id").getAsString();
            scores.merge(owner, -deduction.get("deduct").getAsDouble(), Double::sum);
            if (owner.equals(company)) {
                JsonObject item = "guakao".equals(deduction.get("kind").getAsString()) ? guakao : ziyou;
                item.addProperty("count", item.get("count").getAsInt() + 1);
                item.addProperty("deduct", item.get("deduct").getAsInt() + deduction.get("deduct").getAsInt());
            }
        }
        int total = guakao.get("count").getAsInt() + ziyou.get("count").getAsInt();
        for (JsonObject item : new JsonObject[]{guakao, ziyou}) {
            item.addProperty("percentage", total == 0 ? "0" : String.valueOf(item.get("count").getAsInt() * 100 / total));
        }
        double mine = scores.getOrDefault(company, 100.0);
        int rank = 1;
        for (double other : scores.values()) {
            rank += other > mine ? 1 : 0;
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("rank", String.valueOf(rank));
        detail.addProperty("start_time", call.range()[0]);
        detail.addProperty("score", String.valueOf((int) mine));
        detail.add("guakao", guakao);
        detail.add("ziyou", ziyou);
        JsonObject data = new JsonObject();
        data.add("score_detail", detail);
        return data;
    }

    private static JsonObject scoreItem() {
        JsonObject item = new JsonObject();
        item.addProperty("deduct", 0);
        item.addProperty("count", 0);
        return item;
    }

    /** Today's tickets by route and material, today's alarms, the area's sites and the company's figures of today (TodayTaskBean). */
    private Object todayTask(Call call) {
        String today = Store.now().substring(0, 10);
        Map<String, JsonObject> tickets = new LinkedHashMap<>();
        for (JsonObject trip : mine(call, "trips")) {
            if (!trip.get("time").getAsString().startsWith(today)) {
                continue;
            }
            JsonObject materiel = call.store.find("materiels", "id", trip.get("materiel_id").getAsString());
            String key = trip.get("site").getAsString() + ">" + trip.get("to").getAsString() + ">" + materiel.get("name").getAsString();
            JsonObject ticket = tickets.computeIfAbsent(key, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("count", 0);
                o.add("from", trip.get("site"));
                o.add("to", trip.get("to"));
                o.add("materielName", materiel.get("name"));
                o.addProperty("volume", 0.0);
                return o;
            });
            ticket.addProperty("count", ticket.get("count").getAsInt() + 1);
            ticket.addProperty("volume", ticket.get("volume").getAsDouble() + trip.get("volumn").getAsDouble());
        }
        JsonArray alarms = new JsonArray();
        for (JsonObject alarm : mine(call, "over_speeds")) {
            if (alarm.get("createTime").getAsString().startsWith(today)) {
                JsonObject a = new JsonObject();
                a.addProperty("alarmTime", LocalDateTime.parse(alarm.get("createTime").getAsString(), Store.TIME)
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                a.add("carNum", alarm.get("carNum"));
                a.add("id", alarm.get("id"));
                a.addProperty("instanceId", 0);
                a.add("instanceName", alarm.get("address"));
                a.addProperty("type", 1);
                a.addProperty("typeText", "超速");
                alarms.add(a);
            }
        }
        JsonArray ticketList = new JsonArray();
        tickets.values().forEach(ticketList::add);
        JsonArray points = new JsonArray();
        mine(call, "sites").forEach(points::add);
        // The card's figures: the company's trips of today and their volume, its plans in force today, its tickets of today.
        List<String> plates = new ArrayList<>();
        cars(call).forEach(car -> plates.add(car.get("car_num").getAsString()));
        int trips = 0;
        double volume = 0;
        for (JsonElement e : call.store.list("trips")) {
            JsonObject trip = e.getAsJsonObject();
            if (trip.get("time").getAsString().startsWith(today) && plates.contains(trip.get("car_num").getAsString())) {
                trips++;
                volume += trip.get("volumn").getAsDouble();
            }
        }
        int plans = 0;
        for (JsonElement e : call.store.list("transport_plans")) {
            JsonObject plan = e.getAsJsonObject();
            plans += plan.get("company_id").equals(call.user.get("company_id")) && plan.get("start_date").getAsString().compareTo(today + " 23:59:59") <= 0
                    && plan.get("end_date").getAsString().compareTo(today) >= 0 ? 1 : 0;
        }
        int ticketCount = 0;
        for (JsonElement e : call.store.list("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            ticketCount += ticket.get("company_id").equals(call.user.get("company_id")) && ticket.get("start_time").getAsString().startsWith(today) ? 1 : 0;
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("instanceNum", trips);
        summary.addProperty("volume", volume);
        summary.addProperty("planNum", plans);
        summary.addProperty("ticketNum", ticketCount);
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.add("alarm", alarms);
        data.add("points", points);
        data.add("tickets", ticketList);
        return data;
    }

    /** The area's video patrols, watched now (status 0) or done (1), filtered and paged (BlueSisterHttpData). */
    private Object videoChecks(Call call, int status) {
        JsonArray all = new JsonArray();
        String keyword = call.str("keyword");
        int result = call.integer("status", 0); // 0 all, 1 not scored (is_ok -1), 3 passed (1), 4 failed (0)
        // An area asked for is listed whole (the patrol screens' area tabs), else the user's own.
        List<JsonObject> checks = new ArrayList<>();
        for (JsonElement e : call.integer("area_id", -1) == -1 ? new JsonArray() : call.store.list("video_checks")) {
            checks.add(e.getAsJsonObject());
        }
        for (JsonObject check : call.integer("area_id", -1) == -1 ? mine(call, "video_checks") : checks) {
            boolean keep = check.get("status").getAsInt() == status
                    && (call.integer("area_id", -1) == -1 || check.get("area_id").getAsInt() == call.integer("area_id", -1))
                    && (call.integer("callee_type", 0) <= 0 || check.get("callee_type").getAsInt() == call.integer("callee_type", 0))
                    && (result <= 0 || check.get("is_ok").getAsInt() == (result == 1 ? -1 : result == 3 ? 1 : 0))
                    && (keyword.isEmpty() || check.get("name").getAsString().contains(keyword) || check.get("address").getAsString().contains(keyword))
                    && call.inRange(check, "start_time");
            if (keep) {
                JsonObject row = check.deepCopy();
                row.add("callee_instance_name", check.get("name")); // the patrolled site, as the lists show it
                all.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("lists", call.page(all));
        return data;
    }

    /** A done video patrol as WeekAchieveBean. */
    private static JsonObject achieve(JsonObject check) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"call_user_name", "callee_user_name", "screenshot", "callee_type", "name",
                "address", "callee_type_name", "area_name"}) {
            o.add(field, check.get(field));
        }
        o.add("reviewer_name", check.get("reviwer_name"));
        o.add("type", check.get("is_ok"));
        o.add("time", check.get("end_time"));
        o.addProperty("is_ok", check.has("read") && check.get("read").getAsBoolean() ? 1 : 0);
        return o;
    }

    /**
     * The user's work as week rows (Week2PendingBean.Item, each with its done_time, null while it
     * waits on the user): the dispatch orders with a step of the user's (派单 aside), and the flows of
     * the user's area and department, open unless the user handled them last (their start aside).
     */
    private static List<JsonObject> work(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("dispatch_orders")) {
            JsonObject last = null;
            for (JsonElement step : e.getAsJsonObject().getAsJsonArray("flow")) {
                boolean mine = step.getAsJsonObject().get("user_id").getAsInt() == call.userId();
                last = mine && !"派单".equals(step.getAsJsonObject().get("pn_name").getAsString()) ? step.getAsJsonObject() : last;
            }
            if (last != null) {
                out.add(row(e.getAsJsonObject(), "description", "dispatch", "督办事项",
                        new JsonPrimitive(UrbanJob.status(e.getAsJsonObject())), last.get("status").getAsInt() == 1 ? null : last.get("deal_time")));
            }
        }
        for (JsonObject flow : mine(call, "flows")) {
            JsonElement handled = null;
            boolean open = flow.get("node_id").getAsInt() != 0;
            for (JsonElement step : flow.getAsJsonArray("history")) {
                boolean mine = step.getAsJsonObject().get("user_name").equals(call.user.get("name"))
                        && !call.store.find("flow_nodes", "id", step.getAsJsonObject().get("node_id").getAsInt()).has("start");
                handled = mine ? step.getAsJsonObject().get("deal_time") : open ? null : handled;
            }
            int business = flow.get("business_id").getAsInt();
            JsonObject kind = call.store.find("flow_businesses", "id", business);
            if ((open || handled != null) && (!flow.has("department_id") || flow.get("department_id").equals(call.user.getAsJsonObject("department").get("id")))) {
                out.add(row(flow, flow.has("desc") ? "desc" : flow.has("name") ? "name" : flow.has("car_num") ? "car_num" : "instance_name",
                        business == 101 ? "videoReform" : business == 105 && !flow.has("type") ? "case" : "alarm", kind.get("name").getAsString(),
                        kind.getAsJsonObject("statuses").get(flow.get("status").getAsString()), handled));
            }
        }
        return out;
    }

    private static JsonObject row(JsonObject record, String name, String type, String typeText, JsonElement subName, JsonElement doneTime) {
        JsonObject row = new JsonObject();
        row.add("id", record.get("id"));
        row.add("name", record.get(name));
        row.addProperty("type", type);
        row.addProperty("typeText", typeText);
        row.addProperty("style", 1);
        row.add("subName", subName);
        row.add("done_time", doneTime);
        return row;
    }

    /**
     * The user's work of this week and month (Week2PendingBean): what waits on the user, or what
     * the user handled (by the time it was handled).
     */
    private static JsonObject week(Call call, boolean done) {
        JsonArray weekItems = new JsonArray();
        JsonArray monthItems = new JsonArray();
        String field = "done_time";
        for (JsonObject task : work(call)) {
            boolean isDone = task.has("done_time") && !task.get("done_time").isJsonNull();
            if (isDone != done) {
                continue;
            }
            // A task not done stays to do; a done one counts in the week and month it was done.
            if (!done || Call.thisWeek(task, field)) {
                weekItems.add(task);
            }
            if (!done || Call.thisMonth(task, field)) {
                monthItems.add(task);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", weekItems.size());
        data.addProperty("monthCount", monthItems.size());
        data.add("data", weekItems);
        data.add("month", monthItems);
        return data;
    }
}
