/*
 * Reports whether the current wallpaper is a live wallpaper supplied by the caller's own package.
 */
package app.device.ids;

import kotlin.jvm.internal.Intrinsics;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

public final class WallpaperChecker {

    public static final WallpaperChecker instance = new WallpaperChecker();

    public final boolean isOwnWallpaper(Context context) {
        Intrinsics.checkNotNullParameter(context, "arg1");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(wallpaperManager, "WallpaperManager.getInstance(arg1)");
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        // A static image wallpaper has no WallpaperInfo, so the answer is false.
        if (wallpaperInfo == null) {
            return false;
        }
        // Intrinsics.areEqual compares the package names null-safely.
        return Intrinsics.areEqual(wallpaperInfo.getPackageName(), context.getPackageName());
    }
}
