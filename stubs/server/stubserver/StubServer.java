// Stand-in for the app's backend (message, photo, topic, Instagram and video services), which can't be had:
// one HTTPS server on 127.0.0.1:8443 that answers every URL the app calls. Its items are made from the
// templates in stubs/server/data.json; each answer is computed from the request (filter, page, search).
// Pages are newest first, 10 items with ids below the cursor (cursor 0 = newest page). Media URLs point
// back here: pictures are solid-colour PNGs made on the fly, videos small byte files.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor expands data.json once into in-memory lists, each sorted newest first, and
 * handle() then serves every request from them on the pool's threads without changing them, so
 * apart from the down flag the request threads share only read-only data. handle() picks the
 * endpoint by path, takes the cursor and filter from the JSON request body (or, for category
 * posts, from path segments), passes the list to page() and wraps the result through ok(), json()
 * or send(). Media bytes are generated per request by png() and video(). start() must run before
 * the app makes its calls, and stop() lets a later start() build a fresh server.
 */
public class StubServer implements HttpHandler {
    /**
     * Prefix of every URL the server hands out (media, insta pages), and the value start() returns
     * on each of its paths.
     */
    public static final String BASE = "https://api.example:8443/";
    /**
     * Most items one page() answer holds.
     */
    static final int PAGE = 10;
    /**
     * Used both to open the key store and to unlock its key in start().
     */
    static final char[] PASSWORD = "changeit".toCharArray();

    /**
     * Written only inside the synchronized start() and stop(); while it is non-null, start()
     * returns at once.
     */
    static HttpsServer server;
    /**
     * Runs handle(); stop() shuts it down together with the server.
     */
    static ExecutorService pool;
    /** While set, every request is answered 503, as by a backend that is down. */
    public static volatile boolean down;

    // items, each list newest (highest id) first
    final List<JSONObject> messages = new ArrayList<>();               // {did, cid, text_msg | image_msg+base, tid, postby, uid}
    final Map<Long, List<JSONObject>> subMessages = new HashMap<>();   // by sub_id, same shape
    final List<JSONObject> texts = new ArrayList<>();                  // {msg, id}, every text message
    final List<JSONObject> photos = new ArrayList<>();                 // {url, id}
    /**
     * Keyed by category number, 1 to pictureCategories.
     */
    final Map<Long, List<JSONObject>> pictures = new HashMap<>();      // by category: {url, messageId}
    final JSONArray topics;                                            // {id, name, status, rank}
    final JSONArray icons = new JSONArray();                           // {id, icon}
    final List<JSONObject> posts = new ArrayList<>();                  // {id, category, message, type, url}
    final JSONObject insta;                                            // {parse_key, profile_parse_url, tag_parse_url, tag_list}
    final Map<String, List<String>> instaPages = new HashMap<>();      // tag_id_name -> post codes
    final Map<String, Boolean> instaPosts = new HashMap<>();           // post code -> is_video
    final List<JSONObject> videos = new ArrayList<>();                 // {id, url, image}

    /** Starts the server once (later calls just answer the base url) and returns https://api.example:8443/. */
    public static synchronized String start() throws Exception {
        // A repeated call reuses the running server instead of binding the port again.
        if (server != null) {
            return BASE;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // The stub.keystore system property overrides the path; the default is relative to the
        // working directory.
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and random source let the JSSE defaults apply.
        ssl.init(kmf.getKeyManagers(), null, null);

        // The data is read and fully expanded before the port is bound, so a bad data file fails
        // start() even when the port is already taken.
        StubServer handler = new StubServer(new JSONObject(new String(Files.readAllBytes(
                Paths.get(System.getProperty("user.dir"), "stubs", "server", "data.json")), StandardCharsets.UTF_8)));
        HttpsServer s;
        // On a bind failure server stays null, so the next start() tries again.
        try {
            // Loopback only, port 8443, default backlog (0).
            s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8443), 0);
        } catch (BindException e) {
            return BASE; // already served, e.g. by a copy of this class in another test class loader
        }
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", handler);
        // Daemon threads don't keep the JVM alive once tests end; the cached pool adds threads as
        // concurrent requests need them.
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(pool);
        s.start();
        // Set only after every step above succeeded, so a failure leaves start() retryable.
        server = s;
        return BASE;
    }

    public static synchronized void stop() {
        if (server != null) {
            // stop(0) closes at once without waiting for exchanges in progress; clearing server
            // makes a later start() re-read the key store and data.
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /**
     * Runs the server on its own and prints the base URL.
     */
    public static void main(String[] args) throws Exception {
        System.out.println("stub server at " + start());
    }

    /**
     * Ids are derived by formula so that every list can be paged with a numeric cursor.
     */
    StubServer(JSONObject d) throws Exception {
        JSONArray users = d.getJSONArray("users");
        JSONArray tags = d.getJSONArray("tags");
        int pictureEvery = d.getInt("pictureEvery");
        for (int i = 1; i <= d.getInt("perTag"); i++) {
            for (int k = 0; k < tags.length(); k++) {
                // Ids interleave the tags: with 3 tags, round i=2 of tag k=1 gives (2-1)*3+1+1 =
                // 5, so ids run from 1 to perTag times the tag count with no gaps.
                long id = (long) (i - 1) * tags.length() + k + 1;
                JSONObject tag = tags.getJSONObject(k);
                // A null text makes message() build a picture message; with pictureEvery 4, round
                // i=3 of tag k=1 has (3+1)%4 == 0 and becomes a picture.
                JSONObject m = message(id, tag.getInt("tid"), (i + k) % pictureEvery == 0 ? null : tag.getString("text") + " " + i);
                // Authors rotate through users by id: with 5 users, id 7 gives users[2] and uid
                // u3.
                m.put("postby", users.getString((int) (id % users.length()))).put("uid", "u" + (id % users.length() + 1));
                messages.add(m);
            }
        }
        JSONArray subs = d.getJSONArray("subCategories");
        for (int i = 1; i <= d.getInt("perSubCategory"); i++) {
            for (int k = 0; k < subs.length(); k++) {
                JSONObject sub = subs.getJSONObject(k);
                // Sub-category ids start at 1001, above the tag messages as long as perTag times
                // the tag count is at most 1000; message() also puts them in texts, so search
                // finds them.
                long id = 1000L + (long) (i - 1) * subs.length() + k + 1;
                JSONObject m = message(id, sub.getInt("id"), sub.getString("text") + " " + i);
                m.put("postby", users.getString((int) (id % users.length()))).put("uid", "u" + (id % users.length() + 1));
                // Grouped under the sub-category's id, which subCatSMS looks up by sub_id.
                list(subMessages, sub.getLong("id")).add(m);
            }
        }
        for (int id = 1; id <= d.getInt("photos"); id++) {
            photos.add(new JSONObject().put("url", media("photo/" + id + ".png")).put("id", id));
        }
        for (int category = 1; category <= d.getInt("pictureCategories"); category++) {
            for (int n = 1; n <= d.getInt("perPictureCategory"); n++) {
                // Category 2, item 3 gives 203; ids within a category stay distinct while
                // perPictureCategory is below 100.
                int id = category * 100 + n;
                list(pictures, category).add(new JSONObject().put("url", media("picture/" + id + ".png")).put("messageId", id));
            }
        }
        topics = d.getJSONArray("topics");
        // One icon entry per topic, whose URL carries the topic id.
        for (int k = 0; k < topics.length(); k++) {
            int id = topics.getJSONObject(k).getInt("id");
            icons.put(new JSONObject().put("id", id).put("icon", media("icon/" + id + ".png")));
        }
        int pictureEveryPost = d.getInt("pictureEveryPost");
        for (int i = 1; i <= d.getInt("postsPerTopic"); i++) {
            for (int k = 0; k < topics.length(); k++) {
                JSONObject topic = topics.getJSONObject(k);
                int id = (i - 1) * topics.length() + k + 1;
                // Same interleaved ids as messages; when i+k is a multiple of pictureEveryPost the
                // post is type 1 with a picture URL, otherwise type 0 with an empty url.
                boolean picture = (i + k) % pictureEveryPost == 0;
                posts.add(new JSONObject().put("id", id).put("category", topic.getInt("id"))
                        .put("message", topic.getString("name") + (picture ? " picture " : " post ") + i)
                        .put("type", picture ? 1 : 0).put("url", picture ? media("post/" + id + ".png") : ""));
            }
        }
        JSONObject in = d.getJSONObject("insta");
        JSONArray instaTags = in.getJSONArray("tags");
        // The profile and tag page URLs point back at this server, so the pages handle() builds
        // are what the app then reads.
        insta = new JSONObject().put("parse_key", in.getString("parse_key"))
                .put("profile_parse_url", BASE + "insta").put("tag_parse_url", BASE + "insta/explore/tags")
                .put("tag_list", instaTags);
        for (int k = 0; k < instaTags.length(); k++) {
            List<String> codes = new ArrayList<>();
            for (int i = 1; i <= in.getInt("postsPerTag"); i++) {
                // Codes are C, the tag number, p, the post number: the third post of the second
                // tag is C2p3; every videoEvery-th post of a tag is a video.
                String code = "C" + (k + 1) + "p" + i;
                codes.add(code);
                instaPosts.put(code, i % in.getInt("videoEvery") == 0);
            }
            // Keyed by tag_id_name, the last path segment handle() matches for both tag and
            // profile pages.
            instaPages.put(instaTags.getJSONObject(k).getString("tag_id_name"), codes);
        }
        for (int id = 1; id <= d.getInt("videos"); id++) {
            videos.add(new JSONObject().put("id", id).put("url", media("status video " + id + ".mp4"))
                    .put("image", media("video/" + id + ".png")));
        }
        // Sorts descending by whichever id an item has: did for messages, id for texts, photos,
        // posts and videos, messageId for pictures; page() depends on this order.
        Comparator<JSONObject> newestFirst = Comparator.comparingLong(o -> -o.optLong("did", o.optLong("id", o.optLong("messageId"))));
        // texts was filled by message() during the loops above, so it is sorted here with the
        // rest.
        for (List<JSONObject> items : List.of(messages, texts, photos, posts, videos)) {
            items.sort(newestFirst);
        }
        subMessages.values().forEach(items -> items.sort(newestFirst));
        pictures.values().forEach(items -> items.sort(newestFirst));
    }

    /** A message of the getMessageList shape; a null text makes it a picture message. */
    JSONObject message(long id, int tid, String text) throws Exception {
        JSONObject m = new JSONObject().put("did", id).put("tid", tid);
        // Picture messages get cid 2 and carry in base the same PNG their media URL serves, since
        // png() depends only on the URL; text messages get cid 1 and are also indexed in texts,
        // the list search reads.
        if (text == null) {
            String url = media("message/" + id + ".png");
            m.put("cid", 2).put("image_msg", url).put("base", Base64.getEncoder().encodeToString(png(url)));
        } else {
            m.put("cid", 1).put("text_msg", text);
            texts.add(new JSONObject().put("msg", text).put("id", id));
        }
        return m;
    }

    /**
     * Creates the list for a key on first use.
     */
    static List<JSONObject> list(Map<Long, List<JSONObject>> map, long key) {
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /**
     * Any name works: handle() serves a picture or video for every /media/ path.
     */
    static String media(String name) {
        return BASE + "media/" + name;
    }

    /** Up to 10 items with ids below cursor (all when cursor is 0) whose field key equals value (any when value is 0). */
    static JSONArray page(List<JSONObject> items, String idKey, long cursor, String key, long value) {
        JSONArray page = new JSONArray();
        for (JSONObject item : items) {
            // The whole list is scanned but nothing is added after PAGE items, so, the lists being
            // newest first, the page holds the newest matches below cursor; page(messages, "did",
            // 25, "tid", 2) gives up to ten messages with did 24 and down whose tid is 2. When
            // value is 0 the key is never read, so null is allowed.
            if (page.length() < PAGE && (cursor == 0 || item.optLong(idKey) < cursor)
                    && (value == 0 || item.optLong(key) == value)) {
                page.put(item);
            }
        }
        return page;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getQuery();
            // The body is read before the down check; a non-empty body that isn't a JSON object
            // throws and gets a 500 from the catch below.
            byte[] in = ex.getRequestBody().readAllBytes();
            JSONObject body = in.length > 0 ? new JSONObject(new String(in, StandardCharsets.UTF_8)) : new JSONObject();
            // The leading slash makes p[0] empty and trailing empty parts are dropped, so
            // /insta/p/C2p3/ gives p[3] = C2p3, and a category message path splits into 8 parts
            // with p[5] the cursor and p[6] the category.
            String[] p = path.split("/");
            List<JSONObject> none = new ArrayList<>();
            // Checked first, so while down is set every path, media included, answers 503.
            if (down) {
                send(ex, 503, "text/plain; charset=utf-8", "down".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/")) {
                boolean video = path.endsWith(".mp4");
                // Every /media/ path is answered 200: .mp4 gets the generated video, anything else
                // a PNG coloured from the full URL, which matches the base field of the same
                // picture message.
                send(ex, 200, video ? "video/mp4" : "image/png", video ? video(path) : png(BASE + path.substring(1)));
            } else if (path.equals("/api/sms/getMessageList")) {
                // did is the cursor and tid the tag filter; a missing field reads as 0, meaning
                // the newest page and every tag.
                ok(ex, "error", page(messages, "did", body.optLong("did"), "tid", body.optLong("tid")));
            } else if (path.equals("/api/sms/subCatSMS")) {
                // An unknown sub_id pages the empty list, giving code 0 with an empty data array.
                ok(ex, "error", page(subMessages.getOrDefault(body.optLong("sub_id"), none), "did", body.optLong("did"), null, 0));
            } else if (path.equals("/api/photos/getPictureList")) {
                ok(ex, "error", page(photos, "id", body.optLong("id"), null, 0));
            } else if (path.equals("/api/sms/getSearchListData")) {
                // Case-insensitive substring match over text messages only, since picture messages
                // are never added to texts.
                String keyword = body.optString("keyword").trim().toLowerCase();
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject t : texts) {
                    if (t.getString("msg").toLowerCase().contains(keyword)) {
                        found.add(t);
                    }
                }
                // An empty or blank keyword is answered with error 1 and no data rather than with
                // every text.
                if (keyword.isEmpty()) {
                    json(ex, new JSONObject().put("error", 1).put("data", new JSONArray()));
                } else {
                    ok(ex, "error", page(found, "id", body.optLong("id"), null, 0));
                }
            } else if (path.equals("/api/sms/getImageByCategory")) {
                ok(ex, "error", page(pictures.getOrDefault(body.optLong("categoryId"), none), "messageId", body.optLong("messageId"), null, 0));
            } else if (path.startsWith("/category/api/v1/getcategory/")) {
                // Whatever follows the prefix, every topic comes back with status 0.
                ok(ex, "status", topics);
            } else if (path.startsWith("/category/api/v1/getcategoryicon/")) {
                ok(ex, "status", icons);
            } else if (path.startsWith("/category/api/v1/getcategorymessage/") && p.length == 8) {
                // .../getcategorymessage/{cursor}/{category}/{type}; category 0 = every topic
                ok(ex, "status", page(posts, "id", Long.parseLong(p[5]), "category", Long.parseLong(p[6])));
            } else if (path.startsWith("/video/api/v1/getinsta/")) {
                // Any suffix gets the same insta settings.
                json(ex, insta);
            } else if (path.equals("/video/api/v1/getvideos")) {
                ok(ex, "error", page(videos, "id", body.optLong("id"), null, 0));
            } else if (path.startsWith("/insta/p/") && instaPosts.containsKey(p[3])) {
                // JSON only when a ? plus the query string equals parse_key exactly; any other
                // query gets the HTML page.
                instaPost(ex, p[3], query != null && insta.getString("parse_key").equals("?" + query));
            } else if (path.startsWith("/insta/") && instaPages.containsKey(p[p.length - 1])) {
                // a tag page (/insta/explore/tags/<name>/) or a profile page (/insta/<name>/)
                StringBuilder html = new StringBuilder("<html><head><title>#" + p[p.length - 1] + "</title></head><body><h1>#"
                        + p[p.length - 1] + "</h1>\n");
                // Each post of the tag becomes a link to its post page around a 64x64 thumbnail.
                for (String code : instaPages.get(p[p.length - 1])) {
                    html.append("<a href=\"").append(BASE).append("insta/p/").append(code).append("/\"><img src=\"")
                            .append(media("insta/" + code + ".png")).append("\" width=\"64\" height=\"64\"></a>\n");
                }
                send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "application/json; charset=utf-8", "{\"error\":404}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON or a non-numeric path segment, becomes a 500
            // carrying the exception text.
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A post page: HTML, or with the parse key its media as {graphql:{shortcode_media:{...}}}. */
    void instaPost(HttpExchange ex, String code, boolean asJson) throws Exception {
        // handle() checked containsKey before calling, so this unboxing always finds a value.
        boolean isVideo = instaPosts.get(code);
        String image = media("insta/" + code + ".png");
        String video = media("insta/" + code + ".mp4");
        if (asJson) {
            // The single display resource is 64x64, the size png() draws.
            JSONObject m = new JSONObject().put("shortcode", code).put("is_video", isVideo).put("display_url", image)
                    .put("display_resources", new JSONArray().put(new JSONObject().put("src", image)
                            .put("config_width", 64).put("config_height", 64)));
            if (isVideo) {
                m.put("video_url", video);
            }
            json(ex, new JSONObject().put("graphql", new JSONObject().put("shortcode_media", m)));
        } else {
            String html = "<html><head><title>" + code + "</title></head><body>"
                    + (isVideo ? "<video src=\"" + video + "\" poster=\"" + image + "\"></video>" : "<img src=\"" + image + "\">")
                    + "</body></html>\n";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    static void ok(HttpExchange ex, String codeKey, JSONArray data) throws Exception {
        // A 0 under the endpoint's code key (error or status) marks success.
        json(ex, new JSONObject().put(codeKey, 0).put("data", data));
    }

    static void json(HttpExchange ex, JSONObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Length -1 tells HttpExchange there is no body; 0 would mean a chunked body.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        // Closing the body stream completes the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 64x64 PNG of one colour, picked from the url. */
    static byte[] png(String url) throws IOException {
        // The URL hash is scrambled by a fixed multiplier; OR-ing 0x404040 sets bit 6 of each
        // channel, so no channel is below 64.
        int rgb = url.hashCode() * 0x9E3779B1 | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) {
            // Each scanline is a filter byte then 64 RGB triples: 64 times 193 gives 12352 raw
            // bytes.
            raw.write(0); // filter: none
            for (int x = 0; x < 64; x++) {
                // write(int) keeps only the low 8 bits, so the three shifts give red, green and
                // blue.
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // DeflaterOutputStream writes zlib-wrapped data, the form PNG's IDAT needs; closing it
        // flushes the last block before toByteArray.
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The fixed 8-byte PNG signature.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // Width, height, bit depth 8 and colour type 2 (RGB); the last three of the 13 bytes stay
        // 0 for deflate compression, standard filtering and no interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        // The CRC covers type and data but not the length, as PNG requires.
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        // ByteBuffer is big-endian by default, the byte order PNG uses.
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A 4 KB file: an MP4 "ftyp" box, then a "free" box filled with the path. */
    static byte[] video(String path) {
        ByteBuffer b = ByteBuffer.allocate(4096);
        // A 24-byte ftyp box: size, type, major brand isom, minor version 0x200, then compatible
        // brands isom and mp41.
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        // A free box covers the remaining 4072 bytes, so the file parses as exactly two boxes.
        b.putInt(4096 - 24).put("free".getBytes(StandardCharsets.US_ASCII));
        byte[] fill = path.getBytes(StandardCharsets.UTF_8);
        // Fills with repeated copies of the path, the last cut short; the path is never empty here
        // since it starts with /media/.
        while (b.hasRemaining()) {
            b.put(fill, 0, Math.min(fill.length, b.remaining()));
        }
        return b.array();
    }
}
