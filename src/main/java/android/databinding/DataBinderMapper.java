package android.databinding;

import android.view.View;

/**
 * The mapper DataBindingUtil creates: hands each layout lookup on to DataBinderMapperImpl, which
 * lists this app's layouts and their binding classes.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    /**
     * Null until the first lookup. Read it only through getMapper, so that it is built before use.
     */
    private DataBinderMapperImpl mapper;

    public DataBinderMapper() {
    }

    /**
     * Builds one impl on the first lookup and passes every later call to that same instance.
     * Nothing is built if no layout is ever looked up.
     */
    private DataBinderMapperImpl getMapper() {
        if (mapper == null) {
            mapper = new DataBinderMapperImpl();
        }
        return mapper;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return getMapper().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return getMapper().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return getMapper().getLayoutId(tag);
    }

    /**
     * No code looks up BR names, and DataBinderMapperImpl lists none (handing this on would come
     * back here).
     */
    public String convertBrIdToString(int id) {
        return null;
    }
}
