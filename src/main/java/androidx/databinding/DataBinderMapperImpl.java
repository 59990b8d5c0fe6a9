package androidx.databinding;

/**
 * Generated per app by the data binding compiler: registers the app's mapper with DataBindingUtil.
 * Named, not referenced, so DataBindingUtil loads while the app's mapper is out of the build; it is
 * loaded on the first layout no other mapper knows.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The runtime takes the app's package and loads <package>.DataBinderMapperImpl from it.
    addMapper("com.torrorix.hotdeals");
  }
}
