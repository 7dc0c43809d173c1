/*
 * Turns a downloaded SKU's files into templates. SkuDownloadBundle.process can unzip the kept zips
 * again, reads the item palettes and colors from content.json or from the metadata into templates,
 * and may then delete the zips; insertContent writes those templates to the database. process must
 * run before getTemplateResult or insertContent, since the templates are set only there.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.template.TemplateInfo;
import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.torletro.youcammakeup.template.item.ColorItem;
import com.torletro.youcammakeup.template.item.PaletteItem;
import com.google.common.base.Optional;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileHelper;
import com.pf.common.utility.Log;
import com.pf.ymk.model.YMKPrimitiveData;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What is done with the files of a downloaded SKU.
 */
public final class SkuDownloadHandlers {

    private static final String TAG = "SkuDownloadHandlers";

    private SkuDownloadHandlers() {
    }

    /**
     * The unzipped content of a SKU: the templates of its items, read from the content.json of
     * the content zip, or from the metadata when the zip has none.
     */
    public static final class SkuDownloadBundle {
        private final SkuMetadata metadata;
        private final boolean unzipped;
        /**
         * Null until process finishes reading, so calling insertContent before a successful
         * process fails.
         */
        private TemplateUpdateListener templateResult;

        public SkuDownloadBundle(SkuMetadata metadata) {
            this(metadata, false);
        }

        /**
         * @param unzipped whether the SKU folder was just unzipped; otherwise it is unzipped again
         *                 from the kept zips
         */
        public SkuDownloadBundle(SkuMetadata metadata, boolean unzipped) {
            this.metadata = metadata;
            this.unzipped = unzipped;
        }

        /**
         * @param deleteZips whether the kept zips are deleted once read
         */
        public void process(boolean deleteZips) {
            try {
                read();
            } catch (Exception e) {
                // Read errors are rethrown and the zips are then not deleted, so the content can
                // still be unzipped again.
                throw ExceptionUtils.propagate(e);
            }
            if (deleteZips) {
                // Only the zips are removed; the unzipped SKU folder stays in place.
                SkuDownloader.deleteFiles(metadata, SkuDownloader.DeleteTarget.ZIP_FILE, true);
            }
        }

        private void read() throws Exception {
            if (!unzipped) {
                // Unzipping again first deletes the SKU folder, so any files added to it since
                // then are lost.
                SkuDownloader.unzip(metadata, SkuDownloader.getZipFiles(metadata));
            }
            final File content = new File(SkuDownloader.getSkuFolder(metadata), "content.json");
            // If content.json is not a regular file, for example because it is absent, the given
            // metadata is used instead; a malformed content.json throws from the JSONObject
            // constructor.
            final SkuMetadata source = content.isFile()
                    ? new SkuMetadata(new JSONObject(FileHelper.readString(content.getAbsolutePath())))
                    : metadata;
            final List<TemplateInfo> templates = new ArrayList<>();
            // Items keep their order, and within each item palettes come before colors, so the
            // template order follows the source.
            for (SkuMetadata.Item item : source.getItems()) {
                for (PaletteItem palette : item.getInfo().itemContent.palettes) {
                    // The source id always comes from the given metadata, even when the items come
                    // from content.json; palettes and colors without a template are skipped.
                    final Optional<TemplateInfo> template = palette.toTemplate(metadata.getSourceId(), YMKPrimitiveData.SourceType.SKU);
                    if (template.isPresent()) {
                        templates.add(template.get());
                    }
                }
                for (ColorItem color : item.getInfo().itemContent.colors) {
                    final Optional<TemplateInfo> template = color.toTemplate(metadata.getSourceId(), YMKPrimitiveData.SourceType.SKU);
                    if (template.isPresent()) {
                        templates.add(template.get());
                    }
                }
            }
            templateResult = new TemplateUpdateListener(templates);
            Log.d(TAG, "[process] guid=" + metadata.getSkuGuid() + ", templates=" + templates.size());
        }

        /**
         * The templates found by process.
         */
        public TemplateUpdateListener getTemplateResult() {
            return templateResult;
        }

        public void insertContent() {
            templateResult.insertToDb();
        }
    }
}
