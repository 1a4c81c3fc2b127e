package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the muck-ticket jobs (H1-H4): the electronic tickets a user may see (a driver his
 * own, a transport company its cars', the others their area's), a ticket's detail with its track
 * and planned routes, appeals and their review, the driver's signature, the verification of
 * tickets flagged at settlement, and the unloading site receiving a car's open ticket. Tickets,
 * appeals and the work places (instances) live in the data file under tickets, ticket_appeals
 * and wj_instances.
 */
public class TicketJob implements TfblueServer.Job {

    static final int DRIVER = 102;
    static final int COMPANY = 101;

    @Override
    public void register(TfblueServer server) {
        server.on("ticket", "app/instance/getAll", this::instanceGroups);
        server.on("ticket", "app/ticket/index", this::list);
        server.on("ticket", "app/ticket/detail", call -> detail(call, ticket(call, call.str("id"))));
        server.on("ticket", "app/ticket/addApplyRecord", this::appeal);
        server.on("ticket", "app/ticket/dealApplyRecord", this::dealAppeal);
        server.on("ticket", "app/ticket/getApplyRecordList", this::appeals);
        server.on("ticket", "app/ticket/sign", call -> {
            JsonObject ticket = ticket(call, call.str("id"));
            ticket.addProperty("sign_image", call.need("sign_image", "请先签名"));
            ticket.addProperty("user_sign", 1);
            ticket.addProperty("sign_time", Store.now());
            ticket.add("sign_name", call.user.get("name"));
            return "签名成功";
        });
        server.on("ticket", "app/duplicate_settlement/department", call -> {
            JsonArray out = new JsonArray();
            out.add(idName(-1, "全部"));
            Map<String, JsonObject> parts = new LinkedHashMap<>();
            for (JsonObject instance : HomeJob.mine(call, "wj_instances")) {
                parts.putIfAbsent(instance.get("department_id").getAsString(),
                        idName(instance.get("department_id").getAsInt(), instance.get("department_name").getAsString()));
            }
            parts.values().forEach(out::add);
            return out;
        });
        server.on("ticket", "app/duplicate_settlement/departmentList", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject instance : HomeJob.mine(call, "wj_instances")) {
                if (instance.get("department_id").getAsString().equals(call.str("id"))) {
                    out.add(idName(instance.get("id").getAsInt(), instance.get("name").getAsString()));
                }
            }
            return out;
        });
        server.on("ticket", "app/duplicate_settlement/verifyList", this::verifyList);
        server.on("ticket", "app/duplicate_settlement/verifyEvidence", call -> {
            JsonObject verify = verify(ticket(call, call.str("id")));
            JsonObject data = new JsonObject();
            data.add("id", verify.get("ticket_id"));
            data.add("evidence", verify.get("evidence"));
            return data;
        });
        server.on("ticket", "app/duplicate_settlement/verify", call -> {
            JsonObject verify = verify(ticket(call, call.str("id")));
            if (verify.get("status").getAsInt() != 0) {
                throw new ApiError(400, "该联单已核实");
            }
            verify.addProperty("status", call.integer("pass", 0) == 1 ? 1 : 2);
            verify.add("verify_by", call.user.get("id"));
            verify.addProperty("verify_time", Store.now());
            return call.integer("pass", 0) == 1 ? "核实通过" : "核实不通过";
        });
        server.on("ticket", "app/ticket/enterInfo", call -> {
            JsonObject ticket = open(call, call.need("car_num", "请扫描车牌"));
            JsonObject info = new JsonObject();
            for (String field : new String[]{"car_num", "start_time", "driver_name", "start_name", "volumn"}) {
                info.add(field, ticket.get(field));
            }
            info.add("materiel_name", materiel(call, ticket).get("name"));
            return info;
        });
        server.on("ticket", "app/ticket/enterTicket", call -> {
            JsonObject ticket = open(call, call.need("car_num", "请扫描车牌"));
            JsonObject place = call.store.find("wj_instances", "id", call.need("instance_id", "请选择工作地点"));
            if (place == null) {
                throw new ApiError(400, "工作地点不存在");
            }
            ticket.add("end_id", place.get("id"));
            ticket.add("end_name", place.get("name"));
            ticket.add("end_department_id", place.get("department_id"));
            ticket.addProperty("end_time", Store.now());
            ticket.add("acquirer_id", call.user.get("id"));
            ticket.add("acquirer_name", call.user.get("name"));
            ticket.addProperty("is_end", 1);
            return "收单成功";
        });
        server.on("ticket", "app/ticket_alarm/index", this::alarms);
        server.on("ticket", "app/ticket_alarm/detail", this::alarmDetail);
        server.on("ticket", "app/car_illegal/index", this::illegals);
        server.on("ticket", "app/car_illegal/detail", this::illegalDetail);
        server.on("ticket", "app/car/getKeyVehicles", call -> {
            String car = call.str("car_number").toUpperCase();
            JsonArray all = new JsonArray();
            for (JsonObject vehicle : HomeJob.mine(call, "key_vehicles")) {
                if ((car.isEmpty() || vehicle.get("car_number").getAsString().contains(car)) && call.inRange(vehicle, "start_time")) {
                    all.add(vehicle);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("data", call.page(all));
            return data;
        });
        server.on("ticket", "tao/gps-fence/app-list", this::fences);
        server.on("ticket", "tao/gps-fence/detail", call -> {
            JsonObject fence = fence(call, call.str("id"));
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"id", "type", "name", "times"}) {
                detail.add(field, fence.get(field));
            }
            detail.add("configSpeed", fence.get("config_speed"));
            detail.add("dateType", fence.get("date_type"));
            detail.add("passType", fence.get("pass_type"));
            int today = 0;
            for (JsonObject inout : inouts(call, fence.get("id").getAsInt(), -1)) {
                today += inout.get("in_time").getAsString().startsWith(Store.now().substring(0, 10)) ? 1 : 0;
            }
            detail.addProperty("todayAlarmNum", today);
            return detail;
        });
        server.on("ticket", "tao/gps-fence/inout-list", this::inoutList);
        server.on("ticket", "tao/gps-fence/inout-detail", this::inoutDetail);
        server.on("ticket", "tao/gps-fence/summary", this::fenceSummary);
        server.on("ticket", "tao/gps-fence/top-road", call -> {
            Map<String, JsonObject> roads = new LinkedHashMap<>();
            for (JsonObject inout : inouts(call, call.integer("id", 0), call.integer("fenceType", 0))) {
                if (inRange(call, "appTimes", inout)) {
                    JsonObject road = roads.computeIfAbsent(inout.get("road_section").getAsString(), name -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("name", name);
                        o.addProperty("totalNum", 0);
                        o.add("lat", inout.get("lat"));
                        o.add("lng", inout.get("lng"));
                        return o;
                    });
                    road.addProperty("totalNum", road.get("totalNum").getAsInt() + 1);
                }
            }
            List<JsonObject> ranked = new ArrayList<>(roads.values());
            ranked.sort((a, b) -> b.get("totalNum").getAsInt() - a.get("totalNum").getAsInt());
            JsonArray all = new JsonArray();
            ranked.forEach(all::add);
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("data", all);
            return data;
        });
        server.on("ticket", "app/restricted_area/restrictedAreaAccount", call -> account(call, false));
        server.on("ticket", "app/restricted_area/exportExcel", call -> account(call, true));
    }

    /** The restricted areas (fences) of the user's area. */
    private static JsonObject fence(Call call, String id) {
        for (JsonObject fence : HomeJob.mine(call, "gps_fences")) {
            if (fence.get("id").getAsString().equals(id)) {
                return fence;
            }
        }
        throw new ApiError(400, "限行区不存在");
    }

    /** Whether the fence is of the type asked for (0 or less: any type). */
    private static boolean ofType(JsonObject fence, int type) {
        return type <= 0 || fence.get("type").getAsInt() == type;
    }

    /** The fences of the user's area of the types asked for, by name, with their outline (RestrictedArea). */
    private Object fences(Call call) {
        List<Integer> types = new ArrayList<>();
        JsonElement asked = call.params.get("fenceType");
        if (asked != null && asked.isJsonArray()) {
            asked.getAsJsonArray().forEach(t -> types.add(t.getAsInt()));
        }
        String keyword = call.str("keyword");
        JsonArray data = new JsonArray();
        int illegal = 0;
        for (JsonObject fence : HomeJob.mine(call, "gps_fences")) {
            if ((types.isEmpty() || types.contains(fence.get("type").getAsInt())) && fence.get("name").getAsString().contains(keyword)) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "type", "name", "polygon"}) {
                    item.add(field, fence.get(field));
                }
                data.add(item);
                illegal += inouts(call, fence.get("id").getAsInt(), -1).size();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("illegalCount", illegal);
        out.add("data", data);
        return out;
    }

    /** The entries of cars into the fence (0 any of the area's fences) of the type, that the user may see. */
    private static List<JsonObject> inouts(Call call, int fenceId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inout : visible(call, "fence_inouts")) {
            JsonObject fence = call.store.find("gps_fences", "id", inout.get("fence_id").getAsString());
            if ((fenceId <= 0 || fenceId == fence.get("id").getAsInt()) && ofType(fence, type)) {
                out.add(inout);
            }
        }
        return out;
    }

    /** Whether the entry's time lies in the range the parameter holds ([start, end], a day or a full time each). */
    private static boolean inRange(Call call, String param, JsonObject inout) {
        JsonElement times = call.params.get(param);
        if (times == null || !times.isJsonArray() || times.getAsJsonArray().size() < 2) {
            return true;
        }
        String start = times.getAsJsonArray().get(0).getAsString();
        String end = times.getAsJsonArray().get(1).getAsString();
        String time = inout.get("in_time").getAsString();
        return time.compareTo(start.length() == 10 ? start + " 00:00:00" : start) >= 0
                && time.compareTo(end.length() == 10 ? end + " 23:59:59" : end) <= 0;
    }

    /** An entry as a ledger row (IllegalLedgerBean.Data). */
    private static JsonObject ledgerRow(Call call, JsonObject inout) {
        JsonObject fence = call.store.find("gps_fences", "id", inout.get("fence_id").getAsString());
        JsonObject row = new JsonObject();
        row.add("id", inout.get("id"));
        row.add("plateNum", inout.get("plate_num"));
        row.add("name", fence.get("name"));
        row.add("roadSection", inout.get("road_section"));
        row.addProperty("restrictedAreaId", fence.get("id").getAsString());
        row.add("areaName", inout.get("road_section"));
        row.add("restrictedAreaType", fence.get("type"));
        row.add("alarmTime", inout.get("alarm_time"));
        row.add("alarmSpeed", inout.get("alarm_speed"));
        row.add("inTime", inout.get("in_time"));
        row.add("outTime", inout.get("out_time"));
        row.add("transportName", inout.get("transport_name"));
        row.add("mileage", inout.get("mileage"));
        return row;
    }

    /** The ledger: entries of the fence (id) or the type, in the range, by plate; paged (IllegalLedgerBean). */
    private Object inoutList(Call call) {
        String keyword = call.str("keyword").toUpperCase();
        JsonArray all = new JsonArray();
        for (JsonObject inout : inouts(call, call.integer("id", 0), call.integer("fenceType", 0))) {
            if (inRange(call, "appTimes", inout) && inout.get("plate_num").getAsString().contains(keyword)) {
                all.add(ledgerRow(call, inout));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("page", call.integer("page", 1));
        page.addProperty("limit", call.integer("limit", 20));
        page.addProperty("total", all.size());
        JsonObject data = new JsonObject();
        data.add("page", page);
        data.add("data", call.page(all));
        return data;
    }

    /** An entry with its fence (outline, speed, times), the car's track in it and where it went too fast (RestrictedAreaIllegalDetail). */
    private Object inoutDetail(Call call) {
        for (JsonObject inout : visible(call, "fence_inouts")) {
            if (inout.get("id").getAsString().equals(call.str("inoutId"))) {
                JsonObject fence = call.store.find("gps_fences", "id", inout.get("fence_id").getAsString());
                JsonObject area = new JsonObject();
                area.add("name", fence.get("name"));
                area.add("configSpeed", fence.get("config_speed"));
                area.add("dateType", fence.get("date_type"));
                area.add("passType", fence.get("pass_type"));
                area.add("times", fence.get("times"));
                area.add("polygon", fence.get("polygon"));
                JsonObject data = new JsonObject();
                data.add("restrictedArea", area);
                data.add("lines", inout.get("lines"));
                data.add("points", inout.get("lines"));
                data.add("overSpeedPoints", inout.get("over_speed_points"));
                return data;
            }
        }
        throw new ApiError(400, "记录不存在");
    }

    /** Entries in the range by fence type (of the fence id, or all), each with its count a day (IllegalLedgerStatisticalBean). */
    private Object fenceSummary(Call call) {
        JsonElement times = call.params.get("times");
        LocalDate from = LocalDate.parse(times.getAsJsonArray().get(0).getAsString().substring(0, 10));
        LocalDate to = LocalDate.parse(times.getAsJsonArray().get(1).getAsString().substring(0, 10));
        Map<Integer, JsonObject> byType = new LinkedHashMap<>();
        int total = 0;
        for (int type : new int[]{1, 3, 4}) {
            JsonObject item = new JsonObject();
            item.addProperty("fenceType", type);
            JsonArray label = new JsonArray();
            JsonArray value = new JsonArray();
            int count = 0;
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                int n = 0;
                for (JsonObject inout : inouts(call, call.integer("id", 0), type)) {
                    n += inout.get("in_time").getAsString().startsWith(day.toString()) ? 1 : 0;
                }
                label.add(day.toString());
                value.add(n);
                count += n;
            }
            item.addProperty("totalNum", count);
            item.add("label", label);
            item.add("value", value);
            byType.put(type, item);
            total += count;
        }
        JsonArray data = new JsonArray();
        byType.values().forEach(data::add);
        JsonObject out = new JsonObject();
        out.addProperty("totalNum", total);
        out.add("data", data);
        return out;
    }

    /**
     * The older ledger of the area asked (area_id): entries of the type (restricted_area_type, 0
     * all) in the range, paged, with the counts of no-entry (1) and speed (3) violations, and for a
     * driver his car and history (IllegalLedgerBean); the export gives the rows alone.
     */
    private Object account(Call call, boolean export) {
        int type = call.integer("restricted_area_type", 0);
        JsonArray rows = new JsonArray();
        int jx = 0;
        int xs = 0;
        for (JsonObject inout : inouts(call, 0, type)) {
            JsonObject fence = call.store.find("gps_fences", "id", inout.get("fence_id").getAsString());
            if (fence.get("area_id").getAsString().equals(call.str("area_id")) && inRange(call, "times", inout)) {
                JsonObject row = new JsonObject();
                row.add("id", inout.get("id"));
                row.add("restricted_area_type", fence.get("type"));
                row.add("restricted_area_type_name", fence.get("name"));
                row.add("alarm_time", inout.get("alarm_time"));
                row.add("car_number", inout.get("plate_num"));
                row.add("area_name", inout.get("road_section"));
                rows.add(row);
                jx += fence.get("type").getAsInt() == 1 ? 1 : 0;
                xs += fence.get("type").getAsInt() == 3 ? 1 : 0;
            }
        }
        if (export) {
            return rows;
        }
        JsonObject lists = new JsonObject();
        lists.addProperty("total", rows.size());
        lists.add("data", call.page(rows));
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        data.addProperty("countJX", jx);
        data.addProperty("countXS", xs);
        if (role(call) == DRIVER) {
            JsonObject driver = new JsonObject();
            driver.add("car_num", call.user.get("car_num"));
            driver.add("transport_name", call.user.get("company_name"));
            driver.add("area_name", call.store.area(call.areaId()).get("name"));
            driver.add("username", call.user.get("name"));
            driver.addProperty("history_illegal", inouts(call, 0, 0).size());
            data.add("driverInfo", driver);
        }
        return data;
    }

    /** The records of the list the user may see, like tickets: by driver_id, company_id or area. */
    static List<JsonObject> visible(Call call, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : HomeJob.mine(call, list)) {
            boolean keep = role(call) == DRIVER ? record.get("driver_id").getAsInt() == call.userId()
                    : role(call) != COMPANY || record.get("company_id").equals(call.user.get("company_id"));
            if (keep) {
                out.add(record);
            }
        }
        return out;
    }

    /**
     * Violation alarms of the type asked (-1 all), in the time range, by car; paged, with the count
     * of alarms and of cars. Both screens that call it read the items: the alarm list
     * (WjDiverFormAlarmHttpData) and, with the identification flag, the over-speed list
     * (RetListData of DriverOverSpeed). An over-speed alarm shares its id with its record of
     * over_speeds (the home card's list), whose identification state it shows.
     */
    private Object alarms(Call call) {
        int type = call.integer("alarm_type", -1);
        String keyword = call.str("keyword").toUpperCase();
        JsonArray all = new JsonArray();
        List<String> cars = new ArrayList<>();
        for (JsonObject alarm : visible(call, "ticket_alarms")) {
            if ((type == -1 || type == alarm.get("alarm_type").getAsInt()) && call.inRange(alarm, "time")
                    && (keyword.isEmpty() || alarm.get("car_num").getAsString().contains(keyword))) {
                JsonObject item = alarm.deepCopy();
                item.remove("points");
                item.add("create_time", alarm.get("time"));
                item.add("transport_name", alarm.get("unit_name"));
                item.add("transport_id", alarm.get("company_id"));
                JsonObject speeding = call.store.find("over_speeds", "id", alarm.get("id").getAsString());
                item.addProperty("identification", speeding == null ? 2 : speeding.get("identification").getAsInt());
                all.add(item);
                if (!cars.contains(alarm.get("car_num").getAsString())) {
                    cars.add(alarm.get("car_num").getAsString());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("total_car_num", cars.size());
        data.add("data", call.page(all));
        return data;
    }

    /** An alarm with where and when it happened, the track and the planned routes of its ticket (DriverFormAlarmDetail). */
    private Object alarmDetail(Call call) {
        for (JsonObject alarm : visible(call, "ticket_alarms")) {
            if (alarm.get("id").getAsString().equals(call.str("id"))) {
                JsonObject ticket = call.store.find("tickets", "id", alarm.get("ticket_id").getAsString());
                JsonObject data = new JsonObject();
                for (String field : new String[]{"alarm_type", "lat", "lng", "address", "parking_time"}) {
                    data.add(field, alarm.get(field));
                }
                data.add("created_time", alarm.get("time"));
                data.add("points", ticket.get("points"));
                data.add("routes", ticket.get("routes"));
                return data;
            }
        }
        throw new ApiError(400, "告警不存在");
    }

    /** Illegal acts (status 1) and accidents (2) in the time range, by car; paged, with the count of records and cars (DriverWfsg). */
    private Object illegals(Call call) {
        int status = call.integer("status", -1);
        String keyword = call.str("keyword").toUpperCase();
        JsonArray all = new JsonArray();
        List<String> cars = new ArrayList<>();
        for (JsonObject record : visible(call, "car_illegals")) {
            if ((status == -1 || status == record.get("status").getAsInt()) && call.inRange(record, "start_time")
                    && (keyword.isEmpty() || record.get("car_num").getAsString().contains(keyword))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "status", "car_num", "transport_name", "start_time"}) {
                    item.add(field, record.get(field));
                }
                all.add(item);
                if (!cars.contains(record.get("car_num").getAsString())) {
                    cars.add(record.get("car_num").getAsString());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("total_car_num", cars.size());
        data.add("data", call.page(all));
        return data;
    }

    /** A record as groups of rows (title, value, show type 102 for long text): the car, then what happened. */
    private Object illegalDetail(Call call) {
        for (JsonObject record : visible(call, "car_illegals")) {
            if (record.get("id").getAsString().equals(call.str("id"))) {
                boolean accident = record.get("status").getAsInt() == 2;
                JsonArray car = new JsonArray();
                car.add(row("车牌号", record.get("car_num").getAsString(), 0));
                car.add(row("运输公司", record.get("transport_name").getAsString(), 0));
                car.add(row("驾驶员", record.get("driver_name").getAsString(), 0));
                JsonArray what = new JsonArray();
                what.add(row(accident ? "事故时间" : "违法时间", record.get("start_time").getAsString(), 0));
                what.add(row(accident ? "事故地点" : "违法地点", record.get("address").getAsString(), 0));
                what.add(row(accident ? "事故经过" : "违法行为", record.get("content").getAsString(), 102));
                what.add(row("处理结果", record.get("result").getAsString(), 102));
                JsonArray groups = new JsonArray();
                groups.add(car);
                groups.add(what);
                return groups;
            }
        }
        throw new ApiError(400, "记录不存在");
    }

    private static JsonObject row(String name, String value, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        o.addProperty("type", type);
        return o;
    }

    static JsonObject idName(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static int role(Call call) {
        return call.user.getAsJsonObject("role").get("id").getAsInt();
    }

    /** The tickets the user may see: a driver his own, a company its cars', anyone else the area's. */
    static List<JsonObject> visible(Call call) {
        return visible(call, "tickets");
    }

    static JsonObject ticket(Call call, String id) {
        for (JsonObject ticket : visible(call)) {
            if (ticket.get("id").getAsString().equals(id)) {
                return ticket;
            }
        }
        throw new ApiError(400, "联单不存在");
    }

    /** The open ticket (not yet received) of the car. */
    private static JsonObject open(Call call, String carNum) {
        for (JsonObject ticket : visible(call)) {
            if (ticket.get("car_num").getAsString().equalsIgnoreCase(carNum) && ticket.get("is_end").getAsInt() == 0) {
                return ticket;
            }
        }
        throw new ApiError(400, "车辆" + carNum + "没有运输中的联单");
    }

    private static JsonObject materiel(Call call, JsonObject ticket) {
        return call.store.find("materiels", "id", ticket.get("materiel_id").getAsString());
    }

    /** The work places of the area by kind (工地, 砂石场, 商砼站, 消纳场), each a group of IdName rows. */
    private Object instanceGroups(Call call) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject instance : HomeJob.mine(call, "wj_instances")) {
            JsonObject row = idName(instance.get("id").getAsInt(), instance.get("name").getAsString());
            row.add("department_id", instance.get("department_id"));
            groups.computeIfAbsent(instance.get("kind").getAsString(), k -> new JsonArray()).add(row);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", group.getKey());
            o.add("rows", group.getValue());
            out.add(o);
        }
        return out;
    }

    /** The appeals of the ticket, the latest first. */
    private static List<JsonObject> appealsOf(Call call, JsonObject ticket) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("ticket_appeals")) {
            if (e.getAsJsonObject().get("ticket_id").equals(ticket.get("id"))) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The ticket's appeal status: that of its latest appeal, or 0 (may appeal) without one. */
    private static int appealStatus(Call call, JsonObject ticket) {
        List<JsonObject> appeals = appealsOf(call, ticket);
        return appeals.isEmpty() ? 0 : appeals.get(0).get("status").getAsInt();
    }

    private static final String[] ILLEGALS = {"overspeed", "route_offset", "illegal_dump", "uncovered_tarpaulin",
            "illegal_discharge", "parking_too_long"};

    private static JsonObject illegals(JsonObject ticket) {
        JsonObject o = new JsonObject();
        for (String field : ILLEGALS) {
            o.add(field, ticket.get(field));
        }
        return o;
    }

    /** A ticket as the list shows it (DriverForm). */
    private static JsonObject form(Call call, JsonObject ticket) {
        JsonObject form = ticket.deepCopy();
        for (String field : new String[]{"points", "routes", "verify", "sign_image", "start_in", "start_out", "end_in", "end_out"}) {
            form.remove(field);
        }
        form.add("materiel_name", materiel(call, ticket).get("name"));
        form.add("created_time", ticket.get("start_time"));
        form.add("illegal", illegals(ticket));
        return form;
    }

    /** Tickets filtered by status, signature, material, car, work places and time, then paged (DriverFormData). */
    private Object list(Call call) {
        int status = call.integer("status", -1);
        int sign = call.integer("user_sign", -1);
        String keyword = call.str("keyword").isEmpty() ? call.str("car_num") : call.str("keyword");
        List<String> places = new ArrayList<>();
        JsonElement instances = call.params.get("instance");
        if (instances != null && instances.isJsonArray()) {
            for (JsonElement e : instances.getAsJsonArray()) {
                places.add(e.getAsJsonObject().get("instance_id").getAsString());
            }
        }
        JsonArray all = new JsonArray();
        double volumn = 0;
        for (JsonObject ticket : visible(call)) {
            int end = ticket.get("is_end").getAsInt();
            int signed = ticket.get("user_sign").getAsInt();
            boolean keep = (status == -1 || status == end || (status == 2 && end == 1 && signed == 0) || (status == 3 && signed == 1))
                    && (sign == -1 || sign == signed)
                    && (call.integer("materiel_id", -1) == -1 || call.integer("materiel_id", -1) == ticket.get("materiel_id").getAsInt())
                    && (keyword.isEmpty() || ticket.get("car_num").getAsString().contains(keyword.toUpperCase())
                        || ticket.get("number").getAsString().contains(keyword))
                    && (places.isEmpty() || places.contains(ticket.get("start_id").getAsString()) || places.contains(ticket.get("end_id").getAsString()))
                    && call.inRange(ticket, "start_time");
            if (keep) {
                all.add(form(call, ticket));
                volumn += ticket.get("volumn").getAsDouble();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("total_volumn", String.valueOf(volumn));
        data.add("data", call.page(all));
        return data;
    }

    /** The ticket with its start and end, violations, track, planned routes, appeals and signature (DriverFormDetail). */
    private Object detail(Call call, JsonObject ticket) {
        JsonObject data = new JsonObject();
        data.add("number", ticket.get("number"));
        data.add("car_num", ticket.get("car_num"));
        data.add("is_end", ticket.get("is_end"));
        JsonObject base = new JsonObject();
        base.add("transport_name", ticket.get("transport_name"));
        base.add("start_name", ticket.get("start_name"));
        base.add("end_name", ticket.get("end_name"));
        base.add("driver_name", ticket.get("driver_name"));
        base.add("acquirer_name", ticket.get("acquirer_name"));
        base.add("transport_start_time", ticket.get("start_time"));
        base.add("transport_end_time", ticket.get("end_time"));
        data.add("base_info", base);
        String materiel = materiel(call, ticket).get("name").getAsString();
        data.add("start", part(ticket, "start", materiel));
        if (ticket.get("is_end").getAsInt() == 1) {
            data.add("end", part(ticket, "end", materiel));
        }
        JsonObject transport = illegals(ticket);
        transport.add("points", ticket.get("points"));
        transport.add("routes", ticket.get("routes"));
        data.add("transport", transport);
        JsonArray records = new JsonArray();
        for (JsonObject appeal : appealsOf(call, ticket)) {
            records.add(appeal);
        }
        data.add("apply_record", records);
        JsonObject sign = new JsonObject();
        sign.addProperty("sign", ticket.get("user_sign").getAsInt());
        sign.add("url", ticket.get("sign_image"));
        sign.add("name", ticket.get("sign_name"));
        sign.add("time", ticket.get("sign_time"));
        data.add("sign", sign);
        return data;
    }

    private static JsonObject part(JsonObject ticket, String side, String materiel) {
        JsonObject part = new JsonObject();
        part.add("time", ticket.get(side + "_time"));
        part.addProperty("materiel_name", materiel);
        part.add("volumn", ticket.get("volumn"));
        part.add("in", ticket.get(side + "_in"));
        part.add("out", ticket.get(side + "_out"));
        return part;
    }

    /** A driver appeals his ended ticket once, with a reason and photos. */
    private Object appeal(Call call) {
        JsonObject ticket = ticket(call, call.need("ticket_id", "缺少联单id"));
        String reason = call.need("reason", "请输入申诉原因");
        if (role(call) != DRIVER || ticket.get("is_end").getAsInt() != 1 || appealStatus(call, ticket) != 0) {
            throw new ApiError(400, "该联单不能申诉");
        }
        JsonObject appeal = new JsonObject();
        appeal.add("ticket_id", ticket.get("id"));
        appeal.addProperty("status", 1);
        appeal.addProperty("reason", reason);
        appeal.addProperty("photo", call.need("photo", "请拍摄相关照片"));
        appeal.addProperty("created_time", Store.now());
        appeal.add("created_by", call.user.get("id"));
        appeal.add("created_name", call.user.get("name"));
        call.store.add("ticket_appeals", appeal);
        return "申诉成功";
    }

    /** The reviewer approves (2) or rejects (3) an appeal under way, with an opinion. */
    private Object dealAppeal(Call call) {
        JsonObject appeal = call.store.find("ticket_appeals", "id", call.need("record_id", "缺少申诉id"));
        if (appeal == null) {
            throw new ApiError(400, "申诉不存在");
        }
        ticket(call, appeal.get("ticket_id").getAsString());
        int status = call.integer("status", 0);
        if (status != 2 && status != 3) {
            throw new ApiError(400, "审核结果错误");
        }
        if (appeal.get("status").getAsInt() != 1) {
            throw new ApiError(400, "该申诉已审核");
        }
        appeal.addProperty("status", status);
        appeal.addProperty("audit_advice", call.need("audit_advice", "请输入审核意见"));
        appeal.addProperty("audit_time", Store.now());
        appeal.add("audit_by", call.user.get("id"));
        appeal.add("audit_name", call.user.get("name"));
        return "处理成功";
    }

    /** The ended tickets whose appeal status is the one asked for (DriverFormAppealHttpData), latest first. */
    private Object appeals(Call call) {
        int status = call.integer("status", 0);
        List<JsonObject> latestFirst = new ArrayList<>();
        for (JsonObject ticket : visible(call)) {
            if (ticket.get("is_end").getAsInt() == 1 && appealStatus(call, ticket) == status) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "car_num", "transport_name", "number"}) {
                    item.add(field, ticket.get(field));
                }
                item.add("materiel_name", materiel(call, ticket).get("name"));
                item.add("created_time", ticket.get("start_time"));
                item.addProperty("status", String.valueOf(status));
                item.add("illegals", illegals(ticket));
                latestFirst.add(0, item);
            }
        }
        JsonArray all = new JsonArray();
        latestFirst.forEach(all::add);
        JsonObject data = new JsonObject();
        data.add("data", call.page(all));
        return data;
    }

    private static JsonObject verify(JsonObject ticket) {
        if (!ticket.has("verify")) {
            throw new ApiError(400, "该联单无需核实");
        }
        JsonObject verify = ticket.getAsJsonObject("verify");
        verify.add("ticket_id", ticket.get("id"));
        return verify;
    }

    /**
     * The tickets flagged for verification and not yet verified, filtered by time, material, car or
     * number, and the start and end part (start_id, end_id) and place (start_department_id,
     * end_department_id) the screen sends; paged, with the count and volume of all (RetListData).
     */
    private Object verifyList(Call call) {
        String keyword = call.str("keyword");
        JsonArray all = new JsonArray();
        double volumn = 0;
        for (JsonObject ticket : visible(call)) {
            boolean keep = ticket.has("verify") && ticket.getAsJsonObject("verify").get("status").getAsInt() == 0
                    && (call.integer("materiel_id", 0) == 0 || call.integer("materiel_id", 0) == ticket.get("materiel_id").getAsInt())
                    && (keyword.isEmpty() || ticket.get("car_num").getAsString().contains(keyword) || ticket.get("number").getAsString().contains(keyword))
                    && matches(call, "start_id", ticket, "start_department_id") && matches(call, "end_id", ticket, "end_department_id")
                    && matches(call, "start_department_id", ticket, "start_id") && matches(call, "end_department_id", ticket, "end_id")
                    && call.inRange(ticket, "start_time");
            if (keep) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "number", "car_num", "start_time"}) {
                    item.add(field, ticket.get(field));
                }
                item.add("name", ticket.get("transport_name"));
                item.add("materiel_name", materiel(call, ticket).get("name"));
                item.add("transport_time", ticket.getAsJsonObject("verify").get("transport_time"));
                item.add("sourceData", ticket.getAsJsonObject("verify").get("source"));
                all.add(item);
                volumn += ticket.get("volumn").getAsDouble();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("volumn_count", volumn + "方");
        data.add("data", call.page(all));
        return data;
    }

    private static boolean matches(Call call, String param, JsonObject ticket, String field) {
        return call.str(param).isEmpty() || call.str(param).equals(ticket.get(field).getAsString());
    }
}
