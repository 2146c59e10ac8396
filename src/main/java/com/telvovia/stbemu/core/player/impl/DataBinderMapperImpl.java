/*
 * Resolves data-binding objects for the partial_video_fragment layout. A layout resource id is
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, and unknown layouts yield 0
 * and so null. The known layout is bound only when its root view carries the expected tag.
 * collectDependencies adds the library's base adapters mapper alongside this one.
 */
package com.telvovia.stbemu.core.player.impl;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.SubtitleView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.telvovia.stb.emu.pro.R;

import unnamed.PartialVideoFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PARTIALVIDEOFRAGMENT = 1;

  /**
   * SparseIntArray.get returns 0 for missing keys, which is why local ids start at 1 and callers
   * test for a positive value.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_video_fragment, LAYOUT_PARTIALVIDEOFRAGMENT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PARTIALVIDEOFRAGMENT: {
          if ("layout/partial_video_fragment_0".equals(tag)) {
            // Three views are collected by id: index 0 is the root FrameLayout, 1 the SurfaceView
            // and 2 the SubtitleView, though only the root is passed to the binding.
            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, PartialVideoFragmentBinding.viewsWithIds);
            SubtitleView subtitleView = (SubtitleView) bindings[2];
            FrameLayout rootLayout = (FrameLayout) bindings[0];
            SurfaceView surfaceView = (SurfaceView) bindings[1];
            PartialVideoFragmentBinding binding = new PartialVideoFragmentBinding(null, view, rootLayout);
            // All bits set marks every binding expression dirty, and invalidateAll schedules a
            // full rebind; the layout tag is cleared from the root and the binding is stored on
            // the view under R.id.dataBinding.
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for partial_video_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
    // An empty array has no first view to inspect; for the known layout an untagged first view
    // throws, and every other path returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
