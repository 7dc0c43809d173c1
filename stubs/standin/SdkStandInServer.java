// Stand-in for the makeup SDK's servers (init/licence check, SKU and look content, zip downloads): one local HTTP server; it always refuses the licence check.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers the SDK's requests as NetworkManager.ServerUrls and the request classes build them (POST form or GET query),
 * for the guids of {@code sdk_guids} in standin-data.json. The init request (the licence check) is always refused with
 * status "error", so the SDK keeps needing authorization.
 */
public final class SdkStandInServer {

    /** Class path resource with the SDK-side data. */
    public static final String DATA = "/standin/sdk-standin-data.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final boolean log;
    /** SKU metadata by sku guid, tone guid to its catalog tone, look guid to its catalog look. */
    private final Map<String, JsonObject> skus = new LinkedHashMap<>();
    /** The pattern (id system component) each SKU's palettes are drawn with, by its id. */
    private final Map<String, JsonObject> patterns = new LinkedHashMap<>();
    private final Map<String, JsonObject> tones = new LinkedHashMap<>();
    private final Map<String, JsonObject> looks = new LinkedHashMap<>();

    private SdkStandInServer(int port, boolean log) throws IOException {
        this.data = load(DATA);
        this.log = log;
        index(load(StandInServer.DATA));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sdk-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = a free port). */
    public static SdkStandInServer start(int port) throws IOException {
        return new SdkStandInServer(port, false);
    }

    /** Starts the server on 127.0.0.1 at a free port. */
    public static SdkStandInServer start() throws IOException {
        return start(0);
    }

    /** Runs the server until killed; argument: port (default 8090, the port of the app's makeupcamsdk/config.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        SdkStandInServer s = new SdkStandInServer(port, true);
        System.out.println("stand-in for the SDK's servers at " + s.domain());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for DOMAINS in the SDK's config.json, e.g. {@code http://127.0.0.1:8090}. */
    public String domain() {
        return "http://127.0.0.1:" + port();
    }

    /** The content of makeupcamsdk/config.json (Base64 of its JSON) with DOMAINS on this server, the other values as given. */
    public String configFor(String assetConfig) {
        JsonObject c = new JsonParser().parse(new String(Base64.getDecoder().decode(assetConfig.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray domains = new JsonArray();
        domains.add(domain());
        c.add("DOMAINS", domains);
        return Base64.getEncoder().encodeToString(GSON.toJson(c).getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static JsonObject load(String resource) throws IOException {
        try (InputStream in = SdkStandInServer.class.getResourceAsStream(resource)) {
            if (in == null) throw new IOException("missing class path resource " + resource);
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Builds the SKU metadata of sdk_guids from the catalog products and tones. */
    private void index(JsonObject catalog) {
        Map<Long, JsonObject> products = new LinkedHashMap<>();
        for (JsonElement e : catalog.getAsJsonArray("products")) products.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : catalog.getAsJsonArray("products"))
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tones"))
                if (t.getAsJsonObject().has("guid")) tones.put(t.getAsJsonObject().get("guid").getAsString(), t.getAsJsonObject());
        JsonObject sdk = catalog.getAsJsonObject("sdk_guids");
        for (JsonElement e : sdk.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject();
            String guid = s.get("sku_guid").getAsString();
            JsonObject product = products.get(s.get("product_id").getAsLong());
            JsonObject type = data.getAsJsonObject("sku_types").getAsJsonObject(s.get("product_id").getAsString());
            JsonObject m = new JsonObject();
            m.addProperty("skuGUID", guid);
            m.add("skuType", type.get("skuType"));
            m.addProperty("itemSubType", type.has("itemSubType") ? type.get("itemSubType").getAsString() : "");
            m.add("name", product.get("name"));
            m.add("longName", product.get("name"));
            m.add("vendor", data.get("vendor"));
            m.add("productId", s.get("product_id"));
            m.add("lastModified", data.get("last_modified"));
            m.addProperty("status", "OK");
            JsonArray items = new JsonArray();
            String pattern = guid + "_pattern";
            patterns.put(pattern, m);
            for (JsonElement i : s.getAsJsonArray("item_guids")) {
                JsonObject tone = tones.get(i.getAsString());
                JsonObject item = new JsonObject();
                item.add("itemGUID", i);
                item.add("name", tone.get("name"));
                item.add("longName", tone.get("name"));
                item.add("color", tone.get("color_code"));
                item.add("thumbnail", tone.get("color_image"));
                item.add("shoppingURL", tone.get("url"));
                item.add("shadeId", tone.get("id"));
                JsonObject palette = new JsonObject();
                palette.add("guid", i);
                palette.add("name", tone.get("name"));
                palette.add("patterns", GSON.toJsonTree(new String[] {pattern}));
                palette.addProperty("colorSetGUID", i.getAsString() + "_colors");
                palette.addProperty("colorIntensities", "50");
                JsonObject colors = object("guid", new JsonPrimitive(i.getAsString() + "_colors"));
                colors.add("name", tone.get("name"));
                colors.add("color", tone.get("color_code"));
                JsonObject content = object("palettes", GSON.toJsonTree(new JsonObject[] {palette}));
                content.add("colors", GSON.toJsonTree(new JsonObject[] {colors}));
                item.add("info", object("itemContent", content));
                items.add(item);
            }
            m.add("items", items);
            skus.put(guid, m);
        }
        for (JsonElement e : sdk.getAsJsonArray("looks")) looks.put(e.getAsString(), null);
        for (JsonElement e : catalog.getAsJsonArray("looks")) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("guid") && looks.containsKey(l.get("guid").getAsString())) looks.put(l.get("guid").getAsString(), l);
        }
    }

    // ---- HTTP ----

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Answer json(int status, JsonElement body) {
        return new Answer(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer ok(JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        for (Map.Entry<String, JsonElement> e : body.entrySet()) o.add(e.getKey(), e.getValue());
        return json(200, o);
    }

    /** A reply the SDK reads as a refusal: status error (BaseResponse maps it onto ResponseStatus.ERROR). */
    private static Answer refused(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return json(200, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            a = route(method, path, params(ex));
        } catch (RuntimeException e) {
            a = json(400, message("bad request: " + e));
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int status = a.status;
        byte[] out = a.body;
        if (status == 200 && a.type.equals("application/zip") && range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            int from = Integer.parseInt(r[0]);
            int to = r[1].isEmpty() ? out.length - 1 : Math.min(Integer.parseInt(r[1]), out.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
            out = java.util.Arrays.copyOfRange(out, from, to + 1);
            status = 206;
        }
        if (log) System.out.println(method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", a.type);
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject message(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return o;
    }

    /** Query parameters and, for a POST, the form body (UrlBuilder sends the same parameters either way). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        if (ex.getRequestMethod().equals("POST")) {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
                decode(new String(b.toByteArray(), StandardCharsets.UTF_8), p);
            }
        }
        return p;
    }

    private static void decode(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String s : raw.split("&")) {
            int i = s.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(s.substring(0, i), "UTF-8"), URLDecoder.decode(s.substring(i + 1), "UTF-8"));
        }
    }

    private Answer route(String method, String path, Map<String, String> p) throws IOException {
        boolean read = method.equals("GET") || method.equals("POST");
        switch (path) {
            case "/service/init":
                if (read) return init(p);
                break;
            case "/service/sku/status":
                if (read) return status();
                break;
            case "/service/sku/tree":
                if (read) return tree(p.get("type"));
                break;
            case "/service/sku/byguids":
            case "/service/sku/list":
                if (read) return skusByGuid(p.get("guids"));
                break;
            case "/service/productmapping":
                if (read) return productMapping(p.get("type"));
                break;
            case "/service/skuset/list":
                if (read) return ok(object("result", new JsonArray()));
                break;
            case "/service/look/list":
                if (read) return lookList();
                break;
            case "/service/look/byguids":
                if (read) return looksByGuid(p.get("guids"));
                break;
            case "/service/template/ids":
                if (read) return templateIds(p.get("ids"));
                break;
            default:
                if ((method.equals("GET") || method.equals("HEAD")) && path.startsWith("/download/")) return download(path.substring(10));
                return json(404, message("no such path: " + path));
        }
        return json(405, message("method not allowed: " + method + " " + path));
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    // ---- the init request: the licence check ----

    private Answer init(Map<String, String> p) {
        if (p.get("apikey") == null || p.get("apikey").isEmpty()) return refused("apikey missing");
        return refused("licence check refused for apikey " + p.get("apikey") + " (package " + p.get("package") + ")");
    }

    // ---- SKU content ----

    private Answer status() {
        Map<String, Long> types = new LinkedHashMap<>();
        for (JsonObject m : skus.values()) types.merge(m.get("skuType").getAsString(), m.get("lastModified").getAsLong(), Math::max);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : types.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("type", e.getKey());
            t.addProperty("lastModified", String.valueOf(e.getValue()));
            list.add(t);
        }
        JsonObject o = object("skuStatus", list);
        o.addProperty("lookListLastModified", String.valueOf(data.get("last_modified").getAsLong()));
        return ok(o);
    }

    private Answer tree(String type) {
        if (type == null) return json(200, message("type missing"));
        JsonArray list = new JsonArray();
        for (JsonObject m : skus.values()) {
            if (!m.get("skuType").getAsString().equalsIgnoreCase(type)) continue;
            JsonObject r = new JsonObject();
            r.add("skuGUID", m.get("skuGUID"));
            r.add("lastModified", m.get("lastModified"));
            list.add(r);
        }
        JsonObject o = object("skus", list);
        o.addProperty("message", "");
        return ok(o);
    }

    /** The guids come as a JSON array (GuidsFormatter); a tone guid names its SKU. */
    private static List<String> guids(String raw) {
        List<String> out = new ArrayList<>();
        if (raw == null) return out;
        String t = raw.trim();
        if (t.startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(t).getAsJsonArray()) out.add(e.getAsString());
        } else {
            for (String s : t.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    private Answer skusByGuid(String raw) {
        if (raw == null) return json(200, message("guids missing"));
        Set<String> asked = new LinkedHashSet<>();
        for (String g : guids(raw)) asked.add(skus.containsKey(g) || !tones.containsKey(g) ? g : g.substring(0, g.length() - 3));
        JsonArray list = new JsonArray();
        for (String g : asked) {
            JsonObject m = skus.get(g);
            if (m == null) {
                m = new JsonObject();
                m.addProperty("skuGUID", g);
                m.addProperty("status", "NOT_FOUND");
            } else {
                m = m.deepCopy();
                m.addProperty("contentZipURL", url("sku/" + g + "/content.zip"));
                m.addProperty("imageZipURL", url("sku/" + g + "/image.zip"));
                m.addProperty("dfpZipURL", url("sku/" + g + "/dfp.zip"));
            }
            list.add(m);
        }
        return ok(object("skus", list));
    }

    private Answer productMapping(String type) {
        JsonArray list = new JsonArray();
        for (JsonObject m : skus.values()) {
            if (type != null && !m.get("skuType").getAsString().equalsIgnoreCase(type)) continue;
            JsonObject g = new JsonObject();
            g.add("skuGUID", m.get("skuGUID"));
            g.addProperty("productId", m.get("productId").getAsString());
            JsonArray items = new JsonArray();
            for (JsonElement i : m.getAsJsonArray("items")) {
                JsonObject item = new JsonObject();
                item.add("skuItemGUID", i.getAsJsonObject().get("itemGUID"));
                item.addProperty("shadetId", i.getAsJsonObject().get("shadeId").getAsString());
                items.add(item);
            }
            g.add("items", items);
            list.add(g);
        }
        return ok(object("result", list));
    }

    private String url(String download) {
        return domain() + "/download/" + download;
    }

    // ---- looks ----

    private Answer lookList() {
        JsonArray list = new JsonArray();
        for (String g : looks.keySet()) {
            JsonObject l = new JsonObject();
            l.addProperty("guid", g);
            l.add("lastModified", data.get("last_modified"));
            list.add(l);
        }
        return ok(object("lookList", list));
    }

    /** A look's SKU settings: for each catalog product in it, the SKU of its product and the tone of its cuv. */
    private JsonArray lookSkus(JsonObject look) {
        JsonArray out = new JsonArray();
        for (JsonElement e : look.getAsJsonArray("products")) {
            String cuv = e.getAsJsonObject().get("cuv").getAsString();
            for (Map.Entry<String, JsonObject> t : tones.entrySet()) {
                String sku = t.getKey().substring(0, t.getKey().length() - 3);
                if (!cuv.equals(t.getValue().get("cuv").getAsString()) || !skus.containsKey(sku)) continue;
                JsonObject r = new JsonObject();
                r.addProperty("skuGUID", sku);
                r.addProperty("itemGUID", t.getKey());
                r.add("skuType", skus.get(sku).get("skuType"));
                r.add("color", t.getValue().get("color_code"));
                out.add(r);
            }
        }
        return out;
    }

    private Answer looksByGuid(String raw) {
        if (raw == null) return json(200, message("guids missing"));
        JsonArray list = new JsonArray();
        for (String g : guids(raw)) {
            JsonObject m = new JsonObject();
            m.addProperty("guid", g);
            JsonObject look = looks.get(g);
            if (look == null) {
                m.addProperty("status", "NOT_FOUND");
            } else {
                m.addProperty("status", "OK");
                m.add("type", data.get("look_type"));
                m.add("name", look.get("name"));
                m.add("description", look.get("description"));
                m.add("thumbnail", look.get("image"));
                m.add("lastModified", data.get("last_modified"));
                m.addProperty("version", "1.0");
                m.addProperty("downloadURL", url("look/" + g + ".zip"));
                m.add("referenceElements", lookSkus(look));
            }
            list.add(m);
        }
        return ok(object("looks", list));
    }

    // ---- id system components ----

    /** The id system components are the SKUs' patterns; any other id is not found. */
    private Answer templateIds(String raw) {
        if (raw == null) return json(200, message("ids missing"));
        JsonArray list = new JsonArray();
        for (String id : guids(raw)) {
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("status", patterns.containsKey(id) ? "OK" : "NOT_FOUND");
            if (patterns.containsKey(id)) r.addProperty("downloadURL", url("component/" + id + ".zip"));
            list.add(r);
        }
        return ok(object("results", list));
    }

    // ---- zips ----

    private Answer download(String rest) throws IOException {
        JsonObject content = null;
        String entry = null;
        if (rest.startsWith("sku/")) {
            String[] s = rest.substring(4).split("/");
            JsonObject m = s.length == 2 ? skus.get(s[0]) : null;
            if (m != null && (s[1].equals("content.zip") || s[1].equals("image.zip") || s[1].equals("dfp.zip"))) {
                content = m;
                entry = s[1].replace(".zip", ".json");
            }
        } else if (rest.startsWith("look/") && rest.endsWith(".zip")) {
            String g = rest.substring(5, rest.length() - 4);
            JsonObject look = looks.get(g);
            if (look != null) {
                content = new JsonObject();
                content.addProperty("guid", g);
                content.add("name", look.get("name"));
                content.add("skus", lookSkus(look));
                entry = "look.json";
            }
        } else if (rest.startsWith("component/") && rest.endsWith(".zip")) {
            String id = rest.substring(10, rest.length() - 4);
            if (patterns.containsKey(id)) {
                content = patterns.get(id);
                entry = "makeup_template.xml";
            }
        }
        if (content == null) return json(404, message("no such download: " + rest));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(b)) {
            ZipEntry e = new ZipEntry(entry);
            e.setTime(data.get("last_modified").getAsLong());
            zip.putNextEntry(e);
            String text = !entry.endsWith(".xml") ? GSON.toJson(content) : "<makeup><pattern guid=\"" + rest.substring(10, rest.length() - 4)
                    + "\" type=\"" + content.get("skuType").getAsString() + "\" skuGuid=\"" + content.get("skuGUID").getAsString() + "\"/></makeup>";
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Answer(200, "application/zip", b.toByteArray());
    }
}
