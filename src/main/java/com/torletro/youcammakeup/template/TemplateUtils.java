package com.torletro.youcammakeup.template;

public final class TemplateUtils {

    /**
     * Version of the makeup content format this SDK reads; sent with content requests and stored
     * with the downloaded lists, so a different version makes them outdated.
     */
    public static final float MAKEUP_VERSION = 2.0F;

    private TemplateUtils() {
    }
}
