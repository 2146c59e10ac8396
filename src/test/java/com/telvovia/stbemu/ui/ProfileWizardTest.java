/*
 * These tests walk CreateProfileWizardActivity. Step one takes a profile name and a portal URL,
 * next_button advances and back_button returns. Stored profiles are looked up by name in
 * ProfileRepositoryImpl from ComponentHolder. Helpers that click idle the main looper so that
 * posted work has run before the asserts.
 */
package com.telvovia.stbemu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.telvovia.stb.emu.pro.R;
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.ComponentHolder;
import unnamed.Profile;
import unnamed.ProfileRepositoryImpl;

@RunWith(RobolectricTestRunner.class)
public class ProfileWizardTest {

    private static CreateProfileWizardActivity startWizard() {
        CreateProfileWizardActivity wizard = Robolectric.buildActivity(CreateProfileWizardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }

    /**
     * The tests read next_button's enabled state right after this with no looper idle, so it must
     * follow the text changes directly.
     */
    private static void fillStep1(CreateProfileWizardActivity wizard, String name, String url) {
        ((EditText) wizard.findViewById(R.id.profile_name_input)).setText(name);
        ((EditText) wizard.findViewById(R.id.portal_url_input)).setText(url);
    }

    private static void next(CreateProfileWizardActivity wizard) {
        wizard.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * name.equals(p.getName()) keeps a profile with a null name from throwing.
     */
    private static List<Profile> profilesNamed(String name) {
        ProfileRepositoryImpl profiles = (ProfileRepositoryImpl) ComponentHolder.component.profileRepositoryProvider.get();
        return profiles.getAll().stream().filter(p -> name.equals(p.getName())).collect(Collectors.toList());
    }

    @Test
    public void profileCreatedThroughTheWizardIsStored() {
        CreateProfileWizardActivity wizard = startWizard();
        fillStep1(wizard, "Living room", "http://127.0.0.1:8080/stalker_portal/c/");
        // Three presses of next pass through the steps, and the third is expected to save and
        // finish.
        next(wizard);
        next(wizard);
        next(wizard);

        assertTrue(wizard.isFinishing());
        List<Profile> stored = profilesNamed("Living room");
        assertEquals(1, stored.size());
        assertEquals("http://127.0.0.1:8080/stalker_portal/c/", stored.get(0).getPortalUrl());
    }

    @Test
    public void step1NeedsANameAndAValidPortalUrl() {
        CreateProfileWizardActivity wizard = startWizard();
        // Each invalid case fails on its own, so the button stays disabled with a bad URL or with
        // an empty name.
        fillStep1(wizard, "Kitchen", "not a url");
        assertFalse(wizard.findViewById(R.id.next_button).isEnabled());
        fillStep1(wizard, "", "http://127.0.0.1/c/");
        assertFalse(wizard.findViewById(R.id.next_button).isEnabled());
        fillStep1(wizard, "Kitchen", "http://127.0.0.1/c/");
        assertTrue(wizard.findViewById(R.id.next_button).isEnabled());
    }

    @Test
    public void goingBackKeepsTheEnteredValuesAndSavesNothing() {
        CreateProfileWizardActivity wizard = startWizard();
        fillStep1(wizard, "Bedroom", "http://127.0.0.1/c/");
        next(wizard);
        // Goes back from step two to step one.
        wizard.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Step one's field must still hold the name typed before going forward.
        assertEquals("Bedroom", ((EditText) wizard.findViewById(R.id.profile_name_input)).getText().toString());
        assertFalse(wizard.isFinishing());
        assertTrue(profilesNamed("Bedroom").isEmpty());
    }
}
