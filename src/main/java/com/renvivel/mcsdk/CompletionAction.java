/*
 * Single shared RxJava Action whose run only calls ContentPreloader.printLog; getInstance always
 * returns that one instance.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Action;

final class CompletionAction implements Action {
    private static final CompletionAction instance = new CompletionAction();

    private CompletionAction() {
    }

    public static Action getInstance() {
        return instance;
    }

    @Override
    public void run() {
        ContentPreloader.printLog();
    }
}
