/*
 * Stand-in for the tester portal server, which can't be had: a small in-memory replacement that
 * answers the app's MyTestApi calls (POST /api/<method>), draws plain PNGs for /image/<name>.png
 * and serves uploaded photos from /upload/<file>. Each instance starts from its own seed data.
 */
package testerportal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public class PortalServer {

	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
	private static final String JSON = "application/json; charset=UTF-8";
	private static final String VIDEO_ID_CHARS =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-";

	private record User(String name, String password, String email, String facebookConnect, Set<String> joined) {
	}

	private record Campaign(String id, String phase, String title, String description,
			ZonedDateTime start, ZonedDateTime end) {
	}

	private static class Photo {
		final String file;
		String title;

		Photo(String file, String title) {
			this.file = file;
			this.title = title;
		}
	}

	private static class Report {
		final String id, user, campaignId;
		String title = "", text = "", status = "draft", videoId, videoTitle, reviewMessage;
		final List<Photo> photos = new ArrayList<>();
		boolean facebookAllowed;

		Report(String id, String user, String campaignId) {
			this.id = id;
			this.user = user;
			this.campaignId = campaignId;
		}
	}

	private record Video(byte[] data, long uploadedAt) {
	}

	/** Ends a request with an HTTP status and {"error": message}. */
	private static class ApiError extends RuntimeException {
		final int status;

		ApiError(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final HttpServer server;
	private final long processingDelayMillis;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, Campaign> campaigns = new LinkedHashMap<>();
	private final Map<String, Report> reports = new LinkedHashMap<>();
	private final Map<String, Video> videos = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private int nextReportId = 1001;
	private int nextPhoto = 1;

	/** Prints each request; main sets it so a user sees the app's calls arrive. */
	private boolean verbose;

	private PortalServer(int port, long processingDelayMillis) throws IOException {
		this.processingDelayMillis = processingDelayMillis;
		seed();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static PortalServer start(int port, long processingDelayMillis) throws IOException {
		return new PortalServer(port, processingDelayMillis);
	}

	public static void main(String[] args) throws IOException {
		PortalServer portal = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, 5000);
		System.out.println("Tester-Portal läuft. Basis-URL für die App: " + portal.baseUrl());
		System.out.println("Anmeldung: tester / geheim oder anna / passwort");
		portal.verbose = true;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort() + "/api";
	}

	public void stop() {
		server.stop(0);
	}

	/** The report as getUserReport gives it, or null when there is no such report. */
	public synchronized JsonObject report(String reportId) {
		Report r = reports.get(reportId);
		return r == null ? null : reportJson(r, "127.0.0.1:" + getPort());
	}

	public synchronized boolean isFacebookPostAllowed(String reportId) {
		Report r = reports.get(reportId);
		return r != null && r.facebookAllowed;
	}

	// ---- seed data ----

	private void seed() {
		ZonedDateTime now = ZonedDateTime.now(ZoneOffset.ofHours(1)).truncatedTo(ChronoUnit.SECONDS);
		campaign("101", "bewerbung", "Akku-Bohrschrauber im Praxistest",
				"Teste den neuen Akku-Bohrschrauber vier Wochen lang in deiner Werkstatt.",
				now.minusDays(2), now.plusDays(3).plusHours(4).plusMinutes(30));
		campaign("102", "bewerbung", "Kaffeevollautomat für Genießer",
				"Wie schmeckt der Espresso? Bewirb dich und teste den Automaten zu Hause.",
				now.plusDays(5), now.plusDays(19));
		campaign("103", "bewerbung", "Kabellose Kopfhörer",
				"Klang, Akku und Tragekomfort: sag uns, was du von den Kopfhörern hältst.",
				now.plusDays(10), now.plusDays(31));
		campaign("201", "test", "Küchenmaschine im Alltag",
				"Kneten, rühren, mixen: teste die Küchenmaschine zwei Wochen lang.",
				now.minusDays(5), now.plusDays(9));
		campaign("202", "test", "Saugroboter für die ganze Wohnung",
				"Lass den Saugroboter einen Monat lang für dich putzen.",
				now.minusDays(20), now.plusDays(10));

		users.put("tester", new User("tester", "geheim", "tester@example.org", "true", Set.of("201", "202")));
		users.put("anna", new User("anna", "passwort", "anna@example.org", "false", Set.of()));

		Report draft = newReport("tester", "201", "draft", "Erster Eindruck",
				"<p>Gut verarbeitet.</p><p>Der Teig gelingt <b>schnell</b>.</p>");
		draft.photos.add(new Photo(storePhoto(solidPng("foto-1", 768, 576), "png"), "Die Maschine auf der Arbeitsplatte"));
		draft.photos.add(new Photo(storePhoto(solidPng("foto-2", 768, 576), "png"), "Das Zubehör"));
		draft.videoId = "Tst4Vid_e0A";
		draft.videoTitle = "Die Maschine knetet Teig";
		videos.put(draft.videoId, new Video(new byte[0], 0));
		newReport("tester", "201", "toRelease", "Nach einer Woche",
				"<p>Läuft leise und zuverlässig.</p>");
		Report reject = newReport("tester", "202", "reject", "Saugt gut",
				"<p>Er findet allein zurück zur Station.</p>");
		reject.reviewMessage = "Bitte mehr Fotos vom Produkt.";
		newReport("tester", "202", "online", "Mein Fazit",
				"<p>Nach einem Monat bin ich <b>begeistert</b>.</p><ul><li>leise</li><li>gründlich</li></ul>");
	}

	private void campaign(String id, String phase, String title, String description,
			ZonedDateTime start, ZonedDateTime end) {
		campaigns.put(id, new Campaign(id, phase, title, description, start, end));
	}

	private Report newReport(String user, String campaignId, String status, String title, String text) {
		Report r = new Report(String.valueOf(nextReportId++), user, campaignId);
		r.status = status;
		r.title = title;
		r.text = text;
		reports.put(r.id, r);
		return r;
	}

	// ---- HTTP ----

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (verbose) {
				System.out.println(ex.getRequestMethod() + " " + path);
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host == null) {
				host = "127.0.0.1:" + getPort();
			}
			if (path.startsWith("/api/")) {
				if (!"POST".equals(ex.getRequestMethod())) {
					throw new ApiError(405, "Bitte per POST aufrufen.");
				}
				FormBody form = FormBody.parse(ex.getRequestHeaders().getFirst("Content-Type"),
						ex.getRequestBody().readAllBytes());
				send(ex, 200, JSON, gson.toJson(api(path.substring(5), form, host)).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/image/") && path.endsWith(".png")) {
				FormBody query = new FormBody();
				query.parseUrlEncoded(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
				String name = path.substring(7, path.length() - 4);
				send(ex, 200, "image/png", solidPng(name, size(query.get("w"), 400), size(query.get("h"), 300)));
			} else if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
				String file = path.substring(8);
				send(ex, 200, URLConnection.guessContentTypeFromName(file), uploads.get(file));
			} else if (path.startsWith("/portal/")) {
				String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Tester-Portal</title></head>"
						+ "<body><h1>Tester-Portal</h1><p>Platzhalter für " + path.substring(8).replace("<", "&lt;")
						+ "</p></body></html>";
				send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
			} else {
				throw new ApiError(404, "Nicht gefunden.");
			}
		} catch (ApiError e) {
			sendError(ex, e.status, e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			sendError(ex, 500, "Interner Fehler des Servers.");
		} finally {
			ex.close();
		}
	}

	private void sendError(HttpExchange ex, int status, String message) throws IOException {
		JsonObject o = new JsonObject();
		o.addProperty("error", message);
		send(ex, status, JSON, gson.toJson(o).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	private static int size(String value, int fallback) {
		try {
			return Math.max(1, Math.min(2000, Integer.parseInt(value)));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** A PNG of one colour, derived from the name, so the same name always looks the same. */
	private static byte[] solidPng(String name, int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(),
				0x303030 + (name.hashCode() & 0x9f9f9f));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	// ---- API ----

	private JsonElement api(String method, FormBody q, String host) {
		switch (method) {
		case "getParameters":
			return parameters(host);
		case "isAccessTokenValid": {
			JsonObject o = new JsonObject();
			o.addProperty("valid", tokens.containsKey(q.get("accesstoken")));
			return o;
		}
		case "getAccessToken": {
			User u = users.get(q.get("username"));
			if (u == null || !u.password().equals(q.get("password"))) {
				throw new ApiError(401, "Benutzername oder Passwort ist falsch.");
			}
			byte[] bytes = new byte[16];
			random.nextBytes(bytes);
			StringBuilder token = new StringBuilder();
			for (byte b : bytes) {
				token.append(String.format("%02x", b));
			}
			tokens.put(token.toString(), u.name());
			return json("accesstoken", token.toString());
		}
		case "getNewPassword":
			return users.containsKey(q.get("username"))
					? json("message", "Ein neues Passwort wurde an deine E-Mail-Adresse gesendet.")
					: json("error", "Zu diesem Benutzernamen gibt es kein Konto.");
		}
		User u = users.get(tokens.get(q.get("accesstoken")));
		if (u == null) {
			throw new ApiError(401, "Bitte melde dich erneut an.");
		}
		switch (method) {
		case "getCampaigns":
		case "getMyCampaigns": {
			boolean mine = method.equals("getMyCampaigns");
			JsonArray list = new JsonArray();
			for (Campaign c : campaigns.values()) {
				if (mine ? u.joined().contains(c.id()) : c.phase().equals("bewerbung") && !u.joined().contains(c.id())) {
					list.add(campaignJson(c, u, mine, q, host));
				}
			}
			return list;
		}
		case "getUserData": {
			JsonObject o = new JsonObject();
			o.addProperty("username", u.name());
			o.addProperty("email", u.email());
			o.addProperty("profilepicture", imageUrl(host, "profil-" + u.name(), "200", "200"));
			o.addProperty("facebookConnect", u.facebookConnect());
			return o;
		}
		case "getUserReport":
			return reportJson(ownReport(u, q), host);
		case "writeReview":
			return writeReview(u, q);
		case "uploadVideo":
			return uploadVideo(u, q);
		case "getVideoStatus": {
			Video v = videos.get(q.get("videoId"));
			if (v == null) {
				throw new ApiError(404, "Video nicht gefunden.");
			}
			return json("status", System.currentTimeMillis() - v.uploadedAt() < processingDelayMillis ? "uploaded" : "processed");
		}
		case "deleteReport": {
			Report r = unlocked(ownReport(u, q));
			reports.remove(r.id);
			for (Photo p : r.photos) {
				uploads.remove(p.file);
			}
			dropVideo(r);
			return json("message", "Dein Bericht wurde gelöscht.");
		}
		case "allowFacebookPost":
			ownReport(u, q).facebookAllowed = true;
			return json("message", "Danke, wir dürfen deinen Bericht auf Facebook teilen.");
		default:
			throw new ApiError(404, "Unbekannte Methode: " + method);
		}
	}

	private JsonObject parameters(String host) {
		JsonObject o = new JsonObject();
		o.addProperty("editProfile", "http://" + host + "/portal/profile?");
		o.addProperty("registration", "http://" + host + "/portal/registration");
		o.addProperty("faq", "http://" + host + "/portal/faq");
		o.addProperty("legalnotice", "http://" + host + "/portal/impressum");
		o.addProperty("privacypolicy", "http://" + host + "/portal/datenschutz");
		o.addProperty("contact", "http://" + host + "/portal/contact");
		return o;
	}

	private JsonObject campaignJson(Campaign c, User u, boolean withReports, FormBody q, String host) {
		JsonObject o = new JsonObject();
		o.addProperty("campaignID", c.id());
		o.addProperty("titleImage", imageUrl(host, "kampagne-" + c.id(), q.get("width"), q.get("height")));
		o.addProperty("phase", c.phase());
		o.addProperty("title", c.title());
		o.addProperty("description", c.description());
		o.addProperty("startDate", DATE.format(c.start()));
		o.addProperty("endDate", DATE.format(c.end()));
		o.addProperty("urlCampaign", "http://" + host + "/portal/kampagne/" + c.id());
		o.addProperty("urlApplication", "http://" + host + "/portal/bewerbung/" + c.id());
		if (withReports) {
			JsonArray previews = new JsonArray();
			for (Report r : reports.values()) {
				if (r.user.equals(u.name()) && r.campaignId.equals(c.id())) {
					JsonObject p = new JsonObject();
					p.addProperty("id", r.id);
					p.addProperty("title", r.title);
					p.addProperty("status", r.status);
					p.addProperty("previewImage", previewImage(r, host));
					previews.add(p);
				}
			}
			o.add("userReportsPreview", previews);
		}
		return o;
	}

	private JsonObject reportJson(Report r, String host) {
		JsonObject o = new JsonObject();
		o.addProperty("id", r.id);
		o.addProperty("title", r.title);
		o.addProperty("text", r.text);
		o.addProperty("status", r.status);
		JsonArray images = new JsonArray();
		for (Photo p : r.photos) {
			JsonObject i = new JsonObject();
			i.addProperty("url", uploadUrl(host, p));
			i.addProperty("originalURL", uploadUrl(host, p));
			i.addProperty("title", p.title);
			i.addProperty("videoURL", (String) null);
			images.add(i);
		}
		o.add("images", images);
		o.addProperty("video", r.videoId == null ? null : "https://youtu.be/" + r.videoId);
		o.addProperty("videotitle", r.videoTitle);
		o.addProperty("previewImage", previewImage(r, host));
		o.addProperty("reviewMessage", r.reviewMessage);
		o.addProperty("url", r.status.equals("online") ? "http://" + host + "/portal/bericht/" + r.id : null);
		return o;
	}

	private static String imageUrl(String host, String name, String width, String height) {
		String url = "http://" + host + "/image/" + name + ".png";
		if (width != null && height != null) {
			url += "?w=" + width + "&h=" + height;
		}
		return url;
	}

	private static String uploadUrl(String host, Photo p) {
		return "http://" + host + "/upload/" + p.file;
	}

	private static String previewImage(Report r, String host) {
		return r.photos.isEmpty() ? null : uploadUrl(host, r.photos.get(0));
	}

	private static JsonObject json(String key, String value) {
		JsonObject o = new JsonObject();
		o.addProperty(key, value);
		return o;
	}

	/** The user's report with the given campaignId and reportId; someone else's is not found. */
	private Report ownReport(User u, FormBody q) {
		Report r = reports.get(q.get("reportId"));
		if (r == null || !r.user.equals(u.name()) || !r.campaignId.equals(q.get("campaignId"))) {
			throw new ApiError(404, "Bericht nicht gefunden.");
		}
		return r;
	}

	private static Report unlocked(Report r) {
		if (r.status.equals("toRelease") || r.status.equals("online")) {
			throw new ApiError(409, "Der Bericht wird geprüft oder ist veröffentlicht und kann nicht mehr geändert werden.");
		}
		return r;
	}

	/** The report writeReview and uploadVideo work on: a new draft for reportId "", else the user's own. */
	private Report editable(User u, FormBody q) {
		String status = q.get("status");
		if (status != null && !status.equals("draft") && !status.equals("toRelease")) {
			throw new ApiError(400, "Unbekannter Status: " + status);
		}
		String reportId = q.get("reportId");
		String campaignId = q.get("campaignId");
		if (reportId == null || reportId.isEmpty()) {
			if (campaignId == null || !u.joined().contains(campaignId)) {
				throw new ApiError(404, "Du nimmst an dieser Kampagne nicht teil.");
			}
			return new Report(String.valueOf(nextReportId++), u.name(), campaignId);
		}
		return unlocked(ownReport(u, q));
	}

	/** Title, text, video title and status as sent, then the report is stored. */
	private JsonObject saved(Report r, FormBody q) {
		if (q.get("title") != null) {
			r.title = q.get("title");
		}
		if (q.get("text") != null) {
			r.text = q.get("text");
		}
		if (q.get("videoTitle") != null && r.videoId != null) {
			r.videoTitle = q.get("videoTitle");
		}
		String status = q.get("status");
		if (status != null) {
			if (status.equals("toRelease")) {
				r.reviewMessage = null;
			}
			r.status = status;
		}
		reports.put(r.id, r);
		JsonObject o = json("message", r.status.equals("toRelease")
				? "Dein Bericht wurde zur Prüfung gesendet." : "Dein Bericht wurde gespeichert.");
		o.addProperty("reportId", r.id);
		return o;
	}

	private JsonObject writeReview(User u, FormBody q) {
		Report r = editable(u, q);
		Photo changed = photo(r, q.get("imageChangePath"));
		Photo deleted = photo(r, q.get("imageDeletePath"));
		FormBody.Part image = q.files.get("image");
		if (image != null) {
			String name = image.filename() == null ? "" : image.filename().toLowerCase();
			String ext = name.endsWith(".png") ? "png" : "jpg";
			r.photos.add(new Photo(storePhoto(image.data(), ext), q.get("imageTitle") == null ? "" : q.get("imageTitle")));
		}
		if (changed != null) {
			changed.title = q.get("imageChangeTitle") == null ? "" : q.get("imageChangeTitle");
		}
		if (deleted != null) {
			r.photos.remove(deleted);
			uploads.remove(deleted.file);
		}
		if ("delete".equals(q.get("videoDelete"))) {
			dropVideo(r);
		}
		return saved(r, q);
	}

	private JsonObject uploadVideo(User u, FormBody q) {
		FormBody.Part video = q.files.get("video");
		if (video == null || video.data().length == 0) {
			throw new ApiError(400, "Es wurde kein Video empfangen.");
		}
		Report r = editable(u, q);
		dropVideo(r);
		StringBuilder id;
		do {
			id = new StringBuilder();
			for (int i = 0; i < 11; i++) {
				id.append(VIDEO_ID_CHARS.charAt(random.nextInt(VIDEO_ID_CHARS.length())));
			}
		} while (videos.containsKey(id.toString()));
		r.videoId = id.toString();
		videos.put(r.videoId, new Video(video.data(), System.currentTimeMillis()));
		return saved(r, q);
	}

	/** The report's photo named by the last path segment of path; null when no path is sent. */
	private static Photo photo(Report r, String path) {
		if (path == null || path.isEmpty()) {
			return null;
		}
		String file = path.replaceAll("[?#].*$", "").replaceAll("^.*/", "");
		for (Photo p : r.photos) {
			if (p.file.equals(file)) {
				return p;
			}
		}
		throw new ApiError(404, "Foto nicht gefunden: " + file);
	}

	private String storePhoto(byte[] data, String ext) {
		String file = "foto-" + nextPhoto++ + "." + ext;
		uploads.put(file, data);
		return file;
	}

	private void dropVideo(Report r) {
		if (r.videoId != null) {
			videos.remove(r.videoId);
			r.videoId = null;
			r.videoTitle = null;
		}
	}
}
