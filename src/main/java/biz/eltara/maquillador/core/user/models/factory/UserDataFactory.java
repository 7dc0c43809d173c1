/*
 * Hands out a new ConsultantBox on every get() or createUserData() call, through one shared
 * stateless factory instance that create() returns.
 */
package biz.eltara.maquillador.core.user.models.factory;

import dagger.internal.Factory;

public final class UserDataFactory implements Factory {

    private static final UserDataFactory INSTANCE = new UserDataFactory();

    @Override public Object get() {
        return createUserData();
    }

    public ConsultantBox createUserData() {
        return new ConsultantBox();
    }

    public static Factory<ConsultantBox> create() {
        return INSTANCE;
    }
}
