// School server stand-in (the school's backend cannot be had): a small HTTP server on the JDK's
// com.sun.net.httpserver that answers every request of the app from the data file
// stubs/school-data.json. Writes change the data in memory; uploaded files are kept and served back
// under <base>files/..., and files the data names are served as generated placeholders.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class SchoolServer {
    static final String[] HARI = {"Senin", "Selasa", "Rabu", "Kamis", "Jum'at", "Sabtu", "Minggu"};
    static final byte[] PLACE = new byte[0];
    public final String url;
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool();
    final JsonObject data;
    final Map<String, byte[]> files = new HashMap<>();
    final int per;

    static class Part { String name, file, type; byte[] data; }

    public static void main(String[] args) throws IOException {
        SchoolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School server at " + s.url + " (API_URL " + s.url + "api/)");
    }

    public static SchoolServer start(int port) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream("stubs/school-data.json"), StandardCharsets.UTF_8)) {
            return new SchoolServer(port, new JsonParser().parse(r).getAsJsonObject());
        }
    }

    SchoolServer(int port, JsonObject d) throws IOException {
        data = d;
        per = d.get("perpage").getAsInt();
        dates(d);
        for (JsonObject sk : rows(d, "sekolah")) seed(sk);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- load: day offsets to dates, generated attendance, placeholder files ----

    static String today() { return LocalDate.now().toString(); }

    static void dates(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) dates(c);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (Map.Entry<String, JsonElement> c : new ArrayList<>(o.entrySet())) dates(c.getValue());
        if (o.has("offset")) o.addProperty("tanggal", LocalDate.now().plusDays(o.get("offset").getAsInt()).toString());
    }

    void seed(JsonObject sk) {
        String sid = s(sk, "id");
        LocalDate t = LocalDate.now();
        for (String w : new String[]{"users", "siswa"}) for (JsonObject u : rows(sk, w)) {
            JsonObject ab = new JsonObject();
            String pola = s(u, "pola");
            int k = 0;
            for (LocalDate d = t.withDayOfMonth(1).minusMonths(1); d.isBefore(t); d = d.plusDays(1))
                if (d.getDayOfWeek() != DayOfWeek.SUNDAY && !pola.isEmpty()) absen(sk, u, w, ab, d, pola.charAt(k++ % pola.length()));
            if (!s(u, "hariini").isEmpty()) absen(sk, u, w, ab, t, s(u, "hariini").charAt(0));
            u.add("absen", ab);
        }
        files.put(sid + "/avatar.png", PLACE);
        String[][] seeded = {{"users", "foto", "guru"}, {"pengumuman", "gambar", "pengumuman"},
                {"izinguru", "foto", "izinguru"}, {"materi", "filekikd", "kurikulum"}, {"materi", "filerpp", "kurikulum"}};
        for (String[] f : seeded) for (JsonObject r : rows(sk, f[0])) for (String n : names(r.get(f[1])))
            files.put(dir(sk, f[2], s(r, "id")) + n, PLACE);
        for (JsonObject l : rows(sk, "laporan")) for (JsonObject h : rows(l, "history")) for (String n : names(h.get("foto")))
            files.put(dir(sk, "laporan", s(l, "id")) + n, PLACE);
    }

    // One day of generated attendance: teachers {status, masuk, pulang}, students {statusabsen, ...}.
    void absen(JsonObject sk, JsonObject u, String w, JsonObject ab, LocalDate d, char c) {
        int m = d.getDayOfMonth();
        boolean now = d.equals(LocalDate.now());
        if (w.equals("users")) {
            boolean h = c == '1';
            ab.add(d.toString(), o("status", "" + c, "masuk", h ? String.format("06:%02d", 30 + m % 25) : "",
                    "pulang", h && !now ? String.format("15:%02d", m * 7 % 60) : ""));
            return;
        }
        boolean h = c == 'H' || c == 'K';
        String in = h ? d + "-masuk.png" : "", out = h && !now ? d + "-pulang.png" : "";
        ab.add(d.toString(), o("statusabsen", h ? "Hadir" : c == 'S' ? "Sakit" : c == 'I' ? "Izin" : "Tidak Ada Keterangan",
                "jammasuk", !h ? "" : c == 'K' ? String.format("07:%02d", 10 + m % 30) : String.format("06:%02d", 35 + m % 20),
                "jamkeluar", out.isEmpty() ? "" : String.format("14:%02d", m * 3 % 60), "kesiangan", c == 'K' ? "1" : "0",
                "fotomasuk", in, "fotokeluar", out));
        for (String n : new String[]{in, out}) if (!n.isEmpty()) files.put(dir(sk, "absen", s(u, "id")) + n, PLACE);
    }

    // ---- HTTP ----

    void handle(HttpExchange x) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            List<Part> up = new ArrayList<>();
            form(x.getRequestURI().getRawQuery(), p);
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, up);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), p);
            String host = x.getRequestHeaders().getFirst("Host"), path = x.getRequestURI().getPath();
            String base = host == null ? url : "http://" + host + "/";
            String[] seg = path.startsWith("/api/") ? path.substring(5).split("/") : new String[0];
            // Teacher photos are also served under ApiEndpoints' formats: api/<s>/fotoguru/<id>/<foto>, api/<s>/fotoguru/avatar.png
            String key = path.startsWith("/files/") ? path.substring(7) : seg.length > 2 && seg[1].equals("fotoguru")
                    ? seg[0] + (seg.length == 3 ? "/" + seg[2] : "/guru/" + seg[2] + "/" + seg[3]) : null;
            synchronized (this) {
                if (key != null) {
                    byte[] f = files.get(key);
                    if (f == PLACE) files.put(key, f = key.endsWith(".pdf") ? pdf(key) : png(key));
                    if (f == null) send(x, 404, "application/json", "{\"status\":\"false\",\"pesan\":\"File tidak ditemukan\"}".getBytes());
                    else send(x, 200, type(key), f);
                    return;
                }
                JsonElement r;
                if (seg.length == 1 && seg[0].equals("sekolah")) r = sekolah(p.get("search"));
                else if (seg.length >= 2) r = api(find(data, "sekolah", "id", seg[0]), seg[1], p, up, base);
                else r = o("status", "false", "pesan", "Alamat tidak dikenal: " + path);
                send(x, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 200, "application/json; charset=utf-8", o("status", "false", "pesan", "Kesalahan server: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static void form(String q, Map<String, String> p) {
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    static String dec(String v) {
        try { return URLDecoder.decode(v, "UTF-8"); } catch (Exception e) { return v; }
    }

    static void multipart(byte[] b, String boundary, Map<String, String> p, List<Part> up) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes();
        for (int i = indexOf(b, d, 0); i >= 0; ) {
            int s = i + d.length;
            if (s + 1 >= b.length || b[s] == '-' && b[s + 1] == '-') break;
            int h = indexOf(b, crlf2, s), e = h < 0 ? -1 : indexOf(b, d, h + 4);
            if (e < 0) break;
            String head = new String(b, s + 2, h - s - 2, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = attr(head, "[; ]name=\"([^\"]*)\"");
            part.file = attr(head, "filename=\"([^\"]*)\"");
            part.type = attr(head, "(?i)content-type:\\s*(\\S+)");
            part.data = Arrays.copyOfRange(b, h + 4, e - 2);
            if (part.file == null) p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            else up.add(part);
            i = e;
        }
    }

    static String attr(String head, String re) {
        Matcher m = Pattern.compile(re).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] n, int from) {
        outer:
        for (int i = from; i <= b.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (b[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String type(String n) {
        String e = n.substring(n.lastIndexOf('.') + 1).toLowerCase();
        return e.equals("png") ? "image/png" : e.equals("jpg") ? "image/jpeg" : e.equals("pdf") ? "application/pdf" : "application/octet-stream";
    }

    // ---- generated placeholders: a solid-colour PNG, a one-page PDF ----

    static byte[] png(String key) throws IOException {
        int w = 64, c = key.hashCode() | 0x404040;
        byte[] raw = new byte[w * (w * 3 + 1)];
        for (int i = 0; i < raw.length; i++) { int x = i % (w * 3 + 1); if (x > 0) raw[i] = (byte) (c >> (16 - (x - 1) % 3 * 8)); }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), o = new ByteArrayOutputStream();
        try (DeflaterOutputStream df = new DeflaterOutputStream(z)) { df.write(raw); }
        o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    static void chunk(ByteArrayOutputStream o, String t, byte[] d) throws IOException {
        CRC32 crc = new CRC32();
        byte[] tb = t.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(tb);
        crc.update(d);
        o.write(ByteBuffer.allocate(4).putInt(d.length).array());
        o.write(tb);
        o.write(d);
        o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static byte[] pdf(String key) {
        String t = "BT /F1 14 Tf 30 100 Td (" + key.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] ob = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 420 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + t.length() + ">>\nstream\n" + t + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), x = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < ob.length; i++) {
            x.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(ob[i]).append("\nendobj\n");
        }
        int start = b.length();
        return b.append(x).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n")
                .toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray a(Object... v) {
        JsonArray r = new JsonArray();
        for (Object x : v) r.add(el(x));
        return r;
    }

    static JsonObject rd(JsonElement results) { return o("responseData", o("results", results)); }

    static JsonObject msg(String status, String text) { return rd(a(o("status", status, "textmessage", text))); }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<JsonObject> rows(JsonObject j, String k) {
        if (!j.has(k)) j.add(k, new JsonArray());
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : j.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(JsonObject j, String list, String key, String v) {
        for (JsonObject r : rows(j, list)) if (s(r, key).equals(v)) return r;
        return null;
    }

    static List<String> names(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement n : e.getAsJsonArray()) l.add(n.getAsString());
        else if (e != null && !e.getAsString().isEmpty()) l.add(e.getAsString());
        return l;
    }

    static int num(String v, int d) {
        try { return Integer.parseInt(v.trim()); } catch (Exception e) { return d; }
    }

    static String nextId(JsonObject sk, String list) {
        int m = 0;
        for (JsonObject r : rows(sk, list)) m = Math.max(m, num(s(r, "id"), 0));
        return "" + (m + 1);
    }

    static void add(JsonObject sk, String list, JsonObject r) { rows(sk, list); sk.getAsJsonArray(list).add(r); }

    // Newest first: by date, then by id.
    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort((x, y) -> { int c = s(y, "tanggal").compareTo(s(x, "tanggal")); return c != 0 ? c : num(s(y, "id"), 0) - num(s(x, "id"), 0); });
        return l;
    }

    static List<JsonObject> slice(List<JsonObject> l, int pg, int n) {
        int f = Math.min(l.size(), (pg - 1) * n);
        return l.subList(f, Math.min(l.size(), f + n));
    }

    static JsonArray paging(int size, int pg, int n) {
        int t = Math.max(1, (size + n - 1) / n);
        return a(o("total_page", t, "next_page", pg < t ? pg + 1 : 0));
    }

    static String dir(JsonObject sk, String kind, String id) { return s(sk, "id") + "/" + kind + "/" + id + "/"; }

    static String link(String base, String dir, String name) { return name.isEmpty() ? "" : base + "files/" + dir + name; }

    String save(String dir, Part f) {
        String n = String.valueOf(f.file).replaceAll("[^A-Za-z0-9._-]", "_");
        if (!n.contains(".")) n += String.valueOf(f.type).contains("png") ? ".png" : String.valueOf(f.type).contains("pdf") ? ".pdf" : ".jpg";
        files.put(dir + n, f.data);
        return n;
    }

    static LocalDate date(String v) {
        try { String[] d = v.trim().split("-"); return LocalDate.of(num(d[0], 0), num(d[1], 0), num(d[2], 0)); } catch (Exception e) { return null; }
    }

    static String now() { return LocalTime.now().withNano(0).toString().substring(0, 5); }

    static boolean has(String hay, String kw) { return kw == null || hay.toLowerCase().contains(kw.toLowerCase()); }

    // ---- replies ----

    JsonElement sekolah(String kw) {
        JsonArray r = new JsonArray();
        for (JsonObject sk : rows(data, "sekolah")) if (has(s(sk, "nama"), kw == null ? null : kw.trim()))
            r.add(o("id", s(sk, "id"), "nama", s(sk, "nama")));
        return rd(r);
    }

    JsonObject siswa(JsonObject sk, String v) {
        JsonObject r = find(sk, "siswa", "id", v);
        return r != null ? r : find(sk, "siswa", "nisn", v);
    }

    JsonObject laporanRow(JsonObject sk, JsonObject l) {
        JsonObject st = siswa(sk, s(l, "siswa")), k = st == null ? null : find(sk, "kelas", "id", s(st, "kelas"));
        return o("id", s(l, "id"), "namatujuan", s(find(sk, "kelompok", "id", s(l, "tujuan")), "nama"), "deskripsi", s(l, "deskripsi"),
                "status", s(l, "status"), "namasiswa", s(st, "nama"), "tanggal", s(l, "tanggal"), "lamaselesai", s(l, "lamaselesai"),
                "kelassiswa", s(k, "nama"), "namauser", s(find(sk, "users", "id", s(l, "dari")), "nama"));
    }

    static JsonObject pengumuman(JsonObject sk, JsonObject x, String b) {
        List<String> g = names(x.get("gambar"));
        return o("id", s(x, "id"), "judul", s(x, "judul"), "tglpublish", s(x, "tanggal"), "isis", s(x, "isis"),
                "urlgambar", g.isEmpty() ? "" : link(b, dir(sk, "pengumuman", s(x, "id")), g.get(0)));
    }

    JsonElement api(JsonObject sk, String n, Map<String, String> p, List<Part> up, String b) {
        if (sk == null) return n.equals("login") ? msg("0", "Sekolah tidak ditemukan") : o("status", "false", "pesan", "Sekolah tidak ditemukan", "statuspesan", "0");
        String sid = s(sk, "id"), t = today();
        int pg = Math.max(1, num(String.valueOf(p.get("page")), 1));
        JsonArray r = new JsonArray();
        switch (n) {
            case "login": {
                JsonObject u = find(sk, "users", "username", p.get("username"));
                if (u == null) return msg("0", "Username tidak terdaftar di " + s(sk, "nama"));
                if (!s(u, "password").equals(p.get("password"))) return msg("0", "Password salah");
                return rd(a(o("status", "1", "textmessage", "Login berhasil", "userid", s(u, "id"), "usernip", s(u, "nip"),
                        "usernama", s(u, "nama"), "useremail", s(u, "email"), "tahun", s(sk, "tahun"), "userJenisPTK", s(u, "ptk"),
                        "userwalikelas", s(u, "walikelas"), "userlevel", s(u, "level"))));
            }
            case "logout":
                return find(sk, "users", "id", p.get("userid")) == null ? msg("0", "Pengguna tidak ditemukan") : msg("1", "Logout berhasil");
            case "gantipassword": {
                JsonObject u = find(sk, "users", "id", p.get("userid"));
                String nw = String.valueOf(p.get("passwordbaru"));
                if (u == null) return msg("0", "Pengguna tidak ditemukan");
                if (!s(u, "password").equals(p.get("passwordlama"))) return msg("0", "Password lama salah");
                if (nw.trim().length() < 4 || !nw.equals(p.get("konfirmasi"))) return msg("0", "Password baru minimal 4 karakter dan harus sama dengan konfirmasi");
                u.addProperty("password", nw);
                return msg("1", "Password berhasil diubah");
            }
            case "datalaporan": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : rows(sk, "laporan")) {
                    JsonObject row = laporanRow(sk, x);
                    if ((s(x, "dari").equals(p.get("userId")) || s(find(sk, "kelompok", "id", s(x, "tujuan")), "ptk").equals(p.get("jenisptk")))
                            && has(s(row, "deskripsi") + " " + s(row, "namasiswa") + " " + s(row, "namatujuan") + " " + s(row, "namauser") + " " + s(row, "kelassiswa"), p.get("search")))
                        l.add(row);
                }
                int size = p.containsKey("limit") ? num(p.get("limit"), per) : per;
                for (JsonObject x : slice(newest(l), pg, size)) r.add(x);
                return rd(l.isEmpty() ? r : a(a(o("statuspesan", "1", "pesan", "Data ditemukan")), r, paging(l.size(), pg, size)));
            }
            case "detaillaporan": {
                JsonObject l = find(sk, "laporan", "id", p.get("laporanID"));
                if (l == null) return rd(a(o("statuspesan", "0", "pesan", "Laporan tidak ditemukan"), r));
                JsonObject row = laporanRow(sk, l);
                JsonArray foto = new JsonArray();
                for (JsonObject h : rows(l, "history")) {
                    r.add(o("text", s(h, "text"), "tglhistory", (s(h, "tanggal") + " " + s(h, "jam")).trim(), "userbuat", s(h, "userbuat"), "keterangan", s(h, "keterangan")));
                    for (String f : names(h.get("foto"))) foto.add(link(b, dir(sk, "laporan", s(l, "id")), f));
                }
                row.add("foto", foto);
                return rd(a(row, r));
            }
            case "fotolaporan": {
                JsonObject l = find(sk, "laporan", "id", p.get("laporanID"));
                List<JsonObject> h = l == null ? new ArrayList<>() : rows(l, "history");
                int i = num(String.valueOf(p.get("timelineID")), -1);
                if (i >= 0 && i < h.size()) for (String f : names(h.get(i).get("foto")))
                    r.add(o("fotoname", f, "fotolokasi", link(b, dir(sk, "laporan", s(l, "id")), f)));
                return rd(a(o("fotothumbnail", r), new JsonArray()));
            }
            case "kelompokuser":
                for (JsonObject k : rows(sk, "kelompok")) if (s(k, "tindak").equals(p.get("tindak")))
                    r.add(o("id", s(k, "id"), "nama", s(k, "nama"), "siswa", s(k, "siswa")));
                return rd(r);
            case "kategori":
                for (JsonObject k : rows(sk, "kategori")) if (s(k, "kelompok").isEmpty() || s(k, "kelompok").equals(p.get("tujuan")))
                    r.add(o("id", s(k, "id"), "nama", s(k, "nama"), "point", s(k, "point"), "status", s(k, "status")));
                return rd(r);
            case "template":
                for (JsonObject k : rows(sk, "template")) if (s(k, "kelompok").isEmpty() || s(k, "kelompok").equals(p.get("id")))
                    r.add(o("id", s(k, "id"), "text", s(k, "text"), "status", s(k, "status")));
                return rd(r);
            case "scansiswa": {
                JsonObject st = siswa(sk, String.valueOf(p.get("nisn")).trim());
                if (st == null) return rd(o("statuspesan", "0", "datasiswa", "Siswa dengan NISN " + p.get("nisn") + " tidak ditemukan"));
                return rd(o("statuspesan", "1", "datasiswa", a(o("id", s(st, "id"), "nama", s(st, "nama"), "nisn", s(st, "nisn"),
                        "kelas", s(find(sk, "kelas", "id", s(st, "kelas")), "nama")))));
            }
            case "carisiswa":
                for (JsonObject st : rows(sk, "siswa")) {
                    String kelas = s(find(sk, "kelas", "id", s(st, "kelas")), "nama");
                    if (has(s(st, "nama") + " " + s(st, "nisn") + " " + kelas, p.get("search")))
                        r.add(o("id", s(st, "id"), "nama", s(st, "nama"), "nisn", s(st, "nisn"), "kelas", kelas, "point", s(st, "point"),
                                "foto", link(b, dir(sk, "siswa", s(st, "id")), s(st, "foto"))));
                }
                return rd(r);
            case "simpanlaporan": {
                JsonObject u = find(sk, "users", "id", p.get("userId")), tj = find(sk, "kelompok", "id", p.get("tujuan"));
                JsonObject st = siswa(sk, String.valueOf(p.get("siswa"))), kt = find(sk, "kategori", "id", p.get("kategori"));
                if (u == null || tj == null || String.valueOf(p.get("deskripsi")).trim().isEmpty() || p.get("deskripsi") == null)
                    return rd(a(o("status", "0", "pesan", "Pelapor, tujuan dan deskripsi wajib diisi")));
                String id = nextId(sk, "laporan");
                JsonArray foto = new JsonArray();
                for (Part f : up) foto.add(save(dir(sk, "laporan", id), f));
                add(sk, "laporan", o("id", id, "dari", s(u, "id"), "tujuan", s(tj, "id"), "siswa", s(st, "id"),
                        "deskripsi", p.get("deskripsi"), "status", "0", "tanggal", t, "lamaselesai", "-",
                        "history", a(o("text", "Laporan dibuat", "tanggal", t, "jam", now(), "userbuat", s(u, "nama"), "keterangan", "-", "foto", foto))));
                if (st != null && kt != null)
                    st.addProperty("point", "" + (num(s(st, "point"), 0) + (s(kt, "status").equals("1") ? 1 : -1) * num(s(kt, "point"), 0)));
                return rd(a(o("status", "1", "pesan", "Data berhasil disimpan")));
            }
            case "datakelas":
                for (JsonObject k : rows(sk, "kelas")) r.add(o("kelasid", s(k, "id"), "namakelas", s(k, "nama")));
                return rd(r);
            case "absensiswa": {
                LocalDate d = date(String.valueOf(p.get("tanggal")));
                String k = d == null ? "" : d.toString();
                int[] c = new int[4];
                for (JsonObject st : rows(sk, "siswa")) if (s(st, "kelas").equals(p.get("kelas"))) {
                    JsonObject ab = st.getAsJsonObject("absen"), rec = ab != null && ab.has(k) ? ab.getAsJsonObject(k) : null;
                    String sa = rec == null ? "Belum Absen" : s(rec, "statusabsen");
                    for (JsonObject iz : rows(sk, "izinsiswa"))
                        if (s(iz, "siswa").equals(s(st, "id")) && s(iz, "tanggal").equals(k) && s(iz, "approve").equals("1")) sa = s(iz, "status").equals("2") ? "Sakit" : "Izin";
                    boolean h = sa.equals("Hadir");
                    int i = Arrays.asList("Hadir", "Sakit", "Izin", "Tidak Ada Keterangan").indexOf(sa);
                    if (i >= 0) c[i]++;
                    String fd = dir(sk, "absen", s(st, "id"));
                    r.add(o("status", "1", "id", s(st, "nisn"), "nama", s(st, "nama"), "statusabsen", sa, "jammasuk", h ? s(rec, "jammasuk") : "",
                            "jamkeluar", h ? s(rec, "jamkeluar") : "", "kesiangan", h ? s(rec, "kesiangan") : "0",
                            "fotomasuk", h ? link(b, fd, s(rec, "fotomasuk")) : "", "fotokeluar", h ? link(b, fd, s(rec, "fotokeluar")) : ""));
                }
                if (r.size() == 0) r.add(o("status", "0"));
                return o("responseData", o("results", r, "resultstotal", o("hadir", "" + c[0], "sakit", "" + c[1], "izin", "" + c[2], "alpa", "" + c[3])));
            }
            case "absengurutendik": {
                List<JsonObject> us = rows(sk, "users");
                if ("1".equals(p.get("absenku"))) {
                    JsonObject u = find(sk, "users", "id", p.get("guruid"));
                    String ym = String.format("%04d-%02d-", num(String.valueOf(p.get("tahun")), 0), num(String.valueOf(p.get("bulan")), 0));
                    if (u != null) for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("absen").entrySet())
                        if (e.getKey().startsWith(ym)) { JsonObject v = e.getValue().getAsJsonObject();
                            r.add(o("tanggal", e.getKey(), "masuk", s(v, "masuk"), "pulang", s(v, "pulang"), "status", s(v, "status"),
                                    "kesiangan", s(v, "masuk").compareTo("07:00") > 0 ? "1" : "0")); }
                } else if (p.containsKey("list")) {
                    for (JsonObject u : us) if (hadir(u, t) == "1".equals(p.get("list")))
                        r.add(o("nama", s(u, "nama"), "id", s(u, "id"), "foto", s(u, "foto")));
                } else {
                    String from = p.getOrDefault("start_date", t), to = p.getOrDefault("end_date", t);
                    int h = 0, x = 0;
                    for (JsonObject u : us) {
                        if (!p.containsKey("start_date")) { if (hadir(u, t)) h++; else x++; continue; }
                        for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("absen").entrySet())
                            if (e.getKey().compareTo(from) >= 0 && e.getKey().compareTo(to) <= 0) { if (s(e.getValue().getAsJsonObject(), "status").equals("1")) h++; else x++; }
                    }
                    r.add(o("hadir", h, "absen", x));
                }
                return o("results", r);
            }
            case "gurumapel": {
                JsonObject u = find(sk, "users", "email", p.get("email"));
                JsonArray l = new JsonArray();
                for (JsonObject m : rows(sk, "materi")) if (u != null && s(m, "guru").equals(s(u, "id"))) {
                    JsonObject mp = find(sk, "mapel", "id", s(m, "mapel")), k = find(sk, "kelas", "id", s(m, "kelas"));
                    l.add(o("mapelid", s(mp, "id"), "namamapel", s(mp, "nama"), "kelasid", s(k, "id"), "namakelas", s(k, "nama"), "matermapelid", s(m, "id")));
                }
                return rd(l.size() == 0 ? a(o("statuspesan", "0", "pesan", "Belum ada mata pelajaran untuk akun ini")) : a(o("statuspesan", "1", "pesan", "OK"), l));
            }
            case "detailkurikulum": {
                JsonObject m = find(sk, "materi", "id", p.get("matpelID"));
                if (m == null) return rd(a(o("statuspesan", "0", "pesan", "Mata pelajaran tidak ditemukan")));
                JsonObject mp = find(sk, "mapel", "id", s(m, "mapel")), k = find(sk, "kelas", "id", s(m, "kelas"));
                String fd = dir(sk, "kurikulum", s(m, "id"));
                for (JsonObject x : rows(m, "pertemuan"))
                    r.add(o("pertemuan", s(x, "pertemuan"), "detail", s(x, "detail"), "ujian", s(x, "ujian"), "tanggal", s(x, "tanggal"), "terlaksana", s(x, "terlaksana")));
                return rd(a(o("statuspesan", "1", "pesan", "OK"), o("mapelid", s(mp, "id"), "namamapel", s(mp, "nama"),
                        "gurumapel", s(find(sk, "users", "id", s(m, "guru")), "nama"), "tingkatrombel", s(k, "tingkat"),
                        "filekikd", s(m, "filekikd"), "urlfilekikd", link(b, fd, s(m, "filekikd")), "filerpp", s(m, "filerpp"),
                        "urlfilerpp", link(b, fd, s(m, "filerpp")), "kelasnama", s(k, "nama"), "datapertemuan", r)));
            }
            case "pertemuan": {
                JsonObject m = find(sk, "materi", "id", p.get("matpelID")), x = m == null ? null : find(m, "pertemuan", "pertemuan", p.get("pertemuan"));
                if (x == null) return msg("0", "Pertemuan tidak ditemukan");
                x.addProperty("terlaksana", "1".equals(p.get("terlaksana")) ? "1" : "0");
                return msg("1", "Status pertemuan " + s(x, "pertemuan") + " disimpan");
            }
            case "uploadkurikulum": {
                JsonObject m = find(sk, "materi", "id", p.get("matpelID"));
                String j = String.valueOf(p.get("jenis")).toLowerCase();
                if (m == null || up.isEmpty() || !(j.equals("kikd") || j.equals("rpp"))) return msg("0", "Mata pelajaran, jenis (kikd/rpp) dan file wajib ada");
                m.addProperty("file" + j, save(dir(sk, "kurikulum", s(m, "id")), up.get(0)));
                return msg("1", "File " + j.toUpperCase() + " berhasil diunggah");
            }
            case "pengumuman": {
                List<JsonObject> l = newest(rows(sk, "pengumuman"));
                for (JsonObject x : slice(l, pg, per)) r.add(pengumuman(sk, x, b));
                return rd(a(r, paging(l.size(), pg, per)));
            }
            case "detailpengumuman": {
                JsonObject x = find(sk, "pengumuman", "id", p.get("pengumumanID"));
                return rd(x == null ? r : a(pengumuman(sk, x, b)));
            }
            case "gururequestizin": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject iz : rows(sk, "izinsiswa")) if (walinya(sk, iz, p.get("userid"))) l.add(iz);
                for (JsonObject iz : slice(newest(l), pg, per))
                    r.add(o("id", s(iz, "id"), "tanggal", s(iz, "tanggal"), "approve", s(iz, "approve"), "status", s(iz, "status"),
                            "keterangan", s(iz, "keterangan"), "namasiswa", s(siswa(sk, s(iz, "siswa")), "nama")));
                return rd(o("data", r, "paging", paging(l.size(), pg, per)));
            }
            case "approverequestizin": {
                JsonObject iz = find(sk, "izinsiswa", "id", p.get("idrequest"));
                if (iz == null || !walinya(sk, iz, p.get("userid"))) return rd(o("statuspesan", 0, "textstatus", "Izin tidak ditemukan atau bukan wewenang Anda"));
                iz.addProperty("approve", p.getOrDefault("approve", "1"));
                return rd(o("statuspesan", 1, "textstatus", "Izin " + s(siswa(sk, s(iz, "siswa")), "nama") + " berhasil disetujui"));
            }
            case "listizinguru":
                for (JsonObject iz : newest(rows(sk, "izinguru"))) if (s(iz, "guru").equals(p.get("guruid"))) {
                    String st = s(iz, "status");
                    r.add(o("tanggal", s(iz, "tanggal"), "status", st.equals("1") ? "Disetujui" : st.equals("2") ? "Ditolak" : "Menunggu",
                            "foto", s(iz, "foto").isEmpty() ? "null" : link(b, dir(sk, "izinguru", s(iz, "id")), s(iz, "foto")), "keterangan", s(iz, "keterangan")));
                }
                return o("statuspesan", "1", "ResponseData", o("results", r));
            case "simpanizinguru": {
                LocalDate d = date(String.valueOf(p.get("tanggal")));
                String ket = String.valueOf(p.get("keterangan")).trim();
                if (find(sk, "users", "id", p.get("guruid")) == null || d == null || ket.isEmpty() || p.get("keterangan") == null)
                    return o("statuspesan", "0", "results", "", "responseData", o("pesan", "Tanggal dan keterangan wajib diisi"));
                String id = nextId(sk, "izinguru");
                add(sk, "izinguru", o("id", id, "guru", p.get("guruid"), "tanggal", d.toString(), "status", "0", "keterangan", ket,
                        "foto", up.isEmpty() ? "" : save(dir(sk, "izinguru", id), up.get(0))));
                return o("statuspesan", "1", "results", "Pengajuan izin berhasil dikirim", "responseData", o("pesan", ""));
            }
            case "jadwal": {
                JsonObject u = find(sk, "users", "email", p.get("email"));
                for (String h : HARI) {
                    JsonArray g = new JsonArray();
                    for (JsonObject j : rows(sk, "jadwal")) if (u != null && s(j, "guru").equals(s(u, "id")) && s(j, "hari").equalsIgnoreCase(h)) {
                        JsonObject m = find(sk, "materi", "id", s(j, "materi")), sf = selfie(sk, s(j, "id"), t);
                        g.add(o("idjadwal", s(j, "id"), "ruangjadwal", s(j, "ruang"), "valjadwal", s(find(sk, "mapel", "id", s(m, "mapel")), "nama"),
                                "gurumatpel", s(u, "nama"), "kelasmatpel", s(find(sk, "kelas", "id", s(m, "kelas")), "nama"),
                                "datamulai", s(j, "mulai"), "dataselesai", s(j, "selesai"), "status", sf == null ? "0" : s(sf, "status")));
                    }
                    r.add(o("nmfield", h, "gjadwal", g));
                }
                return rd(r);
            }
            case "fotoselfie": {
                JsonObject j = find(sk, "jadwal", "id", p.get("idjadwal")), u = find(sk, "users", "id", p.get("iduser"));
                if (j == null || u == null || up.isEmpty() || !s(j, "guru").equals(s(u, "id"))) return o("status", "false", "pesan", "Jadwal, pengguna atau foto tidak valid");
                Part f = up.get(0);
                JsonObject sf = selfie(sk, s(j, "id"), t);
                if (sf == null) add(sk, "selfie", sf = o("jadwal", s(j, "id"), "tanggal", t, "status", "0", "foto", "", "foto_pulang", ""));
                boolean pl = "foto_pulang".equals(f.name);
                if (s(sf, "status").equals("2") || pl == s(sf, "status").equals("0")) return o("status", "false", "pesan", pl ? "Pelajaran belum dimulai atau sudah selesai" : "Pelajaran sudah dimulai");
                sf.addProperty(pl ? "foto_pulang" : "foto", save(dir(sk, "selfie", s(j, "id")) + t + "/", f));
                sf.addProperty("status", pl ? "2" : "1");
                JsonObject ab = u.getAsJsonObject("absen"), rec = ab.has(t) ? ab.getAsJsonObject(t) : null;
                if (rec == null || !s(rec, "status").equals("1")) ab.add(t, rec = o("status", "1", "masuk", now(), "pulang", ""));
                if (pl) rec.addProperty("pulang", now());
                return o("status", "true", "pesan", "Foto tersimpan");
            }
            case "fotosiswa": {
                JsonObject st = siswa(sk, String.valueOf(p.get("idsiswa")));
                if (st == null || up.isEmpty()) return o("statuspesan", "0", "pesan", "Siswa atau foto tidak ditemukan");
                st.addProperty("foto", save(dir(sk, "siswa", s(st, "id")), up.get(0)));
                return o("statuspesan", "1", "pesan", "Foto berhasil disimpan");
            }
            case "schass":
                for (JsonObject x : rows(sk, "sensor")) r.add(o("sensor_name", s(x, "sensor_name"), "sensor_type", s(x, "sensor_type")));
                return o("results", r);
            default:
                return o("status", "false", "pesan", "Perintah tidak dikenal: " + n + " (sekolah " + sid + ")");
        }
    }

    static boolean hadir(JsonObject u, String t) {
        JsonObject ab = u.getAsJsonObject("absen");
        return ab != null && ab.has(t) && s(ab.getAsJsonObject(t), "status").equals("1");
    }

    // A student's leave request goes to the homeroom teacher (wali) of the student's class.
    boolean walinya(JsonObject sk, JsonObject iz, String userid) {
        JsonObject st = siswa(sk, s(iz, "siswa"));
        return st != null && s(find(sk, "kelas", "id", s(st, "kelas")), "wali").equals(userid);
    }

    static JsonObject selfie(JsonObject sk, String jadwal, String t) {
        for (JsonObject x : rows(sk, "selfie")) if (s(x, "jadwal").equals(jadwal) && s(x, "tanggal").equals(t)) return x;
        return null;
    }
}
