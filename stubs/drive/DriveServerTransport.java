// Stand-in for the Google Drive v3 REST server (not served here): an in-process HttpTransport that answers the Drive calls from a local folder, one sub-folder per account.
package drive;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Drive server behind the real Drive client. Each account's files live under {@code root/<account>/}:
 * {@code <id>.json} holds the metadata and {@code <id>.bin} the content. The account is named by the
 * request's {@code Authorization: Bearer <account>} header, which the credential {@code GoogleAccountCredential} sets.
 * Answers files list (q, fields), create (metadata only, multipart, media, resumable), get (metadata or
 * alt=media with Range) and delete.
 */
public final class DriveServerTransport extends HttpTransport {
    /** Folder holding every account's files; a test may point it at a fresh temporary folder. */
    public static File root = new File(System.getProperty("java.io.tmpdir"), "drive-stand-in");

    static final String FOLDER = "application/vnd.google-apps.folder";
    static final String JSON = "application/json; charset=UTF-8";
    static final String FILES = "/drive/v3/files";
    static final DateTimeFormatter RFC3339 =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final Pattern ID = Pattern.compile("[A-Za-z0-9_-]+");

    private static final Object LOCK = new Object();
    private static final Map<String, Upload> UPLOADS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();

    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url) {
        return new Request(method, url);
    }

    /** One resumable upload session: the metadata asked for and the bytes received so far. */
    static final class Upload {
        final String account;
        final JsonObject requested;
        final String mediaType;
        final File data;
        long total;
        long received;

        Upload(String account, JsonObject requested, String mediaType, long total, File data) {
            this.account = account;
            this.requested = requested;
            this.mediaType = mediaType;
            this.total = total;
            this.data = data;
        }
    }

    /** A Drive-style error answer. */
    static final class Failure extends Exception {
        final int code;
        final String reason;

        Failure(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    static final class Request extends LowLevelHttpRequest {
        final String method;
        final String url;
        final Map<String, String> headers = new HashMap<>();

        Request(String method, String url) {
            this.method = method;
            this.url = url;
        }

        @Override
        public void addHeader(String name, String value) {
            headers.put(name.toLowerCase(Locale.ROOT), value);
        }

        @Override
        public LowLevelHttpResponse execute() throws IOException {
            byte[] body = new byte[0];
            if (getStreamingContent() != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                getStreamingContent().writeTo(out);
                body = out.toByteArray();
                if ("gzip".equalsIgnoreCase(getContentEncoding())) {
                    try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                        body = in.readAllBytes();
                    }
                }
            }
            String type = getContentType() != null ? getContentType() : headers.get("content-type");
            synchronized (LOCK) {
                try {
                    return handle(method, new GenericUrl(url), headers, type, body);
                } catch (Failure f) {
                    return error(f);
                }
            }
        }
    }

    static final class Response extends LowLevelHttpResponse {
        final int status;
        final String type;
        final byte[] body;
        final List<String[]> headers = new ArrayList<>();

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Response header(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }

        @Override
        public InputStream getContent() {
            return new ByteArrayInputStream(body);
        }

        @Override
        public String getContentEncoding() {
            return null;
        }

        @Override
        public long getContentLength() {
            return body.length;
        }

        @Override
        public String getContentType() {
            return type;
        }

        @Override
        public String getStatusLine() {
            return "HTTP/1.1 " + status + " " + getReasonPhrase();
        }

        @Override
        public int getStatusCode() {
            return status;
        }

        @Override
        public String getReasonPhrase() {
            switch (status) {
                case 200: return "OK";
                case 204: return "No Content";
                case 206: return "Partial Content";
                case 308: return "Resume Incomplete";
                case 400: return "Bad Request";
                case 401: return "Unauthorized";
                case 403: return "Forbidden";
                case 404: return "Not Found";
                case 416: return "Requested Range Not Satisfiable";
                default: return "Status " + status;
            }
        }

        @Override
        public int getHeaderCount() {
            return headers.size();
        }

        @Override
        public String getHeaderName(int index) {
            return headers.get(index)[0];
        }

        @Override
        public String getHeaderValue(int index) {
            return headers.get(index)[1];
        }
    }

    // ---- routing ----

    static Response handle(String method, GenericUrl url, Map<String, String> headers, String type, byte[] body)
            throws Failure, IOException {
        String auth = headers.get("authorization");
        // Any non-empty bearer value is accepted as an account name, unlike Drive, which answers
        // 401 to tokens it did not issue; characters outside letters, digits and @._+- become
        // underscores, so such tokens can share one folder.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            throw new Failure(401, "required", "Request is missing required authentication credential.");
        }
        File dir = new File(root, auth.substring(7).replaceAll("[^A-Za-z0-9@._+-]", "_"));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String path = String.join("/", url.getPathParts());
        boolean upload = path.startsWith("/upload/");
        if (upload) {
            path = path.substring("/upload".length());
        }
        String id = null;
        if (path.startsWith(FILES + "/")) {
            id = path.substring(FILES.length() + 1);
        } else if (!path.equals(FILES)) {
            throw new Failure(404, "notFound", "Not Found: " + path);
        }
        if (upload && id == null && method.equals("POST")) {
            return startUpload(dir, url, headers, type, body);
        }
        if (upload && id == null && method.equals("PUT")) {
            return uploadChunk(dir, url, headers, body);
        }
        if (!upload && id == null && method.equals("GET")) {
            return list(dir, url);
        }
        if (!upload && id == null && method.equals("POST")) {
            JsonObject meta = newFile(dir, parseJson(body), "application/octet-stream");
            save(dir, meta);
            return json(200, select(view(dir, meta), url));
        }
        if (!upload && id != null && method.equals("GET")) {
            JsonObject meta = find(dir, id);
            if ("media".equals(url.getFirst("alt"))) {
                return download(dir, meta, headers.get("range"));
            }
            return json(200, select(view(dir, meta), url));
        }
        if (!upload && id != null && method.equals("DELETE")) {
            delete(dir, find(dir, id));
            return new Response(204, null, new byte[0]);
        }
        // Any other call, such as a metadata update, copy or export, ends in 400 here, while Drive
        // supports these.
        throw new Failure(400, "badRequest", "Unsupported request: " + method + " " + path);
    }

    // ---- uploads ----

    static Response startUpload(File dir, GenericUrl url, Map<String, String> headers, String type, byte[] body)
            throws Failure, IOException {
        Object uploadType = url.getFirst("uploadType");
        if ("media".equals(uploadType)) {
            return store(dir, new JsonObject(), type, body, url);
        }
        if ("multipart".equals(uploadType)) {
            List<byte[]> parts = new ArrayList<>();
            List<String> types = new ArrayList<>();
            splitMultipart(type, body, parts, types);
            if (parts.size() != 2) {
                throw new Failure(400, "badContent", "A multipart upload needs a metadata part and a media part.");
            }
            return store(dir, parseJson(parts.get(0)), types.get(1), parts.get(1), url);
        }
        if (!"resumable".equals(uploadType)) {
            throw new Failure(400, "invalid", "Invalid uploadType: " + uploadType);
        }
        JsonObject requested = parseJson(body);
        checkParents(dir, requested);
        String length = headers.get("x-upload-content-length");
        String uploadId = newId();
        File data = new File(dir, ".upload-" + uploadId);
        Files.write(data.toPath(), new byte[0]);
        Upload session = new Upload(dir.getName(), requested, headers.get("x-upload-content-type"),
                length == null ? -1 : Long.parseLong(length.trim()), data);
        // Sessions live only in this in-memory map, so they vanish when the process ends, whereas
        // Drive keeps a session on its side and lets a restarted client resume it.
        UPLOADS.put(uploadId, session);
        GenericUrl location = url.clone();
        location.put("upload_id", uploadId);
        return new Response(200, null, new byte[0]).header("Location", location.build());
    }

    static final Pattern CONTENT_RANGE = Pattern.compile("bytes (?:\\*|(\\d+)-(\\d+))/(\\*|\\d+)");

    static Response uploadChunk(File dir, GenericUrl url, Map<String, String> headers, byte[] body)
            throws Failure, IOException {
        Object uploadId = url.getFirst("upload_id");
        Upload session = UPLOADS.get(String.valueOf(uploadId));
        if (session == null || !session.account.equals(dir.getName())) {
            throw new Failure(404, "notFound", "Upload session not found: " + uploadId);
        }
        String range = headers.get("content-range");
        long start = 0;
        String total = String.valueOf(body.length);
        if (range != null) {
            Matcher m = CONTENT_RANGE.matcher(range.trim());
            if (!m.matches()) {
                throw new Failure(400, "badRequest", "Invalid Content-Range: " + range);
            }
            total = m.group(3);
            if (m.group(1) == null) {
                body = null;
            } else {
                start = Long.parseLong(m.group(1));
                if (Long.parseLong(m.group(2)) - start + 1 != body.length) {
                    throw new Failure(400, "badRequest", "Content-Range does not match the body length.");
                }
            }
        }
        if (!total.equals("*")) {
            session.total = Long.parseLong(total);
        }
        // Chunks of any size are accepted, unlike Drive, which requires every chunk but the last
        // to be a multiple of 256 KiB.
        if (body != null && body.length > 0) {
            if (start > session.received) {
                throw new Failure(400, "badRequest", "Chunk starts at " + start + " but only "
                        + session.received + " bytes were received.");
            }
            try (RandomAccessFile out = new RandomAccessFile(session.data, "rw")) {
                out.seek(start);
                out.write(body);
            }
            session.received = Math.max(session.received, start + body.length);
        }
        if (session.total >= 0 && session.received > session.total) {
            throw new Failure(400, "badRequest", "More bytes received than the declared length.");
        }
        if (session.total >= 0 && session.received == session.total) {
            UPLOADS.remove(String.valueOf(uploadId));
            JsonObject meta = newFile(dir, session.requested, session.mediaType);
            Files.move(session.data.toPath(), content(dir, meta).toPath(), StandardCopyOption.REPLACE_EXISTING);
            save(dir, meta);
            return json(200, select(view(dir, meta), url));
        }
        Response incomplete = new Response(308, null, new byte[0]);
        return session.received == 0 ? incomplete : incomplete.header("Range", "bytes=0-" + (session.received - 1));
    }

    static Response store(File dir, JsonObject requested, String mediaType, byte[] data, GenericUrl url)
            throws Failure, IOException {
        JsonObject meta = newFile(dir, requested, mediaType);
        Files.write(content(dir, meta).toPath(), data);
        save(dir, meta);
        return json(200, select(view(dir, meta), url));
    }

    /** Splits a multipart/related body into its parts' bodies and content types. */
    static void splitMultipart(String type, byte[] body, List<byte[]> parts, List<String> types) throws Failure {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (!b.find()) {
            throw new Failure(400, "badContent", "Missing multipart boundary.");
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                return;
            }
            int headersEnd = indexOf(body, blank, pos);
            int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + 4);
            if (end < 0) {
                break;
            }
            String partType = null;
            for (String line : new String(body, pos, headersEnd - pos, StandardCharsets.ISO_8859_1).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("content-type")) {
                    partType = line.substring(colon + 1).trim();
                }
            }
            parts.add(java.util.Arrays.copyOfRange(body, headersEnd + 4, end));
            types.add(partType);
            pos = end + 2;
        }
        throw new Failure(400, "badContent", "Malformed multipart body.");
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- files ----

    /** Builds the metadata of a new file from what the client asked for; not yet saved. */
    static JsonObject newFile(File dir, JsonObject requested, String mediaType) throws Failure {
        JsonArray parents = checkParents(dir, requested);
        String now = RFC3339.format(Instant.now());
        JsonObject meta = new JsonObject();
        meta.addProperty("id", newId());
        // Only name, mimeType and parents are kept from the request; other fields Drive stores,
        // such as a description, are dropped here.
        meta.addProperty("name", string(requested, "name", "Untitled"));
        meta.addProperty("mimeType", string(requested, "mimeType",
                mediaType != null ? mediaType : "application/octet-stream"));
        meta.add("parents", parents);
        meta.addProperty("createdTime", now);
        meta.addProperty("modifiedTime", now);
        return meta;
    }

    /** The parents asked for (or {@code root}); each must be an existing folder. */
    static JsonArray checkParents(File dir, JsonObject requested) throws Failure {
        JsonArray parents = new JsonArray();
        if (requested.has("parents") && requested.get("parents").isJsonArray()) {
            parents = requested.getAsJsonArray("parents");
        }
        if (parents.size() == 0) {
            parents.add("root");
        }
        for (JsonElement parent : parents) {
            String parentId = parent.getAsString();
            if (!parentId.equals("root")
                    && !FOLDER.equals(find(dir, parentId).get("mimeType").getAsString())) {
                throw new Failure(400, "invalidParent", "The specified parent is not a folder: " + parentId);
            }
        }
        return parents;
    }

    static String string(JsonObject object, String key, String fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    static JsonObject find(File dir, String id) throws Failure {
        File file = new File(dir, id + ".json");
        if (!ID.matcher(id).matches() || !file.isFile()) {
            throw new Failure(404, "notFound", "File not found: " + id + ".");
        }
        return read(file);
    }

    static JsonObject read(File file) {
        try {
            return JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    static void save(File dir, JsonObject meta) throws IOException {
        File file = new File(dir, meta.get("id").getAsString() + ".json");
        Files.writeString(file.toPath(), GSON.toJson(meta));
    }

    static File content(File dir, JsonObject meta) {
        return new File(dir, meta.get("id").getAsString() + ".bin");
    }

    static List<JsonObject> all(File dir) {
        List<JsonObject> files = new ArrayList<>();
        File[] entries = dir.listFiles((d, name) -> name.endsWith(".json") && !name.startsWith("."));
        if (entries != null) {
            for (File entry : entries) {
                files.add(read(entry));
            }
        }
        files.sort(Comparator.comparing((JsonObject f) -> f.get("createdTime").getAsString())
                .thenComparing(f -> f.get("name").getAsString())
                .thenComparing(f -> f.get("id").getAsString()));
        return files;
    }

    /** The metadata as Drive shows it: stored fields plus kind, size (a string) and trashed. */
    static JsonObject view(File dir, JsonObject meta) {
        JsonObject shown = new JsonObject();
        shown.addProperty("kind", "drive#file");
        for (Map.Entry<String, JsonElement> e : meta.entrySet()) {
            shown.add(e.getKey(), e.getValue().deepCopy());
        }
        if (!FOLDER.equals(meta.get("mimeType").getAsString())) {
            shown.addProperty("size", String.valueOf(content(dir, meta).length()));
        }
        // Always false: nothing is ever moved to the trash here, since delete removes files
        // outright, as Drive's files.delete does, and the trashed flag cannot be updated.
        shown.addProperty("trashed", false);
        return shown;
    }

    static void delete(File dir, JsonObject meta) {
        String id = meta.get("id").getAsString();
        for (JsonObject child : all(dir)) {
            for (JsonElement parent : child.getAsJsonArray("parents")) {
                if (parent.getAsString().equals(id)) {
                    delete(dir, child);
                    break;
                }
            }
        }
        content(dir, meta).delete();
        new File(dir, id + ".json").delete();
    }

    static Response download(File dir, JsonObject meta, String range) throws Failure, IOException {
        String type = meta.get("mimeType").getAsString();
        if (FOLDER.equals(type)) {
            throw new Failure(403, "fileNotDownloadable",
                    "Only files with binary content can be downloaded.");
        }
        File data = content(dir, meta);
        long total = data.length();
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range.trim());
        if (!m.matches() || total == 0) {
            return new Response(200, type, Files.readAllBytes(data.toPath()));
        }
        long start = Long.parseLong(m.group(1));
        long end = m.group(2).isEmpty() ? total - 1 : Math.min(Long.parseLong(m.group(2)), total - 1);
        if (start > end) {
            return new Response(416, null, new byte[0]).header("Content-Range", "bytes */" + total);
        }
        byte[] chunk = new byte[(int) (end - start + 1)];
        try (RandomAccessFile in = new RandomAccessFile(data, "r")) {
            in.seek(start);
            in.readFully(chunk);
        }
        return new Response(206, type, chunk).header("Content-Range", "bytes " + start + "-" + end + "/" + total);
    }

    // ---- list and query ----

    static Response list(File dir, GenericUrl url) throws Failure {
        Object spaces = url.getFirst("spaces");
        // Only the drive space is supported here; Drive also offers appDataFolder.
        if (spaces != null && !List.of(spaces.toString().split("\\s*,\\s*")).contains("drive")) {
            throw new Failure(400, "invalid", "Only the drive space is kept here: " + spaces);
        }
        // Every match comes back in one answer and page tokens are refused, whereas Drive pages
        // its results and returns a nextPageToken.
        if (url.getFirst("pageToken") != null) {
            throw new Failure(400, "invalid", "Invalid Value: pageToken");
        }
        Object q = url.getFirst("q");
        Predicate<JsonObject> query = q == null ? f -> true : parseQuery(q.toString());
        JsonArray files = new JsonArray();
        for (JsonObject meta : all(dir)) {
            if (query.test(meta)) {
                files.add(view(dir, meta));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "drive#fileList");
        answer.addProperty("incompleteSearch", false);
        answer.add("files", files);
        return json(200, select(answer, url));
    }

    /** Clauses joined by {@code and}: name/mimeType =/!= 'x', 'x' in parents, trashed = true/false. */
    static Predicate<JsonObject> parseQuery(String q) throws Failure {
        // Only this subset of Drive's query language is understood; contains, or, not, date
        // comparisons and other fields fail with 400 here, though Drive accepts them.
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < q.length()) {
            char c = q.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder literal = new StringBuilder("'");
                i++;
                while (i < q.length() && q.charAt(i) != '\'') {
                    if (q.charAt(i) == '\\' && i + 1 < q.length()) {
                        i++;
                    }
                    literal.append(q.charAt(i++));
                }
                if (i >= q.length()) {
                    throw invalidQuery(q);
                }
                i++;
                tokens.add(literal.toString());
            } else if (c == '=' || (c == '!' && q.startsWith("!=", i))) {
                tokens.add(c == '=' ? "=" : "!=");
                i += c == '=' ? 1 : 2;
            } else if (Character.isLetter(c)) {
                int start = i;
                while (i < q.length() && Character.isLetter(q.charAt(i))) {
                    i++;
                }
                tokens.add(q.substring(start, i));
            } else {
                throw invalidQuery(q);
            }
        }
        Predicate<JsonObject> all = f -> true;
        for (int start = 0; start < tokens.size(); start += 4) {
            if (start + 3 > tokens.size() || (start + 3 < tokens.size() && !tokens.get(start + 3).equalsIgnoreCase("and"))) {
                throw invalidQuery(q);
            }
            all = all.and(clause(tokens.get(start), tokens.get(start + 1), tokens.get(start + 2), q));
        }
        return all;
    }

    static Predicate<JsonObject> clause(String a, String op, String b, String q) throws Failure {
        boolean literal = b.startsWith("'");
        if ((a.equals("name") || a.equals("mimeType")) && (op.equals("=") || op.equals("!=")) && literal) {
            String value = b.substring(1);
            boolean equal = op.equals("=");
            return f -> f.get(a).getAsString().equals(value) == equal;
        }
        if (a.startsWith("'") && op.equals("in") && b.equals("parents")) {
            String parent = a.substring(1);
            return f -> {
                for (JsonElement p : f.getAsJsonArray("parents")) {
                    if (p.getAsString().equals(parent)) {
                        return true;
                    }
                }
                return false;
            };
        }
        if (a.equals("trashed") && (op.equals("=") || op.equals("!=")) && (b.equals("true") || b.equals("false"))) {
            // Because nothing is ever trashed here, trashed = false matches every file and trashed
            // = true matches none.
            boolean trashed = b.equals("true") == op.equals("=");
            return f -> !trashed;
        }
        throw invalidQuery(q);
    }

    static Failure invalidQuery(String q) {
        return new Failure(400, "invalid", "Invalid Value: q = " + q);
    }

    // ---- answers ----

    /** Keeps only the fields named by the request's {@code fields} parameter (all when absent). */
    static JsonElement select(JsonElement element, GenericUrl url) {
        Object fields = url.getFirst("fields");
        // Without a fields parameter every stored field is returned, whereas Drive then returns
        // only a default subset such as id, name and mimeType.
        return fields == null ? element : select(element, parseFields(fields.toString(), new int[] {0}));
    }

    static JsonElement select(JsonElement element, Map<String, Map<String, ?>> fields) {
        if (fields == null || fields.containsKey("*")) {
            return element;
        }
        if (element.isJsonArray()) {
            JsonArray kept = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                kept.add(select(item, fields));
            }
            return kept;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject kept = new JsonObject();
        for (Map.Entry<String, Map<String, ?>> field : fields.entrySet()) {
            // Names the answer lacks are skipped silently, while Drive rejects an invalid field
            // selection with 400.
            JsonElement value = element.getAsJsonObject().get(field.getKey());
            if (value != null) {
                @SuppressWarnings("unchecked")
                Map<String, Map<String, ?>> sub = (Map<String, Map<String, ?>>) field.getValue();
                kept.add(field.getKey(), select(value, sub));
            }
        }
        return kept;
    }

    /** Parses {@code a, b(c, d), e/f} into nested maps; a null value keeps the whole field. */
    static Map<String, Map<String, ?>> parseFields(String text, int[] pos) {
        Map<String, Map<String, ?>> fields = new LinkedHashMap<>();
        while (pos[0] < text.length()) {
            int start = pos[0];
            while (pos[0] < text.length() && ",()".indexOf(text.charAt(pos[0])) < 0) {
                pos[0]++;
            }
            String[] path = text.substring(start, pos[0]).trim().split("\\s*/\\s*");
            Map<String, Map<String, ?>> sub = null;
            if (pos[0] < text.length() && text.charAt(pos[0]) == '(') {
                pos[0]++;
                sub = parseFields(text, pos);
                pos[0]++;
            }
            for (int i = path.length - 1; i > 0; i--) {
                Map<String, Map<String, ?>> wrap = new LinkedHashMap<>();
                wrap.put(path[i], sub);
                sub = wrap;
            }
            if (!path[0].isEmpty()) {
                fields.put(path[0], sub);
            }
            if (pos[0] < text.length() && text.charAt(pos[0]) == ')') {
                return fields;
            }
            pos[0]++;
        }
        return fields;
    }

    static JsonObject parseJson(byte[] body) throws Failure {
        if (body.length == 0) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure(400, "parseError", "Parse Error");
        }
    }

    static Response json(int status, JsonElement body) {
        return new Response(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Response error(Failure f) {
        JsonObject item = new JsonObject();
        item.addProperty("domain", "global");
        item.addProperty("reason", f.reason);
        item.addProperty("message", f.getMessage());
        JsonArray errors = new JsonArray();
        errors.add(item);
        JsonObject error = new JsonObject();
        error.add("errors", errors);
        error.addProperty("code", f.code);
        error.addProperty("message", f.getMessage());
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return json(f.code, answer);
    }

    static String newId() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-";
        StringBuilder id = new StringBuilder("1");
        for (int i = 0; i < 32; i++) {
            id.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return id.toString();
    }
}
