/*
 * Maps this module's layouts to their generated binding classes, using two tables filled once when
 * the class loads. The first table maps each R.layout id to a small internal index, which
 * getDataBinder switches on before checking the root view's tag. The second maps each tag string
 * to its R.layout id, which getLayoutId returns. collectDependencies returns the mappers of the
 * libraries and modules whose bindings these layouts rely on, so a merged mapper can register them
 * too. Only single-root views are handled; the View[] overload gives null for every id.
 */
package com.telvovia.stb.emu.pro;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's data-binding mapper, in the form the data-binding compiler generates: builds
 * the binding for each of the module's binding layouts from its root view's "layout/<name>_0" tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * "not one of this module's layouts". Each value must be unique and must have its own case in
     * getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_VIDEOPLAYERFRAGMENT = 2;
    private static final int LAYOUT_PARTIALCONTROLPANEL = 3;
    private static final int LAYOUT_DRAWERLISTITEM = 4;
    private static final int LAYOUT_ACTIVITYFIRSTSTARTDIALOG = 5;
    private static final int LAYOUT_FRAGMENTCREATEPROFILESTEP1 = 6;
    private static final int LAYOUT_FRAGMENTCREATEPROFILESTEP2 = 7;
    private static final int LAYOUT_FRAGMENTCREATEPROFILESTEP3 = 8;
    private static final int LAYOUT_WIZARDBUTTONS = 9;
    private static final int LAYOUT_FRAGMENTSCREENBUTTONS = 10;
    private static final int LAYOUT_ACTIVITYIMPORTEXPORT = 11;
    private static final int LAYOUT_ACTIVITYRESTORESETTINGS = 12;

    /**
     * Keyed by R.layout id and valued by the LAYOUT_ constants. The capacity of 12 matches the
     * twelve entries put in the static block, and the array grows if more are added.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);
    /**
     * Maps a root-view tag to its layout resource. It is filled only in the static block and only
     * read afterwards, so unsynchronized reads from several threads see the same map.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

    static {
        // Both tables must list the same layouts. A layout missing from the first makes
        // getDataBinder return null, and one missing from the second makes getLayoutId return 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_player_fragment, LAYOUT_VIDEOPLAYERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_control_panel, LAYOUT_PARTIALCONTROLPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_list_item, LAYOUT_DRAWERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_start_dialog, LAYOUT_ACTIVITYFIRSTSTARTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_profile_step1, LAYOUT_FRAGMENTCREATEPROFILESTEP1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_profile_step2, LAYOUT_FRAGMENTCREATEPROFILESTEP2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_profile_step3, LAYOUT_FRAGMENTCREATEPROFILESTEP3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wizard_buttons, LAYOUT_WIZARDBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_buttons, LAYOUT_FRAGMENTSCREENBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import_export, LAYOUT_ACTIVITYIMPORTEXPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restore_settings, LAYOUT_ACTIVITYRESTORESETTINGS);
        // These strings must be the same as the ones getDataBinder compares against, or a view
        // that passes one check fails the other.
        TAG_TO_LAYOUT.put("layout/activity_main_0", R.layout.activity_main);
        TAG_TO_LAYOUT.put("layout/video_player_fragment_0", R.layout.video_player_fragment);
        TAG_TO_LAYOUT.put("layout/partial_control_panel_0", R.layout.partial_control_panel);
        TAG_TO_LAYOUT.put("layout/drawer_list_item_0", R.layout.drawer_list_item);
        TAG_TO_LAYOUT.put("layout/activity_first_start_dialog_0", R.layout.activity_first_start_dialog);
        TAG_TO_LAYOUT.put("layout/fragment_create_profile_step1_0", R.layout.fragment_create_profile_step1);
        TAG_TO_LAYOUT.put("layout/fragment_create_profile_step2_0", R.layout.fragment_create_profile_step2);
        TAG_TO_LAYOUT.put("layout/fragment_create_profile_step3_0", R.layout.fragment_create_profile_step3);
        TAG_TO_LAYOUT.put("layout/wizard_buttons_0", R.layout.wizard_buttons);
        TAG_TO_LAYOUT.put("layout/fragment_screen_buttons_0", R.layout.fragment_screen_buttons);
        TAG_TO_LAYOUT.put("layout/activity_import_export_0", R.layout.activity_import_export);
        TAG_TO_LAYOUT.put("layout/activity_restore_settings_0", R.layout.activity_restore_settings);
    }

    /**
     * Returns null for any layoutId this module does not own, which lets another mapper in a
     * merged set answer instead. For its own layouts it throws RuntimeException if the root has no
     * tag, and IllegalArgumentException naming the layout and the tag it got if the tag is wrong.
     * Example: activity_main's id looks up 1, and a root tagged "layout/activity_main_0" yields a
     * new ActivityMainBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the layout is known to belong here, so a foreign layout whose
        // root has no tag returns null instead of throwing.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares the tag with String.equals, so a tag that is not a String never
        // matches and always ends in the exception.
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYMAIN:
                if ("layout/activity_main_0".equals(tag)) {
                    return new unnamed.ActivityMainBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case LAYOUT_VIDEOPLAYERFRAGMENT:
                if ("layout/video_player_fragment_0".equals(tag)) {
                    return new unnamed.VideoPlayerFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for video_player_fragment is invalid. Received: " + tag);
            case LAYOUT_PARTIALCONTROLPANEL:
                if ("layout/partial_control_panel_0".equals(tag)) {
                    return new unnamed.ControlPanelBinding(view);
                }
                throw new IllegalArgumentException("The tag for partial_control_panel is invalid. Received: " + tag);
            case LAYOUT_DRAWERLISTITEM:
                if ("layout/drawer_list_item_0".equals(tag)) {
                    return new unnamed.DrawerListItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for drawer_list_item is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYFIRSTSTARTDIALOG:
                if ("layout/activity_first_start_dialog_0".equals(tag)) {
                    return new unnamed.ActivityFirstStartDialogBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_first_start_dialog is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCREATEPROFILESTEP1:
                if ("layout/fragment_create_profile_step1_0".equals(tag)) {
                    return new unnamed.FragmentCreateProfileStep1BindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_profile_step1 is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCREATEPROFILESTEP2:
                if ("layout/fragment_create_profile_step2_0".equals(tag)) {
                    return new unnamed.FragmentCreateProfileStep2Binding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_profile_step2 is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCREATEPROFILESTEP3:
                if ("layout/fragment_create_profile_step3_0".equals(tag)) {
                    return new unnamed.FragmentCreateProfileStep3Binding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_profile_step3 is invalid. Received: " + tag);
            case LAYOUT_WIZARDBUTTONS:
                if ("layout/wizard_buttons_0".equals(tag)) {
                    return new unnamed.WizardButtonsBinding(view);
                }
                throw new IllegalArgumentException("The tag for wizard_buttons is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTSCREENBUTTONS:
                if ("layout/fragment_screen_buttons_0".equals(tag)) {
                    return new unnamed.FragmentScreenButtonsBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_screen_buttons is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYIMPORTEXPORT:
                if ("layout/activity_import_export_0".equals(tag)) {
                    return new unnamed.ActivityImportExportBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_import_export is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYRESTORESETTINGS:
                if ("layout/activity_restore_settings_0".equals(tag)) {
                    return new unnamed.ActivityRestoreSettingsBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_restore_settings is invalid. Received: " + tag);
            // Every value in the lookup has its own case, so this branch is reached only if a
            // constant is added to the table without a matching case.
            default:
                return null;
        }
    }

    /**
     * Binding from several root views is not supported here: it returns null for every layoutId,
     * so such layouts must be resolved by another mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(View[] views, int layoutId) {
        return null;
    }

    /**
     * An unknown tag, or a null one (HashMap allows a null key), finds no entry and gives 0, the
     * same value the lookup uses for "none".
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = TAG_TO_LAYOUT.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    /**
     * A new list of new mapper instances is built on every call. The capacity of 3 matches the
     * three mappers added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.telvovia.stb.emu.core.ui.impl.DataBinderMapperImpl());
        result.add(new com.telvovia.stbemu.core.player.impl.DataBinderMapperImpl());
        return result;
    }
}
