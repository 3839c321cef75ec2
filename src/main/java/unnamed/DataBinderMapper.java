package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Provides functionality to map a layout resource id to a specific Java class and creates an
 * instance of the corresponding data binder.
 */
public abstract class DataBinderMapper {

    /**
     * Empty by default; override to report further mappers that this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId);

    /**
     * Same lookup for a binding built from several root views.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /**
     * Maps a string key to a layout id.
     */
    public abstract int getLayoutId(String key);
}
