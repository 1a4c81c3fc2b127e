package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the car map jobs and the car map's web socket. Everything is worked out
 * from lists of the data file: map_cars (each truck: plate, company, driver, area, type: 2 new energy),
 * map_gps (the trucks' GPS fixes, each "ago" minutes before now, so that they stay recent) and map_roads
 * (named lines of [lng, lat] points); the global control's plans are the sand plans (sand_plans, their trucks in
 * sand_projects, their work areas in map_plan_areas) and the area's fence is map_fences; map_site_photos are the sites'
 * photos and patrol_captures the checkpoints' photos of trucks. A truck's place is its last fix; a track is its fixes in the asked
 * time range; a stop is a run of fixes at speed 0 (停靠 from STOP_MINUTES on, else 经停; a truck that only
 * moved is 经过); a truck is on a road while its fixes lie within ROAD_METRES of it.
 */
public class CarMapJob implements TfblueServer.Job {

    static final int STOP_MINUTES = 10;
    static final double SPEED_LIMIT = 60;

    @Override
    public void register(TfblueServer server) {
        server.webSocket = new CarSocket(server.store);

        // Trucks around a point, hot spots, a truck's track, sites
        server.on("ticket", "tfl/geo-area/get-car", this::carsAround);
        server.on("tfblue", "city/geo_area/getDoubtConsum", this::doubtfulStops);
        server.on("ticket", "tfl/car-trace/app-car-line", call -> line(call, call.str("car_num")));
        server.on("tfblue", "city/geo_area/getBuilding", this::buildings);
        // A plate's trucks, a truck's track with its stops and sites, an address, the sites as points
        server.on("tfblue", "tfl/car-line/get-car-num", this::byPlate);
        server.on("tfblue", "tfl/car-line/map", this::track);
        server.on("tfblue", "tfl/car-line/source-point-detail", this::workSite);
        server.on("tfblue", "tfl/road-line/get-addr", call -> {
            JsonArray coord = call.params.getAsJsonArray("coord");
            JsonObject addr = new JsonObject();
            addr.addProperty("addr", address(call.store, coord.get(1).getAsDouble(), coord.get(0).getAsDouble()));
            return addr;
        });
        // Road heat now and in a range, by hour, by road, by area and company; the forecast and the export
        server.on("tfblue", "tfl/road-line/realtime-area-data", this::realtimeRoads);
        server.on("tfblue", "tfl/road-line/top-time", this::topTimes);
        server.on("tfblue", "tfl/road-line/top-road", this::topRoads);
        server.on("tfblue", "tfl/road-line/time-map-road-v2", this::roadLines);
        server.on("tfblue", "tfl/road-line/future-pred", this::forecast);
        server.on("tfblue", "tfl/road-line/road-car-group", call -> {
            Set<String> plates = new java.util.LinkedHashSet<>();
            onRoads(call, range(call)).values().forEach(trucks -> plates.addAll(trucks.keySet()));
            JsonObject out = new JsonObject();
            out.add("data", groups(call, plates));
            return out;
        });
        server.on("tfblue", "tfl/road-line/road-search", call -> {
            JsonArray roads = new JsonArray();
            for (JsonElement e : call.store.list("map_roads")) {
                if (!call.str("name").isEmpty() && e.getAsJsonObject().get("name").getAsString().contains(call.str("name"))) {
                    JsonObject road = new JsonObject();
                    road.addProperty("no", e.getAsJsonObject().get("id").getAsString());
                    road.add("name", e.getAsJsonObject().get("name"));
                    roads.add(road);
                }
            }
            JsonObject out = new JsonObject();
            out.add("data", roads);
            return out;
        });
        server.on("tfblue", "tfl/road-line/export", this::export);
        // Trucks around a point
        server.on("tfblue", "tfl/road-line/realtime-circle", this::carsInCircle);
        // The fleet by GPS state, a truck's day, its newest point (with its day's illegal points and site captures so far)
        server.on("ticket", "-/gps/car", this::fleet);
        server.on("ticket", "-/car-trace/line", this::truckDay);
        server.on("ticket", "-/car-trace/car-point", call -> {
            JsonObject car = car(call, call.str("carNumber"));
            List<JsonObject> fixes = fixes(call.store, car, new String[]{null, null});
            JsonObject data = new JsonObject();
            data.add("data", point(fixes.get(fixes.size() - 1)));
            String until = call.str("startDate");
            marks(call.store, fixes(call.store, car, new String[]{until.substring(0, 10) + " 00:00:00", until}), data, "capture");
            return data;
        });
        // The area's fence and the trucks inside or outside it
        server.on("ticket", "tao/area/area-poly", call -> {
            JsonObject data = new JsonObject();
            data.add("points", lngLat(fence(call)));
            call.params.addProperty("isInArea", 1);
            data.add("data", (JsonArray) fenceCars(call));
            return data;
        });
        server.on("ticket", "tao/geo-area/car-gps", call -> listData((JsonArray) fenceCars(call)));
        // A plan's day on the map (its plans to choose from are TransportJob's tao/ss-plan/user-plan) and its counts, the sites of a day
        server.on("ticket", "tao/geo-area/plan-map", this::planMap);
        server.on("ticket", "tao/ticket/today-statistics", this::planStatistics);
        server.on("ticket", "tao/ss-plan/app-device-view", this::sitesOfDay);
        // The company's trucks of today
        server.on("ticket", "app/car/map", this::companyToday);
        server.on("ticket", "tao/instance/point-search", call -> {
            JsonArray points = new JsonArray();
            for (JsonElement e : call.store.list("sites")) {
                JsonObject site = e.getAsJsonObject();
                if (site.get("area_id").getAsInt() == call.areaId()) {
                    JsonObject point = new JsonObject();
                    point.add("name", site.get("name"));
                    point.add("lat", site.get("lat"));
                    point.add("lng", site.get("lng"));
                    points.add(point);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", points);
            return data;
        });
    }

    // ---- Road heat

    private static final String[] DATA_TYPES = {"", "全域", "本区域作业", "跨区域作业", "过境", "平台公司作业"};

    /**
     * The trucks seen on each road (within ROAD_METRES of it) in the range, as fixes by plate: trucks of the
     * asked type (carType 1 or 2, 0 all) going at least the asked speed, of the asked kind (dataType 2 the user's
     * area, 3 other areas, 4 trucks that never stopped there, 5 platform companies' trucks, else all).
     */
    static Map<JsonObject, Map<String, List<JsonObject>>> onRoads(Call call, String[] range) {
        Map<JsonObject, Map<String, List<JsonObject>>> out = new LinkedHashMap<>();
        int dataType = call.integer("dataType", 1);
        for (JsonElement r : call.store.list("map_roads")) {
            JsonObject road = r.getAsJsonObject();
            if (!call.str("no").isEmpty() && !call.str("no").equals(road.get("id").getAsString())) {
                continue;
            }
            Map<String, List<JsonObject>> trucks = new LinkedHashMap<>();
            for (JsonElement c : call.store.list("map_cars")) {
                JsonObject car = c.getAsJsonObject();
                boolean local = car.get("area_id").getAsInt() == call.areaId();
                if (call.integer("carType", 0) != 0 && car.get("car_type").getAsInt() != call.integer("carType", 0)
                        || dataType == 2 && !local || dataType == 3 && local
                        || dataType == 5 && !car.has("platform")) {
                    continue;
                }
                List<JsonObject> seen = new ArrayList<>();
                for (JsonObject fix : fixes(call.store, car, range)) {
                    if (fix.get("speed").getAsDouble() >= call.integer("speed", 0) && toRoad(fix, road) <= ROAD_METRES) {
                        seen.add(fix);
                    }
                }
                boolean stopped = seen.stream().anyMatch(f -> f.get("speed").getAsDouble() == 0);
                if (!seen.isEmpty() && !(dataType == 4 && stopped)) {
                    trucks.put(car.get("car_num").getAsString(), seen);
                }
            }
            out.put(road, trucks);
        }
        return out;
    }

    static final double ROAD_METRES = 300;

    /** Metres from a fix to a road's line (its points are [lng, lat]). */
    static double toRoad(JsonObject fix, JsonObject road) {
        double lat = fix.get("lat").getAsDouble();
        double lng = fix.get("lng").getAsDouble();
        double kx = 111320 * Math.cos(Math.toRadians(lat));
        double ky = 110540;
        double best = Double.MAX_VALUE;
        JsonArray points = road.getAsJsonArray("points");
        for (int i = 0; i + 1 < points.size(); i++) {
            double ax = (points.get(i).getAsJsonArray().get(0).getAsDouble() - lng) * kx;
            double ay = (points.get(i).getAsJsonArray().get(1).getAsDouble() - lat) * ky;
            double bx = (points.get(i + 1).getAsJsonArray().get(0).getAsDouble() - lng) * kx;
            double by = (points.get(i + 1).getAsJsonArray().get(1).getAsDouble() - lat) * ky;
            double len = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * (bx - ax) + ay * (by - ay)) / len));
            best = Math.min(best, Math.hypot(ax + t * (bx - ax), ay + t * (by - ay)));
        }
        return best;
    }

    private static int green(Call call, Set<String> plates) {
        int green = 0;
        for (String plate : plates) {
            green += call.store.find("map_cars", "car_num", plate).get("car_type").getAsInt() == 2 ? 1 : 0;
        }
        return green;
    }

    /**
     * A road as the map draws it: its line, its count of trucks (also its level), its rank (top, 0 past
     * five) and, at each of its points, the level there (the trucks seen within a kilometre of it).
     */
    private static JsonObject mapLine(JsonObject road, Map<String, List<JsonObject>> trucks, int top) {
        JsonObject item = new JsonObject();
        item.addProperty("no", road.get("id").getAsString());
        item.addProperty("count", String.valueOf(trucks.size()));
        item.addProperty("level", trucks.size());
        item.addProperty("top", top <= 5 ? top : 0);
        JsonArray levels = new JsonArray();
        for (JsonElement p : road.getAsJsonArray("points")) {
            int level = 0;
            for (List<JsonObject> fixes : trucks.values()) {
                level += fixes.stream().anyMatch(f -> distance(f.get("lat").getAsDouble(), f.get("lng").getAsDouble(),
                        p.getAsJsonArray().get(1).getAsDouble(), p.getAsJsonArray().get(0).getAsDouble()) <= 1000) ? 1 : 0;
            }
            levels.add(level);
        }
        item.add("levelList", levels);
        JsonObject line = new JsonObject();
        line.add("coordinates", road.get("points"));
        item.add("line", line);
        return item;
    }

    /** The roads by their trucks, busiest first. */
    private static List<Map.Entry<JsonObject, Map<String, List<JsonObject>>>> ranked(Map<JsonObject, Map<String, List<JsonObject>>> roads) {
        List<Map.Entry<JsonObject, Map<String, List<JsonObject>>>> list = new ArrayList<>(roads.entrySet());
        list.sort((a, b) -> b.getValue().size() - a.getValue().size());
        return list;
    }

    /** The last hour's trucks on each road: the roads busiest first, the trucks on them now, and each road's trucks by area and company. */
    private Object realtimeRoads(Call call) {
        LocalDateTime now = LocalDateTime.now();
        String[] range = {now.minusHours(1).format(Store.TIME), now.format(Store.TIME)};
        JsonObject data = new JsonObject();
        data.addProperty("cal", now.format(Store.TIME));
        data.addProperty("timeRange", range[0].substring(11, 16) + "-" + range[1].substring(11, 16));
        JsonArray mapLine = new JsonArray();
        JsonArray mapCar = new JsonArray();
        JsonArray listData = new JsonArray();
        int top = 0;
        for (Map.Entry<JsonObject, Map<String, List<JsonObject>>> e : ranked(onRoads(call, range))) {
            JsonObject road = e.getKey();
            int count = e.getValue().size();
            top += count > 0 ? 1 : 0;
            mapLine.add(mapLine(road, e.getValue(), count > 0 ? top : 0));
            if (count == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("no", road.get("id").getAsString());
            item.addProperty("roadName", road.get("name").getAsString());
            item.addProperty("count", count);
            item.addProperty("greenCount", green(call, e.getValue().keySet()));
            JsonArray middle = road.getAsJsonArray("points").get(road.getAsJsonArray("points").size() / 2).getAsJsonArray();
            item.add("coord", middle);
            item.add("data", groups(call, e.getValue().keySet()));
            listData.add(item);
            for (Map.Entry<String, List<JsonObject>> truck : e.getValue().entrySet()) {
                JsonObject car = call.store.find("map_cars", "car_num", truck.getKey());
                JsonObject last = truck.getValue().get(truck.getValue().size() - 1);
                JsonObject c = new JsonObject();
                c.addProperty("carNum", truck.getKey());
                c.add("coord", coord(last));
                c.add("direction", last.get("direction"));
                c.add("time", last.get("time"));
                c.add("areaId", car.get("area_id"));
                c.addProperty("currAreaCar", car.get("area_id").getAsInt() == call.areaId() ? 1 : 2);
                c.add("carType", car.get("car_type"));
                mapCar.add(c);
            }
        }
        data.add("mapLine", mapLine);
        data.add("mapCar", mapCar);
        data.add("listData", listData);
        return data;
    }

    /** Trucks by area and, within it, by transport company. */
    private static JsonArray groups(Call call, Set<String> plates) {
        Map<String, Map<String, Integer>> byArea = new LinkedHashMap<>();
        for (String plate : plates) {
            JsonObject car = call.store.find("map_cars", "car_num", plate);
            byArea.computeIfAbsent(car.get("area_name").getAsString(), k -> new LinkedHashMap<>())
                    .merge(car.get("company_name").getAsString(), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> area : byArea.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("areaName", area.getKey());
            JsonArray companies = new JsonArray();
            for (Map.Entry<String, Integer> company : area.getValue().entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("transportName", company.getKey());
                c.addProperty("count", company.getValue());
                companies.add(c);
            }
            a.add("data", companies);
            out.add(a);
        }
        return out;
    }

    private static JsonArray coord(JsonObject fix) {
        JsonArray coord = new JsonArray();
        coord.add(fix.get("lng"));
        coord.add(fix.get("lat"));
        return coord;
    }

    /** The hours of the range by their trucks on roads, busiest first, each with its roads. */
    private Object topTimes(Call call) {
        String[] range = range(call);
        JsonArray data = new JsonArray();
        LocalDateTime hour = LocalDateTime.parse(range[0], Store.TIME).withMinute(0).withSecond(0);
        List<JsonObject> hours = new ArrayList<>();
        for (; hour.format(Store.TIME).compareTo(range[1]) <= 0; hour = hour.plusHours(1)) {
            String[] slot = {hour.format(Store.TIME), hour.plusMinutes(59).plusSeconds(59).format(Store.TIME)};
            Set<String> all = new java.util.HashSet<>();
            JsonArray roads = new JsonArray();
            for (Map.Entry<JsonObject, Map<String, List<JsonObject>>> e : ranked(onRoads(call, slot))) {
                if (!e.getValue().isEmpty()) {
                    all.addAll(e.getValue().keySet());
                    roads.add(roadCount(call, e.getKey(), e.getValue().keySet()));
                }
            }
            if (!all.isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("timeRange", slot[0].substring(11, 16) + "-" + hour.plusHours(1).format(Store.TIME).substring(11, 16));
                JsonArray times = new JsonArray();
                times.add(slot[0]);
                times.add(slot[1]);
                item.add("times", times);
                item.addProperty("count", all.size());
                item.addProperty("greenCount", green(call, all));
                item.add("road", roads);
                hours.add(item);
            }
        }
        hours.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
        hours.forEach(data::add);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private static JsonObject roadCount(Call call, JsonObject road, Set<String> plates) {
        JsonObject item = new JsonObject();
        item.addProperty("no", road.get("id").getAsString());
        item.addProperty("name", road.get("name").getAsString());
        item.addProperty("count", plates.size());
        item.addProperty("greenCount", green(call, plates));
        return item;
    }

    /** The roads of the range by their trucks, busiest first. */
    private Object topRoads(Call call) {
        String[] range = range(call);
        JsonArray data = new JsonArray();
        for (Map.Entry<JsonObject, Map<String, List<JsonObject>>> e : ranked(onRoads(call, range))) {
            if (!e.getValue().isEmpty()) {
                JsonObject item = roadCount(call, e.getKey(), e.getValue().keySet());
                JsonArray times = new JsonArray();
                times.add(range[0]);
                times.add(range[1]);
                item.add("times", times);
                item.add("timeRange", new JsonArray());
                data.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** The roads of the range as the map draws them. */
    private Object roadLines(Call call) {
        JsonArray data = new JsonArray();
        int top = 0;
        for (Map.Entry<JsonObject, Map<String, List<JsonObject>>> e : ranked(onRoads(call, range(call)))) {
            if (!e.getValue().isEmpty()) {
                data.add(mapLine(e.getKey(), e.getValue(), ++top));
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /**
     * The trucks each road may carry in the asked hours: as many as went on it in the same hours of the day
     * before the range, busiest first.
     */
    private Object forecast(Call call) {
        String[] range = range(call);
        String[] dayBefore = {LocalDateTime.parse(range[0], Store.TIME).minusDays(1).format(Store.TIME),
                LocalDateTime.parse(range[1], Store.TIME).minusDays(1).format(Store.TIME)};
        JsonArray data = new JsonArray();
        JsonArray mapData = new JsonArray();
        int total = 0;
        int top = 0;
        for (Map.Entry<JsonObject, Map<String, List<JsonObject>>> e : ranked(onRoads(call, dayBefore))) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            top++;
            total += e.getValue().size();
            JsonObject item = new JsonObject();
            item.addProperty("top", top);
            item.addProperty("no", e.getKey().get("id").getAsString());
            item.addProperty("name", e.getKey().get("name").getAsString());
            item.addProperty("timeRange", range[0].substring(5, 16) + "-" + range[1].substring(5, 16));
            item.addProperty("predCount", String.valueOf(e.getValue().size()));
            data.add(item);
            mapData.add(mapLine(e.getKey(), e.getValue(), top));
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", String.valueOf(total));
        out.add("data", data);
        out.add("mapData", mapData);
        return out;
    }

    /** The roads' trucks of the range (and the forecast of predTimes) as a spreadsheet (CSV). */
    private Object export(Call call) {
        StringBuilder csv = new StringBuilder("\uFEFF道路,车辆数,新能源车数\n");
        for (Map.Entry<JsonObject, Map<String, List<JsonObject>>> e : ranked(onRoads(call, range(call)))) {
            csv.append(e.getKey().get("name").getAsString()).append(',').append(e.getValue().size()).append(',')
                    .append(green(call, e.getValue().keySet())).append('\n');
        }
        if (call.params.has("predTimes")) {
            call.params.add("times", call.params.get("predTimes"));
            csv.append("\n道路,预测车辆数\n");
            for (JsonElement e : ((JsonObject) forecast(call)).getAsJsonArray("data")) {
                csv.append(e.getAsJsonObject().get("name").getAsString()).append(',')
                        .append(e.getAsJsonObject().get("predCount").getAsString()).append('\n');
            }
        }
        return new TfblueServer.Raw("text/csv; charset=utf-8", csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "运输热力" + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + ".csv");
    }

    // ---- Trucks around a point

    /**
     * The trucks within the radius (metres) of coord [lng, lat]: now (their fixes of the last LIVE_MINUTES) or,
     * with times, in that range; of the asked type (carType, 0 all) at the asked speed or more, each where it was
     * last; counted by whether they belong to the user's area.
     */
    private Object carsInCircle(Call call) {
        JsonArray coord = call.params.getAsJsonArray("coord");
        JsonObject centre = new JsonObject();
        centre.add("lng", coord.get(0));
        centre.add("lat", coord.get(1));
        String[] range = call.params.has("times") ? range(call)
                : new String[]{LocalDateTime.now().minusMinutes(CarSocket.LIVE_MINUTES).format(Store.TIME), null};
        JsonArray list = new JsonArray();
        int local = 0;
        for (JsonObject car : cars(call)) {
            if (call.integer("carType", 0) != 0 && car.get("car_type").getAsInt() != call.integer("carType", 0)) {
                continue;
            }
            JsonObject last = null;
            for (JsonObject fix : fixes(call.store, car, range)) {
                if (distance(fix, centre) <= call.integer("radius", 0)) {
                    last = fix;
                }
            }
            if (last == null || last.get("speed").getAsDouble() < call.integer("speed", 0)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("carNum", car.get("car_num"));
            item.add("coord", coord(last));
            boolean inArea = car.get("area_id").getAsInt() == call.areaId();
            local += inArea ? 1 : 0;
            item.addProperty("currAreaCar", inArea ? 1 : 2);
            item.addProperty("time", seconds(last));
            item.add("direction", last.get("direction"));
            item.add("speed", last.get("speed"));
            item.add("carType", car.get("car_type"));
            item.add("areaId", car.get("area_id"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.addProperty("querytime", LocalDateTime.now().atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
        data.addProperty("currAreaCount", local);
        data.addProperty("notCurrAreaCount", list.size() - local);
        return data;
    }

    // ---- The fleet and the area's fence

    /**
     * The user's trucks (a company's own, else the area's) by GPS state: 1 online (a fix in the last
     * LIVE_MINUTES), 2 offline, 3 at work (online and moving), else all; each where it was last.
     */
    private Object fleet(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject car : cars(call)) {
            if (call.user.has("company_id") && !car.get("company_id").equals(call.user.get("company_id"))) {
                continue;
            }
            List<JsonObject> fixes = fixes(call.store, car, new String[]{null, null});
            JsonObject last = fixes.get(fixes.size() - 1);
            boolean online = online(fixes);
            int status = call.integer("status", 0);
            if (status == 1 && !online || status == 2 && online || status == 3 && !(online && last.get("speed").getAsDouble() > 0)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("carNumber", car.get("car_num"));
            item.add("transportName", car.get("company_name"));
            item.add("lat", last.get("lat"));
            item.add("lng", last.get("lng"));
            item.addProperty("status", online ? 1 : 0);
            item.add("direction", last.get("direction"));
            list.add(item);
        }
        return listData(list);
    }

    static JsonObject listData(JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.addProperty("total", list.isJsonArray() ? list.getAsJsonArray().size() : 1);
        return data;
    }

    private static JsonObject point(JsonObject fix) {
        JsonObject point = new JsonObject();
        point.add("lat", fix.get("lat"));
        point.add("lng", fix.get("lng"));
        point.add("speed", fix.get("speed"));
        return point;
    }

    /** A truck's day in the range: online or not, its points, where it went over the limit, the sites it passed. */
    private Object truckDay(Call call) {
        JsonObject car = car(call, call.str("carNumber"));
        List<JsonObject> fixes = fixes(call.store, car, new String[]{call.str("startDate"), call.str("endDate")});
        JsonObject bean = new JsonObject();
        JsonObject base = new JsonObject();
        base.addProperty("status", online(fixes(call.store, car, new String[]{null, null})) ? 1 : 0);
        base.addProperty("work", fixes.stream().anyMatch(f -> f.get("speed").getAsDouble() > 0) ? 1 : 0);
        base.addProperty("date", call.str("startDate"));
        bean.add("base", base);
        JsonArray points = new JsonArray();
        fixes.forEach(f -> points.add(point(f)));
        bean.add("points", points);
        marks(call.store, fixes, bean, "captures");
        return listData(bean);
    }

    /** Where the fixes went over the limit (illegalPoints), and the sites they passed (under the key captures). */
    private static void marks(Store store, List<JsonObject> fixes, JsonObject out, String captures) {
        JsonArray illegal = new JsonArray();
        JsonArray passed = new JsonArray();
        for (JsonObject fix : fixes) {
            if (fix.get("speed").getAsDouble() > SPEED_LIMIT) {
                JsonObject p = point(fix);
                p.addProperty("type", 1);
                p.addProperty("name", "超速");
                illegal.add(p);
            }
            JsonObject site = site(store, fix);
            if (site != null) {
                JsonObject p = point(fix);
                p.add("createdTime", fix.get("time"));
                p.add("name", site.get("name"));
                passed.add(p);
            }
        }
        out.add("illegalPoints", illegal);
        out.add(captures, passed);
    }

    /** The user's area fence: its points, and the trucks of the area now inside it (isInArea 1) or outside (2). */
    private Object fenceCars(Call call) {
        JsonArray fence = fence(call);
        JsonArray list = new JsonArray();
        for (JsonObject car : cars(call)) {
            List<JsonObject> fixes = fixes(call.store, car, new String[]{null, null});
            JsonObject last = fixes.get(fixes.size() - 1);
            if (online(fixes) && inside(last, fence) == (call.integer("isInArea", 1) == 1)) {
                JsonObject item = new JsonObject();
                item.addProperty("lat", last.get("lat").getAsString());
                item.addProperty("lng", last.get("lng").getAsString());
                item.add("carNumber", car.get("car_num"));
                item.addProperty("color", last.get("speed").getAsDouble() > 0 ? "#34C759" : "#FF9500");
                list.add(item);
            }
        }
        return list;
    }

    private static JsonArray fence(Call call) {
        JsonObject fence = call.store.find("map_fences", "area_id", call.areaId());
        return fence == null ? new JsonArray() : fence.getAsJsonArray("points");
    }

    /** Whether the fix lies in the polygon of [lng, lat] points (ray casting). */
    static boolean inside(JsonObject fix, JsonArray polygon) {
        double x = fix.get("lng").getAsDouble();
        double y = fix.get("lat").getAsDouble();
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double xi = polygon.get(i).getAsJsonArray().get(0).getAsDouble(), yi = polygon.get(i).getAsJsonArray().get(1).getAsDouble();
            double xj = polygon.get(j).getAsJsonArray().get(0).getAsDouble(), yj = polygon.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    // ---- A plan's day

    /**
     * The sand plans of the request (instanceId, the plan's own id; all of the area's without one), each with
     * the trucks of its projects (sand_projects).
     */
    private static Map<JsonObject, List<JsonObject>> plans(Call call) {
        Map<JsonObject, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject plan : HomeJob.mine(call, "sand_plans")) {
            if (call.integer("instanceId", 0) != 0 && call.integer("instanceId", 0) != plan.get("id").getAsInt()) {
                continue;
            }
            List<JsonObject> cars = new ArrayList<>();
            for (JsonElement e : call.store.list("sand_projects")) {
                if (e.getAsJsonObject().get("plan_id").equals(plan.get("id"))) {
                    for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cars")) {
                        JsonObject car = call.store.find("map_cars", "car_num", c.getAsJsonObject().get("car_num").getAsString());
                        if (car != null) {
                            cars.add(car);
                        }
                    }
                }
            }
            out.put(plan, cars);
        }
        return out;
    }

    /**
     * A plan's day: its trucks where they are now (status 1 online), their first fix of the day and their tracks;
     * its work areas (map_plan_areas), started (isStart) where its trucks have been that day.
     */
    private Object planMap(Call call) {
        String[] range = range(call);
        JsonArray cars = new JsonArray();
        JsonArray lines = new JsonArray();
        JsonArray instances = new JsonArray();
        for (Map.Entry<JsonObject, List<JsonObject>> plan : plans(call).entrySet()) {
            for (JsonElement e : call.store.list("map_plan_areas")) {
                JsonObject area = e.getAsJsonObject();
                if (area.get("plan_id").equals(plan.getKey().get("id"))) {
                    JsonObject instance = new JsonObject();
                    instance.add("name", area.get("name"));
                    instance.addProperty("isStart", plan.getValue().stream().anyMatch(car ->
                            fixes(call.store, car, range).stream().anyMatch(f -> inside(f, area.getAsJsonArray("points")))));
                    instance.add("points", lngLat(area.getAsJsonArray("points")));
                    instances.add(instance);
                }
            }
            for (JsonObject car : plan.getValue()) {
                List<JsonObject> fixes = fixes(call.store, car, range);
                if (fixes.isEmpty()) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("carNumber", car.get("car_num"));
                item.add("startTime", fixes.get(0).get("time"));
                item.add("point", point(fixes.get(fixes.size() - 1)));
                boolean online = online(fixes(call.store, car, new String[]{null, null}));
                item.addProperty("status", online ? 1 : 0);
                item.addProperty("noGps", 0);
                cars.add(item);
                JsonObject line = new JsonObject();
                line.addProperty("color", online ? "#0081FF" : "#999999");
                JsonArray points = new JsonArray();
                fixes.forEach(f -> points.add(point(f)));
                line.add("points", points);
                lines.add(line);
            }
        }
        JsonObject data = new JsonObject();
        data.add("car", cars);
        data.add("instances", instances);
        data.add("lines", lines);
        return data;
    }

    /** The plan's trips of the day (trips of its trucks): all, finished, irregular, and its trucks without GPS now. */
    private Object planStatistics(Call call) {
        String[] range = range(call);
        int total = 0;
        int end = 0;
        int except = 0;
        int fault = 0;
        for (List<JsonObject> trucks : plans(call).values()) {
            for (JsonObject car : trucks) {
                for (JsonElement e : call.store.list("trips")) {
                    JsonObject trip = e.getAsJsonObject();
                    String time = trip.get("time").getAsString();
                    if (trip.get("car_num").equals(car.get("car_num")) && time.compareTo(range[0]) >= 0 && time.compareTo(range[1]) <= 0) {
                        total++;
                        end += trip.get("transport").getAsInt();
                        except += trip.get("steal").getAsInt();
                    }
                }
                fault += online(fixes(call.store, car, new String[]{null, null})) ? 0 : 1;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.addProperty("end", String.valueOf(end));
        data.addProperty("except", String.valueOf(except));
        data.addProperty("fault", String.valueOf(fault));
        return data;
    }

    /**
     * The area's sites on the day (settleDate) matching the keyword: in a plan (planType 1: a plan's truck went
     * from or to it that day) or not (2), each with its last trip of the day; counted, with the plans' trucks
     * online now (deviceNum).
     */
    private Object sitesOfDay(Call call) {
        java.util.Set<JsonElement> planCars = new java.util.HashSet<>();
        plans(call).values().forEach(trucks -> trucks.forEach(car -> planCars.add(car.get("car_num"))));
        JsonArray points = new JsonArray();
        int inPlan = 0;
        for (JsonElement e : call.store.list("sites")) {
            JsonObject site = e.getAsJsonObject();
            if (site.get("area_id").getAsInt() != call.areaId() || !site.get("name").getAsString().contains(call.str("keyword"))) {
                continue;
            }
            int planType = 2;
            String last = "";
            for (JsonElement t : call.store.list("trips")) {
                JsonObject trip = t.getAsJsonObject();
                String time = trip.get("time").getAsString();
                if ((trip.get("site").equals(site.get("name")) || trip.get("to").equals(site.get("name"))) && time.startsWith(call.str("settleDate"))) {
                    planType = planCars.contains(trip.get("car_num")) ? 1 : planType;
                    last = time.compareTo(last) > 0 ? time : last;
                }
            }
            if (call.integer("planType", 0) != 0 && call.integer("planType", 0) != planType) {
                continue;
            }
            inPlan += planType == 1 ? 1 : 0;
            JsonObject point = new JsonObject();
            point.add("name", site.get("name"));
            point.addProperty("planType", planType);
            point.add("lat", site.get("lat"));
            point.add("lng", site.get("lng"));
            point.add("pointId", site.get("id"));
            point.add("departmentId", site.get("id"));
            point.addProperty("ticketTime", last);
            points.add(point);
        }
        StringBuilder fence = new StringBuilder();
        for (JsonElement p : fence(call)) {
            fence.append(p.getAsJsonArray().get(0).getAsString()).append(',').append(p.getAsJsonArray().get(1).getAsString()).append(';');
        }
        JsonObject data = new JsonObject();
        data.add("points", points);
        data.addProperty("fence", fence.toString());
        data.addProperty("totalNum", points.size());
        data.addProperty("planNum", inPlan);
        data.addProperty("outPlanNum", points.size() - inPlan);
        int online = 0;
        for (JsonElement plate : planCars) {
            online += online(fixes(call.store, call.store.find("map_cars", "car_num", plate.getAsString()), new String[]{null, null})) ? 1 : 0;
        }
        data.addProperty("deviceNum", online);
        return data;
    }

    // ---- The company's trucks of today

    /** The company's trucks of today (status 1 those online now, 2 those not), each where it was last. */
    private Object companyToday(Call call) {
        JsonArray list = new JsonArray();
        String[] today = {LocalDateTime.now().toLocalDate() + " 00:00:00", null};
        for (JsonObject car : cars(call)) {
            List<JsonObject> fixes = fixes(call.store, car, today);
            if (!car.get("company_id").equals(call.user.get("company_id")) || fixes.isEmpty()
                    || !car.get("car_num").getAsString().contains(call.str("car_num"))) {
                continue;
            }
            boolean online = online(fixes);
            if (call.integer("status", 0) == 1 && !online || call.integer("status", 0) == 2 && online) {
                continue;
            }
            JsonObject last = fixes.get(fixes.size() - 1);
            JsonObject item = new JsonObject();
            item.add("car_num", car.get("car_num"));
            item.add("driver_name", car.get("driver"));
            item.addProperty("status", online ? 1 : 2);
            item.addProperty("status_text", online ? "GPS在线" : "GPS离线");
            item.add("time", last.get("time"));
            item.add("lat", last.get("lat"));
            item.add("lng", last.get("lng"));
            item.add("direction", last.get("direction"));
            list.add(item);
        }
        return list;
    }

    // ---- A plate's trucks and track

    /** The trucks whose plate holds the text, each with its last place and state (在线 1, 离线 2, 工作中 3). */
    private Object byPlate(Call call) {
        String text = call.str("car_num").trim().toUpperCase();
        JsonArray list = new JsonArray();
        for (JsonObject car : cars(call)) {
            if (!text.isEmpty() && car.get("car_num").getAsString().contains(text)) {
                List<JsonObject> fixes = fixes(call.store, car, new String[]{null, null});
                JsonObject info = carData(car, fixes).getAsJsonObject("info");
                JsonObject last = fixes.get(fixes.size() - 1);
                info.addProperty("address", address(call.store, last.get("lat").getAsDouble(), last.get("lng").getAsDouble()));
                info.addProperty("status", !online(fixes) ? 2 : last.get("speed").getAsDouble() > 0 ? 3 : 1);
                list.add(info);
            }
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("code", 200);
        inner.addProperty("msg", "");
        inner.add("data", list);
        return inner;
    }

    /**
     * A truck's track in the asked times: the fixes (times in seconds), its last place, the sites it
     * passed and its stops (sourcePoint), how often it went over the limit, its stops at sites
     * (workPoints) and whether it stopped away from them (probableWork), and the distance in metres.
     */
    private Object track(Call call) {
        JsonObject car = car(call, call.str("carNum"));
        List<JsonObject> fixes = fixes(call.store, car, range(call));
        JsonObject data = new JsonObject();
        JsonObject gps = new JsonObject();
        JsonArray line = new JsonArray();
        JsonArray sources = new JsonArray();
        int overspeed = 0;
        int workPoints = 0;
        int probableWork = 0;
        double distance = 0;
        for (int i = 0; i < fixes.size(); i++) {
            JsonObject fix = fixes.get(i);
            JsonObject point = new JsonObject();
            point.add("lat", fix.get("lat"));
            point.add("lng", fix.get("lng"));
            point.addProperty("time", seconds(fix));
            point.add("speed", fix.get("speed"));
            point.add("direction", fix.get("direction"));
            line.add(point);
            overspeed += fix.get("speed").getAsDouble() > SPEED_LIMIT ? 1 : 0;
            if (i > 0) {
                distance += distance(fixes.get(i - 1), fix);
            }
            JsonObject site = site(call.store, fix);
            if (site != null && (i == 0 || site(call.store, fixes.get(i - 1)) != site)) {
                sources.add(source(site.get("name").getAsString(), fix, 1));
            }
            if (fix.get("speed").getAsDouble() == 0 && (i == 0 || fixes.get(i - 1).get("speed").getAsDouble() > 0)) {
                int end = i;
                while (end + 1 < fixes.size() && fixes.get(end + 1).get("speed").getAsDouble() == 0) {
                    end++;
                }
                long minutes = minutes(fix, fixes.get(end));
                if (minutes > 0) {
                    sources.add(source(minutes + "分钟", fix, 8));
                    workPoints += site != null ? 1 : 0;
                    probableWork = site == null && minutes >= STOP_MINUTES ? 1 : probableWork;
                }
            }
        }
        gps.add("line", line);
        if (!fixes.isEmpty()) {
            JsonObject last = fixes.get(fixes.size() - 1);
            gps.add("lastLat", last.get("lat"));
            gps.add("lastLng", last.get("lng"));
            gps.add("lastSpeed", last.get("speed"));
            gps.addProperty("lastTime", seconds(last));
            gps.addProperty("lastAddr", address(call.store, last.get("lat").getAsDouble(), last.get("lng").getAsDouble()));
        }
        gps.addProperty("gpsDeviceStatus", online(fixes(call.store, car, new String[]{null, null})) ? 1 : 0);
        data.add("gpsInfo", gps);
        data.add("sourcePoint", sources);
        data.addProperty("probableWork", probableWork);
        data.addProperty("workPoints", workPoints);
        data.addProperty("overspeed", overspeed);
        data.addProperty("distance", Math.round(distance));
        JsonObject carInfo = new JsonObject();
        carInfo.add("carNum", car.get("car_num"));
        data.add("carInfo", carInfo);
        return data;
    }

    /**
     * A site a truck worked at (id) around a time (the middle of the range): its name, area and ground (a square
     * around it), the trips from or to it that day and their volume, the truck's fixes in the range.
     */
    private Object workSite(Call call) {
        JsonObject site = call.store.find("sites", "id", call.str("id"));
        if (site == null) {
            throw new TfblueServer.ApiError(400, "点位不存在");
        }
        String[] range = range(call);
        LocalDateTime from = LocalDateTime.parse(range[0], Store.TIME);
        String day = from.plus(java.time.Duration.between(from, LocalDateTime.parse(range[1], Store.TIME)).dividedBy(2)).toLocalDate().toString();
        int tickets = 0;
        double volume = 0;
        for (JsonElement e : call.store.list("trips")) {
            JsonObject trip = e.getAsJsonObject();
            if ((trip.get("site").equals(site.get("name")) || trip.get("to").equals(site.get("name"))) && trip.get("time").getAsString().startsWith(day)) {
                tickets++;
                volume += trip.get("volumn").getAsDouble();
            }
        }
        JsonObject info = new JsonObject();
        info.add("name", site.get("name"));
        info.addProperty("pointType", site.get("type").getAsInt() == 0 ? "工地" : "消纳场");
        info.addProperty("areaName", call.store.area(site.get("area_id").getAsInt()).get("name").getAsString());
        info.addProperty("ticketCount", tickets);
        info.addProperty("volumn", String.valueOf(volume));
        info.add("lat", site.get("lat"));
        info.add("lng", site.get("lng"));
        JsonArray line = new JsonArray();
        for (JsonObject fix : fixes(call.store, car(call, call.str("carNum")), range)) {
            JsonObject point = point(fix);
            point.addProperty("time", seconds(fix));
            point.add("direction", fix.get("direction"));
            line.add(point);
        }
        JsonArray pics = new JsonArray();
        for (JsonElement e : call.store.list("map_site_photos")) {
            if (e.getAsJsonObject().get("site_id").equals(site.get("id")) && within(ago(e.getAsJsonObject()), range)) {
                pics.add(e.getAsJsonObject().get("pic"));
            }
        }
        JsonArray polygon = new JsonArray();
        polygon.add(square(site));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("pic", pics);
        data.add("line", line);
        data.add("polygon", polygon);
        return data;
    }

    /** The ground of a site: a square of about 600 m around it. */
    private static JsonArray square(JsonObject site) {
        JsonArray square = new JsonArray();
        for (double[] d : new double[][]{{-1, -1}, {-1, 1}, {1, 1}, {1, -1}}) {
            JsonObject corner = new JsonObject();
            corner.addProperty("lat", site.get("lat").getAsDouble() + d[0] * 0.003);
            corner.addProperty("lng", site.get("lng").getAsDouble() + d[1] * 0.003);
            square.add(corner);
        }
        return square;
    }

    private static JsonObject source(String name, JsonObject fix, int sourceType) {
        JsonObject point = new JsonObject();
        point.addProperty("name", name);
        point.add("lat", fix.get("lat"));
        point.add("lng", fix.get("lng"));
        point.addProperty("time", seconds(fix));
        point.addProperty("sourceType", sourceType);
        point.addProperty("dataType", 0);
        return point;
    }

    // ---- Trucks around a point, hot spots, sites

    /**
     * The trucks whose fixes in the time range come within the radius (metres) of the point or, without a radius,
     * lie in the area the points draw; each as it was there.
     */
    private Object carsAround(Call call) {
        JsonArray points = call.params.has("points") ? call.params.getAsJsonArray("points") : new JsonArray();
        JsonArray area = new JsonArray();
        for (JsonElement p : points) {
            area.add(coord(p.getAsJsonObject()));
        }
        JsonArray out = new JsonArray();
        for (JsonObject car : cars(call)) {
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject fix : fixes(call.store, car, range(call))) {
                if (call.str("radius").isEmpty() ? inside(fix, area)
                        : distance(fix, points.get(0).getAsJsonObject()) <= Double.parseDouble(call.str("radius"))) {
                    near.add(fix);
                }
            }
            if (!near.isEmpty()) {
                out.add(carData(car, near));
            }
        }
        return out;
    }

    /** Where a truck stopped for STOP_MINUTES or more, away from every site: places of doubtful dumping. */
    private Object doubtfulStops(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject car : cars(call)) {
            List<JsonObject> run = new ArrayList<>();
            for (JsonObject fix : fixes(call.store, car, range(call))) {
                if (fix.get("speed").getAsDouble() == 0) {
                    run.add(fix);
                    continue;
                }
                addDoubt(call, car, run, out);
                run.clear();
            }
            addDoubt(call, car, run, out);
        }
        return out;
    }

    private void addDoubt(Call call, JsonObject car, List<JsonObject> run, JsonArray out) {
        if (run.isEmpty() || minutes(run.get(0), run.get(run.size() - 1)) < STOP_MINUTES || site(call.store, run.get(0)) != null) {
            return;
        }
        JsonObject doubt = new JsonObject();
        doubt.addProperty("lat", run.get(0).get("lat").getAsString());
        doubt.addProperty("lng", run.get(0).get("lng").getAsString());
        doubt.addProperty("carNumber", car.get("car_num").getAsString());
        doubt.addProperty("color", minutes(run.get(0), run.get(run.size() - 1)) >= 30 ? "#FF3B30" : "#FF9500");
        out.add(doubt);
    }

    /** A truck's track in the range: its fixes, where it went over the speed limit, its checkpoints' photos (patrol_captures). */
    private Object line(Call call, String carNum) {
        JsonObject car = car(call, carNum);
        String[] range = range(call);
        JsonObject data = new JsonObject();
        JsonArray points = new JsonArray();
        JsonArray illegal = new JsonArray();
        for (JsonObject fix : fixes(call.store, car, range)) {
            JsonObject point = fix.deepCopy();
            point.add("plate_num", car.get("car_num"));
            points.add(point);
            if (fix.get("speed").getAsDouble() > SPEED_LIMIT) {
                JsonObject alarm = new JsonObject();
                alarm.add("lat", fix.get("lat"));
                alarm.add("lng", fix.get("lng"));
                alarm.addProperty("alarm_name", "超速 " + fix.get("speed").getAsString() + "km/h");
                illegal.add(alarm);
            }
        }
        data.add("points", points);
        data.add("illegal", illegal);
        JsonArray photos = new JsonArray();
        for (JsonElement e : call.store.list("patrol_captures")) {
            JsonObject photo = e.getAsJsonObject().deepCopy();
            photo.addProperty("time", ago(photo));
            if (photo.get("car_num").equals(car.get("car_num")) && within(photo.get("time").getAsString(), range)) {
                photos.add(photo);
            }
        }
        data.add("card_mouth", photos);
        return data;
    }

    /** The area's sites, with their count per district. */
    private Object buildings(Call call) {
        JsonObject data = new JsonObject();
        JsonObject map = new JsonObject();
        JsonArray buildings = new JsonArray();
        for (JsonElement e : call.store.list("sites")) {
            JsonObject site = e.getAsJsonObject();
            if (site.get("area_id").getAsInt() == call.areaId()) {
                JsonObject b = new JsonObject();
                b.add("id", site.get("id"));
                b.add("buildingId", site.get("id"));
                b.add("name", site.get("name"));
                b.addProperty("lat", site.get("lat").getAsString());
                b.addProperty("lng", site.get("lng").getAsString());
                b.addProperty("status", site.get("type").getAsInt() + 1);
                b.addProperty("status_text", site.get("type").getAsInt() == 0 ? "在建工地" : "消纳场");
                buildings.add(b);
            }
        }
        map.add("buildings", buildings);
        map.add("area", new JsonArray());
        data.addProperty("count", buildings.size());
        data.add("map", map);
        return data;
    }

    // ---- records

    /**
     * The request's time range, where "times" may also come as zoned texts (2024-05-01T08:00:00.000+08:00):
     * those are read in this machine's zone.
     */
    static String[] range(Call call) {
        JsonElement times = call.params.get("times");
        if (times != null && times.isJsonArray() && times.getAsJsonArray().size() == 2
                && times.getAsJsonArray().get(0).getAsJsonPrimitive().isNumber()) {
            String[] range = new String[2];
            for (int i = 0; i < 2; i++) {
                long t = times.getAsJsonArray().get(i).getAsLong();
                range[i] = LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(t > 100000000000L ? t / 1000 : t),
                        java.time.ZoneId.systemDefault()).format(Store.TIME);
            }
            return range;
        }
        String[] range = call.range();
        for (int i = 0; i < 2; i++) {
            if (range[i] != null && range[i].contains("T")) {
                range[i] = java.time.OffsetDateTime.parse(range[i]).atZoneSameInstant(java.time.ZoneId.systemDefault())
                        .toLocalDateTime().format(Store.TIME);
            }
        }
        return range;
    }

    /** Whether the truck sent a fix in the last LIVE_MINUTES. */
    static boolean online(List<JsonObject> fixes) {
        return !fixes.isEmpty() && fixes.get(fixes.size() - 1).get("time").getAsString()
                .compareTo(LocalDateTime.now().minusMinutes(CarSocket.LIVE_MINUTES).format(Store.TIME)) >= 0;
    }

    static long seconds(JsonObject fix) {
        return LocalDateTime.parse(fix.get("time").getAsString(), Store.TIME).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** The address of a point: the district and the nearest road of map_roads ("-" far from all of them). */
    static String address(Store store, double lat, double lng) {
        JsonObject nearest = null;
        double best = 2000;
        for (JsonElement e : store.list("map_roads")) {
            JsonArray points = e.getAsJsonObject().getAsJsonArray("points");
            for (JsonElement p : points) {
                double d = distance(lat, lng, p.getAsJsonArray().get(1).getAsDouble(), p.getAsJsonArray().get(0).getAsDouble());
                if (d < best) {
                    best = d;
                    nearest = e.getAsJsonObject();
                }
            }
        }
        return nearest == null ? "-" : nearest.get("district").getAsString() + nearest.get("name").getAsString();
    }

    /** The trucks of the user's area. */
    static List<JsonObject> cars(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : call.store.list("map_cars")) {
            if (call.user == null || e.getAsJsonObject().get("area_id").getAsInt() == call.areaId()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The truck with this plate; ApiError when there is none. */
    static JsonObject car(Call call, String carNum) {
        if (carNum.isEmpty()) {
            throw new TfblueServer.ApiError(400, "请输入车牌号");
        }
        JsonObject car = call.store.find("map_cars", "car_num", carNum);
        if (car == null) {
            throw new TfblueServer.ApiError(400, "未找到车辆 " + carNum);
        }
        return car;
    }

    /** A truck's fixes in the range {start, end} (null bounds are open), oldest first, each with its time. */
    static List<JsonObject> fixes(Store store, JsonObject car, String[] range) {
        List<JsonObject> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : store.list("map_gps")) {
            JsonObject fix = e.getAsJsonObject().deepCopy();
            String time = now.minusMinutes(fix.remove("ago").getAsLong()).format(Store.TIME);
            fix.addProperty("time", time);
            if (fix.get("car_num").getAsString().equals(car.get("car_num").getAsString()) && within(time, range)) {
                out.add(fix);
            }
        }
        out.sort((a, b) -> a.get("time").getAsString().compareTo(b.get("time").getAsString()));
        return out;
    }

    /** Points written [lng, lat] in the data file as map points {lng, lat}. */
    private static JsonArray lngLat(JsonArray coords) {
        JsonArray points = new JsonArray();
        for (JsonElement p : coords) {
            JsonObject point = new JsonObject();
            point.add("lng", p.getAsJsonArray().get(0));
            point.add("lat", p.getAsJsonArray().get(1));
            points.add(point);
        }
        return points;
    }

    /** The time of a record written "ago" minutes before now. */
    static String ago(JsonObject record) {
        return LocalDateTime.now().minusMinutes(record.get("ago").getAsLong()).format(Store.TIME);
    }

    /** Whether the time lies in the range {start, end} (null bounds are open). */
    static boolean within(String time, String[] range) {
        return (range[0] == null || time.compareTo(range[0]) >= 0) && (range[1] == null || time.compareTo(range[1]) <= 0);
    }

    /** A truck on the map as it was at the last of these fixes: 停靠 (3), 经停 (2) or 经过 (1) by its stops among them. */
    static JsonObject carData(JsonObject car, List<JsonObject> fixes) {
        JsonObject last = fixes.get(fixes.size() - 1);
        long stopped = 0;
        for (int i = 1; i < fixes.size(); i++) {
            if (fixes.get(i).get("speed").getAsDouble() == 0 && fixes.get(i - 1).get("speed").getAsDouble() == 0) {
                stopped += minutes(fixes.get(i - 1), fixes.get(i));
            }
        }
        JsonObject data = new JsonObject();
        data.add("plate_num", car.get("car_num"));
        data.add("lat", last.get("lat"));
        data.add("lng", last.get("lng"));
        data.add("speed", last.get("speed"));
        data.add("direction", last.get("direction"));
        data.addProperty("stop", stopped >= STOP_MINUTES ? 3 : stopped > 0 || last.get("speed").getAsDouble() == 0 ? 2 : 1);
        data.addProperty("parking_time", String.valueOf(stopped));
        data.add("company_name", car.get("company_name"));
        data.add("carType", car.get("car_type"));
        JsonObject info = new JsonObject();
        info.add("plate_num", car.get("car_num"));
        info.add("area_name", car.get("area_name"));
        info.add("company_name", car.get("company_name"));
        info.add("lat", last.get("lat"));
        info.add("lng", last.get("lng"));
        data.add("info", info);
        return data;
    }

    /** The site a fix lies in (within 500 m), or null. */
    static JsonObject site(Store store, JsonObject fix) {
        for (JsonElement e : store.list("sites")) {
            if (distance(fix, e.getAsJsonObject()) <= 500) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static long minutes(JsonObject from, JsonObject to) {
        return java.time.Duration.between(LocalDateTime.parse(from.get("time").getAsString(), Store.TIME),
                LocalDateTime.parse(to.get("time").getAsString(), Store.TIME)).toMinutes();
    }

    /** Metres between two records holding lat and lng. */
    static double distance(JsonObject a, JsonObject b) {
        return distance(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * The car map's live feed, a plain web socket on a port of its own. A message {route, data:
     * {lat, lng, radius}} asks for the trucks within radius metres of the point now (their fixes of
     * the last LIVE_MINUTES): "savePoint-new" keeps the point for the connection and answers on
     * "cron-new", "point-new" answers on "point-new".
     */
    static class CarSocket extends WebSocketServer {

        static final int LIVE_MINUTES = 10;
        private final Store store;

        CarSocket(Store store) {
            super(new InetSocketAddress("127.0.0.1", freePort()));
            this.store = store;
            setReuseAddr(true);
        }

        private static int freePort() {
            try (ServerSocket socket = new ServerSocket(0)) {
                return socket.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        String url() {
            return "ws://127.0.0.1:" + getPort();
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonObject request = JsonParser.parseString(message).getAsJsonObject();
            String route = request.get("route").getAsString();
            JsonObject point = request.getAsJsonObject("data");
            if ("savePoint-new".equals(route)) {
                conn.setAttachment(point);
                route = "cron-new";
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("route", route);
            synchronized (store) {
                reply.add("data", live(point));
            }
            conn.send(reply.toString());
        }

        private JsonArray live(JsonObject point) {
            String[] range = {LocalDateTime.now().minusMinutes(LIVE_MINUTES).format(Store.TIME), null};
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("map_cars")) {
                List<JsonObject> fixes = fixes(store, e.getAsJsonObject(), range);
                if (!fixes.isEmpty() && distance(fixes.get(fixes.size() - 1), point) <= point.get("radius").getAsDouble()) {
                    out.add(carData(e.getAsJsonObject(), fixes));
                }
            }
            return out;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }
}
