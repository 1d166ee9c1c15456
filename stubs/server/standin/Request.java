// Stand-in server for the app's back end: one request's parameters (query, url-encoded or multipart body) and uploads.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
    private static final AtomicInteger uploadCount = new AtomicInteger();
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String path;
    public final Store store;
    final Map<String, String> params = new HashMap<>();
    private final Map<String, List<String>> files = new HashMap<>();

    Request(String path, String query, String contentType, byte[] body, Store store, File uploads) throws IOException {
        this.path = path;
        this.store = store;
        parseForm(query);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), uploads);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; file parts are saved under uploads and listed by URL. */
    private void parseMultipart(byte[] body, String boundary, File uploads) throws IOException {
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = headEnd < 0 ? -1 : indexOf(data, delimiter, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(data, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (name.find()) {
                if (!filename.find()) {
                    params.put(name.group(1), new String(data, headEnd + 4, next - headEnd - 4, StandardCharsets.UTF_8));
                } else if (next > headEnd + 4 || !filename.group(1).isEmpty()) {
                    String saved = uploadCount.incrementAndGet() + "_" + filename.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                    byte[] content = new byte[next - headEnd - 4];
                    System.arraycopy(data, headEnd + 4, content, 0, content.length);
                    Files.write(new File(uploads, saved).toPath(), content);
                    List<String> urls = files.get(name.group(1));
                    if (urls == null) {
                        urls = new ArrayList<>();
                        files.put(name.group(1), urls);
                    }
                    urls.add(store.url("/files/uploads/" + saved));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or the default when it was not sent or is empty. */
    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** The parameter as an int, or the default when it is missing or not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** URLs (under /files/uploads/) of the files sent in a field, in order; empty when none. */
    public List<String> files(String name) {
        List<String> urls = files.get(name);
        return urls == null ? Collections.<String>emptyList() : urls;
    }

    /** The users row whose session key is parameter c, or null. */
    public JSONObject user() {
        String c = param("c", null);
        return c == null ? null : store.find("users", "c", c);
    }

    /** The signed-in user; a missing or unknown c answers status 2. */
    public JSONObject requireUser() throws Reply {
        JSONObject user = user();
        if (user == null) {
            throw new Reply(Reply.EXPIRED, "登录已失效，请重新登录");
        }
        return user;
    }
}
