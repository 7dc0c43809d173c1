/*
 * Turns the template XML of a component folder into pattern records and pattern-resource records,
 * then writes them to the database. parseTemplate streams the XML with a pull parser and builds
 * one Pattern2 per pattern start tag through readPattern and attribute. It then lists the folder
 * once and gives every pattern the same list of file paths. insertTemplate takes that result and
 * must run inside a transaction the caller opens, since it issues several deletes and inserts with
 * none of its own.
 */
package com.torletro.youcammakeup.template;

import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfo;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfoDao;
import com.torletro.youcammakeup.database.ymk.resource.PatternResource;
import com.torletro.youcammakeup.database.ymk.resource.PatternResourceDao;
import com.pf.common.io.IO;
import com.pf.common.utility.Log;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.Pattern2;
import com.pf.ymk.template.TemplateConsts;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the template of a component folder: every pattern element of the XML becomes a PatternInfo row,
 * and the files of the folder become the resources of each pattern, as a downloaded component's are.
 * Pattern attributes: guid, type, name, thumbnail (relative to the folder), supportMode, version, skuGuid,
 * extraData, extStr1, extStr2, textureSupportedMode, hiddenInRoom, position.
 */
public final class TemplateParser {

    private static final String TAG = "TemplateParser";

    private TemplateParser() {
    }

    /**
     * What a template holds, ready for insertTemplate.
     */
    public static final class ParseResult {
        public final List<Pattern2> patterns;
        public final List<PatternResource> resources;

        ParseResult(List<Pattern2> patterns, List<PatternResource> resources) {
            this.patterns = Collections.unmodifiableList(patterns);
            this.resources = Collections.unmodifiableList(resources);
        }
    }

    /**
     * @param folder the component folder, ending with a separator
     */
    public static ParseResult parseTemplate(String folder, String fileName, YMKPrimitiveData.SourceType source) throws IOException {
        final List<Pattern2> patterns = new ArrayList<>();
        // The folder and file name are joined directly, which is why the folder must end with a
        // separator; a missing file throws FileNotFoundException, an IOException, before any
        // parsing.
        final InputStream in = new FileInputStream(folder + fileName);
        try {
            final XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser work out the encoding of the stream itself.
            parser.setInput(in, null);
            // Walks every event to the end of the document and reads only pattern start tags,
            // whatever their depth; attributes are read while the parser still sits on that start
            // tag.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "pattern".equals(parser.getName())) {
                    patterns.add(readPattern(parser, folder, source));
                }
            }
        } catch (XmlPullParserException e) {
            // Malformed XML is rethrown as IOException with the cause kept, so callers handle a
            // single checked exception type.
            throw new IOException("Invalid template " + folder + fileName, e);
        } finally {
            // The stream is closed whether parsing succeeds or fails, before the folder is listed.
            IO.closeQuietly(in);
        }

        final List<String> paths = new ArrayList<>();
        // listFiles gives null for a missing or unreadable folder, and the loop condition then
        // leaves the path list empty instead of failing. The list holds every entry of the folder,
        // including the template XML itself.
        final File[] files = new File(folder).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            paths.add(files[i].getAbsolutePath());
        }
        final List<PatternResource> resources = new ArrayList<>();
        for (Pattern2 pattern : patterns) {
            // All resources share one path list, so each pattern is tied to every file in the
            // folder.
            resources.add(new PatternResource(pattern.getId(), paths));
        }
        Log.d(TAG, "[parseTemplate] folder=" + folder + ", patterns=" + patterns.size());
        return new ParseResult(patterns, resources);
    }

    private static Pattern2 readPattern(XmlPullParser parser, String folder, YMKPrimitiveData.SourceType source) {
        final String guid = attribute(parser, "guid");
        // A pattern without a guid aborts the whole parse with an unchecked exception, which is
        // not wrapped in IOException.
        if (guid.isEmpty()) {
            throw new IllegalArgumentException("pattern without guid");
        }
        final String thumbnail = attribute(parser, "thumbnail");
        final JSONArray thumbPaths = new JSONArray();
        // The thumbnail becomes a JSON array of at most one path, the folder plus the relative
        // name; without a thumbnail the empty array string is stored.
        if (!thumbnail.isEmpty()) {
            thumbPaths.put(folder + thumbnail);
        }
        // A missing version falls back to MAKEUP_VERSION. hiddenInRoom and position are parsed
        // with the NO value and 0 as defaults, and the source name and the false flag are the same
        // for every parsed pattern.
        final String version = attribute(parser, "version");
        return new Pattern2(guid, attribute(parser, "type"), attribute(parser, "name"), thumbPaths.toString(), source.name(),
                attribute(parser, "supportMode"),
                version.isEmpty() ? TemplateUtils.MAKEUP_VERSION : TemplateConsts.parseVersion(version), false,
                attribute(parser, "skuGuid"), Pattern2.parseExtraData(attribute(parser, "extraData")),
                attribute(parser, "extStr1"), attribute(parser, "extStr2"), attribute(parser, "textureSupportedMode"),
                String.valueOf(TemplateConsts.parseInt(attribute(parser, "hiddenInRoom"), YMKPrimitiveData.HiddenInRoom.NO.getValue())),
                TemplateConsts.parseInt(attribute(parser, "position"), 0));
    }

    private static String attribute(XmlPullParser parser, String name) {
        final String value = parser.getAttributeValue(null, name);
        // Absent attributes read as the empty string, so callers test isEmpty rather than null.
        return value == null ? "" : value;
    }

    /**
     * Writes the patterns and their resources; the caller holds the transaction.
     */
    public static void insertTemplate(ParseResult result) {
        final SQLiteDatabase db = YmkDatabase.getWritableDatabase3();
        // Patterns are inserted with an empty pattern-palette list, so no palette links are
        // written here.
        for (Pattern2 pattern : result.patterns) {
            PatternInfoDao.insert(db, pattern, Collections.<PatternInfo>emptyList());
        }
        for (PatternResource resource : result.resources) {
            // Deleting a pattern's resource rows before inserting means that parsing the same
            // folder again replaces its rows instead of adding duplicates for that pattern id.
            PatternResourceDao.deleteByPatternIds(db, Collections.singletonList(resource.getId()));
            PatternResourceDao.insert(db, resource);
        }
    }
}
