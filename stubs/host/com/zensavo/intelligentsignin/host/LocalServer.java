package com.zensavo.intelligentsignin.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The local stand-in for the remote event platform (API_SMARKET / API_SMARKET_CONTENT) and the device
 * portal (API_MANAGER): one HTTP server on 127.0.0.1 serving both services' paths from
 * stubs/host/server-data.json. Not the real services; only the calls the app makes.
 */
public class LocalServer {

    public static final String DEFAULT_DATA_FILE = "stubs/host/server-data.json";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final JSONObject mData;
    private final byte[] mAesKey;
    private final byte[] mAesIv;
    private HttpServer mServer;

    // session token -> account
    private final Map<String, JSONObject> mSessions = new HashMap<>();
    private final Map<String, Deque<JSONObject>> mCommands = new HashMap<>();
    private final Map<String, String> mDeviceSeminar = new HashMap<>();
    private final Map<String, JSONObject> mClientRanges = new HashMap<>();
    private final Map<String, JSONObject> mWhiteCardRanges = new HashMap<>();
    private final List<JSONObject> mReceivedCheckIns = new ArrayList<>();
    private final List<JSONObject> mContactUpdates = new ArrayList<>();
    private final List<JSONObject> mCommandAcks = new ArrayList<>();
    private final List<JSONObject> mDeviceReports = new ArrayList<>();
    private int mPort;
    private long mLastStamp;
    private long mNextCheckInId;
    private int mNextTaskId = 1;

    /**
     * @param dataFile  the data file, or null for stubs/host/server-data.json under the project root
     * @param aesKPart  the app's R.string.aes_k_part
     * @param aesIvPart the app's R.string.aes_iv_part
     */
    public LocalServer(String dataFile, String aesKPart, String aesIvPart) throws IOException {
        File file = dataFile != null ? new File(dataFile) : findDataFile();
        mData = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        mAesKey = ("KEYPART1" + aesKPart + "KEY2").getBytes(StandardCharsets.UTF_8);
        mAesIv = ("IVPART01" + aesIvPart + "IV02").getBytes(StandardCharsets.UTF_8);
        for (JSONObject meeting : list(mData, "meetings")) {
            // contacts keep ISO lastModify, check-ins epoch milliseconds
            for (JSONObject contact : list(meeting, "contacts")) {
                contact.put("lastModify", ISO.format(Instant.ofEpochMilli(parseTime(contact.getString("lastModify")))));
                if (contact.getJSONObject("customFields") == null) contact.put("customFields", new JSONObject());
            }
            for (JSONObject checkIn : list(meeting, "checkIns")) {
                checkIn.put("lastModify", String.valueOf(parseTime(checkIn.getString("lastModify"))));
                checkIn.putIfAbsent("signingPoint", nameOf(meeting, "signingPointId", checkIn.getString("signingPointId"), "signingPoint"));
                checkIn.putIfAbsent("passage", nameOf(meeting, "passageId", checkIn.getString("passageId"), "passage"));
                mNextCheckInId = Math.max(mNextCheckInId, checkIn.getLongValue("checkInId"));
            }
        }
        mNextCheckInId++;
    }

    private static File findDataFile() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, DEFAULT_DATA_FILE);
            if (file.isFile()) return file;
        }
        throw new IllegalStateException(DEFAULT_DATA_FILE + " not found");
    }

    /** The first start takes a free port; a start after stop() takes the same one again. */
    public synchronized void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", mPort), 0);
        mPort = mServer.getAddress().getPort();
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Not synchronized: stopping waits for the request in hand, which needs the lock. */
    public void stop() {
        HttpServer server = mServer;
        mServer = null;
        if (server != null) server.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for API_SMARKET, API_SMARKET_CONTENT and API_MANAGER. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Queues a command that the next getDeviceCmd of this device receives, once. Returns its taskId. */
    public synchronized String queueCommand(String deviceCode, String cmd, String content) {
        JSONObject command = new JSONObject();
        command.put("cmd", cmd);
        command.put("content", content);
        command.put("taskId", String.valueOf(mNextTaskId++));
        mCommands.computeIfAbsent(deviceCode, k -> new ArrayDeque<>()).add(command);
        return command.getString("taskId");
    }

    /** Every check-in item that createCheckIn received, as sent. */
    public synchronized List<JSONObject> getReceivedCheckIns() {
        return new ArrayList<>(mReceivedCheckIns);
    }

    /** Every contacts/update request received, as sent. */
    public synchronized List<JSONObject> getContactUpdates() {
        return new ArrayList<>(mContactUpdates);
    }

    /** Every receiveCmd acknowledgement, as sent. */
    public synchronized List<JSONObject> getCommandAcks() {
        return new ArrayList<>(mCommandAcks);
    }

    /** Every AddCheckinLogs payload, decrypted. */
    public synchronized List<JSONObject> getDeviceReports() {
        return new ArrayList<>(mDeviceReports);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8);
            JSONObject json = text.trim().startsWith("{") ? JSON.parseObject(text, Feature.OrderedField) : new JSONObject();
            switch (path) {
                case "/account/login": reply(exchange, login(json)); break;
                case "/anonymous/checkSess":
                    reply(exchange, session(json) == null ? platform(1, "session invalid", null) : platform(0, "successful", null));
                    break;
                case "/app/seminar/getList": reply(exchange, meetings(json)); break;
                case "/app/seminar/contact/getListCompressed": send(exchange, 200, zlib(JSON.toJSONString(contacts(json)))); break;
                case "/app/seminar/signingPoint/checkIn/getList": reply(exchange, checkIns(json)); break;
                case "/app/seminar/contact/field/getCustomFields": reply(exchange, meetingPart(json, "customFields")); break;
                case "/seminar/get": reply(exchange, meetingDetail(json)); break;
                case "/api/seminar/app/signingpoint/group/query": reply(exchange, groups(json)); break;
                case "/app/seminar/signingPoint/checkIn/create": reply(exchange, createCheckIn(json)); break;
                case "/admin/seminar/contacts/update": reply(exchange, updateContact(json)); break;
                case "/api/ConfigCode/GetConfigByCode":
                    // an unknown code is refused as a bad request
                    if (configOf(form(text).get("configCode")) == null) send(exchange, 400, "配置码不存在".getBytes(StandardCharsets.UTF_8));
                    else reply(exchange, configCode(form(text).get("configCode")));
                    break;
                case "/api/Contact/GetTokenFace": reply(exchange, faceTokens(query)); break;
                case "/api/ConfigCode/DownLoadImages": downloadImages(exchange, query.get("code")); break;
                case "/api/Seminar/AddCheckinLogs": reply(exchange, deviceStatus(json)); break;
                case "/api/device/getDeviceCmd": reply(exchange, deviceCommand(json)); break;
                case "/api/device/receiveCmd":
                    mCommandAcks.add(json);
                    reply(exchange, portal(0, "ok", null));
                    break;
                case "/api/CheckinClient/GetClientAvailableNO": reply(exchange, clientRange(query.get("clientId"))); break;
                case "/api/CheckinClient/SetClientNO": reply(exchange, setClientNO(query)); break;
                case "/api/WhiteCardNo/getUserNumberRange":
                case "/api/WhiteCardNo/updateNumberRange":
                case "/api/WhiteCardNo/getMaxNumber":
                    reply(exchange, whiteCard(path.substring(path.lastIndexOf('/') + 1), json, exchange.getRequestHeaders().getFirst("Authorization")));
                    break;
                case "/api/device/UploadDeviceLog": reply(exchange, portal(0, "ok", null)); break;
                case "/local/queueCommand":
                    reply(exchange, portal(0, "ok", queueCommand(str(json, "deviceCode"), str(json, "cmd"), str(json, "content"))));
                    break;
                default: send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- event platform: replies {"body":{"result","desc","content"}}

    private JSONObject login(JSONObject req) {
        String account = str(req, "email");
        for (JSONObject a : list(mData, "accounts")) {
            if (account != null && (account.equals(a.getString("email")) || account.equals(a.getString("mobile")))) {
                if (!a.getString("password").equals(str(req, "password"))) break;
                return platform(0, "successful", loginUser(a));
            }
        }
        return platform(1, "账号或密码错误", null);
    }

    private JSONObject loginUser(JSONObject account) {
        String session = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(session, account);
        JSONObject user = new JSONObject(true);
        user.put("session", session);
        user.put("tenantId", account.getString("tenantId"));
        user.put("userId", account.getString("userId"));
        user.put("mobile", account.getString("mobile"));
        user.put("email", account.getString("email"));
        return user;
    }

    private JSONObject session(JSONObject req) {
        return mSessions.get(str(req, "sess"));
    }

    /** The meeting named by seminarId when the session is valid and the meeting is its tenant's, else null. */
    private JSONObject meeting(JSONObject req) {
        JSONObject account = session(req);
        String seminarId = str(req, "seminarId");
        if (account == null) return null;
        return list(mData, "meetings").stream().filter(m -> m.getString("seminarId").equals(seminarId)
                && m.getString("tenantId").equals(account.getString("tenantId"))).findFirst().orElse(null);
    }

    private JSONObject denied(JSONObject req) {
        return session(req) == null ? platform(1, "session invalid", null) : platform(2, "seminar not found", null);
    }

    private JSONObject meetings(JSONObject req) {
        JSONObject account = session(req);
        if (account == null) return denied(req);
        String tenant = str(req, "tenantId") != null ? str(req, "tenantId") : account.getString("tenantId");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : list(mData, "meetings")) {
            if (!m.getString("tenantId").equals(tenant) || !tenant.equals(account.getString("tenantId"))) continue;
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"seminarId", "meetingName", "location", "startTime", "endTime", "tenantId"}) {
                item.put(key, m.getString(key));
            }
            items.add(item);
        }
        return platform(0, "successful", page(items, items.size(), intOf(req, "start", 0), intOf(req, "num", 99)));
    }

    /** Keyset paging by (lastModify, contactId), strictly after the given pair. */
    private JSONObject contacts(JSONObject req) {
        JSONObject meeting = meeting(req);
        if (meeting == null) return denied(req);
        long lastModify = parseTime(str(req, "lastModify"));
        long contactId = longOf(req, "contactId", 0);
        Comparator<JSONObject> order = Comparator.comparingLong((JSONObject c) -> parseTime(c.getString("lastModify")))
                .thenComparingLong(c -> c.getLongValue("contactId"));
        List<JSONObject> after = list(meeting, "contacts").stream().filter(c -> {
            long lm = parseTime(c.getString("lastModify"));
            return lm > lastModify || lm == lastModify && c.getLongValue("contactId") > contactId;
        }).sorted(order).collect(Collectors.toList());
        return platform(0, "successful", page(after, after.size(), intOf(req, "start", 0), intOf(req, "num", 2000)));
    }

    private JSONObject checkIns(JSONObject req) {
        JSONObject meeting = meeting(req);
        if (meeting == null) return denied(req);
        long lastModify = parseTime(str(req, "lastModify"));
        String key = str(req, "signingPointId") != null ? "signingPointId" : "groupId";
        String id = str(req, key);
        List<JSONObject> after = list(meeting, "checkIns").stream()
                .filter(c -> id == null || id.equals(c.getString(key)))
                .filter(c -> parseTime(c.getString("lastModify")) > lastModify)
                .sorted(Comparator.comparingLong(c -> parseTime(c.getString("lastModify"))))
                .collect(Collectors.toList());
        return platform(0, "successful", page(after, after.size(), intOf(req, "start", 0), intOf(req, "num", 2000)));
    }

    private JSONObject meetingPart(JSONObject req, String key) {
        JSONObject meeting = meeting(req);
        return meeting == null ? denied(req) : platform(0, "successful", meeting.getJSONArray(key));
    }

    private JSONObject meetingDetail(JSONObject req) {
        JSONObject meeting = meeting(req);
        if (meeting == null) return denied(req);
        JSONObject values = new JSONObject(true);
        for (String key : new String[]{"seminarId", "meetingName", "location", "startTime", "endTime", "targetRegisterCount", "logoMapId", "tags"}) {
            values.put(key, meeting.getString(key));
        }
        return platform(0, "successful", new JSONObject(Map.of("values", values)));
    }

    private JSONObject groups(JSONObject req) {
        JSONObject meeting = meeting(req);
        return meeting == null ? denied(req) : platform(0, "successful", new JSONObject(Map.of("result", meeting.getJSONArray("groups"))));
    }

    private JSONObject createCheckIn(JSONObject req) {
        JSONObject account = session(req);
        if (account == null) return denied(req);
        JSONArray items = req.getJSONArray("items");
        if (items == null) return platform(3, "items missing", null);
        // all items are checked before any is kept
        List<JSONObject[]> found = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject scope = new JSONObject();
            scope.put("sess", str(req, "sess"));
            scope.put("seminarId", str(item, "seminarId"));
            JSONObject meeting = meeting(scope);
            JSONObject contact = meeting == null ? null : contact(meeting, str(item, "contactId"));
            if (contact == null) return platform(2, "contact not found", null);
            found.add(new JSONObject[]{item, meeting, contact});
        }
        for (JSONObject[] f : found) {
            JSONObject item = f[0], meeting = f[1], contact = f[2];
            mReceivedCheckIns.add(item);
            JSONObject record = new JSONObject(true);
            record.put("checkInId", String.valueOf(mNextCheckInId++));
            for (String key : new String[]{"appId", "checkInTime", "checkInType", "contactId", "mediaType", "signingPointId",
                    "passageId", "groupId", "seminarId", "userId", "chipNo"}) {
                record.put(key, str(item, key) == null ? "" : str(item, key));
            }
            record.put("entryType", "0");
            record.put("rawContactId", record.getString("contactId"));
            record.put("instanceId", record.getString("seminarId"));
            record.put("personName", contact.getString("name"));
            record.put("onlyField", contact.getString("mobile"));
            record.put("tenantId", account.getString("tenantId"));
            record.put("signingPoint", nameOf(meeting, "signingPointId", record.getString("signingPointId"), "signingPoint"));
            record.put("passage", nameOf(meeting, "passageId", record.getString("passageId"), "passage"));
            record.put("lastModify", String.valueOf(stamp()));
            meeting.getJSONArray("checkIns").add(record);
        }
        return platform(0, "successful", null);
    }

    private JSONObject updateContact(JSONObject req) {
        JSONObject meeting = meeting(req);
        if (meeting == null) return denied(req);
        JSONObject contact = contact(meeting, str(req, "contactId"));
        if (contact == null) return platform(2, "contact not found", null);
        mContactUpdates.add(req);
        JSONArray formData = req.getJSONArray("formData");
        for (int i = 0; formData != null && i < formData.size(); i++) {
            JSONObject field = formData.getJSONObject(i);
            String name = str(field, "fieldName");
            String value = str(field, "value");
            // standard contact fields are top-level, the rest are custom fields
            if (name == null || name.equals("contactId") || name.equals("lastModify")) continue;
            if (contact.containsKey(name) && !name.equals("customFields")) contact.put(name, value);
            else contact.getJSONObject("customFields").put(name, value);
        }
        contact.put("lastModify", ISO.format(Instant.ofEpochMilli(stamp())));
        return platform(0, "successful", null);
    }

    private JSONObject contact(JSONObject meeting, String contactId) {
        return list(meeting, "contacts").stream().filter(c -> c.getString("contactId").equals(contactId)).findFirst().orElse(null);
    }

    private static String nameOf(JSONObject meeting, String idKey, String id, String nameKey) {
        for (JSONObject group : list(meeting, "groups")) {
            for (JSONObject point : list(group, "items")) {
                if (id.equals(point.getString(idKey))) return point.getString(nameKey);
                for (JSONObject passage : list(point, "passages")) {
                    if (id.equals(passage.getString(idKey))) return passage.getString(nameKey);
                }
            }
        }
        return "";
    }

    // ---- device portal: replies {"code","message","data"}

    private JSONObject configCode(String code) {
        JSONObject config = configOf(code);
        if (config == null) return portal(1, "配置码不存在", null);
        JSONObject account = list(mData, "accounts").stream()
                .filter(a -> a.getString("email").equals(config.getString("account"))).findFirst().orElse(null);
        JSONObject meeting = list(mData, "meetings").stream()
                .filter(m -> m.getString("seminarId").equals(config.getString("seminarId"))).findFirst().orElse(null);
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        JSONObject meetingInfo = new JSONObject(true);
        for (String key : new String[]{"seminarId", "meetingName", "location", "startTime", "endTime"}) {
            meetingInfo.put(key, meeting.getString(key));
        }
        JSONObject appConfig = new JSONObject(true);
        appConfig.put("current_select_meeting_id", meeting.getString("seminarId"));
        appConfig.put("meeting_config", new JSONObject(Map.of(meeting.getString("seminarId"), config.getJSONObject("meetingConfig"))));
        JSONObject data = new JSONObject(true);
        data.put("accessToken", accessToken);
        data.put("signPoints", config.getJSONObject("signPoints"));
        data.put("meeting", meetingInfo);
        data.put("loginUserBean", loginUser(account));
        data.put("appConfig", appConfig);
        return portal(0, "ok", data);
    }

    /** The meeting's face tokens changed strictly after lastModify, in that order, skip / take. */
    private JSONObject faceTokens(Map<String, String> query) {
        JSONObject meeting = list(mData, "meetings").stream()
                .filter(m -> m.getString("seminarId").equals(query.get("seminarId"))).findFirst().orElse(null);
        if (meeting == null) return portal(1, "seminar not found", null);
        long lastModify = parseTime(query.get("lastModify"));
        return portal(0, "ok", list(meeting, "faceTokens").stream()
                .filter(f -> parseTime(f.getString("LastModify")) > lastModify)
                .sorted(Comparator.comparingLong(f -> parseTime(f.getString("LastModify"))))
                .skip(Long.parseLong(query.getOrDefault("skip", "0"))).limit(Long.parseLong(query.getOrDefault("take", "2000")))
                .collect(Collectors.toList()));
    }

    private JSONObject configOf(String code) {
        return list(mData, "configCodes").stream().filter(c -> c.getString("code").equals(code)).findFirst().orElse(null);
    }

    /** A zip of solid-colour PNGs, one per image the code's data names. */
    private void downloadImages(HttpExchange exchange, String code) throws IOException {
        JSONObject config = configOf(code);
        if (config == null) {
            send(exchange, 404, "unknown code".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONArray size = mData.getJSONArray("imageSize");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, Object> image : config.getJSONObject("images").entrySet()) {
                BufferedImage png = new BufferedImage(size.getIntValue(0), size.getIntValue(1), BufferedImage.TYPE_INT_RGB);
                int rgb = Color.decode(String.valueOf(image.getValue())).getRGB();
                for (int y = 0; y < png.getHeight(); y++) {
                    for (int x = 0; x < png.getWidth(); x++) png.setRGB(x, y, rgb);
                }
                zip.putNextEntry(new ZipEntry(image.getKey()));
                ImageIO.write(png, "png", zip);
                zip.closeEntry();
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        send(exchange, 200, bytes.toByteArray());
    }

    private JSONObject deviceStatus(JSONObject req) {
        JSONObject status;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(mAesKey, "AES"), new IvParameterSpec(mAesIv));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(String.valueOf(str(req, "payload"))));
            status = JSON.parseObject(new String(plain, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return portal(1, "payload not readable", null);
        }
        mDeviceReports.add(status);
        String device = str(status, "ClientId") != null ? str(status, "ClientId") : str(status, "AssetCode");
        String seminarId = str(status, "SeminarId");
        mDeviceSeminar.put(String.valueOf(device), String.valueOf(seminarId));
        JSONObject data = new JSONObject(true);
        data.put("SeminarId", seminarId);
        data.put("DeviceCount", mDeviceSeminar.values().stream().filter(s -> s.equals(String.valueOf(seminarId))).count());
        data.put("Type", str(status, "Type"));
        return portal(0, "ok", data);
    }

    private JSONObject deviceCommand(JSONObject req) {
        String device = str(req, "deviceCode");
        if (device == null) return portal(1, "deviceCode missing", null);
        Deque<JSONObject> queue = mCommands.get(device);
        JSONObject command = queue == null ? null : queue.poll();
        if (command == null) {
            command = new JSONObject(true);
            command.put("cmd", "none");
        }
        return portal(0, "ok", command);
    }

    private JSONObject clientRange(String clientId) {
        if (clientId == null || clientId.isEmpty()) return portal(1, "clientId missing", null);
        return portal(0, "ok", mClientRanges.computeIfAbsent(clientId, id -> {
            JSONObject numbers = mData.getJSONObject("clientNumbers");
            long start = numbers.getLongValue("start") + mClientRanges.size() * numbers.getLongValue("blockSize");
            JSONObject range = new JSONObject(true);
            range.put("ClientId", id);
            range.put("StartNO", start);
            range.put("CurUsedNO", start - 1);
            range.put("EndNO", start + numbers.getLongValue("blockSize") - 1);
            range.put("AddTime", ISO.format(Instant.now()));
            return range;
        }));
    }

    private JSONObject setClientNO(Map<String, String> query) {
        JSONObject range = mClientRanges.get(query.get("clientId"));
        long used;
        try {
            used = Long.parseLong(query.get("usedNO"));
        } catch (NumberFormatException e) {
            return portal(1, "usedNO invalid", false);
        }
        if (range == null) return portal(1, "no range for this client", false);
        if (used < range.getLongValue("StartNO") || used > range.getLongValue("EndNO")) return portal(1, "usedNO out of range", false);
        range.put("CurUsedNO", Math.max(used, range.getLongValue("CurUsedNO")));
        return portal(0, "ok", true);
    }

    /**
     * White-card number blocks per (meeting, device). The device is the body's deviceCode, else the
     * Authorization header; the meeting is the body's seminarId. getUserNumberRange hands out a new
     * block when isSetRange is true or the device has none; updateNumberRange returns the named
     * device's block; maxNumber is the highest user number among the meeting's contacts.
     */
    private JSONObject whiteCard(String call, JSONObject req, String authorization) {
        JSONObject card = mData.getJSONObject("whiteCard");
        String seminarId = String.valueOf(str(req, "seminarId"));
        String device = str(req, "deviceCode") != null ? str(req, "deviceCode") : authorization;
        long max = 0;
        for (JSONObject m : list(mData, "meetings")) {
            if (!m.getString("seminarId").equals(seminarId)) continue;
            for (JSONObject c : list(m, "contacts")) {
                String number = c.getJSONObject("customFields").getString(card.getString("userNumberField"));
                if (number != null && number.matches("\\d+")) max = Math.max(max, Long.parseLong(number));
            }
        }
        JSONObject data = new JSONObject(true);
        if (!call.equals("getMaxNumber")) {
            if (device == null) return portal(1, "deviceCode missing", null);
            String key = seminarId + "/" + device;
            JSONObject range = mWhiteCardRanges.get(key);
            if (range == null || call.equals("getUserNumberRange") && req.getBooleanValue("isSetRange")) {
                long end = card.getLongValue("start") - 1;
                for (Map.Entry<String, JSONObject> r : mWhiteCardRanges.entrySet()) {
                    if (r.getKey().startsWith(seminarId + "/")) end = Math.max(end, r.getValue().getLongValue("endNum"));
                }
                range = new JSONObject(true);
                range.put("deviceCode", device);
                range.put("startNum", end + 1);
                range.put("endNum", end + card.getLongValue("blockSize"));
                mWhiteCardRanges.put(key, range);
            }
            data.putAll(range);
        }
        data.put("maxNumber", max);
        return portal(0, "ok", data);
    }

    // ---- helpers

    private static JSONObject platform(int result, String desc, Object content) {
        JSONObject body = new JSONObject(true);
        body.put("result", result);
        body.put("desc", desc);
        body.put("content", content);
        return new JSONObject(Map.of("body", body));
    }

    private static JSONObject portal(int code, String message, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private static JSONObject page(List<JSONObject> items, int total, int start, int num) {
        JSONObject content = new JSONObject(true);
        content.put("total", total);
        content.put("items", items.subList(Math.min(start, items.size()), Math.min(start + Math.max(num, 0), items.size())));
        return content;
    }

    private static List<JSONObject> list(JSONObject parent, String key) {
        JSONArray array = parent.getJSONArray(key);
        if (array == null) parent.put(key, array = new JSONArray());
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) items.add(array.getJSONObject(i));
        return items;
    }

    /** A value by key, the key matched without regard to case (the beans' JSON names vary). */
    private static String str(JSONObject o, String key) {
        if (o.containsKey(key)) return o.getString(key);
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(key)) return o.getString(k);
        }
        return null;
    }

    private static int intOf(JSONObject o, String key, int fallback) {
        return (int) longOf(o, key, fallback);
    }

    private static long longOf(JSONObject o, String key, long fallback) {
        try {
            return Long.parseLong(str(o, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Epoch milliseconds of a time given as milliseconds or as an ISO-like date time (UTC). */
    private static long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) return Long.MIN_VALUE;
        s = s.trim();
        if (s.matches("\\d+")) return Long.parseLong(s);
        s = s.replace(' ', 'T').replace("Z", "");
        if (!s.contains("T")) return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /** A strictly increasing modification time. */
    private long stamp() {
        mLastStamp = Math.max(System.currentTimeMillis(), mLastStamp + 1);
        return mLastStamp;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] zlib(String json) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void reply(HttpExchange exchange, JSONObject json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
