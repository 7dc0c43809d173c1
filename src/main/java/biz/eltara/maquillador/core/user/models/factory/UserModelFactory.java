/*
 * Hands out a new ClientBox on every get() or createUser() call, through one shared stateless
 * factory instance that create() returns.
 */
package biz.eltara.maquillador.core.user.models.factory;

import dagger.internal.Factory;

public final class UserModelFactory implements Factory {

    private static final UserModelFactory INSTANCE = new UserModelFactory();

    @Override public Object get() {
        return createUser();
    }

    public ClientBox createUser() {
        return new ClientBox();
    }

    public static Factory<ClientBox> create() {
        return INSTANCE;
    }
}
