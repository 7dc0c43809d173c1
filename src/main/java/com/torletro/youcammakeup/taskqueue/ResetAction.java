package com.torletro.youcammakeup.taskqueue;

/**
 * Stateless shared action that calls ResultListMapper.reset each time it runs.
 */
final class ResetAction implements io.reactivex.b.a_2 {
    private final static ResetAction INSTANCE = new ResetAction();

    private ResetAction() {
    }

    @Override
    public void a() {
        ResultListMapper.reset();
    }

    public static io.reactivex.b.a_2 getInstance() {
        return INSTANCE;
    }
}
