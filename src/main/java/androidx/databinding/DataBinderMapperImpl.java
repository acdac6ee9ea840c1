package androidx.databinding;

<<<<<<< HEAD
/**
 * What the data binding compiler generates for the app: the mapper that DataBindingUtil loads by
 * this name. It holds the app's mapper, which brings in every module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brareto.wallpaper.DataBinderMapperImpl());
    }
=======
/** The app's aggregate mapper, which DataBindingUtil loads by this name: it holds the app module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brareto.wallpaper.DataBinderMapperImpl());
  }
>>>>>>> bind
}
