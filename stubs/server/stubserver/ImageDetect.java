/*
 * Stand-in server (test/dev only, not part of the app): image work of the main host. detectImage
 * reads the uploaded image (multipart part "files", as utils/MultipartRequest sends it) and answers
 * the region of its non-background pixels (background = the colour of the image's corners) in the
 * shape ImageSearchDetectActivity reads (resultCd, imgId, result.numofroi/roi/neck/top/bottom).
 * placeholderPng draws the solid placeholder images the data's image URLs point at.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;

final class ImageDetect {
    /** Summed RGB difference above which a pixel is not background. */
    private static final int TOLERANCE = 60;

    private ImageDetect() { }

    static JsonObject detect(Http.Request req) throws Exception {
        if (!"POST".equals(req.method)) throw new Http.Failure(405, "POST a multipart image");
        byte[] image = filePart(req);
        if (image == null) throw new Http.Failure(400, "no file part in the upload");
        JsonObject o = new JsonObject();
        o.addProperty("imgId", hex(MessageDigest.getInstance("SHA-1").digest(image)).substring(0, 16));
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
        if (img == null) {
            o.addProperty("resultCd", "9001");
            o.addProperty("resultMsg", "not an image");
            o.add("result", null);
            return o;
        }
        int w = img.getWidth();
        int h = img.getHeight();
        int bg = img.getRGB(0, 0);
        int minX = w;
        int minY = h;
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (differs(img.getRGB(x, y), bg)) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        JsonObject result = new JsonObject();
        JsonArray roi = new JsonArray();
        if (maxX < 0) {
            // one colour only: nothing found
            result.addProperty("numofroi", 0);
            result.add("roi", roi);
            o.addProperty("resultCd", "0000");
            o.add("result", result);
            return o;
        }
        int bw = maxX - minX + 1;
        int bh = maxY - minY + 1;
        // class: 1 upper body, 2 lower body, 3 whole body, from where the region sits in the image
        int classIdx = bh > h * 2 / 3 ? 3 : (minY + bh / 2) < h / 2 ? 1 : 2;
        roi.add(rect(minX, minY, bw, bh, classIdx));
        result.addProperty("numofroi", 1);
        result.add("roi", roi);
        result.add("neck", rect(minX, minY, bw, Math.max(1, bh / 8), 0));
        result.add("top", rect(minX, minY, bw, Math.max(1, bh / 2), 1));
        result.add("bottom", rect(minX, minY + bh / 2, bw, bh - bh / 2, 2));
        o.addProperty("resultCd", "0000");
        o.add("result", result);
        return o;
    }

    private static boolean differs(int a, int b) {
        int d = Math.abs(((a >> 16) & 255) - ((b >> 16) & 255)) + Math.abs(((a >> 8) & 255) - ((b >> 8) & 255))
                + Math.abs((a & 255) - (b & 255));
        return d > TOLERANCE;
    }

    private static JsonObject rect(int x, int y, int w, int h, int classIdx) {
        JsonObject r = new JsonObject();
        r.addProperty("x", x);
        r.addProperty("y", y);
        r.addProperty("width", w);
        r.addProperty("height", h);
        r.addProperty("classIdx", classIdx);
        return r;
    }

    /** The first part with a file name (the app sends "files"), from a multipart/form-data body. */
    static byte[] filePart(Http.Request req) {
        String ct = req.contentType;
        int at = ct.indexOf("boundary=");
        if (!ct.toLowerCase(Locale.ROOT).startsWith("multipart/") || at < 0) return null;
        String boundary = ct.substring(at + 9).replaceAll("^\"|\"?(;.*)?$", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') return null;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) return null;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            if (headers.toLowerCase(Locale.ROOT).contains("filename=")) {
                int end = next - 2; // the CRLF before the delimiter
                return Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A small solid PNG whose colour comes from the name, so different images look different. */
    static byte[] placeholderPng(String name) throws IOException {
        int hash = name.hashCode();
        Color c = Color.getHSBColor((hash & 0xffff) / 65535f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
