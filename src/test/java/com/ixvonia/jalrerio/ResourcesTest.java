/*
 * Resolves the app name string, the theme's colorPrimary and a MaterialButton's text through a
 * ContextThemeWrapper on AppTheme, which checks that the compiled resources load and that a
 * Material component can be built under that theme.
 */
package com.ixvonia.jalrerio;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's pipeline end to end: resources linked by aapt, read by Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void themeAndStringsResolveAndMaterialViewsInflate() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertEquals("Jalrerio", context.getString(R.string.app_name));
        TypedValue primary = new TypedValue();
        // With resolveRefs true, a colour reference is followed to its final value, so data holds
        // the ARGB int that is compared with primary_500.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(ContextCompat.getColor(context, R.color.primary_500), primary.data);
        // Building a Material Components widget checks the context's theme, so this line fails if
        // AppTheme is not a Material Components theme.
        MaterialButton button = new MaterialButton(context);
        button.setText(R.string.app_name);
        assertEquals("Jalrerio", button.getText().toString());
    }
}
