/*
 * Merges a list of per-chunk SkuResult values into one SkuResult that holds all their SKU
 * metadata.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
final class CollectionResultFunction implements io.reactivex.functions.Function {
    private static final CollectionResultFunction INSTANCE = new CollectionResultFunction();

    private CollectionResultFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        // The metadata of every chunk's result; the first failed result fails them all.
        final List<SkuMetadata> all = new ArrayList<>();
        // For example, successes holding {a, b} and {c} give a success with a, b and c. If the
        // second had failed, its error is returned and a and b are dropped. An empty list gives a
        // success with no metadata.
        for (Object result : (List) obj) {
            if (!((SkuResult) result).isSuccess()) {
                return new SkuResult<Collection<SkuMetadata>>(((SkuResult) result).getError());
            }
            all.addAll((Collection<SkuMetadata>) ((SkuResult) result).getResult());
        }
        return new SkuResult<Collection<SkuMetadata>>(all);
    }
}
