/*
 * Consumer that passes each emitted List to PhotoEditorInternal.access$5100 along with the editor
 * captured at creation. The accessor is static, so the instance has to be passed in explicitly.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;

final class ListResultConsumer implements Consumer {
    private final PhotoEditorInternal photoEditorInternal;

    private ListResultConsumer(PhotoEditorInternal photoEditorInternal) {
        this.photoEditorInternal = photoEditorInternal;
    }

    public static Consumer create(PhotoEditorInternal photoEditorInternal) {
        return new ListResultConsumer(photoEditorInternal);
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$5100(this.photoEditorInternal, (List) obj);
    }
}
