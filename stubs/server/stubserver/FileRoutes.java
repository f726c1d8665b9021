// Stand-in for the image storage host (Qiniu upload + CDN) and the FaceID server calls (biz token, SDK grant,
// and the liveness outcome reported by the tester-facing liveness stand-in).
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stubserver.StubServer.FaceToken;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.StubServer.map;

final class FileRoutes {
    private final StubServer s;
    private long faceSeq;

    private FileRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        FileRoutes f = new FileRoutes(s);
        s.route("POST", "upload", false, f::upload);
        s.route("GET", "files/{key}", false, f::file);
        s.route("POST", "face/v1.2/sdk/get_biz_token", false, f::bizToken);
        s.route("POST", "sdk/v3/auth", false, f::grant);
        s.route("POST", "face/v1.2/sdk/result", false, f::result);
    }

    // ---- upload ----

    private Object upload(Req r) {
        // Unlike Qiniu, which needs an upload token and answers with both hash and key, any body
        // is accepted here and only the key is returned.
        byte[] data = r.body;
        String ext = extension(null, r.contentType);
        if (r.contentType != null && r.contentType.startsWith("multipart/form-data")) {
            String[] part = filePart(r);
            if (part == null) throw Fail.bad("缺少文件: file");
            data = part[1].getBytes(StandardCharsets.ISO_8859_1);
            ext = extension(part[0], part[2]);
        }
        if (data.length == 0) throw Fail.bad("文件为空");
        String key = StubServer.hex(12) + ext;
        s.files.put(key, data);
        return Raw.json(200, map("key", key));
    }

    /** {filename, bytes as ISO-8859-1 text, content type} of the part named "file". */
    private static String[] filePart(Req r) {
        int i = r.contentType.indexOf("boundary=");
        if (i < 0) throw Fail.bad("缺少 boundary");
        String boundary = r.contentType.substring(i + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            if (!headers.matches("(?is).*content-disposition:[^\r\n]*name=\"file\".*")) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
            return new String[]{fn.find() ? fn.group(1) : null, content, ct.find() ? ct.group(1).trim() : null};
        }
        return null;
    }

    private static String extension(String filename, String contentType) {
        if (filename != null && filename.matches(".*\\.[A-Za-z0-9]{1,5}")) {
            return filename.substring(filename.lastIndexOf('.')).toLowerCase();
        }
        if (contentType == null) return "";
        if (contentType.startsWith("image/png")) return ".png";
        if (contentType.startsWith("image/jpeg")) return ".jpg";
        if (contentType.startsWith("image/gif")) return ".gif";
        if (contentType.startsWith("image/webp")) return ".webp";
        return "";
    }

    private static String type(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private Object file(Req r) throws IOException {
        String key = r.args[0];
        byte[] data = s.files.get(key);
        if (data == null && key.matches("[A-Za-z0-9_.-]+") && !key.startsWith(".")) {
            File f = new File(new File(s.dataDir, "files"), key);
            if (f.isFile()) data = Files.readAllBytes(f.toPath());
        }
        if (data == null) throw Fail.notFound("文件不存在");
        return new Raw(200, type(key), data);
    }

    // ---- face verification ----

    private static Raw faceError(int code, String message) {
        return Raw.json(400, map("result_code", code, "result_message", message));
    }

    private Object bizToken(Req r) {
        // Only the presence of each field is checked here; the FaceID server also verifies the
        // signature.
        for (String k : new String[]{"sign", "sign_version", "liveness_type", "comparison_type", "idcard_name", "idcard_number", "verbose"}) {
            String v = r.form.get(k);
            if (v == null || v.trim().isEmpty()) {
                return Raw.json(400, map("error_message", "MISSING_ARGUMENTS: " + k));
            }
        }
        FaceToken t = new FaceToken();
        t.token = StubServer.hex(16);
        t.name = r.form.get("idcard_name").trim();
        t.number = r.form.get("idcard_number").trim();
        t.seq = ++faceSeq;
        s.faceTokens.put(t.token, t);
        return Raw.json(200, map("request_id", StubServer.hex(8), "biz_token", t.token, "time_used", 0));
    }

    private FaceToken token(JsonObject in) {
        String token = in.has("biz_token") && !in.get("biz_token").isJsonNull() ? in.get("biz_token").getAsString() : null;
        return token == null ? null : s.faceTokens.get(token);
    }

    private Object grant(Req r) {
        FaceToken t = token(r.jsonOrForm());
        if (t == null) return faceError(4100, "INVALID_BIZ_TOKEN");
        if (t.result != null) return faceError(4200, "BIZ_TOKEN_USED");
        Map<String, Object> m = map("result_code", 1000, "result_message", "SUCCESS", "biz_token", t.token,
                "liveness_type", "meglive", "idcard_name", t.name);
        return Raw.json(200, m);
    }

    private Object result(Req r) {
        JsonObject in = r.jsonOrForm();
        FaceToken t = token(in);
        if (t == null) return faceError(4100, "INVALID_BIZ_TOKEN");
        String result = in.has("result") ? in.get("result").getAsString() : null;
        if (!"pass".equals(result) && !"fail".equals(result)) return faceError(4000, "BAD_RESULT");
        t.result = result;
        return Raw.json(200, map("biz_token", t.token, "result", result, "result_code", "pass".equals(result) ? 51000 : 52000));
    }
}
