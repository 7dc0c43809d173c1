// Stand-in for the app's own servers (S1-S15 in the catalog's jobs.md): one local HTTP server, data from standin-data.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Answers the app's requests as the setting {@code maquillador.server} sends them: the original base URL without its
 * scheme is the start of the path, e.g. {@code http://127.0.0.1:PORT/api.example:3005/PE/7}. Routes on the original
 * host[:port] and path. What the app sends (clients, consultant terms, orders) is kept in memory.
 */
public final class StandInServer {

    /** Class path resource with the data. */
    public static final String DATA = "/standin/standin-data.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final boolean log;

    private final List<JsonObject> clients = new ArrayList<>();
    private final Map<String, JsonObject> terms = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Integer> failures = new LinkedHashMap<>();

    private StandInServer(int port, boolean log) throws IOException {
        this.data = loadData();
        this.log = log;
        for (JsonElement t : data.getAsJsonArray("terms")) {
            JsonObject o = t.getAsJsonObject();
            storeTerms(str(o, "consultant_id"), str(o, "iso_country"), o.getAsJsonArray("accepts"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = a free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, false);
    }

    /** Starts the server on 127.0.0.1 at a free port. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    /** Runs the server until killed; argument: port (default 8089). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer s = new StandInServer(port, true);
        System.out.println("stand-in for the app's servers at " + s.baseUrl() + "  (run the app with -Dmaquillador.server=" + s.baseUrl() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the setting {@code maquillador.server}, e.g. {@code http://127.0.0.1:8089/}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Clients registered or updated, as last sent. */
    public synchronized List<JsonObject> clients() {
        return new ArrayList<>(clients);
    }

    /** Consultant terms, one record per consultant code and country. */
    public synchronized List<JsonObject> terms() {
        return new ArrayList<>(terms.values());
    }

    /** Orders taken (code 200), as sent. */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    /** A test's own call: until closed, the service at host (e.g. "api.example:3008") answers method with status. */
    public synchronized AutoCloseable fail(String method, String host, int status) {
        failures.put(method + " " + host, status);
        return () -> {
            synchronized (this) {
                failures.remove(method + " " + host);
            }
        };
    }

    /** A test's own call: until closed, the data holds value under key (e.g. tips without categories or videos). */
    public synchronized AutoCloseable replaceData(String key, JsonElement value) {
        JsonElement old = data.get(key);
        data.add(key, value);
        return () -> {
            synchronized (this) {
                data.add(key, old);
            }
        };
    }

    private synchronized Integer failure(String method, String host) {
        return failures.get(method + " " + host);
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(DATA)) {
            if (in == null) throw new IOException("missing class path resource " + DATA);
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // ---- HTTP ----

    private static final class Answer {
        final int status;
        final JsonElement body;
        final byte[] png;

        Answer(int status, JsonElement body) {
            this(status, body, null);
        }

        Answer(int status, JsonElement body, byte[] png) {
            this.status = status;
            this.body = body;
            this.png = png;
        }
    }

    private static Answer ok(JsonElement body) {
        return new Answer(200, body);
    }

    private static Answer error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new Answer(status, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            a = route(ex, method, path);
        } catch (RuntimeException e) {
            a = error(400, "bad request: " + e);
        }
        byte[] out = a.png != null ? a.png : GSON.toJson(a.body).getBytes(StandardCharsets.UTF_8);
        if (log) System.out.println(method + " " + ex.getRequestURI() + " -> " + a.status);
        ex.getResponseHeaders().set("Content-Type", a.png != null ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(a.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Answer route(HttpExchange ex, String method, String path) throws IOException {
        List<String> seg = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) seg.add(s);
        if (seg.isEmpty()) return error(404, "no service named in the path");
        String host = seg.get(0);
        List<String> rest = seg.subList(1, seg.size());
        String version = ex.getRequestHeaders().getFirst("version");
        Integer failure = failure(method, host);
        if (failure != null) return error(failure, "failure asked for " + method + " " + host);
        switch (host) {
            case "api.example:3000":
                if (method.equals("POST") && rest.equals(Arrays.asList("terms"))) return saveTerms(body(ex));
                if (method.equals("GET") && rest.size() == 4 && rest.get(0).equals("terms") && rest.get(3).equals("2"))
                    return fetchTerms(rest.get(1), rest.get(2));
                break;
            case "brands-api.example:3001":
                if (method.equals("GET") && rest.isEmpty()) return ok(data.get("brands"));
                break;
            case "api.example:3002":
                if (method.equals("GET") && rest.isEmpty()) return ok(data.get("countries"));
                break;
            case "api.example:3003":
                if (method.equals("GET") && rest.size() == 1) return byCountry("categories", rest.get(0), version);
                break;
            case "catalog.example:3004":
                if (method.equals("GET") && rest.size() == 1) return byCountry("subcategories", rest.get(0), version);
                break;
            case "api.example:3005":
            case "api.example:3006":
                if (method.equals("GET") && (rest.size() == 2 || rest.size() == 3)) return catalog("products", rest, version);
                break;
            case "makeup.example:3007":
                if (method.equals("GET") && (rest.size() == 2 || rest.size() == 3)) return catalog("looks", rest, version);
                break;
            case "api.example:3008":
                if (rest.isEmpty() && method.equals("POST")) return register(body(ex));
                if (rest.isEmpty() && method.equals("PUT")) return update(body(ex));
                break;
            case "tips-service.example:3009":
                if (method.equals("GET") && rest.isEmpty()) return ok(data.get("tips"));
                break;
            case "frames.example:3010":
                if (method.equals("GET") && rest.isEmpty()) return frames(ex);
                break;
            case "img.example":
                if (method.equals("GET") && rest.size() == 3 && rest.get(1).equals("frames")) return frameImage(path.substring(1));
                break;
            case "service.example":
                if (method.equals("POST") && rest.equals(Arrays.asList("api", "NewConsultora", "ConsultoraCodigo")))
                    return consultantByCode(body(ex));
                if (method.equals("POST") && rest.equals(Arrays.asList("api", "NewConsultora", "ConsultoraOtros")))
                    return consultantsByOthers(body(ex));
                break;
            case "orders.example":
                if (method.equals("POST") && rest.equals(Arrays.asList("api", "Pedido", "EnviarPedidoAPP"))) return order(body(ex));
                break;
            case "catalogos.example":
                if (method.equals("GET") && rest.equals(Arrays.asList("AppCatalogoWS", "api", "newubigeo", "getubigeo")))
                    return ubigeos(query(ex).get("cod_pais"));
                break;
            case "storage.example":
                if (method.equals("GET") && rest.equals(Arrays.asList("apps", "makeup", "products.json")))
                    return ok(strip(data.getAsJsonArray("products")));
                break;
            default:
                return error(404, "no such service: " + host);
        }
        return error(404, "no such path: " + method + " " + path);
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            JsonElement e = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    // ---- data helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean listed(JsonObject o, String key, String value) {
        JsonArray a = o.getAsJsonArray(key);
        return a == null || a.contains(new JsonPrimitive(value));
    }

    /** Copies without the data file's own keys (which countries and campaigns hold an entry). */
    private static JsonArray strip(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("countries");
            o.remove("campaigns");
            o.remove("iso");
            out.add(o);
        }
        return out;
    }

    private JsonObject country(String iso) {
        for (JsonElement e : data.getAsJsonArray("countries"))
            if (iso.equals(str(e.getAsJsonObject(), "iso"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject consultant(String code, String iso) {
        for (JsonElement e : data.getAsJsonArray("consultants")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("codigo_consultora").getAsString().equals(code) && c.get("iso").getAsString().equals(iso)) return c;
        }
        return null;
    }

    // ---- S4, S5: categories, subcategories of a country ----

    private Answer byCountry(String key, String iso, String version) {
        if (version == null) return error(400, "header version missing");
        if (country(iso) == null) return error(404, "unknown country " + iso);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key))
            if (listed(e.getAsJsonObject(), "countries", iso)) out.add(e);
        return ok(strip(out));
    }

    // ---- S6, S7, S8: products and looks: {country}/{brand bits}[/{campaign}] ----

    private Answer catalog(String key, List<String> rest, String version) {
        if (version == null) return error(400, "header version missing");
        String iso = rest.get(0);
        if (country(iso) == null) return error(404, "unknown country " + iso);
        int brands;
        try {
            brands = Integer.parseInt(rest.get(1));
        } catch (NumberFormatException e) {
            return error(400, "brand selection is not a number: " + rest.get(1));
        }
        // "000000" is the campaign the app sends when it has none
        String campaign = rest.size() == 3 && !rest.get(2).equals("000000") ? rest.get(2) : null;
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            long brand = o.get("brand_id").getAsLong();
            boolean brandOn = brand >= 1 && brand <= 31 && (brands & (1 << (brand - 1))) != 0;
            boolean inCampaign = campaign == null ? !o.has("campaigns") : listed(o, "campaigns", campaign);
            if (brandOn && inCampaign && listed(o, "countries", iso)) out.add(o);
        }
        return ok(strip(out));
    }

    // ---- S9: clients ----

    private synchronized Answer register(JsonObject req) {
        String missing = missingClientField(req);
        if (missing != null) return error(400, missing + " missing");
        JsonObject c = req.deepCopy();
        String id = String.format(Locale.ROOT, "CL%06d", clients.size() + 1);
        c.addProperty("id", id);
        clients.add(c);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        return ok(out);
    }

    private synchronized Answer update(JsonObject req) {
        String id = str(req, "id");
        for (int i = 0; i < clients.size(); i++) {
            if (clients.get(i).get("id").getAsString().equals(id)) {
                String missing = missingClientField(req);
                if (missing != null) return error(400, missing + " missing");
                clients.set(i, req.deepCopy());
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                return ok(out);
            }
        }
        return error(404, "no client with id " + id);
    }

    private String missingClientField(JsonObject req) {
        for (String k : new String[]{"name", "email", "country"})
            if (str(req, k) == null || str(req, k).isEmpty()) return k;
        return country(str(req, "country")) == null ? "known country" : null;
    }

    // ---- S1: consultant terms ----

    private void storeTerms(String code, String iso, JsonArray accepts) {
        JsonObject t = new JsonObject();
        t.addProperty("id", String.format(Locale.ROOT, "T%05d", terms.size() + 1));
        t.addProperty("consultant_id", code);
        t.addProperty("iso_country", iso);
        t.add("accepts", accepts.deepCopy());
        terms.put(code + "/" + iso, t);
    }

    private static JsonObject termsAnswer(String id, int code, String message, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private synchronized Answer saveTerms(JsonObject req) {
        String code = str(req, "consultant_id");
        String iso = str(req, "iso_country");
        JsonArray accepts = req.getAsJsonArray("accepts");
        if (code == null || iso == null || accepts == null) return ok(termsAnswer(null, 400, "consultant_id, iso_country and accepts needed", null));
        if (consultant(code, iso) == null) return ok(termsAnswer(null, 404, "consultant " + code + " not found in " + iso, null));
        JsonObject old = terms.get(code + "/" + iso);
        storeTerms(code, iso, accepts);
        JsonObject t = terms.get(code + "/" + iso);
        if (old != null) t.add("id", old.get("id"));
        return ok(termsAnswer(t.get("id").getAsString(), 200, "terms saved", accepts.deepCopy()));
    }

    private synchronized Answer fetchTerms(String code, String iso) {
        JsonObject t = terms.get(code + "/" + iso);
        if (t == null) return ok(termsAnswer(null, 404, "no terms accepted by " + code + " in " + iso, null));
        return ok(termsAnswer(t.get("id").getAsString(), 200, "terms found", t.getAsJsonArray("accepts").deepCopy()));
    }

    // ---- S11: frames; their images, served here at the data's address without its scheme ----

    private static String withoutScheme(String url) {
        return url.substring(url.indexOf("://") + 3);
    }

    private Answer frames(HttpExchange ex) {
        String self = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("frames")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"image", "imageIco"}) o.addProperty(k, self + withoutScheme(str(o, k)));
            out.add(o);
        }
        return ok(out);
    }

    /** A frame (3:4, transparent inside a border) or its icon (a square) in a colour taken from the frame's name. */
    private Answer frameImage(String address) throws IOException {
        for (JsonElement e : data.getAsJsonArray("frames")) {
            JsonObject o = e.getAsJsonObject();
            boolean frame = address.equals(withoutScheme(str(o, "image")));
            if (!frame && !address.equals(withoutScheme(str(o, "imageIco")))) continue;
            int w = frame ? 30 : 16, h = frame ? 40 : 16, border = frame ? 3 : w;
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            int argb = 0xFF000000 | (str(o, "name").hashCode() & 0xFFFFFF);
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++)
                    if (x < border || y < border || x >= w - border || y >= h - border) img.setRGB(x, y, argb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return new Answer(200, null, png.toByteArray());
        }
        return error(404, "no frame image " + address);
    }

    // ---- S12: consultants ----

    private Answer checkToken(JsonObject req) {
        if (!data.get("consultant_token").getAsString().equals(str(req, "token"))) return error(401, "bad token");
        if (str(req, "codigo_pais") == null || country(str(req, "codigo_pais")) == null) return error(400, "unknown codigo_pais");
        return null;
    }

    private static JsonObject consultantAnswer(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id_consultora", "codigo_consultora", "iso"}) o.add(k, c.get(k));
        o.addProperty("nombre_completo", c.get("nombre").getAsString() + " " + c.get("apellido").getAsString());
        for (String k : new String[]{"email", "telefono_celular", "direccion", "estado", "campania_actual", "campania_actual_id", "campaignCloseDate"})
            o.add(k, c.get(k));
        return o;
    }

    private Answer consultantByCode(JsonObject req) {
        Answer bad = checkToken(req);
        if (bad != null) return bad;
        String code = str(req, "codigo_consultora");
        JsonObject c = code == null ? null : consultant(code, str(req, "codigo_pais"));
        if (c == null) return error(404, "consultant " + code + " not found");
        return ok(consultantAnswer(c));
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private Answer consultantsByOthers(JsonObject req) {
        Answer bad = checkToken(req);
        if (bad != null) return bad;
        String iso = str(req, "codigo_pais");
        String name = str(req, "nombre");
        String lastName = str(req, "apellido");
        String ubigeo = str(req, "codigo_ubigeo");
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("consultants")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("iso").getAsString().equals(iso)) continue;
            if (name != null && !fold(c.get("nombre").getAsString()).contains(fold(name))) continue;
            if (lastName != null && !fold(c.get("apellido").getAsString()).contains(fold(lastName))) continue;
            if (ubigeo != null && !ubigeo.isEmpty() && !c.get("codigo_ubigeo").getAsString().startsWith(ubigeo)) continue;
            found.add(consultantAnswer(c));
        }
        JsonObject out = new JsonObject();
        out.addProperty("registros", found.size());
        out.add("consultoras", found);
        return ok(out);
    }

    // ---- S13: orders ----

    private static JsonObject orderAnswer(int code, String message, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("data", data);
        return o;
    }

    private boolean holds(String iso, String cuv) {
        for (String key : new String[]{"products", "looks"}) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                if (!listed(o, "countries", iso)) continue;
                if (cuv.equals(str(o, "cuv"))) return true;
                JsonArray inner = o.getAsJsonArray(key.equals("products") ? "tones" : "products");
                for (JsonElement i : inner) if (cuv.equals(str(i.getAsJsonObject(), "cuv"))) return true;
            }
        }
        return false;
    }

    private synchronized Answer order(JsonObject req) {
        String iso = str(req, "codigo_pais");
        if (iso == null || country(iso) == null) return ok(orderAnswer(400, "Pais desconocido: " + iso, null));
        String code = str(req, "codigo_consultora");
        if (code != null && consultant(code, iso) == null) return ok(orderAnswer(404, "Consultora " + code + " no encontrada", null));
        JsonArray lines = req.getAsJsonArray("productos");
        if (lines == null || lines.size() == 0) return ok(orderAnswer(400, "El pedido no tiene productos", null));
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String cuv = str(l, "cuv");
            if (cuv == null || !holds(iso, cuv)) return ok(orderAnswer(409, "El producto con CUV " + cuv + " no esta disponible", null));
            if (!l.has("cantidad") || l.get("cantidad").isJsonNull() || l.get("cantidad").getAsInt() < 1)
                return ok(orderAnswer(400, "Cantidad no valida para el CUV " + cuv, null));
        }
        orders.add(req.deepCopy());
        String number = String.format(Locale.ROOT, "P%06d", orders.size());
        return ok(orderAnswer(200, "Pedido recibido", number));
    }

    // ---- S14: localities ----

    private Answer ubigeos(String iso) {
        JsonArray out = new JsonArray();
        if (iso == null) return error(400, "cod_pais missing");
        for (JsonElement e : data.getAsJsonArray("ubigeos"))
            if (iso.equals(str(e.getAsJsonObject(), "iso"))) out.add(e);
        return ok(strip(out));
    }
}
