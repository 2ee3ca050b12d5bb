/*
 * Maps layouts to their binding classes in both directions. getDataBinder builds a binding for a
 * root view only when the layout id and the view's tag agree, and getLayoutId turns a tag back
 * into a layout id. Three layouts are known, and anything else gives null or 0.
 */
package com.ixnenix.specializedenglishgrammar;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.home.binding.BasedFragmentBinding;
import app.ui.home.binding.HomeFragmentBinding;
import app.ui.home.binding.LastLearnedBinding;

/**
 * What the data-binding compiler generates for each app: which binding class binds each layout
 * that carries data-binding tags (its root is tagged "layout/NAME_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A view without a tag throws instead of returning null, so every root passed in must
        // carry its data-binding tag.
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        // Both the id and the tag must match. For example, R.layout.activity_home with the tag
        // "layout/fragment_home_0" falls through to null.
        if (layoutId == R.layout.activity_home && "layout/activity_home_0".equals(tag)) {
            return new BasedFragmentBinding(component, view);
        }
        if (layoutId == R.layout.fragment_home && "layout/fragment_home_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
        }
        if (layoutId == R.layout.layout_bookmarked_lesson && "layout/layout_bookmarked_lesson_0".equals(tag)) {
            return new LastLearnedBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout is mapped for several root views, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This is the reverse of the tag checks in getDataBinder. An unknown or null tag gives 0,
        // because equals is called on the constant.
        if ("layout/activity_home_0".equals(tag)) return R.layout.activity_home;
        if ("layout/fragment_home_0".equals(tag)) return R.layout.fragment_home;
        if ("layout/layout_bookmarked_lesson_0".equals(tag)) return R.layout.layout_bookmarked_lesson;
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only binding id 1 has a name, and every other id gives null.
        return id == 1 ? "viewModel" : null;
    }
}
