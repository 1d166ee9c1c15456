// Stand-in server for the app's back end: HTTP on 127.0.0.1, JSON envelopes, endpoint registry, images, files and pages.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Every path other than /img/, /files/ and /page/ is an endpoint name: the handler registered for it
 * answers {"status":1,"message":"成功","data":<its result>}, a thrown Reply answers its status and
 * message, and a returned Page is sent as HTML. Handlers run one at a time (synchronized on the store).
 */
public class StandInServer {

    public interface Handler {
        Object handle(Request req) throws Reply;
    }

    /** An HTML answer instead of an envelope. */
    public static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    static final File DATA = new File("stubs/server/data");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static StandInServer running;

    public final Store store;
    private final File uploads;
    private final Map<String, Handler> handlers = new HashMap<>();

    /** Starts the server once; later calls return the running one. */
    public static synchronized StandInServer start(int port) {
        if (running == null) {
            try {
                running = new StandInServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    static StandInServer running() {
        return running;
    }

    private StandInServer(int port) throws IOException {
        store = new Store("http://127.0.0.1:" + port);
        // Uploads go to a fresh temporary folder and are served back under /files/uploads/.
        // reset() reloads only the tables, so files uploaded earlier stay on disk until the JVM's
        // temporary folder is cleaned.
        uploads = Files.createTempDirectory("standin-uploads").toFile();
        reset();
        // Each area registers its endpoints here.
        AccountApi.register(this);
        WebApi.register(this);
        HomeApi.register(this);
        VipApi.register(this);
        InteractionApi.register(this);
        ChatApi.register(this);
        ResourceApi.register(this);
        MemberApi.register(this);
        PlanApi.register(this);
        VideoApi.register(this);
        SearchApi.register(this);

        final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it, so the server
        // never keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.out.println("[stand-in] listening on " + store.base);
    }

    /** Reloads the seed data: every write and session is gone. */
    public void reset() {
        try {
            store.load(DATA);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Registers the endpoint answering /name (name as in R.string, without the leading slash). */
    public void handle(String name, Handler handler) {
        handlers.put(name, handler);
    }

    /** A simple HTML page; lines of the text become paragraphs. */
    public static Page page(String title, String text) {
        return new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1><p>"
                + escape(text).replace("\n", "</p><p>") + "</p></body></html>");
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void exchange(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        String result;
        try {
            if (path.startsWith("/img/")) {
                // Images are generated rather than read from disk: any /img/ path answers a 64×64
                // PNG whose single colour comes from the path's hash. The same URL always gives
                // the same colour, and a name with no file behind it still loads.
                result = send(ex, 200, "image/png", png(path.hashCode()));
            } else if (path.startsWith("/files/")) {
                synchronized (store) { // one at a time, like the endpoints: a test can hold a transfer back
                    result = sendFile(ex, path.startsWith("/files/uploads/") ? new File(uploads, path.substring(15)) : new File(DATA, path.substring(1)));
                }
            } else {
                result = api(ex, path.substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "error " + e;
        } finally {
            ex.close();
        }
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " -> " + result);
    }

    private String api(HttpExchange ex, final String name) throws IOException {
        final String query = ex.getRequestURI().getQuery();
        Request req = new Request(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()), store, uploads);
        Handler handler = handlers.get(name);
        if (handler == null && name.startsWith("page/")) {
            // A page/ name without its own handler is built on the spot. The part after page/
            // becomes the title and the decoded query string becomes the text, or an empty body
            // when there is no query.
            handler = r -> page(name.substring(5), query);
        }
        JSONObject envelope = new JSONObject(true);
        Object data = null;
        int code = 200;
        try {
            if (handler == null) {
                code = 404;
                throw new Reply("接口不存在：" + name);
            }
            synchronized (store) {
                data = handler.handle(req);
            }
            if (data instanceof Page) {
                return send(ex, 200, "text/html; charset=UTF-8", ((Page) data).html.getBytes(StandardCharsets.UTF_8));
            }
            envelope.put("status", 1);
            envelope.put("message", "成功");
        } catch (Reply reply) {
            envelope.put("status", reply.status);
            envelope.put("message", reply.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("status", Reply.FAILURE);
            envelope.put("message", "服务器错误");
        }
        envelope.put("data", data);
        send(ex, code, "application/json; charset=UTF-8",
                JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        return envelope.get("status") + " " + envelope.get("message");
    }

    private static String send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        return code + " " + type;
    }

    /** Serves a file; a "Range: bytes=a-b" header gets 206 with Content-Range. */
    private static String sendFile(HttpExchange ex, File file) throws IOException {
        if (file.getPath().contains("..") || !file.isFile()) {
            return send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        long length = file.length();
        long start = 0;
        long end = length - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null) {
            Matcher m = RANGE.matcher(range.trim());
            // Only one range is accepted. A list such as bytes=0-1,4-5, or a header that is not a
            // bytes range, fails the match and gets 416, not the whole file. For example,
            // bytes=-500 on a 1200-byte file gives start 700 and end 1199, so a 206 with 500
            // bytes.
            boolean valid = m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty());
            if (valid && m.group(1).isEmpty()) {
                start = Math.max(0, length - Long.parseLong(m.group(2)));
            } else if (valid) {
                start = Long.parseLong(m.group(1));
                end = m.group(2).isEmpty() ? end : Math.min(end, Long.parseLong(m.group(2)));
            }
            if (!valid || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                return send(ex, 416, "text/plain; charset=UTF-8", new byte[0]);
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long count = end - start + 1;
        ex.sendResponseHeaders(code, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            OutputStream out = ex.getResponseBody();
            byte[] buffer = new byte[8192];
            while (count > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                count -= n;
            }
        }
        return code + " " + (end - start + 1) + " bytes";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A 64×64 PNG of one colour taken from the hash. */
    private static byte[] png(int hash) throws IOException {
        int size = 64;
        byte[] rows = new byte[size * (1 + size * 3)];
        for (int i = 0; i < rows.length; i++) {
            int x = i % (1 + size * 3);
            rows[i] = x == 0 ? 0 : (byte) (64 + ((hash >> (8 * ((x - 1) % 3))) & 0x7f));
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            deflater.write(rows);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
