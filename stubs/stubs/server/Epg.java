// Stand-in server for the app's back ends: the EPG part (day schedules, the zipped SQLite EPG file).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Builds each channel's programmes for a day from the templates in channels.json, and the EPG database file. */
final class Epg {

    /** One programme; times in epoch milliseconds. */
    record Program(String id, String channelId, long start, long end, JsonObject tpl, String nextId) {
        String str(String key) {
            JsonElement e = tpl.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        boolean flag(String key) {
            JsonElement e = tpl.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }
    }

    static final String COLUMNS = "BroadcastId TEXT, PlurimediaId TEXT, ChannelId TEXT, StartDate INTEGER, EndDate INTEGER,"
            + " Title TEXT, Category TEXT, Picture TEXT, PictureWithTitle TEXT, IsPrimeTime1 boolean, IsLive boolean,"
            + " NextBroadcastId TEXT, IsRestartable boolean, SubTitle TEXT, SeasonNumber INTEGER, EpisodeNumber INTEGER,"
            + " MoralityLevel INTEGER, EventName TEXT, EventPlace TEXT, EventDate TEXT, ChampionshipName TEXT,"
            + " ChampionshipRound TEXT, IsMultiplexable boolean, OptaId TEXT, OptaSdApiId TEXT, Genre TEXT";

    private final JsonObject templates;
    private final ZoneId zone;

    Epg(JsonObject templates, ZoneId zone) {
        this.templates = templates;
        this.zone = zone;
    }

    /** The day's programmes of one channel: the templates in turn from midnight, starting at a day-dependent one. */
    List<Program> day(String epgId, LocalDate day) {
        List<Program> out = new ArrayList<>();
        JsonArray tpls = templates.has(epgId) ? templates.getAsJsonArray(epgId) : null;
        if (tpls == null || tpls.isEmpty()) return out;
        long t = day.atStartOfDay(zone).toInstant().toEpochMilli();
        long dayEnd = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        int i = Math.floorMod(day.toEpochDay(), tpls.size());
        List<long[]> spans = new ArrayList<>();
        List<JsonObject> picked = new ArrayList<>();
        while (t < dayEnd) {
            JsonObject tpl = tpls.get(i++ % tpls.size()).getAsJsonObject();
            long end = Math.min(dayEnd, t + tpl.get("minutes").getAsLong() * 60_000L);
            spans.add(new long[]{t, end});
            picked.add(tpl);
            t = end;
        }
        for (int k = 0; k < spans.size(); k++) {
            long next = k + 1 < spans.size() ? spans.get(k + 1)[0] : dayEnd;
            out.add(new Program(id(epgId, spans.get(k)[0]), epgId, spans.get(k)[0], spans.get(k)[1], picked.get(k), id(epgId, next)));
        }
        return out;
    }

    static String id(String epgId, long startMs) {
        return epgId + "_" + startMs / 1000;
    }

    /** The programme with this id, or null. */
    Program find(String broadcastId) {
        int cut = broadcastId.lastIndexOf('_');
        if (cut <= 0) return null;
        try {
            long start = Long.parseLong(broadcastId.substring(cut + 1)) * 1000;
            String epgId = broadcastId.substring(0, cut);
            LocalDate day = java.time.Instant.ofEpochMilli(start).atZone(zone).toLocalDate();
            return day(epgId, day).stream().filter(p -> p.start == start).findFirst().orElse(null);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The programme on air at the given time. */
    Program at(String epgId, long time) {
        LocalDate day = java.time.Instant.ofEpochMilli(time).atZone(zone).toLocalDate();
        return day(epgId, day).stream().filter(p -> p.start <= time && time < p.end).findFirst().orElse(null);
    }

    boolean isPrimeTime(Program p) {
        long nine = java.time.Instant.ofEpochMilli(p.start).atZone(zone).toLocalDate().atTime(21, 0).atZone(zone).toInstant().toEpochMilli();
        return p.start <= nine && nine < p.end;
    }

    /** A zip holding "epgdb_<first day>.sqlite", the broadcasts table for the given days of all channels. */
    byte[] zip(List<String> epgIds, LocalDate first, int days, String imageBase) throws IOException {
        List<Object[]> rows = new ArrayList<>();
        for (int d = 0; d < days; d++) {
            for (String epgId : epgIds) {
                for (Program p : day(epgId, first.plusDays(d))) {
                    rows.add(new Object[]{p.id, p.id, p.channelId, p.start / 1000, p.end / 1000, p.str("title"), p.str("category"),
                            imageBase + p.channelId + ".png", imageBase + p.channelId + "-title.png", isPrimeTime(p) ? 1L : 0L,
                            p.flag("live") ? 1L : 0L, p.nextId, p.flag("live") ? 1L : 0L, p.str("subTitle"), null, null, 0L,
                            p.str("eventName"), p.str("eventPlace"), p.str("eventName") == null ? null : String.valueOf(p.start / 1000),
                            p.str("championship"), p.str("round"), 0L, null, null, p.str("genre")});
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("epgdb_" + first.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + ".sqlite"));
            zip.write(SqliteFile.table("broadcasts", "CREATE TABLE broadcasts (" + COLUMNS + ")", rows));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Writes a SQLite 3 file of one table: page 1 holds the schema, page 2 the table's root, then its leaves. */
    static final class SqliteFile {
        private static final int PAGE = 4096;

        static byte[] table(String name, String sql, List<Object[]> rows) {
            List<List<byte[]>> leaves = new ArrayList<>();
            List<Long> lastKeys = new ArrayList<>();
            List<byte[]> cells = new ArrayList<>();
            int used = 8;
            for (int r = 0; r < rows.size(); r++) {
                byte[] rec = record(rows.get(r));
                byte[] cell = concat(varint(rec.length), varint(r + 1), rec);
                if (used + cell.length + 2 > PAGE && !cells.isEmpty()) {
                    leaves.add(cells);
                    lastKeys.add((long) r);
                    cells = new ArrayList<>();
                    used = 8;
                }
                cells.add(cell);
                used += cell.length + 2;
            }
            leaves.add(cells);
            lastKeys.add((long) rows.size());
            int pages = leaves.size() == 1 ? 2 : 2 + leaves.size();
            byte[] file = new byte[pages * PAGE];
            if (leaves.size() == 1) {
                writePage(file, 1, 0, 0x0D, leaves.get(0), 0);
            } else {
                List<byte[]> pointers = new ArrayList<>();
                for (int l = 0; l < leaves.size() - 1; l++) {
                    pointers.add(concat(int32(3 + l), varint(lastKeys.get(l))));
                }
                writePage(file, 1, 0, 0x05, pointers, 2 + leaves.size());
                for (int l = 0; l < leaves.size(); l++) writePage(file, 2 + l, 0, 0x0D, leaves.get(l), 0);
            }
            byte[] schema = record(new Object[]{"table", name, name, 2L, sql});
            writePage(file, 0, 100, 0x0D, List.of(concat(varint(schema.length), varint(1), schema)), 0);
            byte[] head = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(head, 0, file, 0, 16);
            file[16] = (byte) (PAGE >> 8);
            file[17] = (byte) PAGE;
            file[18] = 1;
            file[19] = 1;
            file[21] = 64;
            file[22] = 32;
            file[23] = 32;
            put32(file, 24, 1);
            put32(file, 28, pages);
            put32(file, 40, 1);
            put32(file, 44, 4);
            put32(file, 56, 1);
            put32(file, 92, 1);
            put32(file, 96, 3_040_000);
            return file;
        }

        private static void writePage(byte[] file, int index, int headerAt, int type, List<byte[]> cells, int rightChild) {
            int base = index * PAGE;
            int h = base + headerAt;
            int content = base + PAGE;
            int pointer = h + (type == 0x05 ? 12 : 8);
            for (byte[] cell : cells) {
                content -= cell.length;
                System.arraycopy(cell, 0, file, content, cell.length);
                file[pointer++] = (byte) ((content - base) >> 8);
                file[pointer++] = (byte) (content - base);
            }
            file[h] = (byte) type;
            file[h + 3] = (byte) (cells.size() >> 8);
            file[h + 4] = (byte) cells.size();
            file[h + 5] = (byte) ((content - base) >> 8);
            file[h + 6] = (byte) (content - base);
            if (type == 0x05) put32(file, h + 8, rightChild);
        }

        private static byte[] record(Object[] values) {
            ByteArrayOutputStream types = new ByteArrayOutputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (Object v : values) {
                if (v == null) {
                    types.writeBytes(varint(0));
                } else if (v instanceof Long n) {
                    if (n == 0 || n == 1) {
                        types.writeBytes(varint(8 + n));
                    } else {
                        int len = n == (byte) (long) n ? 1 : n == (short) (long) n ? 2 : n == (int) (long) n ? 4 : 8;
                        types.writeBytes(varint(len == 8 ? 6 : len == 4 ? 4 : len));
                        for (int s = len - 1; s >= 0; s--) body.write((int) (n >> (8 * s)));
                    }
                } else {
                    byte[] text = v.toString().getBytes(StandardCharsets.UTF_8);
                    types.writeBytes(varint(2L * text.length + 13));
                    body.writeBytes(text);
                }
            }
            byte[] t = types.toByteArray();
            int headerLength = t.length + 1;
            if (varint(headerLength).length > 1) headerLength++;
            return concat(varint(headerLength), t, body.toByteArray());
        }

        /** SQLite's big-endian variable-length integer. */
        static byte[] varint(long v) {
            if ((v & 0xff00000000000000L) != 0) {
                byte[] out = new byte[9];
                out[8] = (byte) v;
                v >>>= 8;
                for (int i = 7; i >= 0; i--) {
                    out[i] = (byte) ((v & 0x7f) | 0x80);
                    v >>>= 7;
                }
                return out;
            }
            byte[] tmp = new byte[9];
            int n = 0;
            do {
                tmp[n++] = (byte) ((v & 0x7f) | 0x80);
                v >>>= 7;
            } while (v != 0);
            tmp[0] &= 0x7f;
            byte[] out = new byte[n];
            for (int i = 0; i < n; i++) out[i] = tmp[n - 1 - i];
            return out;
        }

        private static byte[] int32(int v) {
            byte[] b = new byte[4];
            put32(b, 0, v);
            return b;
        }

        private static void put32(byte[] b, int at, int v) {
            b[at] = (byte) (v >> 24);
            b[at + 1] = (byte) (v >> 16);
            b[at + 2] = (byte) (v >> 8);
            b[at + 3] = (byte) v;
        }

        private static byte[] concat(byte[]... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] p : parts) out.writeBytes(p);
            return out.toByteArray();
        }
    }
}
