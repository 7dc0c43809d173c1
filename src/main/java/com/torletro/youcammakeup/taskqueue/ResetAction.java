/*
 * Shared RxJava Action whose run only calls ResultListMapper.reset; getInstance returns the single
 * eagerly created instance.
 */
package com.torletro.youcammakeup.taskqueue;

final class ResetAction implements io.reactivex.functions.Action {
    private final static ResetAction INSTANCE = new ResetAction();

    private ResetAction() {
    }

    @Override
    public void run() {
        ResultListMapper.reset();
    }

    public static io.reactivex.functions.Action getInstance() {
        return INSTANCE;
    }
}
