package tfblue.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tfblue.server.TfblueServer.ApiError;

/**
 * The file host, which every job with photos or videos uses (first A5's identity photos): a
 * multipart upload to {file}files, one part a file named by its path on the phone, answered
 * with [{name, url}]; the url ("/uploads/...") is then fetched from the file host.
 */
public class FileJob implements TfblueServer.Job {

    private final Map<String, byte[]> files = new HashMap<>();

    @Override
    public void register(TfblueServer server) {
        server.open("file", "files", this::upload);
        server.open("file", "uploads/*", call -> {
            byte[] file = files.get(call.path);
            if (file == null) {
                throw new ApiError(404, "文件不存在");
            }
            String type = URLConnection.guessContentTypeFromName(call.path);
            return new TfblueServer.Raw(type == null ? "application/octet-stream" : type, file);
        });
    }

    private Object upload(Call call) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(call.contentType == null ? "" : call.contentType);
        if (!boundary.find()) {
            throw new ApiError(400, "请上传文件");
        }
        // ISO-8859-1 keeps one char a byte, so the parts can be cut by text and turned back into bytes.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        JsonArray out = new JsonArray();
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = new String(part.substring(0, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] content = part.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
            content = Arrays.copyOf(content, Math.max(0, content.length - 2)); // the part's closing CRLF
            String fileName = name.group(1).substring(name.group(1).lastIndexOf('/') + 1);
            String path = "uploads/" + (files.size() + 1) + "_" + fileName;
            files.put(path, content);
            JsonObject item = new JsonObject();
            item.addProperty("name", name.group(1));
            item.addProperty("url", "/" + path);
            out.add(item);
        }
        return out;
    }
}
