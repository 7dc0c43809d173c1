/*
 * Value object for one style entry with a name, an id and two image URLs, plus a shared
 * perfectStyle constant. Equality and hashing both use only id, name and thumbnailUrl, so two
 * items differing only in iconUrl compare equal and share a hash.
 */
package com.torletro.youcammakeup.taskqueue;

import com.torletro.youcammakeup.AppContext;
import com.torletro.youcammakeup.R;

public class PerfectStyleItem {
    /**
     * Created when the class is first initialized, so the localized name is read once from
     * AppContext; it uses id -1 and empty URLs.
     */
    public static final PerfectStyleItem perfectStyle = new PerfectStyleItem(
            AppContext.getInstance().getString(R.string.common_perfect_style), -1L, "", "");
    private final String name;
    private final long id;
    private final String thumbnailUrl;
    private final String iconUrl;

    private PerfectStyleItem(String name, long id, String thumbnailUrl, String iconUrl) {
        this.name = name;
        this.id = id;
        this.thumbnailUrl = thumbnailUrl;
        this.iconUrl = iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PerfectStyleItem that = (PerfectStyleItem) o;

        if (id != that.id) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return thumbnailUrl != null ? thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int; for the constant's id -1 this gives 0, since the high
        // and low halves are both all ones and cancel out.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        return result;
    }
}
