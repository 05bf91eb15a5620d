package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil loads by this name: it merges the app mapper and,
 * through its collectDependencies, the mappers of every module.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.transsion.healthlife.DataBinderMapperImpl());
    }
}
