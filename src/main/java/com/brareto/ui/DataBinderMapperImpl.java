/*
 * Data-binding mapper for a module with no layouts of its own: collectDependencies points to the
 * base adapters' mapper, while this class's own lookups return null or 0.
 */
package com.brareto.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // tagRequired has no entries, so get returns its default 0, the tag check is skipped and null
    // comes back for every layout id.
    if(tagRequired.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if(tagRequired.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module has no BR ids.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // idMap is empty, so every tag, like a null one, yields 0.
    Integer tmpVal = IdMapHolder.idMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: the map is created by class initialization only when getLayoutId first touches
   * it.
   */
  private static class IdMapHolder {
    static final HashMap<String, Integer> idMap = new HashMap<>(0);
  }
  private static final SparseIntArray tagRequired = new SparseIntArray(0);
}
