// Stands in for the app's vendored, modified Sharp SVG library (com.pixplicity.sharp.Sharp, minified c.q.a.h; the
// cleaner's twin is svg.render.core.SvgRenderer). It parses an SVG (svg, g, path with the full path-data syntax,
// rect, circle, ellipse, polygon, polyline; fill, stroke, style, class rules of a <style> sheet and transform) into
// android.graphics.Path objects, records them into a Picture and calls the listener for each element, handing it
// the element's style properties (null for an element that neither it nor an enclosing group styles). The
// handler's matrix stack holds the current transform (picture scale, viewBox, groups, the element's own transform)
// while the listener runs.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Sharp {
    private static final Set<String> STYLE_NAMES = new HashSet<>(Arrays.asList("fill", "stroke", "style", "class",
            "stroke-width", "opacity", "fill-opacity", "stroke-opacity", "fill-rule", "stroke-linecap", "stroke-linejoin"));
    /**
     * Each listed element is skipped along with everything nested in it, so gradients declared in
     * defs or as linearGradient and radialGradient never reach any element in this stub; the
     * public Sharp library reads these gradient elements and paints with them.
     */
    private static final Set<String> SKIPPED = new HashSet<>(Arrays.asList("defs", "clipPath", "mask", "symbol",
            "pattern", "marker", "linearGradient", "radialGradient", "title", "desc", "metadata"));

    private final float scale;
    private OnSvgElementListener listener;
    public final SvgHandler svgHandler = new SvgHandler();

    protected Sharp(float scale) {
        this.scale = scale;
    }

    protected abstract InputStream openInputStream() throws IOException;

    public void setOnElementListener(OnSvgElementListener listener) {
        this.listener = listener;
    }

    /** Parses the SVG, calling the listener for each element, and returns the recorded picture. */
    public SharpPicture getSharpPicture() {
        try (InputStream in = openInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            return svgHandler.parse(parser);
        } catch (Exception e) {
            throw new RuntimeException("SVG parse error", e);
        }
    }

    /**
     * The style of one element: its style="" entries, then the document's style sheet rules for its class, then its
     * presentation attributes, falling back to its enclosing groups.
     */
    public static class Properties {
        private final Map<String, String> attributes = new HashMap<>();
        private final Properties parent;
        final boolean styled;

        Properties(Map<String, String> attrs, Properties parent, Map<String, Map<String, String>> classRules) {
            this.parent = parent;
            boolean own = false;
            for (Map.Entry<String, String> e : attrs.entrySet()) {
                if (STYLE_NAMES.contains(e.getKey())) {
                    own = true;
                    attributes.put(e.getKey(), e.getValue().trim());
                }
            }
            if (attrs.containsKey("class")) {
                for (String cls : attrs.get("class").trim().split("\\s+")) {
                    if (classRules.containsKey(cls)) attributes.putAll(classRules.get(cls));
                }
            }
            declarations(attrs.get("style"), attributes);
            styled = own || (parent != null && parent.styled);
        }

        public String getString(String name) {
            String v = attributes.get(name);
            return v != null || parent == null ? v : parent.getString(name);
        }

        /** As getString: the document's style sheet rules were merged into these properties while parsing. */
        public String getValue(String name, Object styleSheet) {
            return getString(name);
        }
    }

    public class SvgHandler {
        /** The transform in force for the element being parsed is at the top. */
        public final Stack<Matrix> matrixStack = new Stack<>();
        private final Deque<Properties> propsStack = new ArrayDeque<>();
        private final Map<String, Map<String, String>> classRules = new HashMap<>();
        private Canvas canvas;
        private RectF bounds;

        SharpPicture parse(XmlPullParser p) throws Exception {
            Picture picture = new Picture();
            matrixStack.clear();
            matrixStack.push(new Matrix());
            propsStack.clear();
            classRules.clear();
            int skip = 0;
            for (int ev = p.next(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    String tag = p.getName();
                    if (skip > 0 || SKIPPED.contains(tag)) {
                        skip++;
                        continue;
                    }
                    if ("style".equals(tag)) {
                        styleSheet(p.nextText());
                        continue;
                    }
                    Map<String, String> a = new HashMap<>();
                    for (int i = 0; i < p.getAttributeCount(); i++) a.put(p.getAttributeName(i), p.getAttributeValue(i));
                    Matrix m = new Matrix(matrixStack.peek());
                    if ("svg".equals(tag) && canvas == null) {
                        float[] vb = a.containsKey("viewBox") ? floats(a.get("viewBox")) : null;
                        float w = length(a.get("width"), vb != null && vb.length == 4 ? vb[2] : 0);
                        float h = length(a.get("height"), vb != null && vb.length == 4 ? vb[3] : 0);
                        m.setScale(scale, scale);
                        if (vb != null && vb.length == 4 && vb[2] > 0 && vb[3] > 0) {
                            m.preScale(w / vb[2], h / vb[3]);
                            m.preTranslate(-vb[0], -vb[1]);
                        }
                        bounds = new RectF(0, 0, w * scale, h * scale);
                        canvas = picture.beginRecording((int) Math.ceil(bounds.width()), (int) Math.ceil(bounds.height()));
                    }
                    if (a.containsKey("transform")) m.preConcat(transform(a.get("transform")));
                    matrixStack.push(m);
                    propsStack.push(new Properties(a, propsStack.peek(), classRules));
                    if ("svg".equals(tag) && matrixStack.size() == 2 && listener != null) listener.onSvgStart(canvas, bounds);
                    Path path = canvas == null ? null : shape(tag, a);
                    if (path != null) drawShape(a.get("id"), path, propsStack.peek());
                } else if (ev == XmlPullParser.END_TAG) {
                    if (skip > 0) {
                        skip--;
                        continue;
                    }
                    matrixStack.pop();
                    propsStack.pop();
                    if ("svg".equals(p.getName()) && matrixStack.size() == 1) {
                        if (listener != null) listener.onSvgEnd(canvas, bounds);
                        picture.endRecording();
                    }
                }
            }
            return new SharpPicture(picture, bounds);
        }

        /** Reads the class rules (".a, .b { fill: #fff }") of a style element. */
        private void styleSheet(String css) {
            for (String rule : css.replaceAll("(?s)/\\*.*?\\*/", "").split("}")) {
                int brace = rule.indexOf('{');
                if (brace < 0) continue;
                for (String selector : rule.substring(0, brace).split(",")) {
                    selector = selector.trim();
                    if (!selector.startsWith(".")) continue;
                    Map<String, String> decls = classRules.get(selector.substring(1));
                    if (decls == null) classRules.put(selector.substring(1), decls = new HashMap<>());
                    declarations(rule.substring(brace + 1), decls);
                }
            }
        }

        private void drawShape(String id, Path path, Properties props) {
            Properties passed = props.styled ? props : null;
            RectF elementBounds = new RectF();
            path.computeBounds(elementBounds, false);
            if ("evenodd".equals(props.getString("fill-rule"))) path.setFillType(Path.FillType.EVEN_ODD);
            String fill = props.getString("fill"), stroke = props.getString("stroke");
            Path strokePath = stroke != null && !"none".equals(stroke) ? new Path(path) : null;
            float opacity = length(props.getString("opacity"), 1f);
            if (!"none".equals(fill)) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color(fill, opacity * length(props.getString("fill-opacity"), 1f)));
                drawElement(id, path, elementBounds, passed, paint);
            }
            if (strokePath != null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(color(stroke, opacity * length(props.getString("stroke-opacity"), 1f)));
                paint.setStrokeWidth(length(props.getString("stroke-width"), 1f));
                String cap = props.getString("stroke-linecap"), join = props.getString("stroke-linejoin");
                if ("round".equals(cap)) paint.setStrokeCap(Paint.Cap.ROUND);
                else if ("square".equals(cap)) paint.setStrokeCap(Paint.Cap.SQUARE);
                if ("round".equals(join)) paint.setStrokeJoin(Paint.Join.ROUND);
                else if ("bevel".equals(join)) paint.setStrokeJoin(Paint.Join.BEVEL);
                drawElement(id, strokePath, elementBounds, passed, paint);
            }
        }

        private void drawElement(String id, Path path, RectF elementBounds, Properties props, Paint paint) {
            Path element = listener == null ? path : listener.onSvgElement(id, path, elementBounds, props, canvas, bounds, paint);
            if (element == null) return;
            canvas.save();
            canvas.concat(matrixStack.peek());
            canvas.drawPath(element, paint);
            canvas.restore();
            if (listener != null) listener.onSvgElementDrawn(id, element, canvas, paint);
        }
    }

    private static void declarations(String style, Map<String, String> into) {
        if (style == null) return;
        for (String decl : style.split(";")) {
            int colon = decl.indexOf(':');
            if (colon > 0) into.put(decl.substring(0, colon).trim(), decl.substring(colon + 1).trim());
        }
    }

    private static Path shape(String tag, Map<String, String> a) {
        Path p = new Path();
        switch (tag) {
            case "path":
                return a.containsKey("d") ? path(a.get("d")) : null;
            case "rect": {
                float x = length(a.get("x"), 0), y = length(a.get("y"), 0);
                float w = length(a.get("width"), 0), h = length(a.get("height"), 0);
                if (w <= 0 || h <= 0) return null;
                float rx = length(a.get("rx"), -1), ry = length(a.get("ry"), -1);
                if (rx < 0) rx = Math.max(ry, 0);
                if (ry < 0) ry = rx;
                rx = Math.min(rx, w / 2);
                ry = Math.min(ry, h / 2);
                if (rx == 0 || ry == 0) {
                    p.moveTo(x, y);
                    p.lineTo(x + w, y);
                    p.lineTo(x + w, y + h);
                    p.lineTo(x, y + h);
                } else {
                    p.moveTo(x + rx, y);
                    p.lineTo(x + w - rx, y);
                    arc(p, x + w - rx, y, rx, ry, 0, false, true, x + w, y + ry);
                    p.lineTo(x + w, y + h - ry);
                    arc(p, x + w, y + h - ry, rx, ry, 0, false, true, x + w - rx, y + h);
                    p.lineTo(x + rx, y + h);
                    arc(p, x + rx, y + h, rx, ry, 0, false, true, x, y + h - ry);
                    p.lineTo(x, y + ry);
                    arc(p, x, y + ry, rx, ry, 0, false, true, x + rx, y);
                }
                p.close();
                return p;
            }
            case "circle":
            case "ellipse": {
                float cx = length(a.get("cx"), 0), cy = length(a.get("cy"), 0);
                float rx = length(a.get(tag.equals("circle") ? "r" : "rx"), 0);
                float ry = tag.equals("circle") ? rx : length(a.get("ry"), 0);
                if (rx <= 0 || ry <= 0) return null;
                p.moveTo(cx + rx, cy);
                arc(p, cx + rx, cy, rx, ry, 0, false, true, cx - rx, cy);
                arc(p, cx - rx, cy, rx, ry, 0, false, true, cx + rx, cy);
                p.close();
                return p;
            }
            case "polygon":
            case "polyline": {
                float[] pts = floats(a.get("points"));
                if (pts.length < 2) return null;
                p.moveTo(pts[0], pts[1]);
                for (int i = 2; i + 1 < pts.length; i += 2) p.lineTo(pts[i], pts[i + 1]);
                if (tag.equals("polygon")) p.close();
                return p;
            }
            default:
                // Elements other than the shapes listed above, text among them, draw nothing in
                // this stub, while the public Sharp library also draws text elements.
                return null;
        }
    }

    /** Parses SVG path data: M L H V C S Q T A Z, absolute (upper case) and relative (lower case). */
    static Path path(String d) {
        Path p = new Path();
        Tokens t = new Tokens(d);
        char cmd = 0, prev = 0;
        float x = 0, y = 0, sx = 0, sy = 0, cx = 0, cy = 0;
        while (t.more()) {
            char c = d.charAt(t.i);
            if (Character.isLetter(c) && c != 'e' && c != 'E') {
                cmd = c;
                t.i++;
            } else if (cmd == 0 || cmd == 'z' || cmd == 'Z') {
                break;
            }
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(cmd)) {
                case 'M':
                    x = ox + t.num();
                    y = oy + t.num();
                    p.moveTo(x, y);
                    sx = x;
                    sy = y;
                    cmd = rel ? 'l' : 'L';
                    break;
                case 'L':
                    x = ox + t.num();
                    y = oy + t.num();
                    p.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + t.num();
                    p.lineTo(x, y);
                    break;
                case 'V':
                    y = oy + t.num();
                    p.lineTo(x, y);
                    break;
                case 'C':
                case 'S': {
                    float x1, y1;
                    if (Character.toUpperCase(cmd) == 'C') {
                        x1 = ox + t.num();
                        y1 = oy + t.num();
                    } else {
                        boolean smooth = prev == 'C' || prev == 'S';
                        x1 = smooth ? 2 * x - cx : x;
                        y1 = smooth ? 2 * y - cy : y;
                    }
                    cx = ox + t.num();
                    cy = oy + t.num();
                    x = ox + t.num();
                    y = oy + t.num();
                    p.cubicTo(x1, y1, cx, cy, x, y);
                    break;
                }
                case 'Q':
                case 'T': {
                    if (Character.toUpperCase(cmd) == 'Q') {
                        cx = ox + t.num();
                        cy = oy + t.num();
                    } else {
                        boolean smooth = prev == 'Q' || prev == 'T';
                        cx = smooth ? 2 * x - cx : x;
                        cy = smooth ? 2 * y - cy : y;
                    }
                    x = ox + t.num();
                    y = oy + t.num();
                    p.quadTo(cx, cy, x, y);
                    break;
                }
                case 'A': {
                    float rx = t.num(), ry = t.num(), rot = t.num();
                    boolean large = t.flag(), sweep = t.flag();
                    float nx = ox + t.num(), ny = oy + t.num();
                    arc(p, x, y, rx, ry, rot, large, sweep, nx, ny);
                    x = nx;
                    y = ny;
                    break;
                }
                case 'Z':
                    p.close();
                    x = sx;
                    y = sy;
                    break;
                default:
                    return p;
            }
            prev = Character.toUpperCase(cmd);
            if (t.bad) break;
        }
        return p;
    }

    /** Appends an SVG elliptical arc from (x0,y0) to (x,y) as cubic Béziers of at most 90 degrees each. */
    static void arc(Path p, float x0, float y0, float rx, float ry, float angle, boolean large, boolean sweep, float x, float y) {
        if (x0 == x && y0 == y) return;
        if (rx == 0 || ry == 0) {
            p.lineTo(x, y);
            return;
        }
        double a = Math.abs(rx), b = Math.abs(ry), phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
        double dx2 = (x0 - x) / 2.0, dy2 = (y0 - y) / 2.0;
        double x1 = cos * dx2 + sin * dy2, y1 = -sin * dx2 + cos * dy2;
        double lambda = x1 * x1 / (a * a) + y1 * y1 / (b * b);
        if (lambda > 1) {
            a *= Math.sqrt(lambda);
            b *= Math.sqrt(lambda);
        }
        double num = a * a * b * b - a * a * y1 * y1 - b * b * x1 * x1, den = a * a * y1 * y1 + b * b * x1 * x1;
        double coef = Math.sqrt(Math.max(0, num / den)) * (large == sweep ? -1 : 1);
        double cxp = coef * a * y1 / b, cyp = -coef * b * x1 / a;
        double cx = cos * cxp - sin * cyp + (x0 + x) / 2.0, cy = sin * cxp + cos * cyp + (y0 + y) / 2.0;
        double th1 = Math.atan2((y1 - cyp) / b, (x1 - cxp) / a);
        double dth = Math.atan2((-y1 - cyp) / b, (-x1 - cxp) / a) - th1;
        if (sweep && dth < 0) dth += 2 * Math.PI;
        else if (!sweep && dth > 0) dth -= 2 * Math.PI;
        int n = Math.max(1, (int) Math.ceil(Math.abs(dth) / (Math.PI / 2) - 1e-9));
        double step = dth / n, k = 4.0 / 3.0 * Math.tan(step / 4);
        for (int i = 0; i < n; i++) {
            double t1 = th1 + i * step, t2 = t1 + step;
            double c1 = Math.cos(t1), s1 = Math.sin(t1), c2 = Math.cos(t2), s2 = Math.sin(t2);
            double[] u = {c1 - k * s1, s1 + k * c1, c2 + k * s2, s2 - k * c2, c2, s2};
            float[] q = new float[6];
            for (int j = 0; j < 6; j += 2) {
                q[j] = (float) (cx + a * u[j] * cos - b * u[j + 1] * sin);
                q[j + 1] = (float) (cy + a * u[j] * sin + b * u[j + 1] * cos);
            }
            if (i == n - 1) {
                q[4] = x;
                q[5] = y;
            }
            p.cubicTo(q[0], q[1], q[2], q[3], q[4], q[5]);
        }
    }

    private static final Pattern TRANSFORM = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");

    /** Parses a transform list: matrix, translate, scale, rotate, skewX, skewY, applied left to right. */
    static Matrix transform(String s) {
        Matrix m = new Matrix();
        Matcher mt = TRANSFORM.matcher(s);
        while (mt.find()) {
            float[] v = floats(mt.group(2));
            if (v.length == 0) continue;
            Matrix t = new Matrix();
            switch (mt.group(1)) {
                case "matrix":
                    if (v.length == 6) t.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
                    break;
                case "translate":
                    t.setTranslate(v[0], v.length > 1 ? v[1] : 0);
                    break;
                case "scale":
                    t.setScale(v[0], v.length > 1 ? v[1] : v[0]);
                    break;
                case "rotate":
                    if (v.length > 2) t.setRotate(v[0], v[1], v[2]);
                    else t.setRotate(v[0]);
                    break;
                case "skewX":
                    t.setSkew((float) Math.tan(Math.toRadians(v[0])), 0);
                    break;
                case "skewY":
                    t.setSkew(0, (float) Math.tan(Math.toRadians(v[0])));
                    break;
                default:
            }
            m.preConcat(t);
        }
        return m;
    }

    static float[] floats(String s) {
        if (s == null) return new float[0];
        Tokens t = new Tokens(s);
        float[] out = new float[8];
        int n = 0;
        while (t.more() && t.numberNext()) {
            if (n == out.length) out = Arrays.copyOf(out, n * 2);
            out[n++] = t.num();
        }
        return Arrays.copyOf(out, n);
    }

    /** The leading number of a length ("12", "12px", "1e2"), or def when there is none. */
    static float length(String s, float def) {
        if (s == null) return def;
        Tokens t = new Tokens(s);
        return t.more() && t.numberNext() ? t.num() : def;
    }

    static int color(String s, float alpha) {
        int c = Color.BLACK;
        if (s != null) {
            try {
                if (s.startsWith("#") && s.length() == 4) {
                    int v = Integer.parseInt(s.substring(1), 16);
                    c = Color.rgb(((v >> 8) & 0xF) * 17, ((v >> 4) & 0xF) * 17, (v & 0xF) * 17);
                } else if (s.startsWith("rgb")) {
                    float[] v = floats(s.substring(s.indexOf('(') + 1));
                    boolean pct = s.contains("%");
                    c = Color.rgb(channel(v[0], pct), channel(v[1], pct), channel(v[2], pct));
                } else {
                    c = Color.parseColor(s);
                }
            } catch (RuntimeException ignored) {
                // A fill or stroke that refers to a gradient, such as url(#id), reaches
                // Color.parseColor, which throws, so this stub paints it black; the public Sharp
                // library paints such a reference with the gradient.
                c = Color.BLACK;
            }
        }
        return (c & 0xFFFFFF) | (Math.round(Math.max(0, Math.min(1, alpha)) * 255) << 24);
    }

    private static int channel(float v, boolean pct) {
        return Math.max(0, Math.min(255, Math.round(pct ? v * 2.55f : v)));
    }

    /** Reads numbers and arc flags from path data and attribute lists. */
    static final class Tokens {
        final String s;
        int i;
        boolean bad;

        Tokens(String s) {
            this.s = s;
        }

        boolean more() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) i++;
            return i < s.length();
        }

        boolean numberNext() {
            char c = s.charAt(i);
            return Character.isDigit(c) || c == '.' || c == '-' || c == '+';
        }

        float num() {
            if (!more() || !numberNext()) {
                bad = true;
                return 0;
            }
            int start = i;
            if (s.charAt(i) == '-' || s.charAt(i) == '+') i++;
            boolean dot = false;
            while (i < s.length() && (Character.isDigit(s.charAt(i)) || (s.charAt(i) == '.' && !dot))) {
                if (s.charAt(i) == '.') dot = true;
                i++;
            }
            if (i + 1 < s.length() && (s.charAt(i) == 'e' || s.charAt(i) == 'E')
                    && (Character.isDigit(s.charAt(i + 1)) || ((s.charAt(i + 1) == '-' || s.charAt(i + 1) == '+')
                    && i + 2 < s.length() && Character.isDigit(s.charAt(i + 2))))) {
                i += 2;
                while (i < s.length() && Character.isDigit(s.charAt(i))) i++;
            }
            try {
                return Float.parseFloat(s.substring(start, i));
            } catch (NumberFormatException e) {
                bad = true;
                return 0;
            }
        }

        boolean flag() {
            if (!more()) {
                bad = true;
                return false;
            }
            return s.charAt(i++) == '1';
        }
    }
}
