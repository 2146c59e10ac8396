/*
 * Each test opens FirstStartDialogActivity and clicks one button through click, then checks which
 * activity was started. The primary button opens the profile wizard, the secondary opens
 * AppSettings and the tertiary opens nothing. click also asserts that every button finishes the
 * dialog.
 */
package com.telvovia.stbemu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.FirstStartDialogActivity;
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstStartDialogTest {

    /** Clicks one of the dialog's buttons; returns the activity it started (null for none). */
    private static Intent click(int buttonId) {
        FirstStartDialogActivity dialog = Robolectric.buildActivity(FirstStartDialogActivity.class).setup().get();
        dialog.findViewById(buttonId).performClick();
        assertTrue("every button closes the dialog", dialog.isFinishing());
        // Returns null when no activity was started, which closeButtonOpensNothing relies on.
        return shadowOf(dialog).getNextStartedActivity();
    }

    @Test
    public void createProfileButtonOpensTheProfileWizard() {
        // Compares only the started component's class name; extras are not checked.
        assertEquals(CreateProfileWizardActivity.class.getName(), click(R.id.primary_button).getComponent().getClassName());
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        assertEquals(AppSettings.class.getName(), click(R.id.secondary_button).getComponent().getClassName());
    }

    @Test
    public void closeButtonOpensNothing() {
        assertNull(click(R.id.tertiary_button));
    }
}
