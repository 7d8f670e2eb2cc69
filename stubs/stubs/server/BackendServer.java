// Stand-in server for the app's back ends (CAS/ASC sign-in, Sun core, core CDN, Gaia, Sekai, Asgard, Heimdall,
// CMS, sport CDN, privacy opt-in, DRM licence, media): one local HTTP server for the start commands and the tests.
package stubs.server;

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

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves the app's back-end paths, matched on their ends so that any base URL prefix works. Answers come
 * from the JSON files of the data folder (system property {@value #DATA_PROPERTY}, default
 * {@code stubs/server-data}) and from the request. Every account is unsubscribed; only
 * {@link #grantSubscription(String)}, called by a test, makes one subscribed.
 */
public final class BackendServer {
    public static final String DATA_PROPERTY = "backend.data";
    private static final Logger LOG = Logger.getLogger(BackendServer.class.getName());
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern NOW = Pattern.compile("\"@now([+-]\\d+)?\"");
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String MOVIE = "id,storeId,groupId,title,subTitle,type,duration,moralityLevel,definition,context,endDate,genre,"
            + "year,audioVersion,offers,images,synopsis,customerRating,seasonId,seriesId,diffusionDate,programType,number";
    private static final String SEASON = "id,storeId,groupId,title,subTitle,moralityLevel,definition,context,endDate,genre,year,"
            + "audioVersion,images,synopsis,customerRating,number,seriesId";

    private final JsonObject core;
    private final JsonObject gaia;
    private final JsonObject channels;
    private final JsonObject cms;
    private final JsonObject privacy;
    private final int maxStreams;
    private final ZoneId zone = ZoneId.systemDefault();
    private final Epg epg;
    private final byte[] licenceSecret = new byte[32];
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> subscribed = ConcurrentHashMap.newKeySet();
    private volatile long clockOffsetMs;
    private volatile boolean noConsentQuestions;
    private final Map<String, List<JsonObject>> devices = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Long>> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Set<String> otpValidated = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> consents = new ConcurrentHashMap<>();
    private final Set<String> pushTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> usage = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> served = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, List<Map<String, List<String>>>> servedHeaders = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer() throws IOException {
        this(Path.of(System.getProperty(DATA_PROPERTY, "stubs/server-data")));
    }

    public BackendServer(Path dataDir) throws IOException {
        JsonObject accountsData = read(dataDir, "accounts");
        core = read(dataDir, "core");
        gaia = read(dataDir, "gaia");
        channels = read(dataDir, "channels");
        cms = read(dataDir, "cms");
        privacy = read(dataDir, "privacy");
        maxStreams = accountsData.get("maxStreams").getAsInt();
        for (JsonElement e : accountsData.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            String login = a.get("login").getAsString().toLowerCase(Locale.ROOT);
            accounts.put(login, a);
            passwords.put(login, a.get("password").getAsString());
            List<JsonObject> list = new ArrayList<>();
            if (a.has("devices")) a.getAsJsonArray("devices").forEach(d -> list.add(d.getAsJsonObject().deepCopy()));
            devices.put(login, list);
        }
        epg = new Epg(channels.getAsJsonObject("epg"), zone);
        RANDOM.nextBytes(licenceSecret);
        routes();
    }

    private static JsonObject read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name + ".json"))).getAsJsonObject();
    }

    /** Starts listening on this machine's loopback address; 0 takes a free port. Returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        LOG.info("Back-end stand-in at " + baseUrl());
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + port() + "/";
    }

    /** Makes the account subscribed: user rights, offer status, streams, live sessions and the licence then grant it. */
    public void grantSubscription(String login) {
        subscribed.add(login.toLowerCase(Locale.ROOT));
    }

    public void revokeSubscription(String login) {
        subscribed.remove(login.toLowerCase(Locale.ROOT));
    }

    /** Sets the server clock {@code offsetMs} ahead of the machine's in the Sun core answers' time, for a test of the clock check. */
    public void skewClock(long offsetMs) {
        clockOffsetMs = offsetMs;
    }

    /** Makes the privacy opt-in service ask no consent question, for a test of another start dialog. */
    public void askNoConsent() {
        noConsentQuestions = true;
    }

    /** Makes the Sun core configuration answer carry {@code action} (e.g. MUST_UPGRADE) and its message, for a test of the remote status. */
    public void setCoreAction(String action, String message) {
        core.add("action", obj("action", action, "count", 0, "message", message));
    }

    /** Adds {@code key}={@code value} to every application's Sun core configuration (e.g. enableVoteNps=true to propose the NPS poll), for a test. */
    public void setCoreConfig(String key, String value) {
        for (Map.Entry<String, JsonElement> app : core.getAsJsonObject("configurations").entrySet()) {
            app.getValue().getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("content").add(obj("key", key, "value", value));
        }
    }

    /** Leaves {@code keys} (e.g. its background images) out of the CMS home's {@code lame} and of its events, for a test. */
    public void leaveOutOfCmsHome(String lame, String... keys) {
        JsonObject section = cms.getAsJsonObject("home").getAsJsonObject(lame);
        List<JsonObject> objects = new ArrayList<>(List.of(section));
        if (section.has("events")) section.getAsJsonArray("events").forEach(e -> objects.add(e.getAsJsonObject()));
        for (JsonObject o : objects) for (String key : keys) o.remove(key);
    }

    /** The last one-time code sent to this login for a password reset, or null. */
    public String lastOtp(String login) {
        return otps.get(login.toLowerCase(Locale.ROOT));
    }

    /** The requests served so far, as "METHOD /path", in order. */
    public List<String> served() {
        return List.copyOf(served);
    }

    /** The headers of each request served so far as {@code request} ("METHOD /path"), in order; names ignore case. */
    public List<Map<String, List<String>>> servedHeaders(String request) {
        return List.copyOf(servedHeaders.getOrDefault(request, List.of()));
    }

    /** The current password of the login (changed by the reset and change calls), or null. */
    public String password(String login) {
        return passwords.get(login.toLowerCase(Locale.ROOT));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0);
        BackendServer backend = new BackendServer();
        System.out.println(backend.start(port));
        Thread.currentThread().join();
    }

    // ---- plumbing

    private interface Handler {
        Reply handle(Req r, Matcher m) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    private record Reply(int status, String type, byte[] body) {
    }

    private final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        final byte[] body;
        final String base;

        Req(HttpExchange x) throws IOException {
            exchange = x;
            method = x.getRequestMethod();
            path = x.getRequestURI().getPath();
            String raw = x.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (pair.isEmpty()) continue;
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            body = x.getRequestBody().readAllBytes();
            String host = x.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : InetAddress.getLoopbackAddress().getHostName() + ":" + port()) + "/";
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int fallback) {
            try {
                return query.containsKey(name) ? Integer.parseInt(query.get(name)) : fallback;
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        Reply reply(int status, JsonElement json) {
            String text = GSON.toJson(json).replace("{base}", base);
            Matcher m = NOW.matcher(text);
            long now = System.currentTimeMillis();
            StringBuilder out = new StringBuilder();
            while (m.find()) {
                long offset = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", "")) * 1000;
                m.appendReplacement(out, String.valueOf(now + offset));
            }
            m.appendTail(out);
            return new Reply(status, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange x) throws IOException {
        Reply reply;
        try {
            Req r = new Req(x);
            served.add(r.method + " " + r.path);
            Map<String, List<String>> headers = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(x.getRequestHeaders());
            servedHeaders.computeIfAbsent(r.method + " " + r.path, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(headers);
            reply = null;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(r.path);
                if ((route.method == null || route.method.equals(r.method)) && m.find()) {
                    reply = route.handler.handle(r, m);
                    break;
                }
            }
            if (reply == null) {
                LOG.warning("No stand-in for " + r.method + " " + r.path);
                reply = r.reply(404, obj("error", "not_found", "path", r.path));
            }
            LOG.fine(r.method + " " + r.path + " -> " + reply.status);
        } catch (Exception e) {
            LOG.warning("Failed on " + x.getRequestURI() + ": " + e);
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        x.getResponseHeaders().set("Content-Type", reply.type);
        x.getResponseHeaders().set("X-Request-ID", Long.toHexString(System.nanoTime()));
        x.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private void on(String method, String pathEnd, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathEnd + "$"), handler));
    }

    /** A JSON object from name/value pairs; null values are written as JSON null. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], el(pairs[i + 1]));
        return o;
    }

    private static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof List<?> list) {
            JsonArray a = new JsonArray();
            list.forEach(item -> a.add(el(item)));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    private static JsonArray arr(Object... items) {
        return (JsonArray) el(List.of(items));
    }

    /** Adds JSON null for each listed field the object lacks (the app's models require them present). */
    private static JsonObject complete(JsonObject o, String fields) {
        for (String f : fields.split(",")) if (!o.has(f)) o.add(f, JsonNull.INSTANCE);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray page(JsonArray all, Req r) {
        int skip = Math.max(0, r.qInt("skip", 0));
        int limit = r.qInt("limit", Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (int i = skip; i < all.size() && out.size() < limit; i++) out.add(all.get(i));
        return out;
    }

    private static String[] basic(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            return colon < 0 ? null : new String[]{pair.substring(0, colon), pair.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The login of the first known token the request carries (query, headers, licence custom data, JSON body). */
    private String user(Req r) {
        List<String> candidates = new ArrayList<>();
        candidates.add(r.q("token"));
        candidates.add(r.q("tokenSSO"));
        candidates.add(r.header("token"));
        candidates.add(r.header("casauthenticationtoken"));
        String auth = r.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) candidates.add(auth.substring(7).trim());
        String custom = r.header("CustomData");
        if (custom != null) {
            for (String part : custom.split("&")) if (part.startsWith("tokenSSO=")) candidates.add(decode(part.substring(9)));
        }
        candidates.add(str(r.json(), "token"));
        for (String c : candidates) {
            if (c != null && tokens.containsKey(c)) return tokens.get(c);
        }
        return null;
    }

    private boolean isSubscribed(String login) {
        return login != null && subscribed.contains(login);
    }

    private static String mask(String value) {
        if (value == null || value.length() < 4) return value;
        int at = value.indexOf('@');
        return at > 1 ? value.charAt(0) + "***" + value.substring(at) : value.substring(0, 2) + "******" + value.substring(value.length() - 2);
    }

    // ---- routes

    private void routes() {
        // CAS tokens and user profile
        on("GET", "cas/services/rest/([^/]+)/createToken\\.json", this::createToken);
        on("GET", "webservices/userprofile/rest/AccountManagerAndroid/14", this::userProfile);
        // ASC: login check, password rules, reset by one-time code, change
        on("GET", "securite-compte-mid/login/smartphones/[^/]+/verification/([^/]+)", (r, m) -> {
            JsonObject a = accounts.get(m.group(1).toLowerCase(Locale.ROOT));
            return a == null ? ascError(r, 404, "LOGIN_INCONNU", "Unknown login")
                    : r.reply(200, obj("reponse", obj("code", str(a, "code"))));
        });
        on("GET", "securite-compte-mid/mot-de-passe/web/[^/]+/regles", (r, m) -> {
            JsonArray rules = new JsonArray();
            core.getAsJsonArray("passwordRules").forEach(e -> rules.add(obj("code", str(e.getAsJsonObject(), "code"), "message", str(e.getAsJsonObject(), "message"))));
            return r.reply(200, obj("reponse", obj("regles", rules)));
        });
        on("GET", "securite-compte-mid/mot-de-passe/smartphones/[^/]+/regles",
                (r, m) -> r.reply(200, obj("reponse", obj("iteration", 1, "regles", core.getAsJsonArray("passwordRules")))));
        on("GET", "securite-compte-mid/mot-de-passe/smartphones/[^/]+/medias/([^/]+)", (r, m) -> {
            JsonObject a = accounts.get(m.group(1).toLowerCase(Locale.ROOT));
            return a == null ? ascError(r, 404, "LOGIN_INCONNU", "Unknown login") : r.reply(200, obj("reponse", medias(a)));
        });
        on("POST", "securite-compte-mid/mot-de-passe/smartphones/[^/]+/otp-reinitialisation/medias/([^/]+)", (r, m) -> {
            JsonObject a = accounts.get(m.group(1).toLowerCase(Locale.ROOT));
            return a == null ? ascError(r, 404, "LOGIN_INCONNU", "Unknown login")
                    : r.reply(200, obj("reponse", obj("acte", obj("nom", "REINITIALISATION_MDP", "securise", true), "medias", medias(a))));
        });
        on("PUT", "securite-compte-mid/mot-de-passe/smartphones/[^/]+/otp-reinitialisation/generation/([^/]+)", this::generateOtp);
        on("PUT", "securite-compte-mid/mot-de-passe/smartphones/[^/]+/otp-reinitialisation/validation/([^/]+)", this::validateOtp);
        on("PUT", "securite-compte-mid/mot-de-passe/smartphones/[^/]+/reinitialisation/([^/]+)", this::resetPassword);
        on("PUT", "securite-compte-mid/mot-de-passe/smartphones/[^/]+/reinitialisation", (r, m) -> {
            String login = str(r.json(), "login");
            return login == null || !accounts.containsKey(login.toLowerCase(Locale.ROOT))
                    ? ascError(r, 404, "LOGIN_INCONNU", "Unknown login") : r.reply(200, new JsonObject());
        });
        on("PUT", "securite-compte-mid/mot-de-passe/smartphones/[^/]+/modification", this::changePassword);
        on("POST", "webservices/password/rest/public/v1/changePassword\\.json", this::changePassword);
        // legacy selfcare reset (verify login, SMS, e-mail link)
        on("POST", "verifierLogin\\.json", (r, m) -> {
            JsonObject a = accounts.get(String.valueOf(str(r.json(), "login")).toLowerCase(Locale.ROOT));
            return r.reply(200, obj("ReponseGestionSecuriteVerifierLogin", a == null
                    ? obj("codeRetour", 1, "exception", "LOGIN_INCONNU", "libelleRetour", "Unknown login")
                    : obj("codeRetour", 0, "libelleRetour", "OK", "etat", "ACTIF", "emailNotification", mask(str(a, "email")), "msisdnNotification", mask(str(a, "mobile")))));
        });
        on("POST", "webservices/password/rest/public/v1/resetPassword\\.json", (r, m) -> {
            JsonObject body = r.json();
            JsonObject a = accounts.get(String.valueOf(str(body, "login")).toLowerCase(Locale.ROOT));
            if (a == null) return r.reply(400, obj("wsPasswordError", obj("code", "LOGIN_INCONNU", "message", "Unknown login")));
            String media = str(body, "notificationMedia") == null ? "SMS" : str(body, "notificationMedia");
            return r.reply(200, obj("notification", obj("notificationMedia", media, "notificationAdresse", mask(str(a, media.equalsIgnoreCase("EMAIL") ? "email" : "mobile")))));
        });
        on("POST", "webservices/token/rest/public/v1/creerToken\\.json", (r, m) -> {
            JsonObject a = accounts.get(String.valueOf(str(r.json(), "login")).toLowerCase(Locale.ROOT));
            return r.reply(a == null ? 400 : 200, obj("ReponseGestionTokenCreerToken", a == null
                    ? obj("codeRetour", 1, "libelleRetour", "Unknown login", "exception", "LOGIN_INCONNU")
                    : obj("codeRetour", 0, "libelleRetour", "Reset link sent to " + mask(str(a, "email")), "exception", null)));
        });
        // Sun core
        on("POST", "core/init/v2/fetch-conf", (r, m) -> r.reply(200, obj("timestamp", isoNow(), "action", core.get("action"),
                "configurations", configurations(r), "polls", obj("nps", 0, "redirectToStore", 0))));
        on("POST", "initapp/v1", (r, m) -> r.reply(200, obj("ts", isoNow(), "action", null, "polls", obj("nps", 0, "redirectToStore", 0),
                "configurations", configurations(r), "identities", obj("applicationIdentities", new JsonArray()))));
        on("POST", "updateapp/v1", (r, m) -> r.reply(200, obj("ts", compactNow(), "identities", identities(r.json()),
                "profiling", obj("operator", null, "profile", null, "environment", "PROD", "updateDate", compactNow()))));
        on("POST", "(rt/v1/reporttags|reportusage/v1)", (r, m) -> r.reply(200, obj("ts", compactNow())));
        on("POST", "core/(sync/v2/customer-info|init/v2/app-launch)", (r, m) -> r.reply(200, new JsonObject()));
        on("POST", "core/sync/v2/push-info", (r, m) -> {
            JsonObject app = r.json().has("application") ? r.json().getAsJsonObject("application") : null;
            String token = str(app, "pushToken");
            if (token != null) pushTokens.add(token);
            return r.reply(200, new JsonObject());
        });
        on("DELETE", "core/sync/v2/push-info/([^/]+)", (r, m) -> r.reply(pushTokens.remove(m.group(1)) ? 200 : 404, new JsonObject()));
        on("GET", "useapp/v1/([^/]+)/([^/]+)/([^/]+)", (r, m) -> r.reply(200, obj("appId", m.group(1), "versionName", m.group(2),
                "deviceId", m.group(3), "count", usage.merge(m.group(1) + "/" + m.group(3), 1, Integer::sum))));
        // core CDN
        on("GET", "([^/]+)/splash_v2/splash\\.json", (r, m) -> r.reply(200, core.get("splash")));
        on("GET", "([^/]+)/tutorial_v2/[^/]+/[^/]+/tutorial\\.json", (r, m) -> r.reply(200, core.get("tutorial")));
        on("GET", "([^/]+)/moreinfo_v2/more_info\\.json", (r, m) -> r.reply(200, core.get("moreinfo")));
        on("GET", "([^/]+)/crossref/([^/]+)/cross\\.json", (r, m) -> {
            JsonArray apps = new JsonArray();
            for (JsonElement e : core.getAsJsonArray("crossref")) {
                if (!m.group(1).equals(str(e.getAsJsonObject(), "package_name"))) apps.add(e);
            }
            return r.reply(200, apps);
        });
        on("GET", "/(splash_v2|tutorial_v2)/.*/([^/]+)\\.(png|jpg)", (r, m) -> image(m.group(2), 640, 360));
        on("GET", "/moreinfo_v2/.*?([^/]+?)(\\.html?)?", (r, m) -> new Reply(200, "text/html; charset=utf-8",
                ("<html><body><h1>" + m.group(1) + "</h1><p>Stand-in page for " + r.path + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        // Gaia
        on("GET", "api/mobile/v2/home/sport", (r, m) -> r.reply(200, gaia.get("home")));
        on("GET", "api/mobile/v2/home/sport/replay", (r, m) -> r.reply(200, gaia.get("replay")));
        on("GET", "api/mobile/v2/home/sport/discover", (r, m) -> r.reply(200, gaia.get("discover")));
        on("GET", "api/mobile/v2/category/([^/]+)/content", this::categoryContent);
        on("GET", "api/mobile/v2/category/([^/]+)/products", (r, m) -> categoryList(r, m.group(1), "products"));
        on("GET", "api/mobile/v2/category/([^/]+)/subcategories", (r, m) -> categoryList(r, m.group(1), "subCategories"));
        on("GET", "api/mobile/v2/animation/([^/]+)/content", (r, m) -> {
            JsonArray ids = gaia.getAsJsonObject("animations").getAsJsonArray(m.group(1));
            return ids == null ? gaiaError(r, 404, "NOT_FOUND", "Unknown animation") : r.reply(200, page(tiles(ids), r));
        });
        on("GET", "api/mobile/v2/movie/([^/]+)", (r, m) -> {
            JsonObject p = product(m.group(1));
            return p == null ? gaiaError(r, 404, "NOT_FOUND", "Unknown product") : r.reply(200, movie(m.group(1), p));
        });
        on("GET", "api/mobile/v2/season/([^/]+)", (r, m) -> {
            JsonObject s = gaia.getAsJsonObject("seasons").getAsJsonObject(m.group(1));
            return s == null ? gaiaError(r, 404, "NOT_FOUND", "Unknown season") : r.reply(200, season(m.group(1), s));
        });
        on("GET", "api/mobile/v2/series/([^/]+)", this::series);
        on("GET", "api/mobile/v2/epg/broadcast/([^/]+)", (r, m) -> {
            Epg.Program p = epg.find(m.group(1));
            return p == null ? gaiaError(r, 404, "NOT_FOUND", "Unknown broadcast") : r.reply(200, broadcast(p));
        });
        on("GET", "api/mobile/v2/epg/live/?", (r, m) -> {
            JsonArray live = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonElement c : channels.getAsJsonArray("channels")) {
                Epg.Program p = epg.at(str(c.getAsJsonObject(), "epgId"), now);
                if (p != null) live.add(broadcast(p));
            }
            return r.reply(200, live);
        });
        on("GET", "api/mobile/v2/settings/TextStructure::SETTINGS_FAQ_STRUCTURE", (r, m) -> r.reply(200, gaia.get("faq")));
        on("GET", "mobile/v1/stores", (r, m) -> r.reply(200, obj("replayStores", gaia.get("stores"))));
        on("GET", "api/mobile/v2/(continueWatching|favorites)", (r, m) -> user(r) == null
                ? gaiaError(r, 401, "TOKEN_EXPIRED", "Unknown or expired token") : r.reply(200, new JsonArray()));
        // Sekai service plan, streams, user rights; EPG version and file
        on("GET", "sekai-service-plan/public/v2/service-list", this::serviceList);
        on("POST", "sekai-service-plan/public/v1/tvconfig", this::tvConfig);
        on("GET", "sekai-service-plan/public/api/streams/v2/(restart|timeshift)", this::streams);
        on("GET", "mobile/v1/epg/version", (r, m) -> {
            LocalDate day;
            try {
                day = r.q("day") != null ? LocalDate.parse(r.q("day"), DAY) : LocalDate.now(zone);
            } catch (java.time.format.DateTimeParseException e) {
                return gaiaError(r, 400, "BAD_PARAMETER", "day must be yyyyMMdd");
            }
            return r.reply(200, obj("dbVersion", day.format(DAY), "url", "{base}epg/epgdb_" + day.format(DAY) + ".zip", "urlImage", "{base}img/"));
        });
        on("GET", "epg/epgdb_(\\d{8})\\.zip", (r, m) -> {
            List<String> ids = new ArrayList<>();
            channels.getAsJsonArray("channels").forEach(c -> ids.add(str(c.getAsJsonObject(), "epgId")));
            int days = Math.min(14, Math.max(1, r.qInt("days", 7)));
            return new Reply(200, "application/zip", epg.zip(ids, LocalDate.parse(m.group(1), DAY), days, r.base + "img/"));
        });
        // Asgard session and devices
        on("POST", "asgard-session/public/v2/(verifyAccess|connect)", this::liveSession);
        on("GET", "asgard-domain/public/listDevice", (r, m) -> {
            String login = user(r);
            if (login == null) return asgardError(r, 401, "INVALID_TOKEN", "Unknown or expired token");
            List<JsonObject> list = devices.get(login);
            synchronized (list) {
                return r.reply(200, el(new ArrayList<>(list)));
            }
        });
        on("POST", "asgard-domain/public/deleteDevice", (r, m) -> {
            String login = user(r);
            if (login == null) return asgardError(r, 401, "INVALID_TOKEN", "Unknown or expired token");
            String deviceId = str(r.json(), "deviceId");
            List<JsonObject> list = devices.get(login);
            boolean removed;
            synchronized (list) {
                removed = list.removeIf(d -> deviceId != null && deviceId.equals(str(d, "deviceId")));
            }
            if (!removed) return asgardError(r, 404, "DEVICE_NOT_FOUND", "No such device");
            Map<String, Long> active = sessions.get(login);
            if (active != null) active.remove(deviceId);
            return r.reply(200, obj("ascId", str(accounts.get(login), "idAsc")));
        });
        // CMS and sport CDN
        on("GET", "api/rest/([^/]+)/v3_0/home/data", (r, m) -> r.reply(200, obj("data", cms.get("home"))));
        on("GET", "api/rest/([^/]+)/v3_0/extendedoffers/data", (r, m) -> r.reply(200, obj("data", cms.get("offers"))));
        on("GET", "conf/multisession/([^/]+)\\.json", (r, m) -> {
            JsonElement offers = cms.getAsJsonObject("multisession").get(m.group(1));
            return offers == null ? r.reply(404, new JsonArray()) : r.reply(200, offers);
        });
        // privacy opt-in
        on("GET", "services-admin/optin/rest/2.0/iscgu/([^/]+)/([^/]+)", this::privacyStatus);
        on("POST", "services-admin/optin/rest/2.0/cgusigne/([^/]+)/([^/]+)", this::privacySign);
        // media and images
        on("GET", "media/live/([^/]+)/index\\.m3u8", (r, m) -> {
            long now = System.currentTimeMillis();
            String m3u8 = Media.playlist(r.base + "media/seg/", now - 5 * Media.SEGMENT_MS, now, true, false, 5);
            return playlist(isProtected(m.group(1)) ? Media.widevine(m3u8, m.group(1)) : m3u8);
        });
        on("GET", "media/(restart|timeshift)/([^/]+)/index\\.m3u8", (r, m) -> {
            long now = System.currentTimeMillis();
            long from = Long.parseLong(r.query.getOrDefault("from", String.valueOf(now - 600_000)));
            long to = Math.min(now, Long.parseLong(r.query.getOrDefault("to", String.valueOf(now))));
            return playlist(Media.playlist(r.base + "media/seg/", from, to, false, to < now, 0));
        });
        on("GET", "media/vod/([^/]+)/index\\.m3u8", (r, m) -> {
            JsonObject p = product(m.group(1));
            long seconds = p != null && p.has("duration") ? Math.min(p.get("duration").getAsLong(), 120) : 60;
            return playlist(Media.playlist(r.base + "media/seg/", 0, seconds * 1000, false, true, 0));
        });
        on("GET", "media/seg/(-?\\d+)\\.mp3", (r, m) -> new Reply(200, "audio/mpeg", Media.segment()));
        on("GET", "media/clip\\.mp3", (r, m) -> new Reply(200, "audio/mpeg", Media.silence(Math.min(600, r.qInt("seconds", 10)) * 1000L)));
        on("GET", "img/([^/]*?)(\\.png)?", (r, m) -> image(m.group(1), r.qInt("w", 320), r.qInt("h", 180)));
        // DRM licence (any path naming a licence)
        on("POST", "(?i)licen[cs]e[^/]*", this::licence);
        // user rights (Sekai) and profiles (Heimdall), whose API paths the app leaves to its Retrofit interfaces
        on("GET", "(?i)rights[^/]*", this::userRights);
        on(null, "(?i)(heimdall|profiles)[^/]*", this::userProfiles);
    }

    // ---- CAS / ASC

    private Reply createToken(Req r, Matcher m) {
        String version = m.group(1);
        boolean v4 = version.startsWith("4");
        String[] credentials = basic(version.equals("3") || version.equals("3.0") ? r.header("secret") : r.header("Authorization"));
        if (credentials == null) return r.reply(401, casError(v4, "INVALID_CAS_SECRET", "Missing credentials"));
        String login = credentials[0].toLowerCase(Locale.ROOT);
        JsonObject account = accounts.get(login);
        if (account != null && account.has("locked") && account.get("locked").getAsBoolean()) {
            return r.reply(403, casError(v4, "ACCOUNT_LOCKED_EXCEPTION", "Account locked"));
        }
        if (account == null || !credentials[1].equals(passwords.get(login))) {
            return r.reply(400, casError(v4, "BAD_CREDENTIALS_EXCEPTION", "Wrong login or password"));
        }
        byte[] random = new byte[16];
        RANDOM.nextBytes(random);
        String token = "cas-" + java.util.HexFormat.of().formatHex(random);
        tokens.put(token, login);
        long expiry = System.currentTimeMillis() + r.qInt("duration", 86_400) * 1000L;
        return r.reply(200, v4 ? obj("reponse", obj("authentification", obj("token", token, "dateExpiration", expiry)))
                : obj("createToken", obj("token", token)));
    }

    private static JsonObject casError(boolean v4, String code, String message) {
        return v4 ? obj("erreur", obj("code", code, "message", message)) : obj("createToken", obj("code", code, "message", message));
    }

    private Reply ascError(Req r, int status, String code, String message) {
        return r.reply(status, obj("erreur", obj("code", code, "message", message)));
    }

    private Reply userProfile(Req r, Matcher m) {
        String login = user(r);
        if (login == null) return ascError(r, 401, "TOKEN_INVALIDE", "Unknown or expired token");
        JsonObject a = accounts.get(login);
        return r.reply(200, obj("ficheAccountManagerAndroid", obj("civilite", str(a, "civilite"), "prenom", str(a, "prenom"),
                "nom", str(a, "nom"), "idAsc", str(a, "idAsc"), "idOTT", null, "logins", arr(str(a, "login")),
                "lignesFixes", new JsonArray(), "lignesMobiles", arr(obj("msisdn", str(a, "mobile"), "statutCSU", "ACTIF")),
                "emailDeSecours", mask(str(a, "email")), "telephoneMobileDeSecours", mask(str(a, "mobile")),
                "typeCompte", str(a, "typeCompte"))));
    }

    private static JsonArray medias(JsonObject a) {
        return arr(obj("type", "MOBILE", "notification", "SMS", "media", "SMS", "libelle", "SMS au " + mask(str(a, "mobile")), "adresse", mask(str(a, "mobile"))),
                obj("type", "EMAIL", "notification", "EMAIL", "media", "EMAIL", "libelle", "E-mail a " + mask(str(a, "email")), "adresse", mask(str(a, "email"))));
    }

    private Reply generateOtp(Req r, Matcher m) {
        String login = m.group(1).toLowerCase(Locale.ROOT);
        JsonObject a = accounts.get(login);
        if (a == null) return ascError(r, 404, "LOGIN_INCONNU", "Unknown login");
        JsonObject certificate = r.json().has("securiteActeOtp") ? r.json().getAsJsonObject("securiteActeOtp") : new JsonObject();
        String media = str(certificate, "media") == null ? "SMS" : str(certificate, "media");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(login, code);
        otpValidated.remove(login);
        LOG.info("One-time code for " + login + ": " + code);
        return r.reply(200, obj("reponse", obj("notification", obj("media", media, "notification", media,
                "adresse", mask(str(a, media.equalsIgnoreCase("EMAIL") ? "email" : "mobile"))),
                "acte", obj("nom", "REINITIALISATION_MDP", "securise", true))));
    }

    private Reply validateOtp(Req r, Matcher m) {
        String login = m.group(1).toLowerCase(Locale.ROOT);
        JsonObject body = r.json();
        String code = body.has("securiteActeOtp") ? str(body.getAsJsonObject("securiteActeOtp"), "code") : null;
        if (code == null || !code.equals(otps.get(login))) return ascError(r, 400, "OTP_INVALIDE", "Wrong or expired code");
        otpValidated.add(login);
        return r.reply(200, obj("reponse", obj("acte", obj("nom", "REINITIALISATION_MDP", "securise", true))));
    }

    private Reply resetPassword(Req r, Matcher m) {
        String login = m.group(1).toLowerCase(Locale.ROOT);
        if (!accounts.containsKey(login)) return ascError(r, 404, "LOGIN_INCONNU", "Unknown login");
        if (!otpValidated.contains(login)) return ascError(r, 403, "ACTE_NON_VALIDE", "The one-time code was not validated");
        String password = str(r.json(), "nouveauMotDePasse");
        String broken = brokenRule(password);
        if (broken != null) return ascError(r, 400, broken, "Password breaks rule " + broken);
        otpValidated.remove(login);
        passwords.put(login, password);
        otps.remove(login);
        return r.reply(200, new JsonObject());
    }

    private Reply changePassword(Req r, Matcher m) {
        JsonObject body = r.json();
        String login = user(r);
        if (login == null && str(body, "login") != null) login = str(body, "login").toLowerCase(Locale.ROOT);
        if (login == null || !accounts.containsKey(login)) return ascError(r, 401, "TOKEN_INVALIDE", "Unknown or expired token");
        if (!String.valueOf(str(body, "ancienMotDePasse")).equals(passwords.get(login))) {
            return ascError(r, 400, "ANCIEN_MOT_DE_PASSE_INCORRECT", "Wrong current password");
        }
        String broken = brokenRule(str(body, "nouveauMotDePasse"));
        if (broken != null) return ascError(r, 400, broken, "Password breaks rule " + broken);
        passwords.put(login, str(body, "nouveauMotDePasse"));
        return r.reply(200, new JsonObject());
    }

    /** The code of the first password rule the value breaks, or null. */
    private String brokenRule(String password) {
        if (password == null) return "MOT_DE_PASSE_ABSENT";
        for (JsonElement e : core.getAsJsonArray("passwordRules")) {
            if (!password.matches(str(e.getAsJsonObject(), "regex"))) return str(e.getAsJsonObject(), "code");
        }
        return null;
    }

    // ---- Sun core

    private static String compactNow() {
        return COMPACT.format(java.time.LocalDateTime.now());
    }

    /** The server time as the app reads the init answers' time: ISO in UTC, with the test's clock offset. */
    private String isoNow() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC)
                .format(Instant.now().plusMillis(clockOffsetMs));
    }

    /** The configurations for the calling application id (falling back to "default"). */
    private JsonElement configurations(Req r) {
        JsonObject app = r.json().has("application") ? r.json().getAsJsonObject("application") : null;
        JsonObject all = core.getAsJsonObject("configurations");
        String id = str(app, "id");
        return id != null && all.has(id) ? all.get(id) : all.get("default");
    }

    /** Echoes the identities, adding the user profile of each known login. */
    private JsonObject identities(JsonObject request) {
        JsonArray out = new JsonArray();
        JsonObject in = request.has("identities") ? request.getAsJsonObject("identities") : new JsonObject();
        if (in.has("applicationIdentities")) {
            for (JsonElement e : in.getAsJsonArray("applicationIdentities")) {
                JsonObject identity = e.getAsJsonObject().deepCopy();
                String value = str(identity, "value");
                JsonObject a = value == null ? null : accounts.get(value.toLowerCase(Locale.ROOT));
                if (a != null) {
                    identity.add("userProfile", obj("ts", compactNow(), "idAsc", str(a, "idAsc"), "logins", arr(str(a, "login")),
                            "civilite", str(a, "civilite"), "prenom", str(a, "prenom"), "nom", str(a, "nom")));
                }
                out.add(identity);
            }
        }
        return obj("applicationIdentities", out);
    }

    // ---- Gaia

    private Reply gaiaError(Req r, int status, String code, String message) {
        return r.reply(status, obj("appExceptionId", code, "exceptionMessage", message, "internalCode", code,
                "internalMessage", message, "userCode", code, "userMessage", message));
    }

    private JsonObject product(String id) {
        return gaia.getAsJsonObject("products").getAsJsonObject(id);
    }

    private static JsonArray images(String id) {
        return arr(obj("url", "{base}img/" + id + ".png", "type", "landscape", "withTitle", false),
                obj("url", "{base}img/" + id + "-portrait.png?w=180&h=240", "type", "portrait", "withTitle", false));
    }

    private static JsonArray vodStreams(String id) {
        return arr(obj("url", "{base}media/vod/" + id + "/index.m3u8", "format", "HLS", "drm", "NONE"));
    }

    /** Tiles for product and category ids. */
    private JsonArray tiles(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) {
            String id = e.getAsString();
            JsonObject p = product(id);
            JsonObject c = gaia.getAsJsonObject("categories").getAsJsonObject(id);
            if (p != null) {
                out.add(obj("title", str(p, "title"), "subTitle", str(p, "subTitle"), "startDate", p.get("startDate"), "endDate", p.get("endDate"),
                        "duration", p.get("duration"), "images", images(id), "streams", vodStreams(id), "actionType", str(p, "kind"), "actionId", id));
            } else if (c != null) {
                out.add(obj("title", str(c, "name"), "subTitle", str(c, "description"), "images", images(id), "streams", new JsonArray(),
                        "actionType", "Category", "actionId", id));
            }
        }
        return out;
    }

    private Reply categoryContent(Req r, Matcher m) {
        JsonObject c = gaia.getAsJsonObject("categories").getAsJsonObject(m.group(1));
        if (c == null) return gaiaError(r, 404, "NOT_FOUND", "Unknown category");
        JsonArray subs = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("subCategories")) {
            JsonObject sub = gaia.getAsJsonObject("categories").getAsJsonObject(e.getAsString());
            subs.add(obj("name", str(sub, "name"), "previewType", "Products", "previewId", e.getAsString(),
                    "actionType", "Category", "actionId", e.getAsString(), "lastModified", "@now-3600"));
        }
        return r.reply(200, obj("name", str(c, "name"), "description", str(c, "description"), "images", images(m.group(1)),
                "subCategories", subs, "products", tiles(c.getAsJsonArray("products"))));
    }

    private Reply categoryList(Req r, String id, String key) {
        JsonObject c = gaia.getAsJsonObject("categories").getAsJsonObject(id);
        return c == null ? gaiaError(r, 404, "NOT_FOUND", "Unknown category") : r.reply(200, page(tiles(c.getAsJsonArray(key)), r));
    }

    private JsonObject movie(String id, JsonObject p) {
        JsonObject o = obj("id", id, "storeId", "sport", "groupId", id, "title", str(p, "title"), "subTitle", str(p, "subTitle"),
                "type", str(p, "kind"), "context", "replay", "duration", p.get("duration"), "genre", str(p, "genre"), "synopsis", str(p, "synopsis"),
                "diffusionDate", p.get("startDate"), "endDate", p.get("endDate"), "seasonId", str(p, "seasonId"), "number", p.get("number"),
                "images", images(id), "offers", arr(obj("id", "offer-" + id, "offerType", "SVOD", "definition", "HD", "isDownloadable", false,
                        "beginDate", p.get("startDate"), "endDate", p.get("endDate"), "streams", vodStreams(id))));
        return complete(o, MOVIE);
    }

    private JsonObject season(String id, JsonObject s) {
        JsonArray episodes = new JsonArray();
        s.getAsJsonArray("episodes").forEach(e -> episodes.add(movie(e.getAsString(), product(e.getAsString()))));
        JsonObject o = obj("id", id, "storeId", "sport", "groupId", id, "title", str(s, "title"), "synopsis", str(s, "synopsis"),
                "number", s.get("number"), "seriesId", str(s, "seriesId"), "images", images(id), "episodes", episodes);
        return complete(o, SEASON);
    }

    private Reply series(Req r, Matcher m) {
        JsonObject s = gaia.getAsJsonObject("series").getAsJsonObject(m.group(1));
        if (s == null) return gaiaError(r, 404, "NOT_FOUND", "Unknown series");
        JsonArray seasons = new JsonArray();
        s.getAsJsonArray("seasons").forEach(e -> seasons.add(season(e.getAsString(), gaia.getAsJsonObject("seasons").getAsJsonObject(e.getAsString()))));
        JsonObject o = obj("id", m.group(1), "storeId", "sport", "groupId", m.group(1), "title", str(s, "title"), "synopsis", str(s, "synopsis"),
                "images", images(m.group(1)), "seasons", seasons);
        return r.reply(200, complete(o, SEASON.replace(",seriesId", "")));
    }

    private JsonObject broadcast(Epg.Program p) {
        return obj("id", p.id(), "channelId", p.channelId(), "title", p.str("title"), "genre", p.str("genre"), "type", p.str("category"),
                "championShipName", p.str("championship"), "championShipRound", p.str("round"), "festivalName", null,
                "startDate", p.start(), "endDate", p.end(), "nextDiffusionDate", null, "duration", (p.end() - p.start()) / 1000,
                "isRestartable", p.flag("live"), "isMultiplexable", false, "description", p.str("description"), "moralityLevel", 0,
                "isLive", p.flag("live"), "eventName", p.str("eventName"), "eventPlace", p.str("eventPlace"), "optaId", null,
                "sdApiId", null, "seasonId", null, "competitionId", null, "images", images(p.channelId()));
    }

    // ---- Sekai

    private Reply serviceList(Req r, Matcher m) {
        // The live services send the customer id (the account's login) as their token.
        String customer = r.q("token") == null ? null : r.q("token").toLowerCase(Locale.ROOT);
        boolean access = isSubscribed(user(r)) || (customer != null && accounts.containsKey(customer) && isSubscribed(customer));
        JsonArray out = new JsonArray();
        for (JsonElement e : channels.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String id = str(c, "serviceId");
            c.addProperty("uniqueTvServiceId", id);
            c.add("images", arr(obj("type", "logo", "url", "{base}img/" + id + ".png")));
            c.addProperty("access", access);
            c.addProperty("accessBy", access ? "SUBSCRIPTION" : null);
            c.addProperty("streamAvailable", true);
            String drm = c.has("protection") ? c.remove("protection").getAsString() : "NONE";
            c.add("streams", arr(obj("url", "{base}media/live/" + id + "/index.m3u8", "format", "HLS", "drm", drm, "definition", "HD")));
            out.add(c);
        }
        return r.reply(200, out);
    }

    /** Whether the channel's streams are under Widevine ({@code "protection": "WIDEVINE"} in the data). */
    private boolean isProtected(String serviceId) {
        for (JsonElement e : channels.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (serviceId.equals(str(c, "serviceId"))) return "WIDEVINE".equals(str(c, "protection"));
        }
        return false;
    }

    private Reply tvConfig(Req r, Matcher m) {
        JsonObject body = r.json();
        JsonObject config = channels.getAsJsonObject("tvconfig").deepCopy();
        config.addProperty("id", str(body, "siebelId") != null ? str(body, "siebelId") : str(body, "msisdn"));
        JsonArray list = new JsonArray();
        int score = channels.getAsJsonArray("channels").size();
        for (JsonElement e : channels.getAsJsonArray("channels")) {
            list.add(obj("epgId", str(e.getAsJsonObject(), "epgId"), "serviceId", str(e.getAsJsonObject(), "serviceId"), "score", score--));
        }
        config.add("tvChannels", list);
        return r.reply(200, config);
    }

    private Reply streams(Req r, Matcher m) {
        boolean restart = m.group(1).equals("restart");
        String key = restart ? "startOverId" : "timeShiftId";
        JsonObject channel = null;
        for (JsonElement e : channels.getAsJsonArray("channels")) {
            if (r.q(key) != null && r.q(key).equals(str(e.getAsJsonObject(), key))) channel = e.getAsJsonObject();
        }
        if (channel == null) return gaiaError(r, 404, "UNKNOWN_SERVICE", "Unknown " + key);
        // Like the service list, the stream services get the customer id (the account's login) as their token.
        String customer = r.q("token") == null ? null : r.q("token").toLowerCase(Locale.ROOT);
        String login = user(r) != null ? user(r) : customer != null && accounts.containsKey(customer) ? customer : null;
        if (login == null) return gaiaError(r, 401, "TOKEN_EXPIRED", "Unknown or expired token");
        if (!isSubscribed(login)) return gaiaError(r, 403, "NOT_ENTITLED", "No subscription gives this service");
        long now = System.currentTimeMillis();
        long start;
        long end;
        try {
            start = Long.parseLong(r.q(restart ? "startTimestamp" : "pauseTimestamp"));
            end = restart && r.q("endTimestamp") != null ? Long.parseLong(r.q("endTimestamp")) : now;
        } catch (RuntimeException e) {
            return gaiaError(r, 400, "BAD_PARAMETER", "Missing or bad timestamp");
        }
        if (start > now || end < start) return gaiaError(r, 400, "BAD_PARAMETER", "Timestamps out of range");
        String url = "{base}media/" + m.group(1) + "/" + str(channel, "serviceId") + "/index.m3u8?from=" + start
                + (restart && r.q("endTimestamp") != null ? "&to=" + end : "");
        return r.reply(200, obj("streams", arr(obj("url", url, "format", "HLS", "drm", "NONE", "definition", "HD")),
                "startTimestamp", start, "endTimestamp", end));
    }

    private Reply userRights(Req r, Matcher m) {
        String login = user(r);
        if (login == null) return gaiaError(r, 401, "TOKEN_EXPIRED", "Unknown or expired token");
        boolean on = isSubscribed(login);
        return r.reply(200, obj("rmcsport", obj("url", null, "offer", on ? "PREMIUM" : "PROSPECT", "status", on ? "ACTIVATED" : "PROSPECT"),
                "startover", on, "npvr", false, "status", "ACTIVE", "geolocation", "OK"));
    }

    private Reply userProfiles(Req r, Matcher m) {
        String login = user(r);
        if (login == null) return gaiaError(r, 401, "TOKEN_EXPIRED", "Unknown or expired token");
        JsonObject a = accounts.get(login);
        boolean on = isSubscribed(login);
        return r.reply(200, obj("status", "ACTIVE", "ascId", str(a, "idAsc"), "ott", null, "omt", null,
                "rmc", obj("status", on ? "ACTIVE" : "INACTIVE", "rmcId", "rmc-" + str(a, "idAsc"), "operator", "RMC", "tv", on),
                "internetSubscriptions", new JsonArray(),
                "mobileLines", arr(obj("status", "ACTIVE", "msisdn", str(a, "mobile"), "operator", "SFR", "tv", false, "npvr", false, "fwa", false)),
                "logins", arr(str(a, "login")), "suggestedLogins", new JsonArray()));
    }

    // ---- Asgard

    private Reply asgardError(Req r, int status, String name, String message) {
        return r.reply(status, obj("internalErrorName", name, "internalMessage", message, "userErrorCode", name, "userMessage", message));
    }

    /** Registers the device, then refuses unknown tokens, unsubscribed accounts and streams beyond the account's limit. */
    private Reply liveSession(Req r, Matcher m) {
        JsonObject body = r.json();
        String login = user(r);
        String device = str(body, "idDevice");
        if (login == null) return sessionError(r, 401, "GSL002", "Unknown or expired token", List.of());
        if (device == null || str(body, "idChannel") == null) return sessionError(r, 400, "GSL003", "Missing device or channel", List.of());
        if (!isSubscribed(login)) return sessionError(r, 403, "GSL001", "No subscription gives this channel", List.of());
        List<JsonObject> known = devices.get(login);
        synchronized (known) {
            if (known.stream().noneMatch(d -> device.equals(str(d, "deviceId")))) {
                known.add(obj("deviceId", device, "deviceName", str(body, "nameDevice"), "deviceType", str(body, "device"),
                        "osName", "Android", "osVersion", null, "resolution", null, "description", str(body, "app"),
                        "logon", Instant.now().toString()));
            }
        }
        long now = System.currentTimeMillis();
        Map<String, Long> active = sessions.computeIfAbsent(login, k -> new ConcurrentHashMap<>());
        active.values().removeIf(expiry -> expiry < now);
        List<JsonObject> others = new ArrayList<>();
        synchronized (known) {
            for (JsonObject d : known) {
                String id = str(d, "deviceId");
                if (!device.equals(id) && active.containsKey(id)) {
                    others.add(obj("nameDevice", str(d, "deviceName"), "device", str(d, "deviceType"), "app", str(d, "description")));
                }
            }
        }
        if (!active.containsKey(device) && active.size() >= maxStreams) {
            return sessionError(r, 409, "GSL005", "Too many devices are watching", others);
        }
        if (m.group(1).equals("connect") || active.containsKey(device)) active.put(device, now + 300_000);
        return r.reply(200, obj("returnCode", "SUCCESS", "ttlChannel", 300));
    }

    private Reply sessionError(Req r, int status, String code, String message, List<JsonObject> others) {
        return r.reply(status, obj("returnCode", "ERROR", "ttlChannel", null, "waitingDelay", 60, "errorCode", code,
                "errorMsg", message, "listDevice", el(others)));
    }

    // ---- privacy

    private Reply privacyStatus(Req r, Matcher m) {
        if (user(r) == null) return ascError(r, 401, "error.unauthorized", "Unknown or expired token");
        JsonObject signed = consents.get(m.group(1));
        JsonObject out = privacy.deepCopy();
        out.remove("_about");
        if (noConsentQuestions) out.add("consentQuestions", new JsonArray());
        boolean unanswered = false;
        for (JsonElement e : out.getAsJsonArray("consentQuestions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject answer = signed == null ? null : signed.getAsJsonObject(str(q, "typeConsent"));
            q.addProperty("currentValue", answer != null ? answer.get("value").getAsBoolean() : q.get("defaultValue").getAsBoolean());
            q.addProperty("lastModificationDate", answer != null ? str(answer, "date") : null);
            unanswered |= answer == null;
        }
        out.addProperty("display", unanswered);
        return r.reply(200, out);
    }

    private Reply privacySign(Req r, Matcher m) {
        if (user(r) == null) return ascError(r, 401, "error.unauthorized", "Unknown or expired token");
        JsonObject body = r.json();
        if (!body.has("consents")) return ascError(r, 400, "error.bad_request", "No consents");
        JsonObject signed = new JsonObject();
        for (JsonElement e : body.getAsJsonArray("consents")) {
            String type = str(e.getAsJsonObject(), "typeConsent");
            boolean known = false;
            for (JsonElement q : privacy.getAsJsonArray("consentQuestions")) known |= String.valueOf(type).equals(str(q.getAsJsonObject(), "typeConsent"));
            if (!known) return ascError(r, 400, "error.unknown_consent", "Unknown consent " + type);
            signed.add(type, obj("value", e.getAsJsonObject().get("value").getAsBoolean(), "date", Instant.now().toString()));
        }
        consents.merge(m.group(1), signed, (old, add) -> {
            add.entrySet().forEach(en -> old.add(en.getKey(), en.getValue()));
            return old;
        });
        return r.reply(200, obj("code", "OK"));
    }

    // ---- DRM licence

    /**
     * Refuses unknown tokens and unsubscribed accounts; a subscribed one gets clear-key keys derived from the
     * requested key ids, or for a Widevine challenge (a binary body) a licence message signed over the challenge.
     */
    private Reply licence(Req r, Matcher m) throws Exception {
        String login = user(r);
        if (login == null) return r.reply(401, obj("errorCode", "INVALID_TOKEN", "message", "Unknown or expired token"));
        if (!isSubscribed(login)) return r.reply(403, obj("errorCode", "NOT_SUBSCRIBED", "message", "No subscription gives this content"));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(licenceSecret, "HmacSHA256"));
        JsonObject request = r.json();
        if (!request.has("kids")) {
            if (r.body.length == 0) return r.reply(400, obj("errorCode", "EMPTY_CHALLENGE", "message", "No licence challenge"));
            return new Reply(200, "application/octet-stream", mac.doFinal(r.body));
        }
        JsonArray keys = new JsonArray();
        for (JsonElement kid : request.getAsJsonArray("kids")) {
            byte[] key = java.util.Arrays.copyOf(mac.doFinal(kid.getAsString().getBytes(StandardCharsets.UTF_8)), 16);
            keys.add(obj("kty", "oct", "kid", kid.getAsString(), "k", Base64.getUrlEncoder().withoutPadding().encodeToString(key)));
        }
        return r.reply(200, obj("keys", keys, "type", request.has("type") ? request.get("type") : "temporary"));
    }

    // ---- media

    private static Reply playlist(String m3u8) {
        return new Reply(200, "application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply image(String name, int w, int h) {
        return new Reply(200, "image/png", Media.png(name, Math.min(1920, Math.max(1, w)), Math.min(1080, Math.max(1, h))));
    }
}
