package com.torletro.youcammakeup.taskqueue;

/**
 * Stateless shared action that calls ResultListMapper.dispose each time it runs.
 */
final class DisposeAction implements io.reactivex.b.a_2 {
    private final static DisposeAction INSTANCE = new DisposeAction();

    private DisposeAction() {
    }

    @Override
    public void a() {
        ResultListMapper.dispose();
    }

    public static io.reactivex.b.a_2 getInstance() {
        return INSTANCE;
    }
}
