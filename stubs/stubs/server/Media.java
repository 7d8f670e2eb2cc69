// Stand-in server for the app's back ends: the generated media (silent MP3 clip, HLS playlists) and placeholder images.
package stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** Media made on demand: MPEG-1 layer III frames of silence, playlists over them, one-colour PNGs. */
final class Media {
    /** 48 kHz, 32 kbit/s, mono: 96-byte frames of 24 ms. */
    private static final byte[] FRAME = new byte[96];
    private static final int FRAMES_PER_SEGMENT = 200;
    static final long SEGMENT_MS = FRAMES_PER_SEGMENT * 24L;

    static {
        FRAME[0] = (byte) 0xFF;
        FRAME[1] = (byte) 0xFB;
        FRAME[2] = (byte) 0x14;
        FRAME[3] = (byte) 0xC4;
    }

    private Media() {
    }

    /** Silence of the given length, rounded up to whole frames. */
    static byte[] silence(long millis) {
        int frames = (int) Math.max(1, (millis + 23) / 24);
        byte[] out = new byte[frames * FRAME.length];
        for (int i = 0; i < frames; i++) System.arraycopy(FRAME, 0, out, i * FRAME.length, FRAME.length);
        return out;
    }

    static byte[] segment() {
        return silence(SEGMENT_MS);
    }

    /**
     * A media playlist over the segments covering [from, to). With live it keeps only the last
     * {@code window} segments and has no end tag.
     */
    static String playlist(String segmentBase, long from, long to, boolean live, boolean ended, int window) {
        long first = Math.floorDiv(from, SEGMENT_MS);
        long last = Math.max(first, Math.floorDiv(to - 1, SEGMENT_MS));
        if (live) first = Math.max(first, last - window + 1);
        if (last - first > 2000) first = last - 2000;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append((SEGMENT_MS + 999) / 1000).append("\n#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (!live && !ended) m3u8.append("#EXT-X-PLAYLIST-TYPE:EVENT\n");
        if (!live && ended) m3u8.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long n = first; n <= last; n++) {
            m3u8.append(String.format(java.util.Locale.ROOT, "#EXTINF:%.3f,\n", SEGMENT_MS / 1000.0)).append(segmentBase).append(n).append(".mp3\n");
        }
        if (ended) m3u8.append("#EXT-X-ENDLIST\n");
        return m3u8.toString();
    }

    /**
     * The playlist with every segment under a Widevine key (SAMPLE-AES-CTR) whose PSSH box names the
     * key id of {@code contentId}, so that a player asks for a licence before playing it.
     */
    static String widevine(String playlist, String contentId) {
        byte[] kid;
        try {
            kid = java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("SHA-256")
                    .digest(contentId.getBytes(java.nio.charset.StandardCharsets.UTF_8)), 16);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] id = contentId.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(0x12);
        data.write(kid.length);
        data.writeBytes(kid);
        data.write(0x22);
        data.write(id.length);
        data.writeBytes(id);
        java.nio.ByteBuffer box = java.nio.ByteBuffer.allocate(32 + data.size());
        box.putInt(32 + data.size()).put("pssh".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(0)
                .putLong(0xedef8ba979d64aceL).putLong(0xa3c827dcd51d21edL).putInt(data.size()).put(data.toByteArray());
        String key = "#EXT-X-KEY:METHOD=SAMPLE-AES-CTR,URI=\"data:text/plain;base64,"
                + java.util.Base64.getEncoder().encodeToString(box.array())
                + "\",KEYFORMAT=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\",KEYFORMATVERSIONS=\"1\"\n";
        return playlist.replaceFirst("#EXTINF", java.util.regex.Matcher.quoteReplacement(key) + "#EXTINF");
    }

    /** A PNG of one colour picked from the name. */
    static byte[] png(String name, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.75f);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
