// Stand-in for the engine's photo stylist: a style request is answered with a copy of its input picture; no makeup is drawn.
package com.torletro.youcammakeup.kernelctrl;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Observable;

public final class Stylist {
    private static final Stylist INSTANCE = new Stylist();

    private volatile boolean enabled = true;

    private Stylist() {
    }

    public static Stylist getInstance() {
        return INSTANCE;
    }

    public StyleTask applyEffects(StyleRequest request, Object settings) {
        return render(request);
    }

    public StyleTask applyLook(StyleRequest request, Object settings) {
        return render(request);
    }

    private static StyleTask render(StyleRequest request) {
        final BeautifierTaskInfo info = request.info;
        return new StyleTask(Futures.immediateFuture(info.withResult(info.getImageBuffer().toBitmap())));
    }

    public void clearEffects() {
    }

    public void clearLooks() {
    }

    public void clearTemplates() {
    }

    public void release() {
    }

    public void releaseBuffers() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFaceAlignment(Object alignment) {
    }

    public void setFaceAttributes(Object attributes) {
    }

    public static final class StyleRequest {
        final Object state;
        final BeautifierTaskInfo info;

        StyleRequest(Object state, BeautifierTaskInfo info) {
            this.state = state;
            this.info = info;
        }

        public static final class Builder {
            private final Object state;
            private final BeautifierTaskInfo info;

            public Builder(Object state, BeautifierTaskInfo info) {
                this.state = state;
                this.info = info;
            }

            public StyleRequest build() {
                return new StyleRequest(state, info);
            }
        }
    }

    public static final class StyleTask {
        public final ListenableFuture<BeautifierTaskInfo> result;
        public final ListenableFuture<Observable<Integer>> progress;

        StyleTask(ListenableFuture<BeautifierTaskInfo> result) {
            this.result = result;
            this.progress = Futures.immediateFuture(Observable.just(100));
        }
    }
}
