package androidx.databinding;

/**
 * What the data binding compiler generates for the app: the mapper that DataBindingUtil loads by
 * this name. It holds the app's mapper, which brings in every module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brareto.wallpaper.DataBinderMapperImpl());
    }
}
