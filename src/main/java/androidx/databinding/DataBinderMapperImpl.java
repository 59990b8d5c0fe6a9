package androidx.databinding;

/** Generated per app by the data binding compiler: registers the app's mapper with DataBindingUtil. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torrorix.hotdeals.DataBinderMapperImpl());
  }
}
