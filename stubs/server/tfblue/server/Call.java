package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * One request to the replacement server: the host and path it came to, its JSON body (the
 * parameters plus the app's signing envelope) and, for signed endpoints, the session's user.
 */
public class Call {

    public final TfblueServer server;
    public final Store store;
    public final String host;
    public final String path;
    public final JsonObject params;
    /** The logged-in user (on an endpoint open to all, null unless a live key signed the request). */
    public final JsonObject user;
    /** The raw body and its content type (for uploads). */
    public final byte[] body;
    public final String contentType;

    Call(TfblueServer server, String host, String path, JsonObject params, JsonObject user, byte[] body, String contentType) {
        this.server = server;
        this.store = server.store;
        this.host = host;
        this.path = path;
        this.params = params;
        this.user = user;
        this.body = body;
        this.contentType = contentType;
    }

    /** A parameter as text, "" when absent. */
    public String str(String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int integer(String name, int def) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A required text parameter; ApiError 400 with the message when it is empty. */
    public String need(String name, String msg) {
        String value = str(name);
        if (value.isEmpty()) {
            throw new TfblueServer.ApiError(400, msg);
        }
        return value;
    }

    public int userId() {
        return user.get("id").getAsInt();
    }

    public int areaId() {
        return user.get("area_id").getAsInt();
    }

    /**
     * The time range of the request: "times" [start, end], or start_time/end_time, or start/end.
     * A missing bound is open. Returns {start, end} as "yyyy-MM-dd HH:mm:ss" text or null.
     */
    public String[] range() {
        String start = null;
        String end = null;
        JsonElement times = params.get("times");
        if (times != null && times.isJsonArray() && times.getAsJsonArray().size() == 2) {
            start = times.getAsJsonArray().get(0).getAsString();
            end = times.getAsJsonArray().get(1).getAsString();
        } else if (!str("start_time").isEmpty() || !str("end_time").isEmpty()) {
            start = str("start_time");
            end = str("end_time");
        } else if (!str("start").isEmpty() || !str("end").isEmpty()) {
            start = str("start");
            end = str("end");
        }
        return new String[]{full(start, " 00:00:00"), full(end, " 23:59:59")};
    }

    private static String full(String time, String dayEnd) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        return time.length() == 10 ? time + dayEnd : time;
    }

    /** Whether a record's time (field) lies in the request's range. */
    public boolean inRange(JsonObject record, String field) {
        String[] range = range();
        String time = record.has(field) && !record.get(field).isJsonNull() ? full(record.get(field).getAsString(), " 00:00:00") : null;
        time = time == null ? "" : time;
        return (range[0] == null || time.compareTo(range[0]) >= 0) && (range[1] == null || time.compareTo(range[1]) <= 0);
    }

    /** Whether a record's time (field) lies in the current week (Monday on). */
    public static boolean thisWeek(JsonObject record, String field) {
        LocalDateTime monday = LocalDateTime.now().toLocalDate()
                .minusDays(LocalDateTime.now().getDayOfWeek().getValue() - 1).atStartOfDay();
        return record.has(field) && record.get(field).getAsString().compareTo(monday.format(Store.TIME)) >= 0;
    }

    /** Whether a record's time (field) lies in the current month. */
    public static boolean thisMonth(JsonObject record, String field) {
        return record.has(field) && record.get(field).getAsString().startsWith(Store.now().substring(0, 7));
    }

    /**
     * The page the request asks for: "page" as a number or "page,size", with the size from
     * "page_size", "limit" or "size" (20 when none). Without "page" the whole list is returned.
     */
    public JsonArray page(JsonArray all) {
        String page = str("page");
        if (page.isEmpty()) {
            return all;
        }
        int size = integer("page_size", integer("limit", integer("size", 20)));
        if (page.contains(",")) {
            size = Integer.parseInt(page.split(",")[1].trim());
            page = page.split(",")[0].trim();
        }
        int from = Math.max(0, (Integer.parseInt(page) - 1) * size);
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
