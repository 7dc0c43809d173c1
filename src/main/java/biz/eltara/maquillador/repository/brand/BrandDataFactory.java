/*
 * Supplies BrandLocalSource objects through one shared factory that holds no state; each get()
 * call builds a new BrandLocalSource with its no-argument constructor.
 */
package biz.eltara.maquillador.repository.brand;

import dagger.internal.Factory;

public final class BrandDataFactory implements Factory<BrandLocalSource> {
  private static final BrandDataFactory INSTANCE = new BrandDataFactory();

  @Override
  public BrandLocalSource get() {
    return newInstance();
  }

  public BrandLocalSource newInstance() {
    return new BrandLocalSource();
  }

  public static Factory<BrandLocalSource> create() {
    return INSTANCE;
  }
}
