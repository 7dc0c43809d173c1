package biz.eltara.maquillador;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
