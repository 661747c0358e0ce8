/*
 * Stand-in for the tester portal server, which can't be had (see PortalServer): reads the fields
 * and file parts of a POST body, either application/x-www-form-urlencoded or multipart/form-data.
 */
package testerportal;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FormBody {

	/** A file part: the name the client gave and its bytes. */
	record Part(String filename, byte[] data) {
	}

	private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

	final Map<String, String> fields = new HashMap<>();
	final Map<String, Part> files = new HashMap<>();

	String get(String name) {
		return fields.get(name);
	}

	static FormBody parse(String contentType, byte[] body) {
		FormBody form = new FormBody();
		if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
			form.parseMultipart(boundary(contentType), body);
		} else {
			form.parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
		}
		return form;
	}

	void parseUrlEncoded(String text) {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static String boundary(String contentType) {
		for (String param : contentType.split(";")) {
			param = param.trim();
			if (param.toLowerCase().startsWith("boundary=")) {
				return param.substring(9).replace("\"", "");
			}
		}
		throw new IllegalArgumentException("multipart ohne boundary");
	}

	/** Parts sit between "--boundary" lines; each has headers, an empty line and its content. */
	private void parseMultipart(String boundary, byte[] body) {
		byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		// the first delimiter may stand at the very start, without the leading line break
		int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
		if (pos < 0) {
			return;
		}
		pos += delimiter.length - 2;
		while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
			int headStart = pos + 2;
			int contentStart = indexOf(body, headerEnd, headStart);
			int next = indexOf(body, delimiter, headStart);
			if (contentStart < 0 || next < 0 || contentStart > next) {
				return;
			}
			String head = new String(body, headStart, contentStart - headStart, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, contentStart + 4, next);
			Matcher name = NAME.matcher(head);
			if (name.find()) {
				Matcher filename = FILENAME.matcher(head);
				if (filename.find()) {
					files.put(name.group(1), new Part(filename.group(1), content));
				} else {
					fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next + delimiter.length;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
