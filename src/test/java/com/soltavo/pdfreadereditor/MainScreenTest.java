package com.soltavo.pdfreadereditor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.soltavo.pdfreadereditor.ui.MainActivity;
import com.soltavo.pdfreadereditor.utils.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pdf.ui.HomeFragment;
import me.ibrahimsn.lib.SmoothBottomBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.registerDevice();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void appStartsOnTheHomeTab() {
        MainActivity activity = start();
        assertTrue(app instanceof MyApp);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof HomeFragment);
        SmoothBottomBar bar = activity.findViewById(R.id.bottomBar);
        assertEquals(3, bar.getChildCount());
        assertTrue(bar.getChildAt(0).isSelected());
    }
}
