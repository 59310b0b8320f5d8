package common;

import java.util.List;

import app.brand.BrandCatalog;

/**
 * System bar heights measured on the home screen and kept across starts, and the TV brands this
 * app searches for.
 */
public final class AppSettings {
    public static int navigationBarHeight;
    public static int statusBarHeight;
    public static final List enabledDeviceTypes = BrandCatalog.allBrands;
}
