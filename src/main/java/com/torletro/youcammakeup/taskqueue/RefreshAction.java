/*
 * Shared RxJava Action whose run only calls ResultListMapper.refresh; getInstance returns the
 * single eagerly created instance.
 */
package com.torletro.youcammakeup.taskqueue;

final class RefreshAction implements io.reactivex.functions.Action {
    private final static RefreshAction INSTANCE = new RefreshAction();

    private RefreshAction() {
    }

    @Override
    public void run() {
        ResultListMapper.refresh();
    }

    public static io.reactivex.functions.Action getInstance() {
        return INSTANCE;
    }
}
