package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The replacement server's data: the data file's lists (areas, users, records of the jobs),
 * kept in memory and changed in place. Callers hold its lock (TfblueServer serves one request
 * at a time through it).
 */
public class Store {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject root;

    Store(JsonObject root) {
        this.root = root;
        resolveDays(root);
        for (JsonElement user : list("users")) {
            JsonObject u = user.getAsJsonObject();
            // Passwords travel as md5 hex; the file holds them in plain text for people to read.
            u.addProperty("password_md5", TfblueServer.md5(u.remove("password").getAsString()));
        }
    }

    /**
     * Times in the data file may be written relative to the start day, "today-2 08:30:00" for two
     * days ago, so that the records stay recent; they are turned into dates here.
     */
    private static void resolveDays(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isDay(array.get(i))) {
                    array.set(i, new JsonPrimitive(day(array.get(i).getAsString())));
                } else {
                    resolveDays(array.get(i));
                }
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (isDay(entry.getValue())) {
                    entry.setValue(new JsonPrimitive(day(entry.getValue().getAsString())));
                } else {
                    resolveDays(entry.getValue());
                }
            }
        }
    }

    private static boolean isDay(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("today");
    }

    private static String day(String text) {
        Matcher m = Pattern.compile("today(-\\d+)?(.*)").matcher(text);
        m.matches();
        int back = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).substring(1));
        return LocalDate.now().minusDays(back) + m.group(2);
    }

    /** A list of the data file, created empty when the file has none. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** An object of the data file (for instance the app versions), or an empty one. */
    public JsonObject object(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The first record of the list whose field has this value (compared as text), or null. */
    public JsonObject find(String listName, String field, Object value) {
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public JsonObject userById(String id) {
        return find("users", "id", id);
    }

    /** The user with this phone number or account name. */
    public JsonObject userByPhone(String phone) {
        JsonObject user = find("users", "telephone", phone);
        return user != null ? user : find("users", "username", phone);
    }

    public JsonObject area(int id) {
        return find("areas", "id", id);
    }

    /** Adds a record with the next free id and returns it. */
    public JsonObject add(String listName, JsonObject record) {
        int max = 0;
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        record.addProperty("id", max + 1);
        list(listName).add(record);
        return record;
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
