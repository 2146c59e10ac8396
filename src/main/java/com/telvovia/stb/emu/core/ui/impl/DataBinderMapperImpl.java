package com.telvovia.stb.emu.core.ui.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.telvovia.stb.emu.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuickMenuBindingImpl;
import unnamed.StringFormats;
import unnamed.WebHostNotFoundDialogBinding;

/**
 * Maps this module's two layouts to their binding classes by checking the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to index 1 or 2. SparseIntArray returns 0 for unknown ids, which
     * the > 0 checks treat as not handled here.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int i) {
        int layoutId = LAYOUT_IDS.get(i);
        if (layoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout without a tag always fails here, before any tag text is compared.
                throw new RuntimeException("view must have a tag");
            } else if (layoutId != 1) {
                if (layoutId == 2) {
                    if ("layout/activity_web_host_not_found_dialog_0".equals(tag)) {
                        return new WebHostNotFoundDialogBinding(view);
                    }
                    throw new IllegalArgumentException(StringFormats.concat("The tag for activity_web_host_not_found_dialog is invalid. Received: ", tag));
                }
            } else if ("layout/activity_quick_menu_0".equals(tag)) {
                return new QuickMenuBindingImpl(view);
            } else {
                throw new IllegalArgumentException(StringFormats.concat("The tag for activity_quick_menu is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(View[] viewArr, int i) {
        // Returns null except when a known layout's first view lacks a tag, which throws. No
        // multi-view binding is ever built.
        if (viewArr.length == 0 || LAYOUT_IDS.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    static {
        LAYOUT_IDS.put(R.layout.activity_quick_menu, 1);
        LAYOUT_IDS.put(R.layout.activity_web_host_not_found_dialog, 2);
    }
}
