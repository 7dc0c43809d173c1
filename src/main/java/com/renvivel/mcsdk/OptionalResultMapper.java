/*
 * Maps each Guava Optional emitted in an RxJava stream through
 * ApplyEffectUtility.handleOptionalLookResult. The call also passes the key, callback, request and
 * a second Optional, all bound at creation.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

final class OptionalResultMapper implements Function {
    private final String key;
    private final MakeupCam.DownloadAndApplyCallback callback;
    private final DownloadTaskCancelable request;
    private final Optional optional;

    private OptionalResultMapper(String key, MakeupCam.DownloadAndApplyCallback callback, DownloadTaskCancelable request, Optional optional) {
        this.key = key;
        this.callback = callback;
        this.request = request;
        this.optional = optional;
    }

    public static Function create(String key, MakeupCam.DownloadAndApplyCallback callback, DownloadTaskCancelable request, Optional optional) {
        return new OptionalResultMapper(key, callback, request, optional);
    }

    @Override
    public Object apply(Object optional) {
        // The parameter shadows the field, so this.optional selects the Optional fixed at creation
        // while the unqualified name is the emitted item. Swapping them would change which value
        // the utility receives in each position.
        return ApplyEffectUtility.handleOptionalLookResult(key, callback, request, this.optional, (Optional) optional);
    }
}
