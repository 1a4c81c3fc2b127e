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
import java.util.List;

/**
 * Endpoints of the car map jobs (G1-G10) and the car map's web socket. Everything is worked out
 * from two lists of the data file: map_cars (each truck: plate, company, driver, area) and
 * map_gps (the trucks' GPS fixes, each "ago" minutes before now, so that they stay recent). A truck's place
 * is its last fix; a track is its fixes in the asked time range; a stop is a run of fixes at speed
 * 0 (停靠 from STOP_MINUTES on, else 经停; a truck that only moved is 经过).
 */
public class CarMapJob implements TfblueServer.Job {

    static final int STOP_MINUTES = 10;
    static final double SPEED_LIMIT = 60;

    @Override
    public void register(TfblueServer server) {
        server.webSocket = new CarSocket(server.store);

        // G1: trucks around a point, hot spots, a truck's track, sites
        server.on("ticket", "tfl/geo-area/get-car", this::carsAround);
        server.on("tfblue", "city/geo_area/getDoubtConsum", this::doubtfulStops);
        server.on("ticket", "tfl/car-trace/app-car-line", call -> line(call, call.str("car_num")));
        server.on("tfblue", "city/geo_area/getBuilding", this::buildings);
        // G2: a plate's trucks, a truck's track with its stops and sites, an address, the sites as points
        server.on("tfblue", "tfl/car-line/get-car-num", this::byPlate);
        server.on("tfblue", "tfl/car-line/map", this::track);
        server.on("tfblue", "tfl/road-line/get-addr", call -> {
            JsonArray coord = call.params.getAsJsonArray("coord");
            JsonObject addr = new JsonObject();
            addr.addProperty("addr", address(call.store, coord.get(1).getAsDouble(), coord.get(0).getAsDouble()));
            return addr;
        });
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

    // ---- G2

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

    // ---- G1

    /** The trucks whose fixes in the time range come within the radius of the point, each as it was there. */
    private Object carsAround(Call call) {
        JsonArray points = call.params.has("points") ? call.params.getAsJsonArray("points") : new JsonArray();
        double radius = call.str("radius").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(call.str("radius"));
        JsonArray out = new JsonArray();
        for (JsonObject car : cars(call)) {
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject fix : fixes(call.store, car, range(call))) {
                for (JsonElement p : points) {
                    if (distance(fix, p.getAsJsonObject()) <= radius) {
                        near.add(fix);
                        break;
                    }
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

    /** A truck's track in the range: its fixes, and where it went over the speed limit. */
    private Object line(Call call, String carNum) {
        JsonObject car = car(call, carNum);
        JsonObject data = new JsonObject();
        JsonArray points = new JsonArray();
        JsonArray illegal = new JsonArray();
        for (JsonObject fix : fixes(call.store, car, range(call))) {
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
        data.add("card_mouth", new JsonArray());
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
            if (fix.get("car_num").getAsString().equals(car.get("car_num").getAsString())
                    && (range[0] == null || time.compareTo(range[0]) >= 0) && (range[1] == null || time.compareTo(range[1]) <= 0)) {
                out.add(fix);
            }
        }
        out.sort((a, b) -> a.get("time").getAsString().compareTo(b.get("time").getAsString()));
        return out;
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
