package androidx.databinding;

/**
 * DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`; the
 * Android Gradle plugin generates this class into every app and the databinding-runtime AAR does not
 * ship it, so without AGP the project has to.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zaldaVia.DataBinderMapperImpl());
  }
}
