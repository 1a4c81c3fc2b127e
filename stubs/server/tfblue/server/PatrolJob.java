package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tfblue.server.TfblueServer.ApiError;

/**
 * Endpoints of the truck patrol jobs (I1, I2): a car's details looked up by its plate (directory
 * entry, today's patrols, its filed transport lines, today's tickets, its violations, drivers and
 * company), patrols recorded with or without a violation, the patrol and violation histories,
 * today's track (from the car map's GPS fixes), a ticket's track, camera captures, and a filed
 * line's route and detail.
 */
public class PatrolJob implements TfblueServer.Job {

    @Override
    public void register(TfblueServer server) {
        server.on("ticket", "app/patrol_record/initRelationInfo", this::carInfo);
        server.on("ticket", "app/patrol_record/createPatrolRecordInfo", this::createPatrol);
        server.on("ticket", "app/patrol_record/getPatrolRecordHistoryLists", call -> {
            JsonObject data = new JsonObject();
            data.add("data", call.page(patrols(call, plate(call.str("car_number")), false)));
            return data;
        });
        server.on("ticket", "app/patrol_record/getAllHistoryPatrol", call -> {
            JsonArray all = new JsonArray();
            patrols(call, plate(call.str("car_number")), true).forEach(p -> all.add(history(p.getAsJsonObject())));
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("data", call.page(all));
            return data;
        });
        server.on("ticket", "app/patrol_record/getTodayAllPoints", call -> {
            JsonArray routes = new JsonArray();
            JsonArray points = points(call, plate(call.str("car_number")), Store.now().substring(0, 10));
            if (points.size() > 0) {
                JsonObject route = route(plate(call.str("car_number")), "今日轨迹", points);
                routes.add(route);
            }
            return routes;
        });
        server.on("ticket", "app/patrol_record/getTicketPoints", call -> {
            JsonObject ticket = call.store.find("tickets", "id", call.need("ticket_id", "缺少联单id"));
            if (ticket == null) {
                throw new ApiError(400, "联单不存在");
            }
            JsonArray points = new JsonArray();
            for (JsonElement e : ticket.getAsJsonArray("points")) {
                JsonObject point = e.getAsJsonObject();
                points.add(mapPoint("", point.get("lat").getAsString(), point.get("lng").getAsString()));
            }
            JsonObject route = route(ticket.get("car_num").getAsString(), ticket.get("number").getAsString(), points);
            route.add("start_name", ticket.get("start_name"));
            route.add("end_name", ticket.get("end_name"));
            return route;
        });
        server.on("ticket", "app/patrol_record/getSsPlanInfo", this::planRoute);
        server.on("ticket", "tfl/car-trace/card-mouth", call -> {
            JsonArray photos = new JsonArray();
            for (JsonElement e : call.store.list("patrol_captures")) {
                JsonObject photo = e.getAsJsonObject().deepCopy();
                photo.addProperty("time", LocalDateTime.now().minusMinutes(photo.remove("ago").getAsLong()).format(Store.TIME));
                if (photo.get("car_num").getAsString().equals(plate(call.str("carNumber"))) && call.inRange(photo, "time")) {
                    JsonArray times = new JsonArray();
                    times.add(photo.get("time"));
                    photo.add("times", times);
                    photos.add(photo);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", photos);
            return data;
        });
        server.on("ticket", "-/ss-plan/detail", call -> planDetail(plan(call, call.str("planId"))));
    }

    /** A plate as the app sends it: without blanks, upper case. */
    static String plate(String text) {
        return text.replace(" ", "").trim().toUpperCase(Locale.ROOT);
    }

    /** The car's patrols (only its violations when asked), newest first. */
    private static JsonArray patrols(Call call, String carNum, boolean violations) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.store.list("patrols")) {
            JsonObject patrol = e.getAsJsonObject();
            if (patrol.get("car_num").getAsString().equals(carNum) && patrol.get("deleted").getAsInt() == 0
                    && (!violations || patrol.get("is_violation").getAsInt() == 1)) {
                found.add(patrol);
            }
        }
        found.sort(Comparator.comparing((JsonObject p) -> p.get("created_time").getAsString()).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** A violation as a history line (HistoryPatrolBean). */
    private static JsonObject history(JsonObject patrol) {
        JsonObject item = new JsonObject();
        item.add("created_time", patrol.get("created_time"));
        item.add("name", patrol.get("option_text"));
        String remark = patrol.get("remark").getAsString();
        item.addProperty("user_info", "巡查人：" + patrol.get("created_name").getAsString() + (remark.isEmpty() ? "" : "  " + remark));
        return item;
    }

    /** The car's GPS fixes (map_gps, each "ago" minutes before now) of a day (yyyy-MM-dd), in time order, as map points. */
    private static JsonArray points(Call call, String carNum, String day) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.store.list("map_gps")) {
            JsonObject fix = e.getAsJsonObject();
            String time = LocalDateTime.now().minusMinutes(fix.get("ago").getAsLong()).format(Store.TIME);
            if (fix.get("car_num").getAsString().equals(carNum) && time.startsWith(day)) {
                found.add(fix);
            }
        }
        found.sort(Comparator.comparing((JsonObject fix) -> fix.get("ago").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject fix : found) {
            out.add(mapPoint("", fix.get("lat").getAsString(), fix.get("lng").getAsString()));
        }
        return out;
    }

    private static JsonObject mapPoint(String address, String lat, String lng) {
        JsonObject point = new JsonObject();
        point.addProperty("address", address);
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        return point;
    }

    /** A driven route (DrivenRoute) along the points, from the first to the last. */
    private static JsonObject route(String carNum, String name, JsonArray points) {
        JsonObject route = new JsonObject();
        route.addProperty("carNum", carNum);
        route.addProperty("name", name);
        route.add("points", points);
        route.add("steps", new JsonArray());
        if (points.size() > 0) {
            route.add("startAndPoint", startEnd(points.get(0).getAsJsonObject(), points.get(points.size() - 1).getAsJsonObject()));
        }
        return route;
    }

    private static JsonObject startEnd(JsonObject start, JsonObject end) {
        JsonObject startEnd = new JsonObject();
        startEnd.add("start_address", start.get("address"));
        startEnd.addProperty("start_lat", start.get("lat").getAsString());
        startEnd.addProperty("start_lng", start.get("lng").getAsString());
        startEnd.add("end_address", end.get("address"));
        startEnd.addProperty("end_lat", end.get("lat").getAsString());
        startEnd.addProperty("end_lng", end.get("lng").getAsString());
        return startEnd;
    }

    static JsonObject plan(Call call, String id) {
        JsonObject plan = id.isEmpty() ? null : call.store.find("filing_plans", "id", id);
        if (plan == null) {
            throw new ApiError(400, "备案方案不存在");
        }
        return plan;
    }

    /** The approved plans (3) whose cars hold this one. */
    private static List<JsonObject> plansOf(Call call, String carNum) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("filing_plans")) {
            JsonObject plan = e.getAsJsonObject();
            for (JsonElement car : plan.getAsJsonArray("cars")) {
                if (plan.get("status").getAsInt() == 3 && car.getAsJsonObject().get("car_num").getAsString().equals(carNum)) {
                    out.add(plan);
                }
            }
        }
        return out;
    }

    private Object carInfo(Call call) {
        String carNum = plate(call.str("car_number"));
        JsonObject car = call.store.find("patrol_cars", "car_num", carNum);
        JsonObject top = new JsonObject();
        top.addProperty("car_number", carNum);
        top.addProperty("isCarDirectory", call.store.find("cars", "car_num", carNum) != null ? 1 : 0);
        top.addProperty("isBindDevice", car == null ? 0 : car.get("bind_device").getAsInt());
        top.addProperty("remark", "");

        JsonArray today = new JsonArray();
        JsonArray violations = new JsonArray();
        for (JsonElement e : patrols(call, carNum, false)) {
            JsonObject patrol = e.getAsJsonObject();
            if (patrol.get("created_time").getAsString().startsWith(Store.now().substring(0, 10))) {
                today.add(patrol);
            }
            if (patrol.get("is_violation").getAsInt() == 1) {
                violations.add(history(patrol));
            }
        }
        JsonArray plans = new JsonArray();
        for (JsonObject plan : plansOf(call, carNum)) {
            for (JsonElement r : plan.getAsJsonArray("routes")) {
                JsonObject route = r.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("plan_id", plan.get("id"));
                item.add("route_id", route.get("route_id"));
                item.add("transport_route_id", route.get("transport_route_id"));
                item.add("start_name", route.get("start_address"));
                item.add("end_name", route.get("end_address"));
                item.add("in_volume", route.get("in_volume"));
                item.add("materiel_name", route.get("materiel_name"));
                item.add("start_date", plan.get("start_date"));
                item.add("end_date", plan.get("end_date"));
                item.add("plan_type", plan.get("plan_type"));
                item.add("plan_type_text", plan.get("plan_type_text"));
                plans.add(item);
            }
        }
        JsonObject offline = new JsonObject();
        if (car != null) {
            offline.add("offlineStatus", car.get("offline_status"));
            offline.add("time", car.get("offline_time"));
            offline.add("remark", car.get("offline_remark"));
        }
        JsonObject carPart = new JsonObject();
        carPart.add("offlineRecord", offline);
        carPart.add("toDayPatrolRecord", today);
        carPart.add("relationSsPlan", plans);
        carPart.add("historyPatrol", violations);

        JsonArray tickets = new JsonArray();
        for (JsonElement e : call.store.list("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            if (ticket.get("car_num").getAsString().equals(carNum) && ticket.get("start_time").getAsString().startsWith(Store.now().substring(0, 10))) {
                JsonObject materiel = call.store.find("materiels", "id", ticket.get("materiel_id").getAsString());
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "start_name", "end_name", "volumn", "is_end", "user_sign"}) {
                    item.add(field, ticket.get(field));
                }
                item.add("materiel_name", materiel == null ? null : materiel.get("name"));
                item.add("created_time", ticket.get("start_time"));
                item.addProperty("carNum", carNum);
                tickets.add(item);
            }
        }
        JsonObject transport = new JsonObject();
        transport.add("toDayTicket", tickets);

        JsonObject base = new JsonObject();
        JsonObject baseCar = new JsonObject();
        JsonArray transports = new JsonArray();
        if (car != null) {
            for (String field : new String[]{"ship_license_num", "volumn", "files"}) {
                baseCar.add(field, car.get(field));
            }
            transports.add(car.get("transport"));
        }
        base.add("carInfo", baseCar);
        base.add("historyPatrol", violations);
        base.add("driverInfo", car == null ? new JsonArray() : car.get("drivers"));
        base.add("transportInfo", transports);

        JsonObject data = new JsonObject();
        data.add("topInfo", top);
        data.add("carInfo", carPart);
        data.add("transportInfo", transport);
        data.add("baseInfo", base);
        return data;
    }

    /** A patrol: 1 with a violation (its option and photos), 2 without, 3 left without a result. */
    private Object createPatrol(Call call) {
        String carNum = plate(call.need("car_num", "请输入车牌号"));
        int result = call.integer("is_violation", 0);
        if (result < 1 || result > 3) {
            throw new ApiError(400, "请选择检查结果");
        }
        JsonArray options = call.store.list("patrol_violation_options");
        int option = call.integer("violation_option", 0);
        if (result == 1 && (option < 1 || option > options.size())) {
            throw new ApiError(400, "请选择违规事项");
        }
        JsonObject patrol = new JsonObject();
        patrol.addProperty("area_id", call.areaId());
        patrol.addProperty("car_num", carNum);
        patrol.addProperty("is_violation", result);
        patrol.addProperty("violation_option", result == 1 ? option : 0);
        patrol.addProperty("option_text", result == 1 ? options.get(option - 1).getAsString() : "");
        patrol.addProperty("remark", call.str("remark"));
        patrol.addProperty("photo", call.str("photo"));
        patrol.addProperty("created_by", call.userId());
        patrol.add("created_name", call.user.get("name"));
        patrol.addProperty("created_time", Store.now());
        patrol.addProperty("deleted", 0);
        call.store.add("patrols", patrol);
        return "提交成功";
    }

    /** A filed line of a plan (DrivenRoute): its route's steps, the car's track of today and the plan's own data. */
    private Object planRoute(Call call) {
        JsonObject plan = plan(call, call.str("plan_id"));
        JsonObject route = null;
        for (JsonElement r : plan.getAsJsonArray("routes")) {
            if (call.str("route_id").isEmpty() || r.getAsJsonObject().get("route_id").getAsString().equals(call.str("route_id"))) {
                route = r.getAsJsonObject();
                break;
            }
        }
        if (route == null) {
            throw new ApiError(400, "备案线路不存在");
        }
        String carNum = plate(call.str("car_number"));
        JsonArray steps = new JsonArray();
        for (JsonElement s : route.getAsJsonArray("steps")) {
            JsonObject step = s.getAsJsonObject();
            steps.add(mapPoint(step.get("address").getAsString(), step.get("lat").getAsString(), step.get("lng").getAsString()));
        }
        JsonObject line = route(carNum, plan.get("start_name").getAsString() + "-" + plan.get("end_name").getAsString(),
                points(call, carNum, Store.now().substring(0, 10)));
        line.add("steps", steps);
        if (steps.size() > 0) {
            line.add("startAndPoint", startEnd(steps.get(0).getAsJsonObject(), steps.get(steps.size() - 1).getAsJsonObject()));
        }
        line.add("start_name", route.get("start_address"));
        line.add("end_name", route.get("end_address"));
        line.add("materiel_name", route.get("materiel_name"));
        line.add("in_volume", route.get("in_volume"));
        line.add("transport_route_id", route.get("transport_route_id"));
        line.addProperty("distance", Math.round(route.get("distance").getAsDouble() * 1000));
        return line;
    }

    /** A plan as ReportPlanDetail: its base data, routes and cars. */
    static JsonObject planDetail(JsonObject plan) {
        JsonObject base = new JsonObject();
        base.add("transportName", plan.get("transport_name"));
        base.add("createdTime", plan.get("created_time"));
        base.add("startName", plan.get("start_name"));
        base.add("startDate", plan.get("start_date"));
        base.add("endDate", plan.get("end_date"));
        base.add("outVolume", plan.get("out_volume"));
        base.addProperty("content", plan.get("content").toString());
        JsonArray routes = new JsonArray();
        for (JsonElement r : plan.getAsJsonArray("routes")) {
            JsonObject route = r.getAsJsonObject();
            JsonObject planRoute = new JsonObject();
            planRoute.add("materielName", route.get("materiel_name"));
            planRoute.add("inVolume", route.get("in_volume"));
            JsonObject transportRoute = new JsonObject();
            transportRoute.add("startAddress", route.get("start_address"));
            transportRoute.add("endAddress", route.get("end_address"));
            transportRoute.add("distance", route.get("distance"));
            JsonObject item = new JsonObject();
            item.add("ssPlanRoute", planRoute);
            item.add("ssTransportRoute", transportRoute);
            item.add("steps", route.get("steps"));
            routes.add(item);
        }
        JsonArray cars = new JsonArray();
        for (JsonElement c : plan.getAsJsonArray("cars")) {
            JsonObject car = c.getAsJsonObject();
            JsonObject planCar = new JsonObject();
            planCar.add("carNum", car.get("car_num"));
            planCar.add("driverName", car.get("driver_name"));
            planCar.add("transportType", car.get("transport_type"));
            JsonObject item = new JsonObject();
            item.add("ssPlanCar", planCar);
            cars.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("isValid", plan.get("status").getAsInt() == 3 && plan.get("end_date").getAsString().compareTo(Store.now()) >= 0 ? 1 : 0);
        detail.add("baseInfo", base);
        detail.add("routeInfo", routes);
        detail.add("carInfo", cars);
        return detail;
    }
}
