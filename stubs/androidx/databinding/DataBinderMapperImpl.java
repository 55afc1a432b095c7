// Stands in for the app-level mapper the databinding compiler generates; DataBindingUtil loads it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.o3.o3wallet.DataBinderMapperImpl());
    }
}
