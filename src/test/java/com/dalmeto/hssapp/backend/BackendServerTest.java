package com.dalmeto.hssapp.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class BackendServerTest {

    private final Gson gson = new Gson();
    private BackendServer server;
    private int code;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sessionRules() throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("empId", "1001");
        login.addProperty("passwd", BackendServer.hash("wrong"));
        post("users/login", login);
        assertEquals(401, code);

        login.addProperty("passwd", BackendServer.hash("Test@1234"));
        String token = post("users/login", login).get("tokenId").getAsString();
        assertEquals(200, code);
        JsonObject req = session("1001", token);
        post("masters/signslist", req);
        assertEquals(200, code);

        server.expireToken("1001");
        post("masters/signslist", req);
        assertEquals(401, code);
        String renewed = post("users/renewsession", req).get("tokenId").getAsString();
        assertEquals(200, code);
        post("masters/signslist", session("1001", renewed));
        assertEquals(200, code);

        post("masters/signslist", req);
        assertEquals(400, code);
        post("users/renewsession", req);
        assertEquals(400, code);
        post("masters/signslist", session("1002", renewed));
        assertEquals(400, code);
    }

    @Test
    public void pushedWorkOrderIsPulledAndLeavesTheSyncList() throws IOException {
        JsonObject req = session("1001", login("1001"));
        req.addProperty("woNo", "WO-24002");
        JsonObject order = post("workorders/pull", req);
        assertEquals("HEADING", order.get("woStatus").getAsString());

        order.addProperty("woStatus", "SUBMITTEDOFFLINE");
        order.getAsJsonObject("contactDetails").addProperty("didPoliceShowUp", true);
        JsonObject push = session("1001", req.get("tokenId").getAsString());
        push.add("woDetails", order);
        assertEquals("000", post("workorders/push", push).get("Code").getAsString());

        JsonObject pulled = post("workorders/pull", req);
        assertEquals(true, pulled.getAsJsonObject("contactDetails").get("didPoliceShowUp").getAsBoolean());
        assertEquals("SUBMITTED", pulled.get("woStatus").getAsString());
        assertFalse(post("workorders/latestSyncInfo", req).toString().contains("WO-24002"));

        JsonObject other = session("1002", login("1002"));
        other.add("woDetails", order);
        post("workorders/push", other);
        assertEquals(410, code);
    }

    @Test
    public void uploadedBytesAreServedByTheirAttachmentId() throws IOException {
        JsonObject req = session("1001", login("1001"));
        req.addProperty("fileName", "note.png");
        req.addProperty("fileType", "pictureNote");
        req.addProperty("clientFileId", "42");
        JsonObject upload = post("files/fileUpload", req);
        byte[] bytes = {1, 2, 3, 4};
        HttpURLConnection put = (HttpURLConnection) new URL(upload.get("cloudStorageUrl").getAsString()).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, put.getResponseCode());

        req.add("tempFileId", upload.get("tempFileId"));
        String attachmentId = post("files/completeFileUpload", req).get("attachmentId").getAsString();
        assertNotEquals("0", attachmentId);
        req.addProperty("attachmentId", attachmentId);
        String path = post("files/loadFile", req).getAsJsonObject("attachmentInfo").get("attachmentPath").getAsString();
        try (InputStream in = new URL(path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            assertArrayEquals(bytes, out.toByteArray());
        }
    }

    private String login(String empId) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("empId", empId);
        login.addProperty("passwd", BackendServer.hash("Test@1234"));
        return post("users/login", login).get("tokenId").getAsString();
    }

    private static JsonObject session(String empId, String token) {
        JsonObject req = new JsonObject();
        req.addProperty("empId", empId);
        req.addProperty("tokenId", token);
        req.addProperty("lastUpdatedTime", 0);
        return req;
    }

    private JsonObject post(String path, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return gson.fromJson(out.toString("UTF-8"), JsonObject.class);
        }
    }
}
