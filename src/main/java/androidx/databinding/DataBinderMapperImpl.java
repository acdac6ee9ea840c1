package androidx.databinding;

/** The app's aggregate mapper, which DataBindingUtil loads by this name: it holds the app module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brareto.wallpaper.DataBinderMapperImpl());
  }
}
