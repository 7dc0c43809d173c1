package com.renvivel.mcsdk;

/**
 * Holds no state, so a single shared instance serves every completion.
 */
final class CompletionAction2 implements io.reactivex.b.a_2
{
    private static final CompletionAction2 INSTANCE = new CompletionAction2();

    private CompletionAction2()
    {
    }

    public static io.reactivex.b.a_2 instance()
    {
        return INSTANCE;
    }

    @Override
    public void a()
    {
        SkuDownloader.access$2800();
    }
}
