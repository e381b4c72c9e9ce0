/*
 * Robolectric tests that check the manifest, a layout, styleable attributes and every generated
 * resource constant against the built resources, each reading through one shared Application; the
 * tests share no other state and need no order.
 */
package com.rennedex.vintagecompass.freeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.TextView;
import com.unity3d.player.UnityPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherActivityStarts() throws Exception {
        PackageManager pm = app.getPackageManager();
        var launch = pm.getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through its create and resume callbacks before its title and
        // component are compared.
        var activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        assertEquals(activity.getComponentName(), launch.getComponent());
        assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(R.style.UnityThemeSelector, pm.getActivityInfo(launch.getComponent(), 0).theme);
        var info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        // Passes only if the meta-data value declared in the manifest equals the integer resource.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void ratingDialogInflates() {
        var view = LayoutInflater.from(app).inflate(R.layout.ratingdialog, null);
        assertTrue(view.findViewById(R.id.textView) instanceof TextView);
        assertTrue(view.findViewById(R.id.ratingBar) instanceof RatingBar);
    }

    @Test
    public void adAttributesReadBack() {
        // The values are raw strings, so each index must return the exact text given here.
        var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "a")
                .addAttribute(R.attr.adSizes, "b").addAttribute(R.attr.adUnitId, "c").build(), R.styleable.AdsAttrs);
        assertEquals("a", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("b", a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("c", a.getString(R.styleable.AdsAttrs_adUnitId));
    }

    @Test
    public void everyConstantResolves() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.google.android.gms.gass.R.class})
            for (Class<?> type : r.getClasses())
                for (var f : type.getFields())
                    if (f.getType() == int.class && !type.getSimpleName().equals("styleable"))
                        assertEquals(type.getSimpleName() + "/" + f.getName(), app.getResources().getResourceName(f.getInt(null)).replace('.', '_').split(":")[1]);
    }
}
