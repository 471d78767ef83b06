/*
 * Parses a font-family XML resource into one of two results: a FontFamilyFiles of local font
 * entries, or a ProviderFontResult describing a downloadable-font request. parseRoot advances to
 * the first start tag and hands off to readFontFamily, which checks for font-family and calls
 * parseFontFamily. That method reads provider attributes; if the authority, package or query is
 * missing it collects child font tags through parseFont, otherwise it skips the children and
 * builds a request whose certificates come from readCertificates and decodeCertificates.
 * skipElement is the shared way to step over any unwanted subtree.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontResourceParser {
    /**
     * On API 21 and up TypedArray reports the type directly; older versions copy the entry into a
     * TypedValue and read its type field.
     */
    public static int getAttrType(TypedArray typedArray, int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            return typedArray.getType(index);
        }
        TypedValue value = new TypedValue();
        typedArray.getValue(index, value);
        return value.type;
    }

    public static FontResult parseRoot(XmlPullParser parser, Resources resources) throws IOException, XmlPullParserException {
        int event;
        // Skips processing instructions, comments and text until a start tag or the end of the
        // document; a document with no element throws.
        do {
            event = parser.next();
        } while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT);
        if (event == XmlPullParser.START_TAG) {
            return readFontFamily(parser, resources);
        }
        throw new XmlPullParserException("No start tag found");
    }

    public static List<List<byte[]>> readCertificates(Resources resources, int i) {
        // A resource id of 0 means no certificates attribute was given, so an empty list is
        // returned without touching resources.
        if (i == 0) {
            return Collections.emptyList();
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(i);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList();
            // Two layouts are accepted: an array of references, each to a string array, yields one
            // decoded list per entry, so two references give two lists; a plain string array
            // yields a single list. Entries resolving to id 0 are skipped.
            if (getAttrType(obtainTypedArray, 0) == TypedValue.TYPE_REFERENCE) {
                for (int i2 = 0; i2 < obtainTypedArray.length(); i2++) {
                    int resourceId = obtainTypedArray.getResourceId(i2, 0);
                    if (resourceId != 0) {
                        arrayList.add(decodeCertificates(resources.getStringArray(resourceId)));
                    }
                }
                return arrayList;
            }
            arrayList.add(decodeCertificates(resources.getStringArray(i)));
            return arrayList;
        } finally {
            // The finally block recycles the TypedArray on every path, the early empty return
            // included.
            obtainTypedArray.recycle();
        }
    }

    public static FontResult readFontFamily(XmlPullParser parser, Resources resources) throws IOException, XmlPullParserException {
        // require throws XmlPullParserException unless the parser sits on a font-family start tag.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            return parseFontFamily(parser, resources);
        }
        skipElement(parser);
        return null;
    }

    public static FontResult parseFontFamily(XmlPullParser parser, Resources resources) throws IOException, XmlPullParserException {
        // Attribute values are read and the TypedArray recycled before any further parser
        // movement, because the attribute set follows the parser's current position.
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleable.FontFamily);
        String string = obtainAttributes.getString(FontStyleable.FontFamily_fontProviderAuthority);
        String string2 = obtainAttributes.getString(FontStyleable.FontFamily_fontProviderPackage);
        String string3 = obtainAttributes.getString(FontStyleable.FontFamily_fontProviderQuery);
        int resourceId = obtainAttributes.getResourceId(FontStyleable.FontFamily_fontProviderCerts, 0);
        // Defaults when absent: fetch strategy 1 and a 500 ms timeout.
        int integer = obtainAttributes.getInteger(FontStyleable.FontFamily_fontProviderFetchStrategy, 1);
        int integer2 = obtainAttributes.getInteger(FontStyleable.FontFamily_fontProviderFetchTimeout, 500);
        obtainAttributes.recycle();
        // Provider mode needs all three of authority, package and query; if any one is null the
        // family is read as local font files instead.
        if (string == null || string2 == null || string3 == null) {
            ArrayList arrayList = new ArrayList();
            // Text between tags is ignored because only start tags are inspected; font tags are
            // parsed and any other element is skipped whole. The loop ends at the family's own end
            // tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("font")) {
                        arrayList.add(parseFont(parser, resources));
                    } else {
                        skipElement(parser);
                    }
                }
            }
            // A family with no font children produces null rather than an empty FontFamilyFiles.
            if (arrayList.isEmpty()) {
                return null;
            }
            return new FontFamilyFiles((FontFile[]) arrayList.toArray(new FontFile[arrayList.size()]));
        }
        // In provider mode the children carry nothing needed, so the parser is just advanced to
        // the family's end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            skipElement(parser);
        }
        return new ProviderFontResult(new ProviderFontRequest(string, string2, string3, readCertificates(resources, resourceId)), integer, integer2);
    }

    public static FontFile parseFont(XmlPullParser parser, Resources resources) throws IOException, XmlPullParserException {
        // Each attribute below prefers the app-namespace value and falls back to the android: one
        // when the first is absent.
        TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleable.FontFamilyFont);
        int i4 = FontStyleable.FontFamilyFont_fontWeight;
        if (!obtainAttributes.hasValue(i4)) {
            i4 = FontStyleable.FontFamilyFont_android_fontWeight;
        }
        // Weight defaults to 400; italic is true only when the style value is exactly 1, so 0 or a
        // missing style means normal.
        int i5 = obtainAttributes.getInt(i4, 400);
        int i6 = FontStyleable.FontFamilyFont_fontStyle;
        if (!obtainAttributes.hasValue(i6)) {
            i6 = FontStyleable.FontFamilyFont_android_fontStyle;
        }
        boolean z = 1 == obtainAttributes.getInt(i6, 0);
        int i7 = FontStyleable.FontFamilyFont_ttcIndex;
        if (!obtainAttributes.hasValue(i7)) {
            i7 = FontStyleable.FontFamilyFont_android_ttcIndex;
        }
        int i8 = FontStyleable.FontFamilyFont_fontVariationSettings;
        if (!obtainAttributes.hasValue(i8)) {
            i8 = FontStyleable.FontFamilyFont_android_fontVariationSettings;
        }
        String string = obtainAttributes.getString(i8);
        // The collection index defaults to 0 when neither attribute is set.
        int i9 = obtainAttributes.getInt(i7, 0);
        int i2 = FontStyleable.FontFamilyFont_font;
        if (!obtainAttributes.hasValue(i2)) {
            i2 = FontStyleable.FontFamilyFont_android_font;
        }
        // The same attribute gives both the resource id, 0 when absent, and its string value,
        // which is stored as the path.
        int resourceId = obtainAttributes.getResourceId(i2, 0);
        String string2 = obtainAttributes.getString(i2);
        obtainAttributes.recycle();
        // Advances past any nested content to this font's end tag so the family loop resumes on
        // the next sibling.
        while (parser.next() != XmlPullParser.END_TAG) {
            skipElement(parser);
        }
        return new FontFile(string2, i5, z, string, i9, resourceId);
    }

    /**
     * Assumes the parser is on a start tag and counts depth from 1: for <a><b/></a> the start of b
     * raises it to 2, b's end drops it to 1, and a's end to 0, leaving the parser on a's end tag.
     */
    public static void skipElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        int i = 1;
        while (i > 0) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.START_TAG) {
                i++;
            } else if (next == XmlPullParser.END_TAG) {
                i--;
            }
        }
    }

    public static List<byte[]> decodeCertificates(String[] strArr) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            // Base64.decode with flags 0 uses the default alphabet and throws
            // IllegalArgumentException on malformed input, which propagates to readCertificates'
            // caller.
            arrayList.add(Base64.decode(str, 0));
        }
        return arrayList;
    }

    /**
     * Holds the parsed font entries in document order; the array passed in is stored as given.
     */
    public final static class FontFamilyFiles implements FontResult {
        public final FontFile[] fonts;

        public FontFamilyFiles(FontFile[] fontFileArr) {
            this.fonts = fontFileArr;
        }

        public FontFile[] getFonts() {
            return this.fonts;
        }
    }

    /**
     * Couples the provider request with the fetch strategy and timeout read from the family tag.
     */
    public final static class ProviderFontResult implements FontResult {
        public final int fetchStrategy;
        public final ProviderFontRequest request;
        public final int timeoutMs;

        public ProviderFontResult(ProviderFontRequest fontRequest, int i, int i2) {
            this.request = fontRequest;
            this.fetchStrategy = i;
            this.timeoutMs = i2;
        }

        public ProviderFontRequest getRequest() {
            return this.request;
        }

        public int getFetchStrategy() {
            return this.fetchStrategy;
        }

        public int getTimeoutMs() {
            return this.timeoutMs;
        }
    }

    /**
     * Marker type shared by the two result classes; callers tell them apart with instanceof.
     */
    public interface FontResult {
    }

    /**
     * One font tag's data; only path is final, the other fields can be changed after construction.
     */
    public static final class FontFile {
        public final String path;
        public int resourceId;
        public boolean italic;
        public String variationSettings;
        public int ttcIndex;
        public int weight;

        public FontFile(String str, int i, boolean z, String str2, int i2, int i3) {
            this.path = str;
            this.weight = i;
            this.italic = z;
            this.variationSettings = str2;
            this.ttcIndex = i2;
            this.resourceId = i3;
        }

        public String getPath() {
            return this.path;
        }

        public int getWeight() {
            return this.weight;
        }

        public boolean isItalic() {
            return this.italic;
        }

        public String getVariationSettings() {
            return this.variationSettings;
        }

        public int getTtcIndex() {
            return this.ttcIndex;
        }

        public int getResourceId() {
            return this.resourceId;
        }
    }
}
