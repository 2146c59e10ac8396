package com.telvovia.stb.emu.core.ui.impl;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.QuickMenuDynamicListBinding;
import com.telvovia.stb.emu.pro.R;

/**
 * Scroll container whose only child is the inflated list layout; the list rows live in
 * binding.rootView.
 */
public final class QuickMenuDynamicList extends ScrollView {

    public QuickMenuDynamicListBinding binding;

    public QuickMenuDynamicList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflated with attachToRoot false and then added by hand. A ScrollView holds only one
        // direct child, so a second addView would throw.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_quick_menu_dynamic_list, this, false);
        addView(inflate);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        this.binding = new QuickMenuDynamicListBinding((LinearLayout) inflate);
    }

    public final QuickMenuDynamicListBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(QuickMenuDynamicListBinding quickMenuDynamicListBinding) {
        Intrinsics.checkNotNullParameter(quickMenuDynamicListBinding, "<set-?>");
        this.binding = quickMenuDynamicListBinding;
    }
}
