package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates: it hands every layout on to the app's mapper, which adds
 * the library adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralterix.dtg.DataBinderMapperImpl());
  }
}
