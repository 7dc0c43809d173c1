/*
 * Wraps one look's catalogue metadata and, when present, its downloaded look data. Name,
 * thumbnail, preview and description come from the downloaded data when it is known, and otherwise
 * from the metadata. The downloaded look is found by looking up the GUID in the shared map, first
 * in the constructor and again in isDownloaded until an entry appears; once found, it is kept. The
 * other getters read only the cached value, so they switch to downloaded fields only after the
 * constructor or an isDownloaded call has found the entry.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.pf.common.check.StringUtility;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/** Information of a look */
@Keep
@KeepPublicClassMembers
public final class LookInfo {
    private final Map<String, YMKPrimitiveData.Look> downloadedLookDatas;
    private final DatabaseResult makeupItemMetadata;
    private final LookHandler.Type type;
    /**
     * Volatile so that a look found by isDownloaded on one thread is seen by the getters on
     * another; it stays null until an entry for the GUID is found.
     */
    private volatile YMKPrimitiveData.Look downloadedLook;

    LookInfo(Map<String, YMKPrimitiveData.Look> downloadedLookDatas, DatabaseResult makeupItemMetadata, YMKPrimitiveData.Look downloadedLook) {
        this.downloadedLookDatas = StringUtility.checkNotNull(downloadedLookDatas, "downloadedLookDatas can't be null");
        this.makeupItemMetadata = StringUtility.checkNotNull(makeupItemMetadata, "makeupItemMetadata can't be null");
        this.downloadedLook = downloadedLook;
        // An explicitly passed look takes precedence; only a null one triggers the map lookup.
        if (this.downloadedLook == null) {
            // getGuid turns a null metadata GUID into an empty string, so the lookup key is not
            // null.
            this.downloadedLook = downloadedLookDatas.get(getGuid());
        }
        this.type = LookHandler.Type.fromMetadata(makeupItemMetadata);
    }

    public LookHandler.Type getType() {
        return type;
    }

    DatabaseResult getMakeupItemMetadata() {
        return makeupItemMetadata;
    }

    public boolean isDownloaded() {
        // Repeats the lookup on each call while nothing is cached, so an entry added to the map
        // after construction is picked up here.
        if (downloadedLook == null) {
            downloadedLook = downloadedLookDatas.get(getGuid());
        }
        return downloadedLook != null;
    }

    /** Return the GUID of this look */
    public String getGuid() {
        return com.google.common.base.Strings.nullToEmpty(makeupItemMetadata.getGuid());
    }

    /**
     * Return the name of this look from the downloaded look data,
     * or from the makeup item metadata if the look hasn't been downloaded yet.
     */
    public String getName() {
        return com.google.common.base.Strings.nullToEmpty(downloadedLook != null ? downloadedLook.getLocalizedName().getText() : makeupItemMetadata.getName());
    }

    /** Return the thumbnail of this look */
    public String getThumbnailURI() {
        // When the look is not downloaded, the metadata URI is converted with toString, and a null
        // result becomes an empty string.
        return com.google.common.base.Strings.nullToEmpty(downloadedLook != null ? downloadedLook.getThumbnail() : makeupItemMetadata.getThumbnailUri().toString());
    }

    /** Return the preview image of this look */
    public String getPreviewImageURI() {
        return com.google.common.base.Strings.nullToEmpty(downloadedLook != null ? downloadedLook.getPreviewImage() : makeupItemMetadata.getPreviewImageUri().toString());
    }

    /** Return the description text of this look */
    public String getDescription() {
        return com.google.common.base.Strings.nullToEmpty(downloadedLook != null ? downloadedLook.getDescription() : makeupItemMetadata.getDescription());
    }

    @Override
    public String toString() {
        // getName runs before isDownloaded here, so within one call the name can come from the
        // metadata while isDownloaded then finds the entry and reports true.
        return com.google.common.base.MoreObjects.toStringHelper(LookInfo.class)
            .add("Guid", getGuid())
            .add("Name", getName())
            .add("isDownloaded", isDownloaded())
            .toString();
    }
}
