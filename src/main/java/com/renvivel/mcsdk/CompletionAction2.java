/*
 * A stateless rx Action, kept as one shared instance, whose run() calls
 * SkuCacheStrategyHelper.onQueryForCacheFirstThenUpdateEnd with no arguments.
 */
package com.renvivel.mcsdk;

final class CompletionAction2 implements io.reactivex.functions.Action
{
    private static final CompletionAction2 INSTANCE = new CompletionAction2();

    private CompletionAction2()
    {
    }

    public static io.reactivex.functions.Action instance()
    {
        return INSTANCE;
    }

    @Override
    public void run()
    {
        SkuCacheStrategyHelper.onQueryForCacheFirstThenUpdateEnd();
    }
}
