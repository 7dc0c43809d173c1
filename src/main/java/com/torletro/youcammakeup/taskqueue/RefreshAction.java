package com.torletro.youcammakeup.taskqueue;

final class RefreshAction implements io.reactivex.b.a_2 {
    private final static RefreshAction INSTANCE = new RefreshAction();

    private RefreshAction() {
    }

    @Override
    public void a() {
        ResultListMapper.refresh();
    }

    public static io.reactivex.b.a_2 getInstance() {
        return INSTANCE;
    }
}
