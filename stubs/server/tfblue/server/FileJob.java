package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tfblue.server.TfblueServer.ApiError;

/**
 * The file host, which every job with photos or videos uses (first A5's identity photos): a
 * multipart upload to {file}files, one part a file named by its path on the phone, answered
 * with [{name, url}] (the part's name as PHP reads it, dots turned to underscores); the url
 * ("/uploads/...") is then fetched from the file host. Also a video patrol's recording, posted
 * to {tfblue}city/file/saveTFblue.
 */
public class FileJob implements TfblueServer.Job {

    private static final Map<String, byte[]> files = new HashMap<>();

    @Override
    public void register(TfblueServer server) {
        server.open("file", "files", this::upload);
        server.open("tfblue", "city/file/saveTFblue", this::saveVideo);
        server.open("file", "uploads/*", call -> {
            byte[] file = files.get(call.path);
            if (file == null) {
                throw new ApiError(404, "文件不存在");
            }
            String type = URLConnection.guessContentTypeFromName(call.path);
            return new TfblueServer.Raw(type == null ? "application/octet-stream" : type, file);
        });
    }

    /** One part of a multipart body. */
    static class Part {
        final String name;
        final String fileName;
        final byte[] content;

        Part(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** The parts of the request's multipart body. */
    static List<Part> parts(Call call) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(call.contentType == null ? "" : call.contentType);
        if (!boundary.find()) {
            throw new ApiError(400, "请上传文件");
        }
        // ISO-8859-1 keeps one char a byte, so the parts can be cut by text and turned back into bytes.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = new String(part.substring(0, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                byte[] content = part.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                content = Arrays.copyOf(content, Math.max(0, content.length - 2)); // the part's closing CRLF
                parts.add(new Part(name.group(1), fileName.find() ? fileName.group(1) : null, content));
            }
        }
        return parts;
    }

    /** A kept file by its url ("/uploads/..."), or null. */
    static byte[] file(String url) {
        return url.contains("uploads/") ? files.get(url.substring(url.indexOf("uploads/"))) : null;
    }

    /** Keeps a file and returns its url on the file host. */
    String keep(String name, byte[] content) {
        String path = "uploads/" + (files.size() + 1) + "_" + name.substring(name.lastIndexOf('/') + 1);
        files.put(path, content);
        return "/" + path;
    }

    private Object upload(Call call) {
        JsonArray out = new JsonArray();
        for (Part part : parts(call)) {
            JsonObject item = new JsonObject();
            // The server names a part as PHP does, its dots turned into "_"; the app matches that against its paths.
            item.addProperty("name", part.name.replace('.', '_'));
            item.addProperty("url", keep(part.name, part.content));
            out.add(item);
        }
        return out;
    }

    /** A video patrol's recording (parts id, length, video), added to the patrol. */
    private Object saveVideo(Call call) {
        Map<String, Part> parts = new HashMap<>();
        for (Part part : parts(call)) {
            parts.put(part.name, part);
        }
        if (!parts.containsKey("id") || !parts.containsKey("video")) {
            throw new ApiError(400, "缺少视频");
        }
        JsonObject check = call.store.find("video_checks", "id", new String(parts.get("id").content, StandardCharsets.UTF_8));
        if (check == null) {
            throw new ApiError(400, "巡查记录不存在");
        }
        if (!check.has("video_file")) {
            check.add("video_file", new JsonArray());
        }
        Part video = parts.get("video");
        String url = keep(video.fileName == null ? "video.flv" : video.fileName, video.content);
        check.getAsJsonArray("video_file").add(url);
        if (parts.containsKey("length")) {
            check.addProperty("video_length", new String(parts.get("length").content, StandardCharsets.UTF_8));
        }
        return url;
    }
}
