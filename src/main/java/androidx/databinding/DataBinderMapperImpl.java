package androidx.databinding;

/** The mapper DataBindingUtil loads by name; it hands every layout to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brivavo.boarstar.DataBinderMapperImpl());
        addMapper(new com.brivavo.buyinhand.databinding.BuyInHandBinderMapper());
        addMapper(new com.brivavo.boarstar.databinding.AudioBinderMapper());
    }
}
