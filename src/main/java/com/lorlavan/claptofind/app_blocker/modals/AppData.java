/*
 * Holds one installed app's display data and block settings. That covers names, package, an
 * availability flag, an expanded-row flag, a per-day list of CustomBlockModal entries and an
 * hours/minutes pair that starts at "00". The constructor hands the icon Drawable to a shared
 * cached thread pool, which turns it into a Bitmap, compresses it to PNG and stores the Base64
 * text in appIconRes. Until that background work finishes, appIconRes is the empty string. If
 * encoding throws, it stays empty unless setAppIconRes is called.
 */
package com.lorlavan.claptofind.app_blocker.modals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppData {

    private final String name;
    private final String packageName;
    private final String fullAppName;
    private Boolean available;
    private String cName;
    /**
     * Declared volatile so that a value written by an encoder pool thread is visible to other
     * threads reading it without a lock.
     */
    private volatile String appIconRes = "";
    private Boolean isExpanded = false;
    private String fullNameInLowerCase = "";

    /**
     * Both default to the two-digit string "00" until set, so they are never null unless a caller
     * passes null.
     */
    private String hrs = "00";
    private String min = "00";

    private ArrayList<CustomBlockModal> dayWiseBlockModals = new ArrayList<>();

    /** Shared by every app's icon encode; its idle threads end after 60 s. */
    private static final ExecutorService ICON_ENCODER = Executors.newCachedThreadPool();


    /**
     * Returns before the icon is encoded, so getAppIconRes called straight after construction
     * returns "". A null icon fails inside the catch of encodeIcon and also leaves it "".
     */
    public AppData(String name, Drawable icon, Boolean available, String packageName, String cName,String fullAppName, String fullNameInLowerCase, Boolean isExpanded) {
        this.name = name;
        this.packageName = packageName;
        this.available = available;
        this.cName = cName;
        this.isExpanded = isExpanded;
        this.fullAppName = fullAppName;
        this.fullNameInLowerCase = fullNameInLowerCase;
        parseAppIcon(icon);
    }

    public void setFullNameInLowerCase(String fullNameInLowerCase){
        this.fullNameInLowerCase = fullNameInLowerCase;
    }

    public String getFullNameInLowerCase(){
        return fullNameInLowerCase;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

    public Boolean getExpanded() {
        return isExpanded;
    }

    public String getCName() {
        return cName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Boolean getIsAvailable() {
        return available;
    }

    public void setIsAvailable(Boolean available) {
        this.available = available;
    }

    public String getFullAppName() {
        return fullAppName;
    }

    public void setHrs(String hrs) {
        this.hrs = hrs;
    }

    public String getHrs() {
        return hrs;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMin() {
        return min;
    }

    public void setAppIconRes(String appIconRes) {
        this.appIconRes = appIconRes;
    }

    public String getAppIconRes() {
        return appIconRes;
    }

    /**
     * Submits a task to ICON_ENCODER that calls encodeIcon, which submits the actual encoding as a
     * second task on the same pool. The caller never waits for either task.
     */
    void parseAppIcon(Drawable icon) {
        ICON_ENCODER.execute(new Runnable() {
            @Override
            public void run() {
                encodeIcon(icon);
            }
        });
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    private void encodeIcon(Drawable drawable) {
        ICON_ENCODER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap;

                    if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    } else {
                        // Drawables that are not BitmapDrawable are painted onto a new ARGB_8888
                        // bitmap at their intrinsic size. If a drawable reports a size of -1 or 0,
                        // createBitmap throws, and the catch below leaves appIconRes unchanged.
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArrayBitmap = byteArrayOutputStream.toByteArray();
                    // Base64.DEFAULT wraps lines every 76 characters, so the stored string
                    // contains newline characters.
                    appIconRes = Base64.encodeToString(byteArrayBitmap, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through the getter.
     */
    public void setDayWiseBlockModals(ArrayList<CustomBlockModal> dayWiseBlockModals) {
        this.dayWiseBlockModals = dayWiseBlockModals;
    }
    public ArrayList<CustomBlockModal> getDayWiseBlockModals() {
        return dayWiseBlockModals;
    }
}
