/*
 * Column name lists for the template tables. Each getter returns a fresh copy of its private
 * array, so a caller can reorder or overwrite the result without changing what later callers see.
 */
package com.pf.ymk.template;

/**
 * Column lists of the template tables, in the names the DAOs read back.
 */
public final class Contract {

    private Contract() {
    }

    public static final class SkuCacheTable {
        /**
         * The column order here is the order a query built from this list returns.
         */
        private static final String[] COLUMNS = {"Ext_1", "SkuType", "JsonString", "IsDeleted", "SkuStartDate", "SkuEndDate"};

        public static String[] columns() {
            // A clone per call keeps the shared array unchanged whatever the caller does with the
            // result.
            return COLUMNS.clone();
        }
    }

    public static final class SkuSetTable {
        /**
         * The id column is spelled "SkuSetID" here but "SkuSetId" in the item and pattern tables;
         * keep the exact spellings.
         */
        private static final String[] COLUMNS = {"SkuSetID", "Type", "Vendor", "CustomerId", "LastModified", "MakeupVersion", "Metadata", "IsDeleted"};

        public static String[] getColumns() {
            return COLUMNS.clone();
        }
    }

    public static final class SkuSetItemTable {
        private static final String[] COLUMNS = {"SkuSetId", "SkuGuid", "ItemGuid", "Metadata"};

        public static String[] getColumns() {
            return COLUMNS.clone();
        }
    }

    public static final class SkuSetSupportedPatternTable {
        private static final String[] COLUMNS = {"SkuSetId", "PatternGuid", "Metadata"};

        public static String[] getColumns() {
            return COLUMNS.clone();
        }
    }

    public static final class IdSystemInfoTable {
        /**
         * Same names as the keys IdSystemInfo.toContentValues writes.
         */
        private static final String[] COLUMNS = {"Id", "ReferencedIds"};

        public static String[] columns() {
            return COLUMNS.clone();
        }
    }

    public static final class ReferenceElementInfoTable {
        /**
         * The same two column names as IdSystemInfoTable.
         */
        private static final String[] COLUMNS = {"Id", "ReferencedIds"};

        public static String[] getColumns() {
            return COLUMNS.clone();
        }
    }

    public static final class PaletteInfoTable {
        /**
         * Thirteen columns; here the extra columns are named Ext1 to Ext3, while the pattern table
         * uses ExtStr1 and ExtStr2.
         */
        private static final String[] COLUMNS = {"GUID", "ColorSetGUID", "ColorCount", "Name", "Thumbnail", "Source", "Version",
                "PaletteOrder", "isNew", "SkuGUID", "Ext1", "Ext2", "Ext3"};

        public static String[] columns() {
            return COLUMNS.clone();
        }
    }

    public static final class PaletteStyleInfoTable {
        /**
         * The only table listed with lowercase, underscore-separated names.
         */
        private static final String[] COLUMNS = {"palette_guid", "style_guid", "inner_ratio", "feather_strength", "intensity"};

        public static String[] getColumns() {
            return COLUMNS.clone();
        }
    }

    public static final class PatternInfoTable {
        /**
         * Includes the text columns that YMKPrimitiveData turns into SupportMode and
         * TextureSupportedMode, and the HiddenInRoom column.
         */
        private static final String[] COLUMNS = {"GUID", "PatternType", "Name", "ThumbPath", "Source", "SupportMode", "Version",
                "ExtraData", "IsNew", "SkuGUID", "ExtStr1", "ExtStr2", "TextureSupportedMode", "HiddenInRoom", "Positions"};

        public static String[] getColumns() {
            return COLUMNS.clone();
        }
    }

    public static final class PatternPaletteInfo {
        /**
         * Joins a pattern to a palette color through PaletteColorIndex; the class name lacks the
         * Table suffix the others use.
         */
        private static final String[] COLUMNS = {"PatternGUID", "PaletteGUID", "PaletteColorIndex", "Source", "ColorCount",
                "ColorIntensities", "Radius", "HiddenIntensity", "extra"};

        public static String[] getColumns() {
            return COLUMNS.clone();
        }
    }

    public static final class TextureInfoTable {
        private static final String[] COLUMNS = {"GUID", "Thumbnail", "ExtraData"};

        /**
         * Named projection, but like the others it returns a copy of the column list.
         */
        public static String[] projection() {
            return COLUMNS.clone();
        }
    }
}
