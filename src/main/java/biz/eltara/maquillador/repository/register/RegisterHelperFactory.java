/*
 * Provides RegisterRepository objects through one shared factory instance that holds no state.
 */
package biz.eltara.maquillador.repository.register;

import dagger.internal.Factory;

public final class RegisterHelperFactory implements Factory<RegisterRepository> {
  private static final RegisterHelperFactory instance = new RegisterHelperFactory();

    @Override
    public RegisterRepository get() {
      // Every call constructs a new repository; none is reused.
      return new RegisterRepository();
    }

  public static Factory<RegisterRepository> create() {
    return instance;
  }

}
