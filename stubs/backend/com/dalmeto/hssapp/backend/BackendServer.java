/**
 * Stand-in for the app's REST backend (the server behind network/ApiService: 29 POST endpoints under a
 * base URL ending in /v1/), which cannot be had here. The JDK's HttpServer on 127.0.0.1, JSON with Gson,
 * state in memory, seeded from stubs/backend/seed.json (relative to the project dir; the system property
 * hssapp.seed points elsewhere). Contract: shared notes net.md section 1.
 *
 * Usage in tests:
 *   BackendServer server = BackendServer.start(0);            // 0 = a free port
 *   System.setProperty("hssapp.baseUrl", server.baseUrl());   // "http://127.0.0.1:PORT/v1/", read by RetrofitFactory
 *   ... server.stop();
 * Alone: BackendServer.main([port]) prints the base URL and serves until killed.
 *
 * Seed logins: employee "1001" / "Test@1234" (role 1, every screen view+edit; four work orders of the job types
 * Signs, Delivery by HSS, Flagging, dated today, and Signs Non Road, cancelled yesterday), "1002" / "Test@1234"
 * (role 2, few screens; one work order for tomorrow, shared with 1003), "1003" / "Test@1234" (role 3).
 * SSN hint for all: "1234"; a reset password becomes the seed's appConfig.tempPassword ("Temp@1234").
 *
 * Rules: login checks md5(password + salt) as AppUtils.md5 sends it (wrong: 401) and issues a token that
 * expires after tokenTtlSeconds, ending any older token of that employee; every call with a session checks
 * empId + tokenId (unknown or ended: 400, expired: 401); users/renewsession renews the active token even
 * when expired (never 401); logout ends it. Master lists answer the records changed after the request's
 * lastUpdatedTime (rights, cell providers and support companies: the full list). workorders/latestSyncInfo
 * lists the employee's orders that are not CANCELLED or SUBMITTED; pull answers the stored order with the
 * puller's roleId (the screen rights the app applies to it); push stores woDetails as SUBMITTED (410
 * when not assigned or cancelled); cancel and crewnotes write cancelDetails / mgmtNotesByCrew into the order
 * (pull, cancel and crewnotes: 404 when an order is not assigned to the caller). Weather answers the seed
 * station whose place the locationName names, and a null body for a place with no station.
 * Files: fileUpload gives tempFileId and cloudStorageUrl = baseUrl + "blob/ID" (PUT stores the bytes, GET
 * serves them), completeFileUpload gives the attachmentId, loadFile the blob address.
 * Sign pictures (the app's base: system property hssapp.signImagesUrl = baseUrl + "signs/"): GET signs/ID.png
 * answers a one-colour PNG in signColor(ID) for a sign in masters "signs", 404 for any other.
 *
 * State for tests: employees (empId -> record with passwd/hint hashes, roleId, profile), tokens (tokenId ->
 * Token; set active = false to end it), activeToken(empId), expireToken(empId), tokenTtlSeconds, workOrders
 * (woNo -> order as stored), assignees (woNo -> empIds), pushes (push request bodies as received), cancels
 * (woList rows as received), uploads (tempFileId -> Upload with bytes, only what the app uploaded),
 * attachments (attachmentId -> Upload, seeded files too), truckPhotos (truckId -> photos),
 * masters (list name -> records), hash(password).
 */
package com.dalmeto.hssapp.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {

    public static final String SALT = "SALT_PLACEHOLDER";

    public static class Token {
        public String id, empId;
        public long expiry;
        public boolean active = true;
    }

    public static class Upload {
        public int tempFileId, attachmentId;
        public String empId, fileName, fileType, guid = UUID.randomUUID().toString();
        public byte[] bytes;
    }

    private interface Route {
        JsonElement handle(JsonObject body);
    }

    private static class Reply extends RuntimeException {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    public final Map<String, JsonObject> employees = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final Map<String, JsonObject> workOrders = new LinkedHashMap<>();
    public final Map<String, Set<String>> assignees = new HashMap<>();
    public final List<JsonObject> pushes = new ArrayList<>();
    public final List<JsonObject> cancels = new ArrayList<>();
    public final Map<Integer, Upload> uploads = new LinkedHashMap<>();
    private final Map<Integer, Upload> blobs = new HashMap<>();
    public final Map<Integer, Upload> attachments = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> truckPhotos = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> masters = new LinkedHashMap<>();
    public volatile long tokenTtlSeconds = 8 * 3600;

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private JsonObject seed;
    private HttpServer http;
    private ExecutorService pool;
    private int nextTempFileId = 1, nextAttachmentId = 1;
    private String pathParam;

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        String path = System.getProperty("hssapp.seed", "stubs/backend/seed.json");
        File file = new File(path);
        if (!file.isAbsolute() && !file.exists() && System.getProperty("basedir") != null) {
            file = new File(System.getProperty("basedir"), path);
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            server.load(server.gson.fromJson(reader, JsonObject.class));
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/v1/", server::serve);
        server.pool = Executors.newCachedThreadPool();
        server.http.setExecutor(server.pool);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            digest.update(SALT.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized Token activeToken(String empId) {
        for (Token token : tokens.values()) {
            if (token.active && token.empId.equals(empId)) {
                return token;
            }
        }
        return null;
    }

    public synchronized void expireToken(String empId) {
        Token token = activeToken(empId);
        if (token != null) {
            token.expiry = now() - 1;
        }
    }

    // ---- seed ----

    private void load(JsonObject data) {
        seed = data;
        long loaded = now();
        for (JsonElement e : data.getAsJsonArray("employees")) {
            JsonObject employee = e.getAsJsonObject();
            employee.addProperty("changedAt", loaded);
            employees.put(str(employee, "empId"), employee);
        }
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("masters").entrySet()) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                JsonObject record = e.getAsJsonObject();
                if (!record.has("changedAt")) {
                    record.addProperty("changedAt", loaded);
                }
                if (!record.has("recordType")) {
                    record.addProperty("recordType", "New");
                }
                records.add(record);
            }
            masters.put(list.getKey(), records);
        }
        for (JsonElement e : data.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            Upload upload = newBlob(str(f, "empId"), str(f, "fileName"), str(f, "fileType"));
            upload.bytes = f.has("base64") ? Base64.getDecoder().decode(str(f, "base64"))
                    : str(f, "text").getBytes(StandardCharsets.UTF_8);
            upload.attachmentId = f.get("attachmentId").getAsInt();
            attachments.put(upload.attachmentId, upload);
            nextAttachmentId = Math.max(nextAttachmentId, upload.attachmentId + 1);
        }
        for (JsonElement e : data.getAsJsonArray("workOrders")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject order = entry.getAsJsonObject("order");
            resolveDays(order);
            Set<String> empIds = new LinkedHashSet<>();
            for (JsonElement id : entry.getAsJsonArray("empIds")) {
                empIds.add(id.getAsString());
            }
            workOrders.put(str(order, "woNo"), order);
            assignees.put(str(order, "woNo"), empIds);
        }
        routes();
    }

    /** Seed dates "today 07:00", "today+1 07:00", "today-1 ..." become dates relative to the day the server starts. */
    private static void resolveDays(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                resolveDays(v.getAsJsonObject());
            } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("today")) {
                Matcher m = Pattern.compile("today([+-]\\d+)? (.*)").matcher(v.getAsString());
                if (m.matches()) {
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", "")));
                    e.setValue(new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " " + m.group(2)));
                }
            }
        }
    }

    // ---- endpoints ----

    private void routes() {
        routes.put("users/login", b -> {
            JsonObject employee = employees.get(str(b, "empId"));
            if (employee == null || !str(employee, "passwd").equals(str(b, "passwd"))) {
                throw fail(401, "Invalid employee id or password");
            }
            boolean other = activeToken(str(b, "empId")) != null;
            JsonObject r = session(newToken(str(b, "empId")));
            r.addProperty("hasOtherDeviceLogin", other);
            r.addProperty("roleId", employee.get("roleId").getAsInt());
            r.addProperty("roleName", roleName(employee.get("roleId").getAsInt()));
            return r;
        });
        routes.put("users/renewsession", b -> {
            Token token = tokens.get(str(b, "tokenId"));
            if (token == null || !token.active || !token.empId.equals(str(b, "empId"))) {
                throw fail(400, "Invalid session");
            }
            return session(newToken(token.empId));
        });
        routes.put("users/logout", b -> {
            Token token = tokens.get(str(b, "tokenId"));
            if (token == null || !token.empId.equals(str(b, "empId"))) {
                throw fail(400, "Invalid session");
            }
            token.active = false;
            return message("Logged out");
        });
        routes.put("users/changePassword", b -> {
            JsonObject employee = check(b);
            if (!str(employee, "passwd").equals(str(b, "oldPasswd"))) {
                throw fail(400, "Old password is wrong");
            }
            employee.addProperty("passwd", str(b, "newPasswd"));
            return message("Password changed");
        });
        routes.put("users/resetPassword", b -> {
            JsonObject employee = employees.get(str(b, "empId"));
            if (employee == null || !str(employee, "hint").equals(str(b, "hint"))) {
                throw fail(400, "Employee id and SSN do not match");
            }
            employee.addProperty("passwd", hash(str(seed.getAsJsonObject("appConfig"), "tempPassword")));
            return message("Password reset; the temporary password was sent to " + str(employee, "email"));
        });
        routes.put("users/register", b -> {
            String empId = str(b, "empId");
            if (empId.isEmpty() || str(b, "passwd").isEmpty()) {
                throw fail(400, "Employee id and password are required");
            }
            if (employees.containsKey(empId)) {
                throw fail(409, "Employee already registered");
            }
            JsonObject employee = b.deepCopy();
            employee.remove("tokenId");
            employee.add("roleId", seed.getAsJsonObject("appConfig").get("newEmployeeRoleId"));
            employee.addProperty("changedAt", now());
            employees.put(empId, employee);
            return message("Registered");
        });
        routes.put("users/profile/pull", b -> profile(check(b)));
        routes.put("users/profile/push", b -> {
            JsonObject employee = check(b);
            for (String key : new String[]{"cellPhone", "email", "address", "city", "state", "zip", "cellPhonePrvdrId"}) {
                if (b.has(key)) {
                    employee.add(key, b.get(key));
                }
            }
            employee.addProperty("changedAt", now());
            return profile(employee);
        });

        routes.put("workorders/latestSyncInfo", b -> {
            String empId = str(check(b), "empId");
            JsonArray list = new JsonArray();
            for (JsonObject order : workOrders.values()) {
                String status = str(order, "woStatus");
                if (assignees.get(str(order, "woNo")).contains(empId)
                        && !status.equalsIgnoreCase("CANCELLED") && !status.equalsIgnoreCase("SUBMITTED")) {
                    JsonObject item = new JsonObject();
                    item.add("woId", order.get("woId"));
                    item.addProperty("woStatus", status);
                    item.addProperty("woNo", str(order, "woNo"));
                    list.add(item);
                }
            }
            JsonObject config = seed.getAsJsonObject("appConfig");
            JsonObject r = new JsonObject();
            r.addProperty("Message", "");
            r.addProperty("Code", "000");
            r.addProperty("ServerDateTime", now());
            r.addProperty("clockinMesgStr", str(config, "clockinMesgStr"));
            r.addProperty("clockinMesgUrl", str(config, "clockinMesgUrl"));
            r.addProperty("clockinMesgUrlTxt", str(config, "clockinMesgUrlTxt"));
            r.add("list", list);
            return r;
        });
        routes.put("workorders/pull", b -> {
            JsonObject employee = check(b);
            JsonObject order = assigned(str(employee, "empId"), str(b, "woNo"), 404).deepCopy();
            order.add("roleId", employee.get("roleId"));
            return order;
        });
        routes.put("workorders/push", b -> {
            String empId = str(check(b), "empId");
            JsonObject details = b.getAsJsonObject("woDetails");
            String woNo = details == null ? "" : str(details, "woNo");
            JsonObject order = assigned(empId, woNo, 410);
            if (str(order, "woStatus").equalsIgnoreCase("CANCELLED")) {
                throw new Reply(410, pushReply("Work order " + woNo + " was cancelled"));
            }
            pushes.add(b.deepCopy());
            JsonObject stored = details.deepCopy();
            stored.addProperty("woStatus", "SUBMITTED");
            workOrders.put(woNo, stored);
            return pushReply("Work order " + woNo + " submitted");
        });
        routes.put("workorders/cancel", b -> {
            String empId = str(check(b), "empId");
            for (JsonElement e : b.getAsJsonArray("woList")) {
                assigned(empId, str(e.getAsJsonObject(), "woNo"), 404);
            }
            for (JsonElement e : b.getAsJsonArray("woList")) {
                JsonObject row = e.getAsJsonObject();
                cancels.add(row.deepCopy());
                JsonObject order = workOrders.get(str(row, "woNo"));
                JsonObject details = row.deepCopy();
                details.remove("woNo");
                order.add("cancelDetails", details);
                order.addProperty("woStatus", "CANCELLED");
            }
            return message("Cancellation saved");
        });
        routes.put("workorders/crewnotes", b -> {
            JsonObject order = assigned(str(check(b), "empId"), str(b, "woNo"), 404);
            JsonObject notes = new JsonObject();
            notes.add("crewNotes", b.get("crewNotes"));
            notes.add("mgmtNotes", b.get("mgmtNotes"));
            notes.add("photoIds", b.has("photoIds") ? b.get("photoIds") : new JsonArray());
            order.add("mgmtNotesByCrew", notes);
            return message("Crew notes saved");
        });

        routes.put("files/fileUpload", b -> {
            Upload upload = newBlob(str(check(b), "empId"), str(b, "fileName"), str(b, "fileType"));
            uploads.put(upload.tempFileId, upload);
            JsonObject r = new JsonObject();
            r.addProperty("guid", upload.guid);
            r.addProperty("fileName", upload.fileName);
            r.addProperty("tempFileId", String.valueOf(upload.tempFileId));
            r.addProperty("clientFileId", number(str(b, "clientFileId")));
            r.addProperty("serverDateTime", String.valueOf(now()));
            r.addProperty("cloudStorageUrl", baseUrl() + "blob/" + upload.tempFileId);
            return r;
        });
        routes.put("files/completeFileUpload", b -> {
            JsonObject employee = check(b);
            Upload upload = uploads.get(number(str(b, "tempFileId")));
            if (upload == null || upload.bytes == null || !upload.empId.equals(str(employee, "empId"))) {
                throw fail(404, "No uploaded file " + str(b, "tempFileId"));
            }
            if (upload.attachmentId == 0) {
                upload.attachmentId = nextAttachmentId++;
                attachments.put(upload.attachmentId, upload);
            }
            if ("profilePic".equals(upload.fileType)) {
                employee.addProperty("photoAttachmentId", upload.attachmentId);
            }
            JsonObject r = new JsonObject();
            r.addProperty("guid", upload.guid);
            r.addProperty("fileName", upload.fileName);
            r.addProperty("tempFileId", String.valueOf(upload.tempFileId));
            r.addProperty("attachmentId", String.valueOf(upload.attachmentId));
            r.addProperty("clientFileId", str(b, "clientFileId"));
            r.addProperty("serverDateTime", now());
            return r;
        });
        routes.put("files/loadFile", b -> {
            check(b);
            Upload upload = attachments.get(number(str(b, "attachmentId")));
            if (upload == null) {
                throw fail(404, "No attachment " + str(b, "attachmentId"));
            }
            JsonObject info = new JsonObject();
            info.addProperty("fileName", upload.fileName);
            info.addProperty("folderName", upload.fileType);
            info.addProperty("attachmentId", upload.attachmentId);
            info.addProperty("attachmentGUID", upload.guid);
            info.addProperty("attachmentPath", baseUrl() + "blob/" + upload.tempFileId);
            JsonObject r = new JsonObject();
            r.add("attachmentInfo", info);
            r.addProperty("message", "");
            r.addProperty("code", "000");
            r.addProperty("serverDateTime", now());
            return r;
        });
        routes.put("masters/trucks/photos/", b -> {
            check(b);
            String truckId = pathParam;
            List<JsonObject> photos = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("photos")) {
                JsonObject photo = e.getAsJsonObject().deepCopy();
                if (!uploads.containsKey(photo.get("tempFileId").getAsInt())) {
                    throw fail(404, "No uploaded file " + photo.get("tempFileId"));
                }
                photo.addProperty("truckNo", str(b, "truckNo"));
                photos.add(photo);
            }
            truckPhotos.computeIfAbsent(truckId, k -> new ArrayList<>()).addAll(photos);
            JsonObject r = new JsonObject();
            r.addProperty("Message", photos.size() + " photos saved");
            r.addProperty("Code", "000");
            r.addProperty("serverDateTime", now());
            return r;
        });
        routes.put("masters/weather", b -> {
            check(b);
            String location = str(b, "locationName");
            JsonArray stations = seed.getAsJsonArray("weather");
            JsonObject station = null;
            for (JsonElement e : stations) {
                if (location.toLowerCase().contains(str(e.getAsJsonObject(), "place").toLowerCase())) {
                    station = e.getAsJsonObject();
                }
            }
            if (station == null) {
                // No data for this place: a null body, which WeatherCallback takes as no weather.
                return JsonNull.INSTANCE;
            }
            JsonObject info = new JsonObject();
            info.addProperty("wtype", str(station, "wtype"));
            info.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            Upload icon = attachments.get(station.get("iconAttachmentId").getAsInt());
            info.addProperty("imageUrl", baseUrl() + "blob/" + icon.tempFileId);
            info.addProperty("temperature", str(station, "temperature"));
            info.addProperty("place", str(station, "place"));
            JsonObject r = new JsonObject();
            r.add("weatherInfo", info);
            return r;
        });

        master("masters/signslist", "list", "signs");
        master("masters/unitslist", "list", "units");
        master("masters/itemslist", "list", "items");
        master("masters/equipmentlist", "list", "equipment");
        master("masters/crewlist", "list", "crews");
        master("masters/truckslist", "list", "trucks");
        master("masters/materialslist", "materialsList", "materials", "vendorsList", "vendors");
        master("masters/getuserrightslist", "list", "screens");
        master("masters/cellphprvdrslist", "prvdrsList", "cellProviders");
        master("masters/supportcompanylist", "companyList", "companies", "companyTypes", "companyTypes");
        routes.put("employee/list", b -> {
            check(b);
            long since = b.has("lastUpdatedTime") ? b.get("lastUpdatedTime").getAsLong() : 0;
            JsonArray list = new JsonArray();
            for (JsonObject employee : employees.values()) {
                if (employee.get("changedAt").getAsLong() > since) {
                    JsonObject item = new JsonObject();
                    item.addProperty("empId", number(str(employee, "empId")));
                    item.addProperty("licenseType", str(employee, "licenseType"));
                    item.addProperty("name", str(employee, "name"));
                    item.addProperty("phoneNo", str(employee, "phoneNo"));
                    item.addProperty("title", str(employee, "title"));
                    item.addProperty("recordType", "New");
                    list.add(item);
                }
            }
            JsonObject r = listReply();
            r.add("list", list);
            return r;
        });
    }

    /**
     * One master-list endpoint: pairs of (response key, masters list). Rights, cell providers and support
     * companies are always answered in full (the app replaces or re-inserts them); the other lists answer
     * the records changed after the request's lastUpdatedTime.
     */
    private void master(String path, String... keysAndLists) {
        boolean full = path.contains("rights") || path.contains("cellphprvdrs") || path.contains("supportcompany");
        routes.put(path, b -> {
            check(b);
            long since = full || !b.has("lastUpdatedTime") ? 0 : b.get("lastUpdatedTime").getAsLong();
            JsonObject r = listReply();
            for (int i = 0; i < keysAndLists.length; i += 2) {
                JsonArray list = new JsonArray();
                for (JsonObject record : masters.get(keysAndLists[i + 1])) {
                    if (record.get("changedAt").getAsLong() > since) {
                        JsonObject item = record.deepCopy();
                        item.remove("changedAt");
                        list.add(item);
                    }
                }
                r.add(keysAndLists[i], list);
            }
            return r;
        });
    }

    // ---- rules ----

    /** The employee of a valid session: 400 when the token is unknown or ended, 401 when expired. */
    private JsonObject check(JsonObject b) {
        Token token = tokens.get(str(b, "tokenId"));
        if (token == null || !token.active || !token.empId.equals(str(b, "empId"))) {
            throw fail(400, "Invalid session");
        }
        if (token.expiry <= now()) {
            throw fail(401, "Token expired");
        }
        return employees.get(token.empId);
    }

    private Token newToken(String empId) {
        for (Token old : tokens.values()) {
            if (old.empId.equals(empId)) {
                old.active = false;
            }
        }
        Token token = new Token();
        token.id = UUID.randomUUID().toString();
        token.empId = empId;
        token.expiry = now() + tokenTtlSeconds;
        tokens.put(token.id, token);
        return token;
    }

    private JsonObject session(Token token) {
        JsonObject config = seed.getAsJsonObject("appConfig");
        JsonObject r = new JsonObject();
        r.addProperty("tokenId", token.id);
        r.addProperty("tokenExpiry", token.expiry);
        r.addProperty("serverDateTime", now());
        r.addProperty("latestAppVersion", str(config, "latestAppVersion"));
        r.add("isMandatedUpdate", config.get("isMandatedUpdate"));
        return r;
    }

    private JsonObject assigned(String empId, String woNo, int code) {
        JsonObject order = workOrders.get(woNo);
        if (order == null || !assignees.get(woNo).contains(empId)) {
            throw code == 410 ? new Reply(410, pushReply("Work order " + woNo + " is not assigned to you"))
                    : fail(code, "No work order " + woNo);
        }
        return order;
    }

    private JsonObject profile(JsonObject employee) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"name", "cellPhone", "email", "address", "city", "state", "zip"}) {
            r.addProperty(key, str(employee, key));
        }
        r.addProperty("cellPhonePrvdrId", employee.has("cellPhonePrvdrId") ? employee.get("cellPhonePrvdrId").getAsInt() : 0);
        Upload photo = employee.has("photoAttachmentId") ? attachments.get(employee.get("photoAttachmentId").getAsInt()) : null;
        r.addProperty("photoUrl", photo == null ? "" : baseUrl() + "blob/" + photo.tempFileId);
        return r;
    }

    private String roleName(int roleId) {
        for (JsonElement e : seed.getAsJsonArray("roles")) {
            if (e.getAsJsonObject().get("roleId").getAsInt() == roleId) {
                return str(e.getAsJsonObject(), "roleName");
            }
        }
        return "";
    }

    private Upload newBlob(String empId, String fileName, String fileType) {
        Upload upload = new Upload();
        upload.tempFileId = nextTempFileId++;
        upload.empId = empId;
        upload.fileName = fileName;
        upload.fileType = fileType;
        blobs.put(upload.tempFileId, upload);
        return upload;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/v1/".length());
            if (path.startsWith("blob/")) {
                blob(ex, number(path.substring("blob/".length())));
                return;
            }
            if (path.startsWith("signs/")) {
                sign(ex, path.substring("signs/".length()));
                return;
            }
            String param = null;
            if (path.startsWith("masters/trucks/photos/")) {
                param = path.substring("masters/trucks/photos/".length());
                path = "masters/trucks/photos/";
            }
            Route route = routes.get(path);
            JsonElement out;
            try {
                if (route == null || !"POST".equals(ex.getRequestMethod())) {
                    throw fail(404, "No endpoint " + path);
                }
                JsonObject body = gson.fromJson(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class);
                synchronized (this) {
                    pathParam = param;
                    out = route.handle(body == null ? new JsonObject() : body);
                }
                send(ex, 200, "application/json", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } catch (Reply reply) {
                send(ex, reply.code, "application/json", gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The storage address of an upload: PUT stores the bytes, GET serves them. */
    private void blob(HttpExchange ex, int tempFileId) throws IOException {
        Upload upload;
        synchronized (this) {
            upload = blobs.get(tempFileId);
            if (uploads.containsKey(tempFileId) && "PUT".equals(ex.getRequestMethod())) {
                upload.bytes = read(ex.getRequestBody());
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
        }
        if (upload == null || upload.bytes == null || !"GET".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", upload.bytes);
        }
    }

    /** A sign's picture, signs/ID.png: a 48 x 48 PNG all in signColor(ID); 404 for a sign not in the masters. */
    private void sign(HttpExchange ex, String name) throws IOException {
        int signId = 0;
        synchronized (this) {
            for (JsonObject sign : masters.get("signs")) {
                if (name.equals(str(sign, "signId") + ".png")) {
                    signId = sign.get("signId").getAsInt();
                }
            }
        }
        if (signId == 0 || !"GET".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) {
            image.setRGB(i % 48, i / 48, signColor(signId));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    /** The colour (opaque ARGB) of a sign's picture: a hue of its own per sign id. */
    public static int signColor(int signId) {
        return Color.HSBtoRGB(signId * 0.3f, 0.8f, 0.9f);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- small helpers ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject message(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("messageText", text);
        r.addProperty("code", "000");
        r.addProperty("serverDateTime", now());
        return r;
    }

    private static JsonObject listReply() {
        JsonObject r = new JsonObject();
        r.addProperty("messageText", "");
        r.addProperty("Message", "");
        r.addProperty("Code", "000");
        r.addProperty("serverDateTime", now());
        return r;
    }

    private static Reply fail(int code, String text) {
        JsonObject r = new JsonObject();
        r.addProperty("messageText", text);
        r.addProperty("code", String.valueOf(code));
        return new Reply(code, r);
    }

    /** workorders/push answers with "Message"/"Code"/"ServerDateTime", also for 200 and 410. */
    private static JsonObject pushReply(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("Message", text);
        r.addProperty("Code", "000");
        r.addProperty("ServerDateTime", now());
        return r;
    }
}
