/*
 * Shared RxJava Action whose run only calls ResultListMapper.dispose; getInstance returns the
 * single eagerly created instance.
 */
package com.torletro.youcammakeup.taskqueue;

final class DisposeAction implements io.reactivex.functions.Action {
    private final static DisposeAction INSTANCE = new DisposeAction();

    private DisposeAction() {
    }

    @Override
    public void run() {
        ResultListMapper.dispose();
    }

    public static io.reactivex.functions.Action getInstance() {
        return INSTANCE;
    }
}
