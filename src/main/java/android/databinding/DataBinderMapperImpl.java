package android.databinding;

/**
 * The mapper DataBindingUtil loads: the app's layouts, merged with those of the libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new co.renrara.morkva.DataBinderMapperImpl());
    }
}
