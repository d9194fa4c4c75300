// Stands in for the game server's content (not the real backend's): a small made-up catalogue the stand-in server
// (GameServer) serves, with each picture's zip, thumbnails and the achievement icons made at run time.
package server;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The stand-in server's made-up catalogue: categories, a dozen small pictures and one of 10 x 10 regions (ids above
 * 200), series, one story, banners, events, the reward config and the achievement icons. Each picture is described by a grid of regions and the colour of each region; the
 * server makes its zip (map, finished, config.json, paint.svg, plain: nothing encrypted) and thumbnails from that.
 */
final class Catalogue {

    private static final Gson GSON = new Gson();
    private static final int SIZE = 1200;
    private static final int BORDER = 8;
    private static final long DAY = 24 * 3600L;

    /** A picture: id, category key, hot flag, days back for a daily picture (-1: none), grid, colours per region. */
    private static final class Picture {
        final int id;
        final String categoryKey;
        final boolean hot;
        final int dailyDaysBack;
        final int cols;
        final int rows;
        final String[] colours;

        Picture(int id, String categoryKey, boolean hot, int dailyDaysBack, int cols, int rows, String... colours) {
            this.id = id;
            this.categoryKey = categoryKey;
            this.hot = hot;
            this.dailyDaysBack = dailyDaysBack;
            this.cols = cols;
            this.rows = rows;
            this.colours = colours;
        }

        String name() {
            return "p" + id;
        }

        int regions() {
            return cols * rows;
        }

        /** Colour of region n (from 1): the palette repeats, so several regions share a colour group. */
        int colour(int n) {
            return Integer.parseInt(colours[(n - 1) % colours.length].substring(1), 16);
        }
    }

    private static final String[][] CATEGORIES = {
            {"", "New", "New"}, {"2", "ANI", "Animals"}, {"3", "PLA", "Plants"}, {"4", "LAN", "Landscape"},
            {"5", "SPE", "Special"}};

    private static final List<Picture> PICTURES = Arrays.asList(
            new Picture(201, "ANI", true, 0, 2, 2, "#E53935", "#43A047"),
            new Picture(202, "ANI", false, 1, 3, 2, "#1E88E5", "#FDD835", "#8E24AA"),
            new Picture(203, "ANI", false, -1, 2, 3, "#FB8C00", "#00ACC1"),
            new Picture(204, "PLA", true, 2, 3, 3, "#43A047", "#C0CA33", "#6D4C41"),
            new Picture(205, "PLA", false, -1, 2, 2, "#D81B60", "#7CB342"),
            new Picture(206, "PLA", false, 3, 4, 2, "#5E35B1", "#FFB300"),
            new Picture(207, "LAN", false, -1, 3, 2, "#039BE5", "#F4511E", "#9E9D24"),
            new Picture(208, "LAN", true, -1, 2, 4, "#00897B", "#FFCA28"),
            new Picture(209, "LAN", false, 4, 3, 3, "#3949AB", "#EC407A", "#26A69A"),
            new Picture(210, "SPE", false, -1, 2, 2, "#F4511E", "#546E7A"),
            new Picture(211, "SPE", true, -1, 3, 2, "#AB47BC", "#66BB6A"),
            new Picture(212, "ANI", false, 5, 2, 2, "#EF5350", "#29B6F6"),
            new Picture(213, "LAN", false, -1, 10, 10, "#43A047", "#1E88E5", "#FDD835", "#E53935"));

    /** The achievement icon names the app asks for (BadgeConstants): a family, then the targets of its badges. */
    private static final String[] BADGES = {"login 2 3 7 15 30 60 100 200 365 500 1000",
            "finished 1 3 7 15 30 50 100 200 400 800 1000", "share 3 5 10 15 30 50 100 150 300 500",
            "DIY 1 3 5 10 15 30 50 100 150 200", "anim", "mtl", "plant", "holiday", "landscape", "figure"};
    private static final String TARGETS = " 3 5 10 20 30 50 100 200 300 500 1000";

    /** Series: id, name, price, its pictures. */
    private static final Object[][] SERIES = {
            {301, "Farm friends", "0", new int[]{201, 202, 203}},
            {302, "Garden", "20", new int[]{204, 205, 206}}};

    private static final int STORY = 401;

    private final Supplier<String> origin;
    private final long today = System.currentTimeMillis() / 1000 / DAY * DAY;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Catalogue(Supplier<String> origin) {
        this.origin = origin;
    }

    List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c[0]);
            m.put("key", c[1]);
            m.put("name", c[2]);
            m.put("selected", c[0].isEmpty());
            list.add(m);
        }
        return list;
    }

    /** The library list of a category (id "" = every picture, newest first); category 10000 = the hot pictures. */
    List<Map<String, Object>> libraryImages(String categoryId, String category) {
        String key = Arrays.stream(CATEGORIES).filter(c -> c[0].equals(categoryId == null ? "" : categoryId))
                .map(c -> c[1]).findFirst().orElse(null);
        return PICTURES.stream()
                .filter(p -> "10000".equals(category) ? p.hot : key == null || "New".equals(key) || p.categoryKey.equals(key))
                .sorted(Comparator.comparingInt((Picture p) -> -p.id))
                .map(this::image).collect(Collectors.toList());
    }

    List<Map<String, Object>> imagesByIds(String ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            PICTURES.stream().filter(p -> String.valueOf(p.id).equals(id.trim())).findFirst()
                    .ifPresent(p -> list.add(image(p)));
        }
        return list;
    }

    /** Daily pictures, newest first. */
    List<Map<String, Object>> dailyImages() {
        return PICTURES.stream().filter(p -> p.dailyDaysBack >= 0)
                .sorted(Comparator.comparingInt(p -> p.dailyDaysBack))
                .map(this::image).collect(Collectors.toList());
    }

    /** The week's top list (week 1 = this week): a score from each picture and the week orders them. */
    List<Map<String, Object>> weekly(String week) {
        int w = week == null || week.isEmpty() ? 1 : Integer.parseInt(week);
        return PICTURES.stream().sorted(Comparator.comparingInt(p -> -((p.id * 31 + w * 17) % 97)))
                .limit(10).map(this::image).collect(Collectors.toList());
    }

    /** Pictures of the same category as the one given, without it. */
    List<Map<String, Object>> recommend(String category, String imageId) {
        Picture of = PICTURES.stream().filter(p -> String.valueOf(p.id).equals(imageId)).findFirst().orElse(null);
        return PICTURES.stream().filter(p -> p != of && (of == null
                        ? category == null || String.valueOf(categoryNumber(p)).equals(category)
                        : p.categoryKey.equals(of.categoryKey)))
                .map(this::image).collect(Collectors.toList());
    }

    List<Map<String, Object>> galleryImages(String galleryId) {
        return PICTURES.stream().filter(p -> String.valueOf(categoryNumber(p)).equals(galleryId))
                .map(this::image).collect(Collectors.toList());
    }

    List<Map<String, Object>> seriesImages(String seriesId) {
        for (Object[] s : SERIES) {
            if (String.valueOf(s[0]).equals(seriesId)) {
                return imagesByIds(Arrays.stream((int[]) s[3]).mapToObj(String::valueOf).collect(Collectors.joining(",")));
            }
        }
        return new ArrayList<>();
    }

    /** Series list, or the one series asked for. */
    List<Map<String, Object>> series(String seriesId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] s : SERIES) {
            if (seriesId != null && !String.valueOf(s[0]).equals(seriesId)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s[0]);
            m.put("name", s[1]);
            m.put("desc", s[1] + ": " + ((int[]) s[3]).length + " pictures");
            m.put("price", s[2]);
            m.put("cover", url(s[0] + "_cover.png"));
            m.put("icon", url(s[0] + "_cover.png"));
            m.put("imageIds", Arrays.stream((int[]) s[3]).mapToObj(String::valueOf).collect(Collectors.joining(",")));
            m.put("type", 1);
            m.put("status", 1);
            m.put("createTs", "2026-01-01T00:00:00Z");
            list.add(m);
        }
        return list;
    }

    /** The series as discovery groups and collections (CollectionBean / ExploreGroupSerialsBean fields). */
    List<Map<String, Object>> seriesGroups() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : series(null)) {
            Map<String, Object> m = new LinkedHashMap<>(s);
            m.put("id", String.valueOf(s.get("id")));
            m.put("price", Integer.parseInt((String) s.get("price")));
            m.put("imageIds", Arrays.stream(((String) s.get("imageIds")).split(",")).map(Integer::valueOf)
                    .collect(Collectors.toList()));
            m.put("imageList", seriesImages((String) m.get("id")));
            list.add(m);
        }
        return list;
    }

    /** Explore's index: a daily item and a collection item, each with the fields of both explore screens. */
    List<Map<String, Object>> discovery() {
        Map<String, Object> daily = new LinkedHashMap<>();
        daily.put("style", 0);
        daily.put("id", "daily");
        daily.put("name", "Daily");
        daily.put("type", "7");
        Map<String, Object> dailyBean = new LinkedHashMap<>();
        dailyBean.put("imageList", dailyImages());
        dailyBean.put("skip", 0);
        daily.put("daily", dailyBean);
        daily.put("content", new ArrayList<>());
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("style", 1);
        collection.put("id", "collection");
        collection.put("name", "Collections");
        collection.put("type", "1");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("skip", 0);
        obj.put("collectionList", seriesGroups());
        collection.put("collection", obj);
        collection.put("content", series(null));
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("id", 1);
        meta.put("name", "Collections");
        meta.put("level", 0);
        collection.put("meta", meta);
        return Arrays.asList(daily, collection);
    }

    List<Map<String, Object>> stories() {
        Map<String, Object> m = new LinkedHashMap<>(storyConfig("stories/s" + STORY));
        m.remove("sections");
        return Arrays.asList(m);
    }

    /** The story's config.json (ThemeStoryBean), for the story folder given. */
    Map<String, Object> storyConfig(String folder) {
        if (!folder.endsWith("stories/s" + STORY)) return null;
        Map<String, Object> story = new LinkedHashMap<>();
        story.put("id", STORY);
        story.put("name", "A walk in the garden");
        story.put("path", origin.get() + "/stories/s" + STORY);
        story.put("level", 0);
        story.put("status", 1);
        List<Map<String, Object>> sections = new ArrayList<>();
        int[][] parts = {{204, 205}, {206}};
        for (int i = 0; i < parts.length; i++) {
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("name", "section" + (i + 1));
            section.put("summary", "Part " + (i + 1));
            section.put("abstract", "Part " + (i + 1) + " of the walk");
            section.put("isUnlock", i == 0);
            section.put("unlockTs", today + i * DAY);
            List<Map<String, Object>> images = new ArrayList<>();
            for (int id : parts[i]) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("id", String.valueOf(id));
                image.put("name", "p" + id);
                image.put("abstract", "Picture " + id);
                images.add(image);
            }
            section.put("images", images);
            sections.add(section);
        }
        story.put("sections", sections);
        return story;
    }

    /** Any picture a story folder serves (backgrounds, section pictures): a plain placeholder. */
    byte[] storyImage(String path) {
        return files.computeIfAbsent(path, p -> png(64, 64, n -> 0xFF000000 | (p.hashCode() & 0xFFFFFF), null));
    }

    List<Map<String, Object>> banners() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", "1");
        b.put("image", url("banner_1.png"));
        b.put("type", 0);
        b.put("redirect", "201");
        list.add(b);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", "2");
        s.put("image", url("banner_2.png"));
        s.put("type", 2);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("style", 1);
        data.put("collection", seriesGroups().get(0));
        s.put("data", data);
        list.add(s);
        return list;
    }

    List<Map<String, Object>> events() {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", 1);
        e.put("rank", 1);
        e.put("title", "Spring event");
        e.put("desc", "Colour the garden series");
        e.put("cover", url("event_1.png"));
        e.put("url", origin.get() + "/files/event_1.png");
        e.put("button", "Go");
        return Arrays.asList(e);
    }

    /** Ad 1 (the library's interstitials) on, 60 s apart; ad 5 (the paint screen's banner) off. */
    List<Map<String, Object>> adConfig() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ad_id", "1");
        m.put("status", "1");
        m.put("config", "{\"interval\":60}");
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("ad_id", "5");
        banner.put("status", "0");
        return Arrays.asList(m, banner);
    }

    Map<String, Object> abTestValues(String userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hotCategory", Boolean.TRUE);
        m.put("abtest", userId == null ? 0 : Math.abs(userId.hashCode() % 2));
        m.put("doubleReward", Boolean.FALSE);
        return m;
    }

    /** reward-v2.conf: the weekly sign-in prizes and the wheel's prizes (types and icons 1 and 2, the diamonds RewardGainDialog
     * pays) with their weights. */
    String rewardConfig() {
        List<Map<String, Object>> weekly = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", day % 2);
            m.put("day", day);
            m.put("reward", day * 5);
            m.put("resType", day == 7 ? 2 : 1);
            weekly.add(m);
        }
        List<Map<String, Object>> wheel = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", i % 2 + 1);
            m.put("rewardCount", (i + 1) * 2);
            m.put("iconRes", i % 2 + 1);
            m.put("weight", 8 - i);
            wheel.add(m);
        }
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("weekly", weekly);
        conf.put("wheel", wheel);
        return GSON.toJson(conf);
    }

    /** The achievement icons zip: finished/ and unfinished/ hold one plain square per badge, a hue per family and a
     * shade per target; the unfinished one paler. */
    byte[] achievementIcons() {
        return files.computeIfAbsent("achieve1.zip", k -> {
            Map<String, byte[]> entries = new LinkedHashMap<>();
            for (int f = 0; f < BADGES.length; f++) {
                String[] badge = (BADGES[f].contains(" ") ? BADGES[f] : BADGES[f] + TARGETS).split(" ");
                for (int t = 1; t < badge.length; t++) {
                    float hue = f / (float) BADGES.length, shade = 1f - 0.05f * t;
                    int finished = Color.HSBtoRGB(hue, 0.9f, shade), unfinished = Color.HSBtoRGB(hue, 0.35f, shade);
                    entries.put("finished/" + badge[0] + badge[t] + ".png", png(48, 48, r -> finished, null));
                    entries.put("unfinished/" + badge[0] + badge[t] + ".png", png(48, 48, r -> unfinished, null));
                }
            }
            return zip(entries);
        });
    }

    /** A file under /files: a picture's zip ("p201.zip"), thumbnail ("p201.png") or finished preview
     * ("p201_finished.png"), or a plain placeholder for a cover, banner or event picture. */
    byte[] file(String name) {
        return files.computeIfAbsent(name, n -> {
            Picture p = PICTURES.stream().filter(x -> n.startsWith(x.name() + ".") || n.startsWith(x.name() + "_"))
                    .findFirst().orElse(null);
            if (p == null) return n.endsWith(".png") ? png(64, 64, r -> 0xFF000000 | (n.hashCode() & 0xFFFFFF), null) : null;
            if (n.endsWith(".zip")) return pictureZip(p);
            return png(SIZE / 10, SIZE / 10, r -> r == 0 ? 0xFF000000 : 0xFF000000 | p.colour(r), p);
        });
    }

    private String url(String name) {
        return origin.get() + "/files/" + name;
    }

    private static int categoryNumber(Picture p) {
        for (String[] c : CATEGORIES) {
            if (c[1].equals(p.categoryKey)) return Integer.parseInt(c[0]);
        }
        return 0;
    }

    /** The ImageInfo JSON of a picture. */
    private Map<String, Object> image(Picture p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(p.id));
        m.put("name", p.name());
        m.put("zip_path", url(p.name() + ".zip"));
        m.put("thumbnail", url(p.name() + ".png"));
        m.put("finished", url(p.name() + "_finished.png"));
        m.put("type", 2);
        m.put("category", categoryNumber(p));
        m.put("categories", Arrays.asList(p.categoryKey));
        m.put("level", "");
        m.put("cells", p.regions());
        m.put("gallery", 0);
        m.put("daily", p.dailyDaysBack < 0 ? 0 : today - p.dailyDaysBack * DAY);
        m.put("extra", "");
        m.put("isHot", p.hot);
        m.put("is_new", p.id >= 210);
        return m;
    }

    /** Region number (from 1) at a pixel of a SIZE x SIZE picture, 0 on the borders between regions. */
    private static int regionAt(Picture p, int x, int y) {
        int w = SIZE / p.cols, h = SIZE / p.rows;
        int cx = Math.min(x / w, p.cols - 1), cy = Math.min(y / h, p.rows - 1);
        if (x % w < BORDER || y % h < BORDER || x >= SIZE - BORDER || y >= SIZE - BORDER) return 0;
        return cy * p.cols + cx + 1;
    }

    /** The zip the paint screen reads: name/map.webp, finished.webp, config.json, paint.svg (all plain). */
    private byte[] pictureZip(Picture p) {
        int w = SIZE / p.cols, h = SIZE / p.rows;
        Map<String, Object> cells = new LinkedHashMap<>();
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + SIZE + "\" height=\""
                + SIZE + "\" viewBox=\"0 0 " + SIZE + " " + SIZE + "\"><path fill=\"#000\" d=\"");
        for (int n = 1; n <= p.regions(); n++) {
            int x = (n - 1) % p.cols * w + BORDER, y = (n - 1) / p.cols * h + BORDER;
            int cw = w - BORDER - ((n - 1) % p.cols == p.cols - 1 ? BORDER : 0);
            int ch = h - BORDER - ((n - 1) / p.cols == p.rows - 1 ? BORDER : 0);
            Map<String, Object> cell = new LinkedHashMap<>();
            cell.put("topLeft", Arrays.asList(x, y));
            cell.put("width", cw);
            cell.put("height", ch);
            cell.put("textSize", 60);
            cell.put("textPos", Arrays.asList(cw / 2 - 15, ch / 2 + 20));
            cells.put(String.valueOf(n), cell);
            // the region's outline as a filled frame (outer rectangle, inner rectangle wound the other way)
            svg.append(String.format("M%d %dh%dv%dh%dz M%d %dv%dh%dv%dz ", x - BORDER, y - BORDER, cw + 2 * BORDER,
                    ch + 2 * BORDER, -(cw + 2 * BORDER), x, y, ch, cw, -ch));
        }
        svg.append("\"/></svg>");
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int g = 0; g < Math.min(p.colours.length, p.regions()); g++) {
            List<Integer> regions = new ArrayList<>();
            for (int n = g + 1; n <= p.regions(); n += p.colours.length) regions.add(n);
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("color", p.colours[g]);
            group.put("regions", regions);
            groups.add(group);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("cellCount", p.regions());
        config.put("cells", cells);
        config.put("colorGroup", groups);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put(p.name() + "/map.webp", png(SIZE, SIZE, r -> 0xFF000000 | r, p));
        entries.put(p.name() + "/finished.webp", png(SIZE, SIZE, r -> r == 0 ? 0xFF000000 : 0xFF000000 | p.colour(r), p));
        entries.put(p.name() + "/config.json", GSON.toJson(config).getBytes(StandardCharsets.UTF_8));
        entries.put(p.name() + "/paint.svg", svg.toString().getBytes(StandardCharsets.UTF_8));
        return zip(entries);
    }

    /** A PNG (lossless, so the region map survives); the colour of each pixel from its region, or of all if no picture. */
    private static byte[] png(int width, int height, java.util.function.IntUnaryOperator colourOfRegion, Picture p) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int region = p == null ? 1 : regionAt(p, x * SIZE / width, y * SIZE / height);
                image.setRGB(x, y, colourOfRegion.applyAsInt(region));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
