package androidx.databinding;

/** What the data-binding compiler generates for each app: DataBindingUtil's mapper, over the app's own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixnenix.specializedenglishgrammar.DataBinderMapperImpl());
    }
}
